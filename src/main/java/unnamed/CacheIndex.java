/*
 * Static helpers that hold the chosen cache directory, return buffers to ByteArrayPool, run a
 * script event immediately through ScriptEventRunner's shared instance, and list move speeds.
 */
package unnamed;

import java.io.File;

public class CacheIndex {
	// The cache directory picked by CacheConfig.initCache.
	static File directory;

	// Returns a buffer to ByteArrayPool's bucket of its exact size, if there is room.
	static void releaseBuffer(byte[] data, byte guard) {
		ByteArrayPool.releaseBuffer(data);
	}

	// Runs the event's handler script at once.
	static void enqueue(ScriptEvent event, int maxOps, int x, byte guard) {
		// x and guard do not affect the call; maxOps goes straight to sendNow.
		ScriptEventRunner.getInstance((byte) 0).sendNow(event, maxOps);
	}

	static MoveSpeed[] values(byte guard) {
		return new MoveSpeed[] { MoveSpeed.CRAWL, MoveMode.DEFAULT, MoveSpeed.RUN, MoveMode.INSTANT };
	}
}
