/*
 * Runs each chooser filter over fixed file names and a real directory, collecting the accepted
 * names into one string.
 */
package AlmeNia.ROCFiles;

import static org.junit.Assert.assertEquals;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import org.junit.Test;

public class FiltersTest {

    private static final String[] NAMES = {"plot.roc", "PLOT.EPS", "plot.jpg", "plot.jpeg", "plot.jfif", "plot.tif", "plot", ".roc"};

    private static String accepted(FileFilter filter) {
        String names = "";
        for (String name : NAMES) {
            if (filter.accept(new File(name))) {
                names += name + " ";
            }
        }
        // The last word is whether the temp directory, which exists, is accepted.
        return names + filter.accept(new File(System.getProperty("java.io.tmpdir")));
    }

    @Test
    public void eachFilterTakesDirectoriesAndItsOwnExtensions() {
        assertEquals("plot.roc true", accepted(new RocFilter()));
        // PLOT.EPS passes, so extension matching ignores case; ".roc" has no base name and no
        // filter takes it.
        assertEquals("PLOT.EPS true", accepted(new EpsFilter()));
        assertEquals("plot.jpg plot.jpeg plot.jfif true", accepted(new JpegFilter()));
    }
}
