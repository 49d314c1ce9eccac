/*
 * Stand-in for the sound output device: its mixer keeps the nine band values and the four
 * settings last given to setBands (Dispatcher.applyEqualizerBands) and plays nothing.
 */
package unnamed;

public class AudioOutput {
	final Mixer mixer = new Mixer();

	static class Mixer {
		int[] bands;
		int low;
		int high;
		int width;
		int height;

		void setBands(int[] bands, int low, int high, int width, int height) {
			this.bands = bands;
			this.low = low;
			this.high = high;
			this.width = width;
			this.height = height;
		}
	}
}
