/*
 * The static methods multiply a state by a fixed constant and store it into GameState or client
 * fields. An instance carries one index, which getIndex returns.
 */
package unnamed;

// Game/login state steps (statics); as an instance, a column index into the track tables.
public class Slot {
	static int counter;
	int index;

	// Shows login screen state s (1 = the confirm box) with the message texts the caller set.
	static void activate(int state, byte guard) {
		GameState.screenState = state * 1642236155;
	}

	/**
	 * Same pattern as activate, but it writes client.gameState; guard is not used.
	 */
	static void setGameState(int state, byte guard) {
		client.gameState = state * -1039221463;
	}

	// The code shows no work for it.
	static void refresh(byte guard) {
	}

	int getIndex(int guard) {
		return index;
	}
}
