/*
 * Decodes sequence definitions and drives skeletal animation. decode reads the opcodes, and
 * loadFrames builds the keyframe tracks and the base's bones once both files are available. Each
 * tick, advance steps every animating player and NPC and applies its frames to those bones.
 */
package unnamed;

// Animation sequence definition (config group 12). Frame transforms are 3D and not rebuilt: apply and
// combine give the model back unanimated; a skeletal sequence hands its keyframes to the bones of its base.
public class ModelProvider extends Definition2 {

	// The config archive, the skeletons (bases: group = id, file 0) and the keyframe sets (group = id >> 16,
	// file = id & 0xffff).
	static Archive archive;

	static Archive bases;

	static Archive keyframes;

	public static ResourceCache primaryCache = new ResourceCache(64);

	public static ResourceCache secondaryCache = new ResourceCache(100);

	public static ResourceCache tertiaryCache = new ResourceCache(100);

	// Left half of the login screen background.
	public static PixelFrame leftBackground;

	// Items shown in the two hand slots while the sequence plays; -1 for none.
	int primaryItem = -1 * -926874997;

	int secondaryItem = -1 * 1833257241;

	// What resending the running sequence does (1 restarts it, 2 clears the loop count; read
	// * 1474348511) and the priority against another sequence (read * 61351155).
	int restartMode = 2 * -1588251105;

	int priority = 5 * 911316027;

	// Skeletal keyframe set id (-1 none) and its length in frames; the set and its base's bones once loaded.
	int keyframeId = -1;

	int length;

	Loader frames;

	FrameSet bones;

	// Opcodes: 1 u8 restart mode, 2 u8 priority, 3 u16 primary item + u16 secondary item (65535 none),
	// 4 i32 keyframe set id + u16 length, 0 end.
	void decode(Buffer buffer) {
		for (int opcode; (opcode = buffer.readUnsignedByte(0)) != 0;) {
			if (opcode == 1) {
				this.restartMode = buffer.readUnsignedByte(0) * -1588251105;
			} else if (opcode == 2) {
				this.priority = buffer.readUnsignedByte(0) * 911316027;
			} else if (opcode == 3) {
				// The cast to short turns 65535 into -1, the none value.
				this.primaryItem = (short) Buffer.readShortRaw(buffer, 0) * -926874997;
				this.secondaryItem = (short) Buffer.readShortRaw(buffer, 0) * 1833257241;
			} else if (opcode == 4) {
				// The high 16 bits of the id pick the keyframe group and the low 16 bits pick the
				// file, as loadFrames reads it.
				this.keyframeId = Buffer.readInt(buffer, (byte) 0);
				this.length = Buffer.readShortRaw(buffer, 0);
			}
		}
	}

	// The keyframe set, once its file and its base are here (null before). Keyframe file: u8 version,
	// u16 base id, u8 track count, each track u8 table (0 primary, 1 secondary), u8 slot, u8 index and
	// the curve as CurveTrack.readFrom reads it.
	Loader loadFrames() {
		// Builds only once: a loaded set is kept, and while hasMatchingEntry reports the files
		// missing, null is returned and a later call tries again.
		if (this.frames == null && this.keyframeId != -1 && FrameSet.hasMatchingEntry(keyframes, bases, this.keyframeId, (byte) 0)) {
			Buffer buffer = new Buffer(keyframes.getFile(this.keyframeId >>> 16, this.keyframeId & 0xffff, (byte) 0));
			int version = buffer.readUnsignedByte(0);
			int base = Buffer.readShortRaw(buffer, 0);
			Loader loader = new Loader();
			loader.primaryTracks = new CurveTrack[256][256];
			loader.secondaryTracks = new CurveTrack[256][256];
			// There is one job per track, sized by the track-count byte; each job carries its
			// curve and where it goes (table, slot, index).
			ArrayStoreTask[] jobs = new ArrayStoreTask[buffer.readUnsignedByte(0)];
			for (int i = 0; i < jobs.length; i++) {
				EncodedNode table = buffer.readUnsignedByte(0) == 0 ? EncodedNode.PRIMARY : EncodedNode.SECONDARY;
				int slot = buffer.readUnsignedByte(0);
				Slot index = new Slot();
				index.index = buffer.readUnsignedByte(0);
				CurveTrack track = new CurveTrack();
				track.readFrom(buffer, version, 421134555);
				jobs[i] = new ArrayStoreTask(loader, track, table, index, slot);
			}
			// All jobs run together over the range 0 to jobs.length before the loader is kept.
			new CurveLoadTask(loader, 0, jobs.length, jobs).runJobs();
			this.bones = new TerrainData(base, bases.getFile(base, 0, (byte) 0)).frameSet;
			// frames is set after bones, so any non-null frames already has its bones assigned.
			this.frames = loader;
		}
		return this.frames;
	}

	// One tick for each animating actor of the view: after its delay, a skeletal sequence moves on one
	// frame (looping at its length) and its keyframes are applied to the base's bones at that frame.
	static void advance(Scene view) {
		for (NodeTable actors : new NodeTable[] {view.playerList, view.npcList}) {
			for (Location actor : (Iterable<Location>) actors) {
				int id = actor.animation * -2046318331;
				if (id == -1) {
					continue;
				}
				// A pending delay comes first: the actor spends this tick counting down, and its
				// frame does not move.
				if (actor.animationDelay * -1741239947 > 0) {
					actor.animationDelay -= -582287651;
					continue;
				}
				ModelProvider sequence = DefinitionLoader.getSequence(id, 0);
				Loader frames = sequence.loadFrames();
				if (frames != null && sequence.bones != null) {
					// With length 30, frame 29 steps to 30, wraps to 0 and adds one loop; a length
					// of 0 wraps on every tick.
					if (++actor.animationFrame >= sequence.length) {
						actor.animationFrame = 0;
						actor.animationLoopCount++;
					}
					// The frame is handed over through frames.offset before drawFrames runs.
					frames.offset = actor.animationFrame;
					sequence.bones.drawFrames(frames, 0, null, true, 0);
				}
			}
		}
	}

	Model apply(Model model, int frame, byte guard) {
		return model;
	}

	/**
	 * Goes through apply, so a subclass that overrides apply changes both.
	 */
	Model transformModel(Model model, int frame, int guard) {
		return apply(model, frame, (byte) 0);
	}

	public static Model combine(ModelProvider a, Model model, int frameA, ModelProvider b, int frameB, byte guard) {
		return a.apply(model, frameA, guard);
	}
}
