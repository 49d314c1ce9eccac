/*
 * Splits a map load in two: start runs once to record the centre, clear the tile settings of all
 * four planes, set the scene base and list the regions, and step is then retried until every
 * region file is present. Placement begins only after all files are present, so a call that
 * returns false has changed nothing. stepPending clears the client's pending-load fields and
 * enters state 30 on success. Tile settings go first because collision and loc placement read
 * their bridge bits.
 */
package unnamed;

// One map load centred on chunk (chunkX, chunkY); base = (chunk - 6) * 8. The client keeps the
// pending one in pendingMapLoad. start zeroes the top-level tile settings, sets the base and regions; step
// reads the region files "m<rx>_<ry>" of the maps archive once they are here, places their tiles'
// settings and locs, and then the client goes to state 30. A region file: [tile count short] then per
// tile [plane][x][y][settings] bytes (x, y within the 64 x 64 region; settings bit 1 blocks the floor,
// bit 2 a bridge), then [loc count short] and per loc [id short][plane][x][y][type][rotation] bytes.
public class MapLoad {
	static final int MAP_ARCHIVE = 14;

	final Object context;
	final Object source;
	final MapLoadDefaults defaults;
	final LoadFlags flags;
	int baseX, baseY, chunkX, chunkY, startCycle;
	boolean cancelled;

	MapLoad(Object context, Object source, MapLoadDefaults defaults, LoadFlags flags) {
		this.context = context;
		this.source = source;
		this.defaults = defaults;
		this.flags = flags;
	}

	// The requested centre becomes the current one, so a repeated request for it is skipped.
	void start() {
		SceneRegion.centerChunkX = this.chunkX * -1973314341;
		SceneBase.centerChunkY = this.chunkY * -560406705;
		Scene scene = SceneRegistry.mainScene;
		for (int plane = 0; plane < 4; plane++) {
			for (byte[] column : scene.tileSettings[plane]) {
				java.util.Arrays.fill(column, (byte) 0);
			}
		}

		scene.baseX = this.baseX * 1654766075;
		scene.baseY = this.baseY * 1737855159;
		// NPC updates place NPCs around the centre tile.
		Base.lastIndex = (this.chunkX * 8 - this.baseX) * -485084397;
		Origin.originY = (this.chunkY * 8 - this.baseY) * 1667709617;
		// A region is 64 tiles, or 8 chunks: chunk 400 spans 394 / 8 = 49 to 406 / 8 = 50, so a
		// load centred on 400, 400 lists four regions, with x outer and y inner.
		int fromX = (this.chunkX - 6) / 8;
		int fromY = (this.chunkY - 6) / 8;
		int toX = (this.chunkX + 6) / 8;
		int toY = (this.chunkY + 6) / 8;
		scene.mapRegions = new int[(toX - fromX + 1) * (toY - fromY + 1)];
		int count = 0;
		for (int rx = fromX; rx <= toX; rx++) {
			for (int ry = fromY; ry <= toY; ry++) {
				scene.mapRegions[count++] = rx << 8 | ry;
			}
		}

		client.scenes.views.put(-1, scene);
	}

	void cancel() {
		this.cancelled = true;
	}

	// False while a region file is still downloading; a region the archive lacks is empty.
	boolean step() {
		Archive maps = client.archiveSlots[MAP_ARCHIVE];
		Scene scene = SceneRegistry.mainScene;
		Buffer[] files = new Buffer[scene.mapRegions.length];
		for (int i = 0; i < files.length; i++) {
			String name = "m" + (scene.mapRegions[i] >> 8) + "_" + (scene.mapRegions[i] & 255);
			int group = maps == null ? -1 : Archive.getGroupId(maps, name, (short) 0);
			if (group >= 0) {
				byte[] data = maps.loadFile(group, (byte) 0);
				if (data == null) {
					// Nothing has been placed yet, so the next call can start over safely.
					return false;
				}

				files[i] = new Buffer(data);
			}
		}

		for (int pass = 0; pass < 2; pass++) {
			for (int i = 0; i < files.length; i++) {
				if (files[i] != null) {
					// Each pass re-reads a file from its first byte, so pass 1 skips the tile
					// records again before reaching the locs.
					files[i].position = 0;
					place(scene, files[i], (scene.mapRegions[i] >> 8) * 64 - this.baseX, (scene.mapRegions[i] & 255) * 64 - this.baseY, pass == 1);
				}
			}

			for (int x = 0; pass == 0 && x < 104; x++) {
				for (int y = 0; y < 104; y++) {
					for (int plane = 0; plane < 4; plane++) {
						// The floor is one plane lower when plane 1 carries the bridge bit: a
						// blocked plane-1 tile under a bridge marks collision map 0, while a
						// blocked plane-0 tile there gets floor -1 and is skipped.
						int floor = (scene.tileSettings[1][x][y] & 2) == 2 ? plane - 1 : plane;
						if ((scene.tileSettings[plane][x][y] & 1) == 1 && floor >= 0) {
							scene.collisionMaps[floor].setObjectDefault(x, y);
						}
					}
				}
			}
		}

		return true;
	}

	// Tile settings (pass 0) or locs, placed once every bridge is known (pass 1), of one region file.
	static void place(Scene scene, Buffer file, int offsetX, int offsetY, boolean locs) {
		// Tile records are always read to advance the buffer, but they are stored only in pass 0
		// and only inside the 104 x 104 scene.
		for (int n = Buffer.readShortRaw(file, 0); n > 0; n--) {
			int plane = file.readUnsignedByte(-1);
			// For example, region 49 with base 3152 gives offset 3136 - 3152 = -16, so region x 0
			// to 15 fall outside and 16 to 63 land at 0 to 47.
			int x = offsetX + file.readUnsignedByte(-1);
			int y = offsetY + file.readUnsignedByte(-1);
			int settings = file.readUnsignedByte(-1);
			if (!locs && x >= 0 && y >= 0 && x < 104 && y < 104) {
				scene.tileSettings[plane][x][y] = (byte) settings;
			}
		}

		for (int n = locs ? Buffer.readShortRaw(file, 0) : 0; n > 0; n--) {
			int id = Buffer.readShortRaw(file, 0);
			int plane = file.readUnsignedByte(-1);
			int x = offsetX + file.readUnsignedByte(-1);
			int y = offsetY + file.readUnsignedByte(-1);
			int type = file.readUnsignedByte(-1);
			int rotation = file.readUnsignedByte(-1);
			if (x >= 0 && y >= 0 && x < 104 && y < 104) {
				// A loc under a bridge on planes 0 to 2 is added one level up but keeps the
				// collision map of its own plane.
				int level = plane < 3 && (scene.tileSettings[1][x][y] & 2) == 2 ? plane + 1 : plane;
				TextEditor.addObject(scene, level, x, y, id, rotation, type, scene.collisionMaps[plane], (short) 0);
			}
		}
	}

	// The map region packet: centre chunk x and y (shorts); the load finishes at once when its files are here.
	static void read(BitPacketBuffer buf) {
		StreamBuffer.loadMap(Buffer.readShortRaw(buf, 0), Buffer.readShortRaw(buf, 0), true, 0);
		stepPending();
	}

	// Called each tick: finishes the pending load once its region files have arrived.
	static void stepPending() {
		MapLoad load = client.pendingMapLoad;
		// The pending fields are cleared only on success, so an unfinished load stays pending for
		// the next call.
		if (load != null && load.step()) {
			client.pendingMapLoad = null;
			client.reloadingMap = false;
			client.pendingMapData = null;
			Slot.setGameState(30, (byte) 1);
		}
	}
}
