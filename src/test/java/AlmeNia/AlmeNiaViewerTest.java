/*
 * Runs each viewer job against a fresh window that AlmeNiaViewer.main opens before every test, and
 * closes every window after it. Menu items and buttons are pressed with invokeLater, so a modal
 * file chooser or dialog they open does not block the test thread. The test then answers that
 * dialog from the test thread, through choose, update or retitle. Results are read either as the
 * graph store's text through GuiHelper.plotted or as the graph image's pixels. Both readers first
 * wait for the event queue to drain.
 */
package AlmeNia;

import static AlmeNia.GuiHelper.click;
import static AlmeNia.GuiHelper.disposeAll;
import static AlmeNia.GuiHelper.find;
import static AlmeNia.GuiHelper.idle;
import static AlmeNia.GuiHelper.plotted;
import static AlmeNia.GuiHelper.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import PelsaRix.GraphingJPanelBean;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each job of the viewer, on a window started by AlmeNiaViewer.main, through its menus and controls.
 */
public class AlmeNiaViewerTest {

    /**
     * The store text of an empty graph: corner points (0,0) and (100,100), each with an empty
     * name. Most expected strings begin with it.
     */
    private static final String CORNERS = "0.0, 0.0, \n100.0, 100.0, \n";
    /**
     * Comma-separated integer lines; the store writes them back as floats with ", " between
     * fields, e.g. "10,20,A" becomes "10.0, 20.0, A".
     */
    private static final String POINTS = "10,20,A\n30,70,B\n60,90,C\n";

    /**
     * Gives each test its own directory, removed afterwards, so file names can repeat across
     * tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AlmeNiaViewer viewer;
    private GraphingJPanelBean graph;

    @Before
    public void start() throws Exception {
        // main may build the window on the event thread, so the test waits for the queue and then
        // polls for the shown frame.
        AlmeNiaViewer.main(new String[0]);
        idle();
        viewer = shown(AlmeNiaViewer.class);
        // Relies on the content pane's first child being the AlmeNiaPanel that holds the graph
        // bean.
        graph = ((AlmeNiaPanel) viewer.getContentPane().getComponent(0)).getGraphBean();
    }

    @After
    public void close() throws Exception {
        disposeAll();
    }

    /**
     * A JMenu's items sit in its popup menu, not among its own children, so the search goes
     * through getPopupMenu; the click is queued because it may open a modal chooser.
     */
    private void menu(String menu, String item) {
        JMenuItem menuItem = find(find(viewer.getJMenuBar(), JMenu.class, menu).getPopupMenu(), JMenuItem.class, item);
        SwingUtilities.invokeLater(menuItem::doClick);
    }

    /** Answers the file chooser that is open, or about to open, with the file. */
    private void choose(File file) throws Exception {
        // shown polls until the chooser's dialog appears, since the menu click that opens it was
        // only queued.
        JFileChooser chooser = find(shown(JDialog.class), JFileChooser.class, null);
        // approveSelection ends the chooser's modal loop with the approve result; idle then lets
        // the viewer finish reading or writing the file before assertions run.
        SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
        idle();
    }

    private File file(String name, String text) throws Exception {
        File file = new File(folder.getRoot(), name);
        Files.writeString(file.toPath(), text);
        return file;
    }

    private <T extends java.awt.Component> T control(Class<T> type, String text) {
        return find(viewer.getContentPane(), type, text);
    }

    /**
     * Packs the whole image row by row into ints so two renderings can be compared with
     * Arrays.equals.
     */
    private int[] pixels() throws Exception {
        idle();
        BufferedImage image = (BufferedImage) graph.getROCGraphImage();
        return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
    }

    /** Types the text into the Add Points dialog that is shown and presses Update. */
    private void update(String text) throws Exception {
        // The text is set on the event thread; Update is queued like a user press and idle waits
        // for it to be handled.
        AddROCClassifier dialog = shown(AddROCClassifier.class);
        SwingUtilities.invokeAndWait(() -> find(dialog.getContentPane(), JTextArea.class, null).setText(text));
        click(find(dialog.getContentPane(), JButton.class, "Update"));
        idle();
    }

    @Test
    public void startShowsTheGraphWindow() throws Exception {
        assertEquals("RocOn!", viewer.getTitle());
        BufferedImage image = (BufferedImage) graph.getROCGraphImage();
        assertEquals(graph.getWidth(), image.getWidth());
        assertEquals(graph.getHeight(), image.getHeight());
        // A new graph holds only the two corners.
        assertEquals(CORNERS, plotted(graph));
    }

    @Test
    public void openAddsEachLineOnceInOrder() throws Exception {
        menu("File", "Open");
        choose(file("p.roc", POINTS));
        // The three file lines follow the corners, once each and in file order.
        assertEquals(CORNERS + "10.0, 20.0, A\n30.0, 70.0, B\n60.0, 90.0, C\n", plotted(graph));
    }

