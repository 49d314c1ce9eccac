/*
 * Defines TileKind values, each holding a scaled integer id and each created once during static
 * initialization: ids 0 to 15, 17 to 25, and 255. placeDecoration matches tileKind against scaled
 * TileTypes ids to choose the object type, fetches that object at (x, y, level) from the main
 * scene's renderer, and puts a new Decoration in front of the one it already had. In every branch
 * it calls Renderer.onDecorationPlaced, returning true when a matching object was found and false
 * when none was or tileKind matched no type.
 */
package unnamed;

public class TileKind {

	public static final TileKind KIND_22;
	public static final TileKind KIND_0;
	public static final TileKind KIND_18;
	public static final TileKind KIND_2;
	static final TileKind KIND_25;
	public static final TileKind KIND_1;
	public static final TileKind KIND_5;
	public static final TileKind KIND_6;
	static final TileKind KIND_24;
	public static final TileKind KIND_8;
	public static final TileKind KIND_20;
	public static final TileKind KIND_10;
	public static final TileKind KIND_15;
	public static final TileKind KIND_12;
	public static final TileKind KIND_13;
	public static final TileKind KIND_14;
	public static final TileKind KIND_19;
	public static final TileKind KIND_17;
	public static final TileKind KIND_11;
	public static final TileKind KIND_3;
	static final TileKind KIND_255 = new TileKind(255);
	public static final TileKind KIND_21;
	public static final TileKind KIND_7;
	public static final TileKind KIND_23;
	public static final TileKind KIND_4;
	public static final TileKind KIND_9;
	public final int id;

