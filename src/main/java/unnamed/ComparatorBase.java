/*
 * Comparators form a singly linked chain through next. addNextComparator walks to the tail and
 * attaches there, and compareTie defers to the next link, which may defer again, until one link
 * decides or the chain ends with 0. compareDefault and compareFallback are both plain tie-breaks.
 */
package unnamed;

import java.util.Comparator;

/**
 * A comparator for name entries that hands ties to the next comparator of its chain.
 */
public abstract class ComparatorBase implements Comparator {

	Comparator next;

	// appends c at the end of the chain
	final void addNextComparator(Comparator c, int guard) {
		if (next == null) {
			next = c;
		} else if (next instanceof ComparatorBase) {
			((ComparatorBase) next).addNextComparator(c, guard);
		}
	}

	// the next comparator's order, or 0 at the end of the chain
	protected final int compareTie(NameableItem a, NameableItem b, byte guard) {
		return next == null ? 0 : next.compare(a, b);
	}

	protected final int compareDefault(NameableItem a, NameableItem b, byte guard) {
		return compareTie(a, b, guard);
	}

	protected final int compareFallback(NameableItem a, NameableItem b, byte guard) {
		return compareTie(a, b, guard);
	}
}
