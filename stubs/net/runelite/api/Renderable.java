// Stands in for the host API: something the scene can draw.
package net.runelite.api;

public interface Renderable {
}
