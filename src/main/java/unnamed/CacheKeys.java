/*
 * One shared ResourceCache, built with 64 when the class loads.
 */
package unnamed;

// Definition cache emptied by CurveLoadTask.resetState.
public class CacheKeys {

	public static ResourceCache primary = new ResourceCache(64);
}
