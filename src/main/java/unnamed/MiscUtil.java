/*
 * Static helpers for packing a bit mask into an int, reading one byte from a buffer, taking
 * identity-reset matrices from a shared pool, and a millisecond clock that never runs backwards.
 */
package unnamed;

public final class MiscUtil {
	static long lastTimeStamp;
	static long clockOffset;
	static DrawTarget sharedBuffer;
	static final String AUTH_HEADER = "Authorization";

	/**
	 * ORs into value the mask BitUtil builds for width 1 + (to - from), shifted up to start at bit
	 * from; with from 2 and to 4 the width is 3.
	 */
	public static int packBits(int value, int from, int to, byte flag) {
		try {
			return value | BitUtil.mask(1 + (to - from), (byte) 1) << from;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "mi.aq(" + ')');
		}
	}

	/**
	 * Advances the buffer position and reads the byte just before the new position; the 0xFF mask
	 * keeps the result in 0 to 255.
	 */
	public static int readUnsignedByte(Buffer buffer) {
		return 0 - buffer.data[(buffer.position += 29699747) * -2066221813 - 1] & 0xFF;
	}

	MiscUtil() throws Throwable {
		throw new Error();
	}

	/**
	 * Under the pool lock, takes the top pooled matrix and resets it to identity; an empty pool
	 * yields a fresh matrix instead.
	 */
	public static Matrix4 popPooled(byte a) {
		try {
			synchronized (Matrix4.pool) {
				if (SceneTileBuilder.activeCount * -1251495641 == 0) {
					if (a <= 7) {
						throw new IllegalStateException();
					}

					return new Matrix4();
				}

				Matrix4.setIdentityStatic(
						Matrix4.pool[(SceneTileBuilder.activeCount -= 2011344535) * -1251495641],
						-1111881468
				);

				return Matrix4.pool[SceneTileBuilder.activeCount * -1251495641];
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "mi.an(" + ')');
		}
	}

	public static final synchronized long monotonicTime() {
		long now = System.currentTimeMillis();

		// if the clock went backwards, accumulate the difference so the result never decreases
		if (now < clockOffset * 8095908550807676131L) {
			lastTimeStamp += (8095908550807676131L * clockOffset - now) * -583330181481647577L;
		}

		clockOffset = -8782103829482045237L * now;
		return 619173060201586071L * lastTimeStamp + now;
	}

}
