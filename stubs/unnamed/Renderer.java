/*
 * Stand-in for the 3D scene graph of a world view, and for the static rasterizer state. It keeps
 * what callers read back (the objects placed on each tile with their tags and flags, the tile
 * grid and the hover/menu tiles) and draws nothing.
 */
package unnamed;

import net.runelite.api.TextureProvider;

public class Renderer implements net.runelite.api.Scene {
	// Rasterizer state (its textures are the client's texture store).
	static Renderer current = new Renderer(-1, 0, 0, 0, 0, null, new int[0][0][0]);
	static double gamma = 0.8D;
	TextureProvider textures;

	Scene worldView;
	final int id;
	final int planes;
	final int sizeX;
	final int sizeY;
	final int[][][] tileHeights;
	SceneTile[][][] tileArray;
	int tileOffset;
	int sceneOffset;
	int minTileX, minTileY, maxTileX, maxTileY;
	int menuTileX = -1, menuTileY = -1, hoverTileX = -1, hoverTileY = -1;
	// SceneTile.index = plane << planeShift | x << xShift | y.
	int planeShift, xShift, xMask, yMask;
	int[][][] objectIds;

	// Per-tile slots, indexed by SceneTile.index (game objects: five per tile).
	TileCell[] wallObjects;
	WallCell[] wallDecorations;
	DecorativeObjectImpl[] decorativeObjects;
	GameObjectTile[] gameObjects;
	GroundObjectImpl[] groundObjects;
	ItemLayerImpl[] itemLayers;
	int[] occupancyFlags;
	SceneTilePaintImpl[] tilePaints;
	SceneTileModelImpl[] tileModels;
	int[] flags;
	int[] wallFlags, wallDecorationFlags, groundDecorationFlags;
	int[] gameObjectFlags;
	int[] wallDecorationOffsets;

	// Draw state of the world entity that owns this view.
	int basePlane;
	boolean visible = true;
	int delay;
	float scale = 1.0F;
	final Effects effects = new Effects();
	int width, height;
	boolean flag;
	boolean walkPending, walkToMouse;

	// Unused helper state.
	int minX, minY, maxX;
	int coordX, coordY, coordZ;
	Object hitContext;

	public Renderer(int id, int planes, int sizeX, int sizeY, int renderOption, SceneContext context, int[][][] tileHeights) {
		this.id = id;
		this.planes = planes;
		this.sizeX = sizeX;
		this.sizeY = sizeY;
		this.tileHeights = tileHeights;
		this.yMask = (Integer.highestOneBit(Math.max(sizeY, 1) - 1 | 1) << 1) - 1;
		this.xShift = Integer.bitCount(this.yMask);
		this.xMask = (Integer.highestOneBit(Math.max(sizeX, 1) - 1 | 1) << 1) - 1;
		this.planeShift = this.xShift + Integer.bitCount(this.xMask);
		int count = planes << this.planeShift;
		this.wallObjects = new TileCell[count];
		this.wallDecorations = new WallCell[count];
		this.decorativeObjects = new DecorativeObjectImpl[count];
		this.gameObjects = new GameObjectTile[count * 5];
		this.groundObjects = new GroundObjectImpl[count];
		this.itemLayers = new ItemLayerImpl[count];
		this.occupancyFlags = new int[count];
		this.tilePaints = new SceneTilePaintImpl[count];
		this.tileModels = new SceneTileModelImpl[count];
		this.flags = new int[count];
		this.wallFlags = new int[count];
		this.wallDecorationFlags = new int[count];
		this.groundDecorationFlags = new int[count];
		this.gameObjectFlags = new int[count * 5];
		this.wallDecorationOffsets = new int[count];
		this.objectIds = new int[planes][sizeX][sizeY];
		this.tileArray = new SceneTile[planes][sizeX][sizeY];
		for (int plane = 0; plane < planes; ++plane) {
			for (int x = 0; x < sizeX; ++x) {
				for (int y = 0; y < sizeY; ++y) {
					this.tileArray[plane][x][y] = new SceneTile(this, this.indexOf(plane, x, y));
				}
			}
		}
		this.maxTileX = sizeX;
		this.maxTileY = sizeY;
	}

