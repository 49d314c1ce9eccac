/*
 * Decodes scenery definitions from an opcode stream, caches them by id, and builds lit, recolored
 * and retextured models that can then be animated, scaled and turned in quarter steps. getConfig
 * or loadConfig reads file id of group 13 from the shared config archive, decodes it through
 * decodeFields and decodeOpcode, and keeps the result in configCache. The createModel family loads
 * raw model data from the static archive, applies the recolor and retexture pairs, lights it and
 * stores it in modelCache under the definition's key. getTransformedModel, getModelTransformed and
 * getModelRotated start from that cached base and apply an optional sequence frame, a scale and a
 * rotation. setArchive or initArchive supplies the archives these loads read from, and the cache
 * resets always drop both caches together.
 */
package unnamed;

public class SceneryDefinition extends Definition2 {
	/**
	 * Decoded definitions keyed by the plain id; getConfig and loadConfig also store definitions
	 * whose file was missing.
	 */
	static ResourceCache configCache = new ResourceCache(64);
	/**
	 * Lit base models looked up through each definition's key and shared by every model builder;
	 * the transform methods scale and rotate what Model.copy or the sequence transform returns,
	 * not this cached object directly.
	 */
	static ResourceCache modelCache = new ResourceCache(30);
	/**
	 * Sequence id, stored multiplied; the transform methods read it through 469459927 and animate
	 * only when that product is not -1 and a frame other than -1 is asked for.
	 */
	public int overrideId = 1623113753;
	/**
	 * Set from the id in getConfig and loadConfig through one multiplier and read back through
	 * another to form the modelCache key.
	 */
	int key;
	int modelId;
	/**
	 * retextureFrom and retextureTo are allocated together by opcode 41 with one shared length, as
	 * recolorFrom and recolorTo are by opcode 40; they stay null when the opcode is absent, which
	 * the builders check.
	 */
	short[] retextureTo;
	short[] recolorFrom;
	short[] recolorTo;
	short[] retextureFrom;
	/**
	 * Model archive that ModelData.load reads from in every builder.
	 */
	static Archive archive;
	/**
	 * A decoded scale of 128 on both axes means no scaling; scaleX is passed for both the first
	 * and the third scale argument.
	 */
	int scaleX = 249608576;
	int scaleY = 2006974080;
	int rotation = 0;
	/**
	 * Decoded ambient and lightSpread are offset by 64 and 850 before lighting.
	 */
	int ambient = 0;
	int lightSpread = 0;
	static boolean ready;
	static final int SHIFT_SIZE = 4;

	/**
	 * Empties both caches; resetCaches and flushCaches do exactly the same.
	 */
	public static void clearCaches() {
		ResourceCache.reset(configCache);
		ResourceCache.reset(modelCache);
	}

	/**
	 * Reads opcodes until a zero byte and hands each one to decodeOpcode. A flag of 1 or more
	 * throws on reaching the terminator; getConfig passes -124 and loadConfig -83, so both finish
	 * normally.
	 */
	void decodeFields(Buffer buffer, byte flag) {
		try {
			for (;;) {
				int opcode = buffer.readUnsignedByte(1220479459);
				if (opcode == 0) {
					if (flag >= 1) {
						throw new IllegalStateException();
					}
					break;
				}
				// 97 is never 4, so decodeOpcode reads every field.
				decodeOpcode(buffer, opcode, (byte) 97);
			}
		} catch (RuntimeException e) {
			// Any runtime failure, such as one raised by the buffer, is wrapped with a fixed label
			// and rethrown.
			throw ErrorWrapper.wrap(e, "jd.af(" + ')');
		}
	}

