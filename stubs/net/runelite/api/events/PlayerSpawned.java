// Stands in for the host API: a player appeared.
package net.runelite.api.events;

import net.runelite.api.Player;

public class PlayerSpawned {
	private final Player player;

	public PlayerSpawned(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return this.player;
	}
}
