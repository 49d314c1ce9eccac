/*
 * ao forwards the range sort of String keys and short values to SortUtils.sortStringShortPairs;
 * archive is a separate static slot.
 */
package unnamed;

public class StringShortSorter {
	static Archive archive;

	static void ao(String[] keys, short[] values, int lo, int hi, int guard) {
		SortUtils.sortStringShortPairs(keys, values, lo, hi);
	}
}
