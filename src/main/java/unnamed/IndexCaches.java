/*
 * Holds one shared ResourceCache, constructed with 64.
 */
package unnamed;

public class IndexCaches {
	static ResourceCache cache = new ResourceCache(64);
}
