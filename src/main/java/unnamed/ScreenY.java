/*
 * Holds item selection state, plus setState, which forwards a game state to Slot.
 */
package unnamed;

public class ScreenY {
	// Widget id of the item selected for "use".
	static int selectedItemWidget;

	static void setState(int state, int guard) {
		Slot.setGameState(state, (byte) 0);
	}
}
