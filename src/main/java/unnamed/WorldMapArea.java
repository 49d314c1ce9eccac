/*
 * A region first gets its tile data and icons from setRegionWithList (one whole-region record) or
 * from loadLocals (several 8 by 8 chunk records); both rebuild elements as MapIcon objects moved
 * from their source tiles. render paints the region once per zoom into a sprite held in the shared
 * spriteCache, and drawSprite scales that sprite onto the screen. placeIcons, drawElementsAt,
 * drawSetElements and findInArea all position icons against the same on-screen box. zoomLevel
 * links render and drawSprite: drawSprite looks up the sprite for the zoom that render was last
 * asked for.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.runelite.api.worldmap.WorldMapRegion;

// One region cell (64 by 64 tiles) of a WorldMapView: paints its tiles into a sprite per zoom,
// draws that sprite, and holds the map icons placed in it.
public class WorldMapArea implements WorldMapRegion {

	// Painted region sprites keyed by region and zoom.
	static ResourceCache spriteCache = new ResourceCache(64);

	// Region x and y; read as baseX * 270665280 and baseY * 2139633856, which give the first tile.
	int baseX;

	int baseY;

	// Pixels per tile of the last painted sprite; read as zoomLevel * 2112445479.
	int zoomLevel;

	/**
	 * Region coordinates; the region's first tile is regionX * 64, regionY * 64.
	 */
	final int regionX;

	final int regionY;

	/**
	 * The colour filled behind the painted tiles and drawn on its own until a sprite exists.
	 */
	final int background;

	final HashMap iconMap;

	// Tile data: a whole-region record, or the chunk records shown in this region.
	AreaRecord record;

	/**
	 * The chunk records collected by loadLocals, which render paints when record is null.
	 */
	final List squares = new ArrayList();

	/**
	 * MapIcon objects, cleared and rebuilt by setRegionWithList and loadLocals.
	 */
	final List elements = new LinkedList();

	WorldMapArea(int regionX, int regionY, int background, HashMap iconMap) {
		this.regionX = regionX;
		this.regionY = regionY;
		// The same region numbers, stored in multiplied form.
		this.baseX = regionX * -648915927;
		this.baseY = regionY * -1737218869;
		this.background = background;
		this.iconMap = iconMap;
	}

	// A map icon: the index entry's type at its place on the map.
	static final class MapIcon extends WorldMapElement {
		final int type;

		MapIcon(PositionState origin, PositionState position, int type) {
			super(origin, position);
			this.type = type;
		}

		PixelFrame icon() {
			// The definition is looked up on every call. With no definition there is no sprite,
			// and the width and height read 0.
			MapIconDefinition definition = LoadRequest.lookup(this.type, 0);
			return definition == null ? null : MapIconDefinition.getMapIconFor(definition, false);
		}

		@Override
		public int getTypeCode(int guard) {
			return this.type;
		}

		@Override
		int getWidth(int guard) {
			PixelFrame icon = this.icon();
			return icon == null ? 0 : icon.width;
		}

		@Override
		int getHeight(int guard) {
			PixelFrame icon = this.icon();
			return icon == null ? 0 : icon.height;
		}

		@Override
		public int getPlane() {
			return this.position.state * 458647745;
		}

		@Override
		MapIconDef getNormalDef() {
			return null;
		}

		@Override
		MapIconDef getAltDef() {
			return null;
		}

		@Override
		int getOffsetX() {
			return 0;
		}

		@Override
		int getOffsetY() {
			return 0;
		}

		// The icon's type definition: its name over the icon's box.
		@Override
		MapIconDef getDefinition(byte guard) {
			MapIconDefinition definition = LoadRequest.lookup(this.type, 0);
			// The name comes from the type's definition, and the box from the current icon sprite.
			return new MapIconDef(definition.name, this.getWidth(0), this.getHeight(0), null);
		}

		@Override
		int getFlags() {
			return 0;
		}
	}

	static PositionState tile(int plane, int x, int y) {
		PositionState position = new PositionState();
		// Each coordinate is stored in its multiplied form, matching how the rest of the code
		// reads PositionState.
		position.state = plane * 563750721;
		position.x = x * 269534391;
		position.y = y * 2056765585;
		return position;
	}

	// Places the entries whose world tile lies in the 'size' square at srcX, srcY at the same
	// offset from dstX, dstY.
	void placeEntries(List entries, int srcX, int srcY, int dstX, int dstY, int size) {
		for (Iterator it = entries.iterator(); it.hasNext();) {
			IndexEntry entry = (IndexEntry) it.next();
			int x = entry.region.x * -1391372025;
			int y = entry.region.y * 885260401;
			// The source square is half-open: with size 8 and srcX 3200, tiles 3200 to 3207 match.
			// With dstX 6400, a tile at 3203 lands at 6403, and the plane is kept.
			if (x >= srcX && x < srcX + size && y >= srcY && y < srcY + size) {
				PositionState at = tile(entry.region.state * 458647745, x - srcX + dstX, y - srcY + dstY);
				// The icon keeps the entry's own tile as its origin and the moved tile as its
				// position.
				this.elements.add(new MapIcon(entry.region, at, entry.id));
			}
		}
	}

	// The region's tiles come from record; its icons from the entries in the record's source region.
	void setRegionWithList(AreaRecord record, List entries, int guard) {
		this.record = record;
		this.elements.clear();
		// The record's planeCount and originPlane are read as the source region's x and y.
		int srcX = record.planeCount * 2077044173;
		int srcY = record.originPlane * -2071366807;
		// With source region x 50 and regionX 20, entries on tiles 3200 to 3263 land on tiles 1280
		// to 1343.
		this.placeEntries(entries, srcX * 64, srcY * 64, this.regionX * 64, this.regionY * 64, 64);
	}

	// The region's tiles come from the chunk records shown in it; its icons from the entries in
	// their source chunks.
	void loadLocals(HashSet itemRecords, List entries, int guard) {
		this.squares.clear();
		this.elements.clear();
		for (Iterator it = itemRecords.iterator(); it.hasNext();) {
			MapSquare square = (MapSquare) it.next();
			// Only chunk records whose sizeX and sizeY read as this region's coordinates are
			// taken.
			if (square.sizeX * 1201070683 == this.regionX && square.sizeY * 855584789 == this.regionY) {
				this.squares.add(square);
				// The source corner is the source region times 64 plus the chunk times 8:
				// planeCount 50 with layer 2 gives 3216. The destination works the same way, so
				// regionX 20 with baseX 3 gives 1304.
				int srcX = square.planeCount * 2077044173 * 64 + square.layer * 971369453 * 8;
				int srcY = square.originPlane * -2071366807 * 64 + square.plane * -1679094291 * 8;
				int dstX = this.regionX * 64 + square.baseX * 2017597401 * 8;
				int dstY = this.regionY * 64 + square.baseY * 1099651673 * 8;
				this.placeEntries(entries, srcX, srcY, dstX, dstY, 8);
			}
		}
	}

	long spriteKey(int zoom) {
		// The zoom fills the low 8 bits and regionY is shifted by 8, so keys stay distinct only
		// while the zoom is below 256 and regionY below 2^24. Region (20, 50) at zoom 4 gives (20
		// << 32) + 12800 + 4.
		return (long) this.regionX << 32 | (long) this.regionY << 8 | zoom;
	}

	// Paints the region's tiles and walls into a sprite of 64 * zoom pixels, once per zoom. Nothing
	// is painted until all its tile data is loaded.
	void render(int zoom, TileRenderer renderer, PaletteSprite[] tileSources, Archive archive, Archive spriteArchive, double brightness) {
		// The zoom is recorded even when the method returns early, so drawSprite looks for this
		// zoom.
		this.zoomLevel = zoom * 1945523095;
		if (spriteCache.get(this.spriteKey(zoom)) != null) {
			return;
		}
		List loaders = new ArrayList();
		// A whole-region record takes precedence over chunk squares.
		if (this.record != null) {
			loaders.add(this.record);
		} else {
			loaders.addAll(this.squares);
		}
		for (Iterator it = loaders.iterator(); it.hasNext();) {
			RegionLoader loader = (RegionLoader) it.next();
			loader.loadArchive(archive, 0);
			// If any loader is not ready, nothing is painted or cached, so a later render call
			// tries again.
			if (!loader.isLoaded()) {
				return;
			}
		}

		int size = 64 * zoom;
		PixelFrame sprite = new PixelFrame(size, size);
		// Drawing now goes into the sprite's pixels; nothing here points the raster back.
		Raster.setTarget(sprite.pixels, size, size, null);
		Raster.fillRect(0, 0, size, size, this.background);
		for (Iterator it = loaders.iterator(); it.hasNext();) {
			RegionLoader loader = (RegionLoader) it.next();
			int fromX = 0;
			int fromY = 0;
			int span = 64;
			// A chunk loader paints only its own 8 by 8 tiles at baseX * 8, baseY * 8; a whole
			// record paints tiles 0 to 63.
			if (loader instanceof MapSquare) {
				fromX = ((MapSquare) loader).baseX * 2017597401 * 8;
				fromY = ((MapSquare) loader).baseY * 1099651673 * 8;
				span = 8;
			}
			for (int x = fromX; x < fromX + span; x++) {
				for (int y = fromY; y < fromY + span; y++) {
					// Only plane 0 is read, and an empty overlay array stands for 0.
					renderer.drawTile(x, y, loader.underlayIds[0][x][y], loader.overlayIds.length > 0 ? loader.overlayIds[0][x][y] : 0,
							loader.overlayShapes.length > 0 ? loader.overlayShapes[0][x][y] : 0, loader.overlayRotations.length > 0 ? loader.overlayRotations[0][x][y] : 0,
							FloorOverlay.archive, brightness);
				}
			}
			// Decorations come after all of that loader's tiles, so its floor does not cover them.
			for (int x = fromX; x < fromX + span; x++) {
				for (int y = fromY; y < fromY + span; y++) {
					this.drawDecorations(x, y, loader);
				}
			}
		}
		// The sprite is cached only once it is fully painted.
		spriteCache.put(sprite, this.spriteKey(zoom));
	}

	// Draws the painted sprite scaled to size pixels with its top left at x, y; the plain
	// background until it is painted.
	void drawSprite(int x, int y, int size, byte guard) {
		// A zoom of 0 means render has never been called.
		int zoom = this.zoomLevel * 2112445479;
		PixelFrame sprite = zoom == 0 ? null : (PixelFrame) spriteCache.get(this.spriteKey(zoom));
		if (sprite == null) {
			Raster.fillRect(x, y, size, size, this.background);
			return;
		}
		sprite.setBounds(x, y, size, size);
	}

	// Screen position of each icon for a region drawn size pixels wide with its top left at x, y.
	void placeIcons(int x, int y, int size) {
		for (Iterator it = this.elements.iterator(); it.hasNext();) {
			MapIcon icon = (MapIcon) it.next();
			// Multiplying before dividing keeps precision: with size 256 and regionX 20, an icon
			// on tile 1296 is 16 tiles in, at x + 64. Y is flipped, so tile row 0 sits at the
			// bottom edge.
			int px = x + (icon.position.x * -1391372025 - this.regionX * 64) * size / 64;
			int py = y + size - (icon.position.y * 885260401 - this.regionY * 64) * size / 64;
			// The screen positions are stored multiplied and read back with the factors used in
			// the draw methods.
			icon.originX = px * 1797344251;
			icon.originY = py * -2069372551;
		}
	}

	// Draws the icons whose type is in visibleTypes, centred on their place.
	void drawElementsAt(int x, int y, int size, HashSet visibleTypes, int guard) {
		this.placeIcons(x, y, size);
		for (Iterator it = this.elements.iterator(); it.hasNext();) {
			MapIcon icon = (MapIcon) it.next();
			// A null visibleTypes shows every icon.
			if (visibleTypes != null && !visibleTypes.contains(icon.type)) {
				continue;
			}
			PixelFrame sprite = icon.icon();
			if (sprite != null) {
				// Half the sprite's size is subtracted so the icon is centred on its place.
				PixelFrame.drawAt(sprite, icon.originX * 566101811 - sprite.width / 2, icon.originY * -269895479 - sprite.height / 2);
			}
		}
	}

	// Blinks a marker on the icons whose type is in highlighted, during the first half of each period.
	void drawSetElements(HashSet highlighted, int tick, int period, int guard) {
		// A period of 0 or less draws nothing and avoids the modulo by zero. With period 30, ticks
		// 0 to 14 draw and ticks 15 to 29 do not.
		if (period <= 0 || tick % period >= period / 2) {
			return;
		}
		for (Iterator it = this.elements.iterator(); it.hasNext();) {
			MapIcon icon = (MapIcon) it.next();
			if (highlighted.contains(icon.type)) {
				Raster.drawMarker(icon.originX * 566101811, icon.originY * -269895479, 15, 16776960, 128);
			}
		}
	}

	// Forgets where the icons were last drawn.
	void clearLoaded(int guard) {
		for (Iterator it = this.elements.iterator(); it.hasNext();) {
			MapIcon icon = (MapIcon) it.next();
			icon.originX = 0;
			icon.originY = 0;
		}
	}

	List getElements(int guard) {
		return this.elements;
	}

	void drawDecorations(int tileX, int tileY, RegionLoader loader) {
		ByteBufferStream.drawTiles(this, tileX, tileY, loader);
	}

	// The icons under the mouse, with the region drawn size pixels wide from x, y.
	static List findInArea(WorldMapArea area, int x, int y, int size, int mouseX, int mouseY, int guard) {
		LinkedList found = new LinkedList();
		// Positions are recomputed for this box before the hit test, so the result matches the
		// screen only if the same box was drawn.
		area.placeIcons(x, y, size);
		for (Iterator it = area.elements.iterator(); it.hasNext();) {
			MapIcon icon = (MapIcon) it.next();
			if (icon.overlapsPoint(mouseX, mouseY)) {
				found.add(icon);
			}
		}
		return found;
	}

	// One wall edge of tile tileX, tileY as a line zoomLevel pixels long: rotation 0 west,
	// 1 north, 2 east, 3 south.
	static void drawTileBorder(WorldMapArea area, int tileX, int tileY, int rotation, int color, int guard) {
		// size is the pixels per tile of the last render. Y is flipped so that tile row 63 is at
		// the top: at zoom 4, tile (10, 60) starts at left 40 and top 12.
		int size = area.zoomLevel * 2112445479;
		int left = tileX * size;
		int top = (63 - tileY) * size;
		// The rotation is masked to 0 to 3, so 5 acts as 1.
		switch (rotation & 3) {
			case 0:
				Raster.drawVerticalLine(left, top, size, color);
				break;
			case 1:
				Raster.drawHorizontalLine(left, top, size, color);
				break;
			case 2:
				// East and south edges use the tile's last pixel column or row, which keeps them
				// inside the tile.
				Raster.drawVerticalLine(left + size - 1, top, size, color);
				break;
			default:
				Raster.drawHorizontalLine(left, top + size - 1, size, color);
				break;
		}
	}
}
