/*
 * Abstract base for map overlays that keeps a scaled offset, plus static helpers for array length,
 * cursor and counter reads, bounded frame lookup and clearing a run of bits.
 */
package unnamed;

public abstract class MapElementBase implements MapOverlay {

	protected int offset;

	public static int getLength(ArrayHolder arrayHolder) {
		return arrayHolder.data.length;
	}

	public static boolean isAtEnd(ArrayCursor cursor) {
		return (-1432880428 * cursor.index) < (-797131931 * cursor.buffer.length);
	}

	public static int getFieldValue(Counter counter) {
		return counter.value * -627549995;
	}

	protected MapElementBase(Owner owner, Collation rules, int value) {
		this.offset = value * -1741814117;
	}

	public static Skeleton getEntry(FrameSet set, int index) {
		if (set == null) {
			set.linkFrameNext();
		}

		// An index at or past the set's reported length gives null instead of reading the frames
		// array.
		return index >= FrameSet.lengthOf(set, -460326796) ? null : set.frames[index];
	}

	public static int clearBits(int value, int start, int end, byte guard) {
		try {
			// The mask from LongUtil.createMask for end - start + 1 bits is shifted to start and
			// inverted, so only the bits it covers are cleared.
			return value & (~(LongUtil.createMask(1 + (end - start), (byte) 1) << start));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lu.as(" + ')');
		}
	}
}
