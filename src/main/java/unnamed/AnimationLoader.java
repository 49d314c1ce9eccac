/*
 * Returns the NPC definition for an id from the shared cache, or builds, decodes and caches a new
 * one.
 */
package unnamed;

// Loads NPC definitions: cached, or decoded from config group 9 (an absent file still gives a
// definition carrying its id).
public class AnimationLoader {

	public static NpcDefinition load(int npcId, byte guard) {
		NpcDefinition def = (NpcDefinition) NpcDefinition.cache.get(npcId);
		if (def != null) {
			return def;
		}
		// Archive.getFile also returns null when the group is not loaded yet, and that case is
		// cached the same way as an absent file.
		byte[] data = NpcDefinition.archive.getFile(9, npcId, (byte) 0);
		def = new NpcDefinition();
		def.id = npcId * 2067510889;
		if (data != null) {
			def.decode(new Buffer(data));
		}
		// Caching the id-only definition too means later calls return it without asking the
		// archive again.
		NpcDefinition.cache.put(def, npcId);
		return def;
	}
}
