/*
 * Holds a shared cache created with size 64, and adds one fixed-wording chat notice that includes
 * the given name.
 */
package unnamed;

public class PrivateChat {

	static ResourceCache cache = new ResourceCache(64);

	PrivateChat() throws Throwable {
		throw new Error();
	}

	// asked to ignore a name that is on the friend list
	static void notifyAlreadyFriend(String name, byte guard) {
		DrawTarget.addMessage("Please remove " + name + " from your friend list first", 0);
	}
}
