/*
 * Holds one shared ResourceCache, created at class load with argument 64.
 */
package unnamed;

public class TableCaches {

	public static ResourceCache cache = new ResourceCache(64);
}
