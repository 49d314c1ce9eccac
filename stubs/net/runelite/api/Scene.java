// Stands in for the host API: the 3D scene graph of a world view.
package net.runelite.api;

public interface Scene {
	// The base of the world view the scene graph draws.
	int getBaseX();

	int getBaseY();
}
