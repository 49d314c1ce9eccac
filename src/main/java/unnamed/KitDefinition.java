/*
 * Decodes an item definition from an opcode stream and builds its inventory, worn and head models.
 * decode reads opcodes until a 0 and throws on any unknown one. applyDefaults fills in missing
 * option arrays. linkParts, setAlt and setPair derive the noted, bought and placeholder forms by
 * copying fields from a template and a source item. The model methods load parts from
 * SourceRegistry.secondary, merge and recolour them, and modelForQuantity caches lit inventory
 * models in primaryCache by item id.
 */
package unnamed;

// Item definition (config group 10), built by DefinitionLoader.loadDefinition. Ints read through
// a multiplier are stored multiplied by its inverse.
public class KitDefinition extends Definition2 {

	public static ResourceCache cache = new ResourceCache(64);

	// Built inventory models, keyed by item id.
	public static ResourceCache primaryCache = new ResourceCache(50);

	public static ResourceCache secondaryCache = new ResourceCache(200);

	public static ResourceCache tertiaryCache = new ResourceCache(20);

	// True on a members world: members items then keep their data.
	public static boolean membersOnly;

	/**
	 * Stored through its multiplier; modelForQuantity reads it as id * 2019656833.
	 */
	int id;

	String name = "null";

	String title;

	int inventoryModel;

	/**
	 * When this is false, applyDefaults drops the count variants.
	 */
	boolean stackable;

	// True for members items; such items are stripped on a free world.
	boolean needsRebuild;

	boolean isCached;

	/**
	 * Five ground options, filled by opcodes 30-34; applyDefaults puts "Take" in slot 2 when none
	 * were given.
	 */
	String[] parts;

	/**
	 * Five inventory options, filled by opcodes 35-39; the default puts "Drop" in slot 4.
	 */
	String[] slots;

	/**
	 * Extra option strings per inventory slot, from opcode 43; slots not listed stay null.
	 */
	String[][] slotAlt;

	// Shift-click slot, stored multiplied by 339863297 (-679726594 is -2).
	int version = -679726594;

	int frame;

	/**
	 * Passed back into Params.readParams, so each opcode 249 receives the table built so far.
	 */
	HashTable linked;

	short[] recolorFrom;

	short[] recolorTo;

	short[] retextureFrom;

	short[] retextureTo;

	/**
	 * countObj[i] is the item shown once a stack reaches countCo[i]; both are filled by opcodes
	 * 100-109.
	 */
	int[] countObj;

	int[] countCo;

	int maleModel = -1;

	int maleModel1 = -1;

	int maleModel2 = -1;

	int femaleModel = -1;

	int femaleModel1 = -1;

	int femaleModel2 = -1;

	/**
	 * Read as an unsigned byte right after the model, in opcode 23 for male and 25 for female.
	 */
	int maleOffset;

	int femaleOffset;

	int maleHead = -1;

	int maleHead2 = -1;

	int femaleHead = -1;

	int femaleHead2 = -1;

	// Note template/linked item, bought template/linked item, placeholder template/linked item.
	int partA = 1178564001 * -1;

	int partB = 544018011 * -1;

	int altA = -1437011307 * -1;

	int altB = 1043420817 * -1;

	int pairA = -83945769 * -1;

	int pairB = -1489493229 * -1;

	// Equipment slot worn in and the up to two slots it hides; -1 for none.
	int bodySlot = -994150887 * -1;

	int hiddenSlot = 644381763 * -1;

	int secondHiddenSlot = -1485778809 * -1;

	public KitDefinition() {
	}

	/**
	 * A 0 byte ends the definition. Every other opcode reads its own operands in decodeOpcode, so
	 * an unknown opcode aborts the whole decode with an exception.
	 */
	public void decode(Buffer buffer, byte guard) {
		for (;;) {
			int opcode = buffer.readUnsignedByte(0);
			if (opcode == 0) {
				return;
			}
			this.decodeOpcode(buffer, opcode);
		}
	}

