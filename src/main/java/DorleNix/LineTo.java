/*
 * Draws a straight segment from the current point to absolute coordinates (x, y), written out as
 * one PostScript lineto line.
 */
package DorleNix;

/** Simple line object. */
public class LineTo implements PathElement {
    public final double x;
    public final double y;

    public LineTo(final double x, final double y) {
        this.x = x;
        this.y = y;
    }

    public StringBuffer appendPS(final StringBuffer ps) {
        return ps.append(x).append(' ').append(y).append(" lineto\n");
    }
}
