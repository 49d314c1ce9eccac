/*
 * A local-file handle whose constructor stores its name in archive; SETTINGS_FILE is the shared
 * instance.
 */
package unnamed;

// Names one of the client's local files.
public class LocalFile {
	// The preferences file.
	static final LocalFile SETTINGS_FILE = new LocalFile("preferences");
	// Cache trimmed by AdData.loadAssets on cache shutdown.
	static ResourceCache maxCacheSize = new ResourceCache(64);

	final String archive;

	LocalFile(String name) {
		this.archive = name;
	}
}
