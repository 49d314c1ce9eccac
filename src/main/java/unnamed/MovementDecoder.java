/*
 * Reads a movement record into a Position by handing the buffer to QuadDecoder.decodeFirst; the
 * guard is ignored.
 */
package unnamed;

public class MovementDecoder {
	// A new world entity's movement: one flag byte and up to four width-coded values.
	static void readMovement(Buffer buf, Position target, int guard) {
		QuadDecoder.decodeFirst(buf, target);
	}
}
