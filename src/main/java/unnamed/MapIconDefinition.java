/*
 * Loads map element definitions from a config archive and lazily loads their icon images from a
 * second archive. Each config file is an opcode stream ended by a zero byte, and each opcode fills
 * the name, icon ids, flags, action labels, an area vertex list and other values. After decoding,
 * a bounding box is grown from the area vertices. Icons are cached in one static cache keyed by
 * icon id, and clearCache empties it. A loader must run first, because getById and every icon load
 * read the static instances array and fileStore that the loaders set. The file also holds a
 * bit-packet reader that creates or updates NPC entities in a scene.
 */
package unnamed;

import net.runelite.api.worldmap.MapElementConfig;

public class MapIconDefinition extends Definition implements MapElementConfig {

	/**
	 * Set once in the constructor from the definition index and stored multiplied by a constant,
	 * so read it through getId or getIdOf rather than the raw field.
	 */
	public final int id;

	/**
	 * Number of config files, set by a loader and stored scaled; the instances length and the loop
	 * bound multiply it again.
	 */
	public static int count;
	/**
	 * Indexed by config file number; the loaders fill every slot, including slots whose file had
	 * no data.
	 */
	static MapIconDefinition[] instances;
	/**
	 * Archive that icon images are read from; it must be set before any icon load.
	 */
	static Archive fileStore;
	public String name;

	public int weight;
	public int iconId = 93013101;
	int altIconId = 1175804513;

	int minX;

	int minY;

	int maxX;

	int maxY;

	/**
	 * Flat list of vertex pairs from opcode 15: even indices hold x, odd indices hold y, so its
	 * length is twice the pair count.
	 */
	int[] areas;

	/**
	 * Integers read after the area list, with the count taken from a single unsigned byte, so at
	 * most 255.
	 */
	int[] values;

	public int layer;

	/**
	 * Holds one byte per area pair, read after the values.
	 */
	byte[] mapData;
	
	/**
	 * True by default and cleared only when bit 0 of the opcode 7 flags is zero.
	 */
	public boolean visible;

	public boolean smallIcon;

	/**
	 * Five slots filled by opcodes 10 to 14 at index opcode minus 10; slots with no opcode stay
	 * null.
	 */
	public String[] actions;

	public IconType icon;

	public BitUtil type;

	public String description;

	static final int UNSET = 0;

	/**
	 * Shared by every definition and keyed by icon id, so the same icon requested through
	 * different definitions is loaded once.
	 */
	static ResourceCache iconCache = new ResourceCache(256);
	public int category;

	/**
	 * Builds one definition per config file, decodes its opcodes and then grows its bounds; bounds
	 * must come after decoding because the area list exists only once opcode 15 has been read.
	 */
	public static void loadDefinitions(Archive configs, Archive fileStore) {
		MapIconDefinition.fileStore = fileStore;

		count = configs.getFileCount(443615834, 1321635068) * 387542146;
		instances = new MapIconDefinition[-1064241424 * count];

		for (int i = 0; i < -844468516 * count; ++i) {
			byte[] data = configs.getFile(-2135695703, i, (byte) 21);
			instances[i] = new MapIconDefinition(i);

			// A file with no data keeps the constructor defaults, but its slot is still filled, so
			// getById returns that stored object.
			if (null != data) {
				instances[i].readOpcodes(new Buffer(data), 74976033);
				instances[i].computeBoundsChecked(1136503394);
			}
		}
	}

	/**
	 * Reads opcode bytes one at a time and hands each to readOpcode until a zero byte ends the
	 * definition; a RuntimeException raised by any read is rethrown through ErrorWrapper with a
	 * tag.
	 */
	void readOpcodes(Buffer buffer, int marker) {
		try {
			while (true) {
				int opcode = buffer.readUnsignedByte(373433385);

				if (opcode == 0) {
					if (marker != 74976033)
						throw new IllegalStateException();

					return;
				}

				readOpcode(buffer, opcode, 1129165622);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "jk.af(" + ')');
		}
	}

