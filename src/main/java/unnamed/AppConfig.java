/*
 * Decodes one record per id into two slot tables: modelIndices holds, for each slot, a list of
 * signed ints read from the buffer, and models holds, for flagged slots only, a row-major grid of
 * values. Each grid cell is decoded by the handler that SceneryDefinition.lookupMode returns for
 * its column's int. load, loadAlt and loadAlt2 first check the shared CACHE; on a miss they fetch
 * bytes from ARCHIVE, decode them, call postDecode and cache the result. Each decode loop reads
 * opcode bytes until a 0 and passes each one to decodeOpcode, where only opcode 1 carries data.
 * ARCHIVE must be assigned before any load call.
 */
package unnamed;

public class AppConfig extends Definition2 {

	/**
	 * Indexed by the low 7 bits of an entry byte and sized by the count byte of the first opcode
	 * 1, so an entry whose slot is at or above that count throws ArrayIndexOutOfBoundsException,
	 * which is then wrapped.
	 */
	public int[][] modelIndices;
	/**
	 * Created with the same length as modelIndices, but only when the first flagged entry arrives;
	 * slots of unflagged entries stay null, so a reader must null-check both the table and each
	 * row.
	 */
	public Object[][] models;

	@Override
	void decodeAll(Buffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte(612679133);
			if (opcode == 0) {
				break;
			}
			this.decodeOpcode(buffer, opcode, 1342351555);
		}
	}

	static ResourceCache CACHE = new ResourceCache(64);
	public static Archive ARCHIVE;
	public static final int ARCHIVE_ID = 21;

	/**
	 * A cache hit returns the same shared instance, so changes to it are seen by every later
	 * caller for that id. When the archive has no bytes, an empty config with both tables null is
	 * still cached, so the lookup is not retried.
	 */
	public static AppConfig loadAlt2(int id) {
		AppConfig cached = (AppConfig) CACHE.get(id);
		if (null != cached) {
			return cached;
		} else {
			byte[] bytes = ARCHIVE.getFile(1111225038, id, (byte) 37);
			AppConfig config = new AppConfig();
			if (null != bytes) {
				config.decode(new Buffer(bytes), -1915727794);
			}

			config.postDecode((byte) 76);
			CACHE.put(config, id);
			return config;
		}
	}

	/**
	 * After this, the next load of any id decodes it again from ARCHIVE.
	 */
	public static void clearCache() {
		ResourceCache.reset(CACHE);
	}

	AppConfig() {
	}

	@Override
	void onLoad() {
	}

	@Override
	void onUnload() {
	}

	@Override
	void onReset() {
	}

	@Override
	void decodeAllAlt(Buffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte(1453173875);
			if (opcode == 0) {
				break;
			}
			this.decodeOpcode(buffer, opcode, 1342351555);
		}
	}

	@Override
	void decode(Buffer buffer, int arg) {
		try {
			while (true) {
				int opcode = buffer.readUnsignedByte(1124711606);
				if (opcode == 0) {
					break;
				}
				this.decodeOpcode(buffer, opcode, 1342351555);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vy.ae(" + ')');
		}
	}

	/**
	 * Opcode 1 layout: a count byte, then entries until a 255 byte. Each entry is an entry byte, a
	 * value-count byte and that many big-smart signed ints; a flagged entry then has a big-smart
	 * row count followed by rows times values.length encoded cells. Any other opcode reads
	 * nothing, so the next byte is taken as a new opcode.
	 */
	void decodeOpcode(Buffer buffer, int opcode, int flag) {
		try {
			if (1 == opcode) {
				int count = buffer.readUnsignedByte(934390848);

				// The count is used only by the first opcode 1; a later opcode 1 consumes its
				// count byte but keeps the existing array.
				if (this.modelIndices == null) {
					// The decode loops in this class always pass 1342351555, so the
					// IllegalStateException branches are not reached from them.
					if (flag == 1342351555) {
						this.modelIndices = new int[count][];
					} else {
						throw new IllegalStateException();
					}
				}

				// entries run until the 255 terminator; the high bit marks an entry with attached values
				for (int opcode1 = buffer.readUnsignedByte(-590380174); 255 != opcode1; opcode1 = buffer.readUnsignedByte(-230486932)) {
					if (flag != 1342351555) {
						break;
					}
					// For example, entry byte 0x85 gives slot 5 with a grid and 0x05 gives slot 5
					// without one; 0xFF cannot name a flagged slot 127 because it ends the list.
					int index = opcode1 & 0x7F;

					int flagBit;
					if (0 != (opcode1 & 0x80)) {
						if (flag != 1342351555) {
							throw new IllegalStateException();
						}
						flagBit = 1;
					} else {
						flagBit = 0;
					}
					int flagged = flagBit;

					int[] values = new int[buffer.readUnsignedByte(-870947451)];
					for (int v = 0; v < values.length; v++) {
						if (flag == 1342351555) {
							values[v] = buffer.readBigSmartSigned(-513536478);
						} else {
							throw new IllegalStateException();
						}
					}

					// A repeated slot overwrites the earlier values; its models row is replaced
					// only if the new entry is also flagged.
					this.modelIndices[index] = values;
					if (flagged != 0) {
						if (flag == 1342351555) {
							if (null == this.models) {
								if (flag == 1342351555) {
									this.models = new Object[modelIndices.length][];
								} else {
									throw new IllegalStateException();
								}
							}
							Object[][] objects = this.models;
							int slot = index;
							int rows = buffer.readBigSmartSigned(-64447141);
							// Cells are stored row-major: with 2 values and 3 rows there are 6
							// cells, and row 1, column 0 lands at index 2.
							Object[] entries = new Object[values.length * rows];
							for (int row = 0; row < rows; row++) {
								if (flag == 1342351555) {
									for (int col = 0; col < values.length; col++) {
										if (flag != 1342351555) {
											return;
										}
										// Every row uses the same per-column handler, chosen by
										// values[col], so the ints in modelIndices also select how
										// each grid column is read.
										entries[col + row * values.length] = SceneryDefinition.lookupMode(values[col], 994560951).decodeValue(buffer, 1080775832);
									}
								} else {
									throw new IllegalStateException();
								}
							}

							objects[slot] = entries;
						} else {
							throw new IllegalStateException();
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vy.af(" + ')');
		}
	}

	/**
	 * Returns the live array, so edits by the caller change the cached config.
	 */
	public int[][] getModelIndices() {
		return this.modelIndices;
	}

	public Object[][] getModels() {
		return this.models;
	}

	/**
	 * Empty; each loader still calls it after decode and before caching.
	 */
	void postDecode(byte flag) {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vy.as(" + ')');
		}
	}

	public static AppConfig loadAlt(int id) {
		AppConfig cached = (AppConfig) CACHE.get(id);
		if (null != cached) {
			return cached;
		} else {
			byte[] bytes = ARCHIVE.getFile(39, id, (byte) 72);
			AppConfig config = new AppConfig();
			if (null != bytes) {
				config.decode(new Buffer(bytes), -340734318);
			}

			config.postDecode((byte) 109);
			CACHE.put(config, id);
			return config;
		}
	}

	public static AppConfig load(int id) {
		AppConfig cached = (AppConfig) CACHE.get(id);
		if (null != cached) {
			return cached;
		} else {
			byte[] bytes = ARCHIVE.getFile(-423702319, id, (byte) 47);
			AppConfig config = new AppConfig();
			if (null != bytes) {
				config.decode(new Buffer(bytes), -1154401531);
			}

			config.postDecode((byte) 89);
			CACHE.put(config, id);
			return config;
		}
	}

	/**
	 * Same layout as opcode 1 in decodeOpcode, but with no guard argument and no exception
	 * wrapping.
	 */
	void decodeV2(Buffer buffer, int version) {
		if (1 == version) {
			int count = buffer.readUnsignedByte(-682266113);

			if (this.modelIndices == null) {
				this.modelIndices = new int[count][];

			}

			for (int opcode1 = buffer.readUnsignedByte(-456575180); 255 != opcode1; opcode1 = buffer.readUnsignedByte(811803301)) {
				int index = opcode1 & 0x7F;

				int flagBit;
				if (0 != (opcode1 & 0x80)) {
					flagBit = 1;
				} else {
					flagBit = 0;
				}
				int flagged = flagBit;

				int[] values = new int[buffer.readUnsignedByte(-103876476)];
				for (int v = 0; v < values.length; v++) {
					values[v] = buffer.readBigSmartSigned(485686056);

				}

				this.modelIndices[index] = values;
				if (flagged != 0) {

					if (null == this.models) {

						this.models = new Object[modelIndices.length][];

					}
					Object[][] objects = this.models;
					int slot = index;
					int rows = buffer.readBigSmartSigned(-1465417240);
					Object[] entries = new Object[values.length * rows];
					for (int row = 0; row < rows; row++) {
						for (int col = 0; col < values.length; col++) {
							entries[col + row * values.length] = SceneryDefinition.lookupMode(values[col], 1563534145).decodeValue(buffer, 1080775832);
						}
					}

					objects[slot] = entries;
				}
			}
		}
	}

	/**
	 * Same layout as decodeV2.
	 */
	void decodeV3(Buffer buffer, int version) {
		if (1 == version) {
			int count = buffer.readUnsignedByte(649241075);

			if (this.modelIndices == null) {
				this.modelIndices = new int[count][];

			}

			for (int opcode1 = buffer.readUnsignedByte(184292099); 255 != opcode1; opcode1 = buffer.readUnsignedByte(762224323)) {
				int index = opcode1 & 0x7F;

				int flagBit;
				if (0 != (opcode1 & 0x80)) {
					flagBit = 1;
				} else {
					flagBit = 0;
				}
				int flagged = flagBit;

				int[] values = new int[buffer.readUnsignedByte(801470678)];
				for (int v = 0; v < values.length; v++) {
					values[v] = buffer.readBigSmartSigned(-951020780);

				}

				this.modelIndices[index] = values;
				if (flagged != 0) {

					if (null == this.models) {

						this.models = new Object[modelIndices.length][];

					}
					Object[][] objects = this.models;
					int slot = index;
					int rows = buffer.readBigSmartSigned(-1682863225);
					Object[] entries = new Object[values.length * rows];
					for (int row = 0; row < rows; row++) {
						for (int col = 0; col < values.length; col++) {
							entries[col + row * values.length] = SceneryDefinition.lookupMode(values[col], 1732989168).decodeValue(buffer, 1080775832);
						}
					}

					objects[slot] = entries;
				}
			}
		}
	}

	/**
	 * Same layout as decodeV2.
	 */
	void decodeV4(Buffer buffer, int version) {
		if (1 == version) {
			int count = buffer.readUnsignedByte(552346945);

			if (this.modelIndices == null) {
				this.modelIndices = new int[count][];

			}

			for (int opcode1 = buffer.readUnsignedByte(2025480966); 255 != opcode1; opcode1 = buffer.readUnsignedByte(1101435580)) {
				int index = opcode1 & 0x7F;

				int flagBit;
				if (0 != (opcode1 & 0x80)) {
					flagBit = 1;
				} else {
					flagBit = 0;
				}
				int flagged = flagBit;

				int[] values = new int[buffer.readUnsignedByte(-90343969)];
				for (int v = 0; v < values.length; v++) {
					values[v] = buffer.readBigSmartSigned(-12815019);

				}

				this.modelIndices[index] = values;
				if (flagged != 0) {

					if (null == this.models) {

						this.models = new Object[modelIndices.length][];

					}
					Object[][] objects = this.models;
					int slot = index;
					int rows = buffer.readBigSmartSigned(-1973280328);
					Object[] entries = new Object[values.length * rows];
					for (int row = 0; row < rows; row++) {
						for (int col = 0; col < values.length; col++) {
							entries[col + row * values.length] = SceneryDefinition.lookupMode(values[col], 1859245571).decodeValue(buffer, 1080775832);
						}
					}

					objects[slot] = entries;
				}
			}
		}
	}

	public static void applyTransform(Model model, FrameSet frameSet, int arg) {
		if (model == null) {
			model.getFaceIndices1();
		}
		// Delegates to Model.applyFrames with the given frame set and argument.
		model.applyFrames(frameSet, arg);
	}
}
