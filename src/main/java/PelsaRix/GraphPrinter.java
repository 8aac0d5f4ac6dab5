/*
 * Renders an ROC data set as an EPS string. getEPS derives one Constraints layout from the page
 * size, then draws onto a single DorleNix Canvas in a fixed order: axes with ticks, axis numbers
 * and labels, the upper convex hull as a closed path, and finally each data point with its name.
 * It returns the canvas's PostScript text. Each drawing method takes the same Canvas and
 * Constraints, so all coordinates share one origin and scale, with rates mapped as origin + rate /
 * 100 * axis length.
 */
package PelsaRix;

import AlmeNia.ROCDataPoint;
import AlmeNia.ROCDataStore;

import DorleNix.Canvas;
import DorleNix.Circle;
import DorleNix.Close;
import DorleNix.LineTo;
import DorleNix.MoveTo;
import DorleNix.Path;
import DorleNix.PathBuffer;
import DorleNix.RLineTo;

/**
 * Writes an ROC plot as EPS through DorleNix. Every position and size is a fixed proportion of the
 * page size. FP and TP rates are percentages from 0 to 100.
 */
public class GraphPrinter {
	
	// x-axis positions
	private static final double X_BOTTOM_SPACE_PROP = 0.05;
	private static final double X_LABEL_PROP = 0.05;
	private static final double X_LABEL_NUMBER_SPACE_PROP = 0.05;
	private static final double X_NUMBER_PROP = 0.05;
	private static final double X_NUMBER_TICK_SPACE_PROP = 0.05;
	private static final double X_TICK_PROP = 0.05;
	private static final double X_AXIS_PROP = 0.6;
	private static final double X_TOP_SPACE_PROP = 0.35;
	
//	 y-axis positions
	private static final double Y_LEFT_SPACE_PROP = 0.05;
	private static final double Y_LABEL_PROP = 0.05;
	private static final double Y_LABEL_NUMBER_SPACE_PROP = 0.05;
	private static final double Y_NUMBER_PROP = 0.05;
	private static final double Y_NUMBER_TICK_SPACE_PROP = 0.05;
	private static final double Y_TICK_PROP = 0.05;
	private static final double Y_AXIS_PROP = 0.6;
	private static final double Y_RIGHT_SPACE_PROP = 0.35;
	
//	 x-axis intervals
	private static final double X_MED_TICK_INT = 5;
	private static final double Y_MED_TICK_INT = 5;
	private static final double X_BIG_TICK_INT = 10;
	private static final double Y_BIG_TICK_INT = 10;
	private static final double X_SMALL_TICK_PROP = 0.25;
	private static final double Y_SMALL_TICK_PROP = 0.25;
	private static final double X_MED_TICK_PROP = 0.5;
	private static final double Y_MED_TICK_PROP = 0.5;
	private static final double X_LABEL_INT = 10;
	private static final double Y_LABEL_INT = 10;
	private static final double POINT_RADIUS_PROP = 0.005;
	private static final double POINT_LABEL_PROP = 0.03;
	
//	 number of intervals (i.e. number of ticks i.e. goes to 100 as percenteage)
	private static final int X_TICK_COUNT = 100;
	private static final int Y_TICK_COUNT = 100;
	
	// length of interval
	private static final double X_TICK_INT = 0.01;
	private static final double Y_TICK_INT = 0.01;
	
	// labels
	private static final String X_AXIS_LABEL = "FP Rate";
	private static final String Y_AXIS_LABEL = "TP Rate";
	private static final String GRAPH_FONT = "Helvetica";

	/**
	 * Return a String containing the data as an EPS file.
	 *
	 * @param filename - name passed to the canvas.
	 * @param dataset - the ROC data to plot.
	 * @param size_x - width of the page.
	 * @param size_y - height of the page.
	 * @return String - the EPS representation of the data.
	 */
	public static String getEPS (String filename, ROCDataStore dataset, double size_x, double size_y) {
		
		final Constraints constraints = new Constraints(size_x, size_y);
		
		// ProgramName is reached through the class name, so it is a static field and the value
		// applies to every Canvas in the process, not only this one.
		Canvas.ProgramName = "AlmeNiaViewer";
		Canvas canvas = new Canvas(filename, size_x, size_y);
		
		// plot axis
		plotAxis (canvas, constraints);
		labelAxis(canvas, constraints);
//		 plot vertices
		plotConvexHull(canvas, constraints, dataset.getUpperConvexHullAsArray());
		// Points are drawn after the hull, so their circles and names are painted over the hull
		// lines.
		plotPoints (canvas, constraints, dataset.getAsArray());
		
		return (canvas.toPS());
		
	}
	
