package unnamed;

public class IndexCaches {
	static ResourceCache cache;
}
