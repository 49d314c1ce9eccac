/*
 * Seventeen fixed instances, ids 0 to 16, act as keys. key, hashOf and keyAlt all return the id,
 * so two instances with the same id hash and match alike whatever seed is passed. The static cache
 * map is shared by all callers and is emptied only through clearCaches.
 */
package unnamed;

// The seventeen actor entry types, looked up by key; plus the shared definition cache of the
// same original class.
public class ActorType implements Keyed {
	static final ActorType TYPE_0 = new ActorType(0);
	static final ActorType TYPE_1 = new ActorType(1);
	static final ActorType TYPE_2 = new ActorType(2);
	static final ActorType TYPE_3 = new ActorType(3);
	static final ActorType TYPE_4 = new ActorType(4);
	static final ActorType TYPE_5 = new ActorType(5);
	static final ActorType TYPE_6 = new ActorType(6);
	static final ActorType TYPE_7 = new ActorType(7);
	static final ActorType TYPE_8 = new ActorType(8);
	static final ActorType TYPE_9 = new ActorType(9);
	static final ActorType TYPE_10 = new ActorType(10);
	static final ActorType TYPE_11 = new ActorType(11);
	static final ActorType TYPE_12 = new ActorType(12);
	static final ActorType TYPE_13 = new ActorType(13);
	static final ActorType TYPE_14 = new ActorType(14);
	static final ActorType TYPE_15 = new ActorType(15);
	static final ActorType TYPE_16 = new ActorType(16);
	/**
	 * Raw HashMap; clearCaches is the only method in this class that touches it.
	 */
	static final java.util.HashMap cache = new java.util.HashMap();

	final int id;

	ActorType(int id) {
		this.id = id;
	}

	static void clearCaches(byte guard) {
		cache.clear();
	}

	@Override
	public int key() {
		return this.id;
	}

	@Override
	public int hashOf(int seed) {
		return this.id;
	}

	@Override
	public int keyAlt() {
		return this.id;
	}
}
