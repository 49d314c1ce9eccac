/*
 * One shared cache sized 64, created when the class loads.
 */
package unnamed;

public class ConfigCaches {

	public static ResourceCache cache = new ResourceCache(64);
}
