/*
 * A static-only table built once in the class initialiser; the constructor always throws.
 */
package unnamed;

public class WaveTable {

	// one sine period over 2048 entries, scaled by 65536
	static int[] samples = new int[2048];

	static {
		for (int i = 0; i < 2048; i++) {
			// Entry 512 is 65536 and entry 1024 is about 0; the int cast truncates toward zero.
			samples[i] = (int) (65536.0 * Math.sin(i * Math.PI * 2.0 / 2048.0));
		}
	}

	WaveTable() throws Throwable {
		throw new Error();
	}
}
