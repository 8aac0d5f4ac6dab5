/*
 * Builds stores from points added in scrambled order and checks the upper, lower and full convex
 * hull arrays, ordered from the origin.
 */
package AlmeNia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ROCDataStoreTest {

    private final ROCDataPoint origin = new ROCDataPoint(0, 0, "O");
    private final ROCDataPoint mid = new ROCDataPoint(10, 50, "M");

    private ROCDataStore store(ROCDataPoint... points) {
        ROCDataStore store = new ROCDataStore();
        for (ROCDataPoint point : points) {
            store.addDataPoint(point);
        }
        return store;
    }

    @Test
    public void upperHullJumpsToSteepestLaterPoint() {
        ROCDataPoint top = new ROCDataPoint(20, 60, "T");
        ROCDataPoint under = new ROCDataPoint(15, 20, "U");
        // From the origin mid is steepest (50/10 = 5, over top's 60/20 = 3 and under's 20/15).
        // From mid only top rises, so under is skipped.
        assertArrayEquals(new ROCDataPoint[] {origin, mid, top}, store(top, under, mid, origin).getUpperConvexHullAsArray());
    }

    @Test
    public void convexHullOverlapsLowerHullByOne() {
        // Equal gradients: the upper hull takes the later point, the lower hull the earlier one.
        ROCDataPoint top = new ROCDataPoint(20, 100, "T");
        ROCDataStore store = store(origin, mid, top);
        assertArrayEquals(new ROCDataPoint[] {origin, top}, store.getUpperConvexHullAsArray());
        // The full hull is the upper hull, then the lower hull walked back to the origin, with top
        // shared once.
        assertArrayEquals(new ROCDataPoint[] {origin, top, mid, origin}, store.getConvexHullAsArray());
    }

    @Test
    public void lowerHullTakesTheShallowestStepAndTheHullGoesBackDownIt() {
        // mid lies above the diagonal and low below it; top is straight above low.
        ROCDataPoint low = new ROCDataPoint(100, 40, "L");
        ROCDataPoint top = new ROCDataPoint(100, 100, "T");
        ROCDataStore store = store(top, low, mid, origin);
        // From the origin low has the shallowest gradient, 40/100 = 0.4, then top lies straight
        // above it.
        assertArrayEquals(new ROCDataPoint[] {origin, low, top}, store.getLowerConvexHullAsArray());
        // After the upper hull the lower hull is reversed without repeating top; an empty store
        // gives an empty hull.
        assertArrayEquals(new ROCDataPoint[] {origin, mid, top, low, origin}, store.getConvexHullAsArray());
        assertEquals(0, new ROCDataStore().getConvexHullAsArray().length);
    }
}
