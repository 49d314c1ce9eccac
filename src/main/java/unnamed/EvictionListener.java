/*
 * A callback given each value as it leaves a cache.
 */
package unnamed;

public interface EvictionListener {
	void onEvict(Object value);
}
