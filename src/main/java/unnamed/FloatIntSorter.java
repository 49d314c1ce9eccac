/*
 * Static forwards: one sorts a float-keyed range with its int values carried along, and one
 * decodes script bytes into a ClientScript.
 */
package unnamed;

public class FloatIntSorter {
	static int counter;

	// Quicksort of keys[lo..hi] ascending, values carried along.
	static void aq(float[] keys, int[] values, int lo, int hi, int guard) {
		SortUtils.sortFloatIntRange(keys, values, lo, hi);
	}

	static ClientScript decode(byte[] data, int guard) {
		return ClientScript.decodeScriptBytes(data);
	}
}
