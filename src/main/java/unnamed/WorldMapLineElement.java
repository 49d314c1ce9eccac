/*
 * Reads and writes the chunk-block form of a map-area element. readChunkX and writeChunk convert
 * between a tile coordinate and its region part (64 tiles) and chunk part (8 tiles);
 * WorldMapLabelElement uses both helpers too.
 */
package unnamed;

// Map-area element showing a block of chunks (8 by 8 tiles) elsewhere: plane and plane count
// bytes, then the first and last source chunks and the first shown chunk, each as region x and y
// shorts and chunk x and y bytes within the region.
public class WorldMapLineElement extends WorldMapAreaElement {

	public WorldMapLineElement() {
	}

	/**
	 * Returns x and passes y back through y[0], so callers must copy y[0] before the next call
	 * overwrites it. For example, region 50 and chunk 3 on x give 50 * 64 + 3 * 8 = 3224.
	 */
	static int readChunkX(Buffer data, int[] y) {
		int regionX = Buffer.readShortRaw(data, 0);
		int regionY = Buffer.readShortRaw(data, 0);
		int chunkX = data.readUnsignedByte(0);
		int chunkY = data.readUnsignedByte(0);
		y[0] = regionY * 64 + chunkY * 8;
		return regionX * 64 + chunkX * 8;
	}

	/**
	 * Inverse of readChunkX. Tile 3230 gives region 50 and chunk (3230 % 64) / 8 = 30 / 8 = 3; the
	 * low three bits are dropped, so only chunk-aligned values survive a round trip.
	 */
	static void writeChunk(Buffer buf, int x, int y) {
		buf.writeShort(x / 64, 0);
		buf.writeShort(y / 64, 0);
		buf.writeByte(x % 64 / 8);
		buf.writeByte(y % 64 / 8);
	}

	@Override
	public void readState(Buffer data, int dummy) {
		this.plane = data.readUnsignedByte(0);
		this.planeCount = data.readUnsignedByte(0);
		int[] y = new int[1];
		int minX = readChunkX(data, y);
		int minY = y[0];
		int maxX = readChunkX(data, y);
		int maxY = y[0];
		int toX = readChunkX(data, y);
		// Adding 7 to the last chunk's corner makes the max inclusive, so a block whose first and
		// last chunks are the same still covers 8 tiles.
		this.setBlock(minX, minY, maxX + 7, maxY + 7, toX, y[0]);
	}

	@Override
	public void writeState(Buffer buf) {
		buf.writeByte(this.plane);
		buf.writeByte(this.planeCount);
		writeChunk(buf, this.srcMinX, this.srcMinY);
		// Subtracting 7 undoes the +7 added when reading, giving back the last chunk's corner.
		writeChunk(buf, this.srcMaxX - 7, this.srcMaxY - 7);
		writeChunk(buf, this.dstX, this.dstY);
	}
}
