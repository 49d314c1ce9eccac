/*
 * fillBuffer drives playback. It picks a limit (the loop end while looping, otherwise the sample
 * count) and lets Cooldown.inflateBlock advance through the data. When inflateBlock stops short,
 * it either rewinds to the loop start or detaches the sound. The static mix variants all lead into
 * mix, which blends neighbouring samples linearly and steps the volumes per sample. setVolume
 * starts a ramp and advanceRamp ends it. The copy and source-tree methods all return null.
 */
package unnamed;

/**
 * A playing PCM sound (an Animation) mixed into the output. position is in 1/256 samples and
 * moves by step per output sample (256 = original speed, negative = backwards). Volumes are
 * scaled so that 65536 is full level; while remaining > 0 they ramp by their deltas per sample.
 * The mix routines add into out[off..end) (stereo: interleaved L/R pairs) and stop early when
 * the position reaches limitPos (or goes below 0 backwards); they return the new offset.
 */
public class Sprite extends SoundSource {

	/**
	 * setVolume divides the level change by this. From 0 to level 100 (25600 inside) the delta is
	 * 100 per sample.
	 */
	static final int RAMP_SAMPLES = 256;

	LinkedNode source;
	int position;
	int remaining;
	int step;
	int volume;
	int volumeDelta;
	int leftVolume;
	int rightVolume;
	int leftVolumeDelta;
	int rightVolumeDelta;
	// the level a ramp ends at
	int targetVolume;
	// times the loop section is played again (-1: for ever)
	int loopsLeft = -1;

	Sprite(Animation sound, int volume) {
		this.source = sound;
		this.step = 256;
		this.targetVolume = volume;
		// Levels are stored shifted left by 8, so volume 64 becomes 16384.
		this.volume = this.leftVolume = this.rightVolume = volume << 8;
	}

	void setPosition(int p) {
		position = p;
	}

	void setReversed(boolean reversed) {
		// Negates step only when its sign disagrees with reversed, so calling it twice with the
		// same value keeps the direction.
		if (reversed == step > 0) {
			step = -step;
		}
	}

	static int mix(short[] s, int[] out, int pos, int off, int lv, int rv, int lvd, int rvd, int end, int limitPos, Sprite ch, int step, boolean stereo, int shift) {
		while (off < end) {
			if (step >= 0 ? pos >= limitPos : pos < 0) {
				break;
			}
			// pos 600 reads index 2 with fraction 88 and blends 88/256 of the way toward s[3].
			int index = pos >> 8;
			// Stops even when limitPos lies beyond the array.
			if (index >= s.length) {
				break;
			}
			int sample = s[index];
			int fraction = pos & 255;
			// The last sample has no right neighbour, so it is used without blending.
			if (fraction != 0 && index + 1 < s.length) {
				sample += (s[index + 1] - sample) * fraction >> 8;
			}
			// shift scales the sample before any volume is applied.
			sample <<= shift;
			if (stereo) {
				// lv>>8 gives the level, and the product is shifted back down by 8. Level 256 (lv
				// 65536) leaves the sample unchanged.
				out[off << 1] += sample * (lv >> 8) >> 8;
				out[(off << 1) + 1] += sample * (rv >> 8) >> 8;
			} else {
				out[off] += sample * (lv >> 8) >> 8;
			}
			lv += lvd;
			rv += rvd;
			pos += step;
			off++;
		}
		// The position is written back so the next call resumes where this one stopped.
		ch.position = pos;
		// Volumes are written back only when a ramp moved them: mono into volume, stereo into
		// leftVolume and rightVolume.
		if (lvd != 0 || rvd != 0) {
			if (stereo) {
				ch.leftVolume = lv;
				ch.rightVolume = rv;
			} else {
				ch.volume = lv;
			}
		}
		return off;
	}

	/**
	 * Animation.mode gives the shift; any other source, null included, gives 0.
	 */
	static int shiftOf(Sprite ch) {
		return ch.source instanceof Animation ? ((Animation) ch.source).mode() : 0;
	}

	static int mixMono(short[] s, int[] out, int pos, int off, int vol, int unused, int end, int limitPos, Sprite ch) {
		return mix(s, out, pos, off, vol, vol, 0, 0, end, limitPos, ch, 256, false, shiftOf(ch));
	}

	/**
	 * The only variant that takes its shift from the mode argument instead of shiftOf. Every
	 * variant passes its extra unused or rate arguments to nothing.
	 */
	static int mixStereo(int unused, short[] s, int[] out, int pos, int off, int lv, int rv, int unused2, int end, int limitPos, Sprite ch, int mode) {
		return mix(s, out, pos, off, lv, rv, 0, 0, end, limitPos, ch, 256, true, mode);
	}

	static int mixMonoRamp(short[] s, int[] out, int pos, int off, int vol, int volDelta, int unused, int end, int limitPos, Sprite ch) {
		return mix(s, out, pos, off, vol, vol, volDelta, volDelta, end, limitPos, ch, 256, false, shiftOf(ch));
	}

