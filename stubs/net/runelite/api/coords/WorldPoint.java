// Stands in for the host API: a tile in world coordinates (world = scene base + scene tile).
package net.runelite.api.coords;

import net.runelite.api.Client;
import net.runelite.api.Scene;
import net.runelite.api.WorldView;

public final class WorldPoint {
	private final int x;
	private final int y;
	private final int plane;

	public WorldPoint(int x, int y, int plane) {
		this.x = x;
		this.y = y;
		this.plane = plane;
	}

	public static WorldPoint fromScene(Client client, int x, int y, int plane) {
		return fromScene(client.getTopLevelWorldView(), x, y, plane);
	}

	public static WorldPoint fromScene(Scene scene, int x, int y, int plane) {
		return new WorldPoint(scene.getBaseX() + x, scene.getBaseY() + y, plane);
	}

	public static WorldPoint fromScene(WorldView wv, int x, int y, int plane) {
		return new WorldPoint(wv.getBaseX() + x, wv.getBaseY() + y, plane);
	}

	public static WorldPoint fromLocal(Client client, int x, int y, int plane) {
		return fromScene(client, x >> 7, y >> 7, plane);
	}

	public int getX() {
		return this.x;
	}

	public int getY() {
		return this.y;
	}

	public int getPlane() {
		return this.plane;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof WorldPoint)) {
			return false;
		}
		WorldPoint p = (WorldPoint) o;
		return p.x == this.x && p.y == this.y && p.plane == this.plane;
	}

	@Override
	public int hashCode() {
		return (31 * this.x + this.y) * 31 + this.plane;
	}

	/**
	 * This stub prints bare numbers, such as WorldPoint(3200, 3200, 0), unlike the library, whose
	 * generated form names each field (x=, y=, plane=).
	 */
	@Override
	public String toString() {
		return "WorldPoint(" + this.x + ", " + this.y + ", " + this.plane + ")";
	}
}
