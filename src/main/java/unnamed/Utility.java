/*
 * Groups static helpers: one sets a playback position on state.sprite, one tears down client
 * caches and session state, and one totals the amounts for an id in a cached ByteCodec. The
 * constructor throws, so the class is used only through its static members.
 */
package unnamed;

public class Utility {

	final static int BORDER = 8;
	public static ClippedRaster cacheTable;
	final static float HALF = 0.5F;
	final static int SHIFT = 2;

	Utility() throws Throwable {
		throw new Error();
	}

	public static void applyPan(MusicPlayer actor, TextRenderState state, boolean flipAllowed) {
		if (actor == null) {
			actor.applyPan(state, flipAllowed);
			return;
		}
		int length = state.font.samples.length;
		int pan;
		if (flipAllowed && state.font.reversible) {
			// The reversible case scales (2*length - offset) by the multiplier and shifts right by
			// 6, against a limit of length<<8. For example, length 100, offset 0 and multiplier
			// 10000 give 31250, which is past 25600, so the position mirrors to 51200-1-31250 =
			// 19949 and the sprite is set reversed.
			pan = (int) ((long) (length + length - state.font.offset) * actor.multipliers[371316575 * state.scale] >> 6);
			int limit = length << 8;
			if (pan >= limit) {
				// past the end: mirror the position and switch direction
				pan = limit + limit - 1 - pan;
				state.sprite.setReversed(true);
			}
		} else {
			pan = (int) ((long) actor.multipliers[371316575 * state.scale] * length >> 6);
		}
		state.sprite.setPosition(pan);
	}

	static final void resetClient(int dummy) {
		try {
			// The object, sprite, model and texture caches are cleared and garbage collection is
			// requested before scene and session state are reset and loadStage returns to 0.
			client.objectCache.clear(-1230669507);
			SceneUtil.shutdownCaches(-947120197);
			client.spriteCache.clear(-767982205);
			client.modelCache.clear((byte) 103);
			client.textureCache.clear(1489348039);
			System.gc();
			SavedMenuEntry.reset(0, 0, (byte) -19);
			CompositeModel.clearRegistry(-1642467703);
			client.sceneReady = false;
			DateValidator.reset((byte) 90);
			ScreenY.setState(10, 1801883417);
			client.loadStage = 0;
			client.resetState();
			SessionReset.getInstance(443853440).reset((byte) 1);
			SessionReset.getInstance(2099325017).flush((byte) 1);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qr.hw(" + ')');
		}
	}

	// sums the amounts whose id matches the given one
	static int sumWeights(int key, int id, int check) {
		try {
			// Returns 0 when no codec is cached under key or when id is -1. ids is read at each
			// index of amounts, so it must be at least as long.
			ByteCodec codec = (ByteCodec) ByteCodec.cache.get(key);
			if (codec == null) {
				if (check == 1963477308) {
					throw new IllegalStateException();
				}

				return 0;
			} else if (id == -1) {
				if (check == 1963477308) {
					throw new IllegalStateException();
				}

				return 0;
			} else {
				int total = 0;

				for (int i = 0; i < codec.amounts.length; ++i) {
					if (check == 1963477308) {
						throw new IllegalStateException();
					}

					if (codec.ids[i] == id) {
						if (check == 1963477308) {
							throw new IllegalStateException();
						}

						total += codec.amounts[i];
					}
				}

				return total;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qr.ae(" + ')');
		}
	}

}