	static int mixStereoRamp(int unused, short[] s, int[] out, int pos, int off, int lv, int rv, int lvd, int rvd, int unused2, int end, int limitPos, Sprite ch) {
		return mix(s, out, pos, off, lv, rv, lvd, rvd, end, limitPos, ch, 256, true, shiftOf(ch));
	}

	static int mixMonoResampled(int unused, int unused2, short[] s, int[] out, int pos, int off, int vol, int unused3, int end, int limitPos, Sprite ch, int step, int rate) {
		return mix(s, out, pos, off, vol, vol, 0, 0, end, limitPos, ch, step, false, shiftOf(ch));
	}

	static int mixStereoResampled(int unused, int unused2, short[] s, int[] out, int pos, int off, int lv, int rv, int unused3, int end, int limitPos, Sprite ch, int step, int rate) {
		return mix(s, out, pos, off, lv, rv, 0, 0, end, limitPos, ch, step, true, shiftOf(ch));
	}

	static int mixMonoRampResampled(int unused, int unused2, short[] s, int[] out, int pos, int off, int vol, int volDelta, int unused3, int end, int limitPos, Sprite ch, int step, int rate) {
		return mix(s, out, pos, off, vol, vol, volDelta, volDelta, end, limitPos, ch, step, false, shiftOf(ch));
	}

	static int mixStereoRampResampled(int unused, int unused2, short[] s, int[] out, int pos, int off, int lv, int rv, int lvd, int rvd, int unused3, int end, int limitPos, Sprite ch, int step, int rate) {
		return mix(s, out, pos, off, lv, rv, lvd, rvd, end, limitPos, ch, step, true, shiftOf(ch));
	}

	// ends the ramp at its target level; true when the sound faded out and must stop
	static boolean advanceRamp(Sprite ch) {
		// Snapping to targetVolume<<8 makes up for any remainder lost in setVolume's integer
		// division.
		ch.remaining = 0;
		ch.volume = ch.leftVolume = ch.rightVolume = ch.targetVolume << 8;
		ch.volumeDelta = ch.leftVolumeDelta = ch.rightVolumeDelta = 0;
		// Reaching level 0 detaches the source and unlinks the channel; the true result tells the
		// caller it is gone.
		if (ch.targetVolume == 0) {
			ch.source = null;
			ch.unlink();
			return true;
		}
		return false;
	}

	@Override
	protected void setVolume(int level) {
		targetVolume = level;
		remaining = RAMP_SAMPLES;
		// Integer division truncates toward zero, so the ramp can stop slightly short of the
		// target.
		volumeDelta = ((level << 8) - volume) / RAMP_SAMPLES;
		leftVolumeDelta = ((level << 8) - leftVolume) / RAMP_SAMPLES;
		rightVolumeDelta = ((level << 8) - rightVolume) / RAMP_SAMPLES;
	}

	@Override
	protected void fillBuffer(int[] buffer, int offset, int length) {
		int end = offset + length;
		// A null source ends the loop and leaves the rest of the buffer untouched.
		while (offset < end && source != null) {
			Animation sound = (Animation) source;
			// Looping needs a loop section with end after offset, and loops left. Since only
			// positive counts are decremented, -1 never reaches 0.
			boolean loops = sound.end > sound.offset && loopsLeft != 0;
			// In 1/256 samples: a loop end of 1000 gives 256000.
			int limitPos = (loops ? sound.end : sound.samples.length) << 8;
			offset = Cooldown.inflateBlock(this, buffer, offset, limitPos, end, sound.sampleRate);
			// Stopping short of end means the limit was reached. A forward loop rewinds; anything
			// else, backwards playback included, ends the sound.
			if (offset < end) {
				if (loops && step > 0) {
					position = sound.offset << 8;
					if (loopsLeft > 0) {
						loopsLeft--;
					}
				} else {
					source = null;
					unlink();
				}
			}
		}
	}

	@Override
	protected void mix(int[] buffer, int offset, int length) {
		fillBuffer(buffer, offset, length);
	}

	@Override
	protected void generate(int[] buffer, int offset, int length) {
		fillBuffer(buffer, offset, length);
	}

	// Skipping plays into a buffer nobody hears, so the sound loops and ends as it would playing.
	@Override
	protected void skip(int n) {
		// The scratch buffer is doubled in stereo because mixing writes interleaved L/R pairs.
		fillBuffer(new int[AlignParser.stereo ? n * 2 : n], 0, n);
	}

	@Override
	protected int getLength() {
		// Length in samples, 0 once the sound has ended.
		return source == null ? 0 : ((Animation) source).samples.length;
	}

	@Override
	protected int getPosition() {
		return position;
	}

	@Override
	protected int getRemaining() {
		return remaining;
	}

	@Override
	protected SoundSource copy() {
		return null;
	}

	@Override
	protected SoundSource duplicate() {
		return null;
	}

	@Override
	protected SoundSource getNextSource() {
		return null;
	}

	@Override
	protected SoundSource getChildSource() {
		return null;
	}

	@Override
	protected SoundSource getSibling() {
		return null;
	}
}
