/*
 * Checks parsing of label and score lines and their conversion into ROC points, one per distinct
 * score.
 */
package PelsaRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import AlmeNia.ROCDataPoint;
import AlmeNia.ROCDataStore;

import org.junit.Test;

public class ProbGraphTest {

    private static ProbGraph.ProbPoint[] parse(String... lines) {
        ProbGraph.ProbPoint[] points = new ProbGraph.ProbPoint[lines.length];
        for (int i = 0; i < lines.length; i++) {
            points[i] = ProbGraph.parseProbPoint(lines[i]);
        }
        return points;
    }

    @Test
    public void pointAtThresholdCountsBelowIt() {
        // Above 0.5 are one of the two positives, 0.8, and none of the negatives, giving FP 0 and
        // TP 50.
        ROCDataPoint point = ProbGraph.computeDataPoint(0.5f, parse("true,0.2", "false,0.5", "true,0.8"));
        assertEquals("0.0, 50.0, 0.5\n", point.standardFormatToFile());
    }

    @Test
    public void tiedScoresGiveOnePoint() {
        // Space, semicolon and comma all separate, and "TRUE" counts as positive. The two 0.4
        // scores give one point, and points come after the corners in ascending score.
        ROCDataStore store = ProbGraph.toROCSpace(parse("true 0.9", "false;0.4", "TRUE,0.4", "false,0.1"));
        assertEquals("0.0, 0.0, \n100.0, 100.0, \n50.0, 100.0, 0.1\n0.0, 50.0, 0.4\n0.0, 0.0, 0.9\n", store.standardFormatToFile());
    }

    @Test
    public void onlyTrueMarksAPositive() {
        assertTrue(ProbGraph.parseProbPoint("True,0.3").positive);
        // Only a case-insensitive "true" marks a positive; any other word is a negative, not an
        // error.
        assertFalse(ProbGraph.parseProbPoint("yes,0.3").positive);
    }

    @Test(expected = IllegalArgumentException.class)
    public void lineWithoutScoreIsMalformed() {
        // A line with one token is refused.
        ProbGraph.parseProbPoint("true");
    }

    @Test(expected = NumberFormatException.class)
    public void scoreMustBeANumber() {
        ProbGraph.parseProbPoint("true,high");
    }
}