    @Test
    public void saveAndSaveAsWriteWhatOpenRead() throws Exception {
        File opened = file("p.roc", POINTS);
        menu("File", "Open");
        choose(opened);
        // Save writes back to the file last opened without showing a chooser, so only idle is
        // needed.
        menu("File", "Save");
        idle();
        File other = new File(folder.getRoot(), "q.roc");
        menu("File", "Save As ...");
        choose(other);
        // The saved file holds the user's points without the corners.
        String saved = "10.0, 20.0, A\n30.0, 70.0, B\n60.0, 90.0, C\n";
        assertEquals(saved, Files.readString(opened.toPath()));
        assertEquals(saved, Files.readString(other.toPath()));
        // After saving, the store lists the points first and the corners last.
        assertEquals(saved + CORNERS, plotted(graph));
    }

    @Test
    public void loadProbDataReplacesThePointsUnlessALineIsMalformed() throws Exception {
        menu("File", "Load prob data");
        choose(file("scores.roc", "true,0.9\nfalse,0.4\n"));
        // Each distinct score becomes one point named by it, ordered by score. Its FP and TP are
        // the percentages of negatives and positives scoring above that score. At 0.4 the
        // positive's 0.9 counts, giving 0, 100. At 0.9 nothing counts, giving 0, 0.
        String loaded = CORNERS + "0.0, 100.0, 0.4\n0.0, 0.0, 0.9\n";
        assertEquals(loaded, plotted(graph));
        menu("File", "Load prob data");
        choose(file("bad.roc", "true,0.2\ntrue\n"));
        // The second file's second line has no score, and the earlier points stay as they were,
        // line one of the bad file included.
        assertEquals(loaded, plotted(graph));
    }

    @Test
    public void saveJpegWritesTheGraphImage() throws Exception {
        File jpeg = new File(folder.getRoot(), "graph.jpg");
        menu("File", "Save JPEG");
        choose(jpeg);
        // Reading the file back with ImageIO checks that it is a readable image of the graph's
        // size.
        BufferedImage image = ImageIO.read(jpeg);
        assertEquals(graph.getWidth(), image.getWidth());
        assertEquals(graph.getHeight(), image.getHeight());
    }

    @Test
    public void saveEpsWritesAnEpsFile() throws Exception {
        // addPoint puts a named point in the store directly, so its label is expected in the EPS
        // as a PostScript show.
        viewer.addPoint(20, 80, "foo");
        File eps = new File(folder.getRoot(), "graph.eps");
        menu("File", "Save EPS");
        choose(eps);
        String text = Files.readString(eps.toPath());
        assertTrue(text.startsWith("%!PS-Adobe-3.0 EPSF-3.0\n"));
        assertTrue(text.contains("(foo) show\n"));
    }

    @Test
    public void addPointsSkipsAMalformedLine() throws Exception {
        click(control(JButton.class, "Add Points"));
        // The middle line has four space-separated tokens. It is dropped while the lines before
        // and after it are kept.
        update("10,20,A\n1 2 3 4\n30,70,B");
        assertEquals(CORNERS + "10.0, 20.0, A\n30.0, 70.0, B\n", plotted(graph));
    }

    @Test
    public void editPointsListsThePointsAndTakesTheEdit() throws Exception {
        viewer.addPoint(10, 20, "A");
        click(control(JButton.class, "Edit Points"));
        AddROCClassifier dialog = shown(AddROCClassifier.class);
        assertEquals("10.0, 20.0, A\n", dialog.returnTextPanelString());
        // While the edit dialog is open, the listed points are out of the store and only the
        // corners remain; Update puts back whatever the text holds.
        assertEquals(CORNERS, plotted(graph));
        update("10.0, 20.0, A\n50, 60, D");
        assertEquals(CORNERS + "10.0, 20.0, A\n50.0, 60.0, D\n", plotted(graph));
    }

    @Test
    public void clearAndDeleteLeaveTheCorners() throws Exception {
        viewer.addPoint(10, 20, "A");
        click(control(JButton.class, "Clear"));
        // Clear leaves the corners; the Edit menu's Delete is checked the same way on a re-added
        // point.
        assertEquals(CORNERS, plotted(graph));
        viewer.addPoint(10, 20, "A");
        menu("Edit", "Delete");
        assertEquals(CORNERS, plotted(graph));
    }

    private void retitle(String title) throws Exception {
        ChangeROCTitle dialog = shown(ChangeROCTitle.class);
        SwingUtilities.invokeAndWait(() -> find(dialog.getContentPane(), JTextField.class, null).setText(title));
        click(find(dialog.getContentPane(), JButton.class, "Accept"));
        idle();
        // Checks that the accepted text becomes the graph's title.
        assertEquals(title, graph.getGraphTitle());
    }

    @Test
    public void changeTitleFromButtonAndMenu() throws Exception {
        click(control(JButton.class, "Change Title"));
        retitle("From the button");
        menu("Menu", "Change Title");
        retitle("From the menu");
    }

