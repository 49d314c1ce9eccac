/*
 * Represents a player actor. Its appearance block is decoded into equipment ids, optional recolour
 * overrides, five colours and a name, then handed to a PlayerAppearance that is created once and
 * reused. Movement keeps a short tile path in the inherited pathX/pathY arrays with the newest
 * step at index 0, and copies that tile into the fine localX/localY position at the tile centre.
 * Tint holds an overlay colour that can be set outright or averaged with a new one.
 */
package unnamed;

import net.runelite.api.Player;

// A player actor in a world view. Its position is kept in fine units (128 per tile), the path
// steps in tile units.
public class PlayerEntity extends Location implements Player {
	final int index;
	PlayerAppearance appearance;
	String[] names;
	boolean hidden;
	// Fine scene position (read * 1935452939 and * 1785639253).
	int localX;
	int localY;
	int positionState;
	int initialState;
	int pathState;
	int pose, poseFrame, poseFrameCycle, basePose, basePoseCopy, poseCopy, initialPose;
	int forceMoveStartX, forceMoveStartY, forceMoveEndX, forceMoveEndY;
	int forceMoveStartCycle, forceMoveEndCycle, forceMoveDirection, forceMoveStep;
	// Names of the force-move fields in a near-copy of ActorEntity.updateBounds.
	int pathX, pathEndX, pathEndY, pathStartCycle, pathEndCycle, pathDirection, pathStep;
	String overheadText;
	int overheadColor;
	int overheadEffect;
	int overheadCycle;
	boolean overheadAuto;
	boolean overheadMarked;
	int[] overheadColors;
	int tintStart, tintEnd;
	int overlayStart, overlayEnd;
	final Tint tint = new Tint();

	PlayerEntity(int index) {
		this.index = index;
		// The three name slots start out null.
		this.names = new String[3];
	}

	/*
	 * Appearance block: gender, hidden flag, 12 equipment ids (unsigned shorts, low byte first; 2048 and
	 * up name the definition id - 2048), a short (low byte first) with a bit for each slot whose item
	 * carries a recolour block (ChatMessage.decodeDefinition), those blocks, 5 colours and the name.
	 */
	void read(Buffer buffer, int guard) {
		// Reads from offset 0 whatever the buffer's position was, so the block must start at the
		// beginning of the buffer.
		buffer.position = 0;
		int gender = buffer.readUnsignedByte(-1);
		this.hidden = buffer.readUnsignedByte(-1) == 1;
		int[] ids = new int[12];
		for (int slot = 0; slot < 12; ++slot) {
			ids[slot] = buffer.readUnsignedShort((short) -1);
		}
		int recoloured = buffer.readUnsignedShort((short) -1);
		// A zero mask means no slot has a recolour block and no override array is made; otherwise
		// only the marked slots get an entry and the rest stay null.
		Appearance[] overrides = recoloured == 0 ? null : new Appearance[12];
		for (int slot = 0; slot < 12; ++slot) {
			if ((recoloured >> slot & 1) != 0) {
				// Decodes with ids[slot] - 2048, so a marked slot should hold 2048 or more; for
				// example, id 2100 reads definition 52.
				overrides[slot] = ChatMessage.decodeDefinition(ids[slot] - 2048, buffer, 0);
			}
		}
		int[] colors = new int[5];
		for (int index = 0; index < 5; ++index) {
			colors[index] = buffer.readUnsignedByte(-1);
		}
		this.name = new NameKey(buffer.readString(-1));
		// The appearance object survives later reads; only its data is replaced.
		if (this.appearance == null) {
			this.appearance = new PlayerAppearance();
		}
		// A copy of the id array and the array itself go in as the first two arguments.
		this.appearance.updateAppearance(ids.clone(), ids, overrides, false, colors, gender, -1, 0);
	}

	void setAnimation(int animationId) {
		// A new animation restarts its frame, frame cycle and loop count at zero.
		this.animation = animationId * -964969523;
		this.animationFrame = 0;
		this.animationFrameCycle = 0;
		this.animationLoopCount = 0;
	}

	void resetPose(int guard) {
		this.poseFrame = 0;
		this.poseFrameCycle = 0;
	}

	void resetOverhead(int guard) {
		this.overheadColors = null;
		this.overheadMarked = false;
	}

	// Places the actor on tile (x, y) of its scene and drops its path.
	void setPosition(int x, int y, int guard) {
		// Setting length and index to zero leaves only slot 0, the new tile, in the path.
		this.pathLength = 0;
		this.pathIndex = 0;
		super.pathX[0] = x;
		super.pathY[0] = y;
		// Converts a tile to fine units at the tile centre: x 10 gives 10 * 128 + 64 = 1344, which
		// is then stored scaled.
		this.localX = (x * 128 + 64) * 36456611;
		this.localY = (y * 128 + 64) * -580140035;
	}

	void placeAt(int x, int y, int guard) {
		this.setPosition(x, y, guard);
	}

	// Queues a step to tile (x, y) and stands the actor on it; a target more than two tiles from
	// the last step is reached at once with the path dropped.
	void moveTo(Scene scene, int x, int y, MoveMode mode, int guard) {
		int dx = x - super.pathX[0];
		int dy = y - super.pathY[0];
		// A move of more than two tiles on either axis, or INSTANT mode, teleports the actor
		// instead of queuing a step. For example, going from x 10 to 13 is dx 3, which resets the
		// path.
		if (dx < -2 || dx > 2 || dy < -2 || dy > 2 || mode == MoveMode.INSTANT) {
			this.setPosition(x, y, guard);
			return;
		}
		// The path holds at most 9 earlier steps; once it is full, the shift below pushes the
		// oldest one out.
		if (this.pathLength < 9) {
			++this.pathLength;
		}
		// Shifts the older steps, with their modes, up one slot to free slot 0 for the new target.
		for (int step = this.pathLength; step > 0; --step) {
			super.pathX[step] = super.pathX[step - 1];
			super.pathY[step] = super.pathY[step - 1];
			this.moveModes[step] = this.moveModes[step - 1];
		}
		super.pathX[0] = x;
		super.pathY[0] = y;
		this.moveModes[0] = mode;
		// The fine position jumps straight to the new tile; this method does no smoothing between
		// steps.
		this.localX = (x * 128 + 64) * 36456611;
		this.localY = (y * 128 + 64) * -580140035;
	}

	// Colour overlay of the player model.
	static final class Tint {
		int hue, saturation, lightness, amount;

		void set(int hue, int saturation, int lightness, int amount) {
			this.hue = hue;
			this.saturation = saturation;
			this.lightness = lightness;
			this.amount = amount;
		}

		void blend(int hue, int saturation, int lightness, int amount) {
			// Each channel is averaged with integer division, so hue 10 blended with 15 gives 12.
			this.hue = (this.hue + hue) / 2;
			this.saturation = (this.saturation + saturation) / 2;
			this.lightness = (this.lightness + lightness) / 2;
			this.amount = (this.amount + amount) / 2;
		}
	}
}
