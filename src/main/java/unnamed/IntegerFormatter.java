/*
 * Renders value in the given radix with Integer.toString; e.g. 255 in radix 16 gives ff.
 */
package unnamed;

public class IntegerFormatter {
	static String format(int value, int radix, boolean flag, int guard) {
		return Integer.toString(value, radix);
	}
}
