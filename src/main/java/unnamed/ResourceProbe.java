/*
 * Holds two static helpers: getFile names a file under CacheState.directory without creating it,
 * and exists forwards a group decode to SpriteDecoder2.
 */
package unnamed;

import java.io.File;

public class ResourceProbe {
	static Archive archive;

	// A file in the cache directory chosen by CacheConfig.initCache.
	static File getFile(String name, byte guard) {
		return new File(CacheState.directory, name);
	}

	// Decodes sprite group into SpriteDecoder2's tables; false when the group has no data.
	static boolean exists(Archive a, int group, int guard) {
		return SpriteDecoder2.preparePixelDataForGroup(a, group);
	}
}
