package unnamed;

// Movement speed of one actor step, looked up by key from the player update packets (walk is
// MoveMode.DEFAULT; 127, MoveMode.INSTANT, means the actor is placed directly).
public class Appearance2 implements MoveMode, Keyed {
	static final Appearance2 CRAWL = new Appearance2(0);
	static final Appearance2 RUN = new Appearance2(2);

	final int id;

	Appearance2(int id) {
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
