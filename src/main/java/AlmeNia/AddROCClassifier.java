/*
 * Lets the user type point data into a text area and, on Update, hands that text to a
 * GraphingJPanelBean, redraws the graph and closes. Either constructor stores the graph, builds
 * the form, creates the property-change support and, when load is true, pre-fills the area with
 * the text returned by the graph's standardFormatToFile.
 */
package AlmeNia;

import PelsaRix.GraphingJPanelBean;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JDialog;

/**
  * Dialog for adding points to a graph.
  */
public class AddROCClassifier extends JDialog {

  /**
   * Passing true to super makes this form modal and owned by frame, so showing it blocks the
   * caller until the dialog closes.
   */
  public AddROCClassifier(Frame frame, GraphingJPanelBean graph, boolean load) {
    super(frame, true);
    this.graph = graph;
    initComponents();
    propertySupport = new PropertyChangeSupport(this);
    if (load)
      getExistingPoints();
  }

  /**
   * With no owner argument the implicit JDialog constructor runs, giving a modeless dialog without
   * a frame owner.
   */
  public AddROCClassifier(GraphingJPanelBean graph, boolean load) {
    this.graph = graph;
    initComponents();
    propertySupport = new PropertyChangeSupport(this);
    if (load)
      getExistingPoints();
  }

  /**
   * Appends rather than replaces, so anything already typed stays in front of the graph's text.
   */
  public void getExistingPoints() {
    inputClassifierJTextArea.append(graph.standardFormatToFile());
  }

  public void addPropertyChangeListener(PropertyChangeListener listener) {
    propertySupport.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(PropertyChangeListener listener) {
    propertySupport.removePropertyChangeListener(listener);
  }
  
  public javax.accessibility.AccessibleContext getAccessibleContext() {
    return super.getAccessibleContext();
  }
  
/** This method is called from within the constructor to
 * initialize the form.
 */
  private void initComponents() {
    // The text area spans both grid columns and takes all spare width and height; the button row
    // has no vertical weight, so extra height goes to the text area alone.
    inputClassifierJTextArea = new javax.swing.JTextArea();
    updateJButton = new javax.swing.JButton();

    getContentPane().setLayout(new java.awt.GridBagLayout());

    setTitle("Add Points");
    setName("AddClassifiersDialog");
    setBackground(java.awt.Color.gray);
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent e) {
        closeDialog(e);
      }
    }
    );

    inputClassifierJTextArea.setToolTipText("Add classifiers using correct format");
    java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.gridwidth = 2;
    gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.weighty = 1.0;
    getContentPane().add(inputClassifierJTextArea, gridBagConstraints1);

    updateJButton.setToolTipText("Update with these classifiers");
    updateJButton.setText("Update");
    updateJButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        updateJButtonActionPerformed(e);
      }
    }
    );
    updateJButton.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
      public void propertyChange(java.beans.PropertyChangeEvent e) {
        updateJButtonPropertyChange(e);
      }
    }
    );

    java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
    gridBagConstraints2.gridx = 0; gridBagConstraints2.gridy = 1;
    gridBagConstraints2.gridwidth = 2;
    gridBagConstraints2.insets = new java.awt.Insets(5, 5, 5, 5);
    gridBagConstraints2.weightx = 1.0;
    getContentPane().add(updateJButton, gridBagConstraints2);

    pack();
    java.awt.Toolkit kit = java.awt.Toolkit.getDefaultToolkit();
    java.awt.Dimension screenSize = kit.getScreenSize();
    // The 300 by 200 size replaces the packed size, and the offsets centre it on screen.
    setSize(new java.awt.Dimension(300, 200));
    setLocation((screenSize.width - 300)/2, (screenSize.height - 200)/2);
  }

  private void updateJButtonPropertyChange(java.beans.PropertyChangeEvent e) {
  }
  
  // Add the entered points to the graph and close
  final void updateJButtonActionPerformed(ActionEvent event) {
    // The whole text goes to the graph unparsed, so when load pre-filled the area the graph's
    // existing points are passed along with any new lines; redraw follows before the dialog
    // closes.
    graph.addPoints(returnTextPanelString());
    graph.redraw();
    setVisible(false);
    dispose();
  }

  // Close the dialog
  final void closeDialog(WindowEvent e) {
    setVisible(false);
    // notifyAll wakes any thread waiting on this dialog's monitor and may only be called while
    // holding it, hence the synchronized block.
    synchronized (this) {
      notifyAll();
    }
    dispose();
  }

  
  public String returnTextPanelString(){
    return inputClassifierJTextArea.getText();
  }
  
  
  public String getadditionalClassifiers(){
    // Same content as returnTextPanelString, returned as a separately constructed String.
    return new String(inputClassifierJTextArea.getText());
  }
  
  
  // Variables declaration
  private static final String ADD_CLASSIFIER_PROPERTY = "AddClassiferProperty";
  private PropertyChangeSupport propertySupport;
  private javax.swing.JTextArea inputClassifierJTextArea;
  private javax.swing.JButton updateJButton;
  /**
   * Set before initComponents in both constructors, so getExistingPoints can use it.
   */
  GraphingJPanelBean graph;
  
}
