/*
 * Stores a world tile and its level in scaled fields and converts them to and from a packed int: 4
 * bits of level, 14 bits of x and 14 bits of y. It can also reduce x and y to their bits above 13
 * and rebuild a tile from those bits plus new low bits.
 */
package unnamed;

// A world tile with its level, also handled packed as level << 28 | x << 14 | y. Fields are
// stored multiplied.
public class PositionState {
	// Level (plane).
	int state;
	int x;
	int y;

	public PositionState() {
	}

	public PositionState(int packed) {
		if (packed == -1) {
			// -1 marks an unset position, which hasIndex tests for; x and y stay zero in that
			// case.
			this.state = -1 * 563750721;
		} else {
			this.unpack(packed, 0);
		}
	}

	public PositionState(PositionState other) {
		this.state = other.state;
		this.x = other.x;
		this.y = other.y;
	}

	static int pack(int level, int x, int y, int guard) {
		// Nothing is masked, so an x or y of 16384 or more spills into the next field. In range,
		// pack(1, 3200, 3200) is 1 << 28 | 3200 << 14 | 3200.
		return level << 28 | x << 14 | y;
	}

	static int levelOf(int packed, int guard) {
		// The unsigned shift makes levels 8 to 15, which set the sign bit, come back positive.
		return packed >>> 28;
	}

	static int decodeLevel(int packed, int guard) {
		return packed >>> 28;
	}

	static int extractLevel(int packed, int guard) {
		return packed >>> 28;
	}

	static int xOf(int packed, int guard) {
		return packed >> 14 & 16383;
	}

	static int extractX(int packed, int guard) {
		return packed >> 14 & 16383;
	}

	static int yOf(int packed, int guard) {
		return packed & 16383;
	}

	void unpack(int packed, int guard) {
		this.state = (packed >>> 28) * 563750721;
		this.x = (packed >> 14 & 16383) * 269534391;
		this.y = (packed & 16383) * 2056765585;
	}

	// The region a tracked player is kept in while it is not seen: level, x >> 13 and y >> 13,
	// packed as above (the player update adds 13-bit offsets to it again, see applyState).
	int obtainState(int guard) {
		// Shifting by 13 keeps only the upper bits: x 3200 gives 0 and x 9000 gives 1.
		return PositionState.pack(this.state * 458647745, this.x * -1391372025 >> 13, this.y * 885260401 >> 13, guard);
	}

	// Level and region from a packed region, the low 13 bits of x and y from the arguments.
	void applyState(int packed, int x, int y, byte guard) {
		this.state = (packed >>> 28) * 563750721;
		// Only 8 bits of each region part are kept, and the low part is ORed in unmasked, so
		// callers must pass x and y in 0..8191.
		this.x = ((packed >> 14 & 255) << 13 | x) * 269534391;
		this.y = ((packed & 255) << 13 | y) * 2056765585;
	}

	// False for the unset marker (level -1).
	boolean hasIndex() {
		return this.state * 458647745 != -1;
	}
}