	/**
	 * Derived layout for one page size. With 500 x 500: tick spacing 300 * 0.01 = 3, big tick 25,
	 * medium tick 12.5, small tick 6.25.
	 */
	private static class Constraints{
		  	
		// general graph properties
		final double X_SIZE;
	  	final double Y_SIZE;
	  	
	  	// position of origin
	  	final double XO;
	  	final double YO;

	  	// length of axis
	  	final double X_AXIS_LEN;
	  	final double Y_AXIS_LEN;
	  	final double X_TICK_INT_SIZE;
		final double Y_TICK_INT_SIZE;

	  	// tick lengths
	  	final double BIG_X_TICK_LEN;
	  	final double BIG_Y_TICK_LEN;
	  	final double MED_X_TICK_LEN; 
	  	final double MED_Y_TICK_LEN;
	  	final double SMALL_X_TICK_LEN; 
	  	final double SMALL_Y_TICK_LEN;
	  	
	  	// label positions
	  	final double X_LABEL_BASE;
	  	final double Y_LABEL_BASE;
	  	
	  	// number positions
	  	final double X_NUMBER_BASE;
	  	final double Y_NUMBER_BASE;
	  	
	  	// font sizes
	  	final double X_NUMBER_SIZE;
	  	final double Y_NUMBER_SIZE;
	  	final double X_LABEL_SIZE;
	  	final double Y_LABEL_SIZE;
	  	final double POINT_RADIUS;
	  	final double POINT_LABEL_SIZE;
		
		Constraints(double size_x, double size_y){
		
			
			// general graph properties
			X_SIZE = size_x;
		  	Y_SIZE = size_y;
		  	
		  	// position of origin
		  	XO = size_x * X_AXIS_PROP / 2;
		  	YO = size_y * Y_AXIS_PROP / 2;

		  	// length of axis
		  	X_AXIS_LEN = size_x * X_AXIS_PROP;
		  	Y_AXIS_LEN = size_y * Y_AXIS_PROP;
		  	
		  	X_TICK_INT_SIZE = X_AXIS_LEN * X_TICK_INT;
			Y_TICK_INT_SIZE = Y_AXIS_LEN * Y_TICK_INT;

		  	// tick lengths
		  	BIG_X_TICK_LEN = size_x * X_TICK_PROP;
		  	BIG_Y_TICK_LEN = size_y * Y_TICK_PROP;
		  	MED_X_TICK_LEN = size_x * X_TICK_PROP * X_MED_TICK_PROP; 
		  	MED_Y_TICK_LEN = size_y * Y_TICK_PROP * Y_MED_TICK_PROP;
		  	SMALL_X_TICK_LEN = size_x * X_TICK_PROP * X_SMALL_TICK_PROP; 
		  	SMALL_Y_TICK_LEN = size_y * Y_TICK_PROP * Y_SMALL_TICK_PROP;

		  	X_NUMBER_SIZE = size_x * X_LABEL_PROP;
		  	Y_NUMBER_SIZE = size_y * Y_LABEL_PROP;
		  	X_LABEL_SIZE = size_x * X_NUMBER_PROP;
		  	Y_LABEL_SIZE = size_y * Y_NUMBER_PROP;
		  	POINT_LABEL_SIZE = size_x * POINT_LABEL_PROP;
		  	
		  	// label positions
		  	Y_LABEL_BASE = size_x * X_NUMBER_PROP;
		  	X_LABEL_BASE = size_y * Y_NUMBER_PROP;
		  	
		  	// number positions
		  	Y_NUMBER_BASE = size_x * (X_NUMBER_PROP + X_LABEL_PROP + X_LABEL_NUMBER_SPACE_PROP);
		  	X_NUMBER_BASE = size_y * (Y_NUMBER_PROP + Y_LABEL_PROP + Y_LABEL_NUMBER_SPACE_PROP);
		  	
		  	// Averages both page sides so the circle has one radius on a non-square page: (500 +
		  	// 500) * 0.005 / 2 = 2.5.
		  	POINT_RADIUS = ((size_x + size_y) * POINT_RADIUS_PROP)/2;
		  	
		}
		
