package unnamed;

public class RecordCaches {
	static ResourceCache cache;
}
