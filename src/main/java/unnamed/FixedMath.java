/*
 * Example: 1.5 (98304) times 2.0 (131072) gives 196608, which is 3.0. Widening to long keeps the
 * intermediate product from overflowing.
 */
package unnamed;

public class FixedMath {

	FixedMath() throws Throwable {
		throw new Error();
	}

	// product of two 16.16 fixed-point values
	static int multiply(int a, int b, int guard) {
		return (int) ((long) a * b >> 16);
	}
}
