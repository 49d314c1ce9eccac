/*
 * Base of a chain of music steps. runAll reaches tick through execute, and the base tick reports
 * finished at once. A subclass that overrides any of these three therefore changes every
 * no-argument entry point, all of which pass guard 0.
 */
package unnamed;

/**
 * A step of the music system, run repeatedly until it reports that it is finished. A failure is
 * kept as text; next is the task to run once this one is done. runAll is the step the task
 * queue calls; subclasses override the step under one of its names.
 */
public abstract class MidiTask {

	// the music archive
	static Archive archive;

	MidiTask next;
	String taskName;
	Object result;
	String failure;

	MidiTask(MidiTask next) {
		this.next = next;
	}

	public boolean runAll(int guard) {
		return execute(guard);
	}

	public boolean execute(int guard) {
		return tick(guard);
	}

	public boolean tick(int guard) {
		return true;
	}

	public boolean run() {
		return runAll(0);
	}

	public boolean process() {
		return runAll(0);
	}

	public boolean perform() {
		return runAll(0);
	}

	public boolean runPending() {
		return runAll(0);
	}

	public boolean runQueued() {
		return runAll(0);
	}

	public boolean runActive() {
		return runAll(0);
	}

	public boolean advanceWithLimit() {
		return runAll(0);
	}

	public boolean advanceQuick() {
		return runAll(0);
	}

	public boolean advance() {
		return runAll(0);
	}

	boolean hasFailed(int guard) {
		return failure != null;
	}

	String getFailure(int guard) {
		return failure;
	}

	void setFailure(String failure, int guard) {
		this.failure = failure;
	}

	/**
	 * Goes through setFailure, so an override of setFailure also sees reported errors.
	 */
	void reportError(String message, int guard) {
		setFailure(message, guard);
	}

	/**
	 * Returns next whether or not the task failed.
	 */
	MidiTask getNextTask(byte guard) {
		return next;
	}
}
