/*
 * Holds one bound string property on an otherwise empty panel: setSampleProperty stores the new
 * value, then passes the old and new values to every listener registered through
 * addPropertyChangeListener.
 */
package PelsaRix;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import javax.swing.JPanel;

public class GraphKeyDisplayBean extends JPanel
       implements Serializable {

    private final static String PROP_SAMPLE_PROPERTY = "SampleProperty";

    private String sampleProperty;

    private PropertyChangeSupport propertySupport;

    public GraphKeyDisplayBean() {
        propertySupport = new PropertyChangeSupport(this);
    }

    public String getSampleProperty() {
        return sampleProperty;
    }

    public void setSampleProperty(String value) {
        String oldValue = sampleProperty;
        sampleProperty = value;
        // PropertyChangeSupport sends no event when the old and new values are equal and non-null,
        // so setting the same string twice notifies only once.
        propertySupport.firePropertyChange(PROP_SAMPLE_PROPERTY, oldValue, sampleProperty);
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        propertySupport.addPropertyChangeListener(l);
    }


    public void removePropertyChangeListener(PropertyChangeListener l) {
        propertySupport.removePropertyChangeListener(l);
    }

}
