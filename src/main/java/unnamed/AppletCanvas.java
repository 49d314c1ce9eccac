/*
 * Routes AWT paint and update calls on this canvas to the owning GameApplet, so the applet does
 * all of the drawing.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Graphics;

/**
 * The AWT canvas the applet draws on; paint requests go to the applet.
 */
public final class AppletCanvas extends Canvas {

	final GameApplet applet;

	public AppletCanvas(GameApplet applet) {
		this.applet = applet;
	}

	@Override
	public final void paint(Graphics graphics) {
		applet.paint(graphics);
	}

	@Override
	public final void update(Graphics graphics) {
		// Replaces Canvas.update, which would clear the canvas to its background colour before
		// painting.
		applet.update(graphics);
	}
}