	void decodeOpcode(Buffer buffer, int opcode) {
		if (opcode == 1) {
			this.inventoryModel = Buffer.readShortRaw(buffer, 0);
		} else if (opcode == 2) {
			this.name = buffer.readString(0);
		} else if (opcode == 3) {
			this.title = buffer.readString(0);
		} else if (opcode == 11) {
			this.stackable = true;
		} else if (opcode == 16) {
			this.needsRebuild = true;
		} else if (opcode == 23) {
			this.maleModel = Buffer.readShortRaw(buffer, 0);
			this.maleOffset = buffer.readUnsignedByte(0);
		} else if (opcode == 24) {
			this.maleModel1 = Buffer.readShortRaw(buffer, 0);
		} else if (opcode == 25) {
			this.femaleModel = Buffer.readShortRaw(buffer, 0);
			this.femaleOffset = buffer.readUnsignedByte(0);
		} else if (opcode == 26) {
			this.femaleModel1 = Buffer.readShortRaw(buffer, 0);
		} else if (opcode == 27) {
			this.bodySlot = buffer.readUnsignedByte(0) * -994150887;
		} else if (opcode == 28) {
			this.hiddenSlot = buffer.readUnsignedByte(0) * 644381763;
		} else if (opcode == 29) {
			this.secondHiddenSlot = buffer.readUnsignedByte(0) * -1485778809;
		} else if (opcode >= 30 && opcode < 35) {
			// The array is created on the first option opcode, so options not listed stay null;
			// e.g. opcode 32 fills parts[2].
			if (this.parts == null) {
				this.parts = new String[5];
			}
			this.parts[opcode - 30] = buffer.readString(0);
		} else if (opcode >= 35 && opcode < 40) {
			if (this.slots == null) {
				this.slots = new String[5];
			}
			this.slots[opcode - 35] = buffer.readString(0);
		} else if (opcode == 40) {
			int count = buffer.readUnsignedByte(0);
			// A count byte, then count pairs of raw shorts (original, replacement); a count of 0
			// gives empty arrays, which recolor loops over without effect.
			this.recolorFrom = new short[count];
			this.recolorTo = new short[count];
			for (int i = 0; i < count; i++) {
				this.recolorFrom[i] = (short) Buffer.readShortRaw(buffer, 0);
				this.recolorTo[i] = (short) Buffer.readShortRaw(buffer, 0);
			}
		} else if (opcode == 41) {
			int count = buffer.readUnsignedByte(0);
			this.retextureFrom = new short[count];
			this.retextureTo = new short[count];
			for (int i = 0; i < count; i++) {
				this.retextureFrom[i] = (short) Buffer.readShortRaw(buffer, 0);
				this.retextureTo[i] = (short) Buffer.readShortRaw(buffer, 0);
			}
		} else if (opcode == 42) {
			this.version = buffer.readByte(0) * 339863297;
		} else if (opcode == 43) {
			// slot must be below 5, or the store below throws ArrayIndexOutOfBoundsException.
			int slot = buffer.readUnsignedByte(0);
			int count = buffer.readUnsignedByte(0);
			if (this.slotAlt == null) {
				this.slotAlt = new String[5][];
			}
			this.slotAlt[slot] = new String[count];
			for (int i = 0; i < count; i++) {
				this.slotAlt[slot][i] = buffer.readString(0);
			}
		} else if (opcode == 65) {
			this.isCached = true;
		} else if (opcode == 78) {
			this.maleModel2 = Buffer.readShortRaw(buffer, 0);
		} else if (opcode == 79) {
			this.femaleModel2 = Buffer.readShortRaw(buffer, 0);
		} else if (opcode == 90) {
			this.maleHead = Buffer.readShortRaw(buffer, 0);
		} else if (opcode == 91) {
			this.femaleHead = Buffer.readShortRaw(buffer, 0);
		} else if (opcode == 92) {
			this.maleHead2 = Buffer.readShortRaw(buffer, 0);
		} else if (opcode == 93) {
			this.femaleHead2 = Buffer.readShortRaw(buffer, 0);
		} else if (opcode == 97) {
			// Opcodes 97/98, 139/140 and 148/149 each fill one pair of the note, bought and
			// placeholder references.
			this.partB = Buffer.readShortRaw(buffer, 0) * 544018011;
		} else if (opcode == 98) {
			this.partA = Buffer.readShortRaw(buffer, 0) * 1178564001;
		} else if (opcode >= 100 && opcode < 110) {
			if (this.countObj == null) {
				this.countObj = new int[10];
				this.countCo = new int[10];
			}
			// Opcode 100+i fills variant i with an item id and then a threshold; e.g. opcode 103
			// sets countObj[3] and countCo[3].
			this.countObj[opcode - 100] = Buffer.readShortRaw(buffer, 0);
			this.countCo[opcode - 100] = Buffer.readShortRaw(buffer, 0);
		} else if (opcode == 115) {
			this.frame = buffer.readUnsignedByte(0);
		} else if (opcode == 139) {
			this.altB = Buffer.readShortRaw(buffer, 0) * 1043420817;
		} else if (opcode == 140) {
			this.altA = Buffer.readShortRaw(buffer, 0) * -1437011307;
		} else if (opcode == 148) {
			this.pairB = Buffer.readShortRaw(buffer, 0) * -1489493229;
		} else if (opcode == 149) {
			this.pairA = Buffer.readShortRaw(buffer, 0) * -83945769;
		} else if (opcode == 249) {
			this.linked = Params.readParams(buffer, this.linked);
		} else {
			// The message is the opcode number; bytes after it are left unread.
			throw new IllegalStateException("" + opcode);
		}
	}

