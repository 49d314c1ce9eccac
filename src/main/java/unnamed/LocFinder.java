/*
 * Finds, among a script runner's entries, the first area whose reported version equals a requested
 * value.
 */
package unnamed;

import java.util.Iterator;

public class LocFinder {
	int x;
	int y;
	int z;

	/**
	 * Returns null if nothing matches; with duplicates, the map's iteration order decides.
	 */
	public static WorldMapArea2 findLocByIndex(ScriptRunner scriptRunner, int version) {
		Iterator iterator = scriptRunner.entries.values().iterator();
		WorldMapArea2 area;
		do {
			if (!iterator.hasNext()) {
				return null;
			}
			area = (WorldMapArea2) iterator.next();
		} while (area.getVersion((byte) 16) != version);

		return area;
	}

	LocFinder() {
	}
}
