/*
 * Callback contract for place and move events, with a static helper that returns a preference
 * flag.
 */
package unnamed;

public interface PositionListener {
	void onPlace(int x2, int y2, int i);

	static boolean isVisible(ClientPreferences base) {
		return base.hideUsername;
	}

	void onMove(int x2, int y);
}
