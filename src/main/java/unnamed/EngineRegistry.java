/*
 * Keeps the last registered EngineTask in one static field; each register call replaces the
 * previous one.
 */
package unnamed;

public class EngineRegistry {
	static EngineTask task;

	static void register(EngineTask t, int guard) {
		task = t;
	}
}
