/*
 * Reads wall-clock milliseconds (both methods behave alike) and passes paired key and value arrays
 * with their bounds to SortUtils.
 */
package unnamed;

public class Clock {
	public static long now(int guard) {
		return System.currentTimeMillis();
	}

	public static long currentTime(int guard) {
		return System.currentTimeMillis();
	}

	static void af(int[] keys, int[] values, int lo, int hi, int guard) {
		SortUtils.sortIntPairs(keys, values, lo, hi);
	}
}
