/*
 * Reads and writes the whole-region form of a map-area element. Region numbers become tile
 * coordinates by multiplying by 64 on read and dividing by 64 on write.
 */
package unnamed;

// Map-area element showing one region elsewhere: plane and plane count bytes, the source region
// x and y shorts, then the shown region x and y shorts.
public class WorldMapTileElement extends WorldMapAreaElement {

	public WorldMapTileElement() {
	}

	@Override
	public void readState(Buffer data, int dummy) {
		this.plane = data.readUnsignedByte(0);
		this.planeCount = data.readUnsignedByte(0);
		int fromX = Buffer.readShortRaw(data, 0);
		int fromY = Buffer.readShortRaw(data, 0);
		int toX = Buffer.readShortRaw(data, 0);
		int toY = Buffer.readShortRaw(data, 0);
		// Region 50 gives tiles 3200 to 3263; the +63 makes the max inclusive, so the block is 64
		// tiles wide.
		this.setBlock(fromX * 64, fromY * 64, fromX * 64 + 63, fromY * 64 + 63, toX * 64, toY * 64);
	}

	@Override
	public void writeState(Buffer buf) {
		buf.writeByte(this.plane);
		buf.writeByte(this.planeCount);
		// Only the min corners are written; dividing by 64 drops any offset inside the region, so
		// a round trip keeps region alignment.
		buf.writeShort(this.srcMinX / 64, 0);
		buf.writeShort(this.srcMinY / 64, 0);
		buf.writeShort(this.dstX / 64, 0);
		buf.writeShort(this.dstY / 64, 0);
	}
}
