/*
 * Holds the shared frame timer and repeats a character count times; a count of 0 gives an empty
 * string.
 */
package unnamed;

public class ClientStatics {
	static FrameTimer timer;

	static String repeatChar(char c, int count, int guard) {
		char[] chars = new char[count];
		java.util.Arrays.fill(chars, c);
		return new String(chars);
	}
}
