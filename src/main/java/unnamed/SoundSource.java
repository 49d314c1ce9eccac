/*
 * Defines an abstract audio node kept in a linked list that subclasses fill with samples.
 * renderBlock and its two same-bodied variants call fillBuffer when the source is enabled and
 * otherwise call skip with the same length, so a disabled source still advances. Volume bounds
 * default to 255, and two static helpers write single entries into external arrays.
 */
package unnamed;

public abstract class SoundSource extends LinkedNode {

	/**
	 * Volatile so a change made on one thread is seen by the thread that renders; new sources
	 * start enabled.
	 */
	volatile boolean enabled;
	int pitch;
	BaseNode owner;
	SoundSource next2;

	protected SoundSource() {
		enabled = true;
	}

	/**
	 * Default bound of 255, which subclasses may override.
	 */
	int getMaxVolume() {
		return 255;
	}

	protected abstract SoundSource copy();

	protected abstract SoundSource duplicate();

	protected abstract int getLength();

	/**
	 * Writes id and type at the same index so the two arrays stay paired.
	 */
	public static void setSlot(ShortIntArrayPair pair, int index, int id, short type) {
		pair.ids[index] = id;
		pair.types[index] = type;
	}

	protected abstract void generate(int[] buffer, int offset, int length);

	protected abstract void fillBuffer(int[] buffer, int offset, int length);

	protected abstract void skip(int n);

	protected abstract SoundSource getNextSource();

	public static void setSample(MusicPlayer actor, int index, int value) {
		actor.samples[index] = value;
	}

	/**
	 * Calling skip when disabled keeps the source's position in step with the output, so
	 * re-enabling resumes at the current time.
	 */
	final void renderBlock(int[] buffer, int offset, int length) {
		if (enabled) {
			fillBuffer(buffer, offset, length);
		} else {
			skip(length);
		}

	}

	protected abstract SoundSource getChildSource();

	protected abstract int getPosition();

	protected abstract int getRemaining();

	protected abstract SoundSource getSibling();

	final void renderBlockAlt(int[] buffer, int offset, int length) {
		if (enabled) {
			fillBuffer(buffer, offset, length);
		} else {
			skip(length);
		}

	}

	protected abstract void setVolume(int volume);

	int getMinVolume() {
		return 255;
	}

	int getVolumeCeiling() {
		return 255;
	}

	protected abstract void mix(int[] buffer, int offset, int length);

	final void renderBlockSilent(int[] buffer, int offset, int length) {
		if (enabled) {
			fillBuffer(buffer, offset, length);
		} else {
			skip(length);
		}

	}
}
