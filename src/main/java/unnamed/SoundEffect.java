/*
 * Builds a synthesized sound from up to ten tones. The constructor reads one flag byte per slot
 * from a Buffer and lets each present Tone decode itself, then reads the loop start and end.
 * mixSamples adds every tone's synthesized output into one sample array at 22050 samples per
 * unit-thousand, with clamping. toRawSound wraps that array and the scaled loop points in an
 * Animation. The trim methods shift all tone starts and the loop earlier by whole 20-unit steps.
 * isHidden and flushMixer are standalone static helpers.
 */
package unnamed;

public class SoundEffect {

	
	/**
	 * Ten fixed slots filled in decode order; a null slot has no tone, and mixing and trimming
	 * skip it.
	 */
	final Tone[] tones;
	static final int SAMPLE_RATE;

	/**
	 * Loop bounds use the same units as tone start and duration; the trim methods treat the loop
	 * as present only while loopStart < loopEnd.
	 */
	int loopStart;
	int loopEnd;

	public static SoundEffect loadSoundFromArchive(Archive archive, int group, int file) {
		// Returns null when the archive yields no data; the byte argument is passed on as given.
		byte[] data = archive.getFile(group, file, (byte) 52);
		return data == null ? null : new SoundEffect(new Buffer(data));
	}
	
	public Animation toSound() {
		// Reaches toRawSound(false), so the result is 16-bit.
		return toSoundDefaultAlt();
	}
	
	Animation toSoundMono() {
		return toRawSound(false);
	}
	
	/**
	 * Returns false only when the widget has a last position equal to (x, y), the scaled parent
	 * revision and cycle comparisons both match, neither delta is positive, and x + deltaX >= minX
	 * and y + deltaY >= minY; any failed check returns true at once.
	 */
	public static boolean isHidden(Widget3 widget, int x, int y, int deltaX, int deltaY, int minX, int minY) {
		if (null == widget.lastPosition) {
			return true;
		} else if (widget.lastPosition.x != x || y != widget.lastPosition.y) {
			return true;
		} else if (widget.parent.revision * 1892653154 != -585076733 * widget.parentRevision) {
			return true;
		} else if (-1498805101 * client.cycle != -1747110600 * widget.lastCycle) {
			return true;
		} else if (deltaX > 0 || deltaY > 0) {
			return true;
		} else if (deltaX + x < minX) {
			return true;
		} else {
		return deltaY + y < minY; }
	}


	SoundEffect(Buffer buffer) {
		tones = new Tone[10];

		// Each of the ten slots starts with a flag byte; zero leaves the slot null, so the stream
		// holds only the tones that exist.
		for (int offset = 0; offset < 10; ++offset) {
			if (buffer.readUnsignedByte(1439335628) != 0) {
				// step back so the tone decodes this byte itself
				buffer.position -= 29699747;
				tones[offset] = new Tone();
				tones[offset].decode(buffer);
			}
		}

		// The loop points come after all ten slots, so slot decoding must consume exactly each
		// tone's bytes.
		loopStart = Buffer.readValue(buffer, -1286965702);
		loopEnd = Buffer.readValue(buffer, -511620151);
	}

	public static SoundEffect loadSoundFromArchiveB(Archive archive, int group, int file) {
		byte[] data = archive.getFile(group, file, (byte) 85);
		return data == null ? null : new SoundEffect(new Buffer(data));
	}

	public Animation toRawSound(boolean eightBit) {
		short[] samples = mixSamples(eightBit);
		// Loop points scale like tone times: loopStart 500 gives 500 * 22050 / 1000 = 11025
		// samples.
		int start = loopStart * 22050 / 1000;
		int end = loopEnd * 22050 / 1000;
		return new Animation(22050, samples, start, end, false, eightBit);
	}

