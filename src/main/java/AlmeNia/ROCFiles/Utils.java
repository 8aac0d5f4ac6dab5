package AlmeNia.ROCFiles;

import java.io.File;

public class Utils {
    
    public static final String jpeg = "jpeg";
    
    public static final String jpg = "jpg";
    
    public static final String jfif = "jfif";
    
    public static final String tiff = "tiff";
    
    public static final String tif = "tif";
    
	public static final String roc = "roc";

	public static final String eps = "eps";


    /** Returns the lower-cased extension of the file name, or null if it has none. */
    public static String getExtension(File f) {
	    String ext = null;
		
		String s = f.getName();

	    int i = s.lastIndexOf('.');
		
	    // i > 0 gives a leading-dot name like ".roc" no extension; the upper bound does the same
	    // for a trailing dot, as in "plot.".
	    if (i > 0 &&  i < s.length() - 1) {
	        ext = s.substring(i+1).toLowerCase();
	    }

	    return ext;
    }
}
