package unnamed;

import net.runelite.api.NPC;

// A non-player actor placed in a world view.
public class NpcEntity extends Location implements NPC {
	int id;

	@Override
	public int getId() {
		return this.id;
	}
}
