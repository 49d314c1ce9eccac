/*
 * Static array of candidate folder names; it is null until assigned.
 */
package unnamed;

// Cache folder names searched under each CacheRoots path.
public class CacheFolders {
	static String[] names;
}
