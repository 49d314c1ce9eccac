/*
 * ASCII digit test: true only for '0' through '9', so other Unicode digits are rejected.
 */
package unnamed;

public class Digits {
	static boolean isDigit(char c, int guard) {
		return c >= '0' && c <= '9';
	}
}
