// Stands in for the host API: a (possibly multi-tile) game object.
package net.runelite.api;

public interface GameObject {
}
