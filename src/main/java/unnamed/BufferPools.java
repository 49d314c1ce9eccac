/*
 * Bucket arrays, indexed in step with BucketSizes.sizes and BucketCounts.counts.
 */
package unnamed;

public class BufferPools {
	// Pooled arrays per custom bucket of ByteArrayPool.
	static byte[][][] pools;
	static Object pool;
}
