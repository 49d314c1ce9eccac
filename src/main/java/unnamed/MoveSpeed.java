/*
 * Fixed speed values, each known by one small integer id. All three Keyed methods return that same
 * id, so a lookup by key, by alternate key or by hash finds the same speed.
 */
package unnamed;

// Movement speed of one actor step, looked up by key from the player update packets (walk is
// MoveMode.DEFAULT; 127, MoveMode.INSTANT, means the actor is placed directly).
public class MoveSpeed implements MoveMode, Keyed {
	static final MoveSpeed CRAWL = new MoveSpeed(0);
	static final MoveSpeed RUN = new MoveSpeed(2);

	final int id;

	MoveSpeed(int id) {
		this.id = id;
	}

	@Override
	public int key() {
		return this.id;
	}

	@Override
	public int hashOf(int seed) {
		// The seed is ignored, so every seed gives the id unchanged.
		return this.id;
	}

	@Override
	public int keyAlt() {
		return this.id;
	}
}
