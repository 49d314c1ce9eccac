/*
 * Non-instantiable utility; wipe forwards sprite data to SpriteDecoder2.parseArchive.
 */
package unnamed;

public class ByteUtil {

	ByteUtil() throws Throwable {
		throw new Error();
	}

	// decodes a packed sprite file into the shared sprite tables
	public static void wipe(byte[] data, byte guard) {
		SpriteDecoder2.parseArchive(data);
	}
}
