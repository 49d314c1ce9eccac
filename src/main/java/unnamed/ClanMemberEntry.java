/*
 * Presents one slot of a DrawTarget's per-member arrays as a ClanMember: every getter reads those
 * arrays at the stored index on each call, so results follow whatever the arrays hold at that
 * moment. Equality, hashing and toString use only the name and rank read this way, never the clan
 * or the index.
 */
package unnamed;

import java.time.LocalDate;

import net.runelite.api.clan.ClanMember;
import net.runelite.api.clan.ClanRank;

public class ClanMemberEntry implements ClanMember
{
	public final DrawTarget clan;
	public final int index;

	@Override
	public String getName()
	{
		return clan.getNames()[index];
	}

	@Override
	public ClanRank getRank()
	{
		return client.lookupRank(clan.getRankIds()[index]);
	}

	@Override
	public LocalDate getJoinDate()
	{
		// Stored join values count days from a fixed base, and adding 11745 turns one into an
		// epoch day, so a stored 5 gives epoch day 11750.
		return LocalDate.ofEpochDay(11745 + clan.joinDays[index]);
	}

	public ClanMemberEntry(DrawTarget clan, int index)
	{
		this.clan = clan;
		this.index = index;
	}

	public boolean canEqual(Object o)
	{
		return o instanceof ClanMemberEntry;
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == this)
		{
			return true;
		}
		if (!(o instanceof ClanMemberEntry))
		{
			return false;
		}
		ClanMemberEntry other = (ClanMemberEntry) o;
		// Asking other.canEqual(this) keeps equality symmetric when a subclass narrows canEqual.
		if (!other.canEqual(this))
		{
			return false;
		}
		String name = getName();
		String otherName = other.getName();
		if (name == null ? otherName != null : !name.equals(otherName))
		{
			return false;
		}
		ClanRank rank = getRank();
		ClanRank otherRank = other.getRank();
		if (rank == null ? otherRank != null : !rank.equals(otherRank))
		{
			return false;
		}
		return true;
	}

	@Override
	public int hashCode()
	{
		int result = 1;
		String name = getName();
		result = result * 59 + (name == null ? 43 : name.hashCode());
		ClanRank rank = getRank();
		return result * 59 + (rank == null ? 43 : rank.hashCode());
	}

	@Override
	public String toString()
	{
		return "ClanMemberImpl(getName=" + getName() + ", getRank=" + getRank() + ")";
	}
}