	/**
	 * Applies one opcode to the fields. Opcodes 1, 2, 4 and 5 read a short into modelId,
	 * overrideId, scaleX and scaleY; 6 reads a short into rotation; 7 and 8 each read one unsigned
	 * byte; 9 reads a string; 40 and 41 read a count byte followed by that many pairs of shorts.
	 * Any other opcode reads nothing, so its payload bytes would be taken as the next opcodes. A
	 * flag of 4 throws or returns early; every caller here passes another value.
	 */
	void decodeOpcode(Buffer buffer, int opcode, byte flag) {
		try {
			if (opcode == 1) {
				if (flag == 4) {
					throw new IllegalStateException();
				}
				// Each value is stored multiplied by one constant and read back through another,
				// here 1488528849 for modelId.
				modelId = Buffer.readShortRaw(buffer, -1677852917) * 1925010225;
			} else if (2 == opcode) {
				if (flag == 4) {
					throw new IllegalStateException();
				}
				overrideId = Buffer.readShortRaw(buffer, -1650210339) * -1623113753;
			} else if (4 == opcode) {
				if (flag == 4) {
					throw new IllegalStateException();
				}
				scaleX = Buffer.readShortRaw(buffer, -1446638788) * 404603251;
			} else if (5 == opcode) {
				scaleY = Buffer.readShortRaw(buffer, -1204877835) * 418332669;
			} else if (opcode == 6) {
				if (flag == 4) {
					return;
				}
				rotation = Buffer.readShortRaw(buffer, 1163782574) * 1215844453;
			} else if (opcode == 7) {
				if (flag == 4) {
					throw new IllegalStateException();
				}
				ambient = buffer.readUnsignedByte(1446766165) * -1233072397;
			} else if (opcode == 8) {
				if (flag == 4) {
					return;
				}
				lightSpread = buffer.readUnsignedByte(-462987571) * -631353365;
			} else if (opcode == 9) {
				if (flag == 4) {
					return;
				}
				// The string is read and dropped so the stream stays aligned for the next opcode.
				buffer.readString(-1162192465);
			} else if (opcode == 40) {
				if (flag == 4) {
					return;
				}
				// Example: a count of 2 reads four shorts in the order from0, to0, from1, to1. A
				// count of 0 leaves empty arrays, which the builders then loop over zero times.
				int length = buffer.readUnsignedByte(764299362);
				recolorFrom = new short[length];
				recolorTo = new short[length];
				for (int index = 0; index < length; index++) {
					if (flag == 4) {
						throw new IllegalStateException();
					}
					// The cast keeps the low 16 bits of each value read.
					recolorFrom[index] = (short) Buffer.readShortRaw(buffer, -1352829417);
					recolorTo[index] = (short) Buffer.readShortRaw(buffer, 1629283230);
				}
			} else if (opcode == 41) {
				if (flag == 4) {
					throw new IllegalStateException();
				}
				int length = buffer.readUnsignedByte(-412638125);
				retextureFrom = new short[length];
				retextureTo = new short[length];
				for (int index = 0; index < length; index++) {
					if (flag == 4) {
						return;
					}
					retextureFrom[index] = (short) Buffer.readShortRaw(buffer, -1452378287);
					retextureTo[index] = (short) Buffer.readShortRaw(buffer, -282546062);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "jd.as(" + ')');
		}
	}

	/**
	 * Returns the shared base model. On a cache miss it loads the model data, applies each recolor
	 * pair and then each retexture pair in array order, lights it and caches it. A null load
	 * returns null and caches nothing, so the next call tries the load again.
	 */
	public final Model createModel() {
		Model baseModel = (Model) modelCache.get(1764322159 * key);
		if (baseModel == null) {
			ModelData modelData = ModelData.load(archive, modelId * 1488528849, 0);
			if (null == modelData) {
				return null;
			}
			if (null != recolorFrom) {
				for (int i = 0; i < recolorFrom.length; i++) {
					modelData.recolor(recolorFrom[i], recolorTo[i]);
				}
			}
			if (retextureFrom != null) {
				for (int i = 0; i < retextureFrom.length; i++) {
					modelData.retexture(retextureFrom[i], retextureTo[i]);
				}
			}
			// Lighting gets the decoded ambient plus 64 and 850 plus the decoded lightSpread, with
			// the fixed values -30, -50, -30; for example a decoded ambient of 10 passes 74.
			baseModel = ModelData.light(modelData, ambient * -2068972997 + 64, 850 + 1767071939 * lightSpread, -30, -50, -30);
			// Cached under the key so later calls and the transform methods reuse this lit model.
			modelCache.put(baseModel, 1764322159 * key);
		}
		return baseModel;
	}

	/**
	 * Same build-and-cache steps as createModel. The transform methods pass negative flags (-9,
	 * -77, -48), so none of the flag checks throw for them.
	 */
	public final Model getModelChecked(byte flag) {
		try {
			Model baseModel = (Model) modelCache.get(1764322159 * key);
			if (baseModel == null) {
				if (flag >= 0) {
					throw new IllegalStateException();
				}
				ModelData modelData = ModelData.load(archive, modelId * 1488528849, 0);
				if (null == modelData) {
					if (flag >= 0) {
						throw new IllegalStateException();
					}
					return null;
				}
				if (null != recolorFrom) {
					if (flag >= 0) {
						throw new IllegalStateException();
					}
					for (int i = 0; i < recolorFrom.length; i++) {
						if (flag >= 0) {
							throw new IllegalStateException();
						}
						modelData.recolor(recolorFrom[i], recolorTo[i]);
					}
				}
				if (retextureFrom != null) {
					for (int i = 0; i < retextureFrom.length; i++) {
						if (flag >= 0) {
							throw new IllegalStateException();
						}
						modelData.retexture(retextureFrom[i], retextureTo[i]);
					}
				}
				baseModel = ModelData.light(modelData, ambient * -2068972997 + 64, 850 + 1767071939 * lightSpread, -30, -50, -30);
				modelCache.put(baseModel, 1764322159 * key);
			}
			return baseModel;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "jd.av(" + ')');
		}
	}

