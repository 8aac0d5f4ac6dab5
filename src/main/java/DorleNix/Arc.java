/*
 * A circular arc given by centre, radius, and start and end angles, written out as one PostScript
 * arc command.
 */
package DorleNix;

public class Arc implements PathElement {
    public final double cx;
    public final double cy;
    public final double r;
    public final double sang;
    public final double fang;
    
    public Arc(double cx, double cy, double r, double sang, double fang) {
        this.cx = cx;
        this.cy = cy;
        this.r = r;
        this.sang = sang;
        this.fang = fang;
    }

    /**
     * Operands go in the order PostScript arc expects: cx cy r sang fang.
     */
    public StringBuffer appendPS(final StringBuffer ps) {
        return ps.append(cx).append(' ').append(cy).append(' ')
        .append(r).append(' ').append(sang).append(' ').append(fang)
        .append(" arc\n");
    }
}
