/*
 * A single static slot holding the last stored array, or null.
 */
package unnamed;

// Cached copy of WorldMapLabelElement.liveData (ClientStateSnapshot).
public class DataStore {
	static byte[][] cachedData;
}
