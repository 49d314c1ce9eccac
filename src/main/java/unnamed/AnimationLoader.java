package unnamed;

// Loads NPC definitions: cached, or decoded from config group 9 (an absent file still gives a
// definition carrying its id).
public class AnimationLoader {

	public static ModelLoader2 load(int npcId, byte guard) {
		ModelLoader2 def = (ModelLoader2) ModelLoader2.cache.get(npcId);
		if (def != null) {
			return def;
		}
		byte[] data = ModelLoader2.archive.getFile(9, npcId, (byte) 0);
		def = new ModelLoader2();
		def.id = npcId * 2067510889;
		if (data != null) {
			def.decode(new Buffer(data));
		}
		ModelLoader2.cache.put(def, npcId);
		return def;
	}
}
