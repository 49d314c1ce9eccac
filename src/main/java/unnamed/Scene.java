/*
 * Holds one world view's scene: per-level tile object deques, height, settings, flag and shadow
 * grids, collision maps, tables of players, NPCs and world entities, and deques of projectiles and
 * graphics. It owns a Renderer that is linked back to it. The constructor sizes all of these from
 * the tile dimensions and picks larger table arguments when the id is -1, the top-level view. The
 * reset methods empty the tables and deques, null every tile object deque, clear the renderer and
 * reinitialise collision borders. Fields such as worldId, sizeX, sizeY, plane and the base
 * coordinates hold a stored form that getters multiply by a constant, so code should read them
 * through getters.
 */
package unnamed;

import java.util.Iterator;

import net.runelite.api.Actor;
import net.runelite.api.Deque;
import net.runelite.api.IndexedObjectSet;
import net.runelite.api.Perspective;
import net.runelite.api.Projectile;
import net.runelite.api.Tile;
import net.runelite.api.WorldView;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.events.ItemSpawned;

public class Scene extends LinkedNode implements WorldView {

	@Override
	public int[] getMapRegions() {
		return mapRegions;
	}

	@Override
	public Renderer getScene() {
		return scene;
	}

	/**
	 * Clears the player table and marks each NPC unflagged. It writes a different marker constant
	 * from resetNpcState and, unlike clearNpcs, never calls resetState.
	 */
	void resetNpcs() {
		NodeTable.clearTable(playerList);
		for (NpcEntity npc : (Iterable<NpcEntity>) this.npcList) {
			npc.cycleMarker = -1616727847;
			npc.flagged = false;
		}
	}

