/*
 * A static-only class whose constructor always throws; entryRemoved forwards to
 * FriendEvents.friendsChanged.
 */
package unnamed;

public class SocialEvents {

	SocialEvents() throws Throwable {
		throw new Error();
	}

	// a name left the friend or ignore list
	static void entryRemoved(byte guard) {
		FriendEvents.friendsChanged(0);
	}
}
