/*
 * A single static byte[][] slot; null until something assigns it.
 */
package unnamed;

// Cached copy of BucketCounts.liveShapes (ClientStateSnapshot).
public class ShapeStore {
	static byte[][] cachedShapes;
}
