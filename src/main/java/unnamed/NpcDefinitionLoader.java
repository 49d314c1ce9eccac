/*
 * Holds static stores and a worker handle, and forwards NPC definition lookups by id to
 * AnimationLoader.load.
 */
package unnamed;

public class NpcDefinitionLoader {
	// The interface store.
	static InterfaceStore widgets = new InterfaceStore(4096);
	static ResourceCache cache = new ResourceCache(64);
	static Worker worker;

	// A background worker thread that shutdown stops.
	static class Worker {
		Thread thread;

		/**
		 * Interrupts the thread and drops the reference, so a second stop does nothing.
		 */
		void stop(byte guard) {
			if (thread != null) {
				thread.interrupt();
				thread = null;
			}
		}
	}

	// The NPC definition for id.
	static NpcDefinition getLoader(int id, byte guard) {
		return AnimationLoader.load(id, guard);
	}
}
