// Stands in for the host API: a non-player character.
package net.runelite.api;

public interface NPC extends Actor {
}
