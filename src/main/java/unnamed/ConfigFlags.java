/*
 * Casts both entries to KeyComparable and compares their decoded access times with Long.compare,
 * which avoids the overflow that subtracting longs could cause.
 */
package unnamed;

import java.util.Comparator;

// Orders the entries of an ExpiringLruCache by last access time, oldest first.
public class ConfigFlags implements Comparator {
	final ExpiringLruCache owner;

	ConfigFlags(ExpiringLruCache owner) {
		this.owner = owner;
	}

	@Override
	public int compare(Object a, Object b) {
		return Long.compare(((KeyComparable) a).lastAccessTime * -7865337586049764111L, ((KeyComparable) b).lastAccessTime * -7865337586049764111L);
	}
}
