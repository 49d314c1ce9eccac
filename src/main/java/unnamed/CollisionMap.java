/*
 * Keeps a grid of movement flags, one per tile, for a rectangular area. The area's origin and size
 * are stored in scaled form and read back through fixed multipliers. The constructor and the
 * initialize family allocate the array and run initBorders, which writes a frame value on the
 * edges and an interior value inside; every later edit works on that filled grid. Object
 * footprints are ORed in or cleared as clipped rectangles, and single tiles get a blocked bit
 * (262144) or an object bit (2097152). Walls set or clear paired bits on a tile and on the
 * neighbour across the wall, with a second bank of bits used when the mirrored flag is set. Most
 * public methods take world coordinates and subtract the origin, while the raw OR and AND-NOT
 * helpers take array indices; a static routine also sends a player-option packet for a named
 * player found in the current scene.
 */
package unnamed;

import net.runelite.api.CollisionData;

/**
 * Implements CollisionData through getFlags, which hands out the live array, so every edit made
 * through these methods is visible to whoever holds that reference.
 */
public class CollisionMap implements CollisionData {
	/**
	 * Stored scaled: the initialize family writes the origin times 364703485, and every
	 * world-to-local conversion reads it times 1681858133 before subtracting.
	 */
	public int baseY;
	static final int FLOOR_SMALL = 2;
	static final int WALL_FLAG_BIT12 = 4096;
	static final int WALL_FLAG_BIT14 = 16384;
	static final int WALK_DEFAULT_VALUE = 1076101507;
	/**
	 * Indexed [x][y] by array-local coordinates. It is allocated by initialize, initializeStatic
	 * or reinitialize and then overwritten cell by cell by initBorders. The constructor always
	 * runs initializeStatic, so a constructed map never holds a zeroed grid.
	 */
	public int[][] flags;
	static final int MAGIC_BASE = 1076101432;
	static final int INIT_MODE = 1;
	/**
	 * Stored as the origin times -1983485899; the coordinate conversions read it through the
	 * multiplier -1637373411.
	 */
	public int baseX;
	/**
	 * Stored as the width times 1324455389; the array length and the x bounds checks read it
	 * through -1214420363.
	 */
	public int sizeX;
	/**
	 * Stored as the height times 491296027; the array length and the y bounds checks read it
	 * through -115819245.
	 */
	public int sizeY;
	static final long UNSIGNED_INT_MASK = 4294967295L;
	static final int BIT_16 = 65536;
	static long timestamp;

	/**
	 * -262145 is the bitwise complement of 262144 (1 << 18), so this clears only the bit that
	 * setBlocked and setBlockedTile set, and leaves wall and object bits alone. There is no
	 * clipping and no wrapping: a tile outside the array throws a plain
	 * ArrayIndexOutOfBoundsException.
	 */
	public void clearBlocked(int x, int y) {
		int localX = x - this.baseX * -1637373411;
		int localY = y - this.baseY * 1681858133;
		this.flags[localX][localY] &= -262145;
	}

	/**
	 * Clears a footprint mask from every in-bounds cell of a width by height rectangle that starts
	 * at world (x, y). Rotation 1 or 3 swaps the extents, so a 2 by 3 object with rotation 1
	 * clears 3 columns by 2 rows, while rotations 0 and 2 keep them. Cells outside the array are
	 * skipped, so a footprint hanging over the edge is clipped instead of throwing. A
	 * movementFlags of 128 or more makes the guard checks throw IllegalStateException once one of
	 * them is reached.
	 */
	public static void clearArea(CollisionMap collMap, int x, int y, int width, int height, int rotation,
			boolean isSolid, short movementFlags) {
		if (collMap == null) {
			collMap.fillRectFlagsShort(x, x, x, x, x, isSolid, movementFlags);
		} else {
			try {
				// 33554688 is 256 plus 33554432 (1 << 25). The fill methods set only 256, so a
				// clear made here also removes the 1 << 25 bit from each covered cell.
				int mask = 33554688;
				if (isSolid) {
					if (movementFlags >= 128) {
						throw new IllegalStateException();
					}

					// 131072 is 1 << 17, the bit fillRectFlags adds when its flag is true; the
					// solid case removes it together with the base mask.
					mask += 131072;
				}

				// World-to-local conversion as used throughout the class: subtract the stored
				// origin, read through its multiplier. A world tile equal to the origin maps to
				// index 0.
				int startX = x - collMap.baseX * -1637373411;
				int startY = y - collMap.baseY * 1681858133;
				int cellX;
				// Only the extents are swapped; the start corner stays the same, so a rotated
				// footprint grows from the same local corner.
				if (1 == rotation) {
					cellX = width;
					width = height;
					height = cellX;
				} else {
					if (movementFlags >= 128) {
						throw new IllegalStateException();
					}

					if (rotation == 3) {
						cellX = width;
						width = height;
						height = cellX;
					}
				}

				// The loop bounds use the possibly swapped extents. Each axis is tested against 0
				// and against the decoded size separately, and a column that fails skips its whole
				// inner loop.
				for (cellX = startX; cellX < startX + width; ++cellX) {
					if (movementFlags >= 128) {
						throw new IllegalStateException();
					}

					if (cellX >= 0 && cellX < -1214420363 * collMap.sizeX) {
						if (movementFlags >= 128) {
							throw new IllegalStateException();
						}

						for (int cellY = startY; cellY < startY + height; ++cellY) {
							if (movementFlags >= 128) {
								throw new IllegalStateException();
							}

							if (cellY >= 0) {
								if (movementFlags >= 128) {
									throw new IllegalStateException();
								}

								if (cellY < -115819245 * collMap.sizeY) {
									if (movementFlags >= 128) {
										throw new IllegalStateException();
									}

									// clearFlags ANDs the cell with the complement of the mask, so
									// bits outside the mask, such as the 1 << 18 blocked bit,
									// survive.
									collMap.clearFlags(cellX, cellY, mask, 964134703);
								}
							}
						}
					}
				}
			} catch (RuntimeException e) {
				// Any RuntimeException raised in the loop, including one from clearFlags, is
				// rethrown as whatever ErrorWrapper.wrap returns, tagged with a fixed label
				// string.
				throw ErrorWrapper.wrap(e, "kd.aa(" + ')');
			}
		}
	}

