/*
 * Decodes an NPC's config record from a buffer one opcode at a time, then builds its models when
 * asked. decode reads opcodes until a 0 ends the record, and decodeOpcode fills models, name,
 * animations, recolours, menu options, head icons, transforms and params. transform picks the
 * current form from a varbit or varp and loads it through AnimationLoader. getModel and
 * getModelData follow that form before they merge model parts, apply recolours and retextures,
 * and, for getModel, light and cache the result.
 */
package unnamed;

// NPC definition (config group 9). Ints read through a multiplier are stored multiplied by its
// inverse. Models are the 3D stand-ins.
public class NpcDefinition extends Definition2 {

	public static ResourceCache cache = new ResourceCache(64);

	// Built NPC models and chat-head models.
	public static ResourceCache primaryCache = new ResourceCache(50);

	public static ResourceCache secondaryCache = new ResourceCache(50);

	public static Archive archive;

	// Definition handed to loaders that want one when there is none to give.
	public static NpcDefinition DEFAULT = new NpcDefinition();

	/**
	 * Stored scaled; getModel and NpcEntity.getId both read it with the same factor, so the two
	 * must change together.
	 */
	int id;

	/**
	 * Defaults to the text "null", not a null reference, so an NPC whose record has no opcode 2
	 * still has a printable name.
	 */
	String name = "null";

	/**
	 * Tile footprint, replaced by opcode 12; NpcEntity.updateDefinition copies it onto the entity.
	 */
	int size = 1;

	/**
	 * Model ids from opcode 1, merged by mergeModels for getModel; chatheadModels comes from
	 * opcode 60 and feeds getModelData.
	 */
	int[] models;

	int[] chatheadModels;

	// Recolour sources and targets, retexture sources and targets.
	short[] terrainData;

	short[] recolorTargets;

	short[] retextureSources;

	short[] retextureTargets;

	/**
	 * The default -1 is stored in the same scaled form as an id read by opcode 13, so readers
	 * treat defaults and decoded values alike. The same holds for every animation field below.
	 */
	int idleAnimation = -1 * 1919397773;

	int turnLeftAnimation = -1 * -545439769;

	int turnRightAnimation = -1 * -1885768497;

	int walkAnimation = -1 * 2117585071;

	int walkBackAnimation = -1 * -956568271;

	int walkLeftAnimation = -1 * -1230086671;

	int walkRightAnimation = -1 * 1787518047;

	int runAnimation = -1 * -304416079;

	int runBackAnimation = -1 * 997675555;

	int runLeftAnimation = -1 * -166526761;

	int runRightAnimation = -1 * 1267312137;

	int crawlAnimation = -1 * 899209083;

	int crawlBackAnimation = -1 * -1467020987;

	int crawlLeftAnimation = -1 * 263367015;

	int crawlRightAnimation = -1 * -539087495;

	// Menu options (five slots, null where the NPC offers none).
	String[] slots = new String[5];
	/**
	 * Set only by opcode 99; no opcode clears it.
	 */
	boolean renderBehind;

	/**
	 * Cleared by opcode 107; an NPC whose record lacks it stays interactable.
	 */
	boolean interactable = true;

	/**
	 * Filled by opcode 106 with n + 1 ids; transform uses the extra last entry as the fallback
	 * form.
	 */
	int[] transforms;

	/**
	 * -1 means no varbit drives the form, and transform then tries transformVarp; if both are -1,
	 * it always takes the fallback.
	 */
	int transformVarbit = -1;

	int transformVarp = -1;

	// Head icons: sprite archive ids and sprite indexes, up to 8.
	int[] headIconIds;

	short[] headIconTypes;

	// Per-slot frame and length pairs.
	int[] frames;

	int[] lengths;

	/**
	 * Entry count from opcode 110, stored scaled like the animation fields.
	 */
	int frameCount;

	/**
	 * Param table from opcode 249; null until a record holds that opcode.
	 */
	HashTable params;

	public NpcDefinition() {
	}

	/**
	 * Each opcode's data is read by decodeOpcode, so an opcode it does not know throws and stops
	 * decoding, rather than reading the rest of the bytes wrongly.
	 */
	void decode(Buffer buffer) {
		for (;;) {
			int opcode = buffer.readUnsignedByte(0);
			if (opcode == 0) {
				return;
			}
			this.decodeOpcode(buffer, opcode);
		}
	}

	static int readId(Buffer buffer) {
		// A read of 65535 means none and returns -1; any other value, such as 42, is returned as
		// is.
		int value = Buffer.readShortRaw(buffer, 0);
		return value == 65535 ? -1 : value;
	}

