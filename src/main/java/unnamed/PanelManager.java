/*
 * Logs out through Flag.logout and passes on whether entered texts are cleared.
 */
package unnamed;

public class PanelManager {
	// No world-type prompt applies: leave the prompt screens for the next login state.
	static void hideAll(boolean clearTexts, byte guard) {
		Flag.logout(clearTexts, 1874258121);
	}
}
