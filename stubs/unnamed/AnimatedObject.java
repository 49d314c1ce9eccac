// Stand-in for an animated scenery renderable: keeps the object and its animation, draws nothing.
// Also holds an input-filter helper of the text editor.
package unnamed;

public class AnimatedObject extends CommandTable {
	final Scene view;
	final int id, type, orientation, plane, x, y;
	final int sequenceId;
	final boolean randomStart;
	Renderer scene;

	AnimatedObject(Scene view, int id, int type, int orientation, int plane, int x, int y, int sequenceId, boolean randomStart, Object unused) {
		this.view = view;
		this.id = id;
		this.type = type;
		this.orientation = orientation;
		this.plane = plane;
		this.x = x;
		this.y = y;
		this.sequenceId = sequenceId;
		this.randomStart = randomStart;
	}

	static boolean isAlphanumeric(char c, byte guard) {
		return c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9';
	}
}
