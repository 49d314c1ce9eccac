// Stands in for the host API: a player on a chat list.
package net.runelite.api;

public interface ChatPlayer extends Nameable {
	int getWorld();
}
