/*
 * Implements ValueHandler for Integer values. Every write variant casts the object to Integer and
 * hands it to Buffer.writeInt, and every read variant returns Buffer.readIntStatic3, so keys,
 * values and slots share one encoding. The extra int and byte arguments of these methods are not
 * read.
 */
package unnamed;

final class IntCodec implements ValueHandler {

	public static final int ID = 20;

	@Override
	public void writeValue(Object obj, Buffer io) {
		// An object that is not an Integer fails here with ClassCastException, as it does in the
		// other write methods.
		writeWithCheck(this, (Integer) obj, io, 716310691);
	}

	@Override
	public void writeKey(Object obj, Buffer io) {
		writeWithCheck(this, (Integer) obj, io, -1140131275);
	}

	@Override
	public Object readKeyed(Buffer io, int _ignored) {
		try {
			return Buffer.readIntStatic3(io, (byte) -87);
		} catch (RuntimeException _ex) {
			throw ErrorWrapper.wrap(_ex, "vr.an(" + ')');
		}
	}

	/**
	 * For a non-null codec the verbose value is ignored and the int goes straight to writeInt.
	 */
	public static void writeWithCheck(IntCodec codec, Integer value, Buffer buffer, int verbose) {
		if (codec == null)
			codec.writeChecked(value, buffer, verbose);

		try {
			buffer.writeInt(value, 705233983);
		} catch (RuntimeException _ex) {
			throw ErrorWrapper.wrap(_ex, "vr.am(" + ')');
		}
	}

	@Override
	public void writeWithFlag(Object obj, Buffer io, byte flag) {
		try {
			writeWithCheck(this, (Integer) obj, io, 87545707);
		} catch (RuntimeException _ex) {
			throw ErrorWrapper.wrap(_ex, "vr.ao(" + ')');
		}
	}

	@Override
	public Object readSlot(Buffer io) {
		return Buffer.readIntStatic3(io, (byte) 2);
	}

	@Override
	public Object readValue(Buffer io) {
		return Buffer.readIntStatic3(io, (byte) -38);
	}

	void writeRaw(Integer value, Buffer buffer) {
		buffer.writeInt(value, 2051680027);
	}

	void writeDirect(Integer value, Buffer buffer) {
		buffer.writeInt(value, 1106501968);
	}

	@Override
	public void writeSlot(Object obj, Buffer io) {
		writeWithCheck(this, (Integer) obj, io, 603995774);
	}

	void writeChecked(Integer value, Buffer buffer, int verbose) {
		try {
			buffer.writeInt(value, 705233983);
		} catch (RuntimeException _ex) {
			throw ErrorWrapper.wrap(_ex, "vr.am(" + ')');
		}
	}

}
