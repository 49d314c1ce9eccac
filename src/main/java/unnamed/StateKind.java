/*
 * Defines six fixed state constants, each with an order and a code stored through multipliers, and
 * exposes the code as a key through the Keyed interface. The state tests compare references
 * against the constants. A static helper updates a TextEditor's view size and scroll.
 */
package unnamed;

public class StateKind implements Keyed {
    /**
     * Constructor arguments are (order, code), so DEFAULT has order 5 and code 0.
     */
    public static final StateKind DEFAULT = new StateKind(5, 0);
    public static final StateKind ACTIVE = new StateKind(3, 2);
    final static StateKind PAUSED = new StateKind(4, 6);
    final static StateKind CLOSED = new StateKind(0, 7);
    final static StateKind LOCKED = new StateKind(2, 5);
    final static StateKind HIDDEN = new StateKind(1, 8);
    final int code;
    final int order;

    @Override
    public int hashOf(int check) {
        try {
            return -1665606373 * this.code;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "wb.ao(" + ')');
        }
    }

    /**
     * These are reference comparisons: a separately built StateKind holding ACTIVE's values does
     * not count as ACTIVE.
     */
    public boolean isActive() {
        return this == ACTIVE;
    }

    /**
     * Reports whether the view size differs from the stored one, stores the new size, then calls
     * setScroll with the current scroll. The non-short-circuit | makes setScroll run even when the
     * size has already changed, and its result is ORed in.
     */
    public static boolean updateBounds(TextEditor editor, int width, int height) {
        boolean changed = (editor.viewWidth * -1070716707 != width) || (editor.viewHeight * -1992134023 != height);
        editor.viewWidth = -1053429899 * width;
        editor.viewHeight = height * -770353207;
        return changed | editor.setScroll(editor.scrollX * -55221445, -196577819 * editor.scrollY, 838643044);
    }


    @Override
    public int keyAlt() {
        // Uses a different multiplier from key and hashOf.
        return 794408420 * this.code;
    }

    StateKind(int order, int code) {
        this.order = order * 339517223;
        this.code = -2037172973 * code;
    }

    public boolean isActiveAlt() {
        return this == ACTIVE;
    }

    public static boolean isActiveState(StateKind state, byte check) {
        if (state == null) {
            state.isDefaultState(check);
        }

        try {
            boolean result;
            // For ACTIVE, a check of 6 or less throws and the wrapped exception propagates; any
            // other state returns false whatever the check.
            if (state == ACTIVE) {
                if (check <= 6) {
                    throw new IllegalStateException();
                }

                result = true;
            } else {
                result = false;
            }

            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "wb.af(" + ')');
        }
    }

    public boolean isActiveFlag() {
        return this == ACTIVE;
    }

    @Override
    public int key() {
        return -1665606373 * this.code;
    }

    public boolean isDefaultState(byte check) {
        try {
            boolean result;
            if (this == DEFAULT) {
                if (check <= 6) {
                    throw new IllegalStateException();
                }

                result = true;
            } else {
                result = false;
            }

            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "wb.af(" + ')');
        }
    }

}
