/*
 * Starts the applet through AppletHost with the temp folder as document base and a points file
 * name, then reads the plotted store from the shown frame.
 */
import static AlmeNia.GuiHelper.disposeAll;
import static AlmeNia.GuiHelper.find;
import static AlmeNia.GuiHelper.idle;
import static AlmeNia.GuiHelper.plotted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import AlmeNia.AlmeNiaApplet;

import PelsaRix.GraphingJPanelBean;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The applet as its host starts it: the Points parameter names a file beside the document base.
 */
public class AppletHostTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void close() throws Exception {
        disposeAll();
    }

    /** The points plotted by the applet that the host shows. */
    private String appletPlotting(String points) throws Exception {
        // The frame is built in a queued task, so idle waits for it before the windows are
        // searched.
        AppletHost.main(new String[] {folder.getRoot().getPath(), points});
        idle();
        for (Window w : Window.getWindows()) {
            // Only a showing JFrame that contains an applet counts.
            AlmeNiaApplet applet = w.isShowing() && w instanceof JFrame ? find((JFrame) w, AlmeNiaApplet.class, null) : null;
            if (applet != null) {
                return plotted(find(applet, GraphingJPanelBean.class, null));
            }
        }
        throw new AssertionError("no applet shown");
    }

    @Test
    public void pointsFileBesideTheDocumentBaseIsPlotted() throws Exception {
        Files.writeString(folder.getRoot().toPath().resolve("points.roc"), "10,20,A\n30,70,B\n60,90,C\n");
        // The corners come first, then the file's points in order.
        assertEquals("0.0, 0.0, \n100.0, 100.0, \n10.0, 20.0, A\n30.0, 70.0, B\n60.0, 90.0, C\n", appletPlotting("points.roc"));
    }

    @Test
    public void missingPointsFileGivesTheEmptyGraph() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The applet reports a missing file on standard output, so output is captured and restored
        // in finally even if the assertion fails.
        System.setOut(new PrintStream(printed, true));
        try {
            assertEquals("0.0, 0.0, \n100.0, 100.0, \n", appletPlotting("missing.roc"));
        } finally {
            System.setOut(out);
        }
        // The printed message shows the missing file surfaced as a FileNotFoundException.
        assertTrue(printed.toString().startsWith("IOException:java.io.FileNotFoundException"));
    }
}
