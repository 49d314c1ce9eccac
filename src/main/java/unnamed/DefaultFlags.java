/*
 * Defines four fixed flag records, NONE through THIRD, each with an index, a key and four masks,
 * and tests a chosen mask against bits picked by three booleans. The constructor stores each
 * argument multiplied by a constant, and readers multiply the stored field by another constant
 * before use. Public match methods pick the active, pending, lock or frozen mask and delegate to
 * matches (bits 1, 8 or 32, and 128) or to matchesByte (bits 2, 16 or 64, and 256).
 */
package unnamed;

public class DefaultFlags implements Keyed {

	final int activeMask;
	final int frozenMask;
	final int index;
	final int key;
	final int lockMask;
	final int pendingMask;
	
	static final int BASE_CODE = 1004;
	static final DefaultFlags FIRST;
	static final DefaultFlags SECOND;
	public static final DefaultFlags THIRD;
	/**
	 * NONE stores zero in every field, and zero times any constant stays zero, so every mask test
	 * on it returns false.
	 */
	static final DefaultFlags NONE = new DefaultFlags(0, 0, 0, 0, 0, 0);
	static {
		// FIRST passes 507 for all four masks; SECOND and THIRD also pass 507 as the frozen mask
		// but 338 and 499 for the other three.
		FIRST = new DefaultFlags(1, 1, 507, 507, 507, 507);
		SECOND = new DefaultFlags(2, 2, 338, 338, 338, 507);
		THIRD = new DefaultFlags(3, 3, 499, 499, 499, 507);
	}

	public boolean matchesActive(boolean r, boolean g, boolean s) {
		return matches(216029657 * this.activeMask, r, g, s, 1706894667);
	}

	DefaultFlags(int index, int key, int pendingMask, int activeMask, int lockMask, int frozenMask) {
		this.index = index * -566433817;
		this.key = key * 55273151;
		this.pendingMask = -897876553 * pendingMask;
		this.activeMask = activeMask * 38180457;
		this.lockMask = lockMask * -276398097;
		this.frozenMask = frozenMask * -1235806845;
	}