		// dummy
		final double DUMMY = 0;
	}
		
	  /**
	   * Builds the whole axis frame as one path and strokes it with a single draw. Each axis line
	   * starts at the origin, and from every tick position a short relative line points away from
	   * the plot area.
	   */
	  private static void plotAxis(Canvas canvas, final Constraints constraints) {
		  
		  PathBuffer pathBuffer = new PathBuffer()
		  .append(new MoveTo(constraints.XO, constraints.YO))
		  .append(new RLineTo(constraints.X_AXIS_LEN, constraints.DUMMY));
		  
		  int i;
		  // Runs from 0 to 100 inclusive, giving 101 ticks so that both the origin and the 100%
		  // end carry one.
		  for (i = 0; i <= X_TICK_COUNT; i++) {

			  pathBuffer.append(new MoveTo(constraints.XO + i * constraints.X_TICK_INT_SIZE, constraints.YO));
			  
			  // The multiple-of-10 test must come first, because every multiple of 10 is also a
			  // multiple of 5. Of the 101 ticks, 11 are big, 10 are medium (5, 15, ... 95) and 80
			  // are small.
			  if (constraints.DUMMY == i % X_BIG_TICK_INT) {
				  pathBuffer.append(new RLineTo(constraints.DUMMY, - constraints.BIG_X_TICK_LEN));
			  }
			  else if (constraints.DUMMY == i % X_MED_TICK_INT) {
				  pathBuffer.append(new RLineTo(constraints.DUMMY, - constraints.MED_X_TICK_LEN));
			  }
			  else {
				  pathBuffer.append(new RLineTo(constraints.DUMMY, - constraints.SMALL_X_TICK_LEN));
			  }
		  }

		  pathBuffer
		  .append(new MoveTo(constraints.XO, constraints.YO))
		  .append(new RLineTo(constraints.DUMMY, constraints.Y_AXIS_LEN));
		  
		  // Same scheme for the y axis, with each tick drawn in negative x.
		  for (i = 0; i <= Y_TICK_COUNT; i++) {

			  pathBuffer.append(new MoveTo(constraints.XO, constraints.YO + i * constraints.Y_TICK_INT_SIZE));
			  
			  if (constraints.DUMMY == i % Y_BIG_TICK_INT) {
				  pathBuffer.append(new RLineTo(- constraints.BIG_Y_TICK_LEN, constraints.DUMMY));
			  }
			  else if (constraints.DUMMY == i % Y_MED_TICK_INT) {
				  pathBuffer.append(new RLineTo(- constraints.MED_Y_TICK_LEN, constraints.DUMMY));
			  }
			  else {
				  pathBuffer.append(new RLineTo(- constraints.SMALL_Y_TICK_LEN, constraints.DUMMY));
			  }
		  }

		  canvas.draw(pathBuffer.toPath());
	  }

