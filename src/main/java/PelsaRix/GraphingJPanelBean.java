package PelsaRix;

import AlmeNia.MalformedROCPointInputException;
import AlmeNia.ROCDataPoint;
import AlmeNia.ROCDataStore;
import AlmeNia.ROCFiles.ROCFileParser;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.accessibility.AccessibleContext;
import javax.swing.JPanel;

/**
 * A Bean representing a 2 Dimensional "ROC" (Receiving Operating Characteristic) graph;
 * plots points representing classifiers.
 *
 * Abstract classifiers are represented as ROCDataPoint instances, which are stored in a
 * ROCDataStore object.
 *
 */
public class GraphingJPanelBean extends JPanel {

  /* 
   * Member Fields 
   */
  
  /** 
   * The name of the sample Message property.
   */
  private static final String PROP_SAMPLE_PROPERTY = "SampleProperty";
  
  /* Constants */

  /** 
   * Use this object to notify listeners of changed properties.
   */
  private PropertyChangeSupport propertySupport;
  
  /** 
   * Current Panel Dimensions. 
   */
  private Dimension componentDim;
  
  /** 
   * Graphics for the offscreen image. 
   */
  private Graphics2D g2D;
  
  /** 
   * This image is double buffered to prevent flickering. 
   */
  private BufferedImage bi;

  /** 
   * The X lower border constraint, specified as a % of the panel width. 
   */
  private final float xLower  = 0.03f;
  
  /** 
   * The X upper border constraint when keys are displayed. 
   */
  private final float xUpperKey  = 0.6f;
  
  /** 
   * The X upper border constraint when no keys are displayed. 
   */
  private final float xUpperNoKey  = 0.95f;
  
  /** 
   * The Y lower border constraint as a % of panel height. 
   */
  private final float yLower  = 0.05f;
  
  /** 
   * The Y Upper border constraint as a % of panel height. 
   */
  private final float yUpper  = 0.85f;

  /** 
   * The current upper border constraint - depends on whether the key
   * is currently being displayed. 
   */
  private float xUpperCurrent = xUpperKey;
  
  /* Computed initial, unscaled constraints.*/
  
  /** 
   * The graph origins and Maximum values. 
   */
  private int xOriginInit, xMaxInit, yOriginInit, yMaxInit;
  
  /* These variables hold the actual x, y Maximum and Origins */
  
  /** 
   * The graph origin in real pixels. 
   */
  private int xOrigin, xMax, yOrigin, yMax;

  /* Definitions of X and Y Axes */

  /** 
   * The minimum X-axis value. 
   */
  private final double x_minRange = 0.0;
  
  /** 
   * The maximum X-axis value. 
   */
  private final double x_maxRange = 100.0;
  
  /** 
   * The X-axis heading. 
   */
  private final String x_axisHeading = "FP Rate";
  
  /** 
   * The number of pixels per unit on the X-axis. 
   */
  private double x_rangeInterval;
  
  /** 
   * The actual length of the interval. 
   */
  private int x_pixelInterval;
  
  /** 
   * The maximum total width of the X-axis coordinates. 
   */
  private int x_pixelMaxRange;
  
  /**
   *  The minimum Y-axis value. 
   */
  private final double y_minRange = 0.0;
  
  /** 
   * The maximum Y-axis value. 
   */
  private final double y_maxRange = 100.0;
  
  /** 
   * The Y-axis heading. 
   */
  private final String y_axisHeading = "TP Rate";
  
  /** 
   * The number of pixels per unit on the Y-axis. 
   */
  private double y_rangeInterval;
  
  /** 
   * The actual length of the interval. 
   */
  private int y_pixelInterval;
  
  /** 
   * The maximum total height of the Y-axis coordinates. 
   */
  private int y_pixelMaxRange;

  /* X and Y-Axis attributes that can be varied. */

  /** 
   * Y-axis number X-offset. 
   */
  final int yAxisNumberXOffset = 10;
  
  /** 
   * Y-axis heading X-offset. 
   */
  final int yAxisHeadingXOffset = 0;
  
  /** 
   * X-axis number Y-offset. 
   */
  final int xAxisNumberYOffset = 0;
  
  /** 
   * X-axis heading Y-offset. 
   */
  final int xAxisHeadingYOffset = 0;

  /* Length of the x & Y axis heading. */
  
  /** 
   * The length of the X-axis title String on the screen. 
   */
  private int x_axisTitleLength = 0;
  
  /** 
   The height of the X-axis title in pixels.
  */
  private int x_axisTitleHeight = 0;
  /**
   * The length of the Y-axis title String on the screen.
   */
  private int y_axisTitleLength = 0;
  
  /** 
   * The height of the Y-axis title in pixels. 
   */
  private int y_axisTitleHeight = 0;

  /** 
   * If true, ensures that graph is square (x_range == y_range). 
   */
  private boolean squareGraph = false;

  /* Boolean flags for turning of and off of display options. */
  
  /** 
   * If true, display classifier labels. 
   */
  private boolean showLabels = true;
  
  /** 
   * If true, display optimal isometric. 
   */
  private boolean showIsoOptimal = false;

  /** 
   * For Graphics2D operations. 
   */
  FontMetrics fm;

  /** 
   * The data storage object for plotting classifier data. 
   */
  private ROCDataStore classifierData = new ROCDataStore();


  /** 
   * A parser for ROC Files. 
   */
  private ROCFileParser dataParser  = new ROCFileParser();

  /* Display Options */

  /** 
   * The Bean's graph title. 
   */
  String graphTitle  = new String("My ROC Graph");
  
  /** 
   * The amount of space between key lines. 
   */
  int keyPadding = 10;

  /** 
   * The pixel size of data points. 
   */
  private int pointDisplaySize = 5;

  /* Switches for Classifier display properties */

  /** 
   * Display the Convex Hull for the of classifiers if available. 
   */
  private boolean displayHull  = true;
  
