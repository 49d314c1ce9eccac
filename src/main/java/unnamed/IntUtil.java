/*
 * Small helpers for power-of-two sizing and login-screen drawing.
 */
package unnamed;

public class IntUtil {
	// Smallest power of two >= n.
	static int ceilPow2(int n, int guard) {
		// Doubles from 1; e.g. n=100 gives 128, and any n <= 1 returns 1.
		int p = 1;
		while (p < n) {
			p += p;
		}
		return p;
	}

	// Side strip of the login screen (AnimationData.source), drawn from the top at x; none while unset.
	static void drawAnimated(Object source, int x, int cycle, int guard) {
		if (source != null) {
			PixelFrame.drawAt((PixelFrame) source, x, 0);
		}
	}
}
