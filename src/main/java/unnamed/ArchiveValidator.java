/*
 * Both static methods forward to SpriteDecoder2.preparePixelData and return its result unchanged.
 * The constructor always throws, so the class is never instantiated.
 */
package unnamed;

/**
 * Reads a sprite file and decodes it into the shared sprite tables of SpriteDecoder2.
 */
public class ArchiveValidator {

	ArchiveValidator() throws Throwable {
		throw new Error();
	}

	// false when the archive has no such file
	public static boolean validate(Archive archive, int group, int file, int guard) {
		return SpriteDecoder2.preparePixelData(archive, group, file);
	}

	/**
	 * Identical to validate, including its side effect of decoding into the shared sprite tables.
	 */
	public static boolean load(Archive archive, int group, int file, int guard) {
		return SpriteDecoder2.preparePixelData(archive, group, file);
	}
}
