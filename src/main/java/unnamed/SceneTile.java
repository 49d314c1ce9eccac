/*
 * Presents a Renderer's flat per-tile arrays as a Tile identified by one packed index. Plane, x
 * and y are unpacked from the index with the renderer's shifts and masks, and scene coordinates
 * subtract sceneOffset. Getters read each array at the index. setGroundObject also keeps bit 0x800
 * of occupancyFlags in step with whether a ground object is present. isEnabled reads a key-state
 * table.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.GroundObject;
import net.runelite.api.Point;
import net.runelite.api.Tile;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

public class SceneTile implements Tile {
	public final Renderer scene;

	public final int index;

	public SceneTile bridgeTile;

	public SceneTile(Renderer scene, int index) {
		this.scene = scene;
		this.index = index;
	}

	public WorldPoint getWorldLocation() {
		// Plane takes two bits, so it is 0 to 3. For instance, with planeShift 16, xShift 8 and
		// both masks 0xFF, index 0x10203 unpacks to plane 1, x 2 and y 3.
		int plane = this.index >> this.scene.planeShift & 0x3;
		int x = this.index >> this.scene.xShift & this.scene.xMask;
		int y = this.index & this.scene.yMask;
		int localX = x - this.scene.sceneOffset;
		int localY = y - this.scene.sceneOffset;
		return WorldPoint.fromScene(this.scene, localX, localY, plane);
	}

	public Point getSceneLocation() {
		int x = this.index >> this.scene.xShift & this.scene.xMask;
		int y = this.index & this.scene.yMask;
		int localX = x - this.scene.sceneOffset;
		int localY = y - this.scene.sceneOffset;
		return new Point(localX, localY);
	}

	public LocalPoint getLocalLocation() {
		int x = this.index >> this.scene.xShift & this.scene.xMask;
		int y = this.index & this.scene.yMask;
		return LocalPoint.fromScene(x - this.scene.sceneOffset, y - this.scene.sceneOffset, this.scene);
	}

	public int getRenderLevel() {
		// Level and height come from the renderer's own lookups for this index, not from the
		// packed bits.
		return this.scene.renderLevelAt(this.index);
	}

	public int getLogicalHeight() {
		return this.scene.logicalHeightAt(this.index);
	}

	public int getPlane() {
		return this.index >> this.scene.planeShift & 0x3;
	}

	@Override
	public SceneTile getBridge() {
		return this.bridgeTile;
	}

	public TileCell getWallObject() {
		return this.scene.wallObjects[this.index];
	}

	public DecorativeObjectImpl getDecorativeObject() {
		return this.scene.decorativeObjects[this.index];
	}

	// each tile owns five consecutive game object slots
	public GameObjectTile[] getGameObjects() {
		return new GameObjectTile[] {this.scene.gameObjects[this.index * 5 + 0], this.scene.gameObjects[this.index * 5 + 1], this.scene.gameObjects[this.index * 5 + 2], this.scene.gameObjects[this.index * 5 + 3], this.scene.gameObjects[this.index * 5 + 4]};
	}

	public GroundObjectImpl getGroundObject() {
		return this.scene.groundObjects[this.index];
	}

	public ItemLayerImpl getItemLayer() {
		return this.scene.itemLayers[this.index];
	}

	public void setGroundObject(GroundObject groundObject) {
		// The cast throws ClassCastException for any GroundObject that is not a GroundObjectImpl,
		// and in that case the flag below is left unchanged.
		this.scene.groundObjects[this.index] = (GroundObjectImpl) groundObject;
		if (groundObject == null) {
			// Cleared on null and set otherwise, so after this call the 0x800 bit matches whether
			// the slot is filled.
			this.scene.occupancyFlags[this.index] &= ~0x800;
		} else {
			this.scene.occupancyFlags[this.index] |= 0x800;
		}
	}

	public SceneTilePaintImpl getSceneTilePaint() {
		return this.scene.tilePaints[this.index];
	}

	public SceneTileModelImpl getSceneTileModel() {
		return this.scene.tileModels[this.index];
	}

	public int getSceneX() {
		return (this.index >> this.scene.xShift & this.scene.xMask) - this.scene.sceneOffset;
	}

	public int getSceneY() {
		return (this.index & this.scene.yMask) - this.scene.sceneOffset;
	}

	public int getFlags() {
		return this.scene.flags[this.index];
	}

	/**
	 * Returns null when there is no item layer, unlike the empty list returned for a layer with no
	 * items. Otherwise it follows getNext from the top and stops at the first node that is not a
	 * GroundItem.
	 */
	public List getGroundItems() {
		ItemLayerImpl itemLayer = this.getItemLayer();
		if (itemLayer == null) {
			return null;
		}

		List items = new ArrayList<>();
		for (LinkedNode node = itemLayer.getTop();
			 node instanceof GroundItem;
			 node = node.getNext()) {
			items.add((GroundItem) node);
		}
		return items;
	}

	public static boolean isEnabled(CharQueue queue, int bit)  {
		if (queue == null)
		{
			queue.handleKey(bit);
		}

		// Keys outside 0 to 111 return false instead of indexing the table.
		if (bit >= 0 && bit < 112) {
			return queue.pressedKeys[bit];
		} else {
			return false;
		}
	}
}
