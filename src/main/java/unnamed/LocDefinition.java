/*
 * Holds one loc's properties: decode consumes an opcode stream into them, and postDecode then
 * fills in a click type the stream left unset. Each opcode overwrites the fields it names and flag
 * opcodes carry no payload, so a later duplicate wins. Fields the stream never mentions keep their
 * initial values, which are stored with the same multipliers as decoded ones. The static caches
 * and archive are shared by all definitions, and get delegates to DefinitionSlot.
 */
package unnamed;

// Loc (map object) definition, config group 6. Ints read through a multiplier are stored
// multiplied by its inverse.
public class LocDefinition extends Definition2 {

	public static ResourceCache cache = new ResourceCache(4096);

	// Built loc models and their pieces.
	public static ResourceCache primaryCache = new ResourceCache(500);

	public static ResourceCache secondaryCache = new ResourceCache(30);

	public static Archive archive;

	// Low-detail mode, set with the archive.
	public static boolean enabled;

	int id;

	String name = "null";
	// Menu options 1-5 (null: none).
	String[] actions = new String[5];

	int[] modelIds;

	int[] modelTypes;

	int sizeX = 1 * 1692364589;

	int sizeY = 1 * -809862773;

	// 0 walk-through, 1 blocks like a ground decoration, 2 blocks fully.
	int interactType = 2 * 287887913;

	boolean blocksProjectile = true;

	int clickType = -1 * 1126297357;

	int contourType = 0;

	int decorationOffset = 16 * 1678958161;

	int animationId = -1 * -132774193;

	boolean randomizeAnimation = true;

	boolean castsShadow = true;

	boolean occludes;

	boolean solid;

	boolean hidden;

	boolean active = true;

	// Map function shown for the loc; -1 for none.
	int level = -1;

	int[] transforms;

	int transformVarbit = -1;

	int transformVarp = -1;

	int ambientSoundId = -1;

	int ambientSoundRange;

	HashTable params;

	public LocDefinition() {
	}

	public static LocDefinition get(int id) {
		return DefinitionSlot.getDefinition(id, 0);
	}

	void decode(Buffer buffer, byte guard) {
		for (;;) {
			int opcode = buffer.readUnsignedByte(0);
			// A zero opcode ends the record; every other byte goes to decodeOpcode, where one
			// without a case throws and aborts the rest.
			if (opcode == 0) {
				return;
			}
			this.decodeOpcode(buffer, opcode);
		}
	}

	void decodeOpcode(Buffer buffer, int opcode) {
		if (opcode == 1) {
			// A count byte n, then n pairs of model id short and model type byte; both arrays are
			// replaced, not extended.
			int n = buffer.readUnsignedByte(0);
			this.modelIds = new int[n];
			this.modelTypes = new int[n];
			for (int i = 0; i < n; i++) {
				this.modelIds[i] = Buffer.readShortRaw(buffer, 0);
				this.modelTypes[i] = buffer.readUnsignedByte(0);
			}
		} else if (opcode == 2) {
			this.name = buffer.readString(0);
		} else if (opcode >= 30 && opcode < 35) {
			// Opcodes 30 to 34 fill action slots 0 to 4, so for example 32 sets actions[2].
			this.actions[opcode - 30] = buffer.readString(0);
		} else if (opcode == 14) {
			this.sizeX = buffer.readUnsignedByte(0) * 1692364589;
		} else if (opcode == 15) {
			this.sizeY = buffer.readUnsignedByte(0) * -809862773;
		} else if (opcode == 17) {
			// Walk-through locs also stop blocking projectiles.
			this.interactType = 0;
			this.blocksProjectile = false;
		} else if (opcode == 18) {
			this.blocksProjectile = false;
		} else if (opcode == 19) {
			this.clickType = buffer.readUnsignedByte(0) * 1126297357;
		} else if (opcode == 21) {
			this.contourType = 1 * -1562591137;
		} else if (opcode == 24) {
			int anim = Buffer.readShortRaw(buffer, 0);
			// 65535 is the no-animation marker and maps to -1, matching the default, before
			// scaling.
			this.animationId = (anim == 65535 ? -1 : anim) * -132774193;
		} else if (opcode == 27) {
			this.interactType = 1 * 287887913;
		} else if (opcode == 28) {
			this.decorationOffset = buffer.readUnsignedByte(0) * 1678958161;
		} else if (opcode == 61) {
			this.hidden = true;
		} else if (opcode == 62) {
			this.castsShadow = false;
		} else if (opcode == 64) {
			this.occludes = true;
		} else if (opcode == 73) {
			this.solid = true;
		} else if (opcode == 77) {
			int varbit = Buffer.readShortRaw(buffer, 0);
			int varp = Buffer.readShortRaw(buffer, 0);
			this.transformVarbit = varbit == 65535 ? -1 : varbit;
			this.transformVarp = varp == 65535 ? -1 : varp;
			int n = buffer.readUnsignedByte(0);
			// The table holds n + 1 children: a count byte of 2 reads three shorts, and 65535 in
			// any slot becomes -1.
			this.transforms = new int[n + 1];
			for (int i = 0; i <= n; i++) {
				int child = Buffer.readShortRaw(buffer, 0);
				this.transforms[i] = child == 65535 ? -1 : child;
			}
		} else if (opcode == 78) {
			this.ambientSoundId = Buffer.readShortRaw(buffer, 0);
			this.ambientSoundRange = buffer.readUnsignedByte(0);
		} else if (opcode == 82) {
			this.level = Buffer.readShortRaw(buffer, 0);
		} else if (opcode == 89) {
			this.randomizeAnimation = false;
		} else if (opcode == 249) {
			// The current table is handed to readParams and replaced by whatever it returns.
			this.params = Params.readParams(buffer, this.params);
		} else {
			// The exception message is only the opcode number; the record's remaining bytes are
			// not read.
			throw new IllegalStateException("" + opcode);
		}
	}

	// An unset click type becomes 1 when the loc has a plain object model or transforms.
	void postDecode(int guard) {
		// Only an unset click type is derived: model types starting with 10, or any transforms,
		// give 1; for example, types {22} with no transforms give 0, as does a loc with neither
		// models nor transforms.
		if (this.clickType * -2100004923 == -1) {
			boolean plain = this.modelIds != null && (this.modelTypes == null || this.modelTypes[0] == 10);
			this.clickType = (plain || this.transforms != null ? 1 : 0) * 1126297357;
		}
	}

	boolean hasAmbientSound() {
		return this.ambientSoundId != -1;
	}

	/**
	 * True exactly when ambientSoundId is not -1, which only opcode 78 changes.
	 */
	boolean hasEffect(int guard) {
		return this.hasAmbientSound();
	}

	// The 3D model of the loc is not rebuilt here: no renderable.
	Drawable getModel(int type, int orientation, int[][] heights, int x, int height, int y) {
		return null;
	}
}
