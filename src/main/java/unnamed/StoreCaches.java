/*
 * Holds one shared ResourceCache, built with the argument 64 when the class loads.
 */
package unnamed;

public class StoreCaches {

	public static ResourceCache cache = new ResourceCache(64);
}
