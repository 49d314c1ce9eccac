/*
 * Four shared static ResourceCache instances, with capacities 64, 50, 20 and 20.
 */
package unnamed;

// Four caches of one definition type, emptied in SceneUtil.shutdownCaches.
public class DefinitionCaches {

	public static ResourceCache primaryCache = new ResourceCache(64);

	public static ResourceCache secondaryCache = new ResourceCache(50);

	public static ResourceCache tertiaryCache = new ResourceCache(20);

	public static ResourceCache quaternaryCache = new ResourceCache(20);
}
