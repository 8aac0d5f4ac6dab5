package PelsaRix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import javax.swing.JPanel;

/**
 * A bean implementing an axis for a graphing panel
 * 
 */
public class GraphingAxisBean extends JPanel implements Serializable
{
	//Properties
	private static final String PROP_SAMPLE_PROPERTY = "SampleProperty";
	private String sampleProperty;
	private PropertyChangeSupport propertySupport;
	
	public GraphingAxisBean()
	{
		propertySupport = new PropertyChangeSupport(this);
	}
	
	/**
	 * Gets the value of the sample property of this bean.
	 */
	public String getSampleProperty()
	{
		return sampleProperty;
	}
	
	/**
	 * Sets the value of the sample property of this bean.
	 */
	public void setSampleProperty(String sampleProperty)
	{
		String oldSampleProperty = this.sampleProperty;
		this.sampleProperty = sampleProperty;
		propertySupport.firePropertyChange(PROP_SAMPLE_PROPERTY, oldSampleProperty, sampleProperty);
	}
	
	/**
	 * Adds a listener for property changes of this bean.
	 */
	public void addPropertyChangeListener (PropertyChangeListener l)
	{
		super.addPropertyChangeListener(l);
		propertySupport.addPropertyChangeListener(l);
	}
	
	/**
	 * Removes a listener for property changes of this bean.
	 */
	public void removePropertyChangeListener (PropertyChangeListener l)
	{
		super.removePropertyChangeListener (l);
		propertySupport.removePropertyChangeListener (l);
	}

	/**
	 * Empty override keeps Swing from installing a look-and-feel delegate, so super.paintComponent
	 * paints nothing and the cleared off-screen image supplies the background.
	 */
	public void updateUI() {}
	
	//Axis range variables (based on the values corresponding to the extreme ends of the axis)
	private double minRange = 0;
	private double maxRange = 100;
	private double rangeInterval = 0;
	
	//Title (ex: "Flux (x10^-6 ergs/sq. cm)"
	private String axisHeading = "Untitled";
	
	//Which side of the graphing panel this axis goes on
	private boolean displayAsNorthAxis = true;
	private boolean displayAsEastAxis = false;
	private boolean displayAsSouthAxis = false;
	private boolean displayAsWestAxis = false;
	
	Dimension componentDim;
	transient Graphics2D g2D;
	transient BufferedImage bi;
	
	//Pixel width between interval graduations
	private int pixelInterval = 0;
	
	//Pixel length representing the maximum range of the axis
	private int pixelMaxRange = 0;
	
	public boolean isNorth()
	{
		return displayAsNorthAxis;
	}
	
	public boolean isEast()
	{
		return displayAsEastAxis;
	}
	
	public boolean isSouth()
	{
		return displayAsSouthAxis;
	}
	
	public boolean isWest()
	{
		return displayAsWestAxis;
	}
	
	/**
	 * Each setAs method leaves exactly one side flag true; update checks the flags in north, east,
	 * south, west order.
	 */
	public void setAsNorth()
	{
		displayAsNorthAxis = true;
		displayAsEastAxis = false;
		displayAsSouthAxis = false;
		displayAsWestAxis = false;
	}

	public void setAsEast()
	{
		displayAsNorthAxis = false;
		displayAsEastAxis = true;
		displayAsSouthAxis = false;
		displayAsWestAxis = false;
	}

	public void setAsSouth()
	{
		displayAsNorthAxis = false;
		displayAsEastAxis = false;
		displayAsSouthAxis = true;
		displayAsWestAxis = false;
	}
	
	public void setAsWest()
	{
		displayAsNorthAxis = false;
		displayAsEastAxis = false;
		displayAsSouthAxis = false;
		displayAsWestAxis = true;
	}
	
	public void setMaxRange( double r )
	{
		maxRange = r;
	}
	
	/**
	 * getMaxRange:
	 * Returns the maximum range value. 
	 */
	public double getMaxRange()
	{
		return maxRange;
	}
	
