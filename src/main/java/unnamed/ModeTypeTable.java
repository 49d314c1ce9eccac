/*
 * Shared lookup of base var types by index, with no logic of its own.
 */
package unnamed;

public class ModeTypeTable {
	// Index -> base var type 1, 2 or 3 (PixelFrameLoader.PRIMARY / SECONDARY / TERTIARY).
	static int[] types;
}