	// Fills in what the data left out: the ground and inventory option arrays always exist.
	public static void applyDefaults(KitDefinition def, byte guard) {
		if (def.parts == null) {
			def.parts = new String[] {null, null, "Take", null, null};
		}
		if (def.slots == null) {
			def.slots = new String[] {null, null, null, null, "Drop"};
		}
		// Items that are not stackable never show count variants, whatever the data said.
		if (!def.stackable) {
			def.countObj = null;
		}
	}

	// Noted form: the template a's picture, the item b's name and members flag, stackable.
	public static void linkParts(KitDefinition def, KitDefinition a, KitDefinition b, int guard) {
		// Colours come from the template that supplies the picture, not from b, so the noted
		// picture keeps the template's look.
		def.inventoryModel = a.inventoryModel;
		def.recolorFrom = a.recolorFrom;
		def.recolorTo = a.recolorTo;
		def.retextureFrom = a.retextureFrom;
		def.retextureTo = a.retextureTo;
		def.name = b.name;
		def.needsRebuild = b.needsRebuild;
		// Always stackable, whatever b says.
		def.stackable = true;
	}

	// Bought form: the item b with the template a's inventory picture.
	void setAlt(KitDefinition a, KitDefinition b, int guard) {
		this.inventoryModel = a.inventoryModel;
		// copyItem then overwrites everything except inventoryModel, recolour and retexture arrays
		// included, so b's colours apply to the template's model.
		this.copyItem(b);
	}

	// Placeholder form: the template a's picture with the item b's name and no options.
	void setPair(KitDefinition a, KitDefinition b, byte guard) {
		this.inventoryModel = a.inventoryModel;
		this.name = b.name;
		this.needsRebuild = false;
		this.stackable = false;
		// Fresh empty arrays rather than null, so applyDefaults would not add Take or Drop back.
		this.parts = new String[5];
		this.slots = new String[5];
		this.slotAlt = null;
		this.linked = null;
	}

	void copyItem(KitDefinition b) {
		this.name = b.name;
		this.title = b.title;
		this.needsRebuild = b.needsRebuild;
		this.stackable = b.stackable;
		this.recolorFrom = b.recolorFrom;
		this.recolorTo = b.recolorTo;
		this.retextureFrom = b.retextureFrom;
		this.retextureTo = b.retextureTo;
		this.maleModel = b.maleModel;
		this.maleModel1 = b.maleModel1;
		this.maleModel2 = b.maleModel2;
		this.femaleModel = b.femaleModel;
		this.femaleModel1 = b.femaleModel1;
		this.femaleModel2 = b.femaleModel2;
		this.maleOffset = b.maleOffset;
		this.femaleOffset = b.femaleOffset;
		this.maleHead = b.maleHead;
		this.maleHead2 = b.maleHead2;
		this.femaleHead = b.femaleHead;
		this.femaleHead2 = b.femaleHead2;
		this.bodySlot = b.bodySlot;
		this.hiddenSlot = b.hiddenSlot;
		this.secondHiddenSlot = b.secondHiddenSlot;
		// Arrays are shared with b by reference, so editing one definition's options changes the
		// other's.
		this.parts = b.parts;
		this.slots = b.slots;
		this.slotAlt = b.slotAlt;
		this.linked = b.linked;
	}

