// Stand-in for an extra decoration attached to a scene object, chained to the one it was added
// over; draws nothing.
package unnamed;

public class Decoration {
	final int id, kind, orientation, x, y, level, layer;
	final boolean flag;
	final Decoration previous;

	Decoration(Engine engine, int id, int kind, int orientation, int x, int y, int level, int layer, boolean flag, Decoration previous) {
		this.id = id;
		this.kind = kind;
		this.orientation = orientation;
		this.x = x;
		this.y = y;
		this.level = level;
		this.layer = layer;
		this.flag = flag;
		this.previous = previous;
	}
}
