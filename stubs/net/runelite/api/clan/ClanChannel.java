// Stands in for the host API: a clan chat channel.
package net.runelite.api.clan;

import java.util.List;

public interface ClanChannel {
	String getName();

	List getMembers();

	ClanChannelMember findMember(String name);
}
