package unnamed;

// How an actor reaches a new position: INSTANT places it at once, the other modes walk it there.
public class MoveMode implements Keyed {
	static final MoveMode DEFAULT = new MoveMode(1);
	static final MoveMode INSTANT = new MoveMode(127);

	final int id;

	MoveMode(int id) {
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