  /** 
   * Display the plot key. 
   */
  private boolean displayKey = true;
  
  /** 
   * Display a line through all of the classifier data points. 
   */
  private boolean displayCurve  = true;
  
  /** 
   * Display the full name of each classifier with its plot point. 
   */
  private boolean displayFullClassifierNameWithPoint  = true;
  
  /** 
   * Display the short name of each classifier with its plot point. 
   */
  private boolean displayShortClassifierNameWithPoint  = false;

  /** 
   * The value of the measure 
   */
  private Double [] measureValue ={new Double(0.25),new Double(0.50),new Double(0.75)};
  
  /** 
   * The proportion of positives to be represented in the Optimal Isometric graph (0-100). 
   */
  private int positivesProportion = 50;
  
  /** 
   * The measure of the Optimal Isometric graph. 
   */
  private String measureName;

  /* Public accessor functions */
  
  /** 
   * Change the measureValue to be represented in the Optimal Isometric graph.
   * Currently has no effect.
   */

   public void  ChangeMeasureValue(Double m){
  }
   
   /** 
   * Change the proportion of positives to be represented in the Optimal Isometric graph. 
   */

   public void  ChangePositiveProportion(int p){
   positivesProportion= p; 
  }
   
   /** 
   * Change the measureName of the Optimal Isometric graph. 
   * and change the start points
   */

   public void ChangeMeasure(String newmeasure){
  
   measureName=newmeasure;
   this.setGraphTitle(measureName);
   notifyGraphContentsListeners();
   
   // Redraws the isometric graph for the new measure.
   this.updatedIsometric();
   }
   
   
   
   
   /** 
   * This method redefines and draw the optimal Isometric.  It is called when the
    * proportion of positives , the range of a measure or the measure to be represented 
    * in the graphic are changed
   */
   
