/*
 * decode fetches the raw bytes and keeps them only when the header fits. toAnimation builds a new
 * Animation from those bytes on every call.
 */
package unnamed;

/**
 * A sound file as read from the archive, decoded into an Animation on demand. Layout: sample
 * rate, loop start and loop end (4-byte big-endian ints), a flag byte (bit 0: reversible), then
 * one signed 8-bit sample per byte.
 */
public class SpriteDecoder {

	/**
	 * Three 4-byte ints plus the flag byte: 4*3+1 = 13.
	 */
	static final int HEADER = 13;

	final byte[] data;

	SpriteDecoder(byte[] data) {
		this.data = data;
	}

	// null when the file is missing or too short
	static SpriteDecoder decode(Archive store, int group, int file) {
		byte[] data = store.getFile(group, file, (byte) 0);
		if (data == null || data.length < HEADER) {
			return null;
		}
		return new SpriteDecoder(data);
	}

	int readInt(int at) {
		// Masking with 255 stops sign extension, so the bytes 0x00 0x00 0x56 0x22 read as 22050.
		return (data[at] & 255) << 24 | (data[at + 1] & 255) << 16 | (data[at + 2] & 255) << 8 | data[at + 3] & 255;
	}

	Animation toAnimation() {
		short[] samples = new short[data.length - HEADER];
		for (int i = 0; i < samples.length; i++) {
			// Each signed byte is widened to a short with its value unchanged, so samples range
			// from -128 to 127.
			samples[i] = data[HEADER + i];
		}
		return new Animation(readInt(0), samples, readInt(4), readInt(8), (data[12] & 1) != 0, true);
	}
}
