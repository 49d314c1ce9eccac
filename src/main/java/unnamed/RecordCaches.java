/*
 * Holds one shared ResourceCache, created with the argument 64 when the class loads.
 */
package unnamed;

public class RecordCaches {
	static ResourceCache cache = new ResourceCache(64);
}
