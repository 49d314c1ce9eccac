// Stands in for the host API: a member left the friends chat.
package net.runelite.api.events;

import net.runelite.api.FriendsChatMember;

public class FriendsChatMemberLeft {
	private final FriendsChatMember member;

	public FriendsChatMemberLeft(FriendsChatMember member) {
		this.member = member;
	}

	public FriendsChatMember getMember() {
		return this.member;
	}
}