	/**
	 * Sets the config archive read by getConfig and loadConfig and the model archive read by the
	 * builders; initArchive does exactly the same.
	 */
	public static void setArchive(Archive containerArchive, Archive archive) {
		ArchiveContainer.configArchive = containerArchive;
		SceneryDefinition.archive = archive;
	}

	public static void initArchive(Archive containerArchive, Archive archive) {
		ArchiveContainer.configArchive = containerArchive;
		SceneryDefinition.archive = archive;
	}

	/**
	 * Builds a per-use model: starts from the cached base, runs the sequence frame variant when
	 * the definition has a sequence and variant is not -1, otherwise takes Model.copy of the base,
	 * then scales and rotates. Returns null when the base model cannot be loaded.
	 */
	public static Model getTransformedModel(SceneryDefinition definition, int variant) {
		if (definition == null) {
			definition.createModel();
		}
		// -9 is negative, so no check in getModelChecked throws.
		Model baseModel = definition.getModelChecked((byte) -9);
		if (baseModel == null) {
			return null;
		}
		Model result;
		// Both conditions must hold; without a sequence, or with variant -1, the base is copied
		// unanimated.
		if (definition.overrideId * 469459927 != -1 && -1 != variant) {
			result = DefinitionLoader.getSequence(definition.overrideId * 469459927, 1248071471).transformModel(baseModel, variant, 270500997);
		} else {
			result = Model.copy(baseModel, true);
		}
		// Scaling runs if either axis differs from 128. Example: decoded values 128 and 256 scale
		// with (128, 256, 128).
		if (128 != -649245765 * definition.scaleX || 128 != -1567615659 * definition.scaleY) {
			result.scale(definition.scaleX * -649245765, definition.scaleY * -1567615659, -649245765 * definition.scaleX);
		}
		// Only 90, 180 and 270 rotate, by one, two or three quarter turns; any other nonzero value
		// leaves the model unturned.
		if (0 != definition.rotation * -145104531) {
			if (-145104531 * definition.rotation == 90) {
				Model.rotate90(result);
			}
			if (-145104531 * definition.rotation == 180) {
				Model.rotate90(result);
				Model.rotate90(result);
			}
			if (-145104531 * definition.rotation == 270) {
				Model.rotate90(result);
				Model.rotate90(result);
				Model.rotate90(result);
			}
		}
		return result;
	}

	/**
	 * Returns the cached definition for id, or decodes file id from group 13 of the config
	 * archive. A missing file still yields a definition with default fields, which is cached like
	 * any other, so the archive is not asked again while it stays cached.
	 */
	public static SceneryDefinition getConfig(int id) {
		SceneryDefinition cached = (SceneryDefinition) configCache.get(id);
		if (cached != null) {
			return cached;
		}
		byte[] data = ArchiveContainer.configArchive.getFile(13, id, (byte) 64);
		SceneryDefinition created = new SceneryDefinition();
		// key has to be set before any model build, since modelCache is looked up through it.
		created.key = id * 142103439;
		if (null != data) {
			created.decodeFields(new Buffer(data), (byte) -124);
		}
		configCache.put(created, id);
		return created;
	}