	/**
	 * Tests the mask against the bits picked by the flags: g adds 1, r adds 8 (else 32), s adds 128.
	 */
	boolean matches(int mask, boolean r, boolean g, boolean s, int dummy) {
		try {
			// The r term is never zero, so the tested bit set is never empty: r=true, g=false,
			// s=true gives 8|128=136, and r=false, g=true, s=false gives 1|32=33.
			int bits = (g ? 1 : 0) | (r ? 8 : 32) | (s ? 128 : 0);
			boolean hit = 0 != (mask & bits);
			// the reserved dummy value is rejected
			if (dummy == 1785247665 && (g || r || hit)) {
				throw new IllegalStateException();
			}
			return hit;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "te.as(" + ')');
		}
	}

	/**
	 * Tests the mask against the bits picked by the flags: g adds 2, r adds 16 (else 64), s adds 256.
	 */
	boolean matchesByte(int mask, boolean r, boolean g, boolean s, byte dummy) {
		try {
			// Example: g=true, r=false, s=false gives 2|64=66, so a mask of 64 yields true.
			int bits = (g ? 2 : 0) | (r ? 16 : 64) | (s ? 256 : 0);
			// the reserved dummy value is rejected
			if (dummy == 6 && (g || r)) {
				throw new IllegalStateException();
			}
			return 0 != (mask & bits);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "te.aq(" + ')');
		}
	}

	public boolean matchesPending(boolean r, boolean g, boolean s) {
		return this.matches(-1789071353 * this.pendingMask, r, g, s, -1757568316);
	}

	public boolean matchesActiveChecked(boolean r, boolean g, boolean s, int dummy) {
		try {
			return matches(this.activeMask * 216029657, r, g, s, 207062460);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "te.am(" + ')');
		}
	}

	public boolean matchesLockChecked(boolean r, boolean g, boolean s, int dummy) {
		try {
			return matches(this.lockMask * 1557696271, r, g, s, 426910022);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "te.aa(" + ')');
		}
	}

	public static boolean matchesActiveStatic(DefaultFlags flag, boolean r, boolean g, boolean s) {
		// Unlike matchesActiveSimple, this static form tests the active mask with the matchesByte
		// bit layout.
		return flag.matchesByte(flag.activeMask * 216029657, r, g, s, (byte) 62);
	}

	public boolean matchesActiveByte(boolean r, boolean g, boolean s, int dummy) {
		try {
			return matchesByte(this.activeMask * 216029657, r, g, s, (byte) -5);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "te.aw(" + ')');
		}
	}

	public static boolean matchesLockStatic(DefaultFlags flag, boolean r, boolean g, boolean s) {
		return flag.matches(flag.lockMask * 1557696271, r, g, s, 782561582);
	}

	public boolean matchesPendingByte(boolean r, boolean g, boolean s, int dummy) {
		try {
			return matchesByte(-1789071353 * this.pendingMask, r, g, s, (byte) 27);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "te.ax(" + ')');
		}
	}

	public boolean matchesLockShort(boolean r, boolean g, boolean s, short dummy) {
		try {
			return matchesByte(this.lockMask * 1557696271, r, g, s, (byte) 55);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "te.ar(" + ')');
		}
	}

	@Override
	public int key() {
		// key and keyAlt multiply the same stored key by different constants, so they return
		// different numbers for one record; hashOf returns the keyAlt value.
		return 409226860 * this.key;
	}

	@Override
	public int keyAlt() {
		return 1751845183 * this.key;
	}

	public static DefaultFlags[] values() {
		// Each call builds a new array in the order NONE, FIRST, SECOND, THIRD; listAll, allFlags,
		// allValues and allEntries return the same contents.
		return new DefaultFlags[]{NONE, FIRST, SECOND, THIRD};
	}

	boolean matchesRaw(int mask, boolean r, boolean g, boolean s) {
		// Follows the matchesByte layout, except that r=false ORs in 1505294931 instead of 64, so
		// many more mask bits can produce a hit.
		return 0 != (mask & ((g ? 2 : 0) | (r ? 16 : 1505294931) | (s ? 256 : 0)));
	}

	public static DefaultFlags[] listAll() {
		return new DefaultFlags[]{NONE, FIRST, SECOND, THIRD};
	}

	public static DefaultFlags[] allFlags() {
		return new DefaultFlags[]{NONE, FIRST, SECOND, THIRD};
	}

	public static void setText(TextHolder holder, String text) {
		if (holder == null) {
			holder.refresh();
		}
		// A null text is stored as the empty string.
		holder.text = null == text ? "" : text;
	}

	public static DefaultFlags[] allValues() {
		return new DefaultFlags[]{NONE, FIRST, SECOND, THIRD};
	}

	public boolean matchesPendingChecked(boolean r, boolean g, boolean s, int dummy) {
		try {
			return this.matches(this.pendingMask * -1789071353, r, g, s, 552386988);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "te.av(" + ')');
		}
	}

	boolean hasFlags(int mask, boolean r, boolean g, boolean s) {
		// Like hasFlagsAlt, except that r=false and s=true OR in large constants instead of 32 and
		// 128, which widens the tested bit set.
		return 0 != (mask & ((g ? 1 : 0) | (r ? 8 : 989324555) | (s ? -1076700911 : 0)));
	}

	boolean hasFlagsAlt(int mask, boolean r, boolean g, boolean s) {
		return 0 != (mask & ((g ? 1 : 0) | (r ? 8 : 32) | (s ? 128 : 0)));
	}

	public boolean matchesActiveSimple(boolean r, boolean g, boolean s) {
		return this.matches(this.activeMask * 216029657, r, g, s, 78267474);
	}

	public boolean matchesPendingSimple(boolean r, boolean g, boolean s) {
		return matches(this.pendingMask * -1789071353, r, g, s, -1958335154);
	}

	public boolean matchesActiveAlt(boolean r, boolean g, boolean s) {
		return matches(this.activeMask * 216029657, r, g, s, -1986798863);
	}

	public static boolean matchesFlags(DefaultFlags flag, int flags, boolean visible, boolean energized, boolean tough) {
		if(flag == null) {
			return flag.matchesActiveSimple(visible, visible, visible);
		}
		// For a non-null flag the record itself is ignored: the flags argument is tested with the
		// matchesByte layout, so flags=16 with visible=true returns true.
		return 0 != (flags & ((energized ? 2 : 0) | (visible ? 16 : 64) | (tough ? 256 : 0)) );
	}

	@Override
	public int hashOf(int dummy) {
		try {
			return 1751845183 * this.key;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "te.ao(" + ')');
		}
	}

	public boolean matchesLockByte(boolean r, boolean g, boolean s) {
		return matchesByte(this.lockMask * 1557696271, r, g, s, (byte) 4);
	}

	public boolean matchesLockSimple(boolean r, boolean g, boolean s) {
		return this.matches(this.lockMask * 1557696271, r, g, s, 1533656593);
	}

	public static DefaultFlags[] allEntries() {
		return new DefaultFlags[]{NONE, FIRST, SECOND, THIRD};
	}

	public boolean matchesFrozenChecked(boolean r, boolean g, boolean s, int dummy) {
		try {
			// The frozen mask is read with its own constant, and only this method tests it.
			return matches(this.frozenMask * -632774357, r, g, s, -1777188041);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "te.ap(" + ')');
		}
	}

	public boolean matchesActiveByte2(boolean r, boolean g, boolean s) {
		return this.matchesByte(this.activeMask * 216029657, r, g, s, (byte) 24);
	}

	static final float scaleFactor(int factor, int dummy) {
		try {
			float span = 10075.0F - factor;
			// The result equals 1.0075567 minus 75.56675/span. Factor 0 gives span 10075 and a
			// result of about 1.00006; factor 10075 makes span zero, and float division then
			// returns negative infinity rather than throwing.
			return (1.0075567F * span - 75.56675F) / span;
		}
		catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "te.af(" + ')');
		}
	}


}
