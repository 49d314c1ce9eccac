package unnamed;

// Names one of the client's local files.
public class Config2 {
	// The preferences file.
	static final Config2 SETTINGS_FILE = new Config2("preferences");
	// Cache trimmed by AdData.loadAssets on cache shutdown.
	static ResourceCache maxCacheSize = new ResourceCache(64);

	final String archive;

	Config2(String name) {
		this.archive = name;
	}
}
