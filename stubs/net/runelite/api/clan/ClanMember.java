// Stands in for the host API: a member of a clan's settings list.
package net.runelite.api.clan;

import java.time.LocalDate;

public interface ClanMember {
	String getName();

	ClanRank getRank();

	LocalDate getJoinDate();
}
