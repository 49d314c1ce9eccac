/*
 * Holds two lists, a sorted flag and position and size counters; compareEntries orders two
 * ChatPlayerInfo objects through ChatPlayerComparator.compareInfo.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

class SortHelper {
	public List list = new ArrayList();

	public List pending = new ArrayList();

	public boolean sorted;

	public int pos;

	public int size;

	public static int compareEntries(ChatPlayerComparator comparator, Object a, Object b) {
	if (comparator == null) {
		comparator.compare(a, a);
	}
	// Both arguments must be ChatPlayerInfo, or the casts throw ClassCastException.
	return ChatPlayerComparator.compareInfo(comparator, (ChatPlayerInfo) a, (ChatPlayerInfo) b, -294211561);
}
}