	public void setMaxPixelRange( int r )
	{
		pixelMaxRange = r;
	}
	
	/**
	 * getMaxPixelRange:
	 * Returns the maximum range value in pixels. 
	 */
	public int getMaxPixelRange()
	{
		return pixelMaxRange;
	}
	
	public void setMinRange( double r )
	{
		minRange = r;
	}
	
	/**
	 * getMinRange:
	 * Returns the minimum range value. 
	 */
	public double getMinRange()
	{
		return minRange;
	}
	
	/**
	 * On every paint of a north or east axis, update recomputes pixelInterval, rangeInterval and
	 * pixelMaxRange from the size and the span from minRange to maxRange, so values set here last
	 * only until the next repaint.
	 */
	public void setPixelInterval( int i )
	{
		pixelInterval = i;
	}
	
	public int getPixelInterval()
	{
		return pixelInterval;
	}
	
	public void setInterval( double i )
	{
		rangeInterval = i;
	}
	
	public double getInterval()
	{
		return rangeInterval;
	}
	
	/**
	 * setAxisTitle:
	 * Sets the axis title.
	 */
	public void setAxisTitle( String t )
	{
		axisHeading = t;
	}
	
	/**
	 * getAxisTitle:
	 * Returns the axis title.
	 */
	public String getAxisTitle()
	{
		return axisHeading;
	}
	

	/**
	 * paintComponent:
	 * Fill the graphics area.
	 * @param g The Graphics object for drawing.
	 */		
	public void paintComponent(Graphics g)
	{
		//Clear component and setup double buffering
		super.paintComponent(g);
		update(g);
	}
	
