/*
 * A world list entry: id, population, location index, activity text, host and region, plus a flags
 * mask that each is...Kind method and isMembers test one bit of. The statics hold the whole list,
 * its count and the sort order applied to it.
 */
package unnamed;

// One entry of the world list shown by the world selector.
public class ServerState {
	// Sort keys in priority order (column 0..3) and their directions (0 ascending, 1 descending).
	static int[] sortColumns = new int[] {0, 1, 2, 3};
	/**
	 * Parallel to sortColumns: entry i is the direction of the i-th sort key.
	 */
	static int[] sortDirections = new int[] {0, 0, 0, 0};
	static int worldCount;
	static ServerState[] worlds;

	int id;
	int population;
	int locationIndex;
	String activity;
	// Bit mask of world kinds: 1 members, 2 first kind, 4 warning (red) kind, 8 second kind,
	// 16 fourth, 32 fifth, 64 sixth, 128 seventh.
	int flags;
	// host of the world's game server and its region (EntityDefinition.applyServerState)
	String endpoint;
	int region;

	/**
	 * Each test is a single AND with one bit. For example, flags 10 (8+2) makes isFirstKind and
	 * isSecondKind true and every other test false.
	 */
	boolean isFirstKind(byte guard) {
		return (this.flags & 2) != 0;
	}

	boolean isSecondKind(int guard) {
		return (this.flags & 8) != 0;
	}

	boolean isWarningKind(int guard) {
		return (this.flags & 4) != 0;
	}

	boolean isFourthKind(int guard) {
		return (this.flags & 16) != 0;
	}

	boolean isFifthKind(int guard) {
		return (this.flags & 32) != 0;
	}

	boolean isSixthKind(byte guard) {
		return (this.flags & 64) != 0;
	}

	boolean isSeventhKind(int guard) {
		return (this.flags & 128) != 0;
	}

	/**
	 * Static, unlike the other tests, and takes the world as an argument; a null world throws
	 * NullPointerException.
	 */
	static boolean isMembers(ServerState world, int guard) {
		return (world.flags & 1) != 0;
	}
}
