/*
 * Holds a fine position with an orientation and a height, all stored scaled, and applies relative
 * updates to it. Each field has its own write constant and read constant, and every method here
 * pairs them. The four-delta set adds to x and y, turns the orientation with wrap-around, and adds
 * to the height.
 */
package unnamed;

// A point in fine units (128 per tile) with an orientation of 0..2047 (2048 per turn) and a
// height; every field is stored multiplied.
public class Position {
	int x;
	int y;
	int orientation;
	int level;

	public Position() {
	}

	/**
	 * Copies the raw scaled values, which is correct because both objects use the same scaling.
	 */
	void copyFrom(Position other, int guard) {
		this.x = other.x;
		this.y = other.y;
		this.orientation = other.orientation;
		this.level = other.level;
	}

	void set(Position other) {
		this.copyFrom(other, 0);
	}

	// Applies the four deltas decoded by QuadDecoder: x, y, turn and height.
	void set(int dx, int dy, int turn, int height, int guard) {
		Position.translate(this, dx, dy, guard);
		// Orientation wraps into 0..2047 by masking, so 2000 plus a turn of 100 becomes 52.
		this.setOrientation(this.orientation * 72054689 + turn, (short) 0);
		this.level = (this.level * -1101149553 + height) * -1352788881;
	}

	void setBucket(int dx, int dy, int turn, int height, int guard) {
		this.set(dx, dy, turn, height, guard);
	}

	void add(Position other, int guard) {
		// Passes the other position's decoded values as deltas, so the two positions are summed
		// with the orientation wrapped.
		this.set(other.x * -1828580065, other.y * -1101149553, other.orientation * 72054689, other.level * -1101149553, guard);
	}

	int getX(int guard) {
		return this.x * -1828580065;
	}

	int getY(int guard) {
		return this.y * -1101149553;
	}

	int getFineX(int guard) {
		return this.x * -1828580065;
	}

	int getFineY(int guard) {
		return this.y * -1101149553;
	}

	int getLocalX(int guard) {
		return this.x * -1828580065;
	}

	int getLocalY(int guard) {
		return this.y * -1101149553;
	}

	// Tile coordinates.
	int getSceneX(int guard) {
		// Shifting by 7 divides by 128 and rounds down: fine x 1344 is tile 10, and negative fine
		// values round toward minus infinity.
		return this.x * -1828580065 >> 7;
	}

	int getSceneY(byte guard) {
		return this.y * -1101149553 >> 7;
	}

	void setOrientation(int orientation, short guard) {
		// Masking also handles negative input: -1 becomes 2047.
		this.orientation = (orientation & 2047) * 400043105;
	}

	void setStart(int orientation, int guard) {
		this.setOrientation(orientation, (short) 0);
	}

	void setWeight(int height, short guard) {
		this.level = height * -1352788881;
	}

	static int getOrientation(Position position, int guard) {
		return position.orientation * 72054689;
	}

	static int orientationOf(Position position, int guard) {
		return position.orientation * 72054689;
	}

	static void setCoords(Position position, int x, int y, byte guard) {
		position.x = x * 391325407;
		position.y = y * -1352788881;
	}

	static void initialize(Position position, int x, int y, byte guard) {
		Position.setCoords(position, x, y, guard);
	}

	static void translate(Position position, int dx, int dy, int guard) {
		position.x = (position.x * -1828580065 + dx) * 391325407;
		position.y = (position.y * -1101149553 + dy) * -1352788881;
	}
}
