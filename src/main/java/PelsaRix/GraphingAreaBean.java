package PelsaRix;

import AlmeNia.ROCDataPoint;
import AlmeNia.ROCDataStore;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import javax.swing.JPanel;

/**
 * This is the graphing routine that actually handles the drawing of the ROC window. */
public class GraphingAreaBean  extends JPanel implements Serializable {

    private final static String PROP_SAMPLE_PROPERTY = "SampleProperty";

    private String sampleProperty;

    private PropertyChangeSupport propertySupport;
    
    private Dimension componentDim;
    
    private transient Graphics2D g2D;
    
    private transient BufferedImage bi;
    
    private int x_pixelInterval=0;
    private int x_pixelMaxRange=0;
    private int y_pixelInterval=0;
    private int y_pixelMaxRange=0;
     
    private ROCDataStore classifierData;
    private int pointDisplaySize=5;
    private boolean displayHull = false;

     /*Constructor that also allocates a PropertyChangeSupport object.*/
    public GraphingAreaBean() {
        propertySupport = new PropertyChangeSupport(this);
        classifierData = new ROCDataStore();
        
        // Seeds the store with the two classifiers from ROCDataPoint's factory methods, then a
        // fixed list of named points.
        classifierData.addDataPoint(ROCDataPoint.createFreeNoneClassifer());
        classifierData.addDataPoint(ROCDataPoint.createFreeAllClassifer());
        classifierData.addDataPoint(new ROCDataPoint(20.5f,(float)11.34,"rod"));
        classifierData.addDataPoint(new ROCDataPoint(40.0f,(float)67.5,"jane"));
        classifierData.addDataPoint(new ROCDataPoint((float)56.0,(float)20.26,"freddy"));
        classifierData.addDataPoint(new ROCDataPoint((float)14.45,(float)87.23,"george"));
        classifierData.addDataPoint(new ROCDataPoint((float)19.3,(float)34.6,"bungle"));
        classifierData.addDataPoint(new ROCDataPoint((float)23.34,(float)45.5,"zippy"));
        classifierData.addDataPoint(new ROCDataPoint((float)27.45,(float)17.65,"peter"));
        classifierData.addDataPoint(new ROCDataPoint((float)98.56,(float)54.53,"elias"));
        classifierData.addDataPoint(new ROCDataPoint((float)47.34,(float)81.23,"jim"));
        classifierData.addDataPoint(new ROCDataPoint((float)7.23,(float)34.6,"wu"));
        classifierData.addDataPoint(new ROCDataPoint((float)34.2,(float)45.5,"peng"));
        classifierData.addDataPoint(new ROCDataPoint((float)12.23,(float)84.23,"keiko"));
        classifierData.addDataPoint(new ROCDataPoint((float)20.32,(float)93.35,"sharon"));
        classifierData.addDataPoint(new ROCDataPoint((float)43.2,(float)45.5,"anthony"));
        classifierData.addDataPoint(new ROCDataPoint((float)34.0,(float)78.5,"goaway"));
    }

     /**
     * Getter for property sampleProperty.
     * @return Value of property sampleProperty.
     */
    public String getSampleProperty() {
        return sampleProperty;
    }

     /**
     * Accessor for bound property sampleProperty.
     * @param value New value of property sampleProperty.
     */
    public void setSampleProperty(String value) {
        String oldValue = sampleProperty;
        sampleProperty = value;
        propertySupport.firePropertyChange(PROP_SAMPLE_PROPERTY, oldValue, sampleProperty);
    }

     /**
     * Adds a PropertyChangeListener to the bean's listener list.
     * @param l The PropertyChangeListener to be added
     */
    public void addPropertyChangeListener(PropertyChangeListener l) {
        super.addPropertyChangeListener(l);
        propertySupport.addPropertyChangeListener(l);
    }


     /**
     * Removes a PropertyChangeListener from the bean's listener list.
     * @param l The PropertyChangeListener to be removed
     */
    public void removePropertyChangeListener(PropertyChangeListener l) {
        super.removePropertyChangeListener(l);
        propertySupport.removePropertyChangeListener(l);
    }
    
    /**
     * update recomputes these values from the component size on every paint, so values set here
     * last only until the next repaint.
     */
    public void setXAxisParameters(int maxRange, int interval){
        x_pixelMaxRange = maxRange;
        x_pixelInterval = interval;
    }
    
    public void setYAxisParameters(int maxRange, int interval){
        y_pixelMaxRange = maxRange;
        y_pixelInterval = interval;
    }

    /**
     * The whole redraw happens in update.
     */
    public void paintComponent(Graphics g){
        super.paintComponent(g);
        this.update(g);
    }

