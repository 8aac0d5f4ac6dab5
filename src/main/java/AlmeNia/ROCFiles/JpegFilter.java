/*
 * Accepts directories and any file whose extension, as Utils.getExtension gives it, equals one of
 * the three JPEG constants, so the chooser lists only those.
 */
package AlmeNia.ROCFiles;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Lets a file chooser show directories and JPEG images.
 */
public class JpegFilter extends FileFilter {

    public boolean accept(File f) {
        String extension = Utils.getExtension(f);
        return f.isDirectory() || Utils.jpeg.equals(extension) || Utils.jpg.equals(extension)
            || Utils.jfif.equals(extension);
    }

    public String getDescription() {
        return "JPEG images (*.jpeg, *.jpg, *.jfif)";
    }
}
