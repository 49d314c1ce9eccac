/*
 * Static helpers for display and tile data: a display-flag test, a render-mode setter, a queue
 * lookup, a conversion of angle units to radians, overlay and underlay reads, and a bit
 * extraction. The five constants are built once in the static block.
 */
package unnamed;

public class TileFlags {
    static final TileFlags ROTATE;
    static final TileFlags FLIP_X;
    static final TileFlags FLIP_Y;
    static final TileFlags FLIP_BOTH;
    static final TileFlags NONE;
    public static final int RENDER_DEFAULT = 1;
    public static final int MAX_VALUE_MASK = 2048;
    static final int FLAG_SHIFT = 22;

    static boolean isHighDetail(int guard) {
        try {
            // Only bit value 2 of displayFlags matters. When it is set, a guard at or below
            // 2138414016 throws instead of returning true.
            if (0 != (1397892817 * client.displayFlags & 2)) {
                if (guard <= 2138414016) throw new IllegalStateException();
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "jb.jf(" + ')');
        }
    }

    public static void setRenderMode(int mode, int guard) {
        try {
            Screen.renderMode = -1654416001 * mode;
            client.setLayout(-1);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "jb.ae(" + ')');
        }
    }

    static int lookupTexture(int key, int guard) {
        try {
            // The result is -1 when the key is missing or when the entry's predecessor is the
            // queue sentinel; otherwise it is the predecessor's id.
            ChatMessage message = (ChatMessage) ActiveSet.table.lookup(key);
            if (message == null) {
                if (guard != -1205080604) throw new IllegalStateException();
                return -1;
            }
            if (ActiveSet.queue.sentinel == message.previous) {
                return -1;
            }
            return 83124477 * ((ChatMessage) message.previous).id;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "jb.aa(" + ')');
        }
    }

    static {
        ROTATE = new TileFlags(4);
        FLIP_X = new TileFlags(1);
        FLIP_Y = new TileFlags(2);
        FLIP_BOTH = new TileFlags(3);
        NONE = new TileFlags(0);
    }

    TileFlags(int flags) {

    }

	public static float toFloatScale(int angle, int guard) {
		try {
			// The angle is masked to 0..16383 and multiplied by 2π/16384, so 4096 gives about
			// 1.5708.
			return (float) ((float) (0x3fff & angle) * 0.0003834951969714103);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "jb.ao(" + ')');
		}
	}

	public static void applyTileHeights(RegionLoader data, int x, int y, Buffer buffer, int flags) {
		if (data == null) {
			data.readTile(x, x, buffer, x, x);
		}
		// the optional layer is only read when bit 2 of the flags is set
		if (0 != (flags & 2)) {
			data.overlayIds[0][x][y] = (short) Buffer.readShortRaw(buffer, -1548537761);
		}
		// The underlay short is always read, after the optional overlay, so the buffer stays in
		// step. Both values are written to plane 0 only.
		data.underlayIds[0][x][y] = (short) Buffer.readShortRaw(buffer, -1819352183);
	}

	public static int extractFlags(int value, int guard) {
		try {
			// The unsigned shift drops the low four bits before the mask is applied.
			return (value >>> 4) & ((TileUtil.PLANE_MASK * 1785340741));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "jb.an(" + ')');
		}
	}
}
