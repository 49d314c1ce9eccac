/*
 * Evaluates a polynomial at one point.
 */
package unnamed;

public class PolynomialUtil {
	// Sum of c[k] * x^k for k = 0..degree (Horner's rule).
	static float evaluate(float[] c, int degree, float x, byte guard) {
		// For example, c = {1, 2, 3} with degree 2 and x 2 gives (3*2 + 2)*2 + 1 = 17.
		float value = c[degree];
		for (int k = degree - 1; k >= 0; --k) {
			value = value * x + c[k];
		}
		return value;
	}
}
