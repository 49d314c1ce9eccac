/*
 * A static set of slot indices backed by a BitSet; markIndexUsed sets an index's bit, and the
 * constructor always throws.
 */
package unnamed;

import java.util.BitSet;

/**
 * World-entity slots whose entity the server released.
 */
public class WorldEntitySlots {

	static final BitSet released = new BitSet();

	WorldEntitySlots() throws Throwable {
		throw new Error();
	}

	static void markIndexUsed(int index, int guard) {
		// BitSet.set throws IndexOutOfBoundsException for a negative index.
		released.set(index);
	}
}
