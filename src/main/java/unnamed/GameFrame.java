/*
 * Builds three text lines each frame and draws them in yellow down the left edge. lines scans
 * every plane and tile of the 4x104x104 region, counting loc slots through the renderer's tags and
 * ground-item nodes on each tile. Players and NPCs are counted by iterating the scene's tables.
 * Coordinates and the player index come from multiplied fields and are decoded inline.
 */
package unnamed;

// The logged-in frame (state 30). The 3D renderer is a stand-in, so the frame shows as text what the
// top-level view holds: the local player's tile and the players, NPCs, locs and ground items in it.
final class GameFrame {
	static void draw() {
		String[] lines = lines();
		for (int line = 0; line < lines.length; line++) {
			// Each line sits 20 pixels below the one before, starting at y 20.
			client.TitleFonts.bold.draw(lines[line], 10, 20 + line * 20, 0xffff00, 0);
		}
	}

	static String[] lines() {
		Scene scene = SceneRegistry.mainScene;
		// Decodes the local player's index from its multiplied field and takes that entity from
		// the player list.
		ActorEntity player = client.playerList.entities[client.localPlayerIndex * 1020825481];
		int locs = 0;
		int items = 0;
		for (int plane = 0; plane < 4; plane++) {
			for (int x = 0; x < 104; x++) {
				for (int y = 0; y < 104; y++) {
					Renderer tiles = scene.scene;
					// A tile counts up to four locs (wall, wall decoration, object and ground
					// decoration), each one present when its tag is non-zero.
					locs += (tiles.getWallTag(plane, x, y) != 0L ? 1 : 0) + (tiles.getWallDecorationTag(plane, x, y) != 0L ? 1 : 0)
							+ (tiles.getObjectTag(plane, x, y) != 0L ? 1 : 0) + (tiles.getGroundDecorationTag(plane, x, y) != 0L ? 1 : 0);
					NodeDeque queue = scene.tileObjects[plane][x][y];
					// A null deque means the tile has no items; the loop body only counts, and
					// next() moves the iterator on.
					for (java.util.Iterator it = queue == null ? null : queue.iterator(); it != null && it.hasNext(); it.next()) {
						items++;
					}
				}
			}
		}

		return new String[] {
			"Tile: " + player.position.x * -1391372025 + ", " + player.position.y * 885260401 + " (base " + scene.getBaseX() + ", " + scene.getBaseY() + ")",
			"Players: " + count(scene.playerList) + "  NPCs: " + count(scene.npcList),
			"Locs: " + locs + "  Ground items: " + items
		};
	}

	static int count(NodeTable table) {
		int count = 0;
		// Walks the whole table on each call, so the cost grows with the number of entries.
		for (Object entry : table) {
			count++;
		}

		return count;
	}
}