	static int[] readIds(Buffer buffer) {
		// The count is one unsigned byte, so a list holds at most 255 ids. Unlike readId, 65535 is
		// kept here and not mapped to -1.
		int[] ids = new int[buffer.readUnsignedByte(0)];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = Buffer.readShortRaw(buffer, 0);
		}
		return ids;
	}

	/**
	 * Reads the data of one opcode into the fields. Opcodes 17, 18 and 19 each read four ids in
	 * the order forward, back, left, right. Any opcode not handled throws IllegalStateException
	 * with the opcode as its message.
	 */
	void decodeOpcode(Buffer buffer, int opcode) {
		if (opcode == 1) {
			this.models = readIds(buffer);
		} else if (opcode == 2) {
			this.name = buffer.readString(0);
		} else if (opcode == 12) {
			this.size = buffer.readUnsignedByte(0);
		} else if (opcode == 13) {
			this.idleAnimation = readId(buffer) * 1919397773;
		} else if (opcode == 15) {
			this.turnLeftAnimation = readId(buffer) * -545439769;
		} else if (opcode == 16) {
			this.turnRightAnimation = readId(buffer) * -1885768497;
		} else if (opcode == 17) {
			this.walkAnimation = readId(buffer) * 2117585071;
			this.walkBackAnimation = readId(buffer) * -956568271;
			this.walkLeftAnimation = readId(buffer) * -1230086671;
			this.walkRightAnimation = readId(buffer) * 1787518047;
		} else if (opcode == 18) {
			this.runAnimation = readId(buffer) * -304416079;
			this.runBackAnimation = readId(buffer) * 997675555;
			this.runLeftAnimation = readId(buffer) * -166526761;
			this.runRightAnimation = readId(buffer) * 1267312137;
		} else if (opcode == 19) {
			this.crawlAnimation = readId(buffer) * 899209083;
			this.crawlBackAnimation = readId(buffer) * -1467020987;
			this.crawlLeftAnimation = readId(buffer) * 263367015;
			this.crawlRightAnimation = readId(buffer) * -539087495;
		} else if (opcode >= 30 && opcode < 35) {
			// Example: opcode 31 stores the string in slots[1], and opcode 34 in slots[4].
			this.slots[opcode - 30] = buffer.readString(0);
		} else if (opcode == 40) {
			int n = buffer.readUnsignedByte(0);
			// Sources and targets are read as interleaved pairs, so both arrays always have length
			// n, and mergeModels indexes them together.
			this.terrainData = new short[n];
			this.recolorTargets = new short[n];
			for (int i = 0; i < n; i++) {
				this.terrainData[i] = (short) Buffer.readShortRaw(buffer, 0);
				this.recolorTargets[i] = (short) Buffer.readShortRaw(buffer, 0);
			}
		} else if (opcode == 41) {
			int n = buffer.readUnsignedByte(0);
			this.retextureSources = new short[n];
			this.retextureTargets = new short[n];
			for (int i = 0; i < n; i++) {
				this.retextureSources[i] = (short) Buffer.readShortRaw(buffer, 0);
				this.retextureTargets[i] = (short) Buffer.readShortRaw(buffer, 0);
			}
		} else if (opcode == 60) {
			this.chatheadModels = readIds(buffer);
		} else if (opcode == 99) {
			this.renderBehind = true;
		} else if (opcode == 102) {
			int n = buffer.readUnsignedByte(0);
			this.headIconIds = new int[n];
			this.headIconTypes = new short[n];
			for (int i = 0; i < n; i++) {
				// Each head icon reads an int archive id and then a short sprite index.
				this.headIconIds[i] = Buffer.readIntStatic3(buffer, (byte) 0);
				this.headIconTypes[i] = (short) Buffer.readShortRaw(buffer, 0);
			}
		} else if (opcode == 106) {
			this.transformVarbit = readId(buffer);
			this.transformVarp = readId(buffer);
			int n = buffer.readUnsignedByte(0);
			// One extra slot holds the fallback form, which is read last. Example: n = 2 reads
			// three ids.
			this.transforms = new int[n + 1];
			for (int i = 0; i <= n; i++) {
				this.transforms[i] = readId(buffer);
			}
		} else if (opcode == 107) {
			this.interactable = false;
		} else if (opcode == 110) {
			int n = buffer.readUnsignedByte(0);
			this.frames = new int[n];
			this.lengths = new int[n];
			for (int i = 0; i < n; i++) {
				this.frames[i] = Buffer.readShortRaw(buffer, 0);
				this.lengths[i] = Buffer.readShortRaw(buffer, 0);
			}
			this.frameCount = n * -1684253997;
		} else if (opcode == 249) {
			// The current table is passed in, so Params.readParams gets any params already read
			// for this definition.
			this.params = Params.readParams(buffer, this.params);
		} else {
			throw new IllegalStateException("" + opcode);
		}
	}

	// The form chosen by the transform varbit or varp; the last entry is the fallback and -1 hides.
	NpcDefinition transform(byte guard) {
		int index = -1;
		if (this.transformVarbit != -1) {
			index = VariableState.getValue(this.transformVarbit, (byte) 0);
		} else if (this.transformVarp != -1) {
			index = VarpTable.values[this.transformVarp];
		}
		int child;
		if (index >= 0 && index < this.transforms.length - 1) {
			child = this.transforms[index];
		} else {
			child = this.transforms[this.transforms.length - 1];
		}
		return child == -1 ? null : AnimationLoader.load(child, (byte) 0);
	}

	// True when the definition or its current form can be shown.
	boolean isValid(byte guard) {
		if (this.transforms == null) {
			return true;
		}
		return this.transform((byte) 0) != null;
	}

	int frameAt(int slot, byte guard) {
		// A missing array or a slot out of range gives -1 instead of throwing.
		return this.frames == null || slot < 0 || slot >= this.frames.length ? -1 : this.frames[slot];
	}

	int lengthAt(int slot, byte guard) {
		return this.lengths == null || slot < 0 || slot >= this.lengths.length ? -1 : this.lengths[slot];
	}

	/**
	 * Returns the array itself, not a copy.
	 */
	int[] getIds(int guard) {
		return this.headIconIds;
	}

	short[] getTypes(int guard) {
		return this.headIconTypes;
	}

	/**
	 * True once opcode 102 has supplied head icons, even with a count of 0, because an empty array
	 * is still not null.
	 */
	public static boolean hasEntries(NpcDefinition def, int guard) {
		return def.headIconIds != null;
	}

	// Merges the models with the NPC's recolours and retextures; null while any is not loaded.
	ModelData mergeModels(int[] ids) {
		if (ids == null) {
			return null;
		}
		ModelData[] parts = new ModelData[ids.length];
		for (int i = 0; i < ids.length; i++) {
			parts[i] = ModelData.load(SourceRegistry.secondary, ids[i], 0);
			if (parts[i] == null) {
				return null;
			}
		}
		ModelData data = parts.length == 1 ? parts[0] : new ModelData(parts, parts.length);
		if (this.terrainData != null) {
			for (int i = 0; i < this.terrainData.length; i++) {
				data.recolor(this.terrainData[i], this.recolorTargets[i]);
			}
		}
		if (this.retextureSources != null) {
			for (int i = 0; i < this.retextureSources.length; i++) {
				data.retexture(this.retextureSources[i], this.retextureTargets[i]);
			}
		}
		return data;
	}

	// The NPC's model (its current form's, when it transforms) posed by up to two sequences; the
	// unposed model is cached per NPC id.
	Model getModel(ModelProvider primary, int primaryFrame, ModelProvider secondary, int secondaryFrame, Object unused, int guard) {
		if (this.transforms != null) {
			NpcDefinition form = this.transform((byte) 0);
			return form == null ? null : form.getModel(primary, primaryFrame, secondary, secondaryFrame, unused, guard);
		}
		// get and put must use this same scaled expression so the cached entry is found again.
		int npcId = this.id * 301808089;
		Model model = (Model) primaryCache.get(npcId);
		if (model == null) {
			ModelData data = this.mergeModels(this.models);
			if (data == null) {
				// Nothing is cached when a part is missing, so a later call retries the load.
				return null;
			}
			model = ModelData.light(data, 64, 850, -30, -50, -30);
			primaryCache.put(model, npcId);
		}
		if (primary != null && secondary != null) {
			return ModelProvider.combine(primary, model, primaryFrame, secondary, secondaryFrame, (byte) 0);
		}
		if (primary != null) {
			return primary.apply(model, primaryFrame, (byte) 0);
		}
		if (secondary != null) {
			return secondary.apply(model, secondaryFrame, (byte) 0);
		}
		// This is the cached instance, shared by every NPC with this id.
		return model;
	}

	// The chat-head model data (of the current form, when the NPC transforms).
	public static ModelData getModelData(NpcDefinition def, Object unused, int guard) {
		if (def.transforms != null) {
			NpcDefinition form = def.transform((byte) 0);
			return form == null ? null : getModelData(form, unused, guard);
		}
		return def.mergeModels(def.chatheadModels);
	}

	// Adds loc id to the scene with its collision (a static of the original class).
	public static void placeObject(Scene scene, int plane, int level, int x, int y, int id, int orientation, int type, int unused, CollisionMap map, int guard) {
		// plane, unused and guard are dropped, and the object goes on level at (x, y).
		TextEditor.addObject(scene, level, x, y, id, orientation, type, map, (short) 0);
	}
}
