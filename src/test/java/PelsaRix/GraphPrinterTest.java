/*
 * Renders a store holding the two corner points and one named point as EPS and checks its header
 * and the circle drawn at each point.
 */
package PelsaRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import AlmeNia.ROCDataPoint;
import AlmeNia.ROCDataStore;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

public class GraphPrinterTest {

    @Test
    public void epsHasHeaderBoxAndAnArcForEachPoint() {
        ROCDataStore store = new ROCDataStore();
        store.addDataPoint(ROCDataPoint.createFreeNoneClassifer());
        store.addDataPoint(new ROCDataPoint(20, 80, "foo"));
        store.addDataPoint(ROCDataPoint.createFreeAllClassifer());
        String eps = GraphPrinter.getEPS("Title", store, 500., 500.);
        assertTrue(eps.startsWith("%!PS-Adobe-3.0 EPSF-3.0\n"));
        assertTrue(eps.contains("\n%%BoundingBox: 0 0 500 500\n"));
        Set<String> arcs = new TreeSet<String>();
        // Arc lines go into a sorted set so the check does not rely on drawing order.
        for (String line : eps.split("\n")) {
            if (line.endsWith(" arc")) {
                arcs.add(line);
            }
        }
        // At 500 × 500 each percent is 3 units from an offset of 150: (20, 80) maps to 150 + 60,
        // 150 + 240 = 210, 390. Each arc is a full circle of radius 2.5.
        assertEquals("[150.0 150.0 2.5 0.0 360.0 arc, 210.0 390.0 2.5 0.0 360.0 arc, 450.0 450.0 2.5 0.0 360.0 arc]", arcs.toString());
    }

    @Test
    public void mainPrintsItsGraph() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            GraphPrinter.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().startsWith("%!PS-Adobe-3.0 EPSF-3.0\n"));
        assertTrue(printed.toString().contains("(foo) show\n"));
    }
}
