/*
 * Three shared caches sized 64, 50 and 20, each created once when the class loads.
 */
package unnamed;

// The three caches of one definition type, emptied by ResourceIndex.registerHandlers.
public class ColorMath {

	public static ResourceCache firstCache = new ResourceCache(64);

	public static ResourceCache secondCache = new ResourceCache(50);

	public static ResourceCache thirdCache = new ResourceCache(20);
}
