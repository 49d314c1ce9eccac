/*
 * Orders NameableItem objects by the name object each returns from getPrimaryNameObj, comparing
 * those with compareWith. The ascending flag set at construction decides which item is the
 * receiver, so false flips the order. compare is the Comparator entry point, and it and
 * compareElements rethrow any RuntimeException through ErrorWrapper.wrap, tagged with the method
 * name. compareDirect, compareReversed and the static compareWithOrder run the same comparison
 * without that wrapping.
 */
package unnamed;

import java.util.Comparator;

public class ElementComparator implements Comparator {

    /**
     * Fixed at construction; when false, every comparison swaps its two operands, which reverses
     * the resulting order.
     */
    final boolean ascending;

    public ElementComparator(boolean ascending) {
        this.ascending = ascending;
    }

    int compareElements(NameableItem a, NameableItem b, int unused) {
        try {
            return ascending ? a.getPrimaryNameObj((byte) -104).compareWith
                    (b.getPrimaryNameObj((byte) -80), (byte) 4) :
                    b.getPrimaryNameObj((byte) -64).compareWith(a.getPrimaryNameObj
                            ((byte) -64), (byte) 4);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("wj.ao(").append(')').toString());
        }
    }

    public int compareObjects(Object a, Object b) {
        return compareElements((NameableItem) a, (NameableItem) b, -2040921756);
    }

    public boolean isSameInstance(Object other) {
        return super.equals(other);
    }

    @Override
    public int compare(Object a, Object b) {
        try {
            // Both arguments are cast, so an argument that is not a NameableItem raises
            // ClassCastException, which is then wrapped like any other RuntimeException.
            return compareElements((NameableItem) a, (NameableItem) b, -1715899096);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("wj.compare(").append(')').toString());
        }
    }

    @Override
    public boolean equals(Object other) {
        try {
            return super.equals(other);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("wj.equals(").append(')').toString());
        }
    }

    /**
     * Static form of the same comparison that takes the direction from the given comparator's
     * flag; a null comparator fails on that field read.
     */
    public static int compareWithOrder(ElementComparator comparator, NameableItem a, NameableItem b) {
        return comparator.ascending ? a.getPrimaryNameObj((byte) 0).compareWith(b.getPrimaryNameObj((byte) -4), (byte) 4) : b.getPrimaryNameObj((byte) -38).compareWith(a.getPrimaryNameObj((byte) -1), (byte) 4);
    }

    public boolean isSameObject(Object other) {
        return super.equals(other);
    }

    int compareDirect(NameableItem a, NameableItem b) {
        return ascending ? a.getPrimaryNameObj((byte) -58).compareWith
                (b.getPrimaryNameObj((byte) -96), (byte) 4) :
                b.getPrimaryNameObj((byte) -42).compareWith(a.getPrimaryNameObj
                        ((byte) -77), (byte) 4);
    }

    /**
     * Yields the same ordering as compareDirect: the ascending flag, not the choice of method,
     * decides the direction.
     */
    int compareReversed(NameableItem a, NameableItem b) {
        return ascending ? a.getPrimaryNameObj((byte) -49).compareWith
                (b.getPrimaryNameObj((byte) -122), (byte) 4) :
                b.getPrimaryNameObj((byte) -69).compareWith(a.getPrimaryNameObj
                        ((byte) -98), (byte) 4);
    }

}
