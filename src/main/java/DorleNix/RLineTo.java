/*
 * Draws a segment offset by (x, y) from the current point, written out as PostScript rlineto;
 * makeRectangle builds its sides this way.
 */
package DorleNix;

/** Relative line object. */
public class RLineTo implements PathElement {
    public final double x;
    public final double y;

    public RLineTo(final double x, final double y) {
        this.x = x;
        this.y = y;
    }

    public StringBuffer appendPS(final StringBuffer ps) {
        return ps.append(x).append(' ').append(y).append(" rlineto\n");
    }
}