	/**
	 * ORs 1 << 18 (262144) into one tile after converting world coordinates to local ones. It does
	 * no clipping: a tile outside the array throws, and the catch rethrows through
	 * ErrorWrapper.wrap. setBlockedDefault reaches this method.
	 */
	public void setBlocked(int worldX, int worldY, byte regionZ) {
		try {
			int localX = worldX - this.baseX * -1637373411;
			int localY = worldY - this.baseY * 1681858133;
			this.flags[localX][localY] |= 262144;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kd.aq(" + ')');
		}
	}

	/**
	 * Sets the same bit as setBlocked but has no try block, so an index fault escapes as a plain
	 * ArrayIndexOutOfBoundsException.
	 */
	public void setBlockedTile(int worldX, int worldY) {
		int localX = worldX - this.baseX * -1637373411;
		int localY = worldY - this.baseY * 1681858133;
		this.flags[localX][localY] |= 262144;
	}

	/**
	 * ORs 1 << 21 (2097152) into one converted tile. setObjectFlagTile, setObjectFlagAt and
	 * setObjectDefault set the same bit, and only this method and setObjectDefault wrap index
	 * faults.
	 */
	public void setObjectFlag(int regionX, int regionY, int dir) {
		try {
			int localX = regionX - -1637373411 * this.baseX;
			int localY = regionY - this.baseY * 1681858133;
			this.flags[localX][localY] |= 2097152;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kd.as(" + ')');
		}
	}

	/**
	 * ORs the value passed as width into flags[x][y]. x and y are already array indices, not world
	 * coordinates, and they are not clipped: the fill methods clip before calling, while the wall
	 * methods pass a tile and its neighbour unclipped. An index outside the array throws, and the
	 * catch rethrows it through ErrorWrapper.wrap.
	 */
	public static void orFlags(CollisionMap collMap, int x, int y, int width, byte heightRaw) {
		if (collMap == null) {
			collMap.orFlagsRaw(x, x, x, heightRaw);
		} else {
			try {
				collMap.flags[x][y] |= width;
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrap(e, "kd.av(" + ')');
			}
		}
	}

	/**
	 * ORs 256, or 256 | 131072 = 131328 when flag is true, into every cell of a sizeX by sizeY
	 * rectangle that starts at world (worldX, worldY). Cells outside the array are skipped.
	 * Example: with a local start of (-1, 4) and a 2 by 2 size, only column 0, rows 4 and 5, are
	 * written. A size of zero or less leaves the grid unchanged, and the extents are never swapped
	 * here.
	 */
	public void fillRectFlags(int worldX, int worldY, int sizeX, int sizeY, boolean flag) {
		int mask = '\u0100';
		if (flag) {
			mask += 131072;
		}

		int startX = worldX - this.baseX * -1637373411;
		int startY = worldY - this.baseY * 1681858133;

		// Rows are walked only for columns inside the array, and the inner test drops rows outside
		// it, so orFlags below always receives valid indices.
		for (int i = startX; i < startX + sizeX; ++i) {
			if (i >= 0 && i < -1214420363 * this.sizeX) {
				for (int j = startY; j < sizeY + startY; ++j) {
					if (j >= 0 && j < -115819245 * this.sizeY) {
						// orFlags takes array indices, which is why the world-to-local step is
						// done once, before the loops.
						orFlags(this, i, j, mask, (byte) 16);
					}
				}
			}
		}

	}

	/**
	 * Overwrites every cell. Index 0 on either axis and the last five indices on either axis get
	 * 16777215 (the low 24 bits set), and every other cell gets 1073741824 (1 << 30). For a 10 by
	 * 10 grid, indices 1 to 4 on both axes are interior and everything else is frame. A level at
	 * or below 901666240 throws IllegalStateException once the loop runs; each caller in this
	 * class passes a larger constant.
	 */
	public static void initBorders(CollisionMap collMap, int level) {
		if (collMap == null) {
			collMap.resetBorderFlags(level);
		} else {
			try {
				for (int i = 0; i < collMap.sizeX * -1214420363; ++i) {
					if (level <= 901666240) {
						throw new IllegalStateException();
					}

					for (int j = 0; j < -115819245 * collMap.sizeY; ++j) {
						if (level <= 901666240) {
							throw new IllegalStateException();
						}

						// A cell with index 0 on either axis skips the interior test and falls
						// through to the frame value.
						if (0 != i && j != 0) {
							if (level <= 901666240) {
								throw new IllegalStateException();
							}

							// The far frame is five cells deep: with 110 columns, indices 105 to
							// 109 fail this test and get the frame value.
							if (i < -1214420363 * collMap.sizeX - 5 && j < -115819245 * collMap.sizeY - 5) {
								collMap.flags[i][j] = 1073741824;
								continue;
							}
						}

						// This also resets any wall, block or object bits left from earlier edits,
						// because the cell is assigned, not ORed.
						collMap.flags[i][j] = 16777215;
					}
				}
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrap(e, "kd.an(" + ')');
			}
		}
	}

	/**
	 * ANDs flags[x][y] with the complement of the mask, so only the bits set in the mask are
	 * cleared. x and y are array indices; an index outside the array throws and is rethrown
	 * through ErrorWrapper.wrap. The wall and rectangle removals all clear through here.
	 */
	void clearFlags(int x, int y, int width, int dummy) {
		try {
			this.flags[x][y] &= ~width;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kd.ap(" + ')');
		}
	}

	/**
	 * Does the same fill as fillRectFlags (256, plus 131072 when flag is set), but keyed by guard.
	 * With -220821703 it behaves exactly like fillRectFlags. With any other value, a true flag
	 * throws IllegalStateException before any write, and a false flag breaks out at the first
	 * in-bounds column, so nothing is written. fillRectGuardedDefault supplies the accepted value.
	 */
	public void fillRectGuarded(int worldX, int worldY, int sizeX, int sizeY, boolean flag, int guard) {
		try {
			int mask = '\u0100';
			if (flag) {
				if (guard != -220821703) {
					throw new IllegalStateException();
				}

				mask += 131072;
			}

			int startX = worldX - this.baseX * -1637373411;
			int startY = worldY - this.baseY * 1681858133;

			for (int i = startX; i < startX + sizeX; ++i) {
				if (i >= 0 && i < -1214420363 * this.sizeX) {
					if (guard != -220821703) {
						break;
					}

					for (int j = startY; j < sizeY + startY; ++j) {
						if (guard != -220821703) {
							throw new IllegalStateException();
						}

						if (j >= 0) {
							if (guard != -220821703) {
								throw new IllegalStateException();
							}

							if (j < -115819245 * this.sizeY) {
								if (guard != -220821703) {
									throw new IllegalStateException();
								}

								// The indices reaching orFlags have already passed both bounds
								// tests, so no index fault can arise here.
								orFlags(this, i, j, mask, (byte) 16);
							}
						}
					}
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kd.af(" + ')');
		}
	}

	/**
	 * Delegates with raw set to -1. That is below the 71 threshold addWallFlags tests against, so
	 * none of its raw checks fire on this path.
	 */
	public void addWallDefault(int objX, int objY, int type, int objectDir, boolean mirrored) {
		this.addWallFlags(objX, objY, type, objectDir, mirrored, (byte) -1);
	}

	/**
	 * Stores the origin and size in scaled form, allocates a fresh array of the decoded size and
	 * fills it through initBorders, discarding whatever the old array held. initializeStatic and
	 * reinitialize repeat the same four steps.
	 */
	void initialize(int baseX, int baseY, int sizeX, int sizeY) {
		this.baseX = baseX * -1983485899;
		this.baseY = baseY * 364703485;
		this.sizeX = sizeX * 1324455389;
		this.sizeY = sizeY * 491296027;
		// The dimensions are read back through the same multipliers the bounds checks use, so the
		// array lengths and the clipping in the fill and clear methods agree.
		this.flags = new int[this.sizeX * -1214420363][this.sizeY * -115819245];
		initBorders(this, 1783488907);
	}

	/**
	 * A raw OR on array indices with no conversion, clipping or exception wrapping; orFlagsAt does
	 * exactly the same.
	 */
	void setFlagsAt(int x, int y, int flags) {
		this.flags[x][y] |= flags;
	}

	void orFlagsAt(int x, int y, int mask) {
		this.flags[x][y] |= mask;
	}

	/**
	 * Static form of clearBlocked: it converts world coordinates to local ones and clears only 1
	 * << 18, rethrowing any index fault through ErrorWrapper.wrap.
	 */
	public static void unsetBlockedStatic(CollisionMap collMap, int x, int y, int unused) {
		if (collMap == null) {
			collMap.unsetBlockedOffset(x, x, x);
		} else {
			try {
				int localX = x - collMap.baseX * -1637373411;
				int localY = y - collMap.baseY * 1681858133;
				collMap.flags[localX][localY] &= -262145;
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrap(e, "kd.ax(" + ')');
			}
		}
	}

	/**
	 * Static counterpart of initialize, used by the constructor. The array is allocated before
	 * initBorders runs, and initBorders assigns every cell, so a map built here never shows the
	 * zeroed cells of the fresh array.
	 */
	public static void initializeStatic(CollisionMap collMap, int worldBaseX, int worldBaseY, int sizeX, int sizeY, int guard) {
		if (collMap == null) {
			collMap.resizeLayout(worldBaseX, worldBaseX, worldBaseX, worldBaseX, worldBaseX);
		} else {
			try {
				collMap.baseX = worldBaseX * -1983485899;
				collMap.baseY = worldBaseY * 364703485;
				collMap.sizeX = sizeX * 1324455389;
				collMap.sizeY = sizeY * 491296027;
				collMap.flags = new int[collMap.sizeX * -1214420363][collMap.sizeY * -115819245];
				initBorders(collMap, 1809648979);
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrap(e, "kd.ao(" + ')');
			}
		}
	}

	/**
	 * Repeats fillRectFlags step for step: the same 256 or 131328 mask, the same world-to-local
	 * conversion and the same per-axis clipping.
	 */
	public void fillRectFlagsChecked(int worldX, int worldY, int sizeX, int sizeY, boolean flag) {
		int mask = '\u0100';
		if (flag) {
			mask += 131072;
		}

		int startX = worldX - this.baseX * -1637373411;
		int startY = worldY - this.baseY * 1681858133;

		for (int i = startX; i < startX + sizeX; ++i) {
			if (i >= 0 && i < -1214420363 * this.sizeX) {
				for (int j = startY; j < sizeY + startY; ++j) {
					if (j >= 0 && j < -115819245 * this.sizeY) {
						orFlags(this, i, j, mask, (byte) 16);
					}
				}
			}
		}

	}

	/**
	 * Returns the array itself rather than a copy, so writes through the result change this map.
	 * After initialize or reinitialize installs a new array, a reference taken earlier still
	 * points at the old grid.
	 */
	@Override
	public int[][] getFlags() {
		return this.flags;
	}

	/**
	 * Goes through setBlocked, so an index fault comes back wrapped by ErrorWrapper.wrap instead
	 * of as a plain ArrayIndexOutOfBoundsException.
	 */
	public void setBlockedDefault(int x, int y) {
		this.setBlocked(x, y, (byte) 32);
	}

	public void fillRectFlagsWrapped(int worldX, int worldY, int sizeX, int sizeY, boolean flag) {
		int mask = '\u0100';
		if (flag) {
			mask += 817245968;
		}

		int startX = worldX - this.baseX * -1637373411;
		int startY = worldY - this.baseY * -1128781142;

		for (int i = startX; i < startX + sizeX; ++i) {
			if (i >= 0 && i < 1426902181 * this.sizeX) {
				for (int j = startY; j < sizeY + startY; ++j) {
					if (j >= 0 && j < 1527166013 * this.sizeY) {
						orFlags(this, i, j, mask, (byte) 16);
					}
				}
			}
		}

	}

	public void addWall(int objX, int objY, int type, int objectDir, boolean mirrored) {
		int localX = objX - -661014510 * this.baseX;
		int localY = objY - this.baseY * -1499396338;
		if (type == 0) {
			if (0 == objectDir) {
				orFlags(this, localX, localY, 128, (byte) 16);
				orFlags(this, localX - 1, localY, 8, (byte) 16);
			}

			if (1 == objectDir) {
				orFlags(this, localX, localY, 2, (byte) 16);
				orFlags(this, localX, 1 + localY, 1447828912, (byte) 16);
			}

			if (2 == objectDir) {
				orFlags(this, localX, localY, 8, (byte) 16);
				orFlags(this, 1 + localX, localY, 128, (byte) 16);
			}

			if (3 == objectDir) {
				orFlags(this, localX, localY, 32, (byte) 16);
				orFlags(this, localX, localY - 1, 2, (byte) 16);
			}
		}

		if (1 == type || 3 == type) {
			if (objectDir == 0) {
				orFlags(this, localX, localY, 1, (byte) 16);
				orFlags(this, localX - 1, localY + 1, 16, (byte) 16);
			}

			if (1 == objectDir) {
				orFlags(this, localX, localY, 4, (byte) 16);
				orFlags(this, localX + 1, localY + 1, 64, (byte) 16);
			}

			if (2 == objectDir) {
				orFlags(this, localX, localY, 16, (byte) 16);
				orFlags(this, 1 + localX, localY - 1, 1, (byte) 16);
			}

			if (objectDir == 3) {
				orFlags(this, localX, localY, 64, (byte) 16);
				orFlags(this, localX - 1, localY - 1, 4, (byte) 16);
			}
		}

		if (type == 2) {
			if (objectDir == 0) {
				orFlags(this, localX, localY, 2114027395, (byte) 16);
				orFlags(this, localX - 1, localY, 8, (byte) 16);
				orFlags(this, localX, localY + 1, 32, (byte) 16);
			}

			if (1 == objectDir) {
				orFlags(this, localX, localY, 10, (byte) 16);
				orFlags(this, localX, 1 + localY, 32, (byte) 16);
				orFlags(this, localX + 1, localY, -2068559932, (byte) 16);
			}

			if (objectDir == 2) {
				orFlags(this, localX, localY, 1395375854, (byte) 16);
				orFlags(this, localX + 1, localY, 2048415274, (byte) 16);
				orFlags(this, localX, localY - 1, 2, (byte) 16);
			}

			if (3 == objectDir) {
				orFlags(this, localX, localY, 160, (byte) 16);
				orFlags(this, localX, localY - 1, 2, (byte) 16);
				orFlags(this, localX - 1, localY, 8, (byte) 16);
			}
		}

		if (mirrored) {
			if (0 == type) {
				if (objectDir == 0) {
					orFlags(this, localX, localY, 65536, (byte) 16);
					orFlags(this, localX - 1, localY, 4096, (byte) 16);
				}

				if (objectDir == 1) {
					orFlags(this, localX, localY, 1024, (byte) 16);
					orFlags(this, localX, 1 + localY, -1428538722, (byte) 16);
				}

				if (2 == objectDir) {
					orFlags(this, localX, localY, 978705165, (byte) 16);
					orFlags(this, localX + 1, localY, 1283931902, (byte) 16);
				}

				if (3 == objectDir) {
					orFlags(this, localX, localY, 16384, (byte) 16);
					orFlags(this, localX, localY - 1, 1024, (byte) 16);
				}
			}

			if (1 == type || type == 3) {
				if (0 == objectDir) {
					orFlags(this, localX, localY, -418369085, (byte) 16);
					orFlags(this, localX - 1, localY + 1, 8192, (byte) 16);
				}

				if (objectDir == 1) {
					orFlags(this, localX, localY, 2048, (byte) 16);
					orFlags(this, localX + 1, 1 + localY, -764429704, (byte) 16);
				}

				if (objectDir == 2) {
					orFlags(this, localX, localY, -16619087, (byte) 16);
					orFlags(this, 1 + localX, localY - 1, 512, (byte) 16);
				}

				if (objectDir == 3) {
					orFlags(this, localX, localY, 32768, (byte) 16);
					orFlags(this, localX - 1, localY - 1, 2048, (byte) 16);
				}
			}

			if (2 == type) {
				if (objectDir == 0) {
					orFlags(this, localX, localY, -678239282, (byte) 16);
					orFlags(this, localX - 1, localY, 1462376255, (byte) 16);
					orFlags(this, localX, localY + 1, 16384, (byte) 16);
				}

				if (objectDir == 1) {
					orFlags(this, localX, localY, 5120, (byte) 16);
					orFlags(this, localX, localY + 1, 16384, (byte) 16);
					orFlags(this, 1 + localX, localY, -1979932653, (byte) 16);
				}

				if (objectDir == 2) {
					orFlags(this, localX, localY, 1727852574, (byte) 16);
					orFlags(this, localX + 1, localY, 65536, (byte) 16);
					orFlags(this, localX, localY - 1, 2135815124, (byte) 16);
				}

				if (objectDir == 3) {
					orFlags(this, localX, localY, 722559861, (byte) 16);
					orFlags(this, localX, localY - 1, -221031483, (byte) 16);
					orFlags(this, localX - 1, localY, 4096, (byte) 16);
				}
			}
		}

	}

	public void fillRectFlagsOffset(int worldX, int worldY, int sizeX, int sizeY, boolean flag) {
		int mask = -1713813035;
		if (flag) {
			mask += 755341771;
		}

		int startX = worldX - this.baseX * -1198574176;
		int startY = worldY - this.baseY * 987983405;

		for (int i = startX; i < startX + sizeX; ++i) {
			if (i >= 0 && i < -1214420363 * this.sizeX) {
				for (int j = startY; j < sizeY + startY; ++j) {
					if (j >= 0 && j < -115819245 * this.sizeY) {
						orFlags(this, i, j, mask, (byte) 16);
					}
				}
			}
		}

	}

	public void fillRectFlagsShifted(int worldX, int worldY, int sizeX, int sizeY, boolean flag) {
		int mask = -92263054;
		if (flag) {
			mask += 878205108;
		}

		int startX = worldX - this.baseX * -1653713499;
		int startY = worldY - this.baseY * 1681858133;

		for (int i = startX; i < startX + sizeX; ++i) {
			if (i >= 0 && i < 1577216909 * this.sizeX) {
				for (int j = startY; j < sizeY + startY; ++j) {
					if (j >= 0 && j < -115819245 * this.sizeY) {
						orFlags(this, i, j, mask, (byte) 16);
					}
				}
			}
		}

	}

	/**
	 * Undoes addWallFlags: for each type and direction it clears exactly the bit pairs
	 * addWallFlags sets, on the tile and on its neighbour across the wall. Types 1 and 3 share one
	 * table, and type 2 clears two edges at once. A raw of 32 always returns or throws
	 * IllegalStateException before anything is cleared, whatever the type, direction or mirrored
	 * flag. Any other raw clears the table entry for valid directions and nothing for directions
	 * outside 0 to 3.
	 */
	public static void removeWall(CollisionMap collMap, int worldX, int worldY, int objectType, int objectDir, boolean mirrored, byte raw) {
		if (collMap == null) {
			collMap.addWallFlagsRelative(worldX, worldX, worldX, worldX, mirrored, raw);
		} else {
			try {
				// Neighbour writes below add or subtract 1 from these local values without
				// clipping, so both the tile and its neighbour must lie inside the array.
				int localX = worldX - collMap.baseX * -1637373411;
				int localY = worldY - collMap.baseY * 1681858133;
				if (0 == objectType) {
					if (raw == 32) {
						return;
					}

					if (0 == objectDir) {
						if (raw == 32) {
							return;
						}

						// Type 0, direction 0: the tile loses 128 and the tile at x-1 loses 8, the
						// two sides of the one edge that addWallFlags marked.
						collMap.clearFlags(localX, localY, 128, 964134703);
						collMap.clearFlags(localX - 1, localY, 8, 964134703);
					}

					if (1 == objectDir) {
						if (raw == 32) {
							throw new IllegalStateException();
						}

						collMap.clearFlags(localX, localY, 2, 964134703);
						collMap.clearFlags(localX, 1 + localY, 32, 964134703);
					}

					if (2 == objectDir) {
						if (raw == 32) {
							throw new IllegalStateException();
						}

						collMap.clearFlags(localX, localY, 8, 964134703);
						collMap.clearFlags(localX + 1, localY, 128, 964134703);
					}

					if (3 == objectDir) {
						collMap.clearFlags(localX, localY, 32, 964134703);
						collMap.clearFlags(localX, localY - 1, 2, 964134703);
					}
				}

				// Labelled block: types 1 and 3 enter the shared table, and any other type breaks
				// out before it. For types 1 and 3 the neighbour is diagonal, for example (x-1,
				// y+1) for direction 0.
				typeOneOrThree: {
					if (1 != objectType) {
						if (raw == 32) {
							throw new IllegalStateException();
						}

						if (3 != objectType) {
							break typeOneOrThree;
						}

						if (raw == 32) {
							return;
						}
					}

					if (0 == objectDir) {
						if (raw == 32) {
							return;
						}

						collMap.clearFlags(localX, localY, 1, 964134703);
						collMap.clearFlags(localX - 1, localY + 1, 16, 964134703);
					}

					if (1 == objectDir) {
						if (raw == 32) {
							throw new IllegalStateException();
						}

						collMap.clearFlags(localX, localY, 4, 964134703);
						collMap.clearFlags(localX + 1, localY + 1, 64, 964134703);
					}

					if (2 == objectDir) {
						if (raw == 32) {
							throw new IllegalStateException();
						}

						collMap.clearFlags(localX, localY, 16, 964134703);
						collMap.clearFlags(localX + 1, localY - 1, 1, 964134703);
					}

					if (objectDir == 3) {
						if (raw == 32) {
							throw new IllegalStateException();
						}

						collMap.clearFlags(localX, localY, 64, 964134703);
						collMap.clearFlags(localX - 1, localY - 1, 4, 964134703);
					}
				}

				// Type 2 covers two edges at once: the tile clears the OR of both edge bits (130 =
				// 128 | 2, 10 = 8 | 2, 40 = 32 | 8, 160 = 128 | 32), and each of the two
				// neighbours clears its single matching bit.
				if (objectType == 2) {
					if (raw == 32) {
						throw new IllegalStateException();
					}

					if (0 == objectDir) {
						if (raw == 32) {
							throw new IllegalStateException();
						}

						collMap.clearFlags(localX, localY, 130, 964134703);
						collMap.clearFlags(localX - 1, localY, 8, 964134703);
						collMap.clearFlags(localX, localY + 1, 32, 964134703);
					}

					if (objectDir == 1) {
						if (raw == 32) {
							throw new IllegalStateException();
						}

						collMap.clearFlags(localX, localY, 10, 964134703);
						collMap.clearFlags(localX, 1 + localY, 32, 964134703);
						collMap.clearFlags(localX + 1, localY, 128, 964134703);
					}

					if (objectDir == 2) {
						collMap.clearFlags(localX, localY, 40, 964134703);
						collMap.clearFlags(1 + localX, localY, 128, 964134703);
						collMap.clearFlags(localX, localY - 1, 2, 964134703);
					}

					if (objectDir == 3) {
						collMap.clearFlags(localX, localY, 160, 964134703);
						collMap.clearFlags(localX, localY - 1, 2, 964134703);
						collMap.clearFlags(localX - 1, localY, 8, 964134703);
					}
				}

				// The mirrored block repeats the same layout on a second bank of bits: 65536,
				// 4096, 1024 and 16384 take the place of 128, 8, 2 and 32, and 512, 2048, 8192 and
				// 32768 replace 1, 4, 16 and 64. For type 2, 66560 = 65536 | 1024 matches the 130
				// case.
				if (mirrored) {
					if (raw == 32) {
						throw new IllegalStateException();
					}

					if (objectType == 0) {
						if (raw == 32) {
							throw new IllegalStateException();
						}

						if (objectDir == 0) {
							if (raw == 32) {
								throw new IllegalStateException();
							}

							collMap.clearFlags(localX, localY, 65536, 964134703);
							collMap.clearFlags(localX - 1, localY, 4096, 964134703);
						}

						if (1 == objectDir) {
							if (raw == 32) {
								throw new IllegalStateException();
							}

							collMap.clearFlags(localX, localY, 1024, 964134703);
							collMap.clearFlags(localX, localY + 1, 16384, 964134703);
						}

						if (objectDir == 2) {
							if (raw == 32) {
								throw new IllegalStateException();
							}

							collMap.clearFlags(localX, localY, 4096, 964134703);
							collMap.clearFlags(1 + localX, localY, 65536, 964134703);
						}

						if (objectDir == 3) {
							if (raw == 32) {
								throw new IllegalStateException();
							}

							collMap.clearFlags(localX, localY, 16384, 964134703);
							collMap.clearFlags(localX, localY - 1, 1024, 964134703);
						}
					}

					if (1 == objectType || objectType == 3) {
						if (raw == 32) {
							throw new IllegalStateException();
						}

						if (raw == 32) {
							throw new IllegalStateException();
						}

						if (0 == objectDir) {
							collMap.clearFlags(localX, localY, 512, 964134703);
							collMap.clearFlags(localX - 1, localY + 1, 8192, 964134703);
						}

						if (1 == objectDir) {
							if (raw == 32) {
								throw new IllegalStateException();
							}

							collMap.clearFlags(localX, localY, 2048, 964134703);
							collMap.clearFlags(localX + 1, localY + 1, 32768, 964134703);
						}

						if (objectDir == 2) {
							if (raw == 32) {
								return;
							}

							collMap.clearFlags(localX, localY, 8192, 964134703);
							collMap.clearFlags(1 + localX, localY - 1, 512, 964134703);
						}

						if (objectDir == 3) {
							if (raw == 32) {
								throw new IllegalStateException();
							}

							collMap.clearFlags(localX, localY, 32768, 964134703);
							collMap.clearFlags(localX - 1, localY - 1, 2048, 964134703);
						}
					}

					// Mirrored type 2 uses the combined values 66560, 5120 (4096 | 1024), 20480
					// (16384 | 4096) and 81920 (65536 | 16384), each the OR of two mirrored edge
					// bits.
					if (2 == objectType) {
						if (raw == 32) {
							throw new IllegalStateException();
						}

						if (0 == objectDir) {
							if (raw == 32) {
								throw new IllegalStateException();
							}

							collMap.clearFlags(localX, localY, 66560, 964134703);
							collMap.clearFlags(localX - 1, localY, 4096, 964134703);
							collMap.clearFlags(localX, 1 + localY, 16384, 964134703);
						}

						if (objectDir == 1) {
							if (raw == 32) {
								return;
							}

							collMap.clearFlags(localX, localY, 5120, 964134703);
							collMap.clearFlags(localX, localY + 1, 16384, 964134703);
							collMap.clearFlags(1 + localX, localY, 65536, 964134703);
						}

						if (objectDir == 2) {
							if (raw == 32) {
								throw new IllegalStateException();
							}

							collMap.clearFlags(localX, localY, 20480, 964134703);
							collMap.clearFlags(localX + 1, localY, 65536, 964134703);
							collMap.clearFlags(localX, localY - 1, 1024, 964134703);
						}

						if (objectDir == 3) {
							collMap.clearFlags(localX, localY, 81920, 964134703);
							collMap.clearFlags(localX, localY - 1, 1024, 964134703);
							collMap.clearFlags(localX - 1, localY, 4096, 964134703);
						}
					}
				}
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrap(e, "kd.am(" + ')');
			}
		}

	}

	/**
	 * Unwrapped variant of setObjectFlag that sets the same 1 << 21 bit; setObjectFlagAt is
	 * identical.
	 */
	public void setObjectFlagTile(int x, int y) {
		int localX = x - -1637373411 * this.baseX;
		int localY = y - this.baseY * 1681858133;
		this.flags[localX][localY] |= 2097152;
	}

	public void setMaskedFlags(int x, int y) {
		int localX = x - -1485650253 * this.baseX;
		int localY = y - this.baseY * 948750430;
		this.flags[localX][localY] |= 0xdcfbded3;
	}

	/**
	 * Clears a clipped rectangle like clearArea but without its guard checks or exception
	 * wrapping: the mask is 33554688, plus 131072 when the boolean is true, and wallType 1 or 3
	 * swaps the extents. Example: a 1 by 4 rectangle with wallType 3 clears 4 columns by 1 row.
	 * clearFlags itself still wraps any index fault.
	 */
	public void clearRectFlags(int regionX, int regionY, int sizeX, int sizeY, int wallType, boolean mirrored) {
		int mask = 33554688;
		if (mirrored) {
			mask += 131072;
		}

		int startX = regionX - this.baseX * -1637373411;
		int startY = regionY - this.baseY * 1681858133;
		int cellX;
		if (1 == wallType || wallType == 3) {
			cellX = sizeX;
			sizeX = sizeY;
			sizeY = cellX;
		}

		// cellX held the swap temporary and is reused here as the column counter.
		for (cellX = startX; cellX < startX + sizeX; ++cellX) {
			if (cellX >= 0 && cellX < -1214420363 * this.sizeX) {
				for (int j = startY; j < startY + sizeY; ++j) {
					if (j >= 0 && j < -115819245 * this.sizeY) {
						this.clearFlags(cellX, j, mask, 964134703);
					}
				}
			}
		}
	}

	public void setBlockedAt(int x, int y) {
		int localX = x - this.baseX * 1457175460;
		int localY = y - this.baseY * -1881210523;
		this.flags[localX][localY] |= 262144;
	}

	/**
	 * Passes the only guard value fillRectGuarded accepts, so the call behaves exactly like
	 * fillRectFlags.
	 */
	public void fillRectGuardedDefault(int worldX, int worldY, int sizeX, int sizeY, boolean flag) {
		this.fillRectGuarded(worldX, worldY, sizeX, sizeY, flag, -220821703);
	}

	/**
	 * Same bit and conversion as setObjectFlagTile, with no exception wrapping.
	 */
	public void setObjectFlagAt(int x, int y) {
		int localX = x - -1637373411 * this.baseX;
		int localY = y - this.baseY * 1681858133;
		this.flags[localX][localY] |= 2097152;
	}

	/**
	 * Unwrapped AND-NOT on array indices; removeFlagsAt and removeMaskedAt do exactly the same.
	 */
	void clearFlagsAt(int x, int y, int mask) {
		this.flags[x][y] &= ~mask;
	}

	/**
	 * Re-runs initBorders on the current array without reallocating, so every wall, block and
	 * object bit is replaced by the frame or interior value. The constant passed clears the level
	 * threshold.
	 */
	public void resetBorders() {
		initBorders(this, 1004819513);
	}

	/**
	 * Marks a wall on world tile (objX, objY). Type 0 is a single edge: direction 0 sets 128 here
	 * and 8 at x-1, 1 sets 2 here and 32 at y+1, 2 sets 8 here and 128 at x+1, and 3 sets 32 here
	 * and 2 at y-1, so each side of the shared edge carries its own bit. Types 1 and 3 pair the
	 * tile with a diagonal neighbour, type 2 joins two edges, and mirrored repeats all of this on
	 * a second bank of bits. Directions outside 0 to 3 mark nothing.
	 */
	public void addWallFlags(int objX, int objY, int type, int objectDir, boolean mirrored, byte raw) {
		try {
			int localX = objX - -1637373411 * this.baseX;
			int localY = objY - this.baseY * 1681858133;
			// The raw tests compare against 71; addWallDefault passes -1, which is below that
			// threshold.
			if (type == 0) {
				if (raw >= 71) {
					throw new IllegalStateException();
				}

				if (0 == objectDir) {
					orFlags(this, localX, localY, 128, (byte) 16);
					orFlags(this, localX - 1, localY, 8, (byte) 16);
				}

				if (1 == objectDir) {
					if (raw >= 71) {
						throw new IllegalStateException();
					}

					orFlags(this, localX, localY, 2, (byte) 16);
					orFlags(this, localX, 1 + localY, 32, (byte) 16);
				}

				if (2 == objectDir) {
					orFlags(this, localX, localY, 8, (byte) 16);
					orFlags(this, 1 + localX, localY, 128, (byte) 16);
				}

				if (3 == objectDir) {
					if (raw >= 71) {
						return;
					}

					orFlags(this, localX, localY, 32, (byte) 16);
					orFlags(this, localX, localY - 1, 2, (byte) 16);
				}
			}

			// Labelled block: types 1 and 3 share the diagonal table, for example direction 1 sets
			// 4 here and 64 at (x+1, y+1), and every other type breaks out.
			typeOneOrThree: {
				if (1 != type) {
					if (raw >= 71) {
						throw new IllegalStateException();
					}

					if (3 != type) {
						break typeOneOrThree;
					}

					if (raw >= 71) {
						throw new IllegalStateException();
					}
				}

				if (objectDir == 0) {
					if (raw >= 71) {
						return;
					}

					orFlags(this, localX, localY, 1, (byte) 16);
					orFlags(this, localX - 1, localY + 1, 16, (byte) 16);
				}

				if (1 == objectDir) {
					orFlags(this, localX, localY, 4, (byte) 16);
					orFlags(this, localX + 1, localY + 1, 64, (byte) 16);
				}

				if (2 == objectDir) {
					if (raw >= 71) {
						throw new IllegalStateException();
					}

					orFlags(this, localX, localY, 16, (byte) 16);
					orFlags(this, 1 + localX, localY - 1, 1, (byte) 16);
				}

				if (objectDir == 3) {
					if (raw >= 71) {
						throw new IllegalStateException();
					}

					orFlags(this, localX, localY, 64, (byte) 16);
					orFlags(this, localX - 1, localY - 1, 4, (byte) 16);
				}
			}

			// Example: direction 2 ORs 40 (32 | 8) into the tile, 128 into x+1 and 2 into y-1,
			// which is type 0 direction 2 and direction 3 applied together.
			if (type == 2) {
				if (raw >= 71) {
					throw new IllegalStateException();
				}

				if (objectDir == 0) {
					if (raw >= 71) {
						return;
					}

					orFlags(this, localX, localY, 130, (byte) 16);
					orFlags(this, localX - 1, localY, 8, (byte) 16);
					orFlags(this, localX, localY + 1, 32, (byte) 16);
				}

				if (1 == objectDir) {
					orFlags(this, localX, localY, 10, (byte) 16);
					orFlags(this, localX, 1 + localY, 32, (byte) 16);
					orFlags(this, localX + 1, localY, 128, (byte) 16);
				}

				if (objectDir == 2) {
					orFlags(this, localX, localY, 40, (byte) 16);
					orFlags(this, localX + 1, localY, 128, (byte) 16);
					orFlags(this, localX, localY - 1, 2, (byte) 16);
				}

				if (3 == objectDir) {
					if (raw >= 71) {
						throw new IllegalStateException();
					}

					orFlags(this, localX, localY, 160, (byte) 16);
					orFlags(this, localX, localY - 1, 2, (byte) 16);
					orFlags(this, localX - 1, localY, 8, (byte) 16);
				}
			}

			// Mirrored entries are written in addition to the plain ones above, never instead of
			// them, so a mirrored wall sets both banks.
			if (mirrored) {
				if (raw >= 71) {
					throw new IllegalStateException();
				}

				if (0 == type) {
					if (raw >= 71) {
						throw new IllegalStateException();
					}

					if (objectDir == 0) {
						orFlags(this, localX, localY, 65536, (byte) 16);
						orFlags(this, localX - 1, localY, 4096, (byte) 16);
					}

					if (objectDir == 1) {
						orFlags(this, localX, localY, 1024, (byte) 16);
						orFlags(this, localX, 1 + localY, 16384, (byte) 16);
					}

					if (2 == objectDir) {
						if (raw >= 71) {
							return;
						}

						orFlags(this, localX, localY, 4096, (byte) 16);
						orFlags(this, localX + 1, localY, 65536, (byte) 16);
					}

					if (3 == objectDir) {
						if (raw >= 71) {
							throw new IllegalStateException();
						}

						orFlags(this, localX, localY, 16384, (byte) 16);
						orFlags(this, localX, localY - 1, 1024, (byte) 16);
					}
				}

				if (1 == type || type == 3) {
					if (raw >= 71) {
						throw new IllegalStateException();
					}

					if (0 == objectDir) {
						if (raw >= 71) {
							return;
						}

						orFlags(this, localX, localY, 512, (byte) 16);
						orFlags(this, localX - 1, localY + 1, 8192, (byte) 16);
					}

					if (1 == objectDir) {
						if (raw >= 71) {
							throw new IllegalStateException();
						}

						orFlags(this, localX, localY, 2048, (byte) 16);
						orFlags(this, localX + 1, 1 + localY, 32768, (byte) 16);
					}

					if (2 == objectDir) {
						if (raw >= 71) {
							throw new IllegalStateException();
						}

						orFlags(this, localX, localY, 8192, (byte) 16);
						orFlags(this, 1 + localX, localY - 1, 512, (byte) 16);
					}

					if (objectDir == 3) {
						orFlags(this, localX, localY, 32768, (byte) 16);
						orFlags(this, localX - 1, localY - 1, 2048, (byte) 16);
					}
				}

				if (2 == type) {
					if (0 == objectDir) {
						if (raw >= 71) {
							throw new IllegalStateException();
						}

						orFlags(this, localX, localY, 66560, (byte) 16);
						orFlags(this, localX - 1, localY, 4096, (byte) 16);
						orFlags(this, localX, 1 + localY, 16384, (byte) 16);
					}

					if (objectDir == 1) {
						if (raw >= 71) {
							throw new IllegalStateException();
						}

						orFlags(this, localX, localY, 5120, (byte) 16);
						orFlags(this, localX, localY + 1, 16384, (byte) 16);
						orFlags(this, 1 + localX, localY, 65536, (byte) 16);
					}

					if (objectDir == 2) {
						if (raw >= 71) {
							throw new IllegalStateException();
						}

						orFlags(this, localX, localY, 20480, (byte) 16);
						orFlags(this, localX + 1, localY, 65536, (byte) 16);
						orFlags(this, localX, localY - 1, 1024, (byte) 16);
					}

					if (objectDir == 3) {
						if (raw >= 71) {
							throw new IllegalStateException();
						}

						orFlags(this, localX, localY, 81920, (byte) 16);
						orFlags(this, localX, localY - 1, 1024, (byte) 16);
						orFlags(this, localX - 1, localY, 4096, (byte) 16);
					}
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kd.ae(" + ')');
		}
	}

	/**
	 * Returns the terrainData field of the given NpcDefinition as it is stored; a null argument
	 * throws NullPointerException.
	 */
	public static short[] getTerrainData(NpcDefinition loader) {
		return loader.terrainData;
	}

	/**
	 * Does the same frame and interior fill as initBorders, without the level guard or exception
	 * wrapping.
	 */
	public static void fillBorders(CollisionMap collMap) {
		if (collMap == null) {
			collMap.getFlags();
		}

		for (int i = 0; i < collMap.sizeX * -1214420363; ++i) {
			for (int j = 0; j < -115819245 * collMap.sizeY; ++j) {
				// A single combined test: an index of 0 on either axis, or one of the last five
				// indices on either axis, fails it and gets the frame value 16777215.
				if (0 != i && j != 0 && (i < -1214420363 * collMap.sizeX - 5 && j < -115819245 * collMap.sizeY - 5)) {
					collMap.flags[i][j] = 1073741824;
				} else {
					collMap.flags[i][j] = 16777215;
				}
			}
		}

	}

	/**
	 * Uses the same clearing table as removeWall but without the raw parameter or its checks, so
	 * every valid type and direction clears its bits. Index faults still come back wrapped, from
	 * clearFlags.
	 */
	public void removeWallFlags(int worldX, int worldY, int wallType, int wallDir, boolean mirrored) {
		int localX = worldX - this.baseX * -1637373411;
		int localY = worldY - this.baseY * 1681858133;
		if (0 == wallType) {
			if (0 == wallDir) {
				this.clearFlags(localX, localY, 128, 964134703);
				this.clearFlags(localX - 1, localY, 8, 964134703);
			}

			if (1 == wallDir) {
				this.clearFlags(localX, localY, 2, 964134703);
				this.clearFlags(localX, 1 + localY, 32, 964134703);
			}

			if (wallDir == 2) {
				this.clearFlags(localX, localY, 8, 964134703);
				this.clearFlags(localX + 1, localY, 128, 964134703);
			}

			if (3 == wallDir) {
				this.clearFlags(localX, localY, 32, 964134703);
				this.clearFlags(localX, localY - 1, 2, 964134703);
			}
		}

		// Types 1 and 3, direction 1: the tile loses 4 and the diagonal tile (x+1, y+1) loses 64,
		// the pair addWallFlags set.
		if (1 == wallType || 3 == wallType) {
			if (wallDir == 0) {
				this.clearFlags(localX, localY, 1, 964134703);
				this.clearFlags(localX - 1, localY + 1, 16, 964134703);
			}

			if (1 == wallDir) {
				this.clearFlags(localX, localY, 4, 964134703);
				this.clearFlags(localX + 1, localY + 1, 64, 964134703);
			}

			if (wallDir == 2) {
				this.clearFlags(localX, localY, 16, 964134703);
				this.clearFlags(localX + 1, localY - 1, 1, 964134703);
			}

			if (wallDir == 3) {
				this.clearFlags(localX, localY, 64, 964134703);
				this.clearFlags(localX - 1, localY - 1, 4, 964134703);
			}
		}

		if (wallType == 2) {
			if (0 == wallDir) {
				this.clearFlags(localX, localY, 130, 964134703);
				this.clearFlags(localX - 1, localY, 8, 964134703);
				this.clearFlags(localX, localY + 1, 32, 964134703);
			}

			if (wallDir == 1) {
				this.clearFlags(localX, localY, 10, 964134703);
				this.clearFlags(localX, 1 + localY, 32, 964134703);
				this.clearFlags(localX + 1, localY, 128, 964134703);
			}

			if (wallDir == 2) {
				this.clearFlags(localX, localY, 40, 964134703);
				this.clearFlags(1 + localX, localY, 128, 964134703);
				this.clearFlags(localX, localY - 1, 2, 964134703);
			}

			if (wallDir == 3) {
				this.clearFlags(localX, localY, 160, 964134703);
				this.clearFlags(localX, localY - 1, 2, 964134703);
				this.clearFlags(localX - 1, localY, 8, 964134703);
			}
		}

		// With mirrored set, type 0 direction 1 also clears 1024 on the tile and 16384 at y+1, the
		// second-bank twins of 2 and 32.
		if (mirrored) {
			if (wallType == 0) {
				if (0 == wallDir) {
					this.clearFlags(localX, localY, 65536, 964134703);
					this.clearFlags(localX - 1, localY, 4096, 964134703);
				}

				if (1 == wallDir) {
					this.clearFlags(localX, localY, 1024, 964134703);
					this.clearFlags(localX, localY + 1, 16384, 964134703);
				}

				if (wallDir == 2) {
					this.clearFlags(localX, localY, 4096, 964134703);
					this.clearFlags(1 + localX, localY, 65536, 964134703);
				}

				if (wallDir == 3) {
					this.clearFlags(localX, localY, 16384, 964134703);
					this.clearFlags(localX, localY - 1, 1024, 964134703);
				}
			}

			if (1 == wallType || wallType == 3) {
				if (0 == wallDir) {
					this.clearFlags(localX, localY, 512, 964134703);
					this.clearFlags(localX - 1, localY + 1, 8192, 964134703);
				}

				if (1 == wallDir) {
					this.clearFlags(localX, localY, 2048, 964134703);
					this.clearFlags(localX + 1, localY + 1, 32768, 964134703);
				}

				if (wallDir == 2) {
					this.clearFlags(localX, localY, 8192, 964134703);
					this.clearFlags(1 + localX, localY - 1, 512, 964134703);
				}

				if (wallDir == 3) {
					this.clearFlags(localX, localY, 32768, 964134703);
					this.clearFlags(localX - 1, localY - 1, 2048, 964134703);
				}
			}

			if (2 == wallType) {
				if (0 == wallDir) {
					this.clearFlags(localX, localY, 66560, 964134703);
					this.clearFlags(localX - 1, localY, 4096, 964134703);
					this.clearFlags(localX, 1 + localY, 16384, 964134703);
				}

				if (wallDir == 1) {
					this.clearFlags(localX, localY, 5120, 964134703);
					this.clearFlags(localX, localY + 1, 16384, 964134703);
					this.clearFlags(1 + localX, localY, 65536, 964134703);
				}

				if (wallDir == 2) {
					this.clearFlags(localX, localY, 20480, 964134703);
					this.clearFlags(localX + 1, localY, 65536, 964134703);
					this.clearFlags(localX, localY - 1, 1024, 964134703);
				}

				if (wallDir == 3) {
					this.clearFlags(localX, localY, 81920, 964134703);
					this.clearFlags(localX, localY - 1, 1024, 964134703);
					this.clearFlags(localX - 1, localY, 4096, 964134703);
				}
			}
		}

	}

	/**
	 * Repeats initialize. It replaces the array and refills it, so any reference obtained earlier
	 * from getFlags keeps pointing at the old grid.
	 */
	void reinitialize(int baseX, int baseY, int sizeX, int sizeY) {
		this.baseX = baseX * -1983485899;
		this.baseY = baseY * 364703485;
		this.sizeX = sizeX * 1324455389;
		this.sizeY = sizeY * 491296027;
		this.flags = new int[this.sizeX * -1214420363][this.sizeY * -115819245];
		initBorders(this, 1811727026);
	}

	/**
	 * Repeats clearRectFlags: objectType 1 or 3 swaps the extents before the clipped clear of
	 * 33554688, or 33554688 + 131072 when the boolean is true.
	 */
	public void clearRectObjects(int regionX, int regionY, int sizeX, int sizeY, int objectType, boolean mirrored) {
		int mask = 33554688;
		if (mirrored) {
			mask += 131072;
		}

		int startX = regionX - this.baseX * -1637373411;
		int startY = regionY - this.baseY * 1681858133;
		int cellX;
		if (1 == objectType || objectType == 3) {
			cellX = sizeX;
			sizeX = sizeY;
			sizeY = cellX;
		}

		for (cellX = startX; cellX < startX + sizeX; ++cellX) {
			if (cellX >= 0 && cellX < -1214420363 * this.sizeX) {
				for (int j = startY; j < startY + sizeY; ++j) {
					if (j >= 0 && j < -115819245 * this.sizeY) {
						this.clearFlags(cellX, j, mask, 964134703);
					}
				}
			}
		}

	}

	/**
	 * Example: a padded map with sizeX 104 gets 110 columns. initBorders marks index 0 and indices
	 * 105 to 109 as frame, leaving indices 1 to 104 as interior, exactly sizeX cells. Unpadded,
	 * the frame takes index 0 and the last five indices of the requested size.
	 */
	public CollisionMap(int sizeX, int sizeY, boolean padded) {
		// A padded map starts at -1 and is six cells larger on each axis.
		if (padded) {
			initializeStatic(this, -1, -1, sizeX + 6, sizeY + 6, -411598650);
		} else {
			initializeStatic(this, 0, 0, sizeX, sizeY, 1781462541);
		}

	}

	public void clearRectFlagsAlt(int regionX, int regionY, int sizeX, int sizeY, int objectType, boolean mirrored) {
		int mask = -1188596110;
		if (mirrored) {
			mask += 131072;
		}

		int startX = regionX - this.baseX * -1400922142;
		int startY = regionY - this.baseY * -1076588907;
		int cellX;
		if (1 == objectType || objectType == 3) {
			cellX = sizeX;
			sizeX = sizeY;
			sizeY = cellX;
		}

		for (cellX = startX; cellX < startX + sizeX; ++cellX) {
			if (cellX >= 0 && cellX < -565032355 * this.sizeX) {
				for (int j = startY; j < startY + sizeY; ++j) {
					if (j >= 0 && j < 551157940 * this.sizeY) {
						this.clearFlags(cellX, j, mask, 964134703);
					}
				}
			}
		}

	}

	void removeFlagsAt(int x, int y, int flags) {
		this.flags[x][y] &= ~flags;
	}

	/**
	 * Repeats removeWallFlags check for check and mask for mask, so either one undoes
	 * addWallFlags.
	 */
	public void removeWallFlagsAlt(int worldX, int worldY, int wallType, int wallDir, boolean mirrored) {
		int localX = worldX - this.baseX * -1637373411;
		int localY = worldY - this.baseY * 1681858133;
		if (0 == wallType) {
			if (0 == wallDir) {
				this.clearFlags(localX, localY, 128, 964134703);
				this.clearFlags(localX - 1, localY, 8, 964134703);
			}

			if (1 == wallDir) {
				this.clearFlags(localX, localY, 2, 964134703);
				this.clearFlags(localX, 1 + localY, 32, 964134703);
			}

			if (wallDir == 2) {
				this.clearFlags(localX, localY, 8, 964134703);
				this.clearFlags(localX + 1, localY, 128, 964134703);
			}

			if (3 == wallDir) {
				this.clearFlags(localX, localY, 32, 964134703);
				this.clearFlags(localX, localY - 1, 2, 964134703);
			}
		}

		if (1 == wallType || 3 == wallType) {
			if (wallDir == 0) {
				this.clearFlags(localX, localY, 1, 964134703);
				this.clearFlags(localX - 1, localY + 1, 16, 964134703);
			}

			if (1 == wallDir) {
				this.clearFlags(localX, localY, 4, 964134703);
				this.clearFlags(localX + 1, localY + 1, 64, 964134703);
			}

			if (wallDir == 2) {
				this.clearFlags(localX, localY, 16, 964134703);
				this.clearFlags(localX + 1, localY - 1, 1, 964134703);
			}

			if (wallDir == 3) {
				this.clearFlags(localX, localY, 64, 964134703);
				this.clearFlags(localX - 1, localY - 1, 4, 964134703);
			}
		}

		if (wallType == 2) {
			if (0 == wallDir) {
				this.clearFlags(localX, localY, 130, 964134703);
				this.clearFlags(localX - 1, localY, 8, 964134703);
				this.clearFlags(localX, localY + 1, 32, 964134703);
			}

			if (wallDir == 1) {
				this.clearFlags(localX, localY, 10, 964134703);
				this.clearFlags(localX, 1 + localY, 32, 964134703);
				this.clearFlags(localX + 1, localY, 128, 964134703);
			}

			if (wallDir == 2) {
				this.clearFlags(localX, localY, 40, 964134703);
				this.clearFlags(1 + localX, localY, 128, 964134703);
				this.clearFlags(localX, localY - 1, 2, 964134703);
			}

			if (wallDir == 3) {
				this.clearFlags(localX, localY, 160, 964134703);
				this.clearFlags(localX, localY - 1, 2, 964134703);
				this.clearFlags(localX - 1, localY, 8, 964134703);
			}
		}

		if (mirrored) {
			if (wallType == 0) {
				if (0 == wallDir) {
					this.clearFlags(localX, localY, 65536, 964134703);
					this.clearFlags(localX - 1, localY, 4096, 964134703);
				}

				if (1 == wallDir) {
					this.clearFlags(localX, localY, 1024, 964134703);
					this.clearFlags(localX, localY + 1, 16384, 964134703);
				}

				if (wallDir == 2) {
					this.clearFlags(localX, localY, 4096, 964134703);
					this.clearFlags(1 + localX, localY, 65536, 964134703);
				}

				if (wallDir == 3) {
					this.clearFlags(localX, localY, 16384, 964134703);
					this.clearFlags(localX, localY - 1, 1024, 964134703);
				}
			}

			if (1 == wallType || wallType == 3) {
				if (0 == wallDir) {
					this.clearFlags(localX, localY, 512, 964134703);
					this.clearFlags(localX - 1, localY + 1, 8192, 964134703);
				}

				if (1 == wallDir) {
					this.clearFlags(localX, localY, 2048, 964134703);
					this.clearFlags(localX + 1, localY + 1, 32768, 964134703);
				}

				if (wallDir == 2) {
					this.clearFlags(localX, localY, 8192, 964134703);
					this.clearFlags(1 + localX, localY - 1, 512, 964134703);
				}

				if (wallDir == 3) {
					this.clearFlags(localX, localY, 32768, 964134703);
					this.clearFlags(localX - 1, localY - 1, 2048, 964134703);
				}
			}

			if (2 == wallType) {
				if (0 == wallDir) {
					this.clearFlags(localX, localY, 66560, 964134703);
					this.clearFlags(localX - 1, localY, 4096, 964134703);
					this.clearFlags(localX, 1 + localY, 16384, 964134703);
				}

				if (wallDir == 1) {
					this.clearFlags(localX, localY, 5120, 964134703);
					this.clearFlags(localX, localY + 1, 16384, 964134703);
					this.clearFlags(1 + localX, localY, 65536, 964134703);
				}

				if (wallDir == 2) {
					this.clearFlags(localX, localY, 20480, 964134703);
					this.clearFlags(localX + 1, localY, 65536, 964134703);
					this.clearFlags(localX, localY - 1, 1024, 964134703);
				}

				if (wallDir == 3) {
					this.clearFlags(localX, localY, 81920, 964134703);
					this.clearFlags(localX, localY - 1, 1024, 964134703);
					this.clearFlags(localX - 1, localY, 4096, 964134703);
				}
			}
		}

	}

	void removeMaskedAt(int x, int y, int mask) {
		this.flags[x][y] &= ~mask;
	}

	public void unsetBlockedAt(int x, int y) {
		int localX = x - this.baseX * -1751831845;
		int localY = y - this.baseY * 1681858133;
		this.flags[localX][localY] &= -262145;
	}

	/**
	 * Goes through setObjectFlag, so an index fault comes back wrapped by ErrorWrapper.wrap.
	 */
	public void setObjectDefault(int x, int y) {
		this.setObjectFlag(x, y, -1946612284);
	}

	/**
	 * Finds the first active player whose clanUser equals a NameKey built from user, then sends
	 * the packet for option 1, 4, 6 or 7 carrying that player's index and a zero byte. Candidates
	 * come from client.playerList.activeIndices and are looked up in the scene
	 * StringIntSorter.findScene returns for the local player. A match with any other option value
	 * sends nothing but still counts as found. If the scene is null or no player matches, a notice
	 * built from Messages.notFoundPrefix is posted through SceneUtil.callWithContext instead.
	 */
	static void sendPlayerOption(int option, String user, byte modIcon) {
		try {
			// activeCount is stored scaled and read back through 470906577, in the same way as the
			// size fields of this class.
			int count = 470906577 * client.playerList.activeCount;
			int[] indices = client.playerList.activeIndices;
			boolean found = false;
			NameKey target = new NameKey(user, SceneTileBuilder.tileLoader);
			Scene scene = StringIntSorter.findScene(ClientScript.localPlayer, (byte) 1);
			if (null == scene) {
				SceneUtil.callWithContext(4, "", Messages.notFoundPrefix + user + ", current world null.", (byte) -32);
			} else {
				for (int i = 0; i < count; ++i) {
					// A modIcon of 1 or more throws or returns at these checks; only a value of 0
					// or below runs the search to completion.
					if (modIcon >= 1) {
						throw new IllegalStateException();
					}

					// A slot with no entry in the scene's player list gives null and is skipped,
					// so index gaps are tolerated.
					Location location = (Location) scene.playerList.get(indices[i]);
					if (null != location) {
						if (modIcon >= 1) {
							throw new IllegalStateException();
						}

						// The entry that is ClientScript.localPlayer itself is skipped, so it
						// can never be the target.
						if (location != ClientScript.localPlayer) {
							if (modIcon >= 1) {
								throw new IllegalStateException();
							}

							if (null != location.clanUser) {
								if (modIcon >= 1) {
									return;
								}

								// Equality is decided by NameKey.equals on an object built with
								// Loaders.tileLoader, not by comparing raw strings.
								if (location.clanUser.equals(target)) {
									if (1 == option) {
										if (modIcon >= 1) {
											throw new IllegalStateException();
										}

										// Option 1 writes the index with writeShortPlus2 and the
										// zero with writeNegByte. Options 4 and 7 use
										// writeShortPlus2 followed by
										// Buffer.writeByteOffsetStatic, and option 6 uses
										// writeShort followed by Buffer.writeByteOffsetStatic.
										OutgoingPacket packet = GroundObjectImpl.acquireRequest(PacketType.option1,
												client.connection.cipher, (byte) 36);
										packet.buffer.writeShortPlus2(indices[i], -165332608);
										packet.buffer.writeNegByte(0, 730948730);
										PacketSender.send(client.connection, packet, -490032591);
									} else if (4 == option) {
										OutgoingPacket packet = GroundObjectImpl.acquireRequest(PacketType.option4,
												client.connection.cipher, (byte) 111);
										packet.buffer.writeShortPlus2(indices[i], 1404603440);
										Buffer.writeByteOffsetStatic(packet.buffer, 0, 1703001973);
										PacketSender.send(client.connection, packet, -530089875);
									} else if (6 == option) {
										if (modIcon >= 1) {
											throw new IllegalStateException();
										}

										OutgoingPacket packet = GroundObjectImpl.acquireRequest(PacketType.option6,
												client.connection.cipher, (byte) 30);
										packet.buffer.writeShort(indices[i], -756823701);
										Buffer.writeByteOffsetStatic(packet.buffer, 0, 2135977705);
										PacketSender.send(client.connection, packet, -637275957);
									} else if (option == 7) {
										if (modIcon >= 1) {
											return;
										}

										OutgoingPacket packet = GroundObjectImpl.acquireRequest(PacketType.option7,
												client.connection.cipher, (byte) 121);
										packet.buffer.writeShortPlus2(indices[i], -1000794567);
										Buffer.writeByteOffsetStatic(packet.buffer, 0, 718857981);
										PacketSender.send(client.connection, packet, -47418125);
									}

									// found is set after any match, even one whose option sent no
									// packet, and the break stops the search at the first matching
									// player.
									found = true;
									break;
								}
							}
						}
					}
				}

				// This notice is just the prefix and the user name, without the current-world
				// suffix used in the null-scene case.
				if (!found) {
					if (modIcon >= 1) {
						return;
					}

					SceneUtil.callWithContext(4, "", Messages.notFoundPrefix + user, (byte) -52);
				}

			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kd.lg(" + ')');
		}
	}

	void resizeLayout(int baseX, int baseY, int sizeX, int sizeY, int guard) {
		try {
			this.sizeX = baseX * -1983485899;
			this.baseY = baseY * 364703485;
			this.baseY = sizeX * 1324455389;
			this.sizeY = sizeY * 491296027;
			this.flags = new int[this.baseX * -1214420363][this.baseY * -115819245];
			initBorders(this, 1809648979);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kd.ao(" + ')');
		}
	}

	public void resetBorderFlags(int level) {
		try {
			for (int i = 0; i < this.sizeX * -1214420363; ++i) {
				if (level <= 901666240) {
					throw new IllegalStateException();
				}

				for (int j = 0; j < -115819245 * this.baseY; ++j) {
					if (level <= 901666240) {
						throw new IllegalStateException();
					}

					if (0 != i && j != 0) {
						if (level <= 901666240) {
							throw new IllegalStateException();
						}

						if (i < -1214420363 * this.sizeY - 5 && j < -115819245 * this.baseY - 5) {
							this.flags[i][j] = 1073741824;
							continue;
						}
					}

					this.flags[i][j] = 16777215;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kd.an(" + ')');
		}
	}

	void orFlagsRaw(int x, int y, int width, byte dummy) {
		try {
			this.flags[x][y] |= width;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kd.av(" + ')');
		}
	}

	public void addWallFlagsRelative(int worldX, int worldY, int wallType, int wallDir, boolean dummy, byte guard) {
		try {
			int localX = worldX - this.baseY * -1637373411;
			int localY = worldY - this.sizeY * 1681858133;
			if (0 == wallType) {
				if (guard == 32) {
					return;
				}

				if (0 == wallDir) {
					if (guard == 32) {
						return;
					}

					this.reinitialize(localX, localY, 128, 964134703);
					this.clearFlags(localX - 1, localY, 8, 964134703);
				}

				if (1 == wallDir) {
					if (guard == 32) {
						throw new IllegalStateException();
					}

					this.clearFlags(localX, localY, 2, 964134703);
					this.reinitialize(localX, 1 + localY, 32, 964134703);
				}

				if (wallDir == 2) {
					if (guard == 32) {
						throw new IllegalStateException();
					}

					this.initialize(localX, localY, 8, 964134703);
					this.initialize(localX + 1, localY, 128, 964134703);
				}

				if (3 == wallDir) {
					this.initialize(localX, localY, 32, 964134703);
					this.reinitialize(localX, localY - 1, 2, 964134703);
				}
			}

			typeOneOrThree: {
				if (1 != wallType) {
					if (guard == 32) {
						throw new IllegalStateException();
					}

					if (3 != wallType) {
						break typeOneOrThree;
					}

					if (guard == 32) {
						return;
					}
				}

				if (0 == wallDir) {
					if (guard == 32) {
						return;
					}

					this.initialize(localX, localY, 1, 964134703);
					this.clearFlags(localX - 1, localY + 1, 16, 964134703);
				}

				if (1 == wallDir) {
					if (guard == 32) {
						throw new IllegalStateException();
					}

					this.clearFlags(localX, localY, 4, 964134703);
					this.clearFlags(localX + 1, localY + 1, 64, 964134703);
				}

				if (2 == wallDir) {
					if (guard == 32) {
						throw new IllegalStateException();
					}

					this.clearFlags(localX, localY, 16, 964134703);
					this.clearFlags(localX + 1, localY - 1, 1, 964134703);
				}

				if (wallDir == 3) {
					if (guard == 32) {
						throw new IllegalStateException();
					}

					this.initialize(localX, localY, 64, 964134703);
					this.reinitialize(localX - 1, localY - 1, 4, 964134703);
				}
			}

			if (wallType == 2) {
				if (guard == 32) {
					throw new IllegalStateException();
				}

				if (0 == wallDir) {
					if (guard == 32) {
						throw new IllegalStateException();
					}

					this.initialize(localX, localY, 130, 964134703);
					this.clearFlags(localX - 1, localY, 8, 964134703);
					this.initialize(localX, localY + 1, 32, 964134703);
				}

				if (1 == wallDir) {
					if (guard == 32) {
						throw new IllegalStateException();
					}

					this.clearFlags(localX, localY, 10, 964134703);
					this.initialize(localX, 1 + localY, 32, 964134703);
					this.clearFlags(localX + 1, localY, 128, 964134703);
				}

				if (2 == wallDir) {
					this.clearFlags(localX, localY, 40, 964134703);
					this.clearFlags(1 + localX, localY, 128, 964134703);
					this.initialize(localX, localY - 1, 2, 964134703);
				}

				if (3 == wallDir) {
					this.clearFlags(localX, localY, 160, 964134703);
					this.clearFlags(localX, localY - 1, 2, 964134703);
					this.initialize(localX - 1, localY, 8, 964134703);
				}
			}

			if (dummy) {
				if (guard == 32) {
					throw new IllegalStateException();
				}

				if (0 == wallType) {
					if (guard == 32) {
						throw new IllegalStateException();
					}

					if (0 == wallDir) {
						if (guard == 32) {
							throw new IllegalStateException();
						}

						this.reinitialize(localX, localY, 65536, 964134703);
						this.initialize(localX - 1, localY, 4096, 964134703);
					}

					if (1 == wallDir) {
						if (guard == 32) {
							throw new IllegalStateException();
						}

						this.reinitialize(localX, localY, 1024, 964134703);
						this.clearFlags(localX, localY + 1, 16384, 964134703);
					}

					if (wallDir == 2) {
						if (guard == 32) {
							throw new IllegalStateException();
						}

						this.initialize(localX, localY, 4096, 964134703);
						this.initialize(1 + localX, localY, 65536, 964134703);
					}

					if (3 == wallDir) {
						if (guard == 32) {
							throw new IllegalStateException();
						}

						this.clearFlags(localX, localY, 16384, 964134703);
						this.clearFlags(localX, localY - 1, 1024, 964134703);
					}
				}

				if (1 == wallType || wallType == 3) {
					if (guard == 32) {
						throw new IllegalStateException();
					}

					if (0 == wallDir) {
						this.clearFlags(localX, localY, 512, 964134703);
						this.clearFlags(localX - 1, localY + 1, 8192, 964134703);
					}

					if (1 == wallDir) {
						if (guard == 32) {
							throw new IllegalStateException();
						}

						this.initialize(localX, localY, 2048, 964134703);
						this.initialize(localX + 1, localY + 1, 32768, 964134703);
					}

					if (wallDir == 2) {
						if (guard == 32) {
							return;
						}

						this.reinitialize(localX, localY, 8192, 964134703);
						this.clearFlags(1 + localX, localY - 1, 512, 964134703);
					}

					if (3 == wallDir) {
						if (guard == 32) {
							throw new IllegalStateException();
						}

						this.initialize(localX, localY, 32768, 964134703);
						this.initialize(localX - 1, localY - 1, 2048, 964134703);
					}
				}

				if (wallType == 2) {
					if (guard == 32) {
						throw new IllegalStateException();
					}

					if (0 == wallDir) {
						if (guard == 32) {
							throw new IllegalStateException();
						}

						this.clearFlags(localX, localY, 66560, 964134703);
						this.clearFlags(localX - 1, localY, 4096, 964134703);
						this.reinitialize(localX, 1 + localY, 16384, 964134703);
					}

					if (wallDir == 1) {
						if (guard == 32) {
							return;
						}

						this.clearFlags(localX, localY, 5120, 964134703);
						this.reinitialize(localX, localY + 1, 16384, 964134703);
						this.clearFlags(1 + localX, localY, 65536, 964134703);
					}

					if (2 == wallDir) {
						if (guard == 32) {
							throw new IllegalStateException();
						}

						this.reinitialize(localX, localY, 20480, 964134703);
						this.reinitialize(localX + 1, localY, 65536, 964134703);
						this.clearFlags(localX, localY - 1, 1024, 964134703);
					}

					if (wallDir == 3) {
						this.reinitialize(localX, localY, 81920, 964134703);
						this.clearFlags(localX, localY - 1, 1024, 964134703);
						this.clearFlags(localX - 1, localY, 4096, 964134703);
					}
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kd.am(" + ')');
		}
	}

	public void fillRectFlagsShort(int worldX, int worldY, int sizeX, int sizeY, int rotation, boolean isSolid,
			short movementFlags) {
		try {
			int mask = 33554688;
			if (isSolid) {
				if (movementFlags >= 128) {
					throw new IllegalStateException();
				}

				mask += 131072;
			}

			int startX = worldX - this.sizeX * -1637373411;
			int startY = worldY - this.sizeY * 1681858133;
			int cellX;
			if (1 != rotation) {
				if (movementFlags >= 128) {
					throw new IllegalStateException();
				}

				if (rotation == 3) {
					cellX = sizeX;
					sizeX = sizeY;
					sizeY = cellX;
				}
			} else {
				cellX = sizeX;
				sizeX = sizeY;
				sizeY = cellX;
			}

			for (cellX = startX; cellX < startX + sizeX; ++cellX) {
				if (movementFlags >= 128) {
					throw new IllegalStateException();
				}

				if (cellX >= 0 && cellX < -1214420363 * this.sizeX) {
					if (movementFlags >= 128) {
						throw new IllegalStateException();
					}

					for (int cellY = startY; cellY < startY + sizeY; ++cellY) {
						if (movementFlags >= 128) {
							throw new IllegalStateException();
						}

						if (cellY >= 0) {
							if (movementFlags >= 128) {
								throw new IllegalStateException();
							}

							if (cellY < -115819245 * this.sizeX) {
								if (movementFlags >= 128) {
									throw new IllegalStateException();
								}

								this.initialize(cellX, cellY, mask, 964134703);
							}
						}
					}
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kd.aa(" + ')');
		}
	}

	public void unsetBlockedOffset(int x, int y, int dummy) {
		try {
			int localX = x - this.baseY * -1637373411;
			int localY = y - this.sizeX * 1681858133;
			this.flags[localX][localY] &= -262145;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kd.ax(" + ')');
		}
	}

	// Object placement (TextEditor.addObject) under the caller's names.
	public void addObject(int worldX, int worldY, int sizeX, int sizeY, boolean flag) {
		// fillRectFlags clips to the array, so an object lying partly outside the map marks only
		// its in-bounds cells with 256, or 131328 when flag is true.
		this.fillRectFlags(worldX, worldY, sizeX, sizeY, flag);
	}

	/**
	 * Sets only 1 << 18 (262144) on the converted tile through setBlockedTile, so a tile outside
	 * the array throws an unwrapped ArrayIndexOutOfBoundsException; clearBlocked removes the bit
	 * again.
	 */
	public void blockFloorDecoration(int worldX, int worldY) {
		this.setBlockedTile(worldX, worldY);
	}
}
