/*
 * Lays out the area bean and two axis beans in a frame, then paints each into an image and
 * compares pixels to check the hull, the axis titles and the ticks.
 */
package PelsaRix;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import AlmeNia.GuiHelper;

/**
 * The area and axis beans shown in a JFrame as the README's example puts them.
 */
public class GraphingBeansTest {

    private final GraphingAreaBean area = new GraphingAreaBean();
    private final GraphingAxisBean fpAxis = new GraphingAxisBean();
    private final GraphingAxisBean tpAxis = new GraphingAxisBean();

    @After
    public void close() throws Exception {
        GuiHelper.disposeAll();
    }

    /** The component's pixels as it paints itself. */
    private static int[] picture(JComponent c) throws Exception {
        // The component must already have its laid-out, non-zero size, since BufferedImage rejects
        // a zero dimension; painting runs on the event thread.
        BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
        SwingUtilities.invokeAndWait(() -> {
            Graphics g = image.createGraphics();
            c.paint(g);
            g.dispose();
        });
        return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
    }

    /** Whether the axis draws its title (the picture changes with it) and its ticks (drawn without one). */
    private static void assertDrawsTitleAndTicks(GraphingAxisBean axis) throws Exception {
        // The title is taken away in between, so the second picture differs only by it.
        int[] titled = picture(axis);
        axis.setAxisTitle("");
        int[] untitled = picture(axis);
        assertFalse(Arrays.equals(titled, untitled));
        // The mask drops alpha; any non-white pixel left with no title is taken as the ticks.
        assertTrue(Arrays.stream(untitled).anyMatch(rgb -> (rgb & 0xffffff) != 0xffffff));
    }

    @Test
    public void theBeansDrawTheHullTheTitlesAndTheTicks() throws Exception {
        // Building and packing on the event thread gives every bean a real size before it is
        // painted.
        SwingUtilities.invokeAndWait(() -> {
            area.setPreferredSize(new Dimension(400, 400));
            fpAxis.setAxisTitle("FP rate");
            fpAxis.setPreferredSize(new Dimension(440, 40));
            tpAxis.setAxisTitle("TP rate");
            // Makes this axis the vertical one beside the area, hence its tall preferred size.
            tpAxis.setAsEast();
            tpAxis.setPreferredSize(new Dimension(40, 400));
            JFrame frame = new JFrame("ROC beans");
            frame.add(fpAxis, BorderLayout.NORTH);
            frame.add(area, BorderLayout.CENTER);
            frame.add(tpAxis, BorderLayout.EAST);
            frame.pack();
            frame.setVisible(true);
        });
        int[] withoutHull = picture(area);
        area.setconvexHullDisplay();
        // Turning on the convex hull must change the painted area.
        assertFalse(Arrays.equals(withoutHull, picture(area)));
        assertDrawsTitleAndTicks(fpAxis);
        assertDrawsTitleAndTicks(tpAxis);
    }
}
