/*
 * Holds bit-mask helpers for tile values and a routine that swaps the object on one layer of a
 * scene tile. drawTileFlags looks up the current object's tag on the chosen layer and removes that
 * object from the renderer and its collision map. Then, for a non-negative new id, it places the
 * new object at a level worked out from the tile settings. A global plane-restriction flag is
 * cleared for the call and restored in a finally block.
 */
package unnamed;

public class TileUtil {

	static final int PLANE_MASK;

	static final int LEVEL_MASK = (int) (Math.pow(2.0, 4.0) - 1.0) * 2082531677;

	static final int SHIFT_BITS = 8;

	static {
		final int bits = (int) (Math.pow(2.0, 8.0) - 1.0) * -332925043;
		PLANE_MASK = bits;
	}

	public static int maskLow(int x) {
		return (x & -1290992249 * LEVEL_MASK) - 1;
	}

	/**
	 * planeOf and its three twins return the bits from bit 12 up, shifted unsigned; e.g. 0x3005
	 * gives 3.
	 */
	public static int planeOf(int tile) {
		return tile >>> 12;
	}

	public static int chunkOf(int chunk) {
		return chunk >>> 12;
	}

	public static int regionOf(int region) {
		return region >>> 12;
	}

	public static int sectorOf(int sector) {
		return sector >>> 12;
	}

	/**
	 * Shifts off the low four bits, then masks with PLANE_MASK times its multiplier.
	 */
	public static int attributesOf(int attr) {
		return attr >>> 4 & PLANE_MASK * 1785340741;
	}

	/**
	 * Throws so the class is used only statically.
	 */
	TileUtil() throws Throwable {
		throw new Error();
	}

	// Removes the object on the given layer of a tile, then places the new one if its id is not negative.
	static final void drawTileFlags(Scene region, int plane, int layer, int sceneX, int sceneY, int flag, int objSceneX,
			int objSceneY, int direction, byte in) {
		// Together with the check below, only tiles with 1 <= x <= width - 2, and likewise for y,
		// go on; a width of 104 allows x from 1 to 102. Width and height come from sizeX and sizeY
		// times their multipliers.
		if (sceneX > region.sizeX * -762638669 - 2 || sceneY > region.sizeY * 976750293 - 2)
			return;
		boolean savedFlag;

		// Saved before the try so the finally block can restore it after early returns and
		// exceptions.
		savedFlag = client.restrictToPlane;
		try {
			client.restrictToPlane = false;

			Renderer scene = region.scene;
			if (sceneX < 1 || sceneY < 1 || sceneX > region.sizeX * -762638669 - 1 || sceneY > region.sizeY * 976750293 - 1)
				return;
			if (client.restrictToPlane && region.plane * -1445092353 != plane)
				return;
			long tag;
			int value = -1;
			int objId = 0;
			int key = 0;

			int hash = 0;
			tag = 0L;
			// Layer picks the lookup: 0 wall, 1 wall decoration, 2 object, 3 ground decoration.
			// Any other layer leaves tag at 0 and skips removal.
			if (0 == layer)
				tag = scene.getWallTag(plane, sceneX, sceneY);

			if (layer == 1)
				tag = scene.getWallDecorationTag(plane, sceneX, sceneY);

			if (2 == layer)
				tag = scene.getObjectTag(plane, sceneX, sceneY);

			if (layer == 3)
				tag = scene.getGroundDecorationTag(plane, sceneX, sceneY);

			if (tag != 0L) {
				// The low five bits give value and bits 6 and 7 give key; flags 74 gives value 10
				// and key 1.
				int flags = scene.getObjectFlags(plane, sceneX, sceneY, tag);
				objId = Maths.getIdFromTag(tag);
				value = flags & 0x1f;
				key = flags >> 6 & 3;

				hash = objId;
				LocDefinition definition = DefinitionSlot.getDefinition(hash, -1913494502);
				// The removal hook is called before the scene and collision data are changed.
				RemovalHooks.onRemove(plane, sceneX, sceneY, definition, key, 823043590);
				if (0 == layer) {
					scene.removeWall(plane, sceneX, sceneY);
					// Collision is cleared only when interactType, after its multiplier, is
					// non-zero.
					if (0 != definition.interactType * 752544281)
						CollisionMap.removeWall(region.collisionMaps[plane], sceneX, sceneY, value, key, definition.blocksProjectile, (byte) -45);

				}

				if (1 == layer)
					scene.removeWallDecoration(plane, sceneX, sceneY);

				if (2 == layer) {
					scene.removeObject(plane, sceneX, sceneY);
					// Collision is cleared only when the footprint stays inside the region's last
					// column and row and the object interacts.
					if (sceneX + definition.sizeX * -1719027547 <= -762638669 * region.sizeX - 1
							&& definition.sizeX * -1719027547 + sceneY <= region.sizeY * 976750293 - 1
							&& sceneX + definition.sizeY * -2118359517 <= region.sizeX * -762638669 - 1
							&& sceneY + definition.sizeY * -2118359517 <= region.sizeY * 976750293 - 1
							&& 0 != 752544281 * definition.interactType)
						CollisionMap.clearArea(region.collisionMaps[plane], sceneX, sceneY, -1719027547 * definition.sizeX, -2118359517 * definition.sizeY, key, definition.blocksProjectile, (short) -31051);

				}

				if (layer == 3) {
					scene.removeGroundDecoration(plane, sceneX, sceneY);
					// A ground decoration unblocks the tile only when interactType works out to
					// exactly 1.
					if (definition.interactType * 752544281 == 1)
						CollisionMap.unsetBlockedStatic(region.collisionMaps[plane], sceneX, sceneY, 1292740622);

				}
			}

			// A negative flag means remove only; otherwise it is the id of the object to place.
			if (flag >= 0) {
				hash = plane;
				// The level goes one above plane when plane is below 3 and bit 2 of the level-1
				// tile setting is set; plane 0 with that bit gives level 1. The collision map
				// still comes from the original plane.
				if (hash < 3 && 2 == (region.tileSettings[1][sceneX][sceneY] & 2))
					hash++;

				NpcDefinition.placeObject(region, plane, hash, sceneX, sceneY, flag, objSceneX, objSceneY, direction, region.collisionMaps[plane], 1342351555);
				LocDefinition definition = DefinitionSlot.getDefinition(flag, -1548224303);
				// The placement hook fires only for a definition that exists and reports an
				// effect.
				if (null != definition && definition.hasEffect(1039481140))
					PlacementHooks.onPlace(hash, sceneX, sceneY, definition, objSceneX, -1478576057);

			}
		} catch (RuntimeException _ex) {
			throw ErrorWrapper.wrap(_ex, "vt.kl(" + ')');
		} finally {
			client.restrictToPlane = savedFlag;
		}
	}

}