	/**
	 * Same loop as decodeFields without the terminator check; decodeRemaining and decodeRest are
	 * the same loop with other flag bytes, none of them 4.
	 */
	void decodeLoop(Buffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte(1140130017);
			if (opcode == 0) {
				return;
			}
			decodeOpcode(buffer, opcode, (byte) -33);
		}
	}

	public final Model createModelCopy() {
		Model baseModel = (Model) modelCache.get(1764322159 * key);
		if (baseModel == null) {
			ModelData modelData = ModelData.load(archive, modelId * 1488528849, 0);
			if (null == modelData) {
				return null;
			}
			if (null != recolorFrom) {
				for (int i = 0; i < recolorFrom.length; i++) {
					modelData.recolor(recolorFrom[i], recolorTo[i]);
				}
			}
			if (retextureFrom != null) {
				for (int i = 0; i < retextureFrom.length; i++) {
					modelData.retexture(retextureFrom[i], retextureTo[i]);
				}
			}
			baseModel = ModelData.light(modelData, ambient * -2068972997 + 64, 850 + 1767071939 * lightSpread, -30, -50, -30);
			modelCache.put(baseModel, 1764322159 * key);
		}
		return baseModel;
	}

	/**
	 * Same opcode table as decodeOpcode without the flag checks; decodeOpcodeVariant and
	 * decodeOpcodeAlt are identical to it.
	 */
	void decodeOpcodeSimple(Buffer buffer, int opcode) {
		if (opcode == 1) {
			modelId = Buffer.readShortRaw(buffer, -335925374) * 1925010225;
		} else if (2 == opcode) {
			overrideId = Buffer.readShortRaw(buffer, 2001309509) * -1623113753;
		} else if (4 == opcode) {
			scaleX = Buffer.readShortRaw(buffer, 1861200234) * 404603251;
		} else if (5 == opcode) {
			scaleY = Buffer.readShortRaw(buffer, 339503486) * 418332669;
		} else if (opcode == 6) {
			rotation = Buffer.readShortRaw(buffer, 782148027) * 1215844453;
		} else if (opcode == 7) {
			ambient = buffer.readUnsignedByte(950845738) * -1233072397;
		} else if (opcode == 8) {
			lightSpread = buffer.readUnsignedByte(441846091) * -631353365;
		} else if (opcode == 9) {
			buffer.readString(-807976510);
		} else if (opcode == 40) {
			int length = buffer.readUnsignedByte(896698516);
			recolorFrom = new short[length];
			recolorTo = new short[length];
			for (int index = 0; index < length; index++) {
				recolorFrom[index] = (short) Buffer.readShortRaw(buffer, -1581609378);
				recolorTo[index] = (short) Buffer.readShortRaw(buffer, -264825562);
			}
		} else if (opcode == 41) {
			int length = buffer.readUnsignedByte(2067104603);
			retextureFrom = new short[length];
			retextureTo = new short[length];
			for (int index = 0; index < length; index++) {
				retextureFrom[index] = (short) Buffer.readShortRaw(buffer, -698902643);
				retextureTo[index] = (short) Buffer.readShortRaw(buffer, 2126094190);
			}
		}
	}

	public static void resetCaches() {
		ResourceCache.reset(configCache);
		ResourceCache.reset(modelCache);
	}

	public static void flushCaches() {
		ResourceCache.reset(configCache);
		ResourceCache.reset(modelCache);
	}

	void decodeRemaining(Buffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte(694521472);
			if (opcode == 0) {
				return;
			}
			decodeOpcode(buffer, opcode, (byte) -36);
		}
	}

	/**
	 * Gives the same result as getModelRotated with id as the frame. Any mask other than
	 * 1638896389 passes every check; that value throws at the first check its path reaches, and
	 * not at all if the path reaches none.
	 */
	public final Model getModelTransformed(int id, int mask) {
		try {
			Model baseModel = getModelChecked((byte) -77);
			if (baseModel == null) {
				if (mask == 1638896389) {
					throw new IllegalStateException();
				}
				return null;
			}
			Model result;
			if (overrideId * 469459927 != -1) {
				if (mask == 1638896389) {
					throw new IllegalStateException();
				}
				if (-1 != id) {
					if (mask == 1638896389) {
						throw new IllegalStateException();
					}
					result = DefinitionLoader.getSequence(overrideId * 469459927, 1594019785).transformModel(baseModel, id, -1355889299);
				} else {
					result = Model.copy(baseModel, true);
				}
			} else {
				result = Model.copy(baseModel, true);
			}
			// The nested checks amount to scaling when scaleX or scaleY is not 128, as in
			// getTransformedModel.
			if (128 == -649245765 * scaleX) {
				if (mask == 1638896389) {
					throw new IllegalStateException();
				}
				if (128 != -1567615659 * scaleY) {
					if (mask == 1638896389) {
						throw new IllegalStateException();
					}
					result.scale(scaleX * -649245765, scaleY * -1567615659, -649245765 * scaleX);
				}
			} else {
				result.scale(scaleX * -649245765, scaleY * -1567615659, -649245765 * scaleX);
			}
			// rotation is applied in quarter turns
			if (0 != rotation * -145104531) {
				if (mask == 1638896389) {
					throw new IllegalStateException();
				}
				if (-145104531 * rotation == 90) {
					if (mask == 1638896389) {
						throw new IllegalStateException();
					}
					Model.rotate90(result);
				}
				if (-145104531 * rotation == 180) {
					if (mask == 1638896389) {
						throw new IllegalStateException();
					}
					Model.rotate90(result);
					Model.rotate90(result);
				}
				if (-145104531 * rotation == 270) {
					if (mask == 1638896389) {
						throw new IllegalStateException();
					}
					Model.rotate90(result);
					Model.rotate90(result);
					Model.rotate90(result);
				}
			}
			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "jd.aq(" + ')');
		}
	}

	void decodeOpcodeVariant(Buffer buffer, int opcode) {
		if (opcode == 1) {
			modelId = Buffer.readShortRaw(buffer, -1949366612) * 1925010225;
		} else if (2 == opcode) {
			overrideId = Buffer.readShortRaw(buffer, -1326138504) * -1623113753;
		} else if (4 == opcode) {
			scaleX = Buffer.readShortRaw(buffer, 1583623141) * 404603251;
		} else if (5 == opcode) {
			scaleY = Buffer.readShortRaw(buffer, 1021047895) * 418332669;
		} else if (opcode == 6) {
			rotation = Buffer.readShortRaw(buffer, 1771038077) * 1215844453;
		} else if (opcode == 7) {
			ambient = buffer.readUnsignedByte(-727632822) * -1233072397;
		} else if (opcode == 8) {
			lightSpread = buffer.readUnsignedByte(-316355371) * -631353365;
		} else if (opcode == 9) {
			buffer.readString(-1173630101);
		} else if (opcode == 40) {
			int length = buffer.readUnsignedByte(1312568548);
			recolorFrom = new short[length];
			recolorTo = new short[length];
			for (int index = 0; index < length; index++) {
				recolorFrom[index] = (short) Buffer.readShortRaw(buffer, -96004252);
				recolorTo[index] = (short) Buffer.readShortRaw(buffer, 643876960);
			}
		} else if (opcode == 41) {
			int length = buffer.readUnsignedByte(-266505742);
			retextureFrom = new short[length];
			retextureTo = new short[length];
			for (int index = 0; index < length; index++) {
				retextureFrom[index] = (short) Buffer.readShortRaw(buffer, 1341683524);
				retextureTo[index] = (short) Buffer.readShortRaw(buffer, -945077837);
			}
		}
	}

	SceneryDefinition() {
	}

	void decodeOpcodeAlt(Buffer buffer, int opcode) {
		if (opcode == 1) {
			modelId = Buffer.readShortRaw(buffer, -1163243520) * 1925010225;
		} else if (2 == opcode) {
			overrideId = Buffer.readShortRaw(buffer, -361741979) * -1623113753;
		} else if (4 == opcode) {
			scaleX = Buffer.readShortRaw(buffer, 1607752720) * 404603251;
		} else if (5 == opcode) {
			scaleY = Buffer.readShortRaw(buffer, -1497760322) * 418332669;
		} else if (opcode == 6) {
			rotation = Buffer.readShortRaw(buffer, 769370735) * 1215844453;
		} else if (opcode == 7) {
			ambient = buffer.readUnsignedByte(1079855011) * -1233072397;
		} else if (opcode == 8) {
			lightSpread = buffer.readUnsignedByte(141438855) * -631353365;
		} else if (opcode == 9) {
			buffer.readString(-2103935750);
		} else if (opcode == 40) {
			int length = buffer.readUnsignedByte(450102088);
			recolorFrom = new short[length];
			recolorTo = new short[length];
			for (int index = 0; index < length; index++) {
				recolorFrom[index] = (short) Buffer.readShortRaw(buffer, 664231918);
				recolorTo[index] = (short) Buffer.readShortRaw(buffer, -93338200);
			}
		} else if (opcode == 41) {
			int length = buffer.readUnsignedByte(547306774);
			retextureFrom = new short[length];
			retextureTo = new short[length];
			for (int index = 0; index < length; index++) {
				retextureFrom[index] = (short) Buffer.readShortRaw(buffer, -1462261345);
				retextureTo[index] = (short) Buffer.readShortRaw(buffer, 1056521191);
			}
		}
	}

	/**
	 * Instance form of getTransformedModel, with id as the frame and a flag of -48 that passes
	 * getModelChecked.
	 */
	public final Model getModelRotated(int id) {
		Model baseModel = getModelChecked((byte) -48);
		if (baseModel == null) {
			return null;
		}
		Model result;
		if (overrideId * 469459927 != -1 && -1 != id) {
			result = DefinitionLoader.getSequence(overrideId * 469459927, 857336588).transformModel(baseModel, id, -1074560541);
		} else {
			result = Model.copy(baseModel, true);
		}
		if (128 != -649245765 * scaleX || 128 != -1567615659 * scaleY) {
			result.scale(scaleX * -649245765, scaleY * -1567615659, -649245765 * scaleX);
		}
		if (0 != rotation * -145104531) {
			if (-145104531 * rotation == 90) {
				Model.rotate90(result);
			}
			if (-145104531 * rotation == 180) {
				Model.rotate90(result);
				Model.rotate90(result);
			}
			if (-145104531 * rotation == 270) {
				Model.rotate90(result);
				Model.rotate90(result);
				Model.rotate90(result);
			}
		}
		return result;
	}

	/**
	 * Identical to createModel despite the name, including the lighting offsets.
	 */
	public final Model createModelBright() {
		Model baseModel = (Model) modelCache.get(1764322159 * key);
		if (baseModel == null) {
			ModelData modelData = ModelData.load(archive, modelId * 1488528849, 0);
			if (null == modelData) {
				return null;
			}
			if (null != recolorFrom) {
				for (int i = 0; i < recolorFrom.length; i++) {
					modelData.recolor(recolorFrom[i], recolorTo[i]);
				}
			}
			if (retextureFrom != null) {
				for (int i = 0; i < retextureFrom.length; i++) {
					modelData.retexture(retextureFrom[i], retextureTo[i]);
				}
			}
			baseModel = ModelData.light(modelData, ambient * -2068972997 + 64, 850 + 1767071939 * lightSpread, -30, -50, -30);
			modelCache.put(baseModel, 1764322159 * key);
		}
		return baseModel;
	}

	/**
	 * Loop with flag -92; stops at the first zero byte.
	 */
	void decodeRest(Buffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte(2093920881);
			if (opcode == 0) {
				return;
			}
			decodeOpcode(buffer, opcode, (byte) -92);
		}
	}

	/**
	 * Same as getConfig; -83 passes the terminator check in decodeFields.
	 */
	public static SceneryDefinition loadConfig(int id) {
		SceneryDefinition cached = (SceneryDefinition) configCache.get(id);
		if (cached != null) {
			return cached;
		}
		byte[] data = ArchiveContainer.configArchive.getFile(13, id, (byte) 30);
		SceneryDefinition created = new SceneryDefinition();
		created.key = id * 142103439;
		if (null != data) {
			created.decodeFields(new Buffer(data), (byte) -83);
		}
		configCache.put(created, id);
		return created;
	}

	/**
	 * Same steps and lighting as createModel.
	 */
	public final Model createModelFlat() {
		Model baseModel = (Model) modelCache.get(1764322159 * key);
		if (baseModel == null) {
			ModelData modelData = ModelData.load(archive, modelId * 1488528849, 0);
			if (null == modelData) {
				return null;
			}
			if (null != recolorFrom) {
				for (int i = 0; i < recolorFrom.length; i++) {
					modelData.recolor(recolorFrom[i], recolorTo[i]);
				}
			}
			if (retextureFrom != null) {
				for (int i = 0; i < retextureFrom.length; i++) {
					modelData.retexture(retextureFrom[i], retextureTo[i]);
				}
			}
			baseModel = ModelData.light(modelData, ambient * -2068972997 + 64, 850 + 1767071939 * lightSpread, -30, -50, -30);
			modelCache.put(baseModel, 1764322159 * key);
		}
		return baseModel;
	}

	/**
	 * Same steps and lighting as createModel.
	 */
	public final Model createModelDimmed() {
		Model baseModel = (Model) modelCache.get(1764322159 * key);
		if (baseModel == null) {
			ModelData modelData = ModelData.load(archive, modelId * 1488528849, 0);
			if (null == modelData) {
				return null;
			}
			if (null != recolorFrom) {
				for (int i = 0; i < recolorFrom.length; i++) {
					modelData.recolor(recolorFrom[i], recolorTo[i]);
				}
			}
			if (retextureFrom != null) {
				for (int i = 0; i < retextureFrom.length; i++) {
					modelData.retexture(retextureFrom[i], retextureTo[i]);
				}
			}
			baseModel = ModelData.light(modelData, ambient * -2068972997 + 64, 850 + 1767071939 * lightSpread, -30, -50, -30);
			modelCache.put(baseModel, 1764322159 * key);
		}
		return baseModel;
	}

	/**
	 * Same steps and lighting as createModel.
	 */
	public final Model createModelSoft() {
		Model baseModel = (Model) modelCache.get(1764322159 * key);
		if (baseModel == null) {
			ModelData modelData = ModelData.load(archive, modelId * 1488528849, 0);
			if (null == modelData) {
				return null;
			}
			if (null != recolorFrom) {
				for (int i = 0; i < recolorFrom.length; i++) {
					modelData.recolor(recolorFrom[i], recolorTo[i]);
				}
			}
			if (retextureFrom != null) {
				for (int i = 0; i < retextureFrom.length; i++) {
					modelData.retexture(retextureFrom[i], retextureTo[i]);
				}
			}
			baseModel = ModelData.light(modelData, ambient * -2068972997 + 64, 850 + 1767071939 * lightSpread, -30, -50, -30);
			modelCache.put(baseModel, 1764322159 * key);
		}
		return baseModel;
	}

	/**
	 * Maps the type stored at index in ModeTypeTable.types to a PixelFrameLoader constant: 1 gives
	 * PRIMARY, 2 SECONDARY and 3 TERTIARY, and any other type gives null. A threshold of 962719312
	 * or less throws once a known type is found. An index outside the table raises an exception
	 * that is wrapped and rethrown.
	 */
	public static PixelFrameLoader lookupMode(int index, int threshold) {
		try {
			int type = ModeTypeTable.types[index];
			if (1 == type) {
				if (threshold <= 962719312) {
					throw new IllegalStateException();
				}
				return PixelFrameLoader.PRIMARY;
			}
			if (2 == type) {
				if (threshold <= 962719312) {
					throw new IllegalStateException();
				}
				return PixelFrameLoader.SECONDARY;
			}
			if (3 == type) {
				if (threshold <= 962719312) {
					throw new IllegalStateException();
				}
				return PixelFrameLoader.TERTIARY;
			}
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "jd.an(" + ')');
		}
	}
}
