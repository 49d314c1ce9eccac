// Stands in for the host API: a clan rank, a value compared by its server rank number.
package net.runelite.api.clan;

/**
 * Unlike the library's class, no named rank constants or getRank are defined here, so a rank can
 * only be built from a number and compared.
 */
public final class ClanRank {
	private final int rank;

	public ClanRank(int rank) {
		this.rank = rank;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ClanRank && ((ClanRank) o).rank == this.rank;
	}

	@Override
	public int hashCode() {
		return this.rank;
	}

	@Override
	public String toString() {
		return "ClanRank(" + this.rank + ")";
	}
}
