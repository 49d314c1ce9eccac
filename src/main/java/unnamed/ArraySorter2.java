/*
 * Static helpers: a string sort that moves an index array along with its keys, and the first step
 * of a bucket walk over a HashTable.
 */
package unnamed;

public class ArraySorter2 {
	static int[] liveOffsets;
	static Object sharedBuffer;

	// Sorts keys ascending, permuting indices in step.
	static void sort(String[] keys, int[] indices, int guard) {
		SortUtils.sortStringIntPairs(keys, indices);
	}

	// Starts a walk over the table; HashTable.next continues it.
	static LinkedNode first(HashTable table) {
		// Rewinding the bucket cursor lets a new walk start at bucket 0 even after an earlier,
		// unfinished walk.
		table.iterBucket = 0;
		return HashTable.next(table);
	}
}
