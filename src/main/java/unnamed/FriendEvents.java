/*
 * A static change counter that friendsChanged increments; the constructor always throws, so the
 * class cannot be instantiated.
 */
package unnamed;

public class FriendEvents {

	// counts changes to the friend and ignore lists; interfaces showing them redraw when it moves
	static int changeCount;

	FriendEvents() throws Throwable {
		throw new Error();
	}

	static void friendsChanged(int guard) {
		changeCount++;
	}
}
