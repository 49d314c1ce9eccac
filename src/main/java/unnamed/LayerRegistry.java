/*
 * Returns the cached BaseTask for an id, or builds a NoOpTask whose removable flag is the opposite
 * of that id's Definition enabled flag and caches it under the id.
 */
package unnamed;

// Param definitions (config group 11), looked up by param id.
public class LayerRegistry {

	static ResourceCache cache = new ResourceCache(64);

	public static BaseTask get(int id, int guard) {
		BaseTask def = (BaseTask) cache.get(id);
		if (def != null) {
			return def;
		}
		// The group is read in the layout of the params' own decoder (Definition); its one flag, field 4,
		// marks a param that an item loses on a free world.
		def = new NoOpTask(id);
		def.removable = !Definition.lookupById(id).enabled;
		cache.put(def, id);
		return def;
	}
}
