/*
 * Packs scene coordinates and object data into one long tag. Each part is masked to its width
 * before shifting, so an out-of-range value cannot spill into its neighbours.
 */
package unnamed;

// 64-bit scene tags: x, y (7 bits each), type (2), kind (3), flag (1), id from bit 20 (see
// Maths.unpackId) and the world view id from bit 52.
public class EntityTag {
	static long calculate(int x, int y, int type, int kind, boolean flag, int id, int worldId, byte guard) {
		// Example: x 5, y 3, type 2, kind 1 gives 5 + (3<<7) + (2<<14) + (1<<16) = 5 + 384 + 32768
		// + 65536 = 98693.
		long tag = (long) (x & 127) | (long) (y & 127) << 7 | (long) (type & 3) << 14 | (long) (kind & 7) << 16;
		if (flag) {
			tag |= 1L << 19;
		}
		// The id is masked to 32 unsigned bits so a negative id cannot sign-extend into the world
		// bits; bits 20..51 hold the id and 52..63 hold the worldId.
		return tag | ((long) id & 0xffffffffL) << 20 | ((long) worldId & 0xfffL) << 52;
	}
}