	/**
	 * Each known opcode reads its own payload, and opcodes whose value is not kept still read it,
	 * so the next byte read is the next opcode. Opcodes 9, 20, 26, 27 and those above 30 match no
	 * branch and read nothing.
	 */
	void readOpcode(Buffer buffer, int opcode, int marker) {
		try {
			if (1 == opcode) {
				this.iconId = buffer.readSmartNullable(-1798115445) * -93013101;
			} else if (2 == opcode) {
				if (marker != 1129165622)
					throw new IllegalStateException();

				this.altIconId = buffer.readSmartNullable(-1798115445) * -1175804513;
			} else if (3 == opcode) {
				if (marker != 1129165622)
					throw new IllegalStateException();

				this.name = buffer.readString(-877647873);
			} else if (4 == opcode) {
				// Weight comes from a three-byte value read by readMediumStatic.
				this.weight = Buffer.readMediumStatic(buffer, (byte) 22) * -424788761;
			} else if (opcode == 5) {
				if (marker != 1129165622)
					return;

				// The three-byte payload of opcode 5 is read and discarded.
				Buffer.readMediumStatic(buffer, (byte) 28);
			} else if (6 == opcode) {
				if (marker != 1129165622)
					throw new IllegalStateException();

				this.layer = buffer.readUnsignedByte(44713536) * -1725130891;
			} else if (7 == opcode) {
				// With flags 2, bit 0 is clear, so visible becomes false, and bit 1 is set, so
				// smallIcon becomes true; with flags 1, both keep their current values.
				int flags = buffer.readUnsignedByte( 1698421770);
				if ((flags & 1) == 0) {
					if (marker != 1129165622)
						throw new IllegalStateException();

					this.visible = false;
				}

				if (2 == (flags & 2)) {
					if (marker != 1129165622)
						throw new IllegalStateException();

					this.smallIcon = true;
				}
			} else if (8 == opcode) {
				if (marker != 1129165622)
					throw new IllegalStateException();

				buffer.readUnsignedByte(1861941760);
			} else if (opcode >= 10 && opcode <= 14) {
				if (marker != 1129165622)
					return;

				// Opcode 12, for example, writes actions[2]; the range 10 to 14 maps exactly onto
				// the five slots.
				this.actions[opcode - 10] = buffer.readString(-2025300479);
			} else if (opcode == 15) {
				if (marker != 1129165622)
					throw new IllegalStateException();

				// With a count of 3, six shorts fill areas, one int is skipped, the values list
				// follows, and then three bytes fill mapData.
				int count = buffer.readUnsignedByte(-513231958);
				this.areas = new int[2 * count];

				for (int j = 0; j < 2 * count; ++j) {
					if (marker != 1129165622)
						throw new IllegalStateException();

					this.areas[j] = Buffer.readShortStatic(buffer, (short) -13103);
				}

				Buffer.readIntStatic3(buffer, (byte) 13);
				this.values = new int[buffer.readUnsignedByte(-183032939)];

				for (int j = 0; j < this.values.length; ++j) {
					this.values[j] = Buffer.readIntStatic3(buffer, (byte) -20);
				}

				this.mapData = new byte[count];

				for (int j = 0; j < count; ++j) {
					if (marker != 1129165622)
						return;

					this.mapData[j] = buffer.readByte(-1663879571);
				}
			} else if (16 == opcode) {
				// Opcode 16 has no payload.
				if (marker != 1129165622)
					throw new IllegalStateException();
			} else if (17 == opcode) {
				if (marker != 1129165622)
					throw new IllegalStateException();

				this.description = buffer.readString(-2060582804);
			} else if (opcode == 18) {
				if (marker != 1129165622)
					throw new IllegalStateException();

				buffer.readSmartNullable(-1798115445);
			} else if (19 == opcode) {
				if (marker != 1129165622)
					return;

				this.category = Buffer.readShortRaw(buffer, -1586326695) * 1036738079;
			} else if (opcode == 21) {
				if (marker != 1129165622)
					throw new IllegalStateException();

				Buffer.readIntStatic3(buffer, (byte) 56);
			} else if (opcode == 22) {
				if (marker != 1129165622)
					throw new IllegalStateException();

				Buffer.readIntStatic3(buffer, (byte) -15);
			} else if (opcode == 23) {
				if (marker != 1129165622)
					throw new IllegalStateException();

				// Opcode 23 carries three bytes that are read and discarded.
				buffer.readUnsignedByte(969808109);
				buffer.readUnsignedByte(1808077322);
				buffer.readUnsignedByte(49601318);
			} else if (opcode == 24) {
				Buffer.readShortStatic(buffer, (short) -5289);
				Buffer.readShortStatic(buffer, (short) -943);
			} else if (25 == opcode) {
				if (marker != 1129165622)
					return;

				buffer.readSmartNullable(-1798115445);
			} else if (28 == opcode) {
				if (marker != 1129165622)
					throw new IllegalStateException();

				buffer.readUnsignedByte(2015376452);
			} else if (opcode == 29) {
				if (marker != 1129165622)
					return;

				// The icon is chosen from the candidates ConfigLoader.defaultModes returns, using
				// the byte read here.
				this.icon = (IconType) ArrayTools.pickElement(ConfigLoader.defaultModes((short) 255),
						buffer.readUnsignedByte(-185511704), 1694819137);
			} else if (opcode == 30) {
				// The type is chosen from three fixed candidates, using the byte read here.
				this.type = (BitUtil) ArrayTools.pickElement(new BitUtil[] {BitUtil.PRIMARY, BitUtil.SECONDARY, BitUtil.TERTIARY},
						buffer.readUnsignedByte(1096969367), 687999179);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "jk.as(" + ')');
		}
	}

