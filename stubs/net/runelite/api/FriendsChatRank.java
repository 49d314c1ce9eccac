// Stands in for the host API: a friends chat rank, a value compared by the server's rank byte.
package net.runelite.api;

public final class FriendsChatRank {
	private final int value;

	private FriendsChatRank(int value) {
		this.value = value;
	}

	/**
	 * Each call builds a new object, unlike the library's enum constants, so ranks must be
	 * compared with equals, never ==.
	 */
	public static FriendsChatRank valueOf(int rank) {
		return new FriendsChatRank(rank);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof FriendsChatRank && ((FriendsChatRank) o).value == this.value;
	}

	@Override
	public int hashCode() {
		return this.value;
	}

	@Override
	public String toString() {
		return "FriendsChatRank(" + this.value + ")";
	}
}
