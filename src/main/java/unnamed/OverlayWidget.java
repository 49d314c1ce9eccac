/*
 * Records the component the overlay is attached to, and clears that record only when the detach
 * names the same component.
 */
package unnamed;

import java.awt.Component;

// The host overlay (GameApplet.getOverlay): it follows the game canvas across canvas rebuilds.
public class OverlayWidget implements Overlay {
	Component canvas;

	OverlayWidget() {
	}

	void addTo(Component canvas, int guard) {
		this.canvas = canvas;
	}

	static void removeFrom(OverlayWidget overlay, Component canvas, byte guard) {
		// A detach for an older canvas leaves the newer attachment in place.
		if (overlay.canvas == canvas) {
			overlay.canvas = null;
		}
	}
}
