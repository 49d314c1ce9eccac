/*
 * Holds a static VERSION value; constructing the class always throws Error.
 */
package unnamed;

public class ConstantsHolder {

    public static int VERSION;

    ConstantsHolder() throws Throwable {
        throw new Error();
    }

    static {
        VERSION = -1609867085;
    }

}
