/*
 * Holds one reply body string, set once in the constructor and returned by getBody.
 */
package unnamed;

/**
 * The reply of a REST request: its body text (or the error message when it failed).
 */
public class ChatHandler {

	final String body;

	public ChatHandler(String body) {
		this.body = body;
	}

	public String getBody() {
		return body;
	}
}
