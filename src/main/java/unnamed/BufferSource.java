/*
 * Hands out byte arrays, reusing pooled ones from ByteArrayPool's custom buckets under its lock,
 * and reads bit fields from widget flag words.
 */
package unnamed;

public class BufferSource {
	static String inputText;
	static String code;

	// A pooled array from a custom bucket (a larger one when large is set), else a new one.
	static byte[] acquire(int length, boolean large, short guard) {
		synchronized (ByteArrayPool.lock) {
			if (BufferPools.pools != null) {
				for (int i = 0; i < BucketSizes.sizes.length; i++) {
					// The first bucket in order that has a free array wins. Its size must equal
					// length, or, with large set, exceed it; with sizes {100, 5000}, length 200
					// and large set, a 5000-byte array is returned.
					if ((length == BucketSizes.sizes[i] || length < BucketSizes.sizes[i] && large) && BucketCounts.counts[i] > 0) {
						byte[] buffer = BufferPools.pools[i][--BucketCounts.counts[i]];
						// The slot is cleared so the pool no longer holds the array it hands out.
						BufferPools.pools[i][BucketCounts.counts[i]] = null;
						return buffer;
					}
				}
			}
		}
		return new byte[length];
	}

	static byte[] fetchBytes(int length, boolean large, short guard) {
		return acquire(length, large, guard);
	}

	// Bit 0 of a widget flag word (0: the widget has none).
	static int count(int widgetFlags, byte guard) {
		return widgetFlags & 1;
	}

	// Spell target-mask bits of a widget flag word.
	static int getTargetMask(int widgetFlags, byte guard) {
		// Bits 11..16; for example, flags 0x1F800 give 63.
		return widgetFlags >> 11 & 63;
	}
}
