package AlmeNia;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

/**
 *This class is the main data store of point data points for a ROCGraph
 *
 *
 */
public class ROCDataStore implements java.io.Serializable {
    /**
     * Starts with room for 100 points and grows by 100 at a time.
     */
    private Vector dataPoints=new Vector(100,100);
    
    public void addDataPoint(ROCDataPoint classifier){
        dataPoints.add(classifier);
    }
    
    /**
     * Vector.remove matches with equals, which ROCDataPoint does not override. Only the same
     * instance is removed, not an equal-valued point.
     */
    public boolean removeDataPoint(ROCDataPoint classifier){
        return dataPoints.remove(classifier);
    }
    
    /**
     * The replacement Vector uses the default capacity and growth.
     */
    public void clearAllDataPoints(){
        dataPoints=new Vector();
    }
    
    public ROCDataPoint[] getAsArray(){
        Object[] dataArray=dataPoints.toArray();
        ROCDataPoint[] rocDataPointArray=new ROCDataPoint[dataArray.length];
        for(int i=0;i<dataArray.length;i++){
          rocDataPointArray[i]=(ROCDataPoint)dataArray[i];
        }
        return rocDataPointArray;
    }

    /**
     * Sorted by y, then by x, following ROCDataPoint.compareTo.
     */
    public ROCDataPoint[] getAsSortedArray(){
        ROCDataPoint[] r=getAsArray();
        Arrays.sort(r);
        return r;
    }

    /**
     * Walks the sorted points from the lowest y. At each step it jumps to the later point with the
     * steepest gradient of at least 0, and ties go to the later point. Example: from (0,0) to
     * (10,50) and (20,60) the gradients are 5 and 3, so it picks (10,50). From there the gradient
     * is 1, so it picks (20,60).
     */
    public ROCDataPoint[] getUpperConvexHullAsArray(){
      ROCDataPoint[] pts=getAsSortedArray();
      Vector ch=new Vector();
      // From each hull point, jump to the later point with the steepest gradient
      for (int i=0,j;i<pts.length;i=j) {
        ch.add(pts[i]);
        j=pts.length;
        double max_grad=0;
        for(int k=i+1; k<pts.length; k++) {
          double grad=pts[i].findGradientTo(pts[k]);
          if(grad >= max_grad) {
            j=k;
            max_grad=grad;
          }
        }
      }
      return (ROCDataPoint[])ch.toArray(new ROCDataPoint[ch.size()]);
    }
    
    /**
     * Same walk as the upper hull, but it jumps to the later point with the shallowest gradient of
     * at least 0, so it follows the lower boundary, and a strict < keeps the earlier point on ties.
     * The first such point is taken even when its gradient is infinite. Each chosen point is also
     * printed to stdout.
     */
    public ROCDataPoint[] getLowerConvexHullAsArray(){
      ROCDataPoint[] pts=getAsSortedArray();
      Vector ch=new Vector();
      for (int i=0,j;i<pts.length;i=j) {
        ch.add(pts[i]);
        System.out.println(pts[i]);
        j=pts.length;
        double min_grad=Double.POSITIVE_INFINITY;
        for(int k=i+1; k<pts.length; k++) {
          double grad=pts[i].findGradientTo(pts[k]);
          if(grad >= 0 && (j == pts.length || grad < min_grad)) {
            j=k;
            min_grad=grad;
	  }
        }
      }
      return (ROCDataPoint[])ch.toArray(new ROCDataPoint[ch.size()]);
    }

    

    /**
     * The upper hull comes first and the lower hull follows in reverse, from the top back down to
     * the start, overlapping by one slot at the shared top point. An upper hull of 3 and a lower
     * hull of 2 give 4 entries, the last being the start again. An empty store gives none.
     */
    public ROCDataPoint[] getConvexHullAsArray(){
      ROCDataPoint[] upper=getUpperConvexHullAsArray();
      ROCDataPoint[] lower=getLowerConvexHullAsArray();
      ROCDataPoint[] r=new ROCDataPoint[Math.max(0, upper.length + lower.length - 1)];
      for (int i=0; i<upper.length; i++) {
        r[i] = upper[i];
      }
      for (int i=0; i<lower.length; i++) {
        r[i + upper.length - 1] = lower[lower.length - 1 - i];
      }
      return r;
    }
    
    /**
     * Joins the points' lines in insertion order. An empty store yields an empty string.
     */
    public String standardFormatToFile(){
      String concatenatedData="";
      Enumeration concatenate=dataPoints.elements();
      while(concatenate.hasMoreElements()){
        ROCDataPoint aPoint=(ROCDataPoint)concatenate.nextElement();
        concatenatedData+=aPoint.standardFormatToFile();
      }
      return concatenatedData;
    }
}
