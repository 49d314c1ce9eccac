/*
 * Names three value types by id and decodes one value of a chosen type from a buffer. All three
 * Keyed lookups return the type id. The id is kept scaled and multiplied back each time it is
 * used, and createPixelFrame only hands off to SpriteDecoder2.
 */
package unnamed;

// Base value types of script vars and db cells: PRIMARY int (0), SECONDARY long (1), TERTIARY
// string (2).
public class PixelFrameLoader implements Keyed {
	static final PixelFrameLoader PRIMARY = new PixelFrameLoader(0);
	static final PixelFrameLoader SECONDARY = new PixelFrameLoader(1);
	static final PixelFrameLoader TERTIARY = new PixelFrameLoader(2);
	final int typeId;

	PixelFrameLoader(int typeId) {
		this.typeId = typeId * -207542845;
	}

	// One value of this type from the buffer.
	Object decodeValue(Buffer buffer, int guard) {
		// Every id other than 0 or 1 reads a string, not only id 2.
		switch (typeId * -1356795157) {
			case 0:
				return buffer.readIntBE();
			case 1:
				return buffer.readLong(0);
			default:
				return buffer.readString(0);
		}
	}

	// Frame 0 of the sprite file in SpriteDecoder2's tables.
	static PixelFrame createPixelFrame(byte guard) {
		return SpriteDecoder2.buildPixelFrameA();
	}

	@Override
	public int key() {
		return typeId * -1356795157;
	}

	@Override
	public int hashOf(int seed) {
		return typeId * -1356795157;
	}

	@Override
	public int keyAlt() {
		return typeId * -1356795157;
	}
}