	final short[] mixSamples(boolean eightBit) {
		// The output length is the latest end time, start + duration, over all present tones.
		int length = 0;

		for (int i = 0; i < 10; ++i) {
			if (tones[i] != null && tones[i].duration + tones[i].start > length) {
				length = tones[i].duration + tones[i].start;
			}
		}

		// With no tones, or only zero-length tones at time 0, an empty array comes back and no
		// synthesis runs.
		if (length == 0) {
			return new short[0];
		} else {
			// A tone with start 100 and duration 300 gives length 400, so 8820 samples; that tone
			// writes 6615 samples from offset 2205.
			int sampleCount = length * 22050 / 1000;
			short[] samples = new short[sampleCount];

			for (int i = 0; i < 10; ++i) {
				if (tones[i] != null) {
					int toneSamples = tones[i].duration * 22050 / 1000;
					int toneOffset = tones[i].start * 22050 / 1000;
					int[] toneData = tones[i].synthesize(toneSamples, tones[i].duration);
					if (eightBit) {
						for (int j = 0; j < toneSamples; ++j) {
							// Eight-bit mode shifts each tone sample right by 8 before adding,
							// then clamps to [-128, 127]; 100 plus 40000 >> 8 (156) is 256, stored
							// as 127.
							samples[j + toneOffset] = (short) (byte) Math.max(-128, Math.min(samples[j + toneOffset] + (toneData[j] >> 8), 127));
						}
					} else {
						for (int j = 0; j < toneSamples; ++j) {
							// Sums overlapping tones and clamps to the 16-bit range, so loud
							// overlaps saturate instead of wrapping.
							samples[j + toneOffset] = (short) Math.max(-32768, Math.min(samples[j + toneOffset] + toneData[j], 32767));
						}
					}
				}
			}

			return samples;
		}
	}

	public static SoundEffect loadSoundFromArchiveC(Archive archive, int group, int file) {
		byte[] data = archive.getFile(group, file, (byte) 51);
		return data == null ? null : new SoundEffect(new Buffer(data));
	}

	public static SoundEffect loadSoundFromArchiveD(Archive archive, int group, int file) {
		byte[] data = archive.getFile(group, file, (byte) 103);
		return data == null ? null : new SoundEffect(new Buffer(data));
	}

	public static SoundEffect loadSoundFromArchiveE(Archive archive, int group, int file) {
		byte[] data = archive.getFile(group, file, (byte) 7);
		return data == null ? null : new SoundEffect(new Buffer(data));
	}

	public static int trimSilenceStaticAlt(SoundEffect effect) {
		if (effect == null)
			return effect.trimSilenceInstance();

		// Runs the same shift as trimSilence on the given effect.
		int shift = 9999999;
		int i;
		for (i = 0; i < 10; ++i) {
			// Integer division rounds each start down to whole 20-unit steps, so subtracting shift
			// * 20 later never takes a start below zero.
			if (effect.tones[i] != null && effect.tones[i].start / 20 < shift) {
				shift = effect.tones[i].start / 20;
			}
		}

		if (effect.loopStart < effect.loopEnd && effect.loopStart / 20 < shift) {
			shift = effect.loopStart / 20;
		}

		// The sentinel still standing means no tone and no valid loop was found; nothing moves and
		// 0 is returned.
		if (shift != 9999999 && shift != 0) {
			for (i = 0; i < 10; ++i) {
				if (effect.tones[i] != null) {
					effect.tones[i].start -= shift * 20;
				}
			}

			if (effect.loopStart < effect.loopEnd) {
				effect.loopStart -= shift * 20;
				effect.loopEnd -= shift * 20;
			}

			return shift;
		} else {
			return 0;
		}
	}


	/**
	 * Same result as toRawSound.
	 */
	public Animation toRawSoundScaled(boolean eightBit) {
		short[] samples = mixSamples(eightBit);
		int start = loopStart * 22050 / 1000;
		int end = loopEnd * 22050 / 1000;
		return new Animation(22050, samples, start, end, false, eightBit);
	}

	Animation toSoundDefault() {
		return toRawSound(false);
	}

	/**
	 * Same mixing as mixSamples, step for step.
	 */
	final short[] mixSamplesAlt(boolean eightBit) {
		int length = 0;

		for (int i = 0; i < 10; ++i) {
			if (tones[i] != null && tones[i].duration + tones[i].start > length) {
				length = tones[i].duration + tones[i].start;
			}
		}

		if (length == 0) {
			return new short[0];
		} else {
			int sampleCount = length * 22050 / 1000;
			short[] samples = new short[sampleCount];

			for (int i = 0; i < 10; ++i) {
				if (tones[i] != null) {
					int toneSamples = tones[i].duration * 22050 / 1000;
					int toneOffset = tones[i].start * 22050 / 1000;
					int[] toneData = tones[i].synthesize(toneSamples, tones[i].duration);
					if (eightBit) {
						for (int j = 0; j < toneSamples; ++j) {
							samples[j + toneOffset] = (short) (byte) Math.max(-128, Math.min(samples[j + toneOffset] + (toneData[j] >> 8), 127));
						}
					} else {
						for (int j = 0; j < toneSamples; ++j) {
							samples[j + toneOffset] = (short) Math.max(-32768, Math.min(samples[j + toneOffset] + toneData[j], 32767));
						}
					}
				}
			}

			return samples;
		}
	}


