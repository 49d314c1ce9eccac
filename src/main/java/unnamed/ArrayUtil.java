/*
 * A fixed-capacity int list: indices are appended at count and read back by position. reset and
 * clear only set count to 0 and leave the array contents in place. The instance getters, the
 * static size methods and the static append methods are each equivalent aliases.
 */
package unnamed;

// Ordered list of active entity indices of a world view (NPCs, world entities).
public class ArrayUtil {
	final int[] indices;
	int count;

	public ArrayUtil(int capacity) {
		this.indices = new int[capacity];
	}

	void reset(byte guard) {
		this.count = 0;
	}

	void clear(byte guard) {
		this.count = 0;
	}

	int get(int position, byte guard) {
		return this.indices[position];
	}

	int getAt(int position, byte guard) {
		return this.indices[position];
	}

	static int size(ArrayUtil list, int guard) {
		return list.count;
	}

	static int sizeOf(ArrayUtil list, int guard) {
		return list.count;
	}

	static int count(ArrayUtil list, int guard) {
		return list.count;
	}

	// Appends an index.
	static void add(ArrayUtil list, int index, int guard) {
		// There is no check against capacity, so appending to a full list throws
		// ArrayIndexOutOfBoundsException. get does not check against count, so positions at or
		// past count return stale values.
		list.indices[list.count++] = index;
	}

	static void removeAt(ArrayUtil list, int index, int guard) {
		add(list, index, guard);
	}

	static void resetEntry(ArrayUtil list, int index, int guard) {
		add(list, index, guard);
	}
}
