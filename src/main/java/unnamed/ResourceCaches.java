/*
 * Holds one shared ResourceCache2 in a static field, which is not set here.
 */
package unnamed;

public class ResourceCaches {
	static ResourceCache2 resourceCache;
}
