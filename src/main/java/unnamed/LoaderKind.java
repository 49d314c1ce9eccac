/*
 * Five fixed Keyed constants numbered 0 to 4, where key, keyAlt and hashOf (ignoring its seed) all
 * return that number; for example, LoadTask.lookup over them with key 2 yields THIRD.
 */
package unnamed;

// The five loader types listed by TerrainData.getTypes.
public class LoaderKind implements Keyed {
	static final LoaderKind FIRST = new LoaderKind(0);
	static final LoaderKind SECOND = new LoaderKind(1);
	static final LoaderKind THIRD = new LoaderKind(2);
	static final LoaderKind FOURTH = new LoaderKind(3);
	static final LoaderKind FIFTH = new LoaderKind(4);

	final int index;

	LoaderKind(int index) {
		this.index = index;
	}

	@Override
	public int key() {
		return this.index;
	}

	@Override
	public int keyAlt() {
		return this.index;
	}

	@Override
	public int hashOf(int seed) {
		return this.index;
	}
}
