// Stands in for the host API: a 2D point (canvas or scene coordinates).
package net.runelite.api;

public final class Point {
	private final int x;
	private final int y;

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return this.x;
	}

	public int getY() {
		return this.y;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Point && ((Point) o).x == this.x && ((Point) o).y == this.y;
	}

	@Override
	public int hashCode() {
		return 31 * this.x + this.y;
	}

	@Override
	public String toString() {
		return "Point(" + this.x + ", " + this.y + ")";
	}
}
