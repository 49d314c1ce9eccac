// Stands in for the host API: the friends chat channel.
package net.runelite.api;

public interface FriendsChatManager {
	FriendsChatRank getMyRank();

	FriendsChatRank getKickRank();

	String getName();

	String getOwner();
}