    public void updatedIsometric(){
      
		// Needs a displayable panel. Component.getGraphics and createImage return null before the
		// panel is part of a displayable hierarchy.
		Graphics g2 = this.getGraphics();
        componentDim = this.getSize();

        // Create an image that does not support transparency
        bi = (BufferedImage)this.createImage(componentDim.width, componentDim .height);
        // The previous image's graphics is released before the new one replaces it.
        if (g2D != null) g2D.dispose();
        g2D = bi.createGraphics();

        g2D.setColor(Color.black);
        g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
        fm = g2D.getFontMetrics();
        x_axisTitleLength = fm.stringWidth(x_axisHeading);
        y_axisTitleLength = fm.stringWidth(y_axisHeading);

        int maxTitleAsc = fm.getMaxAscent();
        int maxTitleDes = fm.getMaxDescent();

        x_axisTitleHeight = maxTitleAsc + maxTitleDes;
        y_axisTitleHeight = maxTitleAsc + maxTitleDes;

        g2D.setBackground(Color.white);
        g2D.clearRect(0,0,this.getWidth(), getHeight());

        // Plot Axii, graph title and boundary
       drawPanelEdge();
        calculateConstraints();
        plot_xAxis();
        plot_yAxis();
        drawGraphTitle();
        drawGraphBoundary();
        
        //**ISOMETRIC PART**************
	    if (positivesProportion==0){
	        // Proportions of 0 and 100 are pulled in to 1 and 99 and written back to the field.
	        // This keeps c = (100 - p) / p finite and non-zero in the second pass.
	        positivesProportion=1;
	    }
	    
	    if (positivesProportion==100){
	        positivesProportion=99;
	    }
			
	    // Moves to the plot origin and flips y so that coordinates grow upwards like the ROC axes.
	    // Every translate and scale here must be undone in reverse order, because g2D is shared by
	    // all the drawing steps.
	    g2D.translate(xOrigin,componentDim.height-yOrigin);
	    g2D.scale(1,-1);
	    
	    
	    // The four coordinate arrays must be at least as long as measureValue.
	    double px1[]={0.0,0.0,0.0}; // The point intersecting the Y axis
	    double px2[]={0.0,0.0,0.0};
	    double py1[]={0.0,0.0,0.0};
	    double py2[]={0.0,0.0,0.0};

	   
	    // First pass uses equal class proportions (c = 1)
	    double c=1;
	    g2D.setColor(Color.gray);
	    // The gray anti-diagonal runs from (0,100) to (100,0).
	    g2D.drawLine(0,y_pixelMaxRange,x_pixelMaxRange,0);
	    
	    // measureName is compared by value, so a name built at run time selects its formula too.
	    for (int i=0; i<measureValue.length; i++){
	    	
	    	double m = measureValue[i];
			
	    	// Test if the measure is Accuracy
	    	if ("Accuracy".equals(measureName)){		    
		    	// Coordinates here are fractions from 0 to 1. For Accuracy with m = 0.75 and c =
		    	// 1, the line runs from (0,0.5) to (0.5,1). With m = 0.25 it runs from (0.5,0) to
		    	// (1,0.5).
		    	py1[i]= m*(1+c)-c;
		    	if (py1[i]<0){
		    	    px1[i] = 1-m*(1+c)/c;
		    	    py1[i]=m*(1+c)-c*(1-px1[i]);
		    	}else
			    	px1[i]=0;
		    	px2[i]= 1-(m*(1+c)-1)/c;
		    	if (px2[i]>1.0){
			       	py2[i]=m*(1+c);
			       	px2[i]=1-(m*(1+c)-py2[i])/c;
		    	}else
		    	  	py2[i]=1.0;
	    	} else
	         // Test if the measure is 	"Precision"
		    	if ("Precision".equals(measureName)){    
		    		px1[i]= 0;
		    		py1[i]= 0;
			       	// For Precision the line passes through the origin with slope m*c/(1-m). With
			       	// m = 0.75 and c = 1 the slope is 3, so it ends at (0.333,1).
			       	py2[i]= m*c/(1-m);
			       	if (py2[i]>1.0){
			          px2[i]=(1.0-m)/(m*c);
			          py2[i]=1.0;
				       } else
				          px2[i]=1.0;  
		    	} else
		    	// Test if the measure is "F-measure" 
		        if ("F-measure".equals(measureName)){
		        	px1[i]=0;
		        	// For F-measure with m = 0.5 and c = 1: py1 = 0.333, and px2 = 2 exceeds 1.
		        	// The end point is therefore clipped to (1, 0.667).
		        	py1[i]= m/(2-m);
		        	px2[i]= (2-2*m)/(m*c);
		        	
		        		if (px2[i]>1.0){
		        		    px2[i]=1.0;
		        		    py2[i]=(m*c+m)/(2-m);
		        		}else
		        		    py2[i]=1.0;
		        		
		        		
		        } else
		        	//Test if the measure is "Wracc"
		        	if ("Wracc".equals(measureName)){
		        		// For Wracc with m = 0.25 and c = 1, the line runs from (0,0.25) to
		        		// (0.75,1).
		        		py1[i]= m*(1+c)*(1+c)/(4*c);
		        		px1[i]=0;
		        		py2[i]=1;
		        		px2[i]= 1 - (m*(1+c)*(1+c))/(4*c);
		        	}
		        
			// Converts fractions to pixels. With an interval of 4, the fraction 0.5 becomes 200
			// pixels.
			px1[i]*= 100*x_pixelInterval;
		  	py1[i]*= 100*y_pixelInterval;
		  	px2[i]*= 100*x_pixelInterval;
		  	py2[i]*= 100*y_pixelInterval;

	    	g2D.setColor(Color.green);
	    	// pointDisplaySize / 2 is integer division. A size of 5 gives an offset of 2.
	    	g2D.fillOval((int)(px1[i]-pointDisplaySize/2),(int)(py1[i]-pointDisplaySize/2),            pointDisplaySize,pointDisplaySize);      
	    	g2D.fillOval((int)(px2[i]-pointDisplaySize/2),(int)(py2[i]-pointDisplaySize/2),            pointDisplaySize,pointDisplaySize);  
		  	
		  	
	    	// Display the labels 
		  	if (this.showLabels) {
			this.displayClassifierNameAtPoint(
			measureValue[i].toString(),
			(int)px2[i], 
			(int)py2[i],
		    pointDisplaySize);
		      
		    }
	    	// displayClassifierNameAtPoint leaves the colour red, so the green line colour is set
	    	// again here.
	    	g2D.setColor(Color.green);
	    	g2D.drawLine((int)px2[i],(int)py2[i], (int)px1[i],  (int)py1[i]);
     	    
	    	
		}
	   
	   //Below the treatment is performed in relation to negatives.
		c=(double)(100-positivesProportion)/positivesProportion;	
		// The second pass uses the class ratio from positivesProportion and draws in red.
		for (int i=0; i<measureValue.length; i++){
		 	double m = measureValue[i];
		 	if ("Accuracy".equals(measureName)){
		    	py1[i]= (m*(1+c)-c);
		    	if (py1[i]<0){
		       		px1[i] = (1-(m*(1+c))/c);
		     		py1[i]=(m*(1+c)-c*(1-px1[i]));
		     	} else           
		      		px1[i]=0;
		    	px2[i]= (1-(m*(1+c)-1)/c);
		    	  
		    	if (px2[i]>1.0){
		       		py2[i]=(m*(1+c));
		       		px2[i]=(1-(m*(1+c)-py2[i])/c);
		    	} else
		      		py2[i]=(1.0);
			} else
		    
			if ("Precision".equals(measureName)){    
		    	px1[i]= 0;
		    	py1[i]= 0;

		    	py2[i]= m*c/(1-m);
		    	if (py2[i]>1.0){
		       		px2[i]=(1.0-m)/(m*c);
		       		py2[i]=1.0;
		    	} else
		      	    px2[i]=1.0; 
		    	  
			} else
		       if ("F-measure".equals(measureName)){
		    	    px1[i]=0.0;
		    	    py1[i]= m/(2-m);
		    	    px2[i]= (2.0-2*m)/(m*c);
		        		if (px2[i]>1.0){
		        			px2[i]=1.0;
		        			py2[i]=(m*c+m)/(2-m);
		        		} else{
		        			py2[i]=1.0;
		        		}  		      
			} else
		        if ("Wracc".equals(measureName)){
		       		py1[i]= m*(1+c)*(1+c)/(4*c);	
		       		// Large c can push points outside the unit square. With c = 9 and m = 0.5, py1
		       		// = 1.39, so it is clipped to 1 here and px2 is kept at or above 0.
		       		if (py1[i]>1.0){
		       		     py1[i]=1.0;
		       		} 
		       		
		       		px1[i]=0.0;
		       		py2[i]=1.0;
		       		px2[i]= 1 - (m*(1+c)*(1+c))/(4*c);
		       		if (px2[i]<0){
		       			 px2[i]=0.0;
		       		}
		        }      
		 	g2D.setColor(Color.red);
		  
		 	px1[i]*= 100*x_pixelInterval;
		 	py1[i]*= 100*y_pixelInterval;
		  
		 	px2[i]*= 100*x_pixelInterval;
		 	py2[i]*= 100*y_pixelInterval;
		    g2D.fillOval((int)(px1[i]-pointDisplaySize/2),(int)(py1[i]-
		    pointDisplaySize/2),pointDisplaySize,pointDisplaySize);
		    g2D.fillOval((int)(px2[i]-pointDisplaySize/2),(int)(py2[i]-
		    pointDisplaySize/2),pointDisplaySize,pointDisplaySize);  
		  
		  
		    if (this.showLabels){
			//displays label at left if there is not room at right.
			this.displayClassifierNameAtPoint(
			measureValue[i].toString(),
			(int)px2[i], 
			(int)py2[i],
		    pointDisplaySize);
		      
		    }
		   g2D.drawLine( (int)px2[i], (int)py2[i],
	    	              (int)px1[i], (int)py1[i]);
		}  
	    // Reverses the flip and the translate, in that order.
	    g2D.scale(1,-1);
	    g2D.translate(-xOrigin,yOrigin-componentDim.height);	
	    
	    // Display the key 
		if (this.displayKey) {   
			drawKeyhBoundary();
		}

		//----------------END OF ISOMETRIC PART------------------------	
			
		// Display the image  	  
	    g2.drawImage(bi,0,0,this);
	    g2.dispose();
	    
    }
   
     
    /**
    * Constructor
    *
    * Set some default properties and create the data storage object.
    */
    public GraphingJPanelBean() {
        setBackground(Color.white);
        propertySupport = new PropertyChangeSupport(this);

        //Automatically add FreeNoneClassifier and FreeAllClassifer to ROC Graph
        classifierData.addDataPoint(ROCDataPoint.createFreeNoneClassifer());
        // Every store built here starts with these two points, and resetToClean restores the same
        // pair after clearing.
        classifierData.addDataPoint(ROCDataPoint.createFreeAllClassifer());
    }

