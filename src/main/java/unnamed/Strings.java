/*
 * Two shared, non-final static strings: a separator and the text cursor.
 */
package unnamed;

public class Strings {
	static String separator = " != ";
	// The blinking text cursor drawn after a focused login field.
	static String cursor = "|";
}
