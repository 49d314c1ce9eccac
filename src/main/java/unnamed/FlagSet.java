/*
 * Linked node that keeps a size in scaled form and a bit set presized for 128 flags; a static
 * helper scales a Position's level and shifts it right by 7 bits.
 */
package unnamed;

import java.util.BitSet;

public class FlagSet extends LinkedNode {

	static final int SHIFT = 4;
	int size;
	BitSet flags;

	public static int levelOf(Position position) {
		return -1101149553 * position.level >> 7;
	}

	FlagSet(int sizeIn) {
		size = -891564117 * sizeIn;
		flags = new BitSet(128);
	}
}
