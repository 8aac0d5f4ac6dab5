/*
 * Starts a new subpath at absolute point (x, y) without drawing anything, written out as one
 * PostScript moveto line.
 */
package DorleNix;

/** Sets the current point. */
public class MoveTo implements PathElement {
    public final double x;
    public final double y;

    public MoveTo(final double x, final double y) {
        this.x = x;
        this.y = y;
    }

    public StringBuffer appendPS(final StringBuffer ps) {
        return ps.append(x).append(' ').append(y).append(" moveto\n");
    }
}
