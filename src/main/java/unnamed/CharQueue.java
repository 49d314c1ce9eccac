/*
 * Holds typed chars in a 128-slot ring with head and tail indices; handleKey marks key codes
 * 0..111 as held and ignores other codes.
 */
package unnamed;

// Keyboard state: a ring of typed chars (one slot kept free) and the held keys.
public class CharQueue {
	int[] chars = new int[128];
	char[] flags = new char[128];
	int head;
	int tail;
	boolean[] pressedKeys = new boolean[112];

	void handleKey(int code) {
		if (code >= 0 && code < 112) {
			pressedKeys[code] = true;
		}
	}
}
