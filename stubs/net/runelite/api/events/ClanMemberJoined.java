// Stands in for the host API: a member joined a clan channel.
package net.runelite.api.events;

import net.runelite.api.clan.ClanChannel;
import net.runelite.api.clan.ClanChannelMember;

public class ClanMemberJoined {
	private final ClanChannel clanChannel;
	private final ClanChannelMember clanMember;

	public ClanMemberJoined(ClanChannel clanChannel, ClanChannelMember clanMember) {
		this.clanChannel = clanChannel;
		this.clanMember = clanMember;
	}

	public ClanChannel getClanChannel() {
		return this.clanChannel;
	}

	public ClanChannelMember getClanMember() {
		return this.clanMember;
	}
}
