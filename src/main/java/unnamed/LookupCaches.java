package unnamed;

public class LookupCaches {
	static ResourceCache cache;
}
