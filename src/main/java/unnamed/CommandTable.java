/*
 * getModel and createModelChecked both call createModel on every request, so nothing is cached
 * here, and a subclass that returns null draws nothing. Provider and Slider are single shared
 * holders that readers poll.
 */
package unnamed;

// A renderable that builds its model on demand; plus UI statics: the pending world-list
// selection, the brightness target and the active slider.
public abstract class CommandTable extends Clip {
	static final Provider provider = new Provider();
	// Texture store whose brightness RequestHeaders re-applies.
	static TextureManager display;
	static final Slider activeSlider = new Slider();

	protected Model createModel() {
		return null;
	}

	protected Model createModelChecked(int guard) {
		return this.createModel();
	}

	@Override
	Model getModel() {
		return this.createModel();
	}

	// Hands over a selection loaded in the background, once.
	static final class Provider {
		/**
		 * Declared volatile so that a list set by a loading thread is visible to the thread that
		 * calls fetch.
		 */
		volatile java.util.List pending;

		java.util.List fetch(int guard) {
			return this.pending;
		}
	}

	// Slider position, 0..1.
	static final class Slider {
		float value = 0.5F;

		float getValue(int guard) {
			return this.value;
		}
	}
}
