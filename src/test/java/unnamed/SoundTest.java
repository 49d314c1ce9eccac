/*
 * Encodes sound effects in the slot layout described on decode, decodes them with SoundEffect, and
 * checks the rendered output. It covers the sample count and tone placement at 22050 per second,
 * the loop bounds converted from milliseconds to samples, and saturation where tones overlap, in
 * both 16-bit and 8-bit output.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SoundTest {

	// Ten slots, each a zero byte or a tone (form, pitches, volumes, duration, start), then the
	// loop range in milliseconds. Tones here have pitch 0, so each holds its start volume.
	static SoundEffect decode(int[][] tones, int loopStart, int loopEnd) {
		return new SoundEffect(new Buffer(encode(tones, loopStart, loopEnd)));
	}

	static byte[] encode(int[][] tones, int loopStart, int loopEnd) {
		Buffer out = new Buffer(200);
		// There are always ten slots; unused slots are a single zero byte.
		for (int slot = 0; slot < 10; slot++) {
			if (slot < tones.length) {
				int[] tone = tones[slot];
				out.writeByte(1);
				out.writeShort(0, 0);
				out.writeShort(0, 0);
				// The start and end volume are both tone[0], so the tone stays flat at that level.
				// Duration tone[1] and start tone[2], both in milliseconds, follow.
				out.writeShort(tone[0], 0);
				out.writeShort(tone[0], 0);
				out.writeShort(tone[1], 0);
				out.writeShort(tone[2], 0);
			} else {
				out.writeByte(0);
			}
		}
		// The loop range of 20 to 60 ms becomes 20 * 22050 / 1000 = 441 and 60 * 22050 / 1000 =
		// 1323 samples.
		out.writeShort(loopStart, 0);
		out.writeShort(loopEnd, 0);
		return out.data;
	}

	@Test
	void effectRendersItsTonesAtTheirTimesWithTheLoopInSamples() {
		Animation sound = decode(new int[][] {{1000, 100, 50}}, 20, 60).toSoundDefaultAlt();
		assertEquals(22050, sound.sampleRate);
		// 150 ms at 22050 per second; the tone starts 50 ms in.
		assertEquals(3307, sound.samples.length);
		// The 50 ms start is 1102.5 samples, so sample 1101 is still silent and sample 1102 is the
		// first at volume 1000; 150 ms gives 3307 samples in all.
		assertEquals(0, sound.samples[1101]);
		assertEquals(1000, sound.samples[1102]);
		assertEquals(1000, sound.samples[3306]);
		assertEquals(441, sound.offset);
		assertEquals(1323, sound.end);
	}

	@Test
	void overlappingTonesSaturate() {
		SoundEffect effect = decode(new int[][] {{30000, 100, 0}, {30000, 100, 50}}, 0, 0);
		short[] samples = effect.toRawSound(false).samples;
		assertEquals(30000, samples[1000]);
		// Both tones are 30000, and they overlap only while the second has started and the first
		// is still playing. There the sum of 60000 is clamped to 32767. The 8-bit output saturates
		// at 127 instead.
		assertEquals(32767, samples[1200]);
		assertEquals(30000, samples[3000]);
		assertEquals(127, effect.toRawSound(true).samples[1200]);
	}
}
