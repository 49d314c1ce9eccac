/*
 * Holds a tile index and a source entry, plus static routines that share client and scene state.
 * One unlinks each pending interaction from the client's deque. Another derives a fixed-point
 * brightness for a text render state from a MusicPlayer's scales and an envelope's tables. A third
 * builds a GroundItem and pushes it onto a scene tile's deque, creating the deque on first use,
 * then marks that location dirty.
 */
package unnamed;

public class SceneTileBuilder {

	static Kind2 tileLoader;
	CacheEntry tileSource;
	public static int activeCount = 0;
	int tileIndex;
	static final int TILE_BITS = 12;

	static void flushPending(int token) {
		try {
			// Walks from the first node until next returns null, unlinking each node visited; a
			// token at or below 40322367 throws on the first node, and an empty deque never checks
			// the token.
			for (InteractionState item = (InteractionState) client.interactions.first();
					null != item; item = (InteractionState) NodeDeque.next(client.interactions)) {
				if (token <= 40322367) throw new IllegalStateException();
				item.unlink();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "na.jy(" + ')');
		}
	}

	public static int computeShade(MusicPlayer target, TextRenderState glyphItem) {
		if (target == null) target.validate();
		VoiceEnvelope glyphs = glyphItem.glyphs;
		// Each step is a fixed-point multiply that adds half the divisor before the shift, so it
		// rounds to nearest. Since + binds tighter than >>, this is (4096 + x * y) >> 13.
		int baseScale = 4096 + target.xScales[371316575 * glyphItem.scale]
				* target.yScales[371316575 * glyphItem.scale] >> 13;
		// Squares the base scale in 15-bit fixed point; e.g. 8192 gives (16384 + 67108864) >> 15 =
		// 2048.
		int adjustedScale = 16384 + baseScale * baseScale >> 15;
		int weighted = (-1700892903 * glyphItem.weight * adjustedScale + 16384) >> 15;
		int brightness = (-145318113 * target.brightness * weighted + 128) >> 8;
		if (-979567603 * glyphs.fadeSteps > 0) {
			// Brightness is multiplied by 0.5 raised to the height times fadeSteps times a small
			// factor, then rounded to nearest, so a larger height or more fade steps gives a
			// dimmer result.
			double decay = Math.pow(0.5, 1.953125E-5 * (527957149 * glyphItem.height)
					* (-979567603 * glyphs.fadeSteps));
			brightness = (int) (brightness * decay + 0.5);
		}
		// The entry at phase + 1 is the base value. When entries at phase + 2 and phase + 3 exist,
		// it is linearly interpolated toward the phase + 3 entry by where offset falls between the
		// low bytes at phase and phase + 2, each shifted left 8. Brightness is then scaled by
		// value / 64, so a value of 64 leaves it unchanged.
		if (null != glyphs.phaseTable) {
			int offset = glyphItem.offset * -1440743613;
			int value = glyphs.phaseTable[glyphItem.phase * 1260029855 + 1];
			if (glyphItem.phase * 1260029855 < glyphs.phaseTable.length - 2) {
				int lower = (glyphs.phaseTable[1260029855 * glyphItem.phase] & 0xFF) << 8;
				int upper = (glyphs.phaseTable[glyphItem.phase * 1260029855 + 2] & 0xFF) << 8;
				value += (offset - lower) * (glyphs.phaseTable[glyphItem.phase * 1260029855 + 3] - value) / (upper - lower);
			}
			brightness = (brightness * value + 32) >> 6;
		}
		// Same interpolation as the phase table, driven by shadow and pitch, and applied only when
		// shadow is positive.
		if (-1649023893 * glyphItem.shadow > 0 && null != glyphs.pitchTable) {
			int shadow = glyphItem.shadow * -1649023893;
			int value = glyphs.pitchTable[-1826014337 * glyphItem.pitch + 1];
			if (-1826014337 * glyphItem.pitch < glyphs.pitchTable.length - 2) {
				int lower = (glyphs.pitchTable[glyphItem.pitch * -1826014337] & 0xFF) << 8;
				int upper = (glyphs.pitchTable[-1826014337 * glyphItem.pitch + 2] & 0xFF) << 8;
				value += (shadow - lower) * (glyphs.pitchTable[-1826014337 * glyphItem.pitch + 3] - value) / (upper - lower);
			}
			brightness = (brightness * value + 32) >> 6;
		}
		return brightness;
	}

	SceneTileBuilder(int tileIdx, CacheEntry source) {
		tileIndex = 1445021881 * tileIdx;
		tileSource = source;
	}

	static void addGroundItem(int planeIdx, int zone, int cycleIdx, int item, int quantity, int prev, int clientCycle, int model, int fill, boolean secondMain, short token) {
		try {
			GroundItem groundItem = new GroundItem();
			groundItem.itemId = -1519956141 * item;
			int encodedQuantity = quantity * 1739460355;
			// notified before the new quantity is stored
			groundItem.fireQuantityChanged(encodedQuantity * 1397380011);
			groundItem.quantity = encodedQuantity;
			groundItem.setFlagsChecked(prev, -127868510);
			// Both times are the given cycle counts added to the current server cycle, stored
			// scaled.
			groundItem.visibleTime = 2030300397 * (clientCycle + client.serverCycle * -515762543);
			groundItem.despawnTime = (model + client.serverCycle * -515762543) * 148154485;
			groundItem.ownership = fill * -1775920963;
			groundItem.privateFlag = secondMain;
			// The tile's deque is created lazily, so the token check applies only when a new deque
			// is needed.
			if (null == SceneRegistry.mainScene.tileObjects[planeIdx][zone][cycleIdx]) {
				if (token <= 248) throw new IllegalStateException();
				SceneRegistry.mainScene.tileObjects[planeIdx][zone][cycleIdx] = new NodeDeque();
			}
			SceneRegistry.mainScene.tileObjects[planeIdx][zone][cycleIdx].push(groundItem);
			// Runs after the push, so the dirty mark covers the item just added.
			WorldMapFile.markDirty(planeIdx, zone, cycleIdx, -278175124);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "na.ku(" + ')');
		}
	}
}
