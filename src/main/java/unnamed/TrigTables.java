/*
 * Fills the cosine table once, when the class is first loaded.
 */
package unnamed;

public class TrigTables {
	// cos(i * 2pi / 2048) * 65536.
	static int[] cosine = new int[2048];

	static {
		for (int i = 0; i < 2048; i++) {
			cosine[i] = (int) (65536.0D * Math.cos(i * 0.0030679615D));
		}
	}
}
