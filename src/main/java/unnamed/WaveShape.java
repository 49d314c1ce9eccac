/*
 * Defines a fixed set of shape constants, each carrying a set of WaveFlag values, plus a static
 * waveform sampler and a float reader. Each constant's ordinal is stored multiplied by one
 * constant, and key, keyAlt and hashOf all return it multiplied by another, so the three agree.
 * hashOf does not use its seed. The values methods return all thirteen constants in one fixed
 * order, which is not ordinal order.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class WaveShape implements Keyed {

	static final WaveShape ENV_9;
	static final WaveShape ENV_13;
	static final WaveShape ENV_2;
	static final WaveShape ENV_3;
	static final WaveShape ENV_4;
	static final WaveShape ENV_12;
	static final WaveShape ENV_6;
	static final WaveShape ENV_8;
	static final int SCALE = 37;
	static final WaveShape ENV_10;
	static final WaveShape ENV_5;
	/**
	 * Flags passed to the constructor; duplicates collapse because this is a HashSet, and ENV_4
	 * leaves it empty.
	 */
	final Set flags = new HashSet<>();
	static final WaveShape ENV_0;
	// stored multiplied by an encoding constant
	final int index;
	public static final int LIMIT = 57;
	static final WaveShape ENV_1;
	static PaletteSprite cacheTable;
	static final WaveShape ENV_11;

	static {
		ENV_0 = new WaveShape("", 0, new WaveFlag[] { WaveFlag.QUATERNARY, WaveFlag.PRIMARY });
		ENV_1 = new WaveShape("", 1, new WaveFlag[] { WaveFlag.TERTIARY, WaveFlag.QUATERNARY, WaveFlag.PRIMARY });
		ENV_2 = new WaveShape("", 2, new WaveFlag[] { WaveFlag.TERTIARY, WaveFlag.SECONDARY, WaveFlag.QUATERNARY });
		ENV_3 = new WaveShape("", 3, new WaveFlag[] { WaveFlag.TERTIARY });
		ENV_4 = new WaveShape("", 4);
		ENV_5 = new WaveShape("", 5, new WaveFlag[] { WaveFlag.TERTIARY, WaveFlag.QUATERNARY });
		ENV_6 = new WaveShape("", 6, new WaveFlag[] { WaveFlag.QUATERNARY });
		ENV_8 = new WaveShape("", 8, new WaveFlag[] { WaveFlag.TERTIARY, WaveFlag.QUATERNARY });
		ENV_9 = new WaveShape("", 9, new WaveFlag[] { WaveFlag.TERTIARY, WaveFlag.SECONDARY });
		ENV_10 = new WaveShape("", 10, new WaveFlag[] { WaveFlag.TERTIARY });
		ENV_11 = new WaveShape("", 11, new WaveFlag[] { WaveFlag.TERTIARY });
		ENV_12 = new WaveShape("", 12, new WaveFlag[] { WaveFlag.TERTIARY, WaveFlag.QUATERNARY });
		ENV_13 = new WaveShape("", 13, new WaveFlag[] { WaveFlag.TERTIARY });
		values(-1662651033);
	}

	WaveShape(String name, int ordinal, WaveFlag[] flagList) {
		this.index = ordinal * 2134576483;
		WaveFlag[] entries = flagList;

		for (int i = 0; i < entries.length; ++i) {
			WaveFlag flag = entries[i];
			this.flags.add(flag);
		}

	}

	WaveShape(String name, int ordinal) {
		this.index = ordinal * 2134576483;
	}

	@Override
	public int hashOf(int seed) {
		try {
			return 1151786059 * this.index;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qp.ao(" + ')');
		}
	}

	@Override
	public int keyAlt() {
		return 1151786059 * this.index;
	}

	public static int sampleWave(Tone tone, int phase, int amplitude, int form) {
		if (tone == null) {
			return tone.sample(phase, phase, phase);
		} else if (form == 1) {
			// phase is taken modulo 32768 as one period. Form 1 is a square wave, +amplitude for
			// the first half: phase 8192 with amplitude 100 gives 100.
			return (phase & 32767) < 16384 ? amplitude : -amplitude;
		} else if (form == 2) {
			return amplitude * Tone.SINE[phase & 32767] >> 14;
		} else if (form == 3) {
			// A sawtooth rising from -amplitude across the period: phase 8192 with amplitude 100
			// gives (8192*100>>14) - 100 = -50.
			return ((phase & 32767) * amplitude >> 14) - amplitude;
		} else if (form == 4) {
			// The noise index steps once per 2607 phase units, so each table value is held across
			// such a span.
			return amplitude * Tone.NOISE[phase / 2607 & 32767];
		} else {
			// Any other form, including 0, yields silence.
			return 0;
		}
	}

	static WaveShape[] values(int seed) {
		try {
			return new WaveShape[] { ENV_5, ENV_3, ENV_11, ENV_6, ENV_8, ENV_13, ENV_0, ENV_2, ENV_9, ENV_10, ENV_4, ENV_12, ENV_1 };
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qp.af(" + ')');
		}
	}

	@Override
	public int key() {
		return 1151786059 * this.index;
	}

	public static float readFloat(Buffer buffer) {
		if (buffer == null) {
			buffer.readByteComplement4();
		}

		// Reads a 32-bit int and reinterprets its bits as an IEEE 754 float.
		return Float.intBitsToFloat(Buffer.readIntStatic3(buffer, (byte) -16));
	}

	static WaveShape[] allValues() {
		return new WaveShape[] { ENV_5, ENV_3, ENV_11, ENV_6, ENV_8, ENV_13, ENV_0, ENV_2, ENV_9, ENV_10, ENV_4, ENV_12, ENV_1 };
	}

	static WaveShape[] allValuesAlt() {
		return new WaveShape[] { ENV_5, ENV_3, ENV_11, ENV_6, ENV_8, ENV_13, ENV_0, ENV_2, ENV_9, ENV_10, ENV_4, ENV_12, ENV_1 };
	}

}
