/*
 * Pairs a map-function id with its world position; the constructor keeps only those two arguments.
 */
package unnamed;

// One element of the world-map index: the map-function id placed at a world position.
public class IndexEntry {

	final int id;

	final PositionState region;

	IndexEntry(Object unusedA, PositionState region, int id, Object unusedB) {
		this.region = region;
		this.id = id;
	}

	// First step of Scene.resetSessionState; this class keeps no session state to reset.
	static void clearAll(int guard) {
	}
}