	public static void resetNpcEntries(Scene world, byte check) {
		if (world == null) {
			world.clearNpcs(check);
			return;
		}
		// Works like clearNpcs on world: a check of 1 returns on the first NPC, after players are
		// cleared but before any NPC changes.
		try {
			NodeTable.clearTable(world.playerList);
			Iterator iterator = world.npcList.iterator();
			while (iterator.hasNext()) {
				if (check == 1) {
					return;
				}
				NpcEntity npc = (NpcEntity) iterator.next();
				npc.cycleMarker = 267468297;
				npc.resetState(-1);
				npc.flagged = false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dj.ae(" + ')');
		}
	}

	boolean hasNoId(byte check) {
		try {
			boolean result;
			// True for the top-level id -1. In that case a check of 1 throws instead.
			if (-1 == this.worldId * 2085597975) {
				if (check == 1) {
					throw new IllegalStateException();
				}
				result = true;
			} else {
				result = false;
			}

			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dj.ao(" + ')');
		}
	}

	@Override
	public int[][][] getTileHeights() {
		return tileHeights;
	}

	public static Scene getByIndex(int index) {
		// An index of -1 gives the main scene; any other index is looked up through client.scenes.
		return index == -1 ? SceneRegistry.mainScene : client.scenes.getWorldView(index);
	}

	@Override
	public Deque getGraphicsObjects() {
		return graphicsObjects;
	}

	boolean isUnassigned() {
		return -1 == this.worldId * 2085597975;
	}

	/**
	 * PendingList is replaced with a fresh deque rather than cleared. Tile loops bound on the
	 * read-back sizes, which match the tileObjects dimensions set in the constructor. Collision
	 * borders are reinitialised only after the renderer is cleared.
	 */
	void reset() {
		this.primaryQueue.reset((byte) -65);
		this.secondaryQueue.reset((byte) -5);
		NodeTable.clearTable(this.playerList);
		NodeTable.clearTable(this.npcList);
		this.worldEntityList.clearEntries();
		this.projectiles.clearNodes();
		this.graphicsObjects.clearNodes();
		this.pendingList = new NodeDeque();

		for (int level = 0; level < 4; ++level) {
			for (int x = 0; x < -762638669 * this.sizeX; ++x) {
				for (int y = 0; y < 976750293 * this.sizeY; ++y) {
					this.tileObjects[level][x][y] = null;
				}
			}
		}

		this.scene.clearScene();

		for (int level = 0; level < 4; ++level) {
			CollisionMap.initBorders(this.collisionMaps[level], 1858017453);
		}

	}

	public void linkScene() {
		// The constructor calls this once the renderer exists, so the renderer can reach this
		// view.
		this.scene.worldView = this;
	}

	Scene(int id, int sizeX, int sizeY, int renderOption, SceneContext context) {
		this.tempList = new NodeDeque();
		this.groundItems = new NodeDeque[4][sizeX][sizeY];
		this.collisionMaps = new CollisionMap[4];
		this.pendingList = new NodeDeque();
		this.projectiles = new NodeDeque();
		this.graphicsObjects = new NodeDeque();
		this.primaryQueue = new ArrayUtil(149);
		this.secondaryQueue = new ArrayUtil(25);
		this.worldId = 1482339495 * id;
		this.sizeX = sizeX * -553103237;
		this.sizeY = 297468541 * sizeY;
		// Table arguments are 512, 128 and 32 for id -1, and 8, 8 and 1 otherwise.
		this.playerList = new NodeTable(-1 == id ? 512 : 8);
		this.npcList = new NodeTable(id == -1 ? 128 : 8);
		this.worldEntityList = new NodeTable(id == -1 ? 32 : 1);
		this.tileObjects = new NodeDeque[4][sizeX][sizeY];
		// Heights, flags and shadows hold corner values, so they get one extra row and column. A
		// 104 by 104 scene has 105 by 105 corners per level, which getHeightAt reads at tileX + 1
		// and tileY + 1.
		this.tileHeights = new int[4][1 + sizeX][1 + sizeY];
		this.tileSettings = new byte[4][sizeX][sizeY];
		this.tileData = new int[sizeX][sizeY];
		// Passed to every level's CollisionMap.
		boolean notTopLevel = id != -1;

		for (int level = 0; level < 4; ++level) {
			this.collisionMaps[level] = new CollisionMap(sizeX, sizeY, notTopLevel);
		}

		this.scene = new Renderer(id, 4, sizeX, sizeY, renderOption, context, this.tileHeights);
		this.linkScene();
		this.context = context;
		this.tileFlags = new int[4][sizeX + 1][sizeY + 1];
		this.tileShadows = new byte[4][sizeX + 1][sizeY + 1];
	}

	// Ground height at fine (x, y): the tile's corner heights blended by the position within the
	// tile; a bridge tile (settings bit 2 on level 1) uses the level above. 0 outside the scene.
	static int getHeightAt(Scene scene, int x, int y, int plane, int guard) {
		int tileX = x >> 7;
		int tileY = y >> 7;
		if (tileX < 0 || tileY < 0 || tileX >= scene.getSizeX() || tileY >= scene.getSizeY()) {
			return 0;
		}
		int level = plane;
		// The bridge test reads level 1 settings whatever the plane, so a bridge tile raises
		// planes 0 to 2 by one level.
		if (level < 3 && (scene.tileSettings[1][tileX][tileY] & 2) == 2) {
			++level;
		}
		int fracX = x & 127;
		int fracY = y & 127;
		int[][] heights = scene.tileHeights[level];
		// Example: fine x 200 gives tileX 1 and fracX 72. With corner heights 0 and 128 along x,
		// south is (0 * 56 + 128 * 72) >> 7 = 72.
		int south = heights[tileX][tileY] * (128 - fracX) + heights[tileX + 1][tileY] * fracX >> 7;
		int north = heights[tileX][tileY + 1] * (128 - fracX) + heights[tileX + 1][tileY + 1] * fracX >> 7;
		return south * (128 - fracY) + north * fracY >> 7;
	}

	// The entity whose index (plus 1) the scene graph keeps in objectIds.
	SceneEntity getEntity(int index) {
		return (SceneEntity) this.worldEntityList.get((long) index);
	}

	@Override
	public IndexedObjectSet worldEntities() {
		return worldEntityList;
	}

	@Override
	public byte[][][] getTileSettings() {
		return tileSettings;
	}

	@Override
	public boolean isInstance() {
		return instance;
	}

	public static Matrix4 elementAt(Skeleton skeleton, int index) {
		// There is no bounds check; an index outside skeleton.nodes throws
		// ArrayIndexOutOfBoundsException.
		return skeleton.nodes[index];
	}

	@Override
	public int getSizeY() {
		return 976750293 * this.sizeY;
	}

	@Override
	public Projectile createProjectile(int id, int plane, int startX, int startY, int startZ, int startCycle, int endCycle, int slope, int startHeight, int endHeight, Actor target, int targetX, int targetY) {
		// Positive values refer to players, negative values to NPCs
		int targetIndex = 0;
		if (target instanceof ActorEntity) {
			targetIndex = ((ActorEntity) target).getIndex() + 1;
		} else if (target instanceof Location) {
			targetIndex = -(((Location) target).getId() + 1);
		}

		ProjectileImpl projectile = new ProjectileImpl(id, plane, startX, startY, startZ, startCycle, endCycle, slope, startHeight, targetIndex, endHeight);
		projectile.worldView = this;
		// The end position gets the tile height at the target on the given plane, computed for a
		// LocalPoint in this view.
		projectile.initPosition(targetX, targetY, Perspective.getTileHeight(ClientHolder.instance, new LocalPoint(targetX, targetY, this), plane), startCycle);
		return projectile;
	}

	public static void resetWorldStatic(Scene world, int check) {
		if (world == null) {
			world.clearScene(check);
		}
		try {
			// If check is -159148841 or more, the first level iteration throws after the queues,
			// tables and deques are already cleared, leaving tiles and collision maps untouched.
			world.primaryQueue.reset((byte) -15);
			world.secondaryQueue.reset((byte) -117);
			NodeTable.clearTable(world.playerList);
			NodeTable.clearTable(world.npcList);
			world.worldEntityList.clearEntries();
			world.projectiles.clearNodes();
			world.graphicsObjects.clearNodes();
			world.pendingList = new NodeDeque();

			for (int level = 0; level < 4; ++level) {
				if (check >= -159148841) {
					throw new IllegalStateException();
				}

				for (int x = 0; x < -762638669 * world.sizeX; ++x) {
					if (check >= -159148841) {
						throw new IllegalStateException();
					}

					for (int y = 0; y < 976750293 * world.sizeY; ++y) {
						if (check >= -159148841) {
							throw new IllegalStateException();
						}

						world.tileObjects[level][x][y] = null;
					}
				}
			}

			world.scene.clearScene();

			for (int level = 0; level < 4; ++level) {
				CollisionMap.initBorders(world.collisionMaps[level], 1246246542);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dj.an(" + ')');
		}
	}

	@Override
	public int getPlane() {
		return -1445092353 * this.plane;
	}

	@Override
	public int getBaseY() {
		return -1095873273 * this.baseY;
	}

	@Override
	public int getSizeX() {
		return -762638669 * this.sizeX;
	}

	@Override
	public IndexedObjectSet npcs() {
		return this.npcList;
	}

	public void savePlane(int check) {
		// RenderPlane receives the plain plane number, which spawnItemsReverse indexes with
		// directly. Check is not read.
		this.renderPlane = -1445092353 * this.plane;
	}

	@Override
	public CollisionMap[] getCollisionMaps() {
		return this.collisionMaps;
	}

	void resetNpcState() {
		NodeTable.clearTable(playerList);
		for (NpcEntity npc : (Iterable<NpcEntity>) this.npcList) {
			npc.cycleMarker = 267468297;
			npc.flagged = false;
		}
	}

	@Override
	public boolean isTopLevel() {
		return -1 == this.worldId * 2085597975;
	}

	// CRC-32 over data[start, end)
	static int crc32(byte[] data, int start, int end, byte check) {
		try {
			// Starts from all ones and inverts at the end. An empty range returns 0 without
			// looking at check. Otherwise a check of 0 or more throws on the first byte.
			int crc = -1;

			for (int i = start; i < end; ++i) {
				if (check >= 0) {
					throw new IllegalStateException();
				}

				// Masking with 255 picks the table row from the low byte and drops the sign
				// extension of the byte.
				crc = crc >>> 8 ^ Buffer.CRC32_TABLE[(crc ^ data[i]) & 255];
			}

			return ~crc;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dj.bh(" + ')');
		}
	}

	public void spawnGroundItems() {
		// Nothing is posted without a local player.
		if (ClientHolder.instance.getLocalPlayer() == null) {
			return;
		}

		SceneTile[][][] tiles = this.scene.getTiles();
		NodeDeque[][] objects = this.tileObjects[plane * -1445092353];
		// The scan covers a fixed 104 by 104 tile area on the read-back plane, setting each item's
		// tile and view id before posting its ItemSpawned event.
		for (int x = 0; x < 104; ++x) {
			for (int y = 0; y < 104; ++y) {
				NodeDeque queue = objects[x][y];
				if (queue != null) {
					SceneTile tile = tiles[plane * -1445092353][x][y];
					LinkedNode item = queue.head();
					// The head node acts as a sentinel: iteration starts after it and stops on
					// returning to it, so an empty deque posts nothing.
					for (LinkedNode node = item.getNext(); item != node; node = node.getNext()) {
						GroundItem gi = (GroundItem) node;
						gi.setTileX(x);
						gi.setTileY(y);
						gi.worldViewId = this.getId();
						ItemSpawned is = new ItemSpawned(tile, gi);
						ClientHolder.instance.getCallbacks().post(is);
					}
				}
			}
		}
	}

	@Override
	public int[][][] getInstanceTemplateChunks() {
		return instanceTemplateChunks;
	}

	@Override
	public IndexedObjectSet players() {
		return this.playerList;
	}

	public static String toDecimalString(int value, boolean unsigned, int check) {
		try {
			// Only non-negative values with unsigned true go through IntegerFormatter in base 10.
			// Every other case uses Integer.toString, so a negative value prints signed even when
			// unsigned is true. Check must be -832812176 when unsigned is true.
			if (unsigned) {
				if (check != -832812176) {
					throw new IllegalStateException();
				}

				if (value >= 0) {
					return IntegerFormatter.format(value, 10, unsigned, 786999882);
				}
				if (check != -832812176) {
					throw new IllegalStateException();
				}

			}
			return Integer.toString(value);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dj.aq(" + ')');
		}
	}

	public static int getValueOrZero(KeyBindings keyBindings, int index) {
		if(keyBindings == null) {
			keyBindings.lookup(index);
		}
		// Returns the stored value only when isBound reports the index, otherwise 0.
		if(keyBindings.isBound(index, (byte)77)) {
			return keyBindings.values[index];
		} else {
			return 0;
		}
	}

	static void resetSessionState(int check) {
		try {
			// After clearing the index entries, menu slot 0 is reset to the default option with an
			// empty target, type 1006 and no sub-menu. Then the count is set and the menu
			// refreshed.
			IndexEntry.clearAll(1655701041);
			client.menu.identifiers[0] = -1;
			client.menu.options[0] = Alphabet.defaultOption;
			client.menu.targets[0] = "";
			client.menu.types[0] = 1006;
			client.menu.forceLeftClicks[0] = false;
			client.menu.subMenus[0] = null;
			client.menu.count = -1224147;
			client.menu.refresh(-1);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dj.kc(" + ')');
		}
	}

	void clearScene(int check) {
		try {
			// Unlike reset, the secondary queue goes first, tables and deques use removeEntries
			// and removeAllNodes, projectiles is replaced and pendingList is kept, and the
			// renderer gets resetScene. Check is gated as in resetWorldStatic.
			this.secondaryQueue.reset((byte) -15);
			this.primaryQueue.reset((byte) -117);
			NodeTable.clearTable(this.playerList);
			NodeTable.clearTable(this.npcList);
			this.worldEntityList.removeEntries();
			this.graphicsObjects.removeAllNodes();
			this.projectiles.removeAllNodes();
			this.projectiles = new NodeDeque();

			for (int level = 0; level < 4; ++level) {
				if (check >= -159148841) {
					throw new IllegalStateException();
				}

				for (int x = 0; x < -762638669 * this.sizeX; ++x) {
					if (check >= -159148841) {
						throw new IllegalStateException();
					}

					for (int y = 0; y < 976750293 * this.sizeY; ++y) {
						if (check >= -159148841) {
							throw new IllegalStateException();
						}

						this.tileObjects[level][x][y] = null;
					}
				}
			}

			this.scene.resetScene();

			for (int level = 0; level < 4; ++level) {
				CollisionMap.initBorders(this.collisionMaps[level], 1246246542);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dj.an(" + ')');
		}
	}

	@Override
	public Deque getProjectiles() {
		return this.projectiles;
	}

	@Override
	public Tile getSelectedSceneTile() {
		// The menu tile is used while the menu is open, otherwise the hover tile. Coordinates
		// outside the renderer's min and max give null; in-range ones are shifted by tileOffset
		// into tileArray on the current plane.
		int x = ClientHolder.instance.isMenuOpen() ? this.scene.menuTileX : this.scene.hoverTileX;
		int y = ClientHolder.instance.isMenuOpen() ? this.scene.menuTileY : this.scene.hoverTileY;

		return x >= this.scene.minTileX && y >= this.scene.minTileY && x < this.scene.maxTileX
				&& y < this.scene.maxTileY ? this.scene.tileArray[getPlane()][x + this.scene.tileOffset][y + this.scene.tileOffset] : null;
	}

	void clearNpcs(byte check) {
		try {
			NodeTable.clearTable(this.playerList);

			Iterator iterator = this.npcList.iterator();
			while (iterator.hasNext()) {
				// A check of 1 returns on the first NPC, before any NPC is changed.
				if (check == 1) {
					return;
				}

				NpcEntity npc = (NpcEntity) iterator.next();
				npc.cycleMarker = 267468297;
				npc.resetState(-1);
				npc.flagged = false;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dj.ae(" + ')');
		}
	}

	@Override
	public int getBaseX() {
		return baseX * 1702914355;
	}

	@Override
	public int getId() {
		return 2085597975 * worldId;
	}

	void spawnItemsReverse() {
		// Mirrors spawnGroundItems but requires a hint-arrow player, indexes with renderPlane as
		// stored, walks each deque from its tail through getPrevious, and records the base X
		// instead of the view id.
		if (ClientHolder.instance.getHintArrowPlayer() == null) {
			return;
		}

		SceneTile[][][] tiles = this.scene.getTiles();
		NodeDeque[][] objects = this.tileObjects[renderPlane];
		for (int x = 0; x < 104; ++x) {
			for (int y = 0; y < 104; ++y) {
				NodeDeque queue = objects[x][y];
				if (queue != null) {
					SceneTile tile = tiles[renderPlane][x][y];
					LinkedNode item = queue.tail();
					for (LinkedNode node = item.getNext(); item != node; node = node.getPrevious()) {
						GroundItem gi = (GroundItem) node;
						gi.setTileX(x);
						gi.setTileY(y);
						gi.sceneBaseX = this.getBaseX();
						ItemSpawned is = new ItemSpawned(tile, gi);
						ClientHolder.instance.getCallbacks().post(is);
					}
				}
			}
		}
	}

	NodeTable playerList;
	NodeTable npcList;
	NodeTable worldEntityList;
	public int plane;
	/**
	 * Stored form; loops and callers read them through getSizeX and getSizeY.
	 */
	public int sizeX, sizeY;
	int worldId;
	int baseX, baseY;
	/**
	 * Holds a plain plane number written by savePlane, unlike plane.
	 */
	public int renderPlane;
	int[][] tileData;
	NodeDeque[][][] tileObjects;
	int[][][] tileHeights;
	byte[][][] tileSettings;
	/**
	 * Allocated 4 by sizeX by sizeY in the constructor; none of the reset methods here touch it.
	 */
	public final NodeDeque[][][] groundItems;
	public int[] mapRegions;
	public int[][][] instanceTemplateChunks;
	CollisionMap[] collisionMaps;
	public Renderer scene;
	NodeDeque graphicsObjects;
	NodeDeque projectiles;
	NodeDeque pendingList;
	public NodeDeque tempList;
	ArrayUtil primaryQueue;
	ArrayUtil secondaryQueue;
	public boolean instance;
	SceneContext context;
	int[][][] tileFlags;
	byte[][][] tileShadows;
	public static final int REGION_SIZE = 48;
	static final int hashSeed = 31;
}
