/*
 * Keeps the state of one NPC in a world view: its definition, path, fine position, overhead text,
 * overrides, head icons and equipment. updateDefinition copies the size and movement sequences
 * from a new definition. move and moveTo either add path steps through the inherited addStep or
 * snap the NPC to a tile, resetting the path counters and fine x and y. Many ints are stored
 * scaled by constants, and readers must apply the matching factor.
 */
package unnamed;

import net.runelite.api.NPC;

// A non-player actor placed in a world view (an entry of Scene.npcList). Its fine position is
// kept in x and y (128 per tile), the path steps in tile units.
public class NpcEntity extends Location implements NPC {
	NpcDefinition definition;
	// Set when an update lists the NPC for removal; cleared when an update adds it again.
	boolean pendingRemoval;
	// Per-update state of the entry in a world view's NPC table (Scene.resetNpcs and copies).
	int cycleMarker;
	boolean flagged;
	int x;
	int y;
	int size;
	// Orientation (0..2047) and the one before the last turn.
	int frame;
	int lastFrame;
	// Turn speed; an NPC that cannot turn (0) is reset to orientation 0 when it spawns.
	int frameCount;
	boolean renderFlag;
	int lastUpdateCycle;
	String overheadText;
	int overheadTextCycles;
	int targetFaceX;
	int targetFaceY;
	boolean faceInstant;
	int customValue;
	// Model and colour override from the update (transform) and the appearance override.
	EntityUpdate transform;
	EntityUpdate appearanceOverride;
	int[] headIconArchives;
	int[] headIconFiles;
	int recolorStartCycle;
	int recolorEndCycle;
	final PlayerEntity.Tint recolor = new PlayerEntity.Tint();
	int exactMoveStartX, exactMoveStartY, exactMoveEndX, exactMoveEndY;
	int exactMoveStartCycle, exactMoveEndCycle, exactMoveDirection;
	int idleSequence, turnLeftSequence, turnRightSequence;
	int walkSequence, walkBackSequence, walkLeftSequence, walkRightSequence;
	int runSequence, runBackSequence, runLeftSequence, runRightSequence;
	int crawlSequence, crawlBackSequence, crawlLeftSequence, crawlRightSequence;
	int[] equipmentIds;
	short[] equipmentVariants;
	int combatLevel;

	/**
	 * The index, a turn speed of 32 and a size of 1 are stored in scaled form; the size factor is
	 * the same one updateDefinition uses.
	 */
	NpcEntity(int index) {
		this.ownerIndex = index * 731319113;
		this.frameCount = 32 * -1300543129;
		this.size = 1857510489;
	}

	@Override
	public int getId() {
		// definition.id is stored scaled and read back with the same factor as in NpcDefinition;
		// there is -1 when no definition is set.
		return this.definition == null ? -1 : this.definition.id * 301808089;
	}

	// The callers set cycleMarker and flagged themselves; nothing else is kept per update.
	void resetState(int guard) {
	}

	boolean isVisible(int guard) {
		return this.definition != null;
	}

	// Called with the new definition before it is stored (null when the NPC is removed): the size
	// and the movement sequences follow the definition.
	void updateDefinition(NpcDefinition def) {
		// A null definition leaves the size and sequences as they were.
		if (def == null) {
			return;
		}
		this.size = def.size * 1857510489;
		// Each line turns the definition's scaled field into this entity's scaled field, so if
		// either class's factor changes, the paired factor here must change with it.
		this.idleSequence = -1776833957 * (def.idleAnimation * -48944315);
		this.turnLeftSequence = 154355339 * (def.turnLeftAnimation * 838820823);
		this.turnRightSequence = 1946665553 * (def.turnRightAnimation * -825028049);
		this.walkSequence = -808946601 * (def.walkAnimation * 168332879);
		this.walkBackSequence = 537257341 * (def.walkBackAnimation * -1380561967);
		this.walkLeftSequence = 1940265613 * (def.walkLeftAnimation * -817827055);
		this.walkRightSequence = 1540830961 * (def.walkRightAnimation * 334626719);
		this.runSequence = 780924943 * (def.runAnimation * 307301969);
		this.runBackSequence = -1370006847 * (def.runBackAnimation * 149220747);
		this.runLeftSequence = 1146517737 * (def.runLeftAnimation * 1837757159);
		this.runRightSequence = 1300259671 * (def.runRightAnimation * 4966457);
		this.crawlSequence = -1526399931 * (def.crawlAnimation * -634818637);
		this.crawlBackSequence = -482758361 * (def.crawlBackAnimation * -1370611315);
		this.crawlLeftSequence = -405801279 * (def.crawlLeftAnimation * 381248087);
		this.crawlRightSequence = -681324117 * (1086958793 * def.crawlRightAnimation);
	}

