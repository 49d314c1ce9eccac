/*
 * Draws the round minimap and turns clicks on it into walks. draw rebuilds the circular row mask
 * when the component size changes, and it drops client.minimapCache whenever the scene, its base
 * or its plane changes, so prerender repaints the tile image. overlay and dot place markers
 * relative to the local player, rotated by camera yaw, and click undoes that rotation to find the
 * tile.
 */
package unnamed;

// The minimap: a component of content type CONTENT_TYPE, drawn by MenuClickHandler.drawMinimap inside a round mask,
// from the map image of the loaded scene's tiles (WidgetData.minimapImage: 4 pixels a tile, tile (0, 0) at x 48 and
// y 464, north up) with dots of players (white), NPCs (yellow) and ground items (red) over it.
final class Minimap {
	static final int CONTENT_TYPE = 1338;
	// What the map image was made from: the scene, its base and plane.
	static String madeFor;

	static void draw(Widget2 widget, int x, int y) {
		int width = widget.width * 624892547;
		int height = widget.height * 1265510039;
		// The mask is rebuilt only when it is missing or when its getPlane and getIndex differ
		// from the current width and height.
		if (widget.mask == null || widget.mask.getPlane() != width || widget.mask.getIndex() != height) {
			int[] starts = new int[height];
			int[] lengths = new int[height];
			for (int row = 0; row < height; row++) {
				// Each row is measured at its centre: with height and width 100, row 0 has dy
				// -0.99, so half is 7, giving start 43 and length 14.
				double dy = (row + 0.5) / height * 2 - 1;
				int half = (int) (Math.sqrt(Math.max(0, 1 - dy * dy)) * width / 2);
				starts[row] = width / 2 - half;
				lengths[row] = half * 2;
			}
			widget.mask = new RangeTable(width, height, lengths, starts, 0);
		}
		Scene scene = SceneRegistry.mainScene;
		// The identity hash tells apart scene objects that have the same base and plane; with no
		// scene the cache is kept.
		String key = scene == null ? null : System.identityHashCode(scene) + " " + scene.baseX + " " + scene.baseY + " " + scene.plane;
		if (key != null && !key.equals(madeFor)) {
			madeFor = key;
			client.minimapCache = null;
		}
		MenuClickHandler.drawMinimap(widget, x, y, width, height);
	}

	// The colour of a tile: blocked grey, walls light, open ground green by its height.
	static int colour(Scene scene, int plane, int x, int y) {
		int flags = scene.collisionMaps == null || scene.collisionMaps[plane] == null ? 0 : scene.collisionMaps[plane].flags[x][y];
		// The checks run in order, so a tile with both blocking and wall bits is grey.
		if ((flags & 0x200100) != 0) {
			return 0x5a5a5a;
		}
		if ((flags & 0xff) != 0) {
			return 0xd0d0d0;
		}
		int shade = scene.tileHeights == null ? 0 : Math.max(-40, Math.min(40, -scene.tileHeights[plane][x][y] / 16));
		// Adds shade to the green byte: a tile height of -320 gives shade 20 and colour 0x6430.
		return 0x50 + shade << 8 | 0x30;
	}

	// The map image of the loaded scene (client.createMinimapCache).
	static Object prerender() {
		Scene scene = SceneRegistry.mainScene;
		PixelFrame image = new PixelFrame(512, 512);
		int plane = scene.plane * -1445092353;
		// Only the first 116 tiles each way are painted: tile 115 lands on rows 1 to 4 and columns
		// 508 to 511, the last that fit in 512.
		for (int x = 0; x < scene.sizeX * -762638669 && x < 116; x++) {
			for (int y = 0; y < scene.sizeY * 976750293 && y < 116; y++) {
				int rgb = colour(scene, plane, x, y);
				for (int row = 461 - y * 4; row < 465 - y * 4; row++) {
					java.util.Arrays.fill(image.pixels, row * 512 + 48 + x * 4, row * 512 + 52 + x * 4, rgb);
				}
			}
		}
		WidgetData.minimapImage = image;
		return image;
	}

