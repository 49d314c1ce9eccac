/*
 * ae is a recursive quicksort that keeps values parallel to keys and uses the middle element as
 * the pivot. findScene checks for null before asking ActorBase.
 */
package unnamed;

// Statics: the String/int pair quicksort, the world view of a player, and a cached-set slot of
// ClientStateSnapshot.
public class StringIntSorter {
	static int[][] cachedHeights;

	// Sorts keys[lo..hi] ascending, moving values along; null keys sort last.
	static void ae(String[] keys, int[] values, int lo, int hi, int guard) {
		if (lo < hi) {
			// The middle pair is swapped to hi to act as the pivot, then placed at store once
			// partitioning ends.
			int mid = (lo + hi) / 2;
			int store = lo;
			String pivot = keys[mid];
			keys[mid] = keys[hi];
			keys[hi] = pivot;
			int pivotValue = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotValue;
			// A null pivot moves every element to its left. With a non-null pivot, a null key
			// always stays on the right, which is how nulls end up last.
			for (int i = lo; i < hi; ++i) {
				// Equal keys alternate sides by index parity, which keeps runs of them balanced.
				if (pivot == null || keys[i] != null && keys[i].compareTo(pivot) < (i & 1)) {
					String key = keys[i];
					keys[i] = keys[store];
					keys[store] = key;
					int value = values[i];
					values[i] = values[store];
					values[store++] = value;
				}
			}
			keys[hi] = keys[store];
			keys[store] = pivot;
			values[hi] = values[store];
			values[store] = pivotValue;
			// The pivot at store is already in its final place, so both recursions leave it out;
			// the recursion stops when lo >= hi.
			ae(keys, values, lo, store - 1, guard);
			ae(keys, values, store + 1, hi, guard);
		}
	}

	// The world view the player is in, or null.
	static Scene findScene(Location player, byte guard) {
		return player == null ? null : ActorBase.sceneOf(player, guard);
	}
}
