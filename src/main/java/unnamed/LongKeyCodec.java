/*
 * Reads and writes Long values for the ValueHandler interface: every read returns buffer.readLong,
 * and writeSlot, writeWithFlag, writeKey and writeValue all go through encodeStatic, which writes
 * the value with buffer.writeLong when given a non-null codec. writeKeyWithFlag writes with
 * writeLongMixed instead. The file also holds two unrelated helpers, one choosing an applet's
 * container and one reading the client detail level.
 */
package unnamed;

import java.awt.Container;

final class LongKeyCodec implements ValueHandler {

	void writeLongKey(Long key, Buffer buffer) {
		buffer.writeLong(key);
	}

	@Override
	public Object readValue(Buffer buffer) {
		return buffer.readLong(1684417555);
	}

	void writeKeyAlt(Long key, Buffer buffer) {
		buffer.writeLong(key);
	}

	void writeKeyAlt2(Long key, Buffer buffer) {
		buffer.writeLong(key);
	}

	@Override
	public void writeSlot(Object value, Buffer buffer) {
		// The value must be a Long; any other type throws ClassCastException here.
		encodeStatic(this, (Long) value, buffer, -1037793756);
	}

	void writeKeyWithFlag(Long key, Buffer buffer, int flag) {
		try {
			buffer.writeLongMixed(key);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "vz.am(" + ')');
		}
	}
	/**
	 * Every instance method in this class passes this, so those callers always reach the writeLong
	 * branch.
	 */
	public static void encodeStatic(LongKeyCodec codec, Long key, Buffer buffer, int arg) {
		if (codec == null) {
			codec.writeKeyWithFlag(key, buffer, arg);
		} else {
			try {
				buffer.writeLong(key);
			} catch (RuntimeException runtimeexception) {
				throw ErrorWrapper.wrap(runtimeexception, "vz.am(" + ')');
			}
		}
	}
	@Override
	public void writeWithFlag(Object value, Buffer buffer, byte flag) {
		try {
			encodeStatic(this, (Long) value, buffer, -1037793756);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "vz.ao(" + ')');
		}
	}

	@Override
	public void writeKey(Object value, Buffer buffer) {
		encodeStatic(this, (Long) value, buffer, -1037793756);
	}

	@Override
	public Object readKeyed(Buffer buffer, int arg) {
		try {
			return buffer.readLong(700052445);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "vz.an(" + ')');
		}
	}

	@Override
	public Object readSlot(Buffer buffer) {
		return buffer.readLong(-809351847);
	}

	/**
	 * Returns the applet's parent frame when one is set, otherwise the applet itself.
	 */
	public static Container getContainer(GameApplet applet) {
		if (applet.parentFrame != null) {
			return applet.parentFrame;
		} else {
			return applet;
		}
	}
	@Override
	public void writeValue(Object value, Buffer buffer) {
		encodeStatic(this, (Long) value, buffer, -1037793756);
	}
	public static final int MAX_SIZE = 2048;

	public static boolean isHighDetail(int value) {
		try {
			// detailLevel is stored scaled and is multiplied back before being compared with 2.
			if (client.detailLevel * -971791971 >= 2) {
				if (value <= 605297730) {
					throw new IllegalStateException();
				}
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vz.oo(" + ')');
		}
	}
}