	// One step in a direction 0..7 (as in the player update: 0 is x-1 y-1, 1 is y-1, 2 is x+1 y-1,
	// 3 is x-1, 4 is x+1, 5 is x-1 y+1, 6 is y+1, 7 is x+1 y+1).
	void move(int direction, MoveSpeed mode, int guard) {
		int x = this.pathX[0];
		int y = this.pathY[0];
		if (direction == 0 || direction == 3 || direction == 5) {
			--x;
		}
		if (direction == 2 || direction == 4 || direction == 7) {
			++x;
		}
		if (direction <= 2) {
			--y;
		}
		if (direction >= 5) {
			++y;
		}
		this.addStep(x, y, mode);
	}

	// Walks to tile (x, y) when it is near the last step; a teleport or a far target places the
	// NPC there at once.
	void moveTo(int x, int y, boolean teleport, int guard) {
		if (!teleport) {
			int dx = x - this.pathX[0];
			int dy = y - this.pathY[0];
			if (dx >= -8 && dx <= 8 && dy >= -8 && dy <= 8) {
				this.addStep(x, y, MoveMode.DEFAULT);
				return;
			}
		}
		// Clearing the counters drops any queued steps, so the NPC does not go on walking its old
		// route.
		this.pathLength = 0;
		this.pathIndex = 0;
		this.animationPathLength = 0;
		this.pathX[0] = x;
		this.pathY[0] = y;
		// Fine position is tile * 128 plus the size-based offset half, and the results are stored
		// scaled.
		int half = this.size * 176880192;
		this.x = (x * 128 + half) * 36456611;
		this.y = (y * 128 + half) * -580140035;
	}

	void onOverheadTextChanged(int guard) {
	}

	void setOverheadMessage(String text, byte guard) {
		this.overheadText = text;
		// The hook runs before the countdown is set; here it does nothing.
		this.onOverheadTextChanged(-1);
		this.overheadTextCycles = 1510593724;
	}

	void clearTransform(int guard) {
		this.transform = null;
	}

	void setAppearanceOverride(EntityUpdate update, int guard) {
		this.appearanceOverride = update;
	}

	void clearAppearanceOverride(byte guard) {
		this.appearanceOverride = null;
	}

	// Head icon slot index: sprite archive and file (-1 for none).
	void setHeadIcon(int index, int unused, int archive, int file, byte guard) {
		if (this.headIconArchives == null || index >= this.headIconArchives.length) {
			int[] archives = new int[index + 1];
			int[] files = new int[index + 1];
			java.util.Arrays.fill(archives, -1);
			java.util.Arrays.fill(files, -1);
			if (this.headIconArchives != null) {
				System.arraycopy(this.headIconArchives, 0, archives, 0, this.headIconArchives.length);
				System.arraycopy(this.headIconFiles, 0, files, 0, this.headIconFiles.length);
			}
			this.headIconArchives = archives;
			this.headIconFiles = files;
		}
		this.headIconArchives[index] = archive;
		this.headIconFiles[index] = file;
	}

	void clearEquipment(int guard) {
		this.equipmentIds = null;
		this.equipmentVariants = null;
	}

	/**
	 * Keeps the given arrays without copying them.
	 */
	void setEquipment(int[] ids, short[] variants, int guard) {
		this.equipmentIds = ids;
		this.equipmentVariants = variants;
	}

	void setCombatLevel(int level, int guard) {
		this.combatLevel = level;
	}
}
