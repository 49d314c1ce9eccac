package unnamed;

public class CacheArchives {
	// The client-script archive.
	static Archive scripts;
}