    /**
     * Objects that implement GraphContentsListener will handle events fired by
     * this object when the data stored in the data store is changes.
     *
     * @param listener the object to be added as a listener
     */
    public void addGraphContentsListener(GraphContentsListener listener) {
        graphContentsListeners.add(listener);
    }
    
    /** A Vector for holding Listener objects.*/
    private Vector graphContentsListeners = new Vector();
    
    /** Notify all GraphContentsListener objects that the graph contents
     * have changed.*/
    private void notifyGraphContentsListeners() {
        Enumeration i = graphContentsListeners.elements();
        while (i.hasMoreElements()) {
            ( (GraphContentsListener) i.nextElement()).graphContentsChanged(classifierData);
        }
      }
    
    /**
     * See {@link javax.swing.JComponent#addNotify}.
     */
    public void addNotify() {
        super.addNotify();
    }
    
    /**
     * See {@link java.awt.Component#getAccessibleContext}
     */
    public AccessibleContext getAccessibleContext() {
        return super.getAccessibleContext();
    }

    
    /**
     * Return a reference to the data store object currently containing
     * ROCDataPoint objects to plot.
     * @return the ROCDataStore object holding data to be plotted.
     */
    public ROCDataStore getDataStore() {
        return classifierData;
    }

    /**
     * Replace the current ROCDataStore object containing point to be plotted
     * with the specified object.
     * @param classifierData the new ROCDataStore object to plot points from.
     */
    public void setDataStore(ROCDataStore classifierData) {
        this.classifierData = classifierData;
        // Listeners are told about the new store, but the panel is not redrawn here.
        notifyGraphContentsListeners();
    }

    
    
    /**
     * Set the graph title to newTitle. The title will be displayed
     * above the graph.
     * @param newTitle the new graph title
     */
    public void setGraphTitle(String newTitle) {
        this.graphTitle = newTitle;
    }

    /**
     * Return the current title of the graph.
     * @return the graph title
     */
    public String getGraphTitle() {
        return graphTitle;
    }

    /**
     * True if the graph is currently a square graph.
     * @return true if the graph panel will adjust its size to remain square.
     */
    public boolean getSquareGraph() {
        return squareGraph;
    }

    /**
     * True if the graph will display data points labeled with the full
     * classifier name.
     * @return true if ROC data points are allways labelled with the full
     * classifier name
     *
     */
    public boolean getShowLabels() {
        return showLabels;
    }

    /**
     * Determines whether the Bean will display data points with the full
     * classifier name.
     * @param showLabels if true data points will be displayed with labels
     */
    public void setShowLabels(boolean showLabels) {
        this.showLabels = showLabels;
    }

    /**
     * @param showOptimal If true the graph will display the optimal isometric
     */
    public void setShowIsoOptimal(boolean showOptimal) {
        showIsoOptimal = showOptimal;
    }

    /**
     * @param square if true graph will always be square (x_range==y_range)
     */
    public void setSquareGraph(boolean square) {
        squareGraph = square;
    }

    /**
     * If <code>display</code> is true display the convex hull (if available)
     * for the data points.
     * @param display whether to display the convex hull of ROC data points.
     */
    public void setDisplayHull(boolean display) {
        this.displayHull = display;
    }

    /**
     * True if the convex hull of data points is being displayed.
     * @return true if the ROC data points convex hull is being displayed.
     */
    public boolean getDisplayHull() {
        return displayHull;
    }

    /**
     * If <code>display</code> is true, display a ROC Curve connecting
     * all the ROCDataPoints currently being displayed.
     * @param display whether to connect ROC data points.
     */
    public void setDisplayCurve(boolean display) {
        this.displayCurve = display;
    }

    /**
     * True if the points on the ROC Graph are being connected with line.
     * @return whether line are being drawn between plotted classifier points.
     */
    public boolean getDisplayCurve() {
        return displayCurve;
    }

