package AlmeNia.ROCFiles;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Lets a file chooser show directories and .roc point files.
 */
public class RocFilter extends FileFilter {

    public boolean accept(File f) {
        return f.isDirectory() || Utils.roc.equals(Utils.getExtension(f));
    }

    public String getDescription() {
        return "ROC point files (*.roc)";
    }
}
