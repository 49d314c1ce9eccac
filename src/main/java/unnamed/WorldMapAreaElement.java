/*
 * readState decodes region numbers into tile bounds through setBlock, and writeState writes them
 * back as region numbers. matchesRegion and getRegionValues map world tiles into the shown block,
 * while isValid and getEntry map positions back. setState widens a WorldMapArea2's region bounds,
 * and the remaining interface methods only forward to these.
 */
package unnamed;

// Map-area element that shows a block of regions (64 by 64 tiles) of planes plane to
// plane + planeCount - 1 at another place on the map. Positions are in tiles; the source block is
// [srcMinX, srcMaxX] by [srcMinY, srcMaxY], drawn from (dstX, dstY). The other element kinds
// differ only in what they read.
public class WorldMapAreaElement implements ClientInterface {

	int plane;

	int planeCount;

	int srcMinX;

	int srcMinY;

	int srcMaxX;

	int srcMaxY;

	int dstX;

	int dstY;

	public WorldMapAreaElement() {
	}

	// Plane and plane count bytes, then the first and last source regions and the first shown
	// region, each an x and a y short.
	@Override
	public void readState(Buffer data, int dummy) {
		this.plane = data.readUnsignedByte(0);
		this.planeCount = data.readUnsignedByte(0);
		int minX = Buffer.readShortRaw(data, 0);
		int minY = Buffer.readShortRaw(data, 0);
		int maxX = Buffer.readShortRaw(data, 0);
		int maxY = Buffer.readShortRaw(data, 0);
		int toX = Buffer.readShortRaw(data, 0);
		int toY = Buffer.readShortRaw(data, 0);
		// Max becomes the last tile of the last region. Regions 50 to 51 shown from 20 give
		// srcMinX 3200, srcMaxX 3327 and dstX 1280.
		this.setBlock(minX * 64, minY * 64, maxX * 64 + 63, maxY * 64 + 63, toX * 64, toY * 64);
	}

	void setBlock(int minX, int minY, int maxX, int maxY, int toX, int toY) {
		this.srcMinX = minX;
		this.srcMinY = minY;
		this.srcMaxX = maxX;
		this.srcMaxY = maxY;
		this.dstX = toX;
		this.dstY = toY;
	}

	@Override
	public void writeState(Buffer buf) {
		buf.writeByte(this.plane);
		buf.writeByte(this.planeCount);
		// Integer division recovers the region numbers and drops the +63 on the max (3327 / 64 =
		// 51), so a write followed by a read gives back the same bounds.
		buf.writeShort(this.srcMinX / 64, 0);
		buf.writeShort(this.srcMinY / 64, 0);
		buf.writeShort(this.srcMaxX / 64, 0);
		buf.writeShort(this.srcMaxY / 64, 0);
		buf.writeShort(this.dstX / 64, 0);
		buf.writeShort(this.dstY / 64, 0);
	}

	// Widens the area's region bounds to cover where this element is shown.
	@Override
	public void setState(WorldMapArea2 area, byte dummy) {
		int minX = this.dstX / 64;
		int minY = this.dstY / 64;
		// The last shown tile is dstX plus the source span: 1280 + 127 = 1407, which is region 21.
		int maxX = (this.dstX + this.srcMaxX - this.srcMinX) / 64;
		int maxY = (this.dstY + this.srcMaxY - this.srcMinY) / 64;
		// The bounds only ever widen. Each area field is read and written with its own multiplied
		// factor.
		if (area.minX * 1102233749 > minX) {
			area.minX = minX * 721029821;
		}
		if (area.maxX * 1138477033 < maxX) {
			area.maxX = maxX * -1666482087;
		}
		if (area.minY * 1284830663 > minY) {
			area.minY = minY * -212976649;
		}
		if (area.maxY * -1159324307 < maxY) {
			area.maxY = maxY * 499479653;
		}
	}

	// True when world tile x, y on the given plane lies in the source block.
	@Override
	public boolean matchesRegion(int x, int y, int level, byte d) {
		// The plane range is half-open (plane 0 with count 1 matches level 0 only), while the tile
		// bounds are inclusive.
		return level >= this.plane && level < this.plane + this.planeCount && x >= this.srcMinX && x <= this.srcMaxX && y >= this.srcMinY && y <= this.srcMaxY;
	}

	// True when map position x, y is where the block is shown.
	@Override
	public boolean isValid(int x, int y, int guard) {
		// This check ignores the plane.
		return x >= this.dstX && x <= this.dstX + this.srcMaxX - this.srcMinX && y >= this.dstY && y <= this.dstY + this.srcMaxY - this.srcMinY;
	}

	// Map position of world tile x, y, or null when the block does not hold it.
	@Override
	public int[] getRegionValues(int x, int y, int level, int guard) {
		if (!this.matchesRegion(x, y, level, (byte) 0)) {
			return null;
		}
		// World tile 3210 maps to 3210 - 3200 + 1280 = 1290.
		return new int[] {x - this.srcMinX + this.dstX, y - this.srcMinY + this.dstY};
	}

	// World tile shown at map position x, y, or null when the block is not shown there.
	@Override
	public PositionState getEntry(int x, int y, int guard) {
		if (!this.isValid(x, y, 0)) {
			return null;
		}
		PositionState position = new PositionState();
		// Always reports the first plane of the block, not the level the tile came from.
		position.state = this.plane * 563750721;
		// The inverse of getRegionValues: 1290 maps back to 3210.
		position.x = (x - this.dstX + this.srcMinX) * 269534391;
		position.y = (y - this.dstY + this.srcMinY) * 2056765585;
		return position;
	}

	/**
	 * From here on, each method only forwards to isValid, getRegionValues, setState,
	 * matchesRegion, readState, getEntry or writeState.
	 */
	@Override
	public boolean isVisible(int x, int y) {
		return this.isValid(x, y, 0);
	}

	@Override
	public int[] getIds(int x, int y, int level) {
		return this.getRegionValues(x, y, level, 0);
	}

	@Override
	public void applyState(WorldMapArea2 area) {
		this.setState(area, (byte) 0);
	}

	@Override
	public boolean checkBounds(int x, int y, int level) {
		return this.matchesRegion(x, y, level, (byte) 0);
	}

	@Override
	public boolean hasFlag(int x, int y) {
		return this.isValid(x, y, 0);
	}

	@Override
	public void readHeader(Buffer data) {
		this.readState(data, 0);
	}

	@Override
	public boolean inRange(int x, int y) {
		return this.isValid(x, y, 0);
	}

	@Override
	public boolean isBlocked(int x, int y) {
		return this.isValid(x, y, 0);
	}

	@Override
	public int[] getValues(int x, int y, int level) {
		return this.getRegionValues(x, y, level, 0);
	}

	@Override
	public void readBody(Buffer data) {
		this.readState(data, 0);
	}

	@Override
	public PositionState getNode(int x, int y) {
		return this.getEntry(x, y, 0);
	}

	@Override
	public PositionState findNode(int x, int y) {
		return this.getEntry(x, y, 0);
	}

	@Override
	public void writeHeader(Buffer buf) {
		this.writeState(buf);
	}

	@Override
	public boolean isAvailable(int x, int y) {
		return this.isValid(x, y, 0);
	}
}
