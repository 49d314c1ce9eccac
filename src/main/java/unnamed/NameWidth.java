/*
 * Reads the login username from GameState and returns an empty string in place of null.
 */
package unnamed;

public class NameWidth {
	// The name being typed on the login box.
	static String currentInput(int guard) {
		return GameState.username == null ? "" : GameState.username;
	}
}
