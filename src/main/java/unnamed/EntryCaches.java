/*
 * A single shared ResourceCache with capacity 64.
 */
package unnamed;

public class EntryCaches {

	public static ResourceCache cache = new ResourceCache(64);
}
