/*
 * Path element that ends the current subpath with PostScript closepath.
 */
package DorleNix;

public class Close implements PathElement {
    public Close() {}
    public StringBuffer appendPS(final StringBuffer ps) { return ps.append("closepath\n"); }
}