	int indexOf(int plane, int x, int y) {
		return plane << this.planeShift | x << this.xShift | y;
	}

	boolean inScene(int plane, int x, int y) {
		return plane >= 0 && plane < this.planes && x >= 0 && y >= 0 && x < this.sizeX && y < this.sizeY;
	}

	SceneTile[][][] getTiles() {
		return this.tileArray;
	}

	@Override
	public int getBaseX() {
		return this.worldView.getBaseX();
	}

	@Override
	public int getBaseY() {
		return this.worldView.getBaseY();
	}

	void clearScene() {
		java.util.Arrays.fill(this.wallObjects, null);
		java.util.Arrays.fill(this.wallDecorations, null);
		java.util.Arrays.fill(this.decorativeObjects, null);
		java.util.Arrays.fill(this.gameObjects, null);
		java.util.Arrays.fill(this.groundObjects, null);
		java.util.Arrays.fill(this.itemLayers, null);
		java.util.Arrays.fill(this.occupancyFlags, 0);
		java.util.Arrays.fill(this.flags, 0);
		for (int[][] plane : this.objectIds) {
			for (int[] column : plane) {
				java.util.Arrays.fill(column, 0);
			}
		}
	}

	void resetScene() {
		this.clearScene();
		java.util.Arrays.fill(this.tilePaints, null);
		java.util.Arrays.fill(this.tileModels, null);
	}

	int renderLevelAt(int index) {
		return index >> this.planeShift & 3;
	}

	int logicalHeightAt(int index) {
		int plane = index >> this.planeShift & 3;
		int x = index >> this.xShift & this.xMask;
		int y = index & this.yMask;
		return this.tileHeights[plane][x][y];
	}

	void addGroundDecoration(int plane, int x, int y, int height, Drawable renderable, long tag, int flags) {
		if (!this.inScene(plane, x, y)) {
			return;
		}
		int index = this.indexOf(plane, x, y);
		GroundObjectImpl object = new GroundObjectImpl();
		object.plane = plane;
		object.hash = tag;
		object.tag = tag * -5268820799953903937L;
		if (renderable instanceof Clip) {
			object.renderable = (Clip) renderable;
		}
		this.groundObjects[index] = object;
		this.groundDecorationFlags[index] = flags;
		this.occupancyFlags[index] |= 0x800;
	}

	// The object goes into a free slot of every tile it covers; false when a tile has none left.
	// A player or NPC drawn this frame at fine (x, y); actors are not kept on the tiles here.
	boolean addEntity(int plane, int x, int y, int height, int size, Object actor, int orientation, long tag, boolean flag) {
		return true;
	}

	boolean addGameObject(int plane, int x, int y, int height, int sizeX, int sizeY, Drawable renderable, int orientation, long tag, int flags) {
		if (renderable == null || !this.inScene(plane, x, y)) {
			return false;
		}
		GameObjectTile object = new GameObjectTile(renderable, plane, x, y, x + sizeX - 1, y + sizeY - 1, orientation, tag);
		for (int tileX = x; tileX < x + sizeX; ++tileX) {
			for (int tileY = y; tileY < y + sizeY; ++tileY) {
				if (this.inScene(plane, tileX, tileY) && this.freeSlot(this.indexOf(plane, tileX, tileY)) < 0) {
					return false;
				}
			}
		}
		for (int tileX = x; tileX < x + sizeX; ++tileX) {
			for (int tileY = y; tileY < y + sizeY; ++tileY) {
				if (this.inScene(plane, tileX, tileY)) {
					int slot = this.indexOf(plane, tileX, tileY) * 5 + this.freeSlot(this.indexOf(plane, tileX, tileY));
					this.gameObjects[slot] = object;
					this.gameObjectFlags[slot] = flags;
				}
			}
		}
		return true;
	}

