/*
 * Keeps a bank of strings looked up by index and an int of flag bits on a linked node. Many
 * methods repeat one behaviour under another name and signature. The flag setters store their
 * argument multiplied by a constant; storeFlags uses a different constant from the rest. The
 * string lookups bounds-check before indexing. The bit tests report any index outside 0 to 4 as
 * set. Forms that take an extra int or byte throw IllegalStateException on certain values of it,
 * and any runtime exception is rethrown through ErrorWrapper.wrap with a label.
 */
package unnamed;

import java.util.Iterator;

public final class OptionSet extends LinkedNode {

	int seed = 1651888343;
	String[] strings;
	int value = 0;
	/**
	 * True only when strings exists, index is in range and that slot is non-null. A negative or
	 * too-large index gives false rather than an exception; hasOption and hasStringAt run the same
	 * test.
	 */
	boolean hasString(int index) {
		return strings != null && index >= 0 && index < strings.length && null != strings[index];
	}
	/**
	 * The stored 1651888343 is not what callers see: it is multiplied by a constant on the way
	 * out, with int overflow wrapping.
	 */
	public int getSeed() {
		return 1423170841 * seed;
	}

	/**
	 * The field holds the argument times a constant, so reading value directly gives that product,
	 * not the argument.
	 */
	public void setValue(int value) {
		this.value = -1198214499 * value;
	}

	static final int hashSeed = 31;
	int flags;
	int otherFlags;
	int count;
	int index;
	int mode;
	int type;
	int size;
	int offset;
	int limit;
	int order;
	int state;
	int level;

	static Iterator iterator;
	static final int defaultCapacity = 19;
	public static final int enabledFlag = 1;

	/**
	 * Flags starts at a fixed stored value; which bits a test sees depends on the multiplier that
	 * test applies.
	 */
	OptionSet() {
		this.flags = -1697871781;
	}

