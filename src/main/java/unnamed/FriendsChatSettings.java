package unnamed;

/**
 * What a friends chat needs to know about the local player.
 */
public interface FriendsChatSettings {

	ClanUser getLocalName(byte guard);
}
