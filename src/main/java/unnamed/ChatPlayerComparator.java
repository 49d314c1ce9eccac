/*
 * compare casts both arguments to ChatPlayerInfo and compares their primary names, negating the
 * result for descending order; ties go to compareFallback.
 */
package unnamed;

/**
 * Orders friend and clan entries by name, ascending or descending; equal names go to the next
 * comparator.
 */
public class ChatPlayerComparator extends ComparatorBase {

	final boolean ascending;

	ChatPlayerComparator(boolean ascending) {
		this.ascending = ascending;
	}

	static int compareInfo(ChatPlayerComparator comparator, ChatPlayerInfo a, ChatPlayerInfo b, int guard) {
		int order = a.getPrimaryNameRef().compareWith(b.getPrimaryNameRef(), (byte) 0);
		if (order != 0) {
			// When descending, a name order of 3 becomes -3; fallback results are never negated.
			return comparator.ascending ? order : -order;
		}
		return comparator.compareFallback(a, b, (byte) -1);
	}

	@Override
	public int compare(Object a, Object b) {
		return compareInfo(this, (ChatPlayerInfo) a, (ChatPlayerInfo) b, 0);
	}
}
