/*
 * Defines two shared authentication scheme instances, each holding the label given to its
 * constructor, which getName returns unchanged. Both instances are created once in the static
 * initializer when the class is loaded.
 */
package unnamed;

public class AuthScheme {

    static final AuthScheme BASIC;

    static final AuthScheme BEARER;

    final String name;

    static int[] lookupTable;

    static boolean initialized;

    public static final int TOKEN_FLAG_C = 5;
    public static final int TOKEN_FLAG_A = 33;
    public static final int TOKEN_FLAG_B = 49;

    static {
        BASIC = new AuthScheme("Basic");
        BEARER = new AuthScheme("Bearer");
    }

    String getName(byte guard) {
        try {
            return this.name;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("sf.ao(").append(')').toString());
        }
    }

    AuthScheme(String name) {
        this.name = name;
    }
}
