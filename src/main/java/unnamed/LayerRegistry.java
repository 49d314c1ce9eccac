package unnamed;

// Param definitions (config group 11), looked up by param id.
public class LayerRegistry {

	static ResourceCache cache = new ResourceCache(64);

	public static BaseTask get(int id, int guard) {
		BaseTask def = (BaseTask) cache.get(id);
		if (def != null) {
			return def;
		}
		byte[] data = ResourceStore.defaults.getFile(11, id, (byte) 0);
		def = new NoOpTask(id);
		if (data != null) {
			BaseTask.decode(def, new Buffer(data), (byte) 0);
		}
		cache.put(def, id);
		return def;
	}
}
