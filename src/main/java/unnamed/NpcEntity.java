package unnamed;

import net.runelite.api.NPC;

// A non-player actor in a world view (the element type of Scene.npcList).
public class NpcEntity extends Location implements NPC {
	int id;
	// Cycle of the last update that touched this NPC (two copies of the reset use each name).
	int cycleMarker;
	int cycleState;
	boolean flagged;
	boolean active;

	@Override
	public int getId() {
		return this.id;
	}

	// Back to the state of an NPC not yet seen in an update.
	void resetState(int guard) {
		this.deferredEventFlags = 0;
		this.pathLength = 0;
	}
}
