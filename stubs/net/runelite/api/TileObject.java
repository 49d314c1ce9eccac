// Stands in for the host API: an object placed on a tile.
package net.runelite.api;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

public interface TileObject {
	long getHash();

	int getId();

	int getConfig();

	int getX();

	int getY();

	int getZ();

	int getPlane();

	WorldView getWorldView();

	WorldPoint getWorldLocation();

	LocalPoint getLocalLocation();

	Point getCanvasLocation();

	Point getCanvasLocation(int offset);

	Point getCanvasTextLocation(Graphics2D graphics, String text, int offset);

	Point getMinimapLocation();

	Shape getClickbox();

	Shape getConvexHull();

	Polygon getCanvasTilePoly();

	Renderable getRenderable();
}