    /**
     * Add a String of points from a text source. The text should be
     * delimited by newline (\n) characters. Each line is parsed by the
     * ROCFileParser; lines that cannot be parsed are reported on
     * standard error and skipped.
     * @param text the ROC points in an ASCII String format
     */
    public void addPoints(String text) {
    	// StringTokenizer skips empty lines. A line that fails to parse is logged, and the
    	// remaining lines are still processed.
    	StringTokenizer split =new StringTokenizer(text,"\n");
      	while (split.hasMoreTokens()) {
		    String newClassifier  = split.nextToken();
		    try {
		    	updateFromInputString(newClassifier);
		    } catch (MalformedROCPointInputException mrpie) {
		    	System.err.println("ERROR : "+mrpie);
		    } catch (NumberFormatException nfe) {
		    	System.err.println("ERROR : "+nfe); 
		    }
		}
    }
    
    
    /**
     * This method is called to calculate the coordinates of the graph constraints
     * (origin, Maximum) and then to calculate the coordinates of all the points on the graph.
     * It is called every time the display panel is updated, since the border, points
     * etc will need to be redrawn to fit the updated display size.
     *
     * @param g the graphics object used to draw the bean.
     */
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        // Every Swing repaint comes through here and regenerates the image through update.
        update(g);
        
    }

    /** 
     * Redraw the panel to add a newly added object.  It is called by
     * the Event handler thread when a new classifier is added.
     */
    public void redraw() {
        // The panel's Graphics is released once the graph is painted through it.
        Graphics g = this.getGraphics();
        paintComponent(g);
        g.dispose();
    }

    /**
     * Recalculate all the graph co-ordinates and display them. Use of our own
     * image to reduce flicker.
     * 
     * @param g the graphics object used to draw the bean.
     */
    public void update(Graphics g) {

        // Each call rebuilds the whole off-screen image at the current panel size. g2D, fm and the
        // layout fields are only valid after this point, so the public plot methods depend on
        // update having run first.
        componentDim = this.getSize();

        // Create an image that does not support transparency
        bi = (BufferedImage)this.createImage(componentDim.width, componentDim .height);
        // The previous image's graphics is released before the new one replaces it.
        if (g2D != null) g2D.dispose();
        g2D = bi.createGraphics();

        g2D.setColor(Color.black);
        g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
        fm = g2D.getFontMetrics();
        x_axisTitleLength = fm.stringWidth(x_axisHeading);
        y_axisTitleLength = fm.stringWidth(y_axisHeading);

        int maxTitleAsc = fm.getMaxAscent();
        int maxTitleDes = fm.getMaxDescent();

        x_axisTitleHeight = maxTitleAsc + maxTitleDes;
        y_axisTitleHeight = maxTitleAsc + maxTitleDes;

        g2D.setBackground(Color.white);
        g2D.clearRect(0,0,this.getWidth(), getHeight());

        // Plot Axii, graph title and keys
       drawPanelEdge();
        calculateConstraints();
        plot_xAxis();
        plot_yAxis();
        drawGraphTitle();

        // The hull is drawn before the boundary and the points, so they paint over it.
        if (displayHull)
            paintConvexHull();

        
        drawGraphBoundary();
        plotPoints();

        if (displayKey)
            drawKeyhBoundary();
       
        if (showIsoOptimal)
            printOptmalIsometric();

        // Display the image
        g.drawImage(bi,0,0,this);
    }
    
    
    /**
     * Draw the x axis for the graph with ranges derived from the minumun
     * and maximum x value in the data store object.
     */
    public void plot_xAxis() {

        // Translate to the bottom left of the Graph Area - this allows for co-ordinates
        // to be plotted as if this were the origin.
        g2D.translate(xOrigin,componentDim.height-yOrigin);
        // Positive y points down in this unflipped system, so the number row and then the heading
        // row are placed below the axis.
        int number_offset = xAxisNumberYOffset + fm.getHeight();
        int label_offset = number_offset+xAxisHeadingYOffset + fm.getHeight();

        // Display X-axis heading (e.g. FP Rate)
        g2D.drawString(x_axisHeading,(x_pixelMaxRange - x_axisTitleLength)/2,label_offset);

        // Draw lower x-axis
        g2D.drawLine(0,0,x_pixelMaxRange,0);

        // One tick per rate unit. Every fifth unit gets a mid-length tick, and every tenth gets a
        // long tick and a label.
        for (int i = 0; i <= x_pixelMaxRange; i += x_pixelInterval) {
            if ( (i % (x_pixelInterval * 10)) == 0) {
                // Draw <-> Number Axi
                // Because interval is a float and the number of intervals isn't
                // necessarily a nice round number, I have to jump in factors of 10 to
                // get even numbers. Bad Style.
                g2D.drawLine(i,0,i,6);

                // Labels are in rate units. With an interval of 4, the pixel positions 0, 40, …,
                // 400 read 0, 10, …, 100.
                String num  = "" + i / x_pixelInterval;
                g2D.drawString(num, i - (fm.stringWidth(num)/2), number_offset);
            }
            else if ( (i % (x_pixelInterval * 5)) == 0) {
                // Draw <0-100> Number Axii (smaller)
                g2D.drawLine(i,0,i,4);
            }
            else { // Draw small marks
                g2D.drawLine(i,0,i,2);
            }
        }//for

        g2D.translate(-xOrigin,yOrigin-componentDim.height);
    }

    /**
     * Draw the y axis for the graph with ranges derived from the minumun
     * and maximum y value in the data store object.
     */
    public void plot_yAxis() {

        g2D.setColor(Color.black);
        g2D.translate(xOrigin,componentDim.height-yOrigin);
        // scale(-1,-1) makes y grow upwards and x grow to the left, so the ticks extend outward
        // from the axis.
        g2D.scale(-1,-1);
        int offset = yAxisNumberXOffset + fm.getHeight();

        // Display Y-axis heading (e.g. TP Rate)
        g2D.rotate(Math.PI / 2, offset, (y_pixelMaxRange - y_axisTitleLength)/2);
        g2D.drawString(y_axisHeading,offset , (y_pixelMaxRange - y_axisTitleLength)/2);
        g2D.rotate( -Math.PI / 2, offset , (y_pixelMaxRange - y_axisTitleLength)/2);
        g2D.drawLine(0,0,0,y_pixelMaxRange);

        for (int i = 0; i <= y_pixelMaxRange; i += y_pixelInterval) {

            if ( (i % (y_pixelInterval * 10)) == 0) {
                // Draw <-> Number Axi
                // Because interval is a float and the number of intervals isn't
                // necessarily a nice round number, I have to jump in factors of 10 to
                // get even numbers. Bad Style.
                g2D.drawLine(0,i,6,i);

                String num  = "" + i / y_pixelInterval;
                // The half turn from the scale plus this quarter turn makes the numbers and the
                // heading read from bottom to top.
                g2D.rotate(Math.PI / 2, 10.0, i - (fm.stringWidth(num)/2));
                g2D.drawString(num, 10, i - (fm.stringWidth(num)/2));
                g2D.rotate( -Math.PI / 2, 10.0 , i - (fm.stringWidth(num)/2));
            } else if ( (i % (y_pixelInterval * 5)) == 0) {
                // Draw <0-100> Number Axii (smaller)
                g2D.drawLine(0,i,4,i);
            }
            else { // Draw small marks
                g2D.drawLine(0,i,2,i);
            } //if else
        }//for

        g2D.scale(-1,-1);

        g2D.translate(-xOrigin,yOrigin-componentDim.height);

    }//plotYAxis


    /**
     * Draw a box around plot area to indicate the maximum and
     * minimum ROC graph points.
     */
    public void drawGraphBoundary() {
        g2D.translate(xOrigin,componentDim.height-yOrigin);
        g2D.scale(1,-1);

        g2D.setColor(Color.black);
        g2D.drawRect(0,0,x_pixelMaxRange,y_pixelMaxRange);

        g2D.setColor(Color.gray);
        g2D.drawLine(0,0,x_pixelMaxRange,y_pixelMaxRange);
        g2D.scale(1,-1);
        g2D.translate(-xOrigin,yOrigin-componentDim.height);
    }

    /**
     * Draw a box containing the plot key.
     */
    public void drawKeyhBoundary() {
        g2D.setColor(Color.blue);

        // Translate to the upper right hand corner of the ROCGraph
        g2D.translate( (xOrigin + x_pixelMaxRange),
                      componentDim.height - yOrigin - y_pixelMaxRange);

        // With a panel width of 800, xOrigin at 76 and a 400-pixel plot, the box is 800 - 1 - 476
        // - 20 = 303 pixels wide.
        g2D.drawRect(keyPadding,0,
                     componentDim.width     // Whole Panel Width
                     -1                     // minus 1 to ensure side is visible
                     -(xOrigin+x_pixelMaxRange)    // minus Graph width
                     -2*keyPadding,          // minus some extra for padding
                     y_pixelMaxRange);       // Height of Graph

        g2D.drawString("This bit is still unimplemented...",
                       keyPadding+5, 10);

        g2D.drawString("Sorry!!!",
                       keyPadding+5, 20);


        // Translate back to origin
        g2D.translate(-x_pixelMaxRange-xOrigin, y_pixelMaxRange+yOrigin-componentDim.height);
    }


    /**
     * Plot the data points stored in the ROCDataStore object onto the ROC graph.
     */
    public void plotPoints() {

        g2D.translate(xOrigin,componentDim.height-yOrigin);
        g2D.scale(1,-1);

        // Get the data points in FP rate order
        ROCDataPoint []plotPoints = classifierData.getAsSortedArray();

        // Draw the point
        g2D.setColor(Color.red);

        // Set up defaults for last point on plot
        int lastfp=0;
        int lasttp=0;
        for(int i=0;i<plotPoints.length;i++){
            // FP and TP rates are in the 0 to 100 axis units, so multiplying by the interval gives
            // pixels from the origin.
            int fp = (int)(plotPoints[i].getClassifierFP()*x_pixelInterval);
            int tp = (int)(plotPoints[i].getClassifierTP()*y_pixelInterval);

            // Make Points	displaySize Pixels Big
            g2D.fillOval(fp-(pointDisplaySize/2),tp-(pointDisplaySize/2), pointDisplaySize, pointDisplaySize);

            // Display classifier name if user has selected this option
            if (this.showLabels){
                displayClassifierNameAtPoint(plotPoints[i].getFullClassifierName(),
                                                 fp,
                                                 tp,
                                                 pointDisplaySize);

            }

            // Join Points
            if (displayCurve && i>0){
                // Points come sorted by FP rate, so the curve runs left to right. The initial
                // lastfp and lasttp values are never used, because the first point draws no
                // segment.
                g2D.drawLine(lastfp, lasttp, fp,tp);
            }

            lastfp=fp;
            lasttp=tp;
        }

        g2D.scale(1,-1);
        g2D.translate(-xOrigin,yOrigin-componentDim.height);

    }



    /**
     * Display the Classifier name next to a ROC Data Point.
     *
     * @param longClassifierName  the classifier name
     * @param xPos  the x axis position in pixel coords relative to the graph origin
     * @param yPos  the y axis position in pixel coords relative to the graph origin
     * @param pointSize  the size of the pixel dot representing the data point
     */

    private void displayClassifierNameAtPoint(String longClassifierName,
                                              int xPos,
                                              int yPos,
                                              int pointSize){

        // Expects the flipped, origin-translated transform that the callers set up. The transform
        // is restored before returning.
        if (this.displayFullClassifierNameWithPoint){
            g2D.setColor(Color.black);
            // Points in the left half get the label on their right, the others on their left
            if (xPos < (xMax - xOrigin) / 2){
                g2D.translate(xPos + pointSize,
                yPos);
                // Flips back locally so that the text is not drawn upside down.
                g2D.scale(1,-1);
                g2D.drawString(longClassifierName,
                0,
                0);
                g2D.scale(1,-1);
                g2D.translate(-xPos - pointSize,
                - yPos);
                // Leaves the colour red, and plotPoints relies on this for the next point.
                g2D.setColor(Color.red);
            }else{
                g2D.translate(xPos - fm.stringWidth(longClassifierName) - pointSize,
                              yPos);
                g2D.scale(1,-1);
                g2D.drawString(longClassifierName,
                               0,
                               0);
                g2D.scale(1,-1);
                g2D.translate(fm.stringWidth(longClassifierName) + pointSize - xPos,
                               -yPos);
                g2D.setColor(Color.red);
            }
        }
    }

    /**
     * Draw the graph title just above graph.
     */
    public void drawGraphTitle() {
        // The baseline sits halfway into the gap above the plot. With a panel height of 600, yMax
        // is 520, so the title baseline is at 40 and the plot top is at screen y 50.
        g2D.drawString(graphTitle, xOrigin,  (componentDim.height - yMax)/2 );
    }



    /**
     * Print the optimal isometric graph  that has a slope tangential to the
     * convex hull.
     */
    public void printOptmalIsometric() {

        g2D.translate( xOrigin,componentDim.height-yOrigin);
        g2D.scale(1,-1);

        //Get convex hull points to plot
        ROCDataPoint []upperConvexHull = classifierData.getUpperConvexHullAsArray();

        //Need at least two convex hull points for isometric
        int numPoints = upperConvexHull.length;
        int i = numPoints-1;

        boolean cont = true;
        double c;
        // c is the number of negatives per positive. A positivesProportion of 25 gives c = 3, and
        // 50 gives c = 1.
        if (positivesProportion==0){
            c = 0;
        } else {
            c = (double) (100-positivesProportion) / positivesProportion;
        }

        // coef keeps the slope of the last segment examined, and the near-match test below
        // compares it with c.
        double coef=1;

        // Walks the hull from its last point backwards and stops at the first segment whose slope
        // reaches c. The for-update still decrements i once after cont is cleared.
        for ( ; cont && i>0;i--){
            coef = ( (upperConvexHull[i].getClassifierTP()-upperConvexHull[i-1].			    getClassifierTP()) / (upperConvexHull[i].getClassifierFP()-						  upperConvexHull[i-1].				      getClassifierFP())  );
            if (coef>=c){
                cont = false;
            }
        }

        // Undoes that final decrement, so i is the upper end of the matching segment. If no
        // segment matched, i ends at 0, the first hull point.
        if (!cont){
            i++;
        }

        // b is the TP intercept of the line with slope c through the chosen point. For a hull
        // (0,0), (20,60), (100,100) and c = 1, the chosen point is (20,60) and b = 40.
        double b = upperConvexHull[i].getClassifierTP() - c*upperConvexHull[i].getClassifierFP();

        g2D.setColor(Color.blue);
        // Runs from where the line reaches TP 100 down to its intercept on the TP axis. In the
        // example this is (60,100) to (0,40), in rate units. The int casts apply before the pixel
        // scaling.
        g2D.drawLine((int)((100-b)/c)*x_pixelInterval, 100*y_pixelInterval,0,(int)b*y_pixelInterval);

        g2D.draw( new Ellipse2D.Double((upperConvexHull[i].getClassifierFP()*x_pixelInterval) -4.0, (upperConvexHull [i].getClassifierTP()*y_pixelInterval) -4.0, 10, 10));

        // Also mark the neighbouring point when its slope nearly matches the isometric. When no
        // segment matched, i is the first hull point and has no earlier neighbour.
        if (i>0 && Math.abs((c/coef)-1) < 0.035){
            g2D.draw( new Ellipse2D.Double((upperConvexHull[i-1].getClassifierFP()* x_pixelInterval) -4.0, (upperConvexHull[i-1].getClassifierTP()*	y_pixelInterval) -4.0, 10, 10));
        }

        g2D.scale(1,-1);
        g2D.translate(-xOrigin,yOrigin-componentDim.height);
    }

    /**
     * Paint the graph convex hull.
     *
     */
    public void paintConvexHull() {

        g2D.translate( xOrigin,componentDim.height-yOrigin);
        g2D.scale(1,-1);

        //Get convex hull points to plot
        ROCDataPoint []upperConvexHull = classifierData.getUpperConvexHullAsArray();

        //Need at least two convex hull points
        int numPoints = upperConvexHull.length;
        int []fpx = new int[numPoints];
        int []tpy = new int[numPoints];

        // With fewer than two hull points nothing is drawn, but the transform is still restored.
        if (numPoints>1){
            // Create arrays for plotting
            for(int i=0;i<numPoints;i++){
                fpx[i] = (int)(upperConvexHull[i].getClassifierFP()*x_pixelInterval);
                tpy[i] = (int)(upperConvexHull[i].getClassifierTP()*y_pixelInterval);
            }

            // Draw the polygon
            g2D.setColor(Color.green);
            // drawPolygon closes the outline from the last hull point back to the first.
            g2D.drawPolygon(fpx,tpy,numPoints);
        }

        g2D.scale(1,-1);
        g2D.translate(-xOrigin,yOrigin-componentDim.height);
    }
    
    
     /**
     * Draw a border around the whole panel.
     */
    public void drawPanelEdge(){
    	g2D.setColor(Color.black);
	    g2D.drawRect(0,
	                 0,
	                 this.getWidth()-1,
	                 this.getHeight()-1);
    }

    /**
     * Return the current image representing the graph, convex hull
     * and plotted classifier points.
     * @return Image current Image
     */
    public Image getROCGraphImage() {
        // Null before the first update. Each update replaces the image, so an earlier reference
        // keeps the old picture.
        return bi;
    }

    ////////////////
    // Utilities  //
    ////////////////


    /**
     * This method gets called when you resize the Bean. It updates all constraints and data values.
     */
    private void calculateConstraints() {

        // Calculate the maximum dimensions of the graph area
        xOriginInit = (int)((componentDim.width-0) * xLower);
        // For an 800-pixel-wide panel with the key shown: xOriginInit = 24, xMaxInit = 504,
        // x_rangeInterval = 4.8, x_pixelInterval = 4, x_pixelMaxRange = 400 and xOrigin = 24 +
        // (504 - 400) / 2 = 76.
        xMaxInit = (int)((componentDim.width-0) * (xLower+xUpperCurrent) );

        int xKeyWidth = (int) (componentDim.width * (1-(xLower+xUpperCurrent)) );
        yOriginInit = (int)(componentDim.height * yLower);
        // Y values are measured up from the bottom edge. For a 600-pixel-high panel: yOriginInit =
        // 30, yMaxInit = 540, y_pixelInterval = 5, y_pixelMaxRange = 500, yOrigin = 50 and yMax =
        // 520.
        yMaxInit = (int)(componentDim.height * (yLower+yUpper) );
        int yKeyHeight = (int) (componentDim.height * (1-(yLower+yUpper)) );

        x_rangeInterval = (xMaxInit - xOriginInit) / (x_maxRange-x_minRange);
        // Take the integer part of the range rate (no need for fractional pixels)
        x_pixelInterval = (int)Math.floor(x_rangeInterval);

        y_rangeInterval = (yMaxInit - yOriginInit) / (y_maxRange-y_minRange);
		
        // Take the integer part of the range rate (no need for fractional pixels)
        y_pixelInterval = (int)Math.floor(y_rangeInterval);

        // if user wants a square graph then set both intervals to the smaller pixel interval
        if (squareGraph){
            // Both axes take the smaller interval, so one rate unit covers the same number of
            // pixels horizontally and vertically.
            if (x_pixelInterval < y_pixelInterval)
                y_pixelInterval=x_pixelInterval;
            else
                x_pixelInterval=y_pixelInterval;
        }

        // update graph panel maximum dimensions
        x_pixelMaxRange = (int)((x_maxRange-x_minRange)*x_pixelInterval);
        y_pixelMaxRange = (int)((y_maxRange-y_minRange)*y_pixelInterval);

        // Clamping happens after the pixel ranges are computed. A panel under about 100 pixels
        // across therefore draws a zero-length axis, but the tick loops still step by at least one
        // pixel. An interval of 0 would never advance those loops and would make their modulo
        // tests divide by zero.
        if (x_pixelInterval < 1){
            x_pixelInterval = 1;
        }
        if (y_pixelInterval < 1){
            y_pixelInterval = 1;
        }

        xOrigin = xOriginInit + (xMaxInit - x_pixelMaxRange)/2;
        xMax = xMaxInit - (xMaxInit -  x_pixelMaxRange)/2;
        yOrigin = yOriginInit + (yMaxInit - y_pixelMaxRange)/2;
        yMax = yMaxInit - (yMaxInit - y_pixelMaxRange) / 2;
    }

    
    /**
     * Parse a String (which may contain a point representation) and
     * add the point to the data store.
     */
    public void updateFromInputString(String inputData) throws MalformedROCPointInputException,
        NumberFormatException{

        ROCDataPoint newPoint = dataParser.defaultInputParse(inputData);

        // A null result from the parser adds nothing and fires no notification.
        if (newPoint!=null){
            classifierData.addDataPoint(newPoint);
            notifyGraphContentsListeners();
        }
    }

    /**
     * Parse a String (which may contain a point representation) and
     * add the point to the data store.
     * Also notify any listeners and update the display.
     */
    public void updateFromInputStringAndDisplay(String inputData) throws					MalformedROCPointInputException,
    NumberFormatException{

        ROCDataPoint newPoint = dataParser.defaultInputParse(inputData);

        if (newPoint!=null){
            classifierData.addDataPoint(newPoint);
            notifyGraphContentsListeners();
        }

		// Redraws even when nothing was added.
		update(this.getGraphics()); 
    }
    
    /**
     * Remove all previously added points in data store. The state is then
     * the same as the object had just been created with a default update
     * containing only ROCDataPoint.createFreeNoneClassifer and
     * ROCDataPoint.createFreeAllClassifer.
     */
    public void resetToClean() {
        classifierData.clearAllDataPoints();
        classifierData.addDataPoint(ROCDataPoint.createFreeNoneClassifer());
        classifierData.addDataPoint(ROCDataPoint.createFreeAllClassifer());
        notifyGraphContentsListeners();
        update(this.getGraphics());
    }

    /**
     * Toggle display of the ROC graph key on and off.
     * When the key is displayed the size of the ROC plot (square) is
     * reduced to accomodate its placement.
     */
    public void toggleDisplayKey() {
        // Adjust Layout
        if (displayKey) {
            // Without the key, the plot area spans 3% to 98% of the width instead of 3% to 63%.
            xUpperCurrent = xUpperNoKey;
            displayKey = false;
        } else {
            xUpperCurrent = xUpperKey;
            displayKey = true;
        }

        // uprate the display to reflect new layout
        update(this.getGraphics());
    }

    /**
     * Return a String representing all the ROCDatapoints currently stored in
     * this object. The format is plain text and delimited by newline /n
     * characters.
     * @return a String representing all ROC data points in the standard
     * file format.
     */
    public String standardFormatToFile() {
        // The corners are left out of the text, then put back so that the graph keeps them.
        boolean none = classifierData.removeDataPoint(ROCDataPoint.createFreeNoneClassifer());
        boolean all = classifierData.removeDataPoint(ROCDataPoint.createFreeAllClassifer());
        String text = classifierData.standardFormatToFile();
        if (none) classifierData.addDataPoint(ROCDataPoint.createFreeNoneClassifer());
        if (all) classifierData.addDataPoint(ROCDataPoint.createFreeAllClassifer());
        return text;
    }

    /**
     * Reset our own image representing the graph to enable to optimal isometric to be displayed
     * on the screen. 
     *
     * @param proportion  proportion of positives in data set.
     * @param name  the name which will be dispalyed as the graph title. The graph will represent the optimal Isometric
     */
    public void resetToGraphIsometric(int proportion,String name) {
     positivesProportion= proportion;
     measureName = name;
        
                
        this.setGraphTitle(this.measureName);
        // Draws through updatedIsometric. The next ordinary repaint replaces this picture with the
        // standard graph.
        this.updatedIsometric();
    }
}
