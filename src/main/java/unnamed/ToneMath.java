/*
 * Fills a cosine table once, and the constructor always throws, so the class is only used
 * statically.
 */
package unnamed;

public class ToneMath {

	// one cosine period over 2048 entries, scaled by 65536
	static final int[] gains = new int[2048];

	static {
		for (int i = 0; i < 2048; i++) {
			gains[i] = (int) (65536.0 * Math.cos(i * Math.PI * 2.0 / 2048.0));
		}
	}

	ToneMath() throws Throwable {
		throw new Error();
	}

	// the gain for a table index (wraps every 2048)
	static int lookup(int index, int guard) {
		// Example: index -1 wraps to entry 2047.
		return gains[index & 2047];
	}
}
