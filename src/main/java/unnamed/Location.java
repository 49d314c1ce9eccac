/*
 * Abstract per-actor state: an owner index, names, animation counters and a ten-slot path kept
 * newest-first in three parallel arrays that addStep shifts together. getId and refresh are hooks
 * a subclass may override.
 */
package unnamed;

// An actor placed in a world view: its owner entity, name, animation state and path queue.
public abstract class Location extends ActorBase {
	// Index of the owning ActorEntity in PlayerSync.entities, for an NPC its key in the NPC table
	// (read * -495986951).
	int ownerIndex;
	NameKey name;
	NameKey clanUser;
	int animation = -1 * -964969523;
	int animationFrame, animationFrameCycle, animationLoopCount;
	int animationDelay;
	int animationPathLength;
	int pathLength;
	int pathIndex;
	int[] pathX = new int[10];
	int[] pathY = new int[10];
	MoveMode[] moveModes = new MoveMode[10];

	// NPC id; actors that are not NPCs have none.
	public int getId() {
		return -1;
	}

	// Queues a step to tile (x, y) in front of the path; at most ten steps are kept.
	void addStep(int x, int y, MoveMode mode) {
		if (this.pathLength < 9) {
			++this.pathLength;
		}
		for (int step = this.pathLength; step > 0; --step) {
			this.pathX[step] = this.pathX[step - 1];
			this.pathY[step] = this.pathY[step - 1];
			this.moveModes[step] = this.moveModes[step - 1];
		}
		this.pathX[0] = x;
		this.pathY[0] = y;
		this.moveModes[0] = mode;
	}

	// Called once per sync pass after the entity positions are final; the sync itself has
	// already written everything this actor shows, so nothing is left to re-apply here.
	void refresh() {
	}
}
