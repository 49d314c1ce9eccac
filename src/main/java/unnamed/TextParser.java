/*
 * Parses text as a decimal int, throwing NumberFormatException when it is not one.
 */
package unnamed;

public class TextParser {
	static int parseInt(CharSequence s, int guard) {
		return Integer.parseInt(s.toString());
	}
}
