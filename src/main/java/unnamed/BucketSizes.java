/*
 * Holds the bucket sizes that BufferSource.acquire compares requested lengths against, index by
 * index.
 */
package unnamed;

public class BucketSizes {
	// Array sizes of ByteArrayPool's custom buckets.
	static int[] sizes;
}
