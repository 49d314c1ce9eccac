/*
 * Holds pending tasks in a NodeDeque; finish only calls unlink on the given task.
 */
package unnamed;

// Queue of pending tasks.
public class TaskScheduler {
	NodeDeque queue = new NodeDeque();

	// Takes a finished task out of the queue.
	static void finish(TaskScheduler manager, PendingTask task, byte guard) {
		task.unlink();
	}
}
