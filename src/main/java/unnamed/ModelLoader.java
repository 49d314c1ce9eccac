/*
 * Holds a shared archive and default loader, and makes new frame timers.
 */
package unnamed;

public class ModelLoader {
	static Archive archive;
	static Object defaultLoader;

	static FrameTimer createTimer(byte guard) {
		return new FrameTimer();
	}
}
