/*
 * Small login-screen and social helpers: one builds the body-part slot table, one sets the three
 * message lines the login box shows, and one forwards a notice about an ignored player.
 */
package unnamed;

public class Dialogs {
	// Body-kit part 0..6 -> its index in the 12-slot equipment array (the last seven slots).
	static int[] slotMap;

	/**
	 * Part p maps to slot 5 + p, so part 0 lands in slot 5 and part 6 in slot 11.
	 */
	static void init(int guard) {
		int[] map = new int[7];
		for (int part = 0; part < map.length; part++) {
			map[part] = 5 + part;
		}
		slotMap = map;
	}

	// The three response lines of the login box.
	static void show(String line1, String line2, String line3, int guard) {
		GameState.messageLine1 = line1;
		GameState.messageLine2 = line2;
		GameState.messageLine3 = line3;
	}

	// The player must be removed from the ignore list before being added as a friend.
	static void notifyIgnoredPlayer(String name, int guard) {
		SocialManager.sendPrefixedMessage(name);
	}
}