	// The item drawn for a stack of qty: the count variant with the highest threshold reached.
	public static Model modelForQuantity(KitDefinition def, int qty, int guard) {
		// Variants apply only above a quantity of 1, and the loop keeps the last slot that
		// matches, so thresholds must rise; e.g. countCo {2,10} with qty 15 picks countObj[1].
		if (def.countObj != null && qty > 1) {
			int variant = -1;
			for (int i = 0; i < 10; i++) {
				// A threshold of 0 marks an unused slot.
				if (def.countCo[i] != 0 && qty >= def.countCo[i]) {
					variant = def.countObj[i];
				}
			}
			if (variant != -1) {
				// The variant is drawn as a single item, so it cannot pick a further variant.
				return modelForQuantity(DefinitionLoader.get(variant, 0), 1, guard);
			}
		}

		// Each variant has its own id, so each gets its own cache entry.
		int itemId = def.id * 2019656833;
		Model model = (Model) primaryCache.get(itemId);
		if (model != null) {
			return model;
		}
		ModelData data = def.inventoryModelData(null);
		// When the model data has not loaded, null is returned and nothing is cached, so a later
		// call tries again.
		if (data == null) {
			return null;
		}
		model = ModelData.light(data, 64, 768, -50, -10, -50);
		primaryCache.put(model, itemId);
		return model;
	}

	// The inventory model with an entry's own recolours and retextures; not cached.
	Model modelWith(Appearance appearance, int guard) {
		// Not cached, because the colours depend on the appearance passed in.
		ModelData data = this.inventoryModelData(appearance);
		return data == null ? null : ModelData.light(data, 64, 768, -50, -10, -50);
	}

	ModelData inventoryModelData(Appearance appearance) {
		ModelData data = ModelData.load(SourceRegistry.secondary, this.inventoryModel, 0);
		if (data != null) {
			this.recolor(data, appearance);
		}
		return data;
	}

	void recolor(ModelData data, Appearance appearance) {
		// An appearance's replacements override the definition's own, but the source colours
		// always come from the definition. Each loop stops at the shorter array, so 3 source
		// colours with 2 replacements recolour only the first 2.
		short[] toColors = appearance != null && appearance.colorReplacements != null ? appearance.colorReplacements : this.recolorTo;
		if (this.recolorFrom != null && toColors != null) {
			for (int i = 0; i < this.recolorFrom.length && i < toColors.length; i++) {
				data.recolor(this.recolorFrom[i], toColors[i]);
			}
		}
		short[] toTextures = appearance != null && appearance.textureReplacements != null ? appearance.textureReplacements : this.retextureTo;
		if (this.retextureFrom != null && toTextures != null) {
			for (int i = 0; i < this.retextureFrom.length && i < toTextures.length; i++) {
				data.retexture(this.retextureFrom[i], toTextures[i]);
			}
		}
	}

	int[] wornModels(int gender) {
		// Gender 1 selects the female set; any other value selects the male set.
		return gender == 1 ? new int[] {this.femaleModel, this.femaleModel1, this.femaleModel2} : new int[] {this.maleModel, this.maleModel1, this.maleModel2};
	}

	int[] headModels(int gender) {
		return gender == 1 ? new int[] {this.femaleHead, this.femaleHead2} : new int[] {this.maleHead, this.maleHead2};
	}

	static boolean modelsReady(int[] ids) {
		for (int id : ids) {
			// A -1 marks an empty slot and never blocks readiness.
			if (id != -1 && ModelData.load(SourceRegistry.secondary, id, 0) == null) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Skips -1 ids and parts not yet loaded. A single part is used as it is; several parts are
	 * combined with the ModelData(parts, count) constructor.
	 */
	ModelData merge(int[] ids, Appearance appearance) {
		ModelData[] parts = new ModelData[ids.length];
		int count = 0;
		for (int id : ids) {
			if (id != -1) {
				ModelData part = ModelData.load(SourceRegistry.secondary, id, 0);
				if (part != null) {
					parts[count++] = part;
				}
			}
		}
		if (count == 0) {
			return null;
		}
		ModelData data = count == 1 ? parts[0] : new ModelData(parts, count);
		this.recolor(data, appearance);
		return data;
	}

	ModelData getModelData(int gender, Appearance appearance, byte guard) {
		return this.merge(this.wornModels(gender), appearance);
	}

	ModelData getHeadModelData(int gender, Appearance appearance, byte guard) {
		return this.merge(this.headModels(gender), appearance);
	}

	/**
	 * Readiness depends only on whether every worn model id for the gender loads.
	 */
	boolean isModelReady(int gender, Appearance appearance, byte guard) {
		return modelsReady(this.wornModels(gender));
	}

	boolean isHeadModelReady(int gender, Appearance appearance, byte guard) {
		return modelsReady(this.headModels(gender));
	}
}
