/*
 * Decodes each zone update packet field by field, in wire order, and applies it to the top-level
 * scene in SceneRegistry.mainScene. Locs go through TileUtil.drawTileFlags, ground items through
 * SceneTileBuilder and the tile's item list, and projectiles through ChatMessage.addEffect. Each
 * reader consumes exactly its own fields, so its read order must match the server's layout.
 */
package unnamed;

import net.runelite.api.events.ItemSpawned;

// Readers of the zone update packets: locs, ground items and projectiles on tiles of the top-level view.
// Tile coordinates are the view's own (0-103); shorts are big-endian.
final class ZoneUpdates {
	// plane, layer (0 wall, 1 wall decoration, 2 object, 3 ground decoration), x, y, loc id short, type,
	// rotation: the loc on that layer is replaced.
	static void addLoc(BitPacketBuffer buf) {
		int plane = buf.readUnsignedByte(-1);
		int layer = buf.readUnsignedByte(-1);
		int x = buf.readUnsignedByte(-1);
		int y = buf.readUnsignedByte(-1);
		int id = Buffer.readShortRaw(buf, 0);
		int type = buf.readUnsignedByte(-1);
		// The rotation byte is read inside the call, after type, yet passed before it. Java
		// evaluates arguments left to right, so type must first be read into its own variable.
		TileUtil.drawTileFlags(SceneRegistry.mainScene, plane, layer, x, y, id, buf.readUnsignedByte(-1), type, 0, (byte) 0);
	}

	// plane, layer, x, y: the loc on that layer is removed.
	static void removeLoc(BitPacketBuffer buf) {
		// Arguments are read left to right as plane, layer, x, y. An id of -1 asks for removal,
		// with rotation and type passed as 0.
		TileUtil.drawTileFlags(SceneRegistry.mainScene, buf.readUnsignedByte(-1), buf.readUnsignedByte(-1), buf.readUnsignedByte(-1), buf.readUnsignedByte(-1), -1, 0, 0, 0, (byte) 0);
	}

	// plane, x, y, item short, quantity int, flags, visible and despawn times short (server cycles from
	// now), ownership, private (1 or 0). The added item is then posted to the host (ItemSpawned) once a local player exists.
	static void addGroundItem(BitPacketBuffer buf) {
		int plane = buf.readUnsignedByte(-1);
		int x = buf.readUnsignedByte(-1);
		int y = buf.readUnsignedByte(-1);
		int item = Buffer.readShortRaw(buf, 0);
		int quantity = Buffer.readInt(buf, (byte) 0);
		int flags = buf.readUnsignedByte(-1);
		int visible = Buffer.readShortRaw(buf, 0);
		int despawn = Buffer.readShortRaw(buf, 0);
		int ownership = buf.readUnsignedByte(-1);
		// The private byte is read last, after ownership; only the value 1 counts as true.
		SceneTileBuilder.addGroundItem(plane, x, y, item, quantity, flags, visible, despawn, ownership, buf.readUnsignedByte(-1) == 1, (short) 249);
		// Without a local player the item is still added, but no event is posted.
		if (ClientHolder.instance.getLocalPlayer() != null) {
			// pushed last: the node before the tile list's sentinel
			GroundItem added = (GroundItem) SceneRegistry.mainScene.tileObjects[plane][x][y].head().getPrevious();
			added.setTileX(x);
			added.setTileY(y);
			added.worldViewId = SceneRegistry.mainScene.getId();
			// The event carries the tile from the scene's tile array at the same plane, x and y as
			// the item list.
			ClientHolder.instance.getCallbacks().post(new ItemSpawned(SceneRegistry.mainScene.scene.getTiles()[plane][x][y], added));
		}
	}

	// plane, x, y, item short, flags: the first such item on the tile takes the flags.
	static void setGroundItemFlags(BitPacketBuffer buf) {
		// Arguments are read in wire order: plane, x, y, item id short, flags byte.
		WorldMapElement.updateLocObject(buf.readUnsignedByte(-1), buf.readUnsignedByte(-1), buf.readUnsignedByte(-1), Buffer.readShortRaw(buf, 0), buf.readUnsignedByte(-1), (byte) 0);
	}

	// plane, x, y, item short: the first such item on the tile is taken away.
	static void removeGroundItem(BitPacketBuffer buf) {
		int plane = buf.readUnsignedByte(-1);
		int x = buf.readUnsignedByte(-1);
		int y = buf.readUnsignedByte(-1);
		int id = Buffer.readShortRaw(buf, 0);
		// A tile with no item list yet gives null, and the loop does nothing.
		NodeDeque queue = SceneRegistry.mainScene.tileObjects[plane][x][y];
		for (GroundItem item = queue == null ? null : (GroundItem) queue.getFirst(); item != null; item = (GroundItem) NodeDeque.getNext(queue)) {
			// Only the first matching item is removed; other items with the same id stay, and the
			// break ends the walk right after the unlink and redraw.
			if (item.itemId * -2066494245 == id) {
				item.unlink();
				WorldMapFile.markDirty(plane, x, y, -278175124);
				break;
			}
		}
	}

	// plane, source x, y, target x, y, slot short, sprite short, start and end height offsets, start and end
	// cycle offsets short, speed, delay, duration.
	static void addProjectile(BitPacketBuffer buf) {
		int[] v = new int[14];
		for (int i = 0; i < 14; i++) {
			// Indices 5, 6, 9 and 10 (slot, sprite and the two cycle offsets) are shorts and the
			// other ten are bytes, so the body is 10 + 4 * 2 = 18 bytes.
			v[i] = i == 5 || i == 6 || i == 9 || i == 10 ? Buffer.readShortRaw(buf, 0) : buf.readUnsignedByte(-1);
		}
		ChatMessage.addEffect(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], (byte) 0);
	}
}
