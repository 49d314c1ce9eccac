/*
 * Constructing a loader records the runtime vendor and version into statics. startThread runs a
 * Runnable on a new thread at the given priority, and shutdown only raises the stopped flag.
 */
package unnamed;

// Starts the applet's thread; records the runtime's vendor and version.
public class ClientLoader {
	static String javaVendor;
	boolean stopped;

	public ClientLoader() {
		javaVendor = System.getProperty("java.vendor");
		FormattedException.label = System.getProperty("java.version");
	}

	Thread startThread(Runnable r, int priority, byte guard) {
		Thread thread = new Thread(r);
		thread.start();
		thread.setPriority(priority);
		return thread;
	}

	static void shutdown(ClientLoader loader, int guard) {
		loader.stopped = true;
	}

	static void clearCaches(byte guard) {
	}
}
