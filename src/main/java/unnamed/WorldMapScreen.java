/*
 * Keeps the one world map shown at a time in static state. open sets a pending name and clears the
 * view; poll loads that map once its groups are present; draw and elementsAt then use the loaded
 * view at the zoom that load computed. All methods share view, zoom and pending. draw checks for a
 * loaded view itself, while elementsAt expects its caller to have done so.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

// The world map, opened by the server's WORLD_MAP packet (payload: the map's name as a string): a WorldMapView
// loaded, once the map's files are downloaded, from the world-map archives (15 details: groups "map", "labels" and
// "overlay", one file each named by the map; 16 geography: the regions' tile data), drawn over the game frame through drawMap and its icons, and
// answering the pointer through findElementsAt. Its zoom is what client.getWorldMap() gives.
final class WorldMapScreen {
	static final int DETAILS_ARCHIVE = 15;
	static final int GEOGRAPHY_ARCHIVE = 16;
	static WorldMapView view;
	/**
	 * Pixels per map tile: 1 until a map loads, then set by load and kept after close.
	 */
	static float zoom = 1.0F;

	/**
	 * Name waiting for its files; null when nothing waits. It is cleared both after loading and
	 * when the archive does not list the map.
	 */
	static String pending;

	static void open(String name) {
		pending = name;
		view = null;
	}

	// Polled each tick: the pending map is loaded once its files are downloaded (they are requested meanwhile).
	static void poll() {
		ChunkedFile details = client.archiveSlots[DETAILS_ARCHIVE];
		// Nothing happens until a map is requested and the details archive slot is filled.
		if (pending == null || details == null) {
			return;
		}

		int map = Archive.getGroupId(details, WorldMapFile.MAP_FILE.id, (short) 0);
		int labels = Archive.getGroupId(details, WorldMapFile.LABEL_FILE.id, (short) 0);
		int overlay = Archive.getGroupId(details, WorldMapFile.OVERLAY_FILE.id, (short) 0);
		// A map missing from the name lookup is dropped at once instead of being polled forever.
		// Otherwise it waits until the map and label groups are present, plus the overlay group
		// when its id is not -1. The non-short-circuit & makes every containsFile call run each
		// tick instead of stopping at the first false.
		if (!Archive.containsFile(details, WorldMapFile.MAP_FILE.id, pending, (byte) 0) || !Archive.containsFile(details, WorldMapFile.LABEL_FILE.id, pending, (byte) 0)) {
			client.logger.warn("world map {} not in archive {}", pending, DETAILS_ARCHIVE);
			pending = null;
		} else if (Archive.containsFile(details, map, 0) & Archive.containsFile(details, labels, 0) & (overlay == -1 || Archive.containsFile(details, overlay, 0))) {
			load(pending);
			pending = null;
		}
	}

	static void load(String name) {
		ChunkedFile sprites = client.archiveSlots[client.SPRITE_ARCHIVE];
		// Icon definitions are loaded only when none exist yet, so repeated map loads reuse them.
		if (MapIconDefinition.instances == null) {
			ChatMessage.loadDefinitions(client.archiveSlots[client.CONFIG_ARCHIVE], sprites, (byte) 0);
			// The icons' sprites are read from the definitions' file store.
			MapIconDefinition.fileStore = sprites;
		}

		WorldMapView map = new WorldMapView(null, new HashMap(), client.archiveSlots[GEOGRAPHY_ARCHIVE], sprites);
		map.load(client.archiveSlots[DETAILS_ARCHIVE], name, true, (byte) 0);
		// On failure view keeps the null that open set, so draw shows nothing.
		if (!map.isReady(0)) {
			client.logger.warn("world map {} not loaded", name);
			return;
		}

		view = map;
		// The whole map fits the 765 by 503 frame, at most 4 pixels a tile.
		int wide = map.regions.length * 64;
		int tall = map.regions[0].length * 64;
		// For example, 10 by 6 regions make 640 by 384 tiles. 765 / 640 ≈ 1.195 and 503 / 384 ≈
		// 1.31, so zoom ≈ 1.195. A 1 by 1 map would give 11.95 and 7.86, capped to 4. regions
		// needs at least one column, since regions[0] is read.
		zoom = Math.min(4.0F, Math.min(765.0F / wide, 503.0F / tall));
	}

	static void close() {
		view = null;
	}

	// Map tiles shown: the whole map from its origin.
	static int wide() {
		// At zoom 1.195, 765 / 1.195 gives 640 tiles, the whole map width; the cast truncates any
		// fraction.
		return (int) (765 / zoom);
	}

	static int tall() {
		return (int) (503 / zoom);
	}

	static void draw() {
		if (view != null) {
			// The source rectangle is wide() by tall() tiles from the map origin, stretched over
			// the whole 765 by 503 frame.
			view.drawMap(0, 0, wide(), tall(), 0, 0, 765, 503, 1390378379);
			view.drawOverlay(0, 0, wide(), tall(), 0, 0, 765, 503, null, null, 0, 0, false, 1376341180);
			// The overlay over the whole map, then its labels' markers blinking (drawLabels is a corrupted copy of drawIcons).
			int width = (int) (view.regions.length * 64 * zoom);
			int height = (int) (view.regions[0].length * 64 * zoom);
			// Icons are placed so the map's bottom edge meets the frame bottom at y 503. A copy of
			// every element index key is passed, so no icon kind is left out.
			view.drawIcons(0, 503 - height, width, height, new HashSet(view.getElementIndex().keySet()), client.cycle * -1542355843, 50, (byte) 0);
			// The name of the icon under the pointer.
			int mouseX = MenuClickHandler.mouseX * -450573877;
			int mouseY = MenuClickHandler.mouseY * 1848146597;
			List under = elementsAt(mouseX, mouseY);
			// Needs the small title font that loadTitle reads; before that, no name is drawn.
			if (!under.isEmpty() && client.TitleFonts.small != null) {
				// Only the first element found gives the name, which is drawn 12 pixels right of
				// the pointer.
				MapIconDefinition definition = LoadRequest.lookup(((WorldMapElement) under.get(0)).getTypeCode(0), 0);
				if (definition.name != null) {
					client.TitleFonts.small.draw(definition.name, mouseX + 12, mouseY, 16776960, 0);
				}
			}
		}
	}

	// The map icons under the pointer.
	static List elementsAt(int mouseX, int mouseY) {
		// Uses the same source and frame rectangles as draw, so hits match what is shown; view
		// must not be null.
		return view.findElementsAt(0, 0, wide(), tall(), 0, 0, 765, 503, mouseX, mouseY, (byte) 2);
	}
}
