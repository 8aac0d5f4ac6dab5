/*
 * Checks the PostScript header, page ending and string escaping produced by Canvas and Show, and
 * the test page main prints.
 */
package DorleNix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class CanvasTest {

    @Test
    public void psCanvasHasPlainHeaderAndShowsPage() {
        // The title-only constructor gives plain PostScript without a bounding box.
        Canvas c = new Canvas("Plain");
        String before = c.toPS();
        assertTrue(before.startsWith("%!PS-Adobe-3.0\n%%Creator: "));
        assertTrue(before.contains("\n%%Title: Plain\n"));
        assertFalse(before.contains("%%BoundingBox"));
        c.showPage();
        // showPage appends exactly one "showpage" line.
        assertEquals(before + "showpage\n", c.toPS());
    }

    @Test
    public void epsCanvasHasBoundingBoxAndNoShowPage() {
        // Width and height give EPS, with the bounding box written as whole numbers.
        Canvas c = new Canvas("Boxed", 500., 200.);
        String before = c.toPS();
        assertTrue(before.startsWith("%!PS-Adobe-3.0 EPSF-3.0\n"));
        assertTrue(before.contains("\n%%BoundingBox: 0 0 500 200\n"));
        c.showPage();
        // An EPS canvas ignores showPage.
        assertEquals(before, c.toPS());
    }

    @Test
    public void showEscapesParenthesesAndBackslashes() {
        // Parentheses and backslashes get a backslash before them inside the PostScript string.
        assertEquals("(f\\(x\\) \\\\ y) show\n", new Show("f(x) \\ y").appendPS(new StringBuffer()).toString());
    }

    @Test
    public void mainPrintsTheTestPage() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Canvas.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().startsWith("%!PS-Adobe-3.0 EPSF-3.0\n"));
        assertTrue(printed.toString().contains("(Oh my God... DorleNix WORKS!) show\n"));
    }
}