	/**
	 * Renders the axis into an off-screen image and copies it onto the given graphics context.
	 * @param g Graphics used to draw
	 */
	public void update(Graphics g)
	{
		//Obtain the component dimensions
		componentDim = this.getSize();
		
		//Create a new buffered image and obtain the graphics context
		bi = (BufferedImage)createImage(componentDim.width, componentDim.height);
		// A new image is created on every paint so it always matches the current size; createImage
		// returns null until the panel is displayable. The previous image's graphics is released.
		if (g2D != null) g2D.dispose();
		g2D = bi.createGraphics();
		
		// enable anti-aliased rendering
		g2D.setColor( Color.black );
        g2D.setRenderingHint( RenderingHints.KEY_ANTIALIASING,  RenderingHints.VALUE_ANTIALIAS_ON  );
		// Replaces the default transform with the device normalizing one, which maps 72 user units
		// to one inch on this device.
        g2D.setTransform( g2D.getDeviceConfiguration().getNormalizingTransform() );
        g2D.setBackground( Color.white );
        g2D.clearRect( 0, 0, componentDim.width + 1, componentDim.height + 1 );
        
        // Get the FontMetrics object for the graphics context
        FontMetrics fontMetrics = g2D.getFontMetrics();
        
        //Determine the rendering width of the label heading
        int heading_width = fontMetrics.stringWidth( axisHeading );
                
		//Obtain the rendering height of the string label including descenders
		int maxAscent = fontMetrics.getMaxAscent();
		int fHeight = maxAscent + fontMetrics.getMaxDescent();
		
		//Put label on NorthAxis
		if (displayAsNorthAxis)
		{
			//Compute interval between axis graduations
			rangeInterval = componentDim.width / (maxRange - minRange);
			// Truncation gives whole-pixel ticks: width 450 and a range of 0 to 100 give 4.5, so
			// ticks fall every 4 px on a 400 px axis, with mid ticks every 20 px and labelled
			// ticks every 40 px.
			pixelInterval = (int) rangeInterval;
			pixelMaxRange = (int) ((maxRange - minRange) * pixelInterval);
			// The clamp runs only after pixelMaxRange is computed, so when the width is under
			// the range the axis length stays 0 and only the first tick is drawn; the clamp keeps
			// the loop step and the modulo divisor above zero.
			if (pixelInterval < 1)
			{
				pixelInterval = 1;
			}

			//Draw the axis title
			g2D.drawString( axisHeading, (componentDim.width - heading_width)/2, componentDim.height - 1 );
			
			//Draw the axis line
			g2D.drawLine( 0, 0, pixelMaxRange, 0 );
			
            
			//Draw the tick marks along the axis
			for (int i = 0; i <= pixelMaxRange; i = i + pixelInterval)
			{
				//Draw numbers beside every tenth marker
				if (i%(pixelInterval*10) == 0)
				{
					//Draw the long intervals
					g2D.drawLine( i, 0, i, 6 );
					// The label is minRange plus the tick index: from 0, 40/4 gives "10".
					String number = (int) minRange + i/pixelInterval+"";
					int hw = fontMetrics.stringWidth(number);
					if (i == 0) 
                	{
						//Draw the first number starting at the tick mark
						g2D.drawString(	number, i, componentDim.height/2);
                	}
					else
                	{
						//Draw number centred on all other tick marks
						g2D.drawString(number, i-hw/2, componentDim.height/2);
                	}
				}
				else if (i%(pixelInterval*5) == 0)
				{
					//Draw the short intervals
					g2D.drawLine( i, 0, i, 4 );
				}
				else
				{
					g2D.drawLine( i, 0, i, 2 );
				}
			}
			
            
		}
		else if (displayAsEastAxis)
		{
			//Compute interval between axis graduations
			rangeInterval = componentDim.height / (maxRange - minRange);
			pixelInterval = (int) rangeInterval;
			pixelMaxRange = (int) ((maxRange - minRange) * pixelInterval);
			if (pixelInterval < 1)
			{
				pixelInterval = 1;
			}

			g2D.setColor( Color.black );
			g2D.translate( componentDim.width-1, componentDim.height-1 );			
			// Moves the origin to the bottom-right corner and flips both axes, so i grows upward
			// from the bottom and ticks extend leftward from the right edge.
			g2D.scale( -1, -1 );
			
			//Draw the axis line
			g2D.drawLine( 0, 0, 0, pixelMaxRange );

			//Draw the axis title rotated by a quarter turn
			g2D.rotate( Math.PI/2, componentDim.width - maxAscent, (componentDim.height - heading_width)/2 );
			g2D.drawString( axisHeading, componentDim.width - maxAscent, (componentDim.height - heading_width)/2 );
			// Rotating back about the same point restores the flipped transform for the tick
			// drawing that follows.
			g2D.rotate( -Math.PI/2, componentDim.width - maxAscent, (componentDim.height - heading_width)/2 );
			
            
			//Draw the tick marks along the axis
			for (int i = 0; i <= pixelMaxRange; i = i + pixelInterval)
			{
				//Draw numbers beside every tenth marker
				if (i%(pixelInterval*10) == 0)
				{
					//Draw the long intervals
					g2D.drawLine( 0, i, 6, i );
					String number = (int) minRange + i/pixelInterval+"";
					int hw = fontMetrics.stringWidth(number);
					g2D.rotate(Math.PI/2,componentDim.width/2,i - hw/2);
					if (i == 0) 
                	{
						//Draw number at bottom of axis if it is first tick mark
						g2D.drawString(	number, componentDim.width/2, i + hw/2);
                	}
					else
                	{
						//Draw number beside all other tick marks
						g2D.drawString(	number, componentDim.width/2, i - hw/2);
                	}
					// Undoes the per-label rotation so the next tick is drawn in the flipped
					// frame.
					g2D.rotate(-Math.PI/2,componentDim.width/2,i - hw/2);
				}
				else if (i%(pixelInterval*5) == 0)
				{
					//Draw the short intervals
					g2D.drawLine( 0, i, 4, i );
				}
				else
				{
					g2D.drawLine( 0, i, 2, i );
				}
			}
			
		}
		else if (displayAsSouthAxis)
		{
			System.exit(1);
		}
		else if (displayAsWestAxis)
		{
			System.exit(1);
		}
		else
		{
			System.exit(1);
		}
		
		g.drawImage(bi, 0, 0, this);
	}

}