    @Test
    public void isometricsTabRoundTripKeepsThePoints() throws Exception {
        viewer.addPoint(10, 20, "A");
        JTabbedPane tabs = control(JTabbedPane.class, null);
        SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(1));
        // Tab 1 is the isometrics view, and switching to it retitles the graph with the default
        // measure.
        assertEquals("Accuracy", graph.getGraphTitle());
        SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(0));
        // Returning to tab 0 brings back the point added before the switch.
        assertEquals(CORNERS + "10.0, 20.0, A\n", plotted(graph));
    }

    @Test
    public void metricChoiceAndProportionRedrawTheIsometrics() throws Exception {
        SwingUtilities.invokeAndWait(() -> control(JTabbedPane.class, null).setSelectedIndex(1));
        SwingUtilities.invokeAndWait(() -> control(JComboBox.class, null).setSelectedItem("Precision"));
        assertEquals("Precision", graph.getGraphTitle());
        int[] before = pixels();
        SwingUtilities.invokeAndWait(() -> control(JSlider.class, null).setValue(20));
        int[] drawn = pixels();
        // The slider's value is the proportion, and moving it from 50 to 20 must change the
        // drawing.
        assertFalse(Arrays.equals(before, drawn));
        // A measure name built at run time draws the same isometrics as the combo box's.
        SwingUtilities.invokeAndWait(() -> graph.resetToGraphIsometric(20, new String("Precision")));
        // Identical pixels show the measure is matched by its text, not by the identity of the
        // String.
        assertArrayEquals(drawn, pixels());
    }

    @Test
    public void displayCheckBoxesChangeTheGraph() throws Exception {
        viewer.addPoint(10, 20, "A");
        viewer.addPoint(30, 70, "B");
        // Redrawing first makes the first baseline image reflect the two added points.
        SwingUtilities.invokeAndWait(graph::redraw);
        for (String box : new String[] {"Make graph square", "Show Labels", "Show Convex Hull", "Show Curve", "Show Optimal Point"}) {
            int[] before = pixels();
            // Each baseline is taken just before its box is clicked, so every box must change the
            // image on top of the boxes clicked before it.
            SwingUtilities.invokeAndWait(control(JCheckBox.class, box)::doClick);
            assertFalse(box, Arrays.equals(before, pixels()));
        }
    }

    @Test
    public void optimalPointShowsWhenNoHullSegmentIsAsSteepAsTheIsometric() throws Exception {
        // At 25% positives the isometric's slope is 3; the hull's steepest segment is just under it.
        viewer.addPoint(33.5f, 100, "C");
        // Set before the box is clicked, so the optimal point is found at 25%; 100/33.5 is about
        // 2.985.
        SwingUtilities.invokeAndWait(() -> control(JSlider.class, null).setValue(25));
        int[] before = pixels();
        SwingUtilities.invokeAndWait(control(JCheckBox.class, "Show Optimal Point")::doClick);
        assertFalse(Arrays.equals(before, pixels()));
    }

    @Test
    public void animateMovesTheProportionUntilTurnedOff() throws Exception {
        JSlider slider = control(JSlider.class, null);
        JCheckBox animate = control(JCheckBox.class, "Animate ");
        boolean[] offEventThread = {false};
        // The listener runs on whatever thread changes the value; |= keeps the flag true once any
        // change came from off the event thread.
        slider.addChangeListener(e -> offEventThread[0] |= !SwingUtilities.isEventDispatchThread());
        SwingUtilities.invokeAndWait(animate::doClick);
        // Waits up to 100 × 20 ms for animation to move the slider off its starting value, 50.
        for (int i = 0; i < 100 && slider.getValue() == 50; i++) {
            Thread.sleep(20);
        }
        assertNotEquals(50, slider.getValue());
        SwingUtilities.invokeAndWait(animate::doClick);
        // The first pause lets a step already under way finish; the slider must then stay still
        // for 300 ms.
        Thread.sleep(100);
        int stopped = slider.getValue();
        Thread.sleep(300);
        assertEquals(stopped, slider.getValue());
        assertFalse("the slider moved off the event thread", offEventThread[0]);
    }

    @Test
    public void aboutShowsAndCloses() throws Exception {
        menu("Help", "About");
        AboutAlmeNiaViewer about = shown(AboutAlmeNiaViewer.class);
        assertEquals("About...", about.getTitle());
        // The About dialog's only close button is labelled "Sorry...".
        click(find(about.getContentPane(), JButton.class, "Sorry..."));
        idle();
        assertFalse(about.isShowing());
    }

    @Test
    public void addPointParsesLikeAFileLine() throws Exception {
        viewer.addPoint(0.5f, 90f, "A");
        // "two words" splits into four tokens, so this point is rejected like a malformed file
        // line and only the first point is plotted.
        viewer.addPoint(1f, 2f, "two words");
        assertEquals(CORNERS + "0.5, 90.0, A\n", plotted(graph));
    }
}
