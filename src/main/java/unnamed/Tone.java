/*
 * Decodes one tone and renders it as integer samples by stepping a phase through the chosen
 * waveform. synthesize interpolates pitch and volume for each sample, and sample turns the phase
 * and volume into one output value of the given form.
 */
package unnamed;

import java.util.Random;

/**
 * One voice of a sound effect: a waveform whose pitch and volume move linearly from their start
 * to their end values over the tone's duration. Times are in milliseconds, output at 22050 Hz.
 * Encoded as: form (1 square, 2 sine, 3 saw, 4 noise), start and end pitch in Hz, start and end
 * volume (0..32767), duration and start time, each after the form an unsigned short.
 */
public class Tone {

	static int[] SINE = new int[32768];
	static int[] NOISE = new int[32768];

	static {
		// The fixed seed gives the same noise table on every run, and each noise entry is -1 or 1.
		Random random = new Random(0L);
		for (int i = 0; i < 32768; i++) {
			SINE[i] = (int) (Math.sin(i * Math.PI * 2.0 / 32768.0) * 16384.0);
			NOISE[i] = (random.nextInt() & 2) - 1;
		}
	}

	int form;
	int startPitch;
	int endPitch;
	int startVolume;
	int endVolume;
	int duration;
	int start;
	int delay;
	int shiftedStart;

	Tone() {
	}

	void decode(Buffer buffer) {
		form = buffer.readUnsignedByte(0);
		startPitch = Buffer.readShortRaw(buffer, 0);
		endPitch = Buffer.readShortRaw(buffer, 0);
		startVolume = Buffer.readShortRaw(buffer, 0);
		endVolume = Buffer.readShortRaw(buffer, 0);
		duration = Buffer.readShortRaw(buffer, 0);
		start = Buffer.readShortRaw(buffer, 0);
		shiftedStart = start;
	}

	// renders sampleCount samples of this tone (durationMs long)
	int[] synthesize(int sampleCount, int durationMs) {
		int[] out = new int[sampleCount];
		if (sampleCount <= 0 || durationMs <= 0) {
			return out;
		}
		int phase = 0;
		for (int i = 0; i < sampleCount; i++) {
			// Long arithmetic keeps the interpolation products from overflowing int.
			long pitch = startPitch + (long) (endPitch - startPitch) * i / sampleCount;
			int amplitude = (int) (startVolume + (long) (endVolume - startVolume) * i / sampleCount);
			// The phase steps by pitch times 32768 over 22050, truncated: 441 Hz adds 655 per
			// sample, so one period lasts about 50 samples.
			out[i] = sample(phase, amplitude, form);
			// 32768 phase units per period
			phase += (int) (pitch * 32768L / 22050L);
		}
		return out;
	}

	// the waveform value at phase (period 32768) for the given amplitude
	int sample(int phase, int amplitude, int form) {
		if (form == 1) {
			// Masking with 32767 keeps the index in range even after phase wraps negative.
			return (phase & 32767) < 16384 ? amplitude : -amplitude;
		} else if (form == 2) {
			return amplitude * SINE[phase & 32767] >> 14;
		} else if (form == 3) {
			// The saw rises from -amplitude to just under amplitude over each period.
			return ((phase & 32767) * amplitude >> 14) - amplitude;
		} else if (form == 4) {
			return amplitude * NOISE[phase / 2607 & 32767];
		}
		return 0;
	}
}
