package unnamed;

// Eviction policy of ExpiringLruCache: type 0 scores by use count, type 1 by last access time.
public class CacheConfig2 {
	static CacheConfig2 DEFAULT = new CacheConfig2(1);

	int type;

	CacheConfig2(int type) {
		this.type = type * -1698692449;
	}
}
