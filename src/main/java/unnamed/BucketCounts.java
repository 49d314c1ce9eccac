/*
 * Holds the pooled-array counts that BufferSource.acquire decrements when it takes an array.
 */
package unnamed;

public class BucketCounts {
	// Arrays currently pooled per custom bucket of ByteArrayPool.
	static int[] counts;
	static byte[][] liveShapes;
}
