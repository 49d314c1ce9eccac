package unnamed;

// Names one of the client's local files; callers read the name as archive, fileName or value.
public class Config2 {
	// The preferences file.
	static final Config2 SETTINGS_FILE = new Config2("preferences");
	static Config2 current = SETTINGS_FILE;
	// Cache trimmed by AdData.loadAssets on cache shutdown.
	static ResourceCache maxCacheSize = new ResourceCache(64);

	final String archive;
	final String fileName;
	final String value;

	Config2(String name) {
		this.archive = name;
		this.fileName = name;
		this.value = name;
	}
}
