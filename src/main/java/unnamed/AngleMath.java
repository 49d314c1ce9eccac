/*
 * Converts a client angle to radians: 512 gives π/2, and 2048 wraps to 0 through the mask.
 */
package unnamed;

// Client angles have 2048 units per turn.
public class AngleMath {
	static float toRadians(int orientation, byte guard) {
		return (float) ((double) (orientation & 2047) * Math.PI / 1024.0D);
	}
}
