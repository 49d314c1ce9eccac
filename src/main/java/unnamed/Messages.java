/*
 * Holds shared message text; its constructor always throws an Error when called.
 */
package unnamed;

public class Messages {

	// put before the name in "player not found" messages
	static String notFoundPrefix = "Unable to find ";

	Messages() throws Throwable {
		throw new Error();
	}
}
