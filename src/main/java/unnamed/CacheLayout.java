/*
 * Static count of cache index files, kept in a multiplied form.
 */
package unnamed;

public class CacheLayout {
	// number of cache index files, written * -708695179 and read * -1474622243
	static int indexCount;
}
