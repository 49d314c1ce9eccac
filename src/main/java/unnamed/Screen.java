/*
 * Holds one static int, renderMode, with no code here setting it.
 */
package unnamed;

public class Screen {
	static int renderMode;
}
