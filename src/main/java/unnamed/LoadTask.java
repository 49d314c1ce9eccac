/*
 * Drains the shared static queue on a background thread. Each pass reads the head request under
 * the queue's monitor, does the store write or read with the monitor released, then unlinks it, so
 * the monitor is never held during disk work. Handling a request resets idleTicks under lock; an
 * empty poll sleeps 100 ms and decrements it, and once it is 1 or less the thread zeroes it and
 * returns. lookup and pick are plain linear key searches.
 */
package unnamed;

// The disk worker thread: it runs queued LoadRequests in order and ends after idleTicks quiet
// polls, setting idleTicks to 0 so the next request starts a new worker.
public class LoadTask implements Runnable {
	static NodeDeque queue = new NodeDeque();
	static Object lock = new Object();
	// read * -1737400237; callers set it to 600 (2115897672) on each request
	static int idleTicks = 0;

	LoadTask() {
	}

	@Override
	public void run() {
		try {
			while (true) {
				LoadRequest request;
				synchronized (queue) {
					request = (LoadRequest) queue.first();
				}
				if (request != null) {
					int id = (int) request.hash;
					if (request.type * -2008589591 == 0) {
						request.store.write(id, request.data, request.data.length);
						synchronized (queue) {
							request.unlink();
						}
					} else if (request.type * -2008589591 == 1) {
						byte[] data = request.store.read(id, (byte) 0);
						synchronized (queue) {
							// For reads the node is unlinked before receivePacket, so the handoff
							// to the archive also runs outside the queue's monitor.
							request.unlink();
						}
						ChunkedFile.receivePacket(request.archive, request.store, id, data, false, 0);
					} else {
						synchronized (queue) {
							request.unlink();
						}
					}
					synchronized (lock) {
						idleTicks = 2115897672;
					}
				} else {
					Thread.sleep(100L);
					synchronized (lock) {
						if (idleTicks * -1737400237 <= 1) {
							idleTicks = 0;
							return;
						}
						idleTicks -= 669246427;
					}
				}
			}
		} catch (Exception e) {
			ErrorWrapper.report(null, e, 0);
		}
	}

	// The constant whose key() equals key, or null.
	static Keyed lookup(Keyed[] values, int key, int guard) {
		for (int i = 0; i < values.length; i++) {
			Keyed value = values[i];
			if (value.key() == key) {
				return value;
			}
		}
		return null;
	}

	static Keyed pick(Keyed[] values, int key, int guard) {
		return lookup(values, key, guard);
	}
}
