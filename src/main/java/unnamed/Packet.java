/*
 * Pairs two static login-prompt steps with a per-instance read position; reset only sets the
 * focused field back to 0.
 */
package unnamed;

// Login prompt steps (statics) and, as an instance, a read position.
public class Packet {
	int position;

	// Sent after a world-type prompt was put on the login box; the code shows no further work.
	static void send(byte guard) {
	}

	// After a login state change the focus goes back to the first field.
	static void reset(byte guard) {
		GameState.focusedField = 0;
	}
}
