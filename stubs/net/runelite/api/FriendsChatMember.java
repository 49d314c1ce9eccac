// Stands in for the host API: a member of a friends chat channel.
package net.runelite.api;

public interface FriendsChatMember extends ChatPlayer {
	FriendsChatRank getRank();
}
