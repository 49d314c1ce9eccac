// Stands in for the host API: projection helpers; all but getTileHeight need camera state the client never exposes, so they return null.
package net.runelite.api;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;
import net.runelite.api.coords.LocalPoint;

public final class Perspective {
	private Perspective() {
	}

	public static Point getCanvasTextLocation(Client client, Graphics2D graphics, LocalPoint point, String text, int zOffset) {
		return null;
	}

	public static Point localToCanvas(Client client, LocalPoint point, int plane, int zOffset) {
		return null;
	}

	public static Point localToMinimap(Client client, LocalPoint point) {
		return null;
	}

	public static Shape getClickbox(Client client, Renderable model, int orientation, int x, int y, int z) {
		return null;
	}

	public static Polygon getCanvasTileAreaPoly(Client client, LocalPoint point, int width, int height, int plane, int zOffset) {
		return null;
	}

	// Height under a fine point, interpolated between the four tile corners. A tile with bit 2 of
	// tileSettings[1] set is a bridge: heights come from the plane above. Points without a world
	// view, or outside its tiles, give 0.
	public static int getTileHeight(Client client, LocalPoint point, int plane) {
		// Only points built with the WorldView constructor carry a view, so a point made from an
		// id or by fromScene always gives 0 here, while the library's method looks the view up
		// through the client by its id.
		WorldView wv = point.getView();
		if (wv == null) {
			return 0;
		}
		int sceneX = point.getX() >> 7;
		int sceneY = point.getY() >> 7;
		if (sceneX < 0 || sceneY < 0 || sceneX >= wv.getSizeX() || sceneY >= wv.getSizeY()) {
			return 0;
		}
		int level = plane;
		byte[][][] settings = wv.getTileSettings();
		if (level < 3 && settings != null && (settings[1][sceneX][sceneY] & 2) == 2) {
			level++;
		}
		int[][] heights = wv.getTileHeights()[level];
		int fx = point.getX() & 127;
		int fy = point.getY() & 127;
		int south = (heights[sceneX][sceneY] * (128 - fx) + heights[sceneX + 1][sceneY] * fx) >> 7;
		int north = (heights[sceneX][sceneY + 1] * (128 - fx) + heights[sceneX + 1][sceneY + 1] * fx) >> 7;
		return (south * (128 - fy) + north * fy) >> 7;
	}
}