	/**
	 * The dummy argument is not read.
	 */
	void setFlags(int flags, byte dummy) {
		try {
			this.flags = -1717338043 * flags;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dk.ao(" + ')');
		}
	}

	/**
	 * Returns null for a null array or an out-of-range index. When strings is non-null and index
	 * is non-negative, a dummy of -82243397 or less throws IllegalStateException, rewrapped by the
	 * catch. Example: length 3, index 2, dummy 0 returns strings[2]; index 3 returns null.
	 */
	String getString(int index, int dummy) {
		try {
			if (this.strings != null && index >= 0) {
				if (dummy <= -82243397) {
					throw new IllegalStateException();
				}
				if (index < this.strings.length) {
					if (dummy <= -82243397) {
						throw new IllegalStateException();
					}
					return this.strings[index];
				}
			}
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dk.as(" + ')');
		}
	}

	public static boolean isFlagSet(OptionSet set, int flagIndex, byte fromCall) {
		if (set == null) {
			set.isOtherBitSet(flagIndex, fromCall);
		}
		try {
			if (flagIndex >= 0) {
				if (fromCall == 5) {
					throw new IllegalStateException();
				}
				// Example: flagIndex 2 tests mask 4, and flagIndex 7 skips to return true. For any
				// non-negative index, a fromCall of 5 throws before the range is checked.
				if (flagIndex <= 4) {
					if (fromCall == 5) {
						throw new IllegalStateException();
					}
					// flags is read with the same multiplier that isBitSetDefault and isBitSet
					// use. isBitSetAlt applies a different one.
					if (0 != (1657770637 * set.flags & 1 << flagIndex)) {
						if (fromCall == 5) {
							throw new IllegalStateException();
						}
						return true;
					}
					return false;
				}
			}
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dk.ae(" + ')');
		}
	}
	/**
	 * Stores the same product as setFlags; assignFlags and updateFlags do too.
	 */
	void resetFlags(int otherFlags) {
		this.flags = -1717338043 * otherFlags;
	}

	void assignFlags(int value) {
		this.flags = -1717338043 * value;
	}

	/**
	 * Same bounds rule as getString without the dummy check. A null slot and an out-of-range index
	 * both yield null.
	 */
	String getOption(int index) {
		return strings != null && index >= 0 && index < strings.length ? strings[index] : null;
	}
	boolean hasOption(int index) {
		return strings != null && index >= 0 && index < strings.length && null != strings[index];
	}

	/**
	 * Uses a different multiplier from setFlags, so the same argument gives a different stored
	 * flags and different bit-test results.
	 */
	void storeFlags(int flags) {
		this.flags = 870474777 * flags;
	}

	/**
	 * The array is kept by reference, so later writes by the caller show through the lookups.
	 */
	void setStrings(String[] strings) {
		this.strings = strings;
	}
	public static boolean containsString(OptionSet set, int index, int fromCall) {
		if (set == null) {
			set.hasOptionAt(index, index);
		}
		try {
			// Once strings is non-null, fromCall must equal -1405501473 or IllegalStateException
			// is thrown before the index is even checked. Otherwise the result matches hasString.
			if (set.strings != null) {
				if (fromCall != -1405501473) {
					throw new IllegalStateException();
				}
				if (index >= 0) {
					if (fromCall != -1405501473) {
						throw new IllegalStateException();
					}
					if (index < set.strings.length) {
						if (fromCall != -1405501473) {
							throw new IllegalStateException();
						}
						if (null != set.strings[index]) {
							if (fromCall != -1405501473) {
								throw new IllegalStateException();
							}
							return true;
						}
					}
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dk.af(" + ')');
		}
	}
	/**
	 * These three share the rule that indexes outside 0 to 4 report true. isBitSetAlt differs
	 * from the other two only in the constant applied to flags.
	 */
	boolean isBitSet(int flagIndex) {
		// Example: flagIndex 3 masks with 8, and flagIndex 7 returns true without reading flags.
		return flagIndex < 0 || flagIndex > 4 || 0 != (1657770637 * flags & 1 << flagIndex);
	}
	boolean isBitSetAlt(int flagIndex) {
		return flagIndex < 0 || flagIndex > 4 || 0 != (-1177444535 * flags & 1 << flagIndex);
	}
	boolean isBitSetDefault(int flagIndex) {
		return flagIndex < 0 || flagIndex > 4 || 0 != (1657770637 * flags & 1 << flagIndex);
	}
	public static void setStringsStatic(OptionSet set, String[] strings, byte check) {
		if (set == null) {
			set.setOptions(strings, check);
		}
		try {
			// Stores the array by reference; check is not read.
			set.strings = strings;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dk.an(" + ')');
		}
	}
	boolean hasStringAt(int index) {
		return strings != null && index >= 0 && index < strings.length && null != strings[index];
	}
	void updateFlags(int newFlags) {
		this.flags = -1717338043 * newFlags;
	}
	String getOptionAt(int index) {
		return strings != null && index >= 0 && index < strings.length ? strings[index] : null;
	}
	/**
	 * The dummy argument is not read. The error label matches setStringsStatic.
	 */
	void setOptions(String[] options, byte dummy) {
		try {
			this.strings = options;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dk.an(" + ')');
		}
	}
	boolean isOtherBitSet(int flagIndex, byte dummy) {
		try {
			if (flagIndex >= 0) {
				if (dummy == 5) {
					throw new IllegalStateException();
				}
				if (flagIndex <= 4) {
					if (dummy == 5) {
						throw new IllegalStateException();
					}
					// Reads otherFlags, which starts at 0, so until it is assigned every index
					// from 0 to 4 reports false.
					if (0 != (1657770637 * otherFlags & 1 << flagIndex)) {
						if (dummy == 5) {
							throw new IllegalStateException();
						}
						return true;
					}
					return false;
				}
			}
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dk.ae(" + ')');
		}
	}
	boolean hasOptionAt(int index, int dummy) {
		try {
			if (strings != null) {
				// Same rule as containsString, applied to this instance.
				if (dummy != -1405501473) {
					throw new IllegalStateException();
				}
				if (index >= 0) {
					if (dummy != -1405501473) {
						throw new IllegalStateException();
					}
					if (index < strings.length) {
						if (dummy != -1405501473) {
							throw new IllegalStateException();
						}
						if (null != strings[index]) {
							if (dummy != -1405501473) {
								throw new IllegalStateException();
							}
							return true;
						}
					}
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dk.af(" + ')');
		}
	}
	void setOptionsArray(String[] options) {
		strings = options;
	}

}
