/*
 * Fills both 2048-entry tables once at class load; the int cast truncates toward zero, so entries
 * stay within -65536..65536.
 */
package unnamed;

// Sine and cosine of i * 2pi / 2048, scaled by 65536.
public class CrcTable {
	static final int[] table = new int[2048];
	static final int[] cosineTable = new int[2048];

	static {
		for (int i = 0; i < 2048; ++i) {
			table[i] = (int) (65536.0D * Math.sin((double) i * 0.0030679615D));
			cosineTable[i] = (int) (65536.0D * Math.cos((double) i * 0.0030679615D));
		}
	}
}
