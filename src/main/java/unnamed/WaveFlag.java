/*
 * Four fixed flag instances with ids 0 to 3. As a Keyed value, each reports its id as key, as
 * alternate key and as hash, whatever the seed.
 */
package unnamed;

/**
 * Flags carried by the wave shapes.
 */
public class WaveFlag implements Keyed {

	static final WaveFlag PRIMARY = new WaveFlag(0);
	static final WaveFlag SECONDARY = new WaveFlag(1);
	static final WaveFlag TERTIARY = new WaveFlag(2);
	static final WaveFlag QUATERNARY = new WaveFlag(3);

	final int id;

	WaveFlag(int id) {
		this.id = id;
	}

	@Override
	public int key() {
		return id;
	}

	@Override
	public int keyAlt() {
		return id;
	}

	@Override
	public int hashOf(int seed) {
		return id;
	}
}
