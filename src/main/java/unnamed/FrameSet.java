/*
 * Holds an array of Skeleton frames decoded in sequence from a Buffer and, once all are read,
 * links each frame to a parent frame inside the same array. The drawing methods walk the frames in
 * order and hand each one, its position and an offset taken once from the Loader to
 * Loader.applyFrame, optionally keeping only frames whose entry in a boolean filter equals a
 * wanted value. Lookups by index return null past the end of the array. A static check tests
 * whether a file read from one Archive names a file that exists in a second Archive. Caught
 * RuntimeExceptions are rethrown through ErrorWrapper.wrap with a short tag.
 */
package unnamed;

public class FrameSet {
	static final int FRAME_KIND = 3;
	static int pollIndex;

	/**
	 * Frames in stream order; a frame's parent always refers to another entry of this same array.
	 */
	Skeleton[] frames;
	int baseIndex;

	public int getFrameCount() {
		return lengthOf(this, -1535587173);
	}

	/**
	 * The loader offset is fetched once before the loop and reused for each frame. A null filter
	 * applies every frame; otherwise filter must have at least as many entries as there are
	 * frames, or an index error is raised and rethrown wrapped.
	 */
	void drawFrames(Loader loader, int model, boolean[] filter, boolean expected, int mode) {
		try {
			int kind = loader.getOffset(-1545865190);
			int i2 = 0;
			for (Skeleton frame : frameArrayOf(this, 880956443)) {
				if (mode == 1935452939) {
					return;
				}

				if (null != filter) {
					if (mode == 1935452939) {
						throw new IllegalStateException();
					}

					if (filter[i2] == expected) {
						if (mode == 1935452939) {
							throw new IllegalStateException();
						}

						loader.applyFrame(model, frame, i2, kind, -1022473126);
					}
				} else {
					loader.applyFrame(model, frame, i2, kind, -1022473126);
				}

				// The counter advances for skipped frames too, so the index given to applyFrame is
				// always the frame's position in the array, not a count of applied frames.
				++i2;
			}

		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("hs.aq(" + ')'));
		}
	}

	Skeleton[] getFrameArray() {
		return frames;
	}

	/**
	 * Indexes at or past the length give null, but a negative index still throws an array index
	 * error.
	 */
	Skeleton findFrame(int index) {
		if (index >= lengthOf(this, 1392919600)) {
			return null;
		} else {
			return frames[index];
		}
	}

	/**
	 * The packed id i holds the first getFile argument in its high 16 bits and the second in its
	 * low 16 bits: 0x00050003 reads with 5 and 3. A null result gives false.
	 */
	public static boolean hasMatchingEntry(Archive archive, Archive other, int i, byte b) {
		try {
			byte[] bytes = archive.getFile((i >> 16 & '\uffff'), i & '\uffff', (byte) -96);
			if (bytes == null) {
				if (b >= 3) {
					throw new IllegalStateException();
				}
				return false;
			} else {
				boolean hasEntry;
				// Bytes 1 and 2 form a big-endian unsigned 16-bit id, so 0x01 and 0x2C give 300,
				// and the check is whether the other archive returns a file for 300 and 0. The
				// file must hold at least three bytes.
				if (other.getFile((bytes[1] & 255) << 8 | bytes[2] & 255, 0, (byte) -114) != null) {
					if (b >= 3) {
						throw new IllegalStateException();
					}
					hasEntry = true;
				} else {
					hasEntry = false;
				}
				return hasEntry;
			}
		} catch (RuntimeException cause) {
			throw ErrorWrapper.wrap(cause, ("hs.ao(" + ')'));
		}
	}

	/**
	 * A non-negative derived index makes that frame the parent; a negative one leaves parent
	 * unset, and an index past the array end throws.
	 */
	void linkFrames() {
		Skeleton[] frames = this.frames;
		for (int i = 0; i < frames.length; ++i) {
			Skeleton skeleton = frames[i];
			if (skeleton.nameHash * 1400978679 >= 0) {
				skeleton.parent = this.frames[skeleton.nameHash * 1400978679];
			}
		}
	}

	void renderFrames(Loader archive, int model, boolean[] filter, boolean state) {
		int offset = archive.getOffset(397146546);
		int index = 0;
		Skeleton[] frameList = frameArrayOf(this, 1958266566);
		for (int i = 0; i < frameList.length; ++i) {
			Skeleton frame = frameList[i];
			if (null == filter || filter[index] == state) {
				archive.applyFrame(model, frame, index, offset, -1990179611);
			}
			++index;
		}

	}

	Skeleton[] getFrameData() {
		return frames;
	}

	Skeleton[] getAllFrames() {
		return frames;
	}

	Skeleton getFrameOrNull(int index) {
		if (index >= lengthOf(this, -1513518093)) {
			return null;
		} else {
			return frames[index];
		}
	}

	/**
	 * RuntimeExceptions raised while reading the length are rethrown wrapped with a tag.
	 */
	public static int lengthOf(FrameSet frameSet, int i) {
		if (frameSet == null)
			frameSet.countFrames(i);
		try {
			return frameSet.frames.length;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("hs.an(" + ')'));
		}
	}

	public static void configureProtocols(SecureSocket socket, boolean flag) {
		if (socket == null) {
			socket.getEnabledProtocols();
		}
	}

	/**
	 * Frames are read one after another from the same buffer, so the buffer position advances past
	 * each frame in turn and frameCount must match the number stored in the stream.
	 */
	FrameSet(Buffer buffer, int frameCount) {
		frames = new Skeleton[frameCount];
		baseIndex = buffer.readUnsignedByte(-139111370) * -1421846721;

		for (int i1 = 0; i1 < frames.length; ++i1) {
			Skeleton frame = new Skeleton(baseIndex * -2115036993, buffer, false);
			frames[i1] = frame;
		}

		// Linking runs only after all frames exist because a frame's parent can sit later in the
		// array than the frame itself.
		linkAllFrames(this, 780282081);
	}

	/**
	 * Passing a null filter makes drawFrames apply every frame.
	 */
	void drawAllPlain(Loader archive, int model) {
		drawFrames(archive, model, (boolean[]) null, false, 983291686);
	}

	Skeleton[] getFramesChecked(int i) {
		try {
			return frames;
		} catch (RuntimeException cause) {
			throw ErrorWrapper.wrap(cause, ("hs.af(" + ')'));
		}
	}

	Skeleton getFrameChecked(int index, int mode) {
		try {
			if (index >= lengthOf(this, 592243432)) {
				if (mode <= -792761326) {
					throw new IllegalStateException();
				} else {
					return null;
				}
			} else {
				return frames[index];
			}
		} catch (RuntimeException cause) {
			throw ErrorWrapper.wrap(cause, ("hs.ae(" + ')'));
		}
	}

	/**
	 * Returns the field itself, so writes through the result change this set's frames.
	 */
	public static Skeleton[] frameArrayOf(FrameSet frameSet, int i) {
		if (frameSet == null) {
			return frameSet.getFramesChecked(i);
		} else {
			try {
				return frameSet.frames;
			} catch (RuntimeException cause) {
				throw ErrorWrapper.wrap(cause, ("hs.af(" + ')'));
			}
		}
	}

	public int countFrames(int i) {
		try {
			return frames.length;
		} catch (RuntimeException cause) {
			throw ErrorWrapper.wrap(cause, ("hs.an(" + ')'));
		}
	}

	void linkFrameNext() {
		Skeleton[] frames = this.frames;
		for (int i = 0; i < frames.length; ++i) {
			Skeleton skeleton = frames[i];
			if (skeleton.nameHash * 1400978679 >= 0) {
				skeleton.parent = this.frames[skeleton.nameHash * 1400978679];
			}
		}
	}

	/**
	 * Same walk as drawFrames without the mode checks: null filter applies every frame, otherwise
	 * only frames whose filter entry equals state.
	 */
	void drawFramesFiltered(Loader archive, int model, boolean[] filter, boolean state) {
		int offset = archive.getOffset(-460378769);
		int index = 0;
		Skeleton[] frameList = frameArrayOf(this, -355551806);
		for (int i = 0; i < frameList.length; ++i) {
			Skeleton frame = frameList[i];
			if (null == filter || filter[index] == state) {
				archive.applyFrame(model, frame, index, offset, -1972489495);
			}
			++index;
		}

	}

	public static void linkAllFrames(FrameSet frameSet, int i) {

		if (frameSet == null)
			frameSet.relinkFrames(i);
		try {
			Skeleton[] frames = frameSet.frames;
			for (int i1 = 0; i1 < frames.length; ++i1) {
				if (i == -430683625) {
					throw new IllegalStateException();
				}

				Skeleton frame = frames[i1];
				if (frame.nameHash * 1400978679 >= 0) {
					if (i == -430683625) {
						break;
					}

					frame.parent = frameSet.frames[frame.nameHash * 1400978679];
				}
			}

		} catch (RuntimeException cause) {
			throw ErrorWrapper.wrap(cause, ("hs.ao(" + ')'));
		}
	}

	void drawAll(Loader archive, int model) {
		drawFrames(archive, model, (boolean[]) null, false, 226101916);
	}

	void drawAllCached(Loader archive, int model) {
		drawFrames(archive, model, (boolean[]) null, false, -563967254);
	}

	public static void drawFrameSet(FrameSet frameSet, Loader loader, int i, int flag) {
		if (frameSet == null) {
			frameSet.drawFrameSetAt(loader, i, i);
			return;
		}

		try {
			frameSet.drawFrames(loader, i, (boolean[]) null, false, -736121518);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("hs.as(" + ')'));
		}
	}

	void drawFrameSetAt(Loader loader, int model, int flag) {
		try {
			drawFrames(loader, model, (boolean[]) null, false, -736121518);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("hs.as(" + ')'));
		}
	}

	void relinkFrames(int i) {
		try {
			Skeleton[] frames = this.frames;
			for (int i1 = 0; i1 < frames.length; ++i1) {
				if (i == -430683625) {
					throw new IllegalStateException();
				}

				Skeleton frame = frames[i1];
				if (frame.nameHash * 1400978679 >= 0) {
					if (i == -430683625) {
						break;
					}

					frame.parent = this.frames[frame.nameHash * 1400978679];
				}
			}
		} catch (RuntimeException cause) {
			throw ErrorWrapper.wrap(cause, ("hs.ao(" + ')'));
		}
	}
}
