/*
 * A placement of a renderable over a rectangle of tiles on one plane. Its bounds are fixed, while
 * the tag and the decoration link can change. The tag is stored multiplied and must be decoded
 * before use. The static helper at the end only posts an ignore-list chat message.
 */
package unnamed;

import net.runelite.api.GameObject;

// A game object placed in the scene graph over the tiles minX..maxX, minY..maxY, with the
// decoration chain attached to it.
public class GameObjectTile implements GameObject {
	final Drawable renderable;
	final int plane;
	final int minX, minY, maxX, maxY;
	final int orientation;
	// Read * 8730349907772508289L.
	long tag;
	Decoration decoration;

	GameObjectTile(Drawable renderable, int plane, int minX, int minY, int maxX, int maxY, int orientation, long tag) {
		this.renderable = renderable;
		this.plane = plane;
		this.minX = minX;
		this.minY = minY;
		this.maxX = maxX;
		this.maxY = maxY;
		this.orientation = orientation;
		// The constructor encodes the tag given to it; readers multiply it back.
		this.tag = tag * -5886851541397981311L;
	}

	int getMinX() {
		return this.minX;
	}

	int getMaxX() {
		return this.maxX;
	}

	int getMinY() {
		return this.minY;
	}

	int getMaxY() {
		return this.maxY;
	}

	// Game message when the player tries to ignore a name already on the ignore list.
	static void notifyAlreadyIgnored(String name, byte guard) {
		// Goes through DrawTarget.addMessage, so it appears as a type 0 chat line.
		DrawTarget.addMessage(name + " is already on your ignore list", 2108178259);
	}
}
