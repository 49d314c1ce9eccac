// Stands in for the host API: a player.
package net.runelite.api;

public interface Player extends Actor {
}
