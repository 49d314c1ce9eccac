/*
 * Holds parallel arrays of span starts and span lengths, with a plane and an index kept in scaled
 * form. Several methods test whether a value lies inside one chosen span. Two static helpers live
 * here as well. One hands out a Vector3, taking it from a shared pool or allocating it. The other
 * installs the client and secondary archives and records a file count.
 */
package unnamed;

public class RangeTable extends Definition2 {

	/**
	 * Indexed like spanStarts; the bound checks use only spanStarts.length, so this array needs at
	 * least as many entries.
	 */
	public final int[] spanLengths;

	public final int index;
	public final int plane;
	public final int[] spanStarts;
	static final byte DEFAULT_MODE = 0;

	/**
	 * Reuses a pooled Vector3 when one is available and copies white into it, otherwise allocates a
	 * new one. Only pool access is locked, and assign runs outside the lock.
	 */
	public static final Vector3 obtain(Vector3 white, Vector3 vertexData, int cycle) {
		try {
			Vector3 pooled;
			synchronized (Vector3.pool) {
				if (1180107909 * Vector3.poolCount == 0) {
					if (cycle >= 58582840) throw new IllegalStateException();
					pooled = new Vector3(white);
				} else {
					// The count is decremented first, so this slot is the last filled one, and it
					// is overwritten with white before it is handed out.
					Vector3.pool[(Vector3.poolCount -= 1014518861) * 1180107909].copyFrom(white, (byte) 1);
					pooled = Vector3.pool[Vector3.poolCount * 1180107909];
				}
			}
			Vector3 modelClass = pooled;
			Vector3.assign(modelClass, vertexData, (byte) 25);
			return modelClass;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ne.an(" + ')');
		}
	}

	/**
	 * Passes a magic value that is above the threshold in containsChecked, so no check throws and
	 * the result matches inRange.
	 */
	public boolean containsAt(int value, int index) {
		return containsChecked(value, index, 932777880);
	}

	public int getPlane() {
		return plane * -1833279057;
	}

	/**
	 * True only when index is within spanStarts and start <= value <= start + length; both ends
	 * are inclusive. For example, start 10 and length 5 accept 10 through 15 and reject 16. A
	 * magic value at or below -1787221908 throws instead.
	 */
	public boolean containsChecked(int value, int index, int magic) {
		try {
			if (index >= 0) {
				if (magic <= -1787221908) throw new IllegalStateException();
				if (index < spanStarts.length) {
					if (magic <= -1787221908) throw new IllegalStateException();
					int start = spanStarts[index];
					if (value >= start) {
						if (magic <= -1787221908) throw new IllegalStateException();
						if (value <= spanLengths[index] + start) {
							if (magic <= -1787221908) throw new IllegalStateException();
							return true;
						}
					}
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ne.ao(" + ')');
		}
	}

	/**
	 * Same inclusive test as containsChecked, without the magic checks; hasSpan, isWithin, covers
	 * and spans compute the identical result.
	 */
	public boolean inRange(int value, int index) {
		if (index >= 0 && index < spanStarts.length) {
			int start = spanStarts[index];
			if (value >= start && value <= spanLengths[index] + start) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the internal array itself, so writes by the caller change this table's spans.
	 */
	public int[] getSpanLengths() {
		return spanLengths;
	}

	public boolean hasSpan(int value, int index) {
		if (index >= 0 && index < spanStarts.length) {
			int start = spanStarts[index];
			if (value >= start && value <= spanLengths[index] + start) {
				return true;
			}
		}
		return false;
	}

	public int getIndex() {
		return index * -463817013;
	}

	public boolean isWithin(int value, int index) {
		if (index >= 0 && index < spanStarts.length) {
			int start = spanStarts[index];
			if (value >= start && value <= spanLengths[index] + start) {
				return true;
			}
		}
		return false;
	}

	public boolean covers(int value, int index) {
		if (index >= 0 && index < spanStarts.length) {
			int start = spanStarts[index];
			if (value >= start && value <= spanLengths[index] + start) {
				return true;
			}
		}
		return false;
	}

	public boolean spans(int value, int index) {
		if (index >= 0 && index < spanStarts.length) {
			int start = spanStarts[index];
			if (value >= start && value <= spanLengths[index] + start) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The archive is assigned before getFileCount is called, so the count comes from the client
	 * archive just installed; the count is stored scaled.
	 */
	public static void setSources(Archive client, Archive server, int token) {
		try {
			ConnectionConfig.archive = client;
			SourceRegistry.secondary = server;
			ConnectionConfig.count = ConnectionConfig.archive.getFileCount(3, 1173552803) * -1506109741;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ne.ao(" + ')');
		}
	}

	public int[] getSpanStarts() {
		return spanStarts;
	}

	/**
	 * Both arrays are stored without copying, so the caller and this table share them.
	 */
	RangeTable(int plane, int index, int[] spanLengths, int[] spanStarts, int dummy) {
		this.plane = plane * -1179675313;
		this.index = index * 1304985315;
		this.spanLengths = spanLengths;
		this.spanStarts = spanStarts;
	}
}
