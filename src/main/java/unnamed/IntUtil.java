package unnamed;

public class IntUtil {
	// Smallest power of two >= n.
	static int ceilPow2(int n, int guard) {
		int p = 1;
		while (p < n) {
			p += p;
		}
		return p;
	}

	// Animated side strip of the login screen; its image data are not decoded here, so nothing is drawn.
	static void drawAnimated(Object source, int x, int cycle, int guard) {
	}
}
