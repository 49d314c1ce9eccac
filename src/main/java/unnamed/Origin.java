/*
 * Static holder for the scene's base y and a resource cache.
 */
package unnamed;

// Base y of the scene (read * 2078068305), and a resource cache of the same original class.
public class Origin {
	static int originY;
	static ResourceCache cache = new ResourceCache(64);
}
