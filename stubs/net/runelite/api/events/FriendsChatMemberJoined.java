// Stands in for the host API: a member joined the friends chat.
package net.runelite.api.events;

import net.runelite.api.FriendsChatMember;

public class FriendsChatMemberJoined {
	private final FriendsChatMember member;

	public FriendsChatMemberJoined(FriendsChatMember member) {
		this.member = member;
	}

	public FriendsChatMember getMember() {
		return this.member;
	}
}
