/*
 * Four fixed instances with ids 0 to 3. All three Keyed methods return the id, so the key, the
 * hash and the alternate key always agree for an instance. The two statics are separate shared
 * slots that start null.
 */
package unnamed;

// Size class of a world entity, picked by key; plus statics of the same original class: the
// per-frame sprite heights being decoded and the OS name.
public class FrameSizes implements Keyed {
	static final FrameSizes SMALL = new FrameSizes(0);
	static final FrameSizes MEDIUM = new FrameSizes(1);
	static final FrameSizes LARGE = new FrameSizes(2);
	static final FrameSizes DEFAULT = new FrameSizes(3);
	static int[] heights;
	static String osName;

	final int id;

	FrameSizes(int id) {
		this.id = id;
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
