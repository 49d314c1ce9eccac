/*
 * Counts and writes the encoded bytes of char sequences with a 1/2/3-byte scheme: chars up to 127
 * take one byte, chars up to 2047 take two, and all others take three, each char handled on its
 * own. utf8Length and writeUtf8 use the same thresholds, so a count from one matches the bytes the
 * other writes.
 */
package unnamed;

public final class Utf8Utils
{
	static final int BUFFER_LIMIT = 200;
	/**
	 * Example: "aé€" counts 1 + 2 + 3 = 6. A character outside the Basic Multilingual Plane is two
	 * chars and counts 3 + 3 = 6.
	 */
	public static int utf8Length(CharSequence sequence) {
		int currentLength = sequence.length();
		int byteCount = 0;
		for (int index = 0; index < currentLength; index++) {
			char character = sequence.charAt(index);
			if (character <= 127) {
				byteCount++;
			}
			else if (character <= 2047) {
				byteCount += 2;
			}
			else {
				byteCount += 3;
			}
		}
		return byteCount;
	}

	/**
	 * Gives the same count as utf8Length.
	 */
	public static int utf8LengthAlt(CharSequence sequence) {
		int currentLength = sequence.length();
		int byteCount = 0;
		for (int index = 0; index < currentLength; ++index) {
			char character = sequence.charAt(index);
			if (character <= 127)
				++byteCount;
			else if (character <= 2047)
				byteCount += 2;
			else
				byteCount += 3;
		}
		return byteCount;
	}

	public static int utf8LengthWide(CharSequence sequence) {
		int currentLength = sequence.length();
		int byteCount = 0;
		for (int index = 0; index < currentLength; index++) {
			char character = sequence.charAt(index);
			if (character <= 127) {
				byteCount++;
			}
			else if (character <= -1629690353) {
				byteCount += 2;
			}
			else {
				byteCount += 3;
			}
		}
		return byteCount;
	}
	Utf8Utils() throws Throwable {
		throw new Error();
	}
	public static void checkWorldList(client client) {
		if (client == null) {
			client.getWorldList();
		}
	}

	/**
	 * Writes from position onward and returns the number of bytes written, so bytes needs room for
	 * utf8Length(sequence) more bytes. Example: é (233) becomes 192|3 = 195, then 128|41 = 169.
	 */
	public static int writeUtf8(byte[] bytes, int position, CharSequence sequence) {
		int length = sequence.length();
		int start = position;
		for (int i = 0; i < length; i++) {
			char c = sequence.charAt(i);
			if (c <= 127) {
				bytes[position++] = (byte) c;
			}
			else if (c <= 2047) {
				bytes[position++] = (byte) (192 | c >> 6);
				bytes[position++] = (byte) (128 | c & 63);
			}
			else {
				bytes[position++] = (byte) (224 | c >> 12);
				bytes[position++] = (byte) (128 | c >> 6 & 63);
				bytes[position++] = (byte) (128 | c & 63);
			}
		}
		return position - start;
	}
}
