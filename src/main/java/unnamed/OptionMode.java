/*
 * Four fixed attack-option modes keyed by index 0 to 3. Every Keyed method returns the index, so
 * key, alternate key and hash lookups agree.
 */
package unnamed;

// Attack-option modes (how an attack option is offered on players and NPCs).
public class OptionMode implements Keyed {
	// by combat level
	static final OptionMode DEFAULT = new OptionMode(0);
	static final OptionMode ALWAYS_RIGHT_CLICK = new OptionMode(1);
	static final OptionMode LEFT_CLICK = new OptionMode(2);
	static final OptionMode HIDDEN = new OptionMode(3);

	final int index;

	OptionMode(int index) {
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
	public int hashOf(int seed) {
		// The seed is ignored.
		return this.index;
	}
}
