/*
 * Three fixed anchor constants, each carrying its index as the key for every Keyed lookup: key,
 * keyAlt and hashOf all return it, whatever value is passed.
 */
package unnamed;

// Horizontal anchor of a map icon: 0 left edge at the origin, 1 centred, 2 right edge at the
// origin. key() is the byte that map icon data uses to pick one.
public class IconType implements Keyed {

	static final IconType LEFT = new IconType(0, 0);

	static final IconType DEFAULT = new IconType(1, 1);

	static final IconType RIGHT = new IconType(2, 2);

	// Stored multiplied by 1501940891; read as horizontal * 103233939.
	final int horizontal;

	final int index;

	IconType(int horizontal, int index) {
		this.horizontal = horizontal * 1501940891;
		this.index = index;
	}

	@Override
	public int key() {
		return this.index;
	}

	@Override
	public int keyAlt() {
		return this.index;
	}

	@Override
	public int hashOf(int value) {
		return this.index;
	}
}
