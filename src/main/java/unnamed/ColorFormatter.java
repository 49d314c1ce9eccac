/*
 * Builds a colour tag in unpadded lowercase hex, so 0x00ff00 gives <col=ff00>.
 */
package unnamed;

public class ColorFormatter {
	static String colorTag(int rgb, int guard) {
		return "<col=" + Integer.toHexString(rgb) + ">";
	}
}
