/*
 * Holds five integer constants; the constructor always throws an Error, so no instance can be
 * made.
 */
package unnamed;

public class Constants {

	public static final int FLAG_230 = 230;
	public static final int FLAG_1 = 1;
	public static final int FLAG_98 = 98;
	public static final int FLAG_16 = 16;
	static final int FLAG_71 = 71;

	Constants() throws Throwable {
		throw new Error();
	}
}