	private int freeSlot(int index) {
		for (int slot = 0; slot < 5; ++slot) {
			if (this.gameObjects[index * 5 + slot] == null) {
				return slot;
			}
		}
		return -1;
	}

	void addWall(int plane, int x, int y, int height, Drawable first, Drawable second, int firstMask, int secondMask, long tag, int flags) {
		if (!this.inScene(plane, x, y)) {
			return;
		}
		int index = this.indexOf(plane, x, y);
		this.wallObjects[index] = new TileCell(first, second, firstMask, secondMask, tag);
		this.wallFlags[index] = flags;
	}

	void addWallDecoration(int plane, int x, int y, int height, Drawable first, Drawable second, int mask, int orientation, int offsetX, int offsetY, long tag, int flags) {
		if (!this.inScene(plane, x, y)) {
			return;
		}
		int index = this.indexOf(plane, x, y);
		this.wallDecorations[index] = new WallCell(first, second, mask, orientation, offsetX, offsetY, tag);
		this.wallDecorationFlags[index] = flags;
	}

	BoundaryObject getWallObject(int plane, int x, int y) {
		return this.inScene(plane, x, y) ? this.wallObjects[this.indexOf(plane, x, y)] : null;
	}

	void setWallDecorationOffset(int plane, int x, int y, int offset) {
		if (this.inScene(plane, x, y)) {
			this.wallDecorationOffsets[this.indexOf(plane, x, y)] = offset;
		}
	}

	long getWallTag(int plane, int x, int y) {
		TileCell wall = this.inScene(plane, x, y) ? this.wallObjects[this.indexOf(plane, x, y)] : null;
		return wall == null ? 0L : wall.tag * -4732346877224747441L;
	}

	long getWallDecorationTag(int plane, int x, int y) {
		WallCell decoration = this.inScene(plane, x, y) ? this.wallDecorations[this.indexOf(plane, x, y)] : null;
		return decoration == null ? 0L : decoration.tag * -7693401070401507971L;
	}

	long getObjectTag(int plane, int x, int y) {
		if (!this.inScene(plane, x, y)) {
			return 0L;
		}
		int index = this.indexOf(plane, x, y);
		for (int slot = 0; slot < 5; ++slot) {
			GameObjectTile object = this.gameObjects[index * 5 + slot];
			// Only the slot whose object starts on this tile counts.
			if (object != null && object.minX == x && object.minY == y) {
				return object.tag * 8730349907772508289L;
			}
		}
		return 0L;
	}

	long getGroundDecorationTag(int plane, int x, int y) {
		GroundObjectImpl object = this.inScene(plane, x, y) ? this.groundObjects[this.indexOf(plane, x, y)] : null;
		return object == null ? 0L : object.tag * 6652514834654138687L;
	}

	// The flags stored with the object carrying tag (type in the low bits, rotation above).
	int getObjectFlags(int plane, int x, int y, long tag) {
		if (!this.inScene(plane, x, y)) {
			return -1;
		}
		int index = this.indexOf(plane, x, y);
		if (this.getWallTag(plane, x, y) == tag) {
			return this.wallFlags[index];
		}
		if (this.getWallDecorationTag(plane, x, y) == tag) {
			return this.wallDecorationFlags[index];
		}
		if (this.getGroundDecorationTag(plane, x, y) == tag) {
			return this.groundDecorationFlags[index];
		}
		for (int slot = 0; slot < 5; ++slot) {
			GameObjectTile object = this.gameObjects[index * 5 + slot];
			if (object != null && object.tag * 8730349907772508289L == tag) {
				return this.gameObjectFlags[index * 5 + slot];
			}
		}
		return -1;
	}

	void removeWall(int plane, int x, int y) {
		if (this.inScene(plane, x, y)) {
			this.wallObjects[this.indexOf(plane, x, y)] = null;
		}
	}