    /**
     * A new off-screen image is built on every paint. createImage gives null while the component
     * is not displayable, so this relies on being shown.
     */
    public void update(Graphics screen) {
        // Dimensions of the component.
        componentDim = getSize();
        
        // Create a buffered image to do double buffering to
        // help fix flicker problem.
        bi = (BufferedImage)createImage(componentDim.width,
                                     componentDim.height);
        // The previous image's graphics is released before the new one replaces it.
        if (g2D != null) g2D.dispose();
        g2D = bi.createGraphics();
        g2D.setColor(Color.black);
        g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                            RenderingHints.VALUE_ANTIALIAS_ON);
        g2D.setTransform(g2D.getDeviceConfiguration().getNormalizingTransform());


        // Determine x coordinate for pixel position on screen to plot 
        // data point. X axis is in percentage format from 0 to 100 and
        // is cintinuous. Pixel position is integer for screen.
        
        // Determine range and interval sizes on screen given component
        // dimensions. Divide component dimension by ROC percentage which
        // ranges from 0 to 100% into 100 parts.
        // For every value of ROC percentage there is corresponding
        // unit interval on screen.
        double xRange = 100;
        // Integer pixels per percentage point. A width of 450 gives 4 pixels per point and a
        // 400-pixel range, leaving 50 pixels unused. A width under 100 gives 0, which puts every
        // point at the origin.
        x_pixelInterval = (int)(componentDim.width/xRange);
        // FP value dertermines how far along component in x direction
        // data point should be plotted
        // Maximum pixel px range for x axis.
        x_pixelMaxRange = (int)(xRange*x_pixelInterval);
        
        // Determine y coordinate for pixel position on screen to plot 
        // data point. Y axis is in percentage format from 0 to 100 and
        // is cintinuous. Pixel position is integer for screen.
        // See above note about range and interval.
        double yRange = 100;
        y_pixelInterval = (int)(componentDim.height/yRange);
        // TP value dertermines how far along component in y direction
        // data point should be plotted.
        // Maximum pixel px range for y axis.
        y_pixelMaxRange = (int)(yRange*y_pixelInterval);

        // flips axises and moves origin to lower left hand corner.
        g2D.translate(0, getHeight());
        g2D.scale(1,-1);

        g2D.setBackground(Color.white);
        g2D.clearRect(0, 0, componentDim.width, componentDim.height);
        g2D.setColor(Color.black);
        // The border is tricky. Push it down one where y=0 otherwise
        // the lines become the color background.
        g2D.drawRect(0, 1, x_pixelMaxRange, y_pixelMaxRange);

        ROCDataPoint[] data = classifierData.getAsArray();

        //assumes white background for now
        g2D.setColor(Color.red);
        for (int i = 0; i < data.length; i++) {
            // A rate is multiplied by the pixels per point. For example, FP 20.5 at 4 pixels per
            // point gives 82.
            int xCoord = (int)(data[i].getClassifierFP()*x_pixelInterval);
            int yCoord = (int)(data[i].getClassifierTP()*y_pixelInterval);
            // Offsets by half the size to centre the oval. With size 5, integer division gives 2.
            g2D.fillOval(xCoord-pointDisplaySize/2,yCoord-pointDisplaySize/2,
                         pointDisplaySize,pointDisplaySize);
        }
        
        //Calculate convex hull and draw lines.
        ROCDataPoint[] hull = classifierData.getConvexHullAsArray();
        hull = classifierData.getUpperConvexHullAsArray();
        g2D.setColor(Color.green);
        // Upper hull in green, lower hull in blue. Both are drawn only while displayHull is on.
        paintConvexHull(hull);
        hull = classifierData.getLowerConvexHullAsArray();        
        g2D.setColor(Color.blue);
        paintConvexHull(hull);
        
        //Draw the diagonal line.
        g2D.setColor(Color.black);
        // The diagonal where the TP rate equals the FP rate, running from the origin to the far
        // corner of the plotted range.
        g2D.drawLine(0,0,x_pixelMaxRange,y_pixelMaxRange);

        // The finished image is copied to the screen in a single draw.
        screen.drawImage(bi,0,0,this);
    }

    /**
     * Draws on g2D, which update sets, so this must not run before the first paint. With fewer
     * than two points, or with the hull display off, nothing is drawn. drawPolygon closes the last
     * point back to the first.
     */
    public void paintConvexHull(ROCDataPoint[] hullPoints){
        int hullSize = hullPoints.length;
        int[] hullXPoints = new int[hullSize];
        int[] hullYPoints = new int[hullSize];
        if(hullSize >1 && displayHull){
            for (int i = 0; i < hullSize; i++) {
                hullXPoints[i] = (int)(hullPoints[i].getClassifierFP()*x_pixelInterval);
                hullYPoints[i] = (int)(hullPoints[i].getClassifierTP()*y_pixelInterval);
            }
            g2D.drawPolygon(hullXPoints,hullYPoints,hullSize);
        }
    }

    /**
     * Flips the hull display on or off. The change shows at the next repaint.
     */
    public void setconvexHullDisplay(){
        if(displayHull != true)
            displayHull = true;
        else
            displayHull = false;
    }
}