	/**
	 * Example: tones starting at 65 and 130 with no loop give shift min(3, 6) = 3, so the starts
	 * become 5 and 70 and 3 is returned.
	 */
	public final int trimSilence() {
		int shift = 9999999;
		int i;
		for (i = 0; i < 10; ++i) {
			if (tones[i] != null && tones[i].start / 20 < shift) {
				shift = tones[i].start / 20;
			}
		}

		if (loopStart < loopEnd && loopStart / 20 < shift) {
			shift = loopStart / 20;
		}

		if (shift != 9999999 && shift != 0) {
			for (i = 0; i < 10; ++i) {
				if (tones[i] != null) {
					tones[i].start -= shift * 20;
				}
			}

			if (loopStart < loopEnd) {
				loopStart -= shift * 20;
				loopEnd -= shift * 20;
			}

			return shift;
		} else {
			return 0;
		}
	}

	/**
	 * Same shift as trimSilence.
	 */
	public final int trimSilenceAlt() {
		int shift = 9999999;
		int i;
		for (i = 0; i < 10; ++i) {
			if (tones[i] != null && tones[i].start / 20 < shift) {
				shift = tones[i].start / 20;
			}
		}

		if (loopStart < loopEnd && loopStart / 20 < shift) {
			shift = loopStart / 20;
		}

		if (shift != 9999999 && shift != 0) {
			for (i = 0; i < 10; ++i) {
				if (tones[i] != null) {
					tones[i].start -= shift * 20;
				}
			}

			if (loopStart < loopEnd) {
				loopStart -= shift * 20;
				loopEnd -= shift * 20;
			}

			return shift;
		} else {
			return 0;
		}
	}

	public static int trimSilenceStatic(SoundEffect effect) {
		if (effect == null)
			(effect).toSoundMono();

		int shift = 9999999;
		int i;
		for (i = 0; i < 10; ++i) {
			if (effect.tones[i] != null && effect.tones[i].start / 20 < shift) {
				shift = effect.tones[i].start / 20;
			}
		}

		if (effect.loopStart < effect.loopEnd && effect.loopStart / 20 < shift) {
			shift = effect.loopStart / 20;
		}

		if (shift != 9999999 && shift != 0) {
			for (i = 0; i < 10; ++i) {
				if (effect.tones[i] != null) {
					effect.tones[i].start -= shift * 20;
				}
			}

			if (effect.loopStart < effect.loopEnd) {
				effect.loopStart -= shift * 20;
				effect.loopEnd -= shift * 20;
			}

			return shift;
		} else {
			return 0;
		}
	}

	Animation toSoundDefaultAlt() {
		return toRawSound(false);
	}

	/**
	 * Holding actor.lock makes the queue clear and the update one step for any other code that
	 * synchronizes on that lock.
	 */
	public static void flushMixer(MusicPlayer actor) {
		synchronized (actor.lock) {
			actor.queue.clear();
			actor.update(2125894888);
		}
	}

	/**
	 * Same shift as trimSilence; the returned count is in 20-unit steps.
	 */
	public final int trimSilenceInstance() {
		int shift = 9999999;
		int i;
		for (i = 0; i < 10; ++i) {
			if (tones[i] != null && tones[i].start / 20 < shift) {
				shift = tones[i].start / 20;
			}
		}

		if (loopStart < loopEnd && loopStart / 20 < shift) {
			shift = loopStart / 20;
		}

		if (shift != 9999999 && shift != 0) {
			for (i = 0; i < 10; ++i) {
				if (tones[i] != null) {
					tones[i].start -= shift * 20;
				}
			}

			if (loopStart < loopEnd) {
				loopStart -= shift * 20;
				loopEnd -= shift * 20;
			}

			return shift;
		} else {
			return 0;
		}
	}

	static {
		SAMPLE_RATE = 22050;
	}
}
