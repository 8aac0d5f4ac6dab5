package DorleNix;

/**
 * This is the basic path object.  Methods representing various shapes
 * are simply here for typing convenience.
 */
public class Path {
    public static Path makeRectangle(final double x, final double y,
                                     final double width, final double height) {
        // For (72, 72, 72, 144) the corners are (72,72), (144,72), (144,216) and (72,216); Close
        // draws the last side.
        return new PathBuffer().append(new MoveTo(x, y))
        .append(new RLineTo(width, 0.))
        .append(new RLineTo(0., height))
        .append(new RLineTo(-width, 0.))
        .append(new Close())
        .toPath();
    }
    
    public static Path makeSquare(final double x, final double y, final double size) {
        return makeRectangle(x, y, size, size);
    }
    
    public static Path textAt(final double x, final double y, final String text) {
        return new PathBuffer().append(new MoveTo(x, y)).append(new Show(text)).toPath();
    }
    
    /**
     * The array is stored as given, not copied.
     */
    public Path(final PathElement[] path) {
        this.path = path;
    }
    
    /** Adds the PS for this path to the passed StringBuffer. */
    public StringBuffer appendPS(final StringBuffer ps) {
        // newpath clears any earlier path so this one renders alone.
        ps.append("newpath\n");
        for (int i = 0; i < path.length; ++i) path[i].appendPS(ps);
        return ps;
    }

    private PathElement[] path;
}
