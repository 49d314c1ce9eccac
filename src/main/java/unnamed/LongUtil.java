/*
 * createMask(5) is 31; because Java shifts wrap mod 32, createMask(32) is 0.
 */
package unnamed;

public class LongUtil {
	// Low mask of the given number of bits.
	static int createMask(int bits, byte guard) {
		return (1 << bits) - 1;
	}
}
