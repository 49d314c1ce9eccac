// Stands in for the host API: the applet shell of the client.
package net.runelite.api;

import java.awt.Canvas;

public interface GameEngine {
	void resizeCanvas();

	Canvas getCanvas();

	boolean isClientThread();

	Thread getClientThread();
}
