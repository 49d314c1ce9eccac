/*
 * One method, which returns the local player's name as a NameKey.
 */
package unnamed;

/**
 * What a friends chat needs to know about the local player.
 */
public interface FriendsChatSettings {

	NameKey getLocalName(byte guard);
}
