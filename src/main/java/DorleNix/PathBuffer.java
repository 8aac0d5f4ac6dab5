/*
 * Collects path elements in insertion order through chained append calls; toPath then copies them
 * into an array and builds a Path from it.
 */
package DorleNix;

import java.util.Vector;

/** Temporary object for creating paths. */
public class PathBuffer {
    public PathBuffer() {}
    public PathBuffer append(final PathElement e) { path.add(e); return this; }
    public Path toPath() { return new Path((PathElement[]) path.toArray(new PathElement[path.size()])); }
    private Vector path = new Vector();
}
