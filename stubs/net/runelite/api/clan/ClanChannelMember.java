// Stands in for the host API: a member of a clan chat channel.
package net.runelite.api.clan;

import net.runelite.api.Nameable;

public interface ClanChannelMember extends Nameable, Comparable<Nameable> {
	ClanRank getRank();

	int getWorld();
}
