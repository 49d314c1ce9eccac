// Stands in for the host API: a point in fine scene units (128 per tile) within one world view.
package net.runelite.api.coords;

import net.runelite.api.Scene;
import net.runelite.api.WorldView;

public final class LocalPoint {
	private final int x;
	private final int y;
	private final int worldView;
	// the world view itself, when the point was made from one (Perspective reads its tile heights)
	private final WorldView view;

	public LocalPoint(int x, int y, int worldView) {
		this.x = x;
		this.y = y;
		this.worldView = worldView;
		this.view = null;
	}

	public LocalPoint(int x, int y, WorldView wv) {
		this.x = x;
		this.y = y;
		this.worldView = wv.getId();
		this.view = wv;
	}

	// The scene graph does not tell its world view id here, so the point carries -1.
	public static LocalPoint fromScene(int sceneX, int sceneY, Scene scene) {
		return new LocalPoint((sceneX << 7) + 64, (sceneY << 7) + 64, -1);
	}

	public int getX() {
		return this.x;
	}

	public int getY() {
		return this.y;
	}

	public int getSceneX() {
		return this.x >> 7;
	}

	public int getSceneY() {
		return this.y >> 7;
	}

	public int getWorldView() {
		return this.worldView;
	}

	public WorldView getView() {
		return this.view;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof LocalPoint)) {
			return false;
		}
		LocalPoint p = (LocalPoint) o;
		// The view is ignored, so a point made from a view equals one made from its id, yet only
		// the first gets Perspective heights; the library's point holds no view object.
		return p.x == this.x && p.y == this.y && p.worldView == this.worldView;
	}

	@Override
	public int hashCode() {
		return (31 * this.x + this.y) * 31 + this.worldView;
	}

	@Override
	public String toString() {
		return "LocalPoint(" + this.x + ", " + this.y + ", " + this.worldView + ")";
	}
}
