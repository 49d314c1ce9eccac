/*
 * fallback only forwards clearTexts to Flag.logout.
 */
package unnamed;

public class LoginActions {
	// An unknown message type on the login box: leave it for the next login state.
	static void fallback(boolean clearTexts, byte guard) {
		Flag.logout(clearTexts, 1874258121);
	}
}
