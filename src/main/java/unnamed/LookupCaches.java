/*
 * One static ResourceCache built with the argument 64.
 */
package unnamed;

public class LookupCaches {
	static ResourceCache cache = new ResourceCache(64);
}
