/*
 * decode fills a kit from an opcode stream, and the other methods then work from the result. The
 * ready checks report whether every listed model loads. getModelData and getHeadModelData merge
 * the loaded parts and apply the kit's recolours and retextures. fitsSlot matches a kit to a body
 * slot for a gender by shifting female slots up by 7.
 */
package unnamed;

// Body-kit definition (config group 3): the body part it dresses, its models and head models,
// and its recolours and retextures.
public class ConnectionConfig extends Definition2 {

	public static ResourceCache cache = new ResourceCache(64);

	public static ResourceCache DEFAULT_CONFIG = new ResourceCache(64);

	// The config archive; RangeTable.setSources sets it and the kit count.
	public static Archive archive;

	// Number of kits in group 3, stored multiplied by -1506109741.
	public static int count;

	// Body part 0..6 for male kits, 7..13 for female kits; -1 for none.
	int bodyPart = -1;

	int[] models;

	int[] headModels = {-1, -1, -1, -1, -1};

	short[] recolorFrom;

	short[] recolorTo;

	short[] retextureFrom;

	short[] retextureTo;

	boolean disabled;

	public ConnectionConfig() {
	}

	public void decode(Buffer buffer, int guard) {
		// Reads opcodes until 0; an opcode not handled below reads no further bytes.
		for (;;) {
			int opcode = buffer.readUnsignedByte(0);
			if (opcode == 0) {
				return;
			}

			if (opcode == 1) {
				this.bodyPart = buffer.readUnsignedByte(0);
			} else if (opcode == 2) {
				int n = buffer.readUnsignedByte(0);
				this.models = new int[n];
				for (int i = 0; i < n; i++) {
					this.models[i] = Buffer.readShortRaw(buffer, 0);
				}
			} else if (opcode == 3) {
				this.disabled = true;
			} else if (opcode == 40) {
				int n = buffer.readUnsignedByte(0);
				this.recolorFrom = new short[n];
				this.recolorTo = new short[n];
				// Pairs are interleaved: the from value, then the to value, for each entry.
				for (int i = 0; i < n; i++) {
					this.recolorFrom[i] = (short) Buffer.readShortRaw(buffer, 0);
					this.recolorTo[i] = (short) Buffer.readShortRaw(buffer, 0);
				}
			} else if (opcode == 41) {
				int n = buffer.readUnsignedByte(0);
				this.retextureFrom = new short[n];
				this.retextureTo = new short[n];
				for (int i = 0; i < n; i++) {
					this.retextureFrom[i] = (short) Buffer.readShortRaw(buffer, 0);
					this.retextureTo[i] = (short) Buffer.readShortRaw(buffer, 0);
				}
			} else if (opcode >= 60 && opcode < 70) {
				// Opcode 60 + k sets head model slot k.
				this.headModels[opcode - 60] = Buffer.readShortRaw(buffer, 0);
			}
		}
	}

	public static boolean fitsSlot(ConnectionConfig kit, int slot, int gender, int guard) {
		// Slot 2 with gender 1 matches bodyPart 9; any gender other than 1 uses the male range.
		return kit.bodyPart == slot + (gender == 1 ? 7 : 0);
	}

	static boolean ready(int[] ids) {
		// With no list there is nothing to wait for.
		if (ids == null) {
			return true;
		}
		for (int id : ids) {
			// -1 marks an empty slot and is skipped. Any other id for which ModelData.load returns
			// null makes the kit not ready.
			if (id != -1 && ModelData.load(SourceRegistry.secondary, id, 0) == null) {
				return false;
			}
		}
		return true;
	}

	public static boolean isModelReady(ConnectionConfig kit, int guard) {
		return ready(kit.models);
	}

	public static boolean isHeadModelReady(ConnectionConfig kit, int guard) {
		return ready(kit.headModels);
	}

	ModelData merge(int[] ids) {
		if (ids == null) {
			return null;
		}
		ModelData[] parts = new ModelData[ids.length];
		int n = 0;
		for (int id : ids) {
			if (id != -1) {
				ModelData part = ModelData.load(SourceRegistry.secondary, id, 0);
				// Parts that fail to load are dropped, so the result can lack parts unless the
				// matching ready check returned true first.
				if (part != null) {
					parts[n++] = part;
				}
			}
		}
		if (n == 0) {
			return null;
		}
		// One part is used as it is; several parts are combined into a new ModelData.
		ModelData data = n == 1 ? parts[0] : new ModelData(parts, n);
		// Recolours are applied before retextures, each pair in array order.
		if (this.recolorFrom != null) {
			for (int i = 0; i < this.recolorFrom.length; i++) {
				data.recolor(this.recolorFrom[i], this.recolorTo[i]);
			}
		}
		if (this.retextureFrom != null) {
			for (int i = 0; i < this.retextureFrom.length; i++) {
				data.retexture(this.retextureFrom[i], this.retextureTo[i]);
			}
		}
		return data;
	}

	public ModelData getModelData(int guard) {
		return this.merge(this.models);
	}

	public ModelData getHeadModelData(int guard) {
		return this.merge(this.headModels);
	}
}
