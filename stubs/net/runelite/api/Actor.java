// Stands in for the host API: a player or NPC in the scene.
package net.runelite.api;

public interface Actor {
}
