/*
 * Stores a decoded sound's sample buffer, rate, loop bounds and flags. mode gives the shift a
 * mixer applies to bring samples to 16-bit level.
 */
package unnamed;

/**
 * A decoded sound: PCM samples with a loop range (in samples). Eight-bit sounds hold values of
 * -128..127 and are mixed 8 bits louder.
 */
public class Animation extends LinkedNode {

	int sampleRate;
	short[] samples;
	int offset;
	int end;
	boolean reversible;
	boolean eightBit;

	Animation(int sampleRate, short[] samples, int start, int end, boolean reversible, boolean eightBit) {
		this.sampleRate = sampleRate;
		this.samples = samples;
		this.offset = start;
		this.end = end;
		this.reversible = reversible;
		this.eightBit = eightBit;
	}

	// left shift that brings the samples to 16-bit level
	int mode() {
		// An eight-bit sample of 127 shifted left by 8 becomes 32512; sixteen-bit samples are left
		// unshifted.
		return eightBit ? 8 : 0;
	}
}