	/*
	 * Attaches a decoration to the scene entity of the given tile kind at (x, y, level)
	 * and reports whether such an entity was present.
	 */
	static boolean placeDecoration(int x, int y, int level, int kind, int orientation, int tileKind, int layer, int guard) {
		try {
			Renderer renderer = SceneRegistry.mainScene.scene;
			// TileTypes and DecorTypes ids are stored scaled, so each comparison multiplies them
			// back by a fixed constant first.
			if (tileKind == TileTypes.TILE_CELL.id * 1443041759) {
				// Any guard other than 1499027712 throws, and the exception is rethrown wrapped
				// with a method tag.
				if (guard != 1499027712) {
					throw new IllegalStateException();
				}
				TileCell tileCell = renderer.getTileCell(x, y, level);
				if (null != tileCell) {
					if (guard != 1499027712) {
						throw new IllegalStateException();
					}
					// The decoration's id comes from the cell's tag, not from the kind argument.
					int tileId = Maths.unpackId(-4732346877224747441L * tileCell.tag);
					// A corner pair adds two kind-2 decorations: the primary at orientation + 4
					// and the secondary at (orientation + 1) & 3; orientation 3 gives 7 and 0.
					if (kind == 1213162427 * DecorTypes.CORNER_PAIR.id) {
						// Each new Decoration receives the previous one as its last argument, so
						// existing decorations stay chained behind it.
						tileCell.primaryDecoration = new Decoration(Engine.mInstance, tileId, 2, orientation + 4, x, y, level, layer, false, tileCell.primaryDecoration);
						tileCell.secondaryDecoration = new Decoration(Engine.mInstance, tileId, 2, orientation + 1 & 3, x, y, level, layer, false, tileCell.secondaryDecoration);
					} else {
						tileCell.primaryDecoration = new Decoration(Engine.mInstance, tileId, kind, orientation, x, y, level, layer, false, tileCell.primaryDecoration);
					}
					Renderer.onDecorationPlaced(x, y, level, kind, orientation, tileKind, layer);
					return true;
				}
			} else if (TileTypes.WALL_CELL.id * 1443041759 == tileKind) {
				WallCell wallCell = renderer.getWallCell(x, y, level);
				if (null != wallCell) {
					int wallId = Maths.unpackId(-7693401070401507971L * wallCell.tag);
					// STRAIGHT and STRAIGHT_ALT both fall through to the plain kind-4 decoration
					// at the raw orientation below.
					if (kind != 1213162427 * DecorTypes.STRAIGHT.id) {
						if (guard != 1499027712) {
							throw new IllegalStateException();
						}
						if (kind != 1213162427 * DecorTypes.STRAIGHT_ALT.id) {
							if (1213162427 * DecorTypes.DIAGONAL.id == kind) {
								if (guard != 1499027712) {
									throw new IllegalStateException();
								}
								wallCell.primaryDecoration = new Decoration(Engine.mInstance, wallId, 4, orientation + 4, x, y, level, layer, false, wallCell.primaryDecoration);
								Renderer.onDecorationPlaced(x, y, level, kind, orientation, tileKind, layer);
								return true;
							}
							if (DecorTypes.DIAGONAL_OPPOSITE.id * 1213162427 == kind) {
								if (guard != 1499027712) {
									throw new IllegalStateException();
								}
								// Addition binds tighter than &, so orientation 3 gives 4 + ((2 +
								// 3) & 3) = 5.
								wallCell.primaryDecoration = new Decoration(Engine.mInstance, wallId, 4, 4 + (2 + orientation & 3), x, y, level, layer, false, wallCell.primaryDecoration);
								Renderer.onDecorationPlaced(x, y, level, kind, orientation, tileKind, layer);
								return true;
							}
							if (kind == 1213162427 * DecorTypes.DIAGONAL_PAIR.id) {
								if (guard != 1499027712) {
									throw new IllegalStateException();
								}
								// A diagonal pair adds orientation + 4 as primary and
								// ((orientation + 2) & 3) + 4 as secondary; orientation 1 gives 5
								// and 7.
								wallCell.primaryDecoration = new Decoration(Engine.mInstance, wallId, 4, 4 + orientation, x, y, level, layer, false, wallCell.primaryDecoration);
								wallCell.secondaryDecoration = new Decoration(Engine.mInstance, wallId, 4, (orientation + 2 & 3) + 4, x, y, level, layer, false, wallCell.secondaryDecoration);
							}
							// Other wall kinds add nothing but still notify and return true.
							Renderer.onDecorationPlaced(x, y, level, kind, orientation, tileKind, layer);
							return true;
						}
						if (guard != 1499027712) {
							throw new IllegalStateException();
						}
					}
					wallCell.primaryDecoration = new Decoration(Engine.mInstance, wallId, 4, orientation, x, y, level, layer, false, wallCell.primaryDecoration);
					Renderer.onDecorationPlaced(x, y, level, kind, orientation, tileKind, layer);
					return true;
				}
			} else if (TileTypes.GAME_OBJECT.id * 1443041759 == tileKind) {
				GameObjectTile wallTile = renderer.getGameObjectTile(x, y, level);
				// The replacement happens before the null check, so the notification reports the
				// replaced kind even when no object is found.
				if (kind == 1213162427 * DecorTypes.REPLACED.id) {
					if (guard != 1499027712) {
						throw new IllegalStateException();
					}
					kind = 1213162427 * DecorTypes.REPLACEMENT.id;
				}
				if (null != wallTile) {
					if (guard != 1499027712) {
						throw new IllegalStateException();
					}
					int pack = Maths.unpackId(8730349907772508289L * wallTile.tag);
					wallTile.decoration = new Decoration(Engine.mInstance, pack, kind, orientation, x, y, level, layer, false, wallTile.decoration);
					Renderer.onDecorationPlaced(x, y, level, kind, orientation, tileKind, layer);
					return true;
				}
			} else if (1443041759 * TileTypes.GROUND_OBJECT.id == tileKind) {
				GroundObjectImpl groundTile = renderer.getGroundObject(x, y, level);
				if (groundTile != null) {
					if (guard != 1499027712) {
						throw new IllegalStateException();
					}
					// Ground objects always get a kind-22 decoration, whatever kind was passed;
					// the notification still receives the passed kind.
					groundTile.decoration = new Decoration(Engine.mInstance, Maths.unpackId(groundTile.tag * 6652514834654138687L), 22, orientation, x, y, level, layer, false, groundTile.decoration);
					Renderer.onDecorationPlaced(x, y, level, kind, orientation, tileKind, layer);
					return true;
				}
			}
			// Reached when no object was found or tileKind matched no type; the notification still
			// fires.
			Renderer.onDecorationPlaced(x, y, level, kind, orientation, tileKind, layer);
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "pk.kv(" + ')');
		}
	}

	TileKind(int i) {
		// The id is kept multiplied by a constant, like the other scaled ids compared in
		// placeDecoration.
		id = i * 1777725555;
	}

	static {
		// KIND_255 is created earlier, in its field initializer; these create the rest in order,
		// with no kind for 16.
		KIND_0 = new TileKind(0);
		KIND_1 = new TileKind(1);
		KIND_2 = new TileKind(2);
		KIND_3 = new TileKind(3);
		KIND_4 = new TileKind(4);
		KIND_5 = new TileKind(5);
		KIND_6 = new TileKind(6);
		KIND_7 = new TileKind(7);
		KIND_8 = new TileKind(8);
		KIND_9 = new TileKind(9);
		KIND_10 = new TileKind(10);
		KIND_11 = new TileKind(11);
		KIND_12 = new TileKind(12);
		KIND_13 = new TileKind(13);
		KIND_14 = new TileKind(14);
		KIND_15 = new TileKind(15);
		KIND_17 = new TileKind(17);
		KIND_18 = new TileKind(18);
		KIND_19 = new TileKind(19);
		KIND_20 = new TileKind(20);
		KIND_21 = new TileKind(21);
		KIND_22 = new TileKind(22);
		KIND_23 = new TileKind(23);
		KIND_24 = new TileKind(24);
		KIND_25 = new TileKind(25);
	}
}
