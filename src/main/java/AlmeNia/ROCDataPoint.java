/*
 * A ROC point with false positive rate on x, true positive rate on y and a name, all fixed at
 * construction. Points are ordered by y and then by x, so the data store can sort them before
 * walking its hulls. Its file form is x, y and the name, separated by commas and ending in a
 * newline.
 */
package AlmeNia;

import java.awt.geom.Point2D;

public class ROCDataPoint implements Comparable, java.io.Serializable {
  
  //X axis - False Positive Rate
  private final double x;
  //Y axis - True Positive Rate;
  private final double y;

  private final String fullClassifierName;
  private String shortNameID=new String("NONE");
  private String groupID=new String("NO_GROUP");

  public ROCDataPoint(){
    this(0,0,"NoID");
  }
  
  public ROCDataPoint(double x, double y, String fullClassifierName){
    this.x=x;
    this.y=y;
    this.fullClassifierName=fullClassifierName;
  }

  public ROCDataPoint(Point2D.Float f, String s) {
    this(f.x, f.y, s);
  }
  
  public ROCDataPoint(Point2D d, String s) {
    this(d.getX(), d.getY(), s);
  }

  /**
   * Orders by true positive rate first and breaks ties on false positive rate: (30,50) sorts
   * before (10,60), and (10,60) before (20,60). Anything that is not a ROCDataPoint throws
   * ClassCastException.
   */
  public int compareTo(Object o) {
    ROCDataPoint point=(ROCDataPoint) o;
    //Check y
    if (y < point.y) {
      return -1;
    }
    if (y > point.y) {
      return 1;
    }
    //Check x
    if (x < point.x) {
      return -1;
    }
    if (x > point.x) {
      return 1;
    }
    return 0;
  }

  /**
   * Floating-point slope from this point to the given one: (10,20) to (30,60) gives 2.0. Equal x
   * gives an infinity, or NaN when both points coincide.
   */
  public double findGradientTo(ROCDataPoint point) {
    return (point.y - y) / (point.x - x);
  }
  
  public static ROCDataPoint createFreeNoneClassifer(){
    return freeNone;
  }

  public static ROCDataPoint createFreeAllClassifer(){
    return freeAll;
  }

  /**
   * Shared corners (0,0) and (100,100); both create methods return these same instances rather
   * than new ones.
   */
  private final static ROCDataPoint freeNone=new ROCDataPoint(0, 0, "");
  private final static ROCDataPoint freeAll=new ROCDataPoint(100, 100, "");
  
  public double getClassifierFP(){
    return x;
  }
  
  public double getClassifierTP(){
    return y;
  }
  
  public String getFullClassifierName(){
    return fullClassifierName;
  }

  /**
   * A point on the diagonal counts as both better and worse, because both checks include equality.
   */
  public boolean isBetterPerformance(){
    return y>=x;
  }
  
  public boolean isWorsePerformance(){
    return y<=x;
  }

  public String toString(){
    return fullClassifierName + "(" + x + "," + y + ")";
  }
  public String standardFormatToFile(){
    return x + ", " + y + ", " + fullClassifierName + "\n";
  }
 
}