	/**
	 * Walks the area list two entries at a time. Each x is first compared with minX and only
	 * compared with maxX when it does not lower minX; y is handled the same way against minY and
	 * maxY.
	 */
	void computeBoundsChecked(int marker) {
		try {
			if (this.areas != null) {
				// Both loaders pass a marker above this threshold, so the loop runs for them.
				if (marker <= -785292521)
					return;

				for (int j = 0; j < this.areas.length; j += 2) {
					if (marker <= -785292521)
						throw new IllegalStateException();

					if (this.areas[j] < -275604981 * this.minX) {
						if (marker <= -785292521)
							throw new IllegalStateException();

						this.minX = -1414159965 * this.areas[j];
					} else if (this.areas[j] > 772779163 * this.maxX) {
						if (marker <= -785292521)
							throw new IllegalStateException();

						this.maxX = 987388307 * this.areas[j];
					}

					if (this.areas[j + 1] < -1191616137 * this.minY) {
						if (marker <= -785292521)
							return;

						this.minY = this.areas[1 + j] * 186107975;
					} else if (this.areas[1 + j] > -193789489 * this.maxY) {
						if (marker <= -785292521)
							throw new IllegalStateException();

						this.maxY = 1964270895 * this.areas[1 + j];
					}
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "jk.aq(" + ')');
		}
	}

	/**
	 * Implements the map element interface by delegating to getIcon; the flag passed is never 1,
	 * so the alternate path never throws.
	 */
	@Override
	public PixelFrame getMapIcon(boolean alt) {
		return getIcon(alt, (byte) -40);
	}

	/**
	 * Chooses the alternate or the main icon id, reads it back from its stored form and passes it
	 * to loadIcon.
	 */
	public PixelFrame getIcon(boolean alt, byte flag) {
		try {
			int id;

			if (alt) {
				if (flag == 1)
					throw new IllegalStateException();

				id = -102549921 * this.altIconId;
			} else {
				id = 2031393435 * this.iconId;
			}

			int marker = id;
			return loadIcon(marker, -755393777);

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "jk.av(" + ')');
		}
	}

