/*
 * Turns labelled probability scores into ROC points: parseProbPoint reads one "label probability"
 * line, toROCSpace sorts the points and adds two fixed points plus one point per distinct
 * probability, and computeDataPoint scores each threshold by counting each class strictly above
 * it.
 */
package PelsaRix;

import AlmeNia.ROCDataPoint;
import AlmeNia.ROCDataStore;

import java.util.Arrays;
import java.util.StringTokenizer;

public class ProbGraph {

	public static final String DELIMITORS = ",; ";

	public static class ProbPoint implements Comparable {
		public final boolean positive;
		public final float prob;

		ProbPoint(boolean p, float r) {
			positive = p;
			prob = r;
		}

		public int compareTo(Object o) {
			ProbPoint point = (ProbPoint) o;
			return Float.compare(this.prob, point.prob);
		}

	}

	public static ProbPoint parseProbPoint(String line) {
		StringTokenizer stk = new StringTokenizer(line, DELIMITORS);
		if (stk.countTokens() == 2) {
			String ps = stk.nextToken();
			String rs = stk.nextToken();
			// Any label other than "true", ignoring case, counts as negative.
			boolean p = (0 == ps.compareToIgnoreCase("true"));
			float r = Float.parseFloat(rs);
			return new ProbPoint(p, r);
		} else {
			throw new IllegalArgumentException("Malformed loadprob input");
		}
	}

	public static ROCDataStore toROCSpace(ProbPoint[] points) {
		// Sorts the caller's array in place by probability.
		Arrays.sort(points);
		ROCDataStore store = new ROCDataStore();
		store.addDataPoint(ROCDataPoint.createFreeNoneClassifer());
		store.addDataPoint(ROCDataPoint.createFreeAllClassifer());
		for (int i = 0; i < points.length; i++) {
			// Duplicate probabilities give one threshold: scores 0.2, 0.5, 0.5, 0.9 yield
			// thresholds 0.2, 0.5 and 0.9.
			float prob = points[i].prob;
			// Skip points sharing the same probability
			while (i + 1 < points.length
					&& points[i].prob == points[i + 1].prob) {
				i++;
			}
			store.addDataPoint(computeDataPoint(prob, points));
		}
		return store;
	}

	public static ROCDataPoint computeDataPoint(float threshold,
			ProbPoint[] points) {
		int t_above_tcount = 0;
		int f_above_tcount = 0;
		int t_below_tcount = 0;
		int f_below_tcount = 0;
		for (int i = 0; i < points.length; i++) {
			// Strictly greater, so a point equal to the threshold counts as below; at the highest
			// score both rates are 0.
			boolean aboveThreshold = (points[i].prob > threshold);
			boolean pclass = points[i].positive;
			if (pclass && aboveThreshold) {
				t_above_tcount++;
			} else if (pclass && !aboveThreshold) {
				t_below_tcount++;
			} else if (!pclass && aboveThreshold) {
				f_above_tcount++;
			} else if (!pclass && !aboveThreshold) {
				f_below_tcount++;
			}
		}

		// Rates are percentages: 3 of 4 positives above gives 75.0, and a class with no points
		// gives 0 instead of dividing by zero.
		float tpRate = (t_below_tcount + t_above_tcount) > 0 ? t_above_tcount * 100.0F
				/ (t_below_tcount + t_above_tcount)
				: 0.0F;
		float fpRate = (f_below_tcount + f_above_tcount) > 0 ? f_above_tcount * 100.0F
				/ (f_below_tcount + f_above_tcount)
				: 0.0F;
		return new ROCDataPoint(fpRate, tpRate, "" + threshold);
	}

}
