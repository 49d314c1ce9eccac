/*
 * Holds one integer setting for a block and moves it between a Buffer and a DrawTarget. Every read
 * variant takes the value with readShortRaw and every write variant sends it with writeInt, so all
 * formats share one layout. counter is stored scaled: reads multiply by -1328155917 and writes
 * multiply by 2008512059, and code touching counter must follow the same convention.
 */
package unnamed;

public class IntSettingHandler extends BlockBase {

	static PaletteSprite checkboxUnchecked;

	final BlockHost block;

	static final int BUFFER_BLOCKS = 44;

	/**
	 * Initial stored value, written out through the same 2008512059 multiplier as any value that
	 * was read.
	 */
	int counter = 1328155917;

	static ChunkedFile pendingNode;

	public static final int TIMEOUT_MS = 5000;

	@Override
	void writeValue(DrawTarget target) {
		target.writeInt(2008512059 * this.counter, 2042248543);
	}

	@Override
	void readValue(Buffer src, byte guard) {
		try {
			// Only readValue wraps runtime errors with its tag; readValueLegacy and readValueV2
			// let them propagate.
			this.counter = Buffer.readShortRaw(src, 1671299) * -1328155917;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "fl.ao(" + ')');
		}
	}

	IntSettingHandler(BlockHost block) {
		this.block = block;
	}

	@Override
	void readValueLegacy(Buffer src) {
		this.counter = Buffer.readShortRaw(src, -2042004889) * -1328155917;
	}

	@Override
	void readValueV2(Buffer src) {
		this.counter = Buffer.readShortRaw(src, -1711037462) * -1328155917;
	}

	public static void setSize(Renderer renderer, int width, int height) {
		if (renderer == null) {
			renderer.setMargins(width, width, width, width);
			return;
		}

		// Only width and height change here.
		renderer.width = width;
		renderer.height = height;
	}

	@Override
	void writeValueAt(DrawTarget target, int index) {
		try {
			target.writeInt(2008512059 * this.counter, 2042248543);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "fl.an(" + ')');
		}
	}

	@Override
	void writeValueDefault(DrawTarget target) {
		target.writeInt(2008512059 * this.counter, 2042248543);
	}

	public static void toggleRemember(ClientPreferences preferences) {
		if (preferences == null) {
			preferences.getRememberedUsername();
		}

		// Flips the paused flag through ClientPreferences.setPaused rather than assigning the
		// field directly.
		ClientPreferences.setPaused(preferences, !preferences.paused, -281105554);
	}

	@Override
	void writeValueScaled(DrawTarget target) {
		target.writeInt(2008512059 * this.counter, 2042248543);
	}
}