	// The scene's tiles from (tileX, tileY) up and right, zoom / 128 pixels a local unit, moved by the offsets.
	static void render(Scene scene, PixelFrame buffer, double zoom, int plane, int tileX, int tileY, int offsetX, int offsetY) {
		int size = buffer.getWidth();
		java.util.Arrays.fill(buffer.pixels, 0);
		// Stops once a tile's left or lower edge is past the buffer. Each tile is ceil(zoom)
		// pixels square and clipped at the edges, so with zoom 2.5 neighbouring tiles overlap by a
		// pixel and the later one wins.
		for (int x = tileX; x < scene.sizeX * -762638669 && (x - tileX) * zoom + offsetX < size; x++) {
			for (int y = tileY; y < scene.sizeY * 976750293 && (y - tileY) * zoom + offsetY < size; y++) {
				int left = (int) ((x - tileX) * zoom) + offsetX;
				int bottom = size - (int) ((y - tileY) * zoom) - offsetY;
				int rgb = colour(scene, plane, x, y);
				for (int row = Math.max(0, bottom - (int) Math.ceil(zoom)); row < Math.min(size, bottom); row++) {
					java.util.Arrays.fill(buffer.pixels, row * size + Math.max(0, left), row * size + Math.max(0, Math.min(size, left + (int) Math.ceil(zoom))), rgb);
				}
			}
		}
	}

	// Dots over the map, scale pixels a local unit, turned with the camera yaw; the local position is the centre.
	static void overlay(Widget2 widget, int x, int y, float scale) {
		Scene scene = SceneRegistry.mainScene;
		int plane = scene.plane * -1445092353;
		for (int tileX = 0; tileX < scene.sizeX * -762638669; tileX++) {
			for (int tileY = 0; tileY < scene.sizeY * 976750293; tileY++) {
				if (scene.tileObjects[plane][tileX][tileY] != null && scene.tileObjects[plane][tileX][tileY].first() != null) {
					dot(widget, x, y, scale, tileX * 128 + 64, tileY * 128 + 64, 0xff0000);
				}
			}
		}
		for (Object npc : scene.npcList) {
			dot(widget, x, y, scale, ((NpcEntity) npc).pathX[0] * 128 + 64, ((NpcEntity) npc).pathY[0] * 128 + 64, 0xffff00);
		}
		for (Object player : scene.playerList) {
			dot(widget, x, y, scale, ((PlayerEntity) player).localX * 1935452939, ((PlayerEntity) player).localY * 1785639253, 0xffffff);
		}
		dot(widget, x, y, scale, client.localX * 490851907, client.localY * -472125267, 0xffffff);
	}

	static void dot(Widget2 widget, int x, int y, float scale, int fineX, int fineY, int rgb) {
		// Yaw runs over 2048 steps a turn, and y is negated because screen rows grow downward.
		// With yaw 512, a quarter turn, a marker 10 pixels east of centre is drawn 10 rows below
		// it.
		double angle = (ClientHolder.instance.getCameraYawTarget() & 0x7ff) * Math.PI * 2 / 2048;
		double mapX = (fineX - client.localX * 490851907) * scale;
		double mapY = -(fineY - client.localY * -472125267) * scale;
		int col = widget.mask.getPlane() / 2 + (int) Math.round(mapX * Math.cos(angle) - mapY * Math.sin(angle));
		int row = widget.mask.getIndex() / 2 + (int) Math.round(mapX * Math.sin(angle) + mapY * Math.cos(angle));
		// A marker outside its row's span in the mask is skipped, so nothing is drawn outside the
		// circle.
		if (row >= 0 && row < widget.mask.getIndex() && col >= widget.mask.getSpanStarts()[row] && col < widget.mask.getSpanStarts()[row] + widget.mask.getSpanLengths()[row]) {
			Raster.fillRect(x + col - 1, y + row - 1, 3, 3, rgb);
		}
	}

	// A click at (x, y) in the minimap walks to the tile shown there.
	static void click(Widget2 widget, int x, int y) {
		double angle = (ClientHolder.instance.getCameraYawTarget() & 0x7ff) * Math.PI * 2 / 2048;
		// Local units per pixel: 32 (four pixels a tile, as in prerender) unless zoom is on or the
		// mode differs, in which case it is 128 / minimapZoom.
		double perPixel = !client.minimapZoomEnabled && client.minimapMode == client.defaultMinimapMode ? 32 : 128 / client.minimapZoom;
		int dx = x - widget.mask.getPlane() / 2;
		int dy = y - widget.mask.getIndex() / 2;
		// The inverse of dot's rotation; with yaw 0 and perPixel 32, a click 8 pixels right of
		// centre lands 256 units, or two tiles, east.
		double mapX = dx * Math.cos(angle) + dy * Math.sin(angle);
		double mapY = dy * Math.cos(angle) - dx * Math.sin(angle);
		int tileX = (int) Math.floor((client.localX * 490851907 + mapX * perPixel) / 128);
		int tileY = (int) Math.floor((client.localY * -472125267 - mapY * perPixel) / 128);
		MouseMenu.walk(tileX, tileY, dx, dy);
	}
}