	// set axis text
	  public static void labelAxis (Canvas canvas, final Constraints constraints) {
		
		// labels on x-axis
		canvas.setFont(GRAPH_FONT, constraints.X_NUMBER_SIZE);
		
		// Only i = 0, 10, ..., 100 pass the test, so eleven numbers are written. With i = 50 on a
		// 500 page the number lands at x = 150 + 300 * 50 / 100 = 300, the axis midpoint.
		for (int i = 0; i <= X_TICK_COUNT; i++) {
			if (constraints.DUMMY == i % X_LABEL_INT) {
				canvas.execute(Path.textAt((constraints.XO + constraints.X_AXIS_LEN * i / X_TICK_COUNT), 
					constraints.X_NUMBER_BASE, i + ""));
			}
		}

	
		canvas.setFont(GRAPH_FONT, constraints.X_LABEL_SIZE);
		canvas.execute(Path.textAt((constraints.XO + constraints.X_AXIS_LEN / 2), 
				constraints.X_LABEL_BASE, X_AXIS_LABEL));

		// The y-axis text is written after a 90 turn, with the position along the y axis (YO plus
		// the offset) as the first coordinate and the negated base distance as the second. No font
		// is set before the y numbers, so they keep the size set for the x-axis label.
		canvas.rotate(90);
		
		for (int i =0; i <= Y_TICK_COUNT; i++) {
			if (constraints.DUMMY == i % Y_LABEL_INT) {
				canvas.execute(Path.textAt((constraints.YO + constraints.Y_AXIS_LEN * i / Y_TICK_COUNT), 
					-constraints.Y_NUMBER_BASE, i + ""));
			}
		}
		
		canvas.setFont(GRAPH_FONT, constraints.Y_LABEL_SIZE);
		canvas.execute(Path.textAt((constraints.YO + constraints.Y_AXIS_LEN / 2), 
				-constraints.Y_LABEL_BASE, Y_AXIS_LABEL));
		
		// Turns back by the same angle, so the hull and points drawn after this call in getEPS use
		// the unturned frame.
		canvas.rotate(-90);

	  }

	  
	  /**
	   * Draws each data point as a circle and writes its full classifier name starting at the
	   * circle's centre. With an empty array only the font is set.
	   */
	  public static void plotPoints (Canvas canvas, 
			  final Constraints constraints, 
			  ROCDataPoint[] roc_points) {
		  
			canvas.setFont(GRAPH_FONT, constraints.POINT_LABEL_SIZE);
		  
			// iterate
			for (int i = 0; i < roc_points.length; i++) {
				
				// Maps percent rates to page units. On a 500 page, FP 20 and TP 80 give x = 150 +
				// 0.2 * 300 = 210 and y = 150 + 0.8 * 300 = 390.
				double x_pos = constraints.XO + ((roc_points[i].getClassifierFP()) / 100) * constraints.X_AXIS_LEN;
				double y_pos = constraints.YO + ((roc_points[i].getClassifierTP()) / 100) * constraints.Y_AXIS_LEN;
				
				
				Path point = new PathBuffer()
					.append(new Circle(x_pos, y_pos, constraints.POINT_RADIUS))
					.toPath();
				
				// The circle is filled in light gray first and then stroked in black, so the
				// outline stays visible over the fill.
				canvas.setGray(0.75);
				canvas.fill(point);
				canvas.setGray(0.0);
				canvas.draw(point);

				canvas.setGray(0.0);
				canvas.execute(Path.textAt(x_pos, y_pos, roc_points[i].getFullClassifierName()));
			}
		}
		  
	  /**
	   * Strokes the hull as one path that starts at the origin, rate (0, 0), and runs through each
	   * hull point in array order. Close joins the last point back to the origin. With an empty
	   * array the path holds only the starting move and the close.
	   */
	  public static void plotConvexHull (Canvas canvas, 
			  final Constraints constraints,  
			  ROCDataPoint[] hull_points) {
		  
		  	PathBuffer pathBuffer = new PathBuffer()
		  	.append(new MoveTo (constraints.XO, constraints.YO));
		  	
		  	for (int i = 0; i < hull_points.length; i++) {
		  		
				double x_pos = constraints.XO + ((hull_points[i].getClassifierFP()) / 100) * constraints.X_AXIS_LEN;
				double y_pos = constraints.YO + ((hull_points[i].getClassifierTP()) / 100) * constraints.Y_AXIS_LEN;
				
				pathBuffer.append(new LineTo(x_pos, y_pos));
		  	}

		  	Path hull = pathBuffer
		    .append(new Close())
		    .toPath();
		  	
		  	canvas.draw(hull);
	  }
	  
	/**
	 * Builds a three-point store that includes the (0, 0) and (100, 100) corners, and prints its
	 * EPS for a 500 x 500 page to standard output.
	 */
	public static void main (String args[]) {
		
		ROCDataStore roc_data = new ROCDataStore();
		roc_data.addDataPoint(new ROCDataPoint (0.0, 0.0, ""));
		roc_data.addDataPoint(new ROCDataPoint (20.0, 80.0, "foo"));
		roc_data.addDataPoint(new ROCDataPoint (100.0, 100.0, ""));
		System.out.println(getEPS("GraphPrinter test", roc_data, 500., 500.));
	}


}
