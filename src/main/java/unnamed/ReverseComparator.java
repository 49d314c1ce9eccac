/*
 * Orders NameableItem objects by their compareNames result, with a flag that chooses which operand
 * compares itself against the other. All equality methods fall back to Object identity.
 */
package unnamed;

import java.util.Comparator;

public class ReverseComparator implements Comparator {
    final boolean reversed;

    @Override
    public boolean equals(Object other) {
        try {
            return super.equals(other);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "wg.equals(" + ')');
        }
    }

    /**
     * When reversed is true, first compares itself to second; otherwise the operands swap, which
     * inverts the order. A check other than 3 throws, but only on the reversed path.
     */
    int compareKeys(NameableItem first, NameableItem second, byte check) {
        try {
            int result;
            if (this.reversed) {
                if (check != 3) {
                    throw new IllegalStateException();
                }

                result = first.compareNames(second, 1760667752);
            } else {
                result = second.compareNames(first, 1854490155);
            }

            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "wg.ao(" + ')');
        }
    }

    public ReverseComparator(boolean reversed) {
        this.reversed = reversed;
    }

    public boolean isSameRef(Object other) {
        return super.equals(other);
    }

    public int compareItems(Object first, Object second) {
        return this.compareKeys((NameableItem) first, (NameableItem) second, (byte) 3);
    }

    /**
     * Casts both arguments, so a non-NameableItem throws ClassCastException, and that is wrapped
     * like any other runtime failure; compareItems does the same without wrapping.
     */
    @Override
    public int compare(Object first, Object second) {
        try {
            return this.compareKeys((NameableItem) first, (NameableItem) second, (byte) 3);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "wg.compare(" + ')');
        }
    }

    public boolean matchesRef(Object other) {
        return super.equals(other);
    }

}
