/*
 * A linked node whose subclasses implement process; seed and value both start at zero.
 */
package unnamed;

// Queued task of the client's task manager; a seed of -1 means cancelled.
public abstract class PendingTask extends LinkedNode {
	int seed;
	int value;

	abstract void process();
}
