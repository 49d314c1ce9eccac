/*
 * Names the four kinds of map-area element as shared constants, each holding its key byte and a
 * type index. fromKey returns all four in key order, so the array index equals the key: index 0
 * holds TILE and index 3 holds LINE. The three Keyed methods all answer with that key.
 */
package unnamed;

// Kind of a map-area element, picked by the key byte: tile, label, area or line.
public class WorldMapElementType implements Keyed {

	static final WorldMapElementType TILE = new WorldMapElementType(0, 0);

	static final WorldMapElementType LABEL = new WorldMapElementType(1, 1);

	static final WorldMapElementType AREA = new WorldMapElementType(2, 2);

	static final WorldMapElementType LINE = new WorldMapElementType(3, 3);

	// Stored multiplied by 427541995; read as typeIndex * -2040317245.
	final int typeIndex;

	final int key;

	WorldMapElementType(int typeIndex, int key) {
		this.typeIndex = typeIndex * 427541995;
		this.key = key;
	}

	static WorldMapElementType[] fromKey(int guard) {
		return new WorldMapElementType[] {TILE, LABEL, AREA, LINE};
	}

	@Override
	public int key() {
		return this.key;
	}

	@Override
	public int keyAlt() {
		return this.key;
	}

	@Override
	public int hashOf(int value) {
		return this.key;
	}
}
