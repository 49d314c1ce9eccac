/*
 * A cache node that holds its value softly. The garbage collector may reclaim the value under
 * memory pressure, and getValue then returns null, which callers have to treat as a miss.
 */
package unnamed;

import java.lang.ref.SoftReference;

// Cache entry idle past the threshold: holds its value through a soft reference.
public class EntrySnapshot extends CacheNode {
	SoftReference value;

	public EntrySnapshot(Object value, int size) {
		this.value = new SoftReference(value);
		this.size = size;
	}

	@Override
	Object getValue() {
		return this.value.get();
	}

	@Override
	boolean isSoft() {
		return true;
	}
}
