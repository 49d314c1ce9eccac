/*
 * Tests text with Integer.parseInt, so a leading sign is accepted and null text throws.
 */
package unnamed;

public class TextChecks {
	// True if s is a decimal integer that fits an int.
	static boolean isNumeric(CharSequence s, int guard) {
		try {
			Integer.parseInt(s.toString());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