	void removeWallDecoration(int plane, int x, int y) {
		if (this.inScene(plane, x, y)) {
			this.wallDecorations[this.indexOf(plane, x, y)] = null;
		}
	}

	// Removes the object that starts on this tile from every tile it covers.
	void removeObject(int plane, int x, int y) {
		if (!this.inScene(plane, x, y)) {
			return;
		}
		int index = this.indexOf(plane, x, y);
		for (int slot = 0; slot < 5; ++slot) {
			GameObjectTile object = this.gameObjects[index * 5 + slot];
			if (object != null && object.minX == x && object.minY == y) {
				for (int tileX = object.minX; tileX <= object.maxX; ++tileX) {
					for (int tileY = object.minY; tileY <= object.maxY; ++tileY) {
						if (this.inScene(plane, tileX, tileY)) {
							int other = this.indexOf(plane, tileX, tileY);
							for (int otherSlot = 0; otherSlot < 5; ++otherSlot) {
								if (this.gameObjects[other * 5 + otherSlot] == object) {
									this.gameObjects[other * 5 + otherSlot] = null;
								}
							}
						}
					}
				}
			}
		}
	}

	void removeGroundDecoration(int plane, int x, int y) {
		if (this.inScene(plane, x, y)) {
			int index = this.indexOf(plane, x, y);
			this.groundObjects[index] = null;
			this.occupancyFlags[index] &= ~0x800;
		}
	}

	TileCell getTileCell(int x, int y, int level) {
		return this.inScene(level, x, y) ? this.wallObjects[this.indexOf(level, x, y)] : null;
	}

	WallCell getWallCell(int x, int y, int level) {
		return this.inScene(level, x, y) ? this.wallDecorations[this.indexOf(level, x, y)] : null;
	}

	GameObjectTile getGameObjectTile(int x, int y, int level) {
		if (!this.inScene(level, x, y)) {
			return null;
		}
		int index = this.indexOf(level, x, y);
		for (int slot = 0; slot < 5; ++slot) {
			if (this.gameObjects[index * 5 + slot] != null) {
				return this.gameObjects[index * 5 + slot];
			}
		}
		return null;
	}

	GroundObjectImpl getGroundObject(int x, int y, int level) {
		return this.inScene(level, x, y) ? this.groundObjects[this.indexOf(level, x, y)] : null;
	}

	// Redraw hook after a decoration was attached; nothing is drawn here.
	static void onDecorationPlaced(int x, int y, int level, int kind, int orientation, int tileKind, int layer) {
	}

	void setFlag(boolean flag) {
		this.flag = flag;
	}

	// Ask for a walk to the tile under the viewport centre / under the mouse.
	void walkViewport() {
		this.walkPending = true;
		this.walkToMouse = false;
	}

	void walkToMouse(boolean flag) {
		this.walkPending = true;
		this.walkToMouse = flag;
	}

	static void setGamma(double gamma) {
		Renderer.gamma = gamma;
	}

	void setBounds(int minX, int minY, int maxX, int unused) {
		this.minX = minX;
		this.minY = minY;
		this.maxX = maxX;
	}

	void setCoordinates(int x, int y, int z) {
		this.coordX = x;
		this.coordY = y;
		this.coordZ = z;
	}

	void setMargins(int width, int height, int unusedA, int unusedB) {
		this.width = width;
		this.height = height;
	}

	boolean hitTest(int x, int y, int width, int height) {
		return this.hitTestWith(this.hitContext, x, y, width, height);
	}

	boolean hitTestWith(Object context, int x, int y, int width, int height) {
		return false;
	}

	// Fade/tint of the entity's view while it is hidden.
	static final class Effects {
		byte a, b, c, d;

		void set(byte a, byte b, byte c, byte d) {
			this.a = a;
			this.b = b;
			this.c = c;
			this.d = d;
		}

		void reset() {
			this.set((byte) 0, (byte) 0, (byte) 0, (byte) 0);
		}
	}
}
