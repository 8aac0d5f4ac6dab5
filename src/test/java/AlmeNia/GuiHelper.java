package AlmeNia;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import PelsaRix.GraphingJPanelBean;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/**
 * Drives Swing components from a test thread as a user's clicks reach them.
 */
public final class GuiHelper {

    /** Waits until the event thread has handled everything queued so far. */
    public static void idle() throws Exception {
        SwingUtilities.invokeAndWait(() -> { });
    }

    /** Closes every window, dialogs left open by a failed test among them. */
    public static void disposeAll() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    /** The points the graph plots, in the store's order, one "fp, tp, name" line each. */
    public static String plotted(GraphingJPanelBean graph) throws Exception {
        idle();
        return graph.getDataStore().standardFormatToFile();
    }

    /** The first component of the type under root whose button text is text, or any when text is null. */
    public static <T extends Component> T find(Container root, Class<T> type, String text) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && (text == null || (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())))) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T found = find((Container) c, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits up to ten seconds for a shown window of the type. */
    public static <T extends Window> T shown(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return type.cast(w);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** A press of the button, queued so that a modal dialog it opens does not hold up the test. */
    public static void click(final AbstractButton button) {
        SwingUtilities.invokeLater(button::doClick);
    }
}
