package unnamed;

// Movement speed of one actor step, looked up by key from the player update packets; 127 (NONE)
// means the actor is placed directly.
public class Appearance2 extends MoveMode {
	static final Appearance2 CRAWL = new Appearance2(0);
	static final Appearance2 WALK = new Appearance2(1);
	static final Appearance2 RUN = new Appearance2(2);
	static final Appearance2 NONE = new Appearance2(127);

	Appearance2(int id) {
		super(id);
	}
}
