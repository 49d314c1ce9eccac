/*
 * Stand-in for the sound output device. Once opened it pulls mixed samples from its source on its
 * own thread, as fast as a device playing them at the given rate would (16-bit frames, mono or
 * interleaved stereo), and plays nothing. It keeps how many samples it pulled, how many of them
 * were not silent and the peak level of the latest sound, and prints a line when a sound ends.
 * Its mixer keeps the nine band values and the four settings last given to setBands
 * (Dispatcher.applyEqualizerBands).
 */
package unnamed;

public class AudioOutput {
	static final int BLOCK = 256;

	final Mixer mixer = new Mixer();
	SoundSource source;
	int rate;
	boolean stereo;
	volatile long count;
	volatile long sounding;
	volatile int level;
	private boolean inSound;
	private long soundStart;
	private Thread thread;

	synchronized void open(SoundSource source, int rate, boolean stereo) {
		this.source = source;
		this.rate = rate;
		this.stereo = stereo;
		if (thread == null) {
			thread = new Thread(this::run, "audio output");
			thread.setDaemon(true);
			thread.start();
		}
	}

	private void run() {
		long start = System.nanoTime();
		long pulled = 0;
		while (!Thread.currentThread().isInterrupted()) {
			long due = (System.nanoTime() - start) * rate / 1000000000L;
			while (pulled + BLOCK <= due) {
				pull(BLOCK);
				pulled += BLOCK;
			}

			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	// Pulls frames samples from the source, clamped to 16 bits as a device would take them.
	synchronized void pull(int frames) {
		int[] buffer = new int[stereo ? frames * 2 : frames];
		source.renderBlock(buffer, 0, frames);
		int peak = 0;
		int loud = 0;
		for (int sample : buffer) {
			int clamped = Math.max(-32768, Math.min(32767, sample));
			if (clamped != 0) {
				loud++;
				peak = Math.max(peak, Math.abs(clamped));
			}
		}

		count += frames;
		sounding += stereo ? loud / 2 : loud;
		if (loud > 0) {
			if (!inSound) {
				inSound = true;
				soundStart = count - frames;
				level = 0;
			}

			level = Math.max(level, peak);
		} else if (inSound) {
			inSound = false;
			System.out.println("audio output: sound of " + (count - frames - soundStart) + " samples, peak " + level + " (" + count + " samples pulled at " + rate + " Hz)");
		}
	}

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
