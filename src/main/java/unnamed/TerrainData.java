/*
 * Decodes a byte array into groups of unsigned byte values and, if bytes remain after them, a
 * FrameSet read from the rest of the same stream. The layout is a group count, one value byte per
 * group, one length byte per group, then each group's entry bytes in group order, with an optional
 * 16-bit frame count last. A separate static method loads Params by id through a shared cache,
 * decoding from an archive on a miss and posting a PostStructComposition event through the client
 * callbacks.
 */
package unnamed;

import net.runelite.api.events.PostStructComposition;

public class TerrainData extends LinkedNode {
	/**
	 * Builds a new five-element array on each call, in the fixed order FIRST to FIFTH.
	 */
	static LoaderKind[] getTypes(int i) {
		try {
			return new LoaderKind[] { LoaderKind.FIRST, LoaderKind.SECOND, LoaderKind.THIRD, LoaderKind.FOURTH, LoaderKind.FIFTH };
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("hl.af(" + ')'));
		}
	}

	public int getCount(int i) {
		try {
			return groupCount * 974602179;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("hl.ao(" + ')'));
		}
	}
	static int sharedValue;
	int groupCount;
	int[] groupValues;
	int[][] groupEntries;
	FrameSet frameSet;

	/**
	 * All value bytes come before all length bytes, which come before the entries: with two groups
	 * of lengths 1 and 2, the three entry bytes that follow give the first group one value and the
	 * second group two.
	 */
	public TerrainData(int i, byte[] buffer) {
		Buffer stream = new Buffer(buffer);
		groupCount = stream.readUnsignedByte(-155763367) * -1587140373;
		groupValues = new int[this.groupCount * 974602179];
		groupEntries = new int[974602179 * this.groupCount][];
		for (int index = 0; index < this.groupCount * 974602179; ++index) {
			groupValues[index] = stream.readUnsignedByte(1276805047);
		}
		for (int index = 0; index < this.groupCount * 974602179; ++index) {
			groupEntries[index] = new int[stream.readUnsignedByte(1935868788)];
		}
		for (int index = 0; index < 974602179 * this.groupCount; ++index) {
			for (int entry = 0; entry < groupEntries[index].length; ++entry) {
				groupEntries[index][entry] = stream.readUnsignedByte(1668089197);
			}
		}
		// The frame section is optional; it is read only when the stream still has unread bytes,
		// and a count of zero or less leaves frameSet null.
		if (stream.position * -2066221813 < stream.data.length) {
			int frameCount = Buffer.readShortRaw(stream, -1818013189);
			if (frameCount > 0) {
				frameSet = new FrameSet(stream, frameCount);
			}
		}
	}
	public static final int FLAG_ONE = 1;
	public static final int FLAG_TWO = 2;
	public static final int FLAG_THREE = 3;
	public static final int FLAG_FIVE = 5;
	public static final int FLAG_SEVEN = 7;

	/**
	 * On a cache miss the Params are built, finished by postDecode and cached even when the
	 * archive returns no bytes, so an id with no file gets a default Params and later lookups find
	 * it in the cache. Only the lookup and decode are inside the try; a failure in the posting
	 * step below is not wrapped.
	 */
	public static Params loadStructComposition(int id, byte dummy) {
		int streaId = -111;
		Params params;
		try {
			if ((params = (Params) Params.cache.get(id)) != null) {
				if (streaId == 1) {
					throw new IllegalStateException();
				}
			} else {
				byte[] bytes = Params.archive.getFile(34, id, (byte) 75);
				params = new Params();
				if (bytes != null) {
					if (streaId == 1) {
						throw new IllegalStateException();
					}

					params.decode(new Buffer(bytes), (short) 7604);
				}

				params.postDecode(-1842441410);
				Params.cache.put(params, id);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("hl.an(" + ')'));
		}

		// This runs for cache hits as well as new entries whenever getId() still reports -1; the
		// id is assigned before the event is built so listeners see it set.
		if (params.getId() == -1) {
			params.id = id;
			PostStructComposition structComposition = new PostStructComposition();
			structComposition.setStructComposition(params);
			ClientHolder.instance.getCallbacks().post(structComposition);
		}

		return params;
	}

	public FrameSet getFrames() {
		return frameSet;
	}

	public int getGroupSize() {
		return groupCount * 974602179;
	}

	public FrameSet getFrameSet() {
		return frameSet;
	}

	public FrameSet getFrameList() {
		return frameSet;
	}

	public FrameSet getFrameSetOrNull(byte b) {
		try {
			return frameSet;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("hl.an(" + ')'));
		}
	}
}
