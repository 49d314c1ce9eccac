/*
 * Decodes a world-map region record in two steps. decode reads the header first; then readRegion,
 * reached through all four decode overrides, reads the tile grid. readRegion rejects data whose
 * version or region coordinates do not match the header. Equality and hashing use only sizeX and
 * sizeY, the shown region, so records taking tiles from different sources for the same shown
 * region compare equal.
 */
package unnamed;

// World-map record of one whole region (64 by 64 tiles): where its tiles come from and at which
// region (x = sizeX, y = sizeY) of the map it is shown. Equal records show the same region.
// Also holds two statics of unrelated original classes.
public class AreaRecord extends RegionLoader {

	// Stored multiplied by 850022755.
	static int areaSlot;

	AreaRecord() {
	}

	/**
	 * Only ASCII '0' to '9' count; other Unicode digits return false.
	 */
	static boolean isDigitChar(char c, int guard) {
		return c >= '0' && c <= '9';
	}

	// Header: a kind byte (Kind.ZERO), the lowest plane and plane count bytes, the source region x
	// and y shorts, the shown region x and y shorts, then the archive and group smarts of the tile
	// data. Any other kind throws IllegalStateException.
	void decode(Buffer buffer, int guard) {
		int kind = buffer.readUnsignedByte(0);
		// Only kind ZERO is accepted, and the fields stay unchanged when it throws.
		if (kind != Kind.ZERO.index * 1979483899) {
			throw new IllegalStateException("");
		}
		this.originX = buffer.readUnsignedByte(0) * -116212461;
		this.originY = buffer.readUnsignedByte(0) * 1118337163;
		this.planeCount = Buffer.readShortRaw(buffer, 0) * 1244890885;
		this.originPlane = Buffer.readShortRaw(buffer, 0) * 1512721625;
		this.sizeX = Buffer.readShortRaw(buffer, 0) * -689472045;
		this.sizeY = Buffer.readShortRaw(buffer, 0) * 1101209405;
		this.archiveId = buffer.readSmartNullable(-1798115445) * 1241354973;
		this.groupId = buffer.readSmartNullable(-1798115445) * -783494637;
	}

	// Tile data: a version byte (CacheIndexType.TYPE_ZERO), the shown region x and y bytes, which
	// must match, then 64 by 64 tiles, x outer and y inner.
	void readRegion(Buffer buffer) {
		// Caps originY, the plane count byte, at 4 and uses it as the number of planes; a header
		// value of 6 gives 4 planes.
		this.originY = Math.min(this.originY * -1019072733, 4) * 1118337163;
		int planes = this.originY * -1019072733;
		// Underlays are kept for a single plane, while overlays, shapes, rotations and spawns get
		// one layer per plane.
		this.underlayIds = new short[1][64][64];
		this.overlayIds = new short[planes][64][64];
		this.overlayShapes = new byte[planes][64][64];
		this.overlayRotations = new byte[planes][64][64];
		this.objectSpawns = new TileChunk[planes][64][64][];
		if (buffer.readUnsignedByte(0) != CacheIndexType.TYPE_ZERO.id * 2050316303) {
			throw new IllegalStateException("");
		}
		int x = buffer.readUnsignedByte(0);
		int y = buffer.readUnsignedByte(0);
		// Compares only the low byte of each shown coordinate, so a shown x of 300 must arrive as
		// 44.
		if (x != (this.sizeX * 1201070683 & 255) || y != (this.sizeY * 855584789 & 255)) {
			throw new IllegalStateException("");
		}
		// readTileData advances the shared buffer, so the loop order must follow the stream order;
		// swapping the loops would store tiles at transposed positions.
		for (int tileX = 0; tileX < 64; tileX++) {
			for (int tileY = 0; tileY < 64; tileY++) {
				this.readTileData(tileX, tileY, buffer, -1869474376);
			}
		}
	}

	@Override
	void decodeArchive(Buffer buffer, int dummy) {
		this.readRegion(buffer);
	}

	@Override
	void decodeMap(Buffer buffer) {
		this.readRegion(buffer);
	}

	@Override
	void decodeObjects(Buffer buffer) {
		this.readRegion(buffer);
	}

	@Override
	void decodeLandscape(Buffer buffer) {
		this.readRegion(buffer);
	}

	@Override
	public boolean equals(Object other) {
		// instanceof also admits subclasses, which then compare on the same two fields.
		if (!(other instanceof AreaRecord)) {
			return false;
		}
		AreaRecord record = (AreaRecord) other;
		// Origin, planes and the archive and group ids take no part in equality.
		return record.sizeX * 1201070683 == this.sizeX * 1201070683 && record.sizeY * 855584789 == this.sizeY * 855584789;
	}

	@Override
	public int hashCode() {
		// Shift binds tighter than or, so y lands above bit 8. For example, x 50 and y 48 give 50
		// | 12288 = 12338.
		return this.sizeX * 1201070683 | this.sizeY * 855584789 << 8;
	}
}
