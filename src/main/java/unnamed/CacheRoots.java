/*
 * Static array of candidate parent paths; it is null until assigned.
 */
package unnamed;

// Parent directories searched for a cache folder.
public class CacheRoots {
	static String[] paths;
}
