package unnamed;

// An actor placed in a world view: its owner entity, name, animation state and path queue.
public abstract class Location extends ActorBase {
	// Index of the owning ActorEntity in PlayerSync.entities (read * -495986951).
	int ownerIndex;
	ClanUser name;
	ClanUser clanUser;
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

	// Called once per sync pass after the entity positions are final; the sync itself has
	// already written everything this actor shows, so nothing is left to re-apply here.
	void refresh() {
	}
}
