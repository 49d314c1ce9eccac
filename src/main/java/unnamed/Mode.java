/*
 * Two fixed instances hold 1 and 3, each stored multiplied by a constant.
 */
package unnamed;

public class Mode {

    static final Mode TYPE_ONE;
    static final Mode TYPE_THREE;
    final int value;

    static {
        TYPE_ONE = new Mode(1);
        TYPE_THREE = new Mode(3);
    }

    Mode(int value) {
        this.value = value * -1950334401;
    }
}
