/*
 * The DEFAULT policy uses type 1. The type is stored multiplied by a constant, and readers decode
 * it.
 */
package unnamed;

// Eviction policy of ExpiringLruCache: type 0 scores by use count, type 1 by last access time.
public class EvictionPolicy {
	static EvictionPolicy DEFAULT = new EvictionPolicy(1);

	int type;

	EvictionPolicy(int type) {
		this.type = type * -1698692449;
	}
}
