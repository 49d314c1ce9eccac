/*
 * Reads and writes the single-chunk form of a map-area element through the chunk helpers it
 * inherits from WorldMapLineElement; the source block is always the 8 by 8 tiles starting at the
 * first chunk's corner.
 */
package unnamed;

// Map-area element showing one chunk (8 by 8 tiles) elsewhere: plane and plane count bytes, the
// source chunk, then the shown chunk (region x and y shorts, chunk x and y bytes). Also holds two
// statics of unrelated original classes.
public class WorldMapLabelElement extends WorldMapLineElement {

	// The live set of ClientStateSnapshot.
	static byte[][] liveData;

	// Shared label data, dropped on shutdown.
	static Object sharedLabels;

	public WorldMapLabelElement() {
	}

	@Override
	public void readState(Buffer data, int dummy) {
		this.plane = data.readUnsignedByte(0);
		this.planeCount = data.readUnsignedByte(0);
		int[] y = new int[1];
		int fromX = readChunkX(data, y);
		int fromY = y[0];
		int toX = readChunkX(data, y);
		// The source end is the start plus 7 on each axis. For example, region 50 with chunk 3
		// gives x 3224, so the block spans tiles 3224 to 3231.
		this.setBlock(fromX, fromY, fromX + 7, fromY + 7, toX, y[0]);
	}

	@Override
	public void writeState(Buffer buf) {
		buf.writeByte(this.plane);
		buf.writeByte(this.planeCount);
		// Only the source's min corner is written; the max follows from the one-chunk size, so a
		// round trip keeps an 8-tile block.
		writeChunk(buf, this.srcMinX, this.srcMinY);
		writeChunk(buf, this.dstX, this.dstY);
	}
}
