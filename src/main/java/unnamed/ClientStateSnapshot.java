/*
 * Captures and restores one of two groups of static client fields, a live group and a cached
 * group, chosen by the live flag. create copies the current field references into an immutable
 * holder, and apply writes them back to the same group. The cached group has no flag field of its
 * own, so create stores true for it and apply asserts that. findNextIndex scans a text buffer's
 * cells for a rise in their y product.
 */
package unnamed;

class ClientStateSnapshot {
	public final boolean live;

	public final boolean flag;

	public final int[][][] planes;

	public final int[][] heights;

	public final int[] offsets;

	public final int[] values;

	public final int[] indices;

	public final byte[][] shapes;

	public final byte[][] data;

	public ClientStateSnapshot(boolean live, boolean flag, int[][][] planes, int[][] heights, int[] offsets, int[] values, int[] indices, byte[][] shapes, byte[][] data) {
		this.live = live;
		this.flag = flag;
		this.planes = planes;
		this.heights = heights;
		this.offsets = offsets;
		this.values = values;
		this.indices = indices;
		this.shapes = shapes;
		this.data = data;
	}

	/**
	 * Only references are captured, so the arrays in the snapshot are the same objects the static
	 * fields hold at this moment.
	 */
	public static ClientStateSnapshot create(boolean live) {
		if (live) {
			return new ClientStateSnapshot(live, client.liveFlag, client.livePlanes, OutgoingPacket.lookup, ArraySorter2.liveOffsets, ScriptEngine.scratchBuffer, ClanChannelMemberImpl.pendingIds, BucketCounts.liveShapes, WorldMapLabelElement.liveData);
		} else {
			return new ClientStateSnapshot(live, true, client.cachedPlanes, StringIntSorter.cachedHeights, OffsetStore.cachedOffsets, ValueStore.cachedValues, BitUtil.cachedIndices, ShapeStore.cachedShapes, DataStore.cachedData);
		}
	}

	/**
	 * Restores references only: changes made to the arrays' contents after create are not undone,
	 * because the same array objects are put back.
	 */
	public void apply() {
		if (live) {
			client.liveFlag = flag;
			client.livePlanes = planes;
			OutgoingPacket.lookup = heights;
			ArraySorter2.liveOffsets = offsets;
			ScriptEngine.scratchBuffer = values;
			ClanChannelMemberImpl.pendingIds = indices;
			BucketCounts.liveShapes = shapes;
			WorldMapLabelElement.liveData = data;
		} else {
			assert flag;
			client.cachedPlanes = planes;
			StringIntSorter.cachedHeights = heights;
			OffsetStore.cachedOffsets = offsets;
			ValueStore.cachedValues = values;
			BitUtil.cachedIndices = indices;
			ShapeStore.cachedShapes = shapes;
			DataStore.cachedData = data;
		}
	}

	/**
	 * Returns the index of the last cell before the next strict rise in y times the constant after
	 * index. With skipFirst, the first rise becomes the new threshold instead. Example: products
	 * 5,5,7,9 from index 0 return 1 without skipFirst and 2 with it. An out-of-range index, or no
	 * qualifying rise, returns the cell count.
	 */
	public static int findNextIndex(TextBuffer buffer, int index, boolean skipFirst) {
		if (index < buffer.cells.size()) {
			int threshold = ((Cell) buffer.cells.get(index)).y * 415550305;
			for (int j = index; j < buffer.cells.size() - 1; j++) {
				if (((Cell) buffer.cells.get(1 + j)).y * 415550305 > threshold) {
					if (!skipFirst) {
						return j;
					}
					skipFirst = false;
					threshold = ((Cell) buffer.cells.get(1 + j)).y * 415550305;
				}
			}
		}
		return buffer.cells.size();
	}
}
