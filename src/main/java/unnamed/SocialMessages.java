/*
 * A static-only class; notifyCannotAddSelf posts a fixed text through DrawTarget.addMessage.
 */
package unnamed;

public class SocialMessages {

	SocialMessages() throws Throwable {
		throw new Error();
	}

	static void notifyCannotAddSelf(byte guard) {
		DrawTarget.addMessage("You can't add yourself to your own friend list", 0);
	}
}
