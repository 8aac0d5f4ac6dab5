package AlmeNia.ROCFiles;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Lets a file chooser show directories and .eps files.
 */
public class EpsFilter extends FileFilter {

    public boolean accept(File f) {
        return f.isDirectory() || Utils.eps.equals(Utils.getExtension(f));
    }

    public String getDescription() {
        return "Encapsulated PostScript (*.eps)";
    }
}