	/**
	 * A negative id yields null. A cache hit is returned directly; otherwise frame 0 of the id is
	 * loaded from fileStore. Only non-null results are cached, so a missing icon is looked up
	 * again on every call.
	 */
	PixelFrame loadIcon(int id, int marker) {
		try {
			if (id < 0)
				return null;

			PixelFrame cached = (PixelFrame) iconCache.get(id);
			if (cached != null) {
				if (marker != -755393777)
					throw new IllegalStateException();

				return cached;
			}

			PixelFrame loaded = ArchiveContainer.loadFrame(fileStore, id, 0, (byte) -35);
			if (null != loaded)
				iconCache.put(loaded, id);

			return loaded;

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "jk.am(" + ')');
		}
	}

	/**
	 * The argument is ignored; the result is the definition index.
	 */
	public int getId(int unused) {
		try {
			return 1929799239 * this.id;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "jk.aa(" + ')');
		}
	}

	@Override
	public int getCategory() {
		return this.category * -387932705;
	}

	public static int getIdOf(MapIconDefinition definition) {
		return 1929799239 * definition.id;
	}

	/**
	 * An out-of-range index or an empty slot yields a new default definition that is not stored,
	 * so each such call makes a new object. The instances array must already have been set by a
	 * loader.
	 */
	public static MapIconDefinition getById(int id) {
		if (id >= 0 && id < instances.length && null != instances[id])
			return instances[id];
		else
			return new MapIconDefinition(id);
	}

	/**
	 * Returns the same result as getById for every index.
	 */
	public static MapIconDefinition getByIdChecked(int id) {
		if (id >= 0 && id < instances.length && null != instances[id])
			return instances[id];
		else
			return new MapIconDefinition(id);
	}

	/**
	 * Empties the shared icon cache; later requests load icons from fileStore again.
	 */
	public static void clearCache() {
		ResourceCache.reset(iconCache);
	}

	public static void clearCacheNow() {
		ResourceCache.reset(iconCache);
	}

	/**
	 * Runs the same fill, decode and bounds sequence as loadDefinitions, using its own arguments
	 * to getFileCount and getFile.
	 */
	public static void loadDefinitionsAlt(Archive configs, Archive fileStore) {
		MapIconDefinition.fileStore = fileStore;

		count = configs.getFileCount(-28964600, 1791554315) * -1892426273;
		instances = new MapIconDefinition[-1530726285 * count];

		for (int i = 0; i < 177665837 * count; ++i) {
			byte[] data = configs.getFile(35, i, (byte) 91);
			instances[i] = new MapIconDefinition(i);

			if (null != data) {
				instances[i].readOpcodes(new Buffer(data), 74976033);
				instances[i].computeBoundsChecked(1233145360);
			}
		}
	}

	public static PixelFrame getIconStatic(MapIconDefinition definition, int id) {
		if (definition == null)
			definition.updateBounds();

		if (id < 0)
			return null;

		// From here the lookup matches loadIcon: cached frame if present, otherwise a load from
		// fileStore, cached only when non-null.
		PixelFrame cached = (PixelFrame) iconCache.get(id);
		if (cached != null)
			return cached;

		PixelFrame loaded = ArchiveContainer.loadFrame(fileStore, id, 0, (byte) -79);
		if (null != loaded)
			iconCache.put(loaded, id);

		return loaded;
	}

	/**
	 * Same cache-then-archive lookup as loadIcon, without the marker check.
	 */
	PixelFrame loadIconSimple(int id) {
		if (id < 0)
			return null;

		PixelFrame cached = (PixelFrame) iconCache.get(id);
		if (cached != null)
			return cached;

		PixelFrame loaded = ArchiveContainer.loadFrame(fileStore, id, 0, (byte) -57);
		if (null != loaded)
			iconCache.put(loaded, id);

		return loaded;
	}

	/**
	 * Grows the bounds from the area pairs with the same else-if pattern as computeBoundsChecked,
	 * but without the marker guard.
	 */
	void updateBounds() {
		if (this.areas != null) {
			for (int i = 0; i < this.areas.length; i += 2) {

				if (this.areas[i] < -275604981 * this.minX) {
					this.minX = 1616504467 * this.areas[i];
				} else if (this.areas[i] > 772779163 * this.maxX) {
					this.maxX = -121496701 * this.areas[i];
				}

				if (this.areas[i + 1] < 611127788 * this.minY) {
					this.minY = this.areas[1 + i] * 186107975;
				} else if (this.areas[1 + i] > -193789489 * this.maxY) {
					this.maxY = 1964270895 * this.areas[1 + i];
				}

			}
		}
	}

	void updateBoundsAlt() {
		if (this.areas != null) {
			for (int i = 0; i < this.areas.length; i += 2) {
				if (this.areas[i] < -275604981 * this.minX) {
					this.minX = -72172121 * this.areas[i];
				} else if (this.areas[i] > -1428648031 * this.maxX) {
					this.maxX = 987388307 * this.areas[i];
				}

				if (this.areas[i + 1] < -1191616137 * this.minY) {
					this.minY = this.areas[1 + i] * 186107975;
				} else if (this.areas[1 + i] > -1209395750 * this.maxY) {
					this.maxY = 1964270895 * this.areas[1 + i];
				}
			}
		}
	}

	void updateBoundsNoInit() {
		if (this.areas != null) {
			for (int i = 0; i < this.areas.length; i += 2) {
				if (this.areas[i] < -275604981 * this.minX) {
					this.minX = -1414159965 * this.areas[i];
				} else if (this.areas[i] > 772779163 * this.maxX) {
					this.maxX = 987388307 * this.areas[i];
				}

				if (this.areas[i + 1] < -1191616137 * this.minY) {
					this.minY = this.areas[1 + i] * 186107975;
				} else if (this.areas[1 + i] > -193789489 * this.maxY) {
					this.maxY = 1964270895 * this.areas[1 + i];
				}
			}
		}
	}

	/**
	 * Decodes opcodes from the buffer into the given definition until a zero byte, always passing
	 * the marker readOpcode expects.
	 */
	public static void readInto(MapIconDefinition definition, Buffer buffer) {
		if (definition == null) {
			definition.readUntilEnd(buffer);
			return;
		}

		while (true) {
			int opcode = buffer.readUnsignedByte(1853940503);
			if (opcode == 0)
				break;

			definition.readOpcode(buffer, opcode, 1129165622);
		}
	}

	/**
	 * Runs the same loop as readUntilEnd.
	 */
	void decodeAll(Buffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte(1349328995);
			if (opcode == 0)
				break;

			readOpcode(buffer, opcode, 1129165622);
		}
	}

	void readUntilEnd(Buffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte(-892118840);
			if (opcode == 0)
				break;

			readOpcode(buffer, opcode, 1129165622);
		}
	}

	/**
	 * Reads the same payloads as readOpcode for each opcode, with no marker guards, so every known
	 * opcode always consumes its bytes.
	 */
	void readOpcodeSimple(Buffer buffer, int opcode) {
		if (1 == opcode) {
			this.iconId = buffer.readSmartNullable(-1798115445) * -93013101;
		} else if (2 == opcode) {
			this.altIconId = buffer.readSmartNullable(-1798115445) * -1175804513;
		} else if (3 == opcode) {
			this.name = buffer.readString(7856575);
		} else if (4 == opcode) {
			this.weight = Buffer.readMediumStatic(buffer, (byte) -28) * -424788761;
		} else if (opcode == 5) {
			Buffer.readMediumStatic(buffer, (byte) -71);
		} else if (6 == opcode) {
			this.layer = buffer.readUnsignedByte(851070115) * -1725130891;
		} else if (7 == opcode) {
			int flags = buffer.readUnsignedByte(1885415390);

			if ((flags & 1) == 0) {
				this.visible = false;
			}

			if (2 == (flags & 2)) {
				this.smallIcon = true;
			}
		} else if (8 == opcode) {
			buffer.readUnsignedByte(198623638);
		} else if (opcode >= 10 && opcode <= 14) {
			this.actions[opcode - 10] = buffer.readString(-1030188979);
		} else if (opcode == 15) {
			int count = buffer.readUnsignedByte(710542674);
			this.areas = new int[2 * count];

			for (int j = 0; j < 2 * count; ++j) {
				this.areas[j] = Buffer.readShortStatic(buffer, (short) -4442);
			}

			Buffer.readIntStatic3(buffer, (byte) 101);
			this.values = new int[buffer.readUnsignedByte(1703631358)];

			for (int j = 0; j < this.values.length; ++j) {
				this.values[j] = Buffer.readIntStatic3(buffer, (byte) -9);
			}

			this.mapData = new byte[count];

			for (int j = 0; j < count; ++j) {
				this.mapData[j] = buffer.readByte(-2069803914);
			}
		} else if (16 != opcode) {
			if (17 == opcode) {
				this.description = buffer.readString(284908546);
			} else if (opcode == 18) {
				buffer.readSmartNullable(-1798115445);
			} else if (19 == opcode) {
				this.category = Buffer.readShortRaw(buffer, -1652213148) * 1036738079;
			} else if (opcode == 21) {
				Buffer.readIntStatic3(buffer, (byte) -96);
			} else if (opcode == 22) {
				Buffer.readIntStatic3(buffer, (byte) 65);
			} else if (opcode == 23) {
				buffer.readUnsignedByte(1250232028);
				buffer.readUnsignedByte(410316501);
				buffer.readUnsignedByte(1876565373);
			} else if (opcode == 24) {
				Buffer.readShortStatic(buffer, (short) -5839);
				Buffer.readShortStatic(buffer, (short) -23471);
			} else if (25 == opcode) {
				buffer.readSmartNullable(-1798115445);
			} else if (28 == opcode) {
				buffer.readUnsignedByte(-445843176);
			} else if (opcode == 29) {
				this.icon = (IconType) ArrayTools.pickElement(ConfigLoader.defaultModes((short) 255),
						buffer.readUnsignedByte(1206668293), 1527784435);
			} else if (opcode == 30) {
				this.type = (BitUtil) ArrayTools.pickElement(new BitUtil[] {BitUtil.PRIMARY, BitUtil.SECONDARY, BitUtil.TERTIARY},
						buffer.readUnsignedByte(-433519736), -639964591);
			}
		}
	}

	void decodeOpcode(Buffer buffer, int opcode) {
		if (1 == opcode) {
			this.iconId = buffer.readSmartNullable(-1798115445) * -93013101;
		} else if (2 == opcode) {
			this.altIconId = buffer.readSmartNullable(-1798115445) * -1175804513;
		} else if (3 == opcode) {
			this.name = buffer.readString(-1177774732);
		} else if (4 == opcode) {
			this.weight = Buffer.readMediumStatic(buffer, (byte) -15) * -424788761;
		} else if (opcode == 5) {
			Buffer.readMediumStatic(buffer, (byte) -51);
		} else if (6 == opcode) {
			this.layer = buffer.readUnsignedByte(1002280821) * -1725130891;
		} else if (7 == opcode) {
			int flags = buffer.readUnsignedByte(544253267);

			if ((flags & 1) == 0) {
				this.visible = false;
			}

			if (2 == (flags & 2)) {
				this.smallIcon = true;
			}
		} else if (8 == opcode) {
			buffer.readUnsignedByte(566035644);
		} else if (opcode >= 10 && opcode <= 14) {
			this.actions[opcode - 10] = buffer.readString(-428200252);
		} else if (opcode == 15) {
			int count = buffer.readUnsignedByte(2022411841);
			this.areas = new int[2 * count];

			for (int j = 0; j < 2 * count; ++j) {
				this.areas[j] = Buffer.readShortStatic(buffer, (short) -25109);
			}

			Buffer.readIntStatic3(buffer, (byte) 44);
			this.values = new int[buffer.readUnsignedByte(111720804)];

			for (int j = 0; j < this.values.length; ++j) {
				this.values[j] = Buffer.readIntStatic3(buffer, (byte) -47);
			}

			this.mapData = new byte[count];

			for (int j = 0; j < count; ++j) {
				this.mapData[j] = buffer.readByte(-1623853396);
			}
		} else if (16 != opcode) {
			if (17 == opcode) {
				this.description = buffer.readString(355508281);
			} else if (opcode == 18) {
				buffer.readSmartNullable(-1798115445);
			} else if (19 == opcode) {
				this.category = Buffer.readShortRaw(buffer, 2096379213) * 1036738079;
			} else if (opcode == 21) {
				Buffer.readIntStatic3(buffer, (byte) 63);
			} else if (opcode == 22) {
				Buffer.readIntStatic3(buffer, (byte) -71);
			} else if (opcode == 23) {
				buffer.readUnsignedByte(452520338);
				buffer.readUnsignedByte(1842673109);
				buffer.readUnsignedByte(604456811);
			} else if (opcode == 24) {
				Buffer.readShortStatic(buffer, (short) -19148);
				Buffer.readShortStatic(buffer, (short) -20100);
			} else if (25 == opcode) {
				buffer.readSmartNullable(-1798115445);
			} else if (28 == opcode) {
				buffer.readUnsignedByte(1481694432);
			} else if (opcode == 29) {
				this.icon = (IconType) ArrayTools.pickElement(ConfigLoader.defaultModes((short) 255),
						buffer.readUnsignedByte(2084221281), -814057714);
			} else if (opcode == 30) {
				this.type = (BitUtil) ArrayTools.pickElement(new BitUtil[] {BitUtil.PRIMARY, BitUtil.SECONDARY, BitUtil.TERTIARY},
						buffer.readUnsignedByte(33728955), -2003679884);
			}
		}
	}

	/**
	 * Loads the alternate or main icon of the definition through loadIcon, the same way getIcon
	 * does.
	 */
	public static PixelFrame getMapIconFor(MapIconDefinition definition, boolean alt) {
		if (definition == null)
			definition.getMapIcon(alt);

		return definition.loadIcon(alt ? -102549921 * definition.altIconId : 2031393435 * definition.iconId, -755393777);
	}

	public PixelFrame getIconForState(boolean alt) {
		return loadIcon(alt ? -102549921 * this.altIconId : 2031393435 * this.iconId, -755393777);
	}

	public PixelFrame getIconForFlag(boolean alt) {
		return loadIcon(alt ? -102549921 * this.altIconId : 2031393435 * this.iconId, -755393777);
	}

	/**
	 * Returns the entity model id, read back from its stored form.
	 */
	public static int getWeight(EntityDefinition entity) {
		if (entity == null)
			return entity.getWidthScaled();

		return -367222243 * entity.modelId;
	}

	/**
	 * Reads NPC entries from a bit packet until too few bits remain or a terminator key appears.
	 * Each entry holds a 16-bit key, a signed x delta, a flag with an optional 32-bit value, a
	 * 14-bit definition id, an update flag, a signed y delta, a 3-bit direction and a move flag.
	 */
	static final void readLocations(Scene scene, boolean isNpc, BitPacketBuffer bits, int limit) {
		try {
			while (true) {
				int bitsSize = 16;
				// With 16 key bits, maxValue is 65536, so the key 65535 marks the end of the list.
				int maxValue = 1 << bitsSize;

				// Stops when fewer than 28 bits (16 plus 12) are left in the packet.
				if (bits.bitsRemainingWithArg(client.connection.packetLength * -1056703755, -359921516) < bitsSize + 12) {
					if (limit >= 65535)
						throw new IllegalStateException();
					break;
				}

				int key = bits.readBits(bitsSize, 1192162731);

				if (maxValue - 1 == key) {
					if (limit >= 65535)
						return;
					break;
				}

				boolean created = false;

				// Reuses the actor stored under this key or creates and registers one; created
				// records that the actor is new, for the direction step below.
				NpcEntity actor = (NpcEntity) scene.npcList.get(key);
				if (actor == null) {
					actor = new NpcEntity(key);
					scene.npcList.put(actor, key);
					created = true;
				}

				ArrayUtil.resetEntry(scene.primaryQueue, key, -1775452516);
				actor.pendingRemoval = false;
				actor.sceneId = scene.worldId * -1637260285;

				int dx;
				if (isNpc) {
					if (limit >= 65535)
						return;

					// Eight-bit delta: a raw 200 becomes 200 minus 256, which is -56, so the range
					// is -128 to 127.
					dx = bits.readBits(8, 1892309807);
					if (dx > 127) {
						if (limit >= 65535)
							throw new IllegalStateException();
						dx -= 256;
					}
				} else {
					// Six-bit delta: a raw 40 becomes 40 minus 64, which is -24, so the range is
					// -32 to 31.
					dx = bits.readBits(6, 1015584886);
					if (dx > 31) {
						if (limit >= 65535)
							throw new IllegalStateException();
						dx -= 64;
					}
				}

				boolean flagBit = bits.readBits(1, 157361603) == 1;

				if (flagBit) {
					if (limit >= 65535)
						throw new IllegalStateException();

					// The 32 bits that follow a set flag are read and discarded.
					bits.readBits(32, 722096782);
				}

				// The 14-bit value selects the definition, which is applied to the actor and
				// stored on it.
				NpcDefinition animSet = AnimationLoader.load(bits.readBits(14, 679666795), (byte) 2);

				actor.updateDefinition(animSet);
				actor.definition = animSet;

				if (1 == bits.readBits(1, 877863810)) {
					if (limit >= 65535)
						throw new IllegalStateException();

					// The counter is increased first, so the new count minus one is the slot that
					// receives the key.
					client.updatedNpcIndices[(client.updatedNpcCount += 1965818675) * 162770939 - 1] = key;
				}

				int dy;
				if (isNpc) {
					if (limit >= 65535)
						throw new IllegalStateException();

					dy = bits.readBits(8, 655324075);
					if (dy > 127) {
						if (limit >= 65535)
							throw new IllegalStateException();
						dy -= 256;
					}
				} else {
					dy = bits.readBits(6, 819443109);
					if (dy > 31) {
						if (limit >= 65535)
							throw new IllegalStateException();
						dy -= 64;
					}
				}

				// Three bits index eight direction entries; only a newly created actor takes its
				// starting frame values from this direction.
				int rotation = client.directionRotations[bits.readBits(3, 2071028715)];
				if (created) {
					actor.lastFrame = (actor.frame = rotation * -1849803765) * -1846249083;
				}

				int moveFlag = bits.readBits(1, 1049998709);
				EntityEvents.dispatch(actor, -963201730);

				// When the frame count reads as zero, the frame is reset.
				if (0 == actor.frameCount * 594985559) {
					if (limit >= 65535)
						throw new IllegalStateException();

					actor.frame = 0;
				}

				if (moveFlag == 1 && limit >= 65535)
					throw new IllegalStateException();

				// The new position is the base coordinates plus the two signed deltas, and the
				// move flag is passed as a boolean.
				actor.moveTo(Base.lastIndex * -193229029 + dx, Origin.originY * 2078068305 + dy, moveFlag == 1, -1884750180);
			}

			// Ends bit access once the loop breaks, so later reads from the buffer are byte reads.
			bits.endBitAccess((byte) -90);

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "jk.kb(" + ')');
		}
	}

	/**
	 * Sets the defaults that undecoded fields keep: visible on, smallIcon off, five empty action
	 * slots, maxX and maxY at Integer.MIN_VALUE so any coordinate exceeds them, the DEFAULT icon
	 * and the TERTIARY type.
	 */
	MapIconDefinition(int id) {
		this.layer = MapIconDefinition.UNSET;
		this.visible = true;
		this.smallIcon = false;
		this.actions = new String[5];
		this.minX = -733323683;
		this.minY = 1961375673;
		this.maxX = Integer.MIN_VALUE;
		this.maxY = Integer.MIN_VALUE;
		this.icon = IconType.DEFAULT;
		this.type = BitUtil.TERTIARY;
		this.category = -1036738079;
		this.id = id * -2059443337;
	}
}
