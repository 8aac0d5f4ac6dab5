/*
 * A full circle: an arc sweeping from 0 to 360 degrees.
 */
package DorleNix;

public class Circle extends Arc {

    public Circle(final double cx, final double cy, final double r) {
        super(cx, cy, r, 0., 360.);
    }
}
