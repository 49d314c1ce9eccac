/*
 * Orders entries by their decoded eviction score, so the smallest score sorts first.
 */
package unnamed;

// ExpiringLruCache entry; ordered by eviction score in the eviction queue.
public class KeyComparable implements Comparable {
	Object key;
	Object value;
	// access time in ms, stored * 938625101483129873L, read * -7865337586049764111L
	long lastAccessTime;
	// read * 8271674875368957217L: access count (policy 0) or access time (policy 1)
	long evictionScore;

	KeyComparable(Object value, Object key) {
		this.value = value;
		this.key = key;
	}

	static int compareKeys(KeyComparable a, KeyComparable b, int guard) {
		// Long.compare cannot overflow, as a subtraction of two far-apart scores could, so the
		// sign is always right.
		return Long.compare(a.evictionScore * 8271674875368957217L, b.evictionScore * 8271674875368957217L);
	}

	int validateKey(Object other) {
		return compareKeys(this, (KeyComparable) other, 0);
	}

	@Override
	public int compareTo(Object other) {
		return compareKeys(this, (KeyComparable) other, 0);
	}
}
