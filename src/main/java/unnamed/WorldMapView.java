/*
 * Holds a world map as a grid of regions, each covering 64 map units on a side, and draws and
 * queries it through the WorldMapRenderer interface. A load call parses the map and label files of
 * an archive into mapData, records the origin and extents, and fills every cell of the regions
 * grid, then sets loaded. Map drawing and hit tests first turn a map-unit rectangle into a clamped
 * TileBounds block of grid cells, then walk that block column by column. Map drawing renders each
 * region through a TileRenderer cached per rounded-up zoom while the Raster target is saved and
 * restored, then draws region sprites at pixel offsets scaled by 64 times the zoom. Marker passes
 * read elementIndex, a map from element type code to elements, which is rebuilt whenever it has
 * been set to null.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.runelite.api.worldmap.WorldMapRegion;
import net.runelite.api.worldmap.WorldMapRenderer;

public final class WorldMapView implements WorldMapRenderer {

	/**
	 * Sprites passed unchanged to every region render call; set once by the constructor.
	 */
	PaletteSprite[] tileSources;

	/**
	 * The same map instance is handed to every WorldMapArea the loaders build, so all regions
	 * share it.
	 */
	final HashMap iconMap;

	/**
	 * Set only when the overlay file exists; the marker passes return at once while it is null and
	 * resize it with setBounds before drawing.
	 */
	PixelFrame overlay;

	/**
	 * Parsed index, replaced by each load; its minimum region X and Y turn absolute region numbers
	 * into grid indices everywhere in this class.
	 */
	ResourceIndex mapData;

	/**
	 * Indexed [column][row], where column is region X minus the index's minimum X and row likewise
	 * for Y. A finished load leaves no null cell, so the loops here never test for null;
	 * regions[0] is read for the row count, so at least one column is assumed.
	 */
	WorldMapArea[][] regions;

	/**
	 * Set from the index's minimum region X during load; getOriginX shows how it is read, and that
	 * read is added to view coordinates to get absolute map coordinates.
	 */
	int originX;

	int originY;

	/**
	 * Grid extent set at load from maximum minus minimum plus one; the marker passes divide by its
	 * read value to place elements across the target width.
	 */
	int regionsWide;

	int regionsTall;

	final Archive archive;

	final Archive spriteArchive;

	/**
	 * One TileRenderer per rounded-up zoom level, created and initialised on first use and reused
	 * by later frames at the same level.
	 */
	HashMap<Integer, TileRenderer> tileCache = new HashMap<Integer, TileRenderer>();

	/**
	 * Type code to list of elements; null means stale, and the marker passes rebuild it before
	 * reading.
	 */
	HashMap elementIndex;

	/**
	 * Set at the start of a load and never cleared by any method of this class, so only the first
	 * load call on a view does any work.
	 */
	boolean loading = false;

	/**
	 * True only after a load has run every step; the hit tests return empty lists until then.
	 */
	boolean loaded = false;

	/**
	 * Public record of the zoom level last used for rendering, written by each map draw.
	 */
	public int zoomStep = 0;

	// Renders the visible regions into the raster at the current zoom, then draws their sprites.
	public final void drawMap(int minX, int minY, int maxX, int maxY, int destLeft, int destTop, int destRight, int destBottom, int guard) {
		// Every failure in this method is rethrown through ErrorWrapper with a method tag, the
		// same pattern the other try-wrapped methods use.
		try {
			// The raster target is captured here because region rendering runs in between;
			// setTarget and restoreState below put it back so the sprite pass and later drawing go
			// to the buffer that was active on entry.
			int[] pixels = Raster.pixels;
			int canvasWidth = Raster.width;
			int canvasHeight = Raster.height;
			float[] depth = Raster.depthBuffer;
			// Four-slot array filled by saveState and later consumed by restoreState.
			int[] savedState = new int[4];
			Raster.saveState(savedState);
			TileBounds bounds = this.computeArea(minX, minY, maxX, maxY, 372601149);
			// The width arguments do not affect the result, since getZoom returns the client world
			// map's zoom whatever target size is passed.
			float zoom = this.getZoom(destRight - destLeft, maxX - minX, 2143706684);
			// Renderers are keyed by the rounded-up zoom, so 1.2 and 1.9 share level 2 while the
			// sprite size below still follows the exact zoom.
			int zoomLevel = (int) Math.ceil(zoom);
			this.zoomStep = -1589428987 * zoomLevel;
			// Builds and initialises the renderer for this level once; later frames at the same
			// level take it from the cache.
			if (!this.tileCache.containsKey(zoomLevel)) {
				if (guard <= 1390378378) {
					throw new IllegalStateException();
				}

				TileRenderer renderer = new TileRenderer(zoomLevel);
				TileRenderer.init(renderer, -1937935273);
				this.tileCache.put(zoomLevel, renderer);
			}

			// Inclusive last column and row of the block, hence the minus one; the sprite pass
			// below walks the same cells with exclusive bounds.
			int lastX = -1667284197 * bounds.width + 549502809 * bounds.startX - 1;
			int lastY = 119368031 * bounds.startY + 1601024511 * bounds.height - 1;

			for (int regionX = 549502809 * bounds.startX; regionX <= lastX; ++regionX) {
				if (guard <= 1390378378) {
					throw new IllegalStateException();
				}

				for (int regionY = bounds.startY * 119368031; regionY <= lastY; ++regionY) {
					if (guard <= 1390378378) {
						throw new IllegalStateException();
					}

					// Each visible region renders at the cached level with the shared sprites and
					// archives; the 0.725 argument is the same in every render call of this class.
					this.regions[regionX][regionY].render(zoomLevel, this.tileCache.get(zoomLevel), this.tileSources, this.archive, this.spriteArchive, 0.725D);
				}
			}

			Raster.setTarget(pixels, canvasWidth, canvasHeight, depth);
			Raster.restoreState(savedState);
			// Pixel size of one region: 64 units scaled by the exact zoom and truncated, so zoom
			// 1.5 gives 96.
			int tileSize = (int) (64.0F * zoom);
			// Absolute map coordinates of the view's lower-left corner, the reference point for
			// every region offset below.
			int baseX = minX + -1770581343 * this.originX;
			int baseY = -772441523 * this.originY + minY;

			for (int regionX = bounds.startX * 549502809; regionX < bounds.width * -1667284197 + bounds.startX * 549502809; ++regionX) {
				if (guard <= 1390378378) {
					return;
				}

				for (int regionY = bounds.startY * 119368031; regionY < 119368031 * bounds.startY + bounds.height * 1601024511; ++regionY) {
					if (guard <= 1390378378) {
						throw new IllegalStateException();
					}

					// x is the region's scaled baseX minus baseX, times tileSize/64, plus
					// destLeft; y counts up from destBottom and adds 64 so the region's top edge
					// is placed. With tileSize 96 and a region 128 units past the base on both
					// axes, x = destLeft + 192 and y = destBottom - 288.
					this.regions[regionX][regionY].drawSprite(tileSize * (this.regions[regionX][regionY].baseX * 270665280 - baseX) / 64 + destLeft, destBottom - (2139633856 * this.regions[regionX][regionY].baseY - baseY + 64) * tileSize / 64, tileSize, (byte) 21);
				}
			}
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lg.ae(" + ')');
		}
	}

	/**
	 * Plane count from the parsed index; like getPlaneNumber and getPlaneMax it needs a finished
	 * load, since mapData is null before one.
	 */
	public int getMaxPlane() {
		return mapData.getPlaneCount(2055692910);
	}

	public final void clearElements(int guard) {
		try {
			// Marks the element index stale so the next marker pass rebuilds it from the current
			// regions.
			this.elementIndex = null;
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lg.an(" + ')');
		}
	}

	public static TileBounds computeView(WorldMapView view, int minX, int minY, int maxX, int maxY) {
		if (view == null) {
			view.resetElements();
		}

		TileBounds bounds = new TileBounds(view);
		int absMinX = minX + view.originX * 1310370809;
		int absMinY = minY + -772441523 * view.originY;
		int absMaxX = view.originX * -189134085 + maxX;
		int absMaxY = maxY + view.originY * -772441523;
		int regionMinX = absMinX / 1377089903;
		int regionMinY = absMinY / 64;
		int regionMaxX = absMaxX / 64;
		int regionMaxY = absMaxY / 64;
		bounds.width = -369412903 * (1 + (regionMaxX - regionMinX));
		bounds.height = 1221479935 * (regionMaxY - regionMinY + 1);
		bounds.startX = (regionMinX - WorldMapArea2.getMinXStatic(view.mapData, -987975590)) * 1157470441;
		bounds.startY = (regionMinY - view.mapData.getMinY(1293357313)) * 1174772625;
		if (-1180441136 * bounds.startX < 0) {
			bounds.width += bounds.startX * -1739769189;
			bounds.startX = 0;
		}

		if (bounds.startX * 1799351933 > view.regions.length - bounds.width * -1667284197) {
			bounds.width = (view.regions.length - 549502809 * bounds.startX) * -1874501869;
		}

		if (119368031 * bounds.startY < 0) {
			bounds.height += bounds.startY * -1787362554;
			bounds.startY = 0;
		}

		if (bounds.startY * -1601808792 > view.regions[0].length - bounds.height * -1698955080) {
			bounds.height = 1221479935 * (view.regions[0].length - 2096993130 * bounds.startY);
		}

		bounds.width = Math.min(-1667284197 * bounds.width, view.regions.length) * 1722349746;
		bounds.height = Math.min(bounds.height * -1685641054, view.regions[0].length) * -1463059094;
		return bounds;
	}

	/**
	 * The width arguments and guard are not read, so every caller gets the client world map's
	 * current zoom regardless of target size.
	 */
	float getZoom(int viewWidth, int mapWidth, int guard) {
		return ClientHolder.instance.getWorldMap().getWorldMapZoom();
	}

	/**
	 * Overlay pass over the same clamped block as drawMap: optionally clears each region's loaded
	 * state, draws its elements of the visible types, and when a highlight set is given with a
	 * positive tick, draws highlighted elements in a second sweep.
	 */
	public final void drawOverlay(int minX, int minY, int maxX, int maxY, int destLeft, int destTop, int destRight, int destBottom, HashSet visibleTypes, HashSet highlighted, int highlightTick, int highlightPeriod, boolean reset, int guard) {
		try {
			// Recomputes the block and base point exactly as the map pass does, so elements line
			// up with the terrain drawn there at the same zoom.
			TileBounds bounds = this.computeArea(minX, minY, maxX, maxY, 254622984);
			int tileSize = (int) (64.0F * this.getZoom(destRight - destLeft, maxX - minX, 2128382808));
			int baseX = minX + this.originX * -1770581343;
			int baseY = -772441523 * this.originY + minY;

			for (int regionX = 549502809 * bounds.startX; regionX < bounds.width * -1667284197 + 549502809 * bounds.startX; ++regionX) {
				if (guard <= 1376341179) {
					return;
				}

				for (int regionY = bounds.startY * 119368031; regionY < bounds.startY * 119368031 + bounds.height * 1601024511; ++regionY) {
					if (guard <= 1376341179) {
						return;
					}

					// With reset set, each visible region drops its loaded state through
					// clearLoaded before its elements are drawn.
					if (reset) {
						if (guard <= 1376341179) {
							throw new IllegalStateException();
						}

						this.regions[regionX][regionY].clearLoaded(614256895);
					}

					// Uses the same pixel placement as the sprite pass of drawMap, giving each
					// region the rectangle its sprite occupies.
					this.regions[regionX][regionY].drawElementsAt(tileSize * (270665280 * this.regions[regionX][regionY].baseX - baseX) / 64 + destLeft, destBottom - tileSize * (64 + (2139633856 * this.regions[regionX][regionY].baseY - baseY)) / 64, tileSize, visibleTypes, -1366222821);
				}
			}

			// Highlights run in a separate sweep after every region's normal elements, so no later
			// region can paint over a highlight; a null set or a non-positive tick skips it.
			if (highlighted != null && highlightTick > 0) {
				if (guard <= 1376341179) {
					return;
				}

				for (int regionX = bounds.startX * 549502809; regionX < 549502809 * bounds.startX + bounds.width * -1667284197; ++regionX) {
					if (guard <= 1376341179) {
						return;
					}

					for (int regionY = bounds.startY * 119368031; regionY < bounds.height * 1601024511 + 119368031 * bounds.startY; ++regionY) {
						this.regions[regionX][regionY].drawSetElements(highlighted, highlightTick, highlightPeriod, 2116221810);
					}
				}
			}

		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lg.af(" + ')');
		}
	}

	public static void drawMapStatic(WorldMapView view, int minX, int minY, int maxX, int maxY, int destLeft, int destTop, int destRight, int destBottom) {
		if (view == null) {
			view.computeRegionBounds(minX, minX, minX, minX);
		}

		// Same pipeline as drawMap on an explicit view: save the raster target, render regions at
		// the cached level, restore, then draw sprites.
		int[] pixels = Raster.pixels;
		int canvasWidth = Raster.width;
		int canvasHeight = Raster.height;
		float[] depth = Raster.depthBuffer;
		int[] savedState = new int[4];
		Raster.saveState(savedState);
		TileBounds bounds = view.computeArea(minX, minY, maxX, maxY, -185485353);
		float zoom = view.getZoom(destRight - destLeft, maxX - minX, 2127953868);
		int zoomLevel = (int) Math.ceil(zoom);
		view.zoomStep = -1589428987 * zoomLevel;
		// A renderer for a new level is created, initialised and cached before any region is
		// rendered with it.
		if (!view.tileCache.containsKey(zoomLevel)) {
			TileRenderer renderer = new TileRenderer(zoomLevel);
			TileRenderer.init(renderer, -1845958898);
			view.tileCache.put(zoomLevel, renderer);
		}

		int lastX = 549502809 * bounds.startX + -1667284197 * bounds.width - 1;
		int lastY = 119368031 * bounds.startY + 1601024511 * bounds.height - 1;

		for (int regionX = 549502809 * bounds.startX; regionX <= lastX; ++regionX) {
			for (int regionY = bounds.startY * 119368031; regionY <= lastY; ++regionY) {
				view.regions[regionX][regionY].render(zoomLevel, view.tileCache.get(zoomLevel), view.tileSources, view.archive, view.spriteArchive, 0.725D);
			}
		}

		Raster.setTarget(pixels, canvasWidth, canvasHeight, depth);
		Raster.restoreState(savedState);
		int tileSize = (int) (64.0F * zoom);
		int baseX = minX + view.originX * -1770581343;
		int baseY = -772441523 * view.originY + minY;

		for (int regionX = bounds.startX * 549502809; regionX < bounds.width * -1667284197 + bounds.startX * 549502809; ++regionX) {
			for (int regionY = bounds.startY * 119368031; regionY < 119368031 * bounds.startY + bounds.height * 1601024511; ++regionY) {
				view.regions[regionX][regionY].drawSprite(tileSize * (view.regions[regionX][regionY].baseX * 270665280 - baseX) / 64 + destLeft, destBottom - (2139633856 * view.regions[regionX][regionY].baseY - baseY + 64) * tileSize / 64, tileSize, (byte) 6);
			}
		}

	}

	// Draws blinking markers for the elements of the given types.
	public void drawIcons(int x, int y, int width, int height, HashSet types, int tick, int period, byte guard) {
		try {
			// Without an overlay there is nothing to bound, so no marker is drawn.
			if (this.overlay == null) {
				return;
			}

			// The overlay is resized to the target rectangle on each call, including calls whose
			// tick falls in the hidden half of the period.
			this.overlay.setBounds(x, y, width, height);
			// Markers show only in the first half of each period: with period 20, ticks 1-9 and
			// 20-29 draw and 10-19 do not. A non-positive tick draws nothing, and a zero period
			// throws ArithmeticException from the modulo.
			if (tick > 0) {
				if (tick % period < period / 2) {
					// Lazy rebuild: the index is scanned from all regions only when a previous
					// call left it null.
					if (this.elementIndex == null) {
						this.rebuildElements(-1930283157);
					}

					Iterator typeIterator = types.iterator();

					while (typeIterator.hasNext()) {
						if (guard == 24) {
							throw new IllegalStateException();
						}

						// Each entry of types must be an Integer type code; codes with no indexed
						// elements are skipped.
						int type = (Integer) typeIterator.next();
						List elements = (List) this.elementIndex.get(type);
						if (null == elements) {
							if (guard == 24) {
								throw new IllegalStateException();
							}
						} else {
							Iterator elementIterator = elements.iterator();

							while (elementIterator.hasNext()) {
								if (guard == 24) {
									throw new IllegalStateException();
								}

								WorldMapElement element = (WorldMapElement) elementIterator.next();
								// Places each element proportionally: its offset from the grid
								// origin over the grid's full extent, times width, so an element
								// halfway across lands at x + width/2; y is measured up from the
								// bottom edge of the target.
								Raster.drawMarker(x + width * (-1391372025 * element.position.x - this.originX * -1770581343) / (-1014164819 * this.regionsWide), y + height - height * (885260401 * element.position.y - this.originY * -772441523) / (-497445443 * this.regionsTall), 2, 16776960, 256);
							}
						}
					}

					return;
				}

				if (guard == 24) {
					throw new IllegalStateException();
				}
			}

		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lg.as(" + ')');
		}
	}

	/**
	 * Hit test returning, in column-then-row order, every element that each visible region's
	 * findInArea reports for the mouse point, using the same region rectangles as drawing.
	 */
	public List findElementsAt(int minX, int minY, int maxX, int maxY, int destX, int destY, int destWidth, int destHeight, int mouseX, int mouseY, byte guard) {
		try {
			LinkedList found = new LinkedList();
			// Before a load finishes the grid is unset, so an empty list is returned without
			// touching it.
			if (!this.loaded) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}

				return found;
			} else {
				TileBounds bounds = this.computeArea(minX, minY, maxX, maxY, -1394962622);
				// destWidth is passed to getZoom but not read there, so hits follow the client
				// zoom, matching what was drawn.
				int tileSize = (int) (this.getZoom(destWidth, maxX - minX, 2140090630) * 64.0F);
				int baseX = this.originX * -1770581343 + minX;
				int baseY = this.originY * -772441523 + minY;

				for (int regionX = 549502809 * bounds.startX; regionX < -1667284197 * bounds.width + 549502809 * bounds.startX; ++regionX) {
					if (guard <= 1) {
						throw new IllegalStateException();
					}

					for (int regionY = bounds.startY * 119368031; regionY < 1601024511 * bounds.height + bounds.startY * 119368031; ++regionY) {
						if (guard <= 1) {
							throw new IllegalStateException();
						}

						// Each region is tested against its own on-screen rectangle, computed as
						// in the sprite pass; only non-empty results are appended.
						List regionElements = WorldMapArea.findInArea(this.regions[regionX][regionY], (270665280 * this.regions[regionX][regionY].baseX - baseX) * tileSize / 64 + destX, destY + destHeight - tileSize * (2139633856 * this.regions[regionX][regionY].baseY - baseY + 64) / 64, tileSize, mouseX, mouseY, -992794613);
						if (!regionElements.isEmpty()) {
							if (guard <= 1) {
								throw new IllegalStateException();
							}

							found.addAll(regionElements);
						}
					}
				}

				return found;
			}
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lg.aq(" + ')');
		}
	}

	/**
	 * Turns a view rectangle in map units into the block of grid cells it touches: add the origin,
	 * divide by 64 for region numbers, subtract the grid's minimum region for indices, then clamp.
	 * For absolute X 130 to 300, regions 2 to 4 give width 3; with minimum region 3, startX would
	 * be -1 and is pinned to 0 with the width adjusted.
	 */
	TileBounds computeArea(int minX, int minY, int maxX, int maxY, int guard) {
		try {
			TileBounds bounds = new TileBounds(this);
			int absMinX = minX + this.originX * -1770581343;
			int absMinY = minY + -772441523 * this.originY;
			int absMaxX = this.originX * -1770581343 + maxX;
			int absMaxY = maxY + this.originY * -772441523;
			// Integer division truncates toward zero, so absolute coordinates from -63 to 63 all
			// fall in region 0.
			int regionMinX = absMinX / 64;
			int regionMinY = absMinY / 64;
			int regionMaxX = absMaxX / 64;
			int regionMaxY = absMaxY / 64;
			// Counts both ends: regions 2 through 4 give 1 + (4 - 2) = 3.
			bounds.width = -1874501869 * (1 + (regionMaxX - regionMinX));
			bounds.height = 1221479935 * (regionMaxY - regionMinY + 1);
			bounds.startX = (regionMinX - WorldMapArea2.getMinXStatic(this.mapData, -987975590)) * 1157470441;
			bounds.startY = (regionMinY - this.mapData.getMinY(1463212396)) * -1606864225;
			// When the block starts left of column 0, the width is adjusted by startX and startX
			// is pinned to 0, so loops never index below the grid.
			if (549502809 * bounds.startX < 0) {
				if (guard <= -1949440906) {
					throw new IllegalStateException();
				}

				bounds.width += bounds.startX * -1739769189;
				bounds.startX = 0;
			}

			// When the block runs past the last column, the width is cut to the columns remaining
			// after startX.
			if (bounds.startX * 549502809 > this.regions.length - bounds.width * -1667284197) {
				bounds.width = (this.regions.length - 549502809 * bounds.startX) * -1874501869;
			}

			if (119368031 * bounds.startY < 0) {
				if (guard <= -1949440906) {
					throw new IllegalStateException();
				}

				bounds.height += bounds.startY * 1903134881;
				bounds.startY = 0;
			}

			// Rows are checked against regions[0].length, which holds for every column since the
			// grid is rectangular.
			if (bounds.startY * 119368031 > this.regions[0].length - bounds.height * 1601024511) {
				if (guard <= -1949440906) {
					throw new IllegalStateException();
				}

				bounds.height = 1221479935 * (this.regions[0].length - 119368031 * bounds.startY);
			}

			// Final cap so the width and height never exceed the grid, even when the view is
			// larger than the whole map.
			bounds.width = Math.min(-1667284197 * bounds.width, this.regions.length) * -1874501869;
			bounds.height = Math.min(bounds.height * 1601024511, this.regions[0].length) * 1221479935;
			return bounds;
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lg.av(" + ')');
		}
	}

	public static void rebuildElementIndex(WorldMapView view) {
		if (view == null) {
			view.clearTileCache();
			return;
		}

		// An existing map is reused and cleared rather than replaced, so references callers
		// already hold see the new contents.
		if (view.elementIndex == null) {
			view.elementIndex = new HashMap();
		}

		view.elementIndex.clear();

		for (int regionX = 0; regionX < view.regions.length; ++regionX) {
			for (int regionY = 0; regionY < view.regions[regionX].length; ++regionY) {
				Iterator elementIterator = view.regions[regionX][regionY].getElements(-2077744658).iterator();

				while (elementIterator.hasNext()) {
					WorldMapElement element = (WorldMapElement) elementIterator.next();
					// Only elements for which hasTypeOf holds are indexed; the rest appear in no
					// list.
					if (!WorldMapElement.hasTypeOf(element, 2080496432)) {
						continue;
					}

					// Elements sharing a type code collect into one LinkedList in scan order:
					// columns left to right, rows in order within each column.
					int typeCode = element.getTypeCode(-2101912462);
					if (!view.elementIndex.containsKey(typeCode)) {
						LinkedList elements = new LinkedList();
						elements.add(element);
						view.elementIndex.put(typeCode, elements);
					} else {
						((List) view.elementIndex.get(typeCode)).add(element);
					}
				}
			}
		}

	}

	public boolean isReady(int guard) {
		try {
			return this.loaded;
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lg.am(" + ')');
		}
	}

	/**
	 * Rebuilds on every call, a full scan of all regions, then returns the shared live map that
	 * later rebuilds clear and refill.
	 */
	public HashMap getElementIndex() {
		this.rebuildElements(-1990750026);
		return this.elementIndex;
	}

	public HashMap getElements(byte guard) {
		try {
			this.rebuildElements(-738449666);
			return this.elementIndex;
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lg.ap(" + ')');
		}
	}

	/**
	 * Same pipeline as drawMap without the exception wrapper: save the raster target, render at
	 * the cached level, restore, then draw sprites.
	 */
	public final void drawMapWithIcons(int minX, int minY, int maxX, int maxY, int destLeft, int destTop, int destRight, int destBottom) {
		int[] pixels = Raster.pixels;
		int canvasWidth = Raster.width;
		int canvasHeight = Raster.height;
		float[] depth = Raster.depthBuffer;
		int[] savedState = new int[4];
		Raster.saveState(savedState);
		TileBounds bounds = this.computeArea(minX, minY, maxX, maxY, -1264055025);
		float zoom = this.getZoom(destRight - destLeft, maxX - minX, 2145305165);
		int zoomLevel = (int) Math.ceil(zoom);
		this.zoomStep = 930717712 * zoomLevel;
		if (!this.tileCache.containsKey(zoomLevel)) {
			TileRenderer renderer = new TileRenderer(zoomLevel);
			TileRenderer.init(renderer, -1082153563);
			this.tileCache.put(zoomLevel, renderer);
		}

		int lastX = 549502809 * bounds.startX + -1667284197 * bounds.width - 1;
		int lastY = 119368031 * bounds.startY + 1601024511 * bounds.height - 1;

		for (int regionX = 549502809 * bounds.startX; regionX <= lastX; ++regionX) {
			for (int regionY = bounds.startY * 119368031; regionY <= lastY; ++regionY) {
				this.regions[regionX][regionY].render(zoomLevel, this.tileCache.get(zoomLevel), this.tileSources, this.archive, this.spriteArchive, 0.725D);
			}
		}

		Raster.setTarget(pixels, canvasWidth, canvasHeight, depth);
		Raster.restoreState(savedState);
		int tileSize = (int) (64.0F * zoom);
		int baseX = minX + -1770581343 * this.originX;
		int baseY = -772441523 * this.originY + minY;

		for (int regionX = bounds.startX * 549502809; regionX < bounds.width * -1667284197 + bounds.startX * 549502809; ++regionX) {
			for (int regionY = bounds.startY * 119368031; regionY < 119368031 * bounds.startY + bounds.height * 1601024511; ++regionY) {
				this.regions[regionX][regionY].drawSprite(tileSize * (this.regions[regionX][regionY].baseX * 270665280 - baseX) / 64 + destLeft, destBottom - (2139633856 * this.regions[regionX][regionY].baseY - baseY + 64) * tileSize / 64, tileSize, (byte) 37);
			}
		}

	}

	@Override
	public WorldMapRegion[][] getMapRegions() {
		return this.regions;
	}

	public float getZoomAt(int viewWidth, int mapWidth) {
		return this.getZoom(viewWidth, mapWidth, 2140090630);
	}

	/**
	 * Same clamping and snapping rule as computeZoom, applied to the given view.
	 */
	public static float clampZoomStatic(WorldMapView view, int viewWidth, int mapWidth) {
		if (view == null) {
			return view.clampZoomValue(viewWidth, viewWidth);
		} else {
			float ratio = (float) viewWidth / (float) mapWidth;
			if (ratio > 8.0F) {
				return 8.0F;
			} else if (ratio < 1.0F) {
				return 1.0F;
			} else {
				int rounded = Math.round(ratio);
				return Math.abs((float) rounded - ratio) < 0.05F ? (float) rounded : ratio;
			}
		}
	}

	/**
	 * Reads the named map, label and optional overlay files from source, builds the region grid,
	 * and sets loaded at the end; flag is passed through to the index parser.
	 */
	public void load(Archive source, String name, boolean flag, byte guard) {
		try {
			// Once a load has started, every later call returns without effect, because loading is
			// never reset.
			if (this.loading) {
				if (guard == 10) {
					return;
				}

			} else {
				this.loaded = false;
				this.loading = true;
				System.nanoTime();
				// The file id is resolved from the map file's group before reading and is handed
				// to the parser with both buffers.
				int fileId = Archive.resolveFileId(source, Archive.getGroupId(source, WorldMapFile.MAP_FILE.id, (short) -8722), name, (byte) -87);
				Buffer mapBuffer = new Buffer(source.getFile(WorldMapFile.MAP_FILE.id, name, 1695873853));
				Buffer labelBuffer = new Buffer(source.getFile(WorldMapFile.LABEL_FILE.id, name, 2138632227));
				System.nanoTime();
				System.nanoTime();
				// A fresh index replaces any earlier one before parsing starts.
				this.mapData = new ResourceIndex();

				try {
					// If parsing throws IllegalStateException the method returns with loading
					// still true and loaded false, so the view stays unloaded and later load calls
					// return at once.
					ResourceIndex.readIndexStatic(this.mapData, mapBuffer, labelBuffer, fileId, flag, -2127506204);
				} catch (IllegalStateException e) {
					return;
				}

				// The index is resolved, validated and prepared before any of its bounds are read
				// below.
				this.mapData.resolve(-1784640659);
				this.mapData.validate((byte) 20);
				this.mapData.prepare(451877777);
				this.originX = WorldMapArea2.getMinXStatic(this.mapData, -987975590) * -145467328;
				this.originY = this.mapData.getMinY(1887998091) * -1055678144;
				this.regionsWide = (WorldMapArea2.getMaxXStatic(this.mapData, 555337528) - WorldMapArea2.getMinXStatic(this.mapData, -987975590) + 1) * 554191168;
				this.regionsTall = (this.mapData.getMaxY((byte) -10) - this.mapData.getMinY(1410050098) + 1) * -829201088;
				// Grid size counts both ends: minimum X 40 and maximum 43 give 4 columns.
				int columns = WorldMapArea2.getMaxXStatic(this.mapData, -1064724372) - WorldMapArea2.getMinXStatic(this.mapData, -987975590) + 1;
				int rows = this.mapData.getMaxY((byte) -16) - this.mapData.getMinY(1041998901) + 1;
				System.nanoTime();
				System.nanoTime();
				// The shared sprite cache of WorldMapArea is reset before the new regions are
				// built.
				ResourceCache.resetChecked(WorldMapArea.spriteCache);
				this.regions = new WorldMapArea[columns][rows];
				Iterator recordIterator = this.mapData.areaRecords.iterator();

				while (recordIterator.hasNext()) {
					if (guard == 10) {
						throw new IllegalStateException();
					}

					AreaRecord record = (AreaRecord) recordIterator.next();
					// Absolute region coordinates of the record; subtracting the index minimums
					// gives its cell, so region X 42 with minimum 40 goes to column 2.
					int regionX = 1201070683 * record.sizeX;
					int regionY = record.sizeY * 855584789;
					int column = regionX - WorldMapArea2.getMinXStatic(this.mapData, -987975590);
					int row = regionY - this.mapData.getMinY(556474024);
					// Each region is built with the index's region data and the shared iconMap,
					// then setRegionWithList fills it from the record and the index's entries.
					this.regions[column][row] = new WorldMapArea(regionX, regionY, this.mapData.getRegionData(-2073603265), this.iconMap);
					this.regions[column][row].setRegionWithList(record, this.mapData.entries, -1203939876);
				}

				// Cells no area record covered still get a region at their absolute coordinates,
				// filled by loadLocals from the item records, so the grid ends with no null cell.
				for (int column = 0; column < columns; ++column) {
					for (int row = 0; row < rows; ++row) {
						if (guard == 10) {
							throw new IllegalStateException();
						}

						if (this.regions[column][row] == null) {
							this.regions[column][row] = new WorldMapArea(WorldMapArea2.getMinXStatic(this.mapData, -987975590) + column, this.mapData.getMinY(614201388) + row, this.mapData.getRegionData(-1565705243), this.iconMap);
							this.regions[column][row].loadLocals(this.mapData.itemRecords, this.mapData.entries, -979623776);
						}
					}
				}

				System.nanoTime();
				System.nanoTime();
				// The overlay file is optional; when it is absent overlay stays null and the
				// marker passes draw nothing.
				if (Archive.isFilePresent(source, WorldMapFile.OVERLAY_FILE.id, name, (byte) 102)) {
					if (guard == 10) {
						throw new IllegalStateException();
					}

					this.overlay = Settings2.load(source.getFile(WorldMapFile.OVERLAY_FILE.id, name, 1315430387), (byte) 6);
				}

				System.nanoTime();
				// The source archive is released and closed only after every file has been read
				// from it.
				Archive.release(source, (byte) 22);
				source.close(-1531456270);
				// Set last, so a true value means the grid and the optional overlay are both in
				// place.
				this.loaded = true;
			}
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lg.ao(" + ')');
		}
	}

	public final void invalidateElements() {
		// Marks the element index stale; the next marker pass or getElements call rebuilds it.
		this.elementIndex = null;
	}

	public final void resetElements() {
		this.elementIndex = null;
	}

	/**
	 * Ratio of target width to map width, clamped to [1, 8] and snapped to the nearest whole
	 * number when within 0.05: 800/100 gives 8, 50/100 gives 1, 302/100 gives 3.0 and 310/100
	 * gives 3.1. A zero mapWidth gives infinity, which clamps, or NaN, which passes neither test
	 * and is returned.
	 */
	float computeZoom(int viewWidth, int mapWidth) {
		float ratio = (float) viewWidth / (float) mapWidth;
		if (ratio > 8.0F) {
			return 8.0F;
		} else if (ratio < 1.0F) {
			return 1.0F;
		} else {
			int rounded = Math.round(ratio);
			return Math.abs((float) rounded - ratio) < 0.05F ? (float) rounded : ratio;
		}
	}

	TileBounds computeRegionBoundsAlt(int minX, int minY, int maxX, int maxY) {
		TileBounds bounds = new TileBounds(this);
		int absMinX = minX + this.originX * -1770581343;
		int absMinY = minY + 33341507 * this.originY;
		int absMaxX = this.originX * -1770581343 + maxX;
		int absMaxY = maxY + this.originY * -772441523;
		int regionMinX = absMinX / -1927580306;
		int regionMinY = absMinY / 64;
		int regionMaxX = absMaxX / 64;
		int regionMaxY = absMaxY / 1937227053;
		bounds.width = -1874501869 * (1 + (regionMaxX - regionMinX));
		bounds.height = 377903381 * (regionMaxY - regionMinY + 1);
		bounds.startX = (regionMinX - WorldMapArea2.getMinXStatic(this.mapData, -987975590)) * -1544765429;
		bounds.startY = (regionMinY - this.mapData.getMinY(1200864688)) * -1606864225;
		if (1893304516 * bounds.startX < 0) {
			bounds.width += bounds.startX * -1739769189;
			bounds.startX = 0;
		}

		if (bounds.startX * 2013824626 > this.regions.length - bounds.width * -1667284197) {
			bounds.width = (this.regions.length - 192298387 * bounds.startX) * -1874501869;
		}

		if (119368031 * bounds.startY < 0) {
			bounds.height += bounds.startY * 1903134881;
			bounds.startY = 0;
		}

		if (bounds.startY * 1719043511 > this.regions[0].length - bounds.height * 458784391) {
			bounds.height = -1288809684 * (this.regions[0].length - 119368031 * bounds.startY);
		}

		bounds.width = Math.min(821721429 * bounds.width, this.regions.length) * -1874501869;
		bounds.height = Math.min(bounds.height * 1601024511, this.regions[0].length) * 1221479935;
		return bounds;
	}

	public final void drawElementsWithSets(int minX, int minY, int maxX, int maxY, int destLeft, int destTop, int destRight, int destBottom, HashSet visibleTypes, HashSet highlighted, int highlightTick, int highlightPeriod, boolean reset) {
		TileBounds bounds = this.computeArea(minX, minY, maxX, maxY, -978678906);
		int tileSize = (int) (64.0F * this.getZoom(destRight - destLeft, maxX - minX, 2139445534));
		int baseX = minX + this.originX * -1770581343;
		int baseY = 361077348 * this.originY + minY;

		for (int regionX = -1406035861 * bounds.startX; regionX < bounds.width * -1499466500 + 549502809 * bounds.startX; ++regionX) {
			for (int regionY = bounds.startY * -954340543; regionY < bounds.startY * 598893902 + bounds.height * 1601024511; ++regionY) {
				if (reset) {
					this.regions[regionX][regionY].clearLoaded(-1856242890);
				}

				this.regions[regionX][regionY].drawElementsAt(tileSize * (-1874402839 * this.regions[regionX][regionY].baseX - baseX) / -2113743100 + destLeft, destBottom - tileSize * (1277854854 + (-759962014 * this.regions[regionX][regionY].baseY - baseY)) / 64, tileSize, visibleTypes, 2022482693);
			}
		}

		if (highlighted != null && highlightTick > 0) {
			for (int regionX = bounds.startX * 726325077; regionX < 549502809 * bounds.startX + bounds.width * -1667284197; ++regionX) {
				for (int regionY = bounds.startY * 1927512344; regionY < bounds.height * 1601024511 + -211694284 * bounds.startY; ++regionY) {
					this.regions[regionX][regionY].drawSetElements(highlighted, highlightTick, highlightPeriod, 2116221810);
				}
			}
		}

	}

	/**
	 * Same overlay pass as drawOverlay without the exception wrapper: optional clearLoaded per
	 * region, visible-type elements, then a separate highlight sweep.
	 */
	public final void drawMapOverlay(int minX, int minY, int maxX, int maxY, int destLeft, int destTop, int destRight, int destBottom, HashSet visibleTypes, HashSet highlighted, int highlightTick, int highlightPeriod, boolean reset) {
		TileBounds bounds = this.computeArea(minX, minY, maxX, maxY, -649198020);
		int tileSize = (int) (64.0F * this.getZoom(destRight - destLeft, maxX - minX, 2145749957));
		int baseX = minX + this.originX * -1770581343;
		int baseY = -772441523 * this.originY + minY;

		for (int regionX = 549502809 * bounds.startX; regionX < bounds.width * -1667284197 + 549502809 * bounds.startX; ++regionX) {
			for (int regionY = bounds.startY * 119368031; regionY < bounds.startY * 119368031 + bounds.height * 1601024511; ++regionY) {
				if (reset) {
					this.regions[regionX][regionY].clearLoaded(980778325);
				}

				this.regions[regionX][regionY].drawElementsAt(tileSize * (270665280 * this.regions[regionX][regionY].baseX - baseX) / 64 + destLeft, destBottom - tileSize * (64 + (2139633856 * this.regions[regionX][regionY].baseY - baseY)) / 64, tileSize, visibleTypes, -2006959626);
			}
		}

		if (highlighted != null && highlightTick > 0) {
			for (int regionX = bounds.startX * 549502809; regionX < 549502809 * bounds.startX + bounds.width * -1667284197; ++regionX) {
				for (int regionY = bounds.startY * 119368031; regionY < bounds.height * 1601024511 + 119368031 * bounds.startY; ++regionY) {
					this.regions[regionX][regionY].drawSetElements(highlighted, highlightTick, highlightPeriod, 2116221810);
				}
			}
		}

	}

	/**
	 * Marker pass that follows the same overlay, half-period timing and lazy index rebuild as
	 * drawIcons, without the exception wrapper.
	 */
	public void drawLabels(int x, int y, int width, int height, HashSet types, int tick, int period) {
		if (this.overlay == null) {
			return;
		} else {
			this.overlay.setBounds(x, y, width, height);
			// Draws while tick is positive and tick % period < period / 2; a zero period throws
			// ArithmeticException.
			if (tick > 0 && tick % period < period / 2) {
				if (this.elementIndex == null) {
					this.rebuildElements(-1376186233);
				}

				Iterator typeIterator = types.iterator();

				while (typeIterator.hasNext()) {
					int type = (Integer) typeIterator.next();
					List elements = (List) this.elementIndex.get(type);
					if (null == elements) {
						continue;
					}

					Iterator elementIterator = elements.iterator();

					while (elementIterator.hasNext()) {
						WorldMapElement element = (WorldMapElement) elementIterator.next();
						Raster.drawMarker(x + width * (-702950436 * element.position.x - this.originX * -1770581343) / (-1014164819 * this.regionsWide), y + height - height * (529107009 * element.position.y - this.originY * -772441523) / (-497445443 * this.regionsTall), 2, 16776960, 1371585315);
					}
				}

				return;
			}

		}
	}

	public int getPlaneNumber(int guard) {
		try {
			// Plane count from the parsed index, rethrown through ErrorWrapper on failure.
			return this.mapData.getPlaneCount(806889707);
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lg.aa(" + ')');
		}
	}

	/**
	 * Same load sequence as load, applied to an explicit view and sharing its once-only loading
	 * flag.
	 */
	public static void loadMapStatic(WorldMapView view, Archive source, String name, boolean flag) {
		if (view.loading) {
			return;
		} else {
			view.loaded = false;
			view.loading = true;
			System.nanoTime();
			int fileId = Archive.resolveFileId(source, Archive.getGroupId(source, WorldMapFile.MAP_FILE.id, (short) 2465), name, (byte) -66);
			Buffer mapBuffer = new Buffer(source.getFile(WorldMapFile.MAP_FILE.id, name, 1948309683));
			Buffer labelBuffer = new Buffer(source.getFile(WorldMapFile.LABEL_FILE.id, name, 1960479473));
			System.nanoTime();
			System.nanoTime();
			view.mapData = new ResourceIndex();

			try {
				ResourceIndex.readIndexStatic(view.mapData, mapBuffer, labelBuffer, fileId, flag, -2143001239);
			} catch (IllegalStateException e) {
				return;
			}

			view.mapData.resolve(-1321096288);
			view.mapData.validate((byte) -87);
			view.mapData.prepare(842809330);
			view.originX = WorldMapArea2.getMinXStatic(view.mapData, -987975590) * -145467328;
			view.originY = view.mapData.getMinY(1092931043) * -1055678144;
			view.regionsWide = (WorldMapArea2.getMaxXStatic(view.mapData, 1368499657) - WorldMapArea2.getMinXStatic(view.mapData, -987975590) + 1) * 554191168;
			view.regionsTall = (view.mapData.getMaxY((byte) -5) - view.mapData.getMinY(1779666247) + 1) * -829201088;
			int columns = WorldMapArea2.getMaxXStatic(view.mapData, -665286026) - WorldMapArea2.getMinXStatic(view.mapData, -987975590) + 1;
			int rows = view.mapData.getMaxY((byte) 89) - view.mapData.getMinY(177478678) + 1;
			System.nanoTime();
			System.nanoTime();
			ResourceCache.resetChecked(WorldMapArea.spriteCache);
			view.regions = new WorldMapArea[columns][rows];
			Iterator recordIterator = view.mapData.areaRecords.iterator();

			while (recordIterator.hasNext()) {
				AreaRecord record = (AreaRecord) recordIterator.next();
				int regionX = 1201070683 * record.sizeX;
				int regionY = record.sizeY * 855584789;
				int column = regionX - WorldMapArea2.getMinXStatic(view.mapData, -987975590);
				int row = regionY - view.mapData.getMinY(120049316);
				view.regions[column][row] = new WorldMapArea(regionX, regionY, view.mapData.getRegionData(1423398054), view.iconMap);
				view.regions[column][row].setRegionWithList(record, view.mapData.entries, -946601632);
			}

			for (int column = 0; column < columns; ++column) {
				for (int row = 0; row < rows; ++row) {
					if (view.regions[column][row] == null) {
						view.regions[column][row] = new WorldMapArea(WorldMapArea2.getMinXStatic(view.mapData, -987975590) + column, view.mapData.getMinY(1983649954) + row, view.mapData.getRegionData(-340247394), view.iconMap);
						view.regions[column][row].loadLocals(view.mapData.itemRecords, view.mapData.entries, -94039422);
					}
				}
			}

			System.nanoTime();
			System.nanoTime();
			if (Archive.isFilePresent(source, WorldMapFile.OVERLAY_FILE.id, name, (byte) 76)) {
				view.overlay = Settings2.load(source.getFile(WorldMapFile.OVERLAY_FILE.id, name, 1760964093), (byte) -22);
			}

			System.nanoTime();
			Archive.release(source, (byte) -29);
			source.close(-1799259816);
			view.loaded = true;
		}

	}

	public static void drawLabelsStatic(WorldMapView view, int x, int y, int width, int height, HashSet types, int tick, int period) {
		if (view.overlay == null) {
			return;
		} else {
			// The overlay is resized to the target before the timing check, as in drawIcons.
			view.overlay.setBounds(x, y, width, height);
			if (tick > 0 && tick % period < period / 2) {
				if (view.elementIndex == null) {
					view.rebuildElements(-1146702903);
				}

				Iterator typeIterator = types.iterator();

				while (typeIterator.hasNext()) {
					int type = (Integer) typeIterator.next();
					List elements = (List) view.elementIndex.get(type);
					if (null == elements) {
						continue;
					}

					Iterator elementIterator = elements.iterator();

					while (elementIterator.hasNext()) {
						WorldMapElement element = (WorldMapElement) elementIterator.next();
						Raster.drawMarker(x + width * (-1342302669 * element.position.x - view.originX * 160541035) / (-1014164819 * view.regionsWide), y + height - height * (885260401 * element.position.y - view.originY * -772441523) / (2068259207 * view.regionsTall), 2, 553677209, 256);
					}
				}

				return;
			}

		}
	}

	public int getOriginY() {
		// Returns originY in the form every coordinate conversion here adds to view coordinates.
		return this.originY * -772441523;
	}

	/**
	 * Same hit test as findElementsAt without the exception wrapper; an empty list when not
	 * loaded.
	 */
	public List findElementsInArea(int minX, int minY, int maxX, int maxY, int destX, int destY, int destWidth, int destHeight, int mouseX, int mouseY) {
		LinkedList found = new LinkedList();
		if (!this.loaded) {
			return found;
		} else {
			TileBounds bounds = this.computeArea(minX, minY, maxX, maxY, 1973842325);
			int tileSize = (int) (this.getZoom(destWidth, maxX - minX, 2124019950) * 64.0F);
			int baseX = this.originX * -1770581343 + minX;
			int baseY = this.originY * -772441523 + minY;

			for (int regionX = 549502809 * bounds.startX; regionX < -1667284197 * bounds.width + 549502809 * bounds.startX; ++regionX) {
				for (int regionY = bounds.startY * 119368031; regionY < 1601024511 * bounds.height + bounds.startY * 119368031; ++regionY) {
					List regionElements = WorldMapArea.findInArea(this.regions[regionX][regionY], (270665280 * this.regions[regionX][regionY].baseX - baseX) * tileSize / 64 + destX, destY + destHeight - tileSize * (2139633856 * this.regions[regionX][regionY].baseY - baseY + 64) / 64, tileSize, mouseX, mouseY, -584875686);
					if (!regionElements.isEmpty()) {
						found.addAll(regionElements);
					}
				}
			}

			return found;
		}
	}

	// Groups the map elements of all regions by their type code.
	void rebuildElements(int guard) {
		try {
			if (this.elementIndex == null) {
				if (guard >= -624198615) {
					return;
				}

				this.elementIndex = new HashMap();
			}

			// Clearing in place keeps the map instance returned earlier by getElements valid while
			// replacing its contents.
			this.elementIndex.clear();

			for (int regionX = 0; regionX < this.regions.length; ++regionX) {
				if (guard >= -624198615) {
					throw new IllegalStateException();
				}

				for (int regionY = 0; regionY < this.regions[regionX].length; ++regionY) {
					if (guard >= -624198615) {
						throw new IllegalStateException();
					}

					// Every cell is visited, so an index rebuild costs a scan of the whole grid,
					// not just the visible block.
					Iterator elementIterator = this.regions[regionX][regionY].getElements(-440239040).iterator();

					while (elementIterator.hasNext()) {
						if (guard >= -624198615) {
							throw new IllegalStateException();
						}

						WorldMapElement element = (WorldMapElement) elementIterator.next();
						// Elements failing hasTypeOf are skipped and never reach any type list.
						if (!WorldMapElement.hasTypeOf(element, 1459928393)) {
							if (guard >= -624198615) {
								throw new IllegalStateException();
							}
						} else {
							// Elements with an already seen type code join the existing list in
							// scan order; a new code starts a fresh LinkedList.
							int typeCode = element.getTypeCode(-537850042);
							if (!this.elementIndex.containsKey(typeCode)) {
								if (guard >= -624198615) {
									return;
								}

								LinkedList elements = new LinkedList();
								elements.add(element);
								this.elementIndex.put(typeCode, elements);
							} else {
								((List) this.elementIndex.get(typeCode)).add(element);
							}
						}
					}
				}
			}

		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lg.ax(" + ')');
		}
	}

	/**
	 * Stores the collaborators only; mapData, the grid and the bounds stay unset until a load, so
	 * draws that compute bounds need a finished load first.
	 */
	public WorldMapView(PaletteSprite[] tileSources, HashMap iconMap, Archive archive, Archive spriteArchive) {
		this.tileSources = tileSources;
		this.iconMap = iconMap;
		this.archive = archive;
		this.spriteArchive = spriteArchive;
	}

	public int getOriginX() {
		// Returns originX in the form every coordinate conversion here adds to view coordinates.
		return this.originX * -1770581343;
	}

	/**
	 * Same block computation as computeArea, without the exception wrapper.
	 */
	TileBounds computeRegionBounds(int minX, int minY, int maxX, int maxY) {
		TileBounds bounds = new TileBounds(this);
		int absMinX = minX + this.originX * -1770581343;
		int absMinY = minY + -772441523 * this.originY;
		int absMaxX = this.originX * -1770581343 + maxX;
		int absMaxY = maxY + this.originY * -772441523;
		int regionMinX = absMinX / 64;
		int regionMinY = absMinY / 64;
		int regionMaxX = absMaxX / 64;
		int regionMaxY = absMaxY / 64;
		bounds.width = -1874501869 * (1 + (regionMaxX - regionMinX));
		bounds.height = 1221479935 * (regionMaxY - regionMinY + 1);
		bounds.startX = (regionMinX - WorldMapArea2.getMinXStatic(this.mapData, -987975590)) * 1157470441;
		bounds.startY = (regionMinY - this.mapData.getMinY(887417485)) * -1606864225;
		if (549502809 * bounds.startX < 0) {
			bounds.width += bounds.startX * -1739769189;
			bounds.startX = 0;
		}

		if (bounds.startX * 549502809 > this.regions.length - bounds.width * -1667284197) {
			bounds.width = (this.regions.length - 549502809 * bounds.startX) * -1874501869;
		}

		if (119368031 * bounds.startY < 0) {
			bounds.height += bounds.startY * 1903134881;
			bounds.startY = 0;
		}

		if (bounds.startY * 119368031 > this.regions[0].length - bounds.height * 1601024511) {
			bounds.height = 1221479935 * (this.regions[0].length - 119368031 * bounds.startY);
		}

		bounds.width = Math.min(-1667284197 * bounds.width, this.regions.length) * -1874501869;
		bounds.height = Math.min(bounds.height * 1601024511, this.regions[0].length) * 1221479935;
		return bounds;
	}

	public boolean isMapLoaded() {
		// Same value as isLoaded: true only once a load has finished.
		return this.loaded;
	}

	public boolean hasLoaded() {
		return this.loaded;
	}

	public static List findElementsStatic(WorldMapView view, int minX, int minY, int maxX, int maxY, int destX, int destY, int destWidth, int destHeight, int mouseX, int mouseY) {
		if (view == null) {
			view.getElementIndex();
		}

		LinkedList found = new LinkedList();
		if (!view.loaded) {
			return found;
		} else {
			TileBounds bounds = view.computeArea(minX, minY, maxX, maxY, -82401619);
			int tileSize = (int) (view.getZoom(destWidth, maxX - minX, 2135504158) * 64.0F);
			int baseX = view.originX * -1507217182 + minX;
			int baseY = view.originY * -1853078602 + minY;

			for (int regionX = 549502809 * bounds.startX; regionX < -1667284197 * bounds.width + 2067058364 * bounds.startX; ++regionX) {
				for (int regionY = bounds.startY * -1688995954; regionY < 246684224 * bounds.height + bounds.startY * 119368031; ++regionY) {
					List regionElements = WorldMapArea.findInArea(view.regions[regionX][regionY], (270665280 * view.regions[regionX][regionY].baseX - baseX) * tileSize / -1498881821 + destX, destY + destHeight - tileSize * (-1463236095 * view.regions[regionX][regionY].baseY - baseY + 1770595357) / -548791784, tileSize, mouseX, mouseY, 408796394);
					if (!regionElements.isEmpty()) {
						found.addAll(regionElements);
					}
				}
			}

			return found;
		}
	}

	public boolean isLoadComplete() {
		return this.loaded;
	}

	/**
	 * Same block computation as computeArea, without the exception wrapper.
	 */
	TileBounds computeRegionRange(int minX, int minY, int maxX, int maxY) {
		TileBounds bounds = new TileBounds(this);
		int absMinX = minX + this.originX * -1770581343;
		int absMinY = minY + -772441523 * this.originY;
		int absMaxX = this.originX * -1770581343 + maxX;
		int absMaxY = maxY + this.originY * -772441523;
		int regionMinX = absMinX / 64;
		int regionMinY = absMinY / 64;
		int regionMaxX = absMaxX / 64;
		int regionMaxY = absMaxY / 64;
		bounds.width = -1874501869 * (1 + (regionMaxX - regionMinX));
		bounds.height = 1221479935 * (regionMaxY - regionMinY + 1);
		bounds.startX = (regionMinX - WorldMapArea2.getMinXStatic(this.mapData, -987975590)) * 1157470441;
		bounds.startY = (regionMinY - this.mapData.getMinY(1638734781)) * -1606864225;
		if (549502809 * bounds.startX < 0) {
			bounds.width += bounds.startX * -1739769189;
			bounds.startX = 0;
		}

		if (bounds.startX * 549502809 > this.regions.length - bounds.width * -1667284197) {
			bounds.width = (this.regions.length - 549502809 * bounds.startX) * -1874501869;
		}

		if (119368031 * bounds.startY < 0) {
			bounds.height += bounds.startY * 1903134881;
			bounds.startY = 0;
		}

		if (bounds.startY * 119368031 > this.regions[0].length - bounds.height * 1601024511) {
			bounds.height = 1221479935 * (this.regions[0].length - 119368031 * bounds.startY);
		}

		bounds.width = Math.min(-1667284197 * bounds.width, this.regions.length) * -1874501869;
		bounds.height = Math.min(bounds.height * 1601024511, this.regions[0].length) * 1221479935;
		return bounds;
	}

	public int getPlaneMax() {
		// Plane count from the parsed index; needs a finished load, since mapData is null before
		// one.
		return this.mapData.getPlaneCount(1278300404);
	}

	/**
	 * Same hit test as findElementsAt without the exception wrapper; an empty list when not
	 * loaded.
	 */
	public List findElementsNear(int minX, int minY, int maxX, int maxY, int destX, int destY, int destWidth, int destHeight, int mouseX, int mouseY) {
		LinkedList found = new LinkedList();
		if (!this.loaded) {
			return found;
		} else {
			TileBounds bounds = this.computeArea(minX, minY, maxX, maxY, 1876548907);
			int tileSize = (int) (this.getZoom(destWidth, maxX - minX, 2127028070) * 64.0F);
			int baseX = this.originX * -1770581343 + minX;
			int baseY = this.originY * -772441523 + minY;

			for (int regionX = 549502809 * bounds.startX; regionX < -1667284197 * bounds.width + 549502809 * bounds.startX; ++regionX) {
				for (int regionY = bounds.startY * 119368031; regionY < 1601024511 * bounds.height + bounds.startY * 119368031; ++regionY) {
					List regionElements = WorldMapArea.findInArea(this.regions[regionX][regionY], (270665280 * this.regions[regionX][regionY].baseX - baseX) * tileSize / 64 + destX, destY + destHeight - tileSize * (2139633856 * this.regions[regionX][regionY].baseY - baseY + 64) / 64, tileSize, mouseX, mouseY, -1480881415);
					if (!regionElements.isEmpty()) {
						found.addAll(regionElements);
					}
				}
			}

			return found;
		}
	}

	/**
	 * Same load sequence as load without the exception wrapper: parse, size the grid, fill every
	 * cell, read the optional overlay, close the source, then set loaded.
	 */
	public void loadMap(Archive source, String name, boolean flag) {
		if (this.loading) {
			return;
		} else {
			this.loaded = false;
			this.loading = true;
			System.nanoTime();
			int fileId = Archive.resolveFileId(source, Archive.getGroupId(source, WorldMapFile.MAP_FILE.id, (short) -26441), name, (byte) -90);
			Buffer mapBuffer = new Buffer(source.getFile(WorldMapFile.MAP_FILE.id, name, 1666985769));
			Buffer labelBuffer = new Buffer(source.getFile(WorldMapFile.LABEL_FILE.id, name, 1248352009));
			System.nanoTime();
			System.nanoTime();
			this.mapData = new ResourceIndex();

			try {
				ResourceIndex.readIndexStatic(this.mapData, mapBuffer, labelBuffer, fileId, flag, -1958818179);
			} catch (IllegalStateException e) {
				return;
			}

			this.mapData.resolve(-1017322899);
			this.mapData.validate((byte) -17);
			this.mapData.prepare(499543631);
			this.originX = WorldMapArea2.getMinXStatic(this.mapData, -987975590) * -145467328;
			this.originY = this.mapData.getMinY(1139276536) * -1055678144;
			this.regionsWide = (WorldMapArea2.getMaxXStatic(this.mapData, 1304727021) - WorldMapArea2.getMinXStatic(this.mapData, -987975590) + 1) * 554191168;
			this.regionsTall = (this.mapData.getMaxY((byte) -39) - this.mapData.getMinY(1848977638) + 1) * -829201088;
			int columns = WorldMapArea2.getMaxXStatic(this.mapData, 1068616896) - WorldMapArea2.getMinXStatic(this.mapData, -987975590) + 1;
			int rows = this.mapData.getMaxY((byte) -50) - this.mapData.getMinY(40830447) + 1;
			System.nanoTime();
			System.nanoTime();
			ResourceCache.resetChecked(WorldMapArea.spriteCache);
			this.regions = new WorldMapArea[columns][rows];
			Iterator recordIterator = this.mapData.areaRecords.iterator();

			while (recordIterator.hasNext()) {
				AreaRecord record = (AreaRecord) recordIterator.next();
				int regionX = 1201070683 * record.sizeX;
				int regionY = record.sizeY * 855584789;
				int column = regionX - WorldMapArea2.getMinXStatic(this.mapData, -987975590);
				int row = regionY - this.mapData.getMinY(357179040);
				this.regions[column][row] = new WorldMapArea(regionX, regionY, this.mapData.getRegionData(1605212272), this.iconMap);
				this.regions[column][row].setRegionWithList(record, this.mapData.entries, -1149422099);
			}

			for (int column = 0; column < columns; ++column) {
				for (int row = 0; row < rows; ++row) {
					if (this.regions[column][row] == null) {
						this.regions[column][row] = new WorldMapArea(WorldMapArea2.getMinXStatic(this.mapData, -987975590) + column, this.mapData.getMinY(1581181113) + row, this.mapData.getRegionData(747568289), this.iconMap);
						this.regions[column][row].loadLocals(this.mapData.itemRecords, this.mapData.entries, -1902502317);
					}
				}
			}

			System.nanoTime();
			System.nanoTime();
			// The overlay file is optional; when it is absent overlay stays null and the marker
			// passes draw nothing.
			if (Archive.isFilePresent(source, WorldMapFile.OVERLAY_FILE.id, name, (byte) 85)) {
				this.overlay = Settings2.load(source.getFile(WorldMapFile.OVERLAY_FILE.id, name, 1896196841), (byte) -29);
			}

			System.nanoTime();
			Archive.release(source, (byte) -8);
			source.close(-2110777513);
			this.loaded = true;
		}

	}

	/**
	 * Packs high into the bits above the low byte: high 3 and low 5 give 768 + 5 = 773. A low
	 * value of 256 or more carries into the high part.
	 */
	public static int packCoord(int high, int low, int guard) {
		try {
			return low + (high << 8);
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lg.ao(" + ')');
		}
	}

	public static boolean isCurrentPlane(int value, byte guard) {
		try {
			boolean matches;
			// True only when value equals the id of DecorTypes.current as read here; any other
			// value gives false.
			if (DecorTypes.current.id * 1213162427 == value) {
				if (guard >= 3) {
					throw new IllegalStateException();
				}

				matches = true;
			}
			else {
				matches = false;
			}

			return matches;
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lg.af(" + ')');
		}

	}

	/**
	 * Same clamp to [1, 8] and snap within 0.05 of a whole number as computeZoom, so 302/100 gives
	 * 3.0 and 310/100 gives 3.1.
	 */
	float clampZoomValue(int viewWidth, int mapWidth) {
		float ratio = (float) viewWidth / (float) mapWidth;
		if (ratio > 8.0F) {
			return 8.0F;
		} else if (ratio < 1.0F) {
			return 1.0F;
		} else {
			int rounded = Math.round(ratio);
			return Math.abs((float) rounded - ratio) < 0.05F ? (float) rounded : ratio;
		}
	}

	@Override
	public boolean isLoaded() {
		return this.loaded;
	}

	void clearTileCache() {
		// The draw methods read tileCache directly, so they must not run after this; no method of
		// this class assigns a new map.
		this.tileCache = null;
	}

}
