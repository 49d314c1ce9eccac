package unnamed;

public class Definition extends Definition2 {

	/**
	 * Shared cache of decoded definitions keyed by id; lookupById and getById check it before
	 * reading the archive and store each new instance in it.
	 */
	public static ResourceCache cache = new ResourceCache(64);

	public String name;

	public static final int VERSION = 67;

	/**
	 * Kind code read from field 1; 's' is the value tested by the kind queries.
	 */
	char kind;

	boolean enabled = true;

	static ImageLoader loader;

	public static Archive archive;

	/**
	 * Holds the read value multiplied by 198124833; getWeight multiplies by -1085890847 to produce
	 * its result, so both sides must change together.
	 */
	public int weight;

	public boolean isAltKind() {
		return 1902522051 == kind;
	}

	public boolean isBlocking() {
		return 's' == kind;
	}

	void reset() {
	}

	public String getName() {
		return name;
	}

	/**
	 * Maps field codes to state: 1 is a kind byte decoded by decodeKind, 2 is weight, 4 clears
	 * enabled, 5 is name; any other code reads nothing. Codes 4 and 5 throw unless flag is
	 * negative, and every caller here passes a negative byte.
	 */
	void readField(Buffer buffer, int code, byte flag) {
		try {
			if (1 == code) {
				kind = Definition.decodeKind(buffer.readByte(-2145907245), -2081306636);
			} else if (2 == code) {
				weight = Buffer.readIntStatic3(buffer, (byte) 76) * 198124833;
			} else if (code == 4) {
				if (flag >= 0) {
					throw new IllegalStateException();
				}
				enabled = false;
			} else if (code == 5) {
				if (flag >= 0) {
					throw new IllegalStateException();
				}
				name = buffer.readString(-1444495094);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "jl.af(" + ')');
		}
	}

	/**
	 * Returns true only when kind is 's', and in that case check must be below -1833279057 or it
	 * throws; hasKindFlag passes -1845965721, which meets that bound.
	 */
	public boolean hasKind(int check) {
		try {
			boolean result;
			if ('s' == kind) {
				if (check >= -1833279057) {
					throw new IllegalStateException();
				}
				result = true;
			} else {
				result = false;
			}
			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "jl.as(" + ')');
		}
	}

	public boolean isWalkable() {
		return 's' == kind;
	}

	public boolean hasKindFlag() {
		return hasKind(-1845965721);
	}

	/**
	 * Uses the same code-to-field mapping as readField, but with no flag check.
	 */
	public static void applyField(Definition definition, Buffer buffer, int singleField) {
		if (null == definition) {
			definition.onLoaded(singleField);
		} else if (1 == singleField) {
			definition.kind = Definition.decodeKind(buffer.readByte(-1588986268), -2087918842);
		} else if (2 == singleField) {
			definition.weight = Buffer.readIntStatic3(buffer, (byte) -29) * 198124833;
		} else if (singleField == 4) {
			definition.enabled = false;
		} else if (singleField == 5) {
			definition.name = buffer.readString(433157507);
		}
	}

	void postLoad() {
	}

	/**
	 * Reads one unsigned-byte code at a time until a zero code, which ends the record; readField
	 * consumes each field's payload.
	 */
	void decode(Buffer buffer) {
		while (true) {
			int code = buffer.readUnsignedByte(1928269229);
			if (code == 0) {
				return;
			}
			this.readField(buffer, code, (byte) -108);
		}
	}

	void readAllFields(Buffer buffer) {
		while (true) {
			int code = buffer.readUnsignedByte(-525940019);
			if (code == 0) {
				return;
			}
			this.readField(buffer, code, (byte) -39);
		}
	}

	void onLoaded(int flags) {
		try {

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "jl.an(" + ')');
		}
	}

	public int getWeight() {
		return weight * -1085890847;
	}

	/**
	 * Both returns on a zero code end decoding, whatever key is, so key does not affect the
	 * result.
	 */
	public static void decodeInto(Definition definition, Buffer buffer, int key) {
		if (null == definition) {
			definition.decodeLoop(buffer, key);
		}

		try {
			while (true) {
				int code = buffer.readUnsignedByte(605662533);
				if (0 == code) {
					if (key != 974419571) {
						return;
					}
					return;
				}
				definition.readField(buffer, code, (byte) -101);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "jl.ae(" + ')');
		}
	}

	/**
	 * Uses the same loop as decodeInto, but each code comes from readMediumChecked rather than a
	 * single unsigned byte.
	 */
	void decodeLoop(Buffer buffer, int key) {
		try {
			while (true) {
				int code = buffer.readMediumChecked(605662533);
				if (0 == code) {
					if (key != 974419571) {
						return;
					}

					return;
				}
				this.readField(buffer, code, (byte) -101);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "jl.ae(" + ')');
		}
	}

	/**
	 * On a cache miss, reads group 11, file id; if there is no data, the instance keeps its
	 * defaults (enabled true, empty kind). It is still passed to onLoaded and cached, so later
	 * calls return the same object. getById follows the same steps.
	 */
	public static Definition lookupById(int id) {
		Definition definition = (Definition) cache.get(id);
		if (definition != null) {
			return definition;
		}
		byte[] data = archive.getFile(11, id, (byte) 88);
		Definition instance = new Definition();
		if (null != data) {
			decodeInto(instance, new Buffer(data), 974419571);
		}

		instance.onLoaded(1230702038);
		cache.put(instance, id);
		return instance;
	}

	Definition() {
	}

	public static Definition getById(int id) {
		Definition definition = (Definition) cache.get(id);
		if (definition != null) {
			return definition;
		}
		byte[] data = archive.getFile(11, id, (byte) 35);
		Definition instance = new Definition();
		if (null != data) {
			decodeInto(instance, new Buffer(data), 974419571);
		}

		instance.onLoaded(1949174947);
		cache.put(instance, id);
		return instance;
	}

	public boolean isSolid() {
		if ('s' == kind) {
			return true;
		}
		return false;
	}

	static {
		// Replaces the cache built by the field initializer with a new 64-entry cache when the
		// class loads.
		loader = null;
		cache = new ResourceCache(64);
	}


	// the windows-1252 character of a byte
	static char decodeKind(byte b, int guard) {
		// Masking makes the byte unsigned. For example, 0x73 becomes 's' directly, while 0x80
		// looks up index 0 and gives the euro sign.
		int code = b & 255;
		if (code >= 128 && code < 160) {
			char c = CP1252_HIGH[code - 128];
			return c == 0 ? '?' : c;
		}
		return (char) code;
	}

	/**
	 * Indexed by byte minus 128 for bytes 128 to 159; a zero entry makes decodeKind return '?'.
	 */
	static final char[] CP1252_HIGH = {'\u20ac', 0, '\u201a', '\u0192', '\u201e', '\u2026', '\u2020', '\u2021', '\u02c6', '\u2030', '\u0160', '\u2039', '\u0152', 0, '\u017d', 0, 0, '\u2018', '\u2019', '\u201c', '\u201d', '\u2022', '\u2013', '\u2014', '\u02dc', '\u2122', '\u0161', '\u203a', '\u0153', 0, '\u017e', '\u0178'};
}
