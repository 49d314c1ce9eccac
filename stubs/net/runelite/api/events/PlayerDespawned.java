// Stands in for the host API: a player went away.
package net.runelite.api.events;

import net.runelite.api.Player;

public class PlayerDespawned {
	private final Player player;

	public PlayerDespawned(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return this.player;
	}
}
