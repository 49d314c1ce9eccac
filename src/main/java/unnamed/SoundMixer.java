/*
 * Passes sample blocks to a deque of listener SoundSources, while a second deque of TimedNode
 * segments, sorted by time, marks sample positions where rendering must pause. offset counts
 * samples rendered since the last rebase, and nextBoundary holds the head segment's time, or -1
 * when no segment is queued. generate, fillBuffer and mix render up to each boundary, shift every
 * segment time by offset, then ask the head segment for its next delay and either drop it or
 * re-sort it. skip and setVolume run the same loop but pass the counts to each listener's skip.
 * Rendering and listener changes lock the mixer, and each segment is locked while it is
 * rescheduled.
 */
package unnamed;

public class SoundMixer extends SoundSource {
	
	NodeDeque segments;
	/**
	 * Samples rendered since the last rebase; applyOffset resets it to zero.
	 */
	int offset;
	NodeDeque listeners = new NodeDeque();
	/**
	 * Time of the earliest segment, relative to the last rebase, or -1 when segments is empty.
	 */
	int nextBoundary;

	@Override
	public final synchronized void generate(int[] samples, int start, int length) {
		for (;;) {
			if (nextBoundary < 0) {
				dispatchSamples(this, samples, start, length);
				return;
			}
			if (offset + length < nextBoundary) {
				offset += length;
				dispatchSamples(this, samples, start, length);
				return;
			}
			int chunk = nextBoundary - offset;
			dispatchSamples(this, samples, start, chunk);
			start += chunk;
			length -= chunk;
			offset += chunk;
			// Rebasing before reading the head keeps segment times relative to the current
			// position, so computeDelay's result counts from here.
			applyOffset();
			TimedNode segment = (TimedNode) segments.first();
			synchronized (segment) {
				int nextOffset = segment.computeDelay(this);
				// A negative delay removes the segment and moves nextBoundary to the new head.
				// Otherwise the segment takes the new time and is re-sorted starting from its
				// successor.
				if (nextOffset < 0) {
					segment.time = 0;
					advanceSegment(segment);
				} else {
					segment.time = nextOffset;
					insertSegment(this, segment.next, segment);
				}
			}
			if (0 == length) return;
		}
	}

	/**
	 * Takes the mixer lock so the listener list cannot change during a render loop; attachListener
	 * and insertListener do the same.
	 */
	public final synchronized void addListener(SoundSource source) {
		listeners.insertBefore(source);
	}

	/**
	 * Same fan-out as dispatchSamples, without the null branch.
	 */
	public static void fanOutSamples(SoundMixer mixer, int[] samples, int start, int length) {
		SoundSource source;
		for (source = (SoundSource) mixer.listeners.first(); source != null;
				source = (SoundSource) NodeDeque.nextOf(mixer.listeners)) {
			source.renderBlock(samples, start, length);
		}
	}

	@Override
	public final synchronized void setVolume(int amount) {
		for (;;) {
			if (nextBoundary < 0) {
				notifyTicks(amount);
				return;
			}
			if (offset + amount < nextBoundary) {
				offset += amount;
				notifyTicks(amount);
				return;
			}
			int chunk = nextBoundary - offset;
			notifyTicks(chunk);
			amount -= chunk;
			offset += chunk;
			applyOffset();
			TimedNode segment = (TimedNode) segments.first();
			synchronized (segment) {
				int nextOffset = segment.computeDelay(this);
				if (nextOffset < 0) {
					segment.time = 0;
					advanceSegment(segment);
				} else {
					segment.time = nextOffset;
					insertSegment(this, segment.next, segment);
				}
			}
			if (0 == amount) return;
		}
	}

	/**
	 * Subtracts offset from every segment time and from nextBoundary, so times 100 and 150 with
	 * offset 100 become 0 and 50. Does nothing when offset is not positive.
	 */
	void applyOffset() {
		if (offset > 0) {
			TimedNode node;
			for (node = (TimedNode) segments.first(); null != node; node = (TimedNode) NodeDeque
					.nextOf(segments)) {
				node.time -= offset;
			}
			nextBoundary -= offset;
			offset = 0;
		}
	}

	/**
	 * Unlinks and resets the segment, then takes nextBoundary from the new head, or sets it to -1
	 * when only the sentinel is left.
	 */
	void advanceSegment(TimedNode segment) {
		segment.unlink();
		segment.reset();
		LinkedNode next = segments.sentinel.next;
		if (next == segments.sentinel) {
			nextBoundary = -1;
		} else {
			nextBoundary = ((TimedNode) next).time;
		}
	}

	@Override
	protected SoundSource copy() {
		// copy, getSibling and getNextSource return the first listener; duplicate and
		// getChildSource return the next one. NodeDeque.nextOf takes only the deque, so the cursor
		// lives in listeners, and interleaved walks over it share one position.
		return (SoundSource) listeners.first();
	}

	@Override
	protected SoundSource duplicate() {
		return (SoundSource) NodeDeque.nextOf(listeners);
	}

	public NodeDeque getListeners() {
		return listeners;
	}

	/**
	 * Unlinks under the mixer lock, so a listener is not removed in the middle of a render;
	 * detachListener does the same.
	 */
	public final synchronized void releaseNode(SoundSource source) {
		source.unlink();
	}

	@Override
	public final synchronized void fillBuffer(int[] samples, int start, int length) {
		for (;;) {
			if (nextBoundary < 0) {
				dispatchSamples(this, samples, start, length);
				return;
			}
			if (offset + length < nextBoundary) {
				offset += length;
				dispatchSamples(this, samples, start, length);
				return;
			}
			int chunk = nextBoundary - offset;
			dispatchSamples(this, samples, start, chunk);
			start += chunk;
			length -= chunk;
			offset += chunk;
			applyOffset();
			TimedNode segment = (TimedNode) segments.first();
			synchronized (segment) {
				int nextOffset = segment.computeDelay(this);
				if (nextOffset < 0) {
					segment.time = 0;
					advanceSegment(segment);
				} else {
					segment.time = nextOffset;
					insertSegment(this, segment.next, segment);
				}
			}
			if (0 == length) return;
		}
	}

	@Override
	protected SoundSource getSibling() {
		return (SoundSource) listeners.first();
	}

	/**
	 * Static form of applyOffset; consumeOffset repeats it.
	 */
	public static void flushOffset(SoundMixer mixer) {
		if (mixer.offset > 0) {
			TimedNode node;
			for (node = (TimedNode) mixer.segments.first(); null != node; node = (TimedNode) NodeDeque
					.nextOf(mixer.segments)) {
				node.time -= mixer.offset;
			}
			mixer.nextBoundary -= mixer.offset;
			mixer.offset = 0;
		}
	}

	/**
	 * Each listener skips the same count in deque order; sendTicks repeats this loop.
	 */
	void notifyTicks(int amount) {
		for (SoundSource source = (SoundSource) listeners.first(); source != null;
				source = (SoundSource) NodeDeque.nextOf(listeners)) {
			source.skip(amount);
		}
	}

	public final synchronized void attachListener(SoundSource source) {
		listeners.insertBefore(source);
	}

	public void attachNode(SoundSource source) {
		addListener(source);
	}

	public final synchronized void insertListener(SoundSource source) {
		listeners.insertBefore(source);
	}

	/**
	 * Starts with no segments, and nextBoundary -1 makes render calls pass whole blocks straight
	 * to the listeners.
	 */
	public SoundMixer() {
		segments = new NodeDeque();
		offset = 0;
		nextBoundary = -1;
	}

	@Override
	protected int getRemaining() {
		// Returns 0 regardless of the listeners; getLength and getPosition do the same.
		return 0;
	}

	/**
	 * Walks forward from node past each segment whose time is at most the new one, so equal times
	 * keep insertion order, then reads nextBoundary from the head. placeSegment, queueSegment,
	 * enqueueSegment and sortSegmentIn do the same.
	 */
	void scheduleSegment(LinkedNode node, TimedNode segment) {
		while (node != segments.sentinel
				&& ((TimedNode) node).time <= segment.time) {
			node = node.next;
		}
		NodeDeque.insertBefore(segment, node);
		nextBoundary = ((TimedNode) segments.sentinel.next).time;
	}

	void placeSegment(LinkedNode node, TimedNode segment) {
		while (node != segments.sentinel
				&& ((TimedNode) node).time <= segment.time) {
			node = node.next;
		}
		NodeDeque.insertBefore(segment, node);
		nextBoundary = ((TimedNode) segments.sentinel.next).time;
	}

	void queueSegment(LinkedNode node, TimedNode segment) {
		while (node != segments.sentinel
				&& ((TimedNode) node).time <= segment.time) {
			node = node.next;
		}
		NodeDeque.insertBefore(segment, node);
		nextBoundary = ((TimedNode) segments.sentinel.next).time;
	}

	void enqueueSegment(LinkedNode node, TimedNode segment) {
		while (node != segments.sentinel
				&& ((TimedNode) node).time <= segment.time) {
			node = node.next;
		}
		NodeDeque.insertBefore(segment, node);
		nextBoundary = ((TimedNode) segments.sentinel.next).time;
	}

	void sortSegmentIn(LinkedNode node, TimedNode segment) {
		while (node != segments.sentinel
				&& ((TimedNode) node).time <= segment.time) {
			node = node.next;
		}
		NodeDeque.insertBefore(segment, node);
		nextBoundary = ((TimedNode) segments.sentinel.next).time;
	}

	public final synchronized void detachListener(SoundSource source) {
		source.unlink();
	}

	/**
	 * Same as advanceSegment; retireSegment and advanceStatic repeat it.
	 */
	void dropSegment(TimedNode segment) {
		segment.unlink();
		segment.reset();
		LinkedNode next = segments.sentinel.next;
		if (next == segments.sentinel) {
			nextBoundary = -1;
		} else {
			nextBoundary = ((TimedNode) next).time;
		}
	}

	@Override
	protected SoundSource getNextSource() {
		return (SoundSource) listeners.first();
	}

	/**
	 * Renders the same samples range into each listener in deque order.
	 */
	public static void dispatchSamples(SoundMixer mixer, int[] samples, int start, int length) {
		if (mixer == null)
			mixer.fanOutBlock(samples, start, start);
		else {
			for (SoundSource source = (SoundSource) mixer.listeners.first(); source != null;
					source = (SoundSource) NodeDeque.nextOf(mixer.listeners)) {
				source.renderBlock(samples, start, length);
			}
		}
	}

	@Override
	protected int getLength() {
		return 0;
	}

	@Override
	protected SoundSource getChildSource() {
		return (SoundSource) NodeDeque.nextOf(listeners);
	}

	public static void advanceStatic(SoundMixer mixer, TimedNode segment) {
		if (mixer == null) {
			mixer.getPosition();
		}
		segment.unlink();
		segment.reset();
		LinkedNode next = mixer.segments.sentinel.next;
		if (next == mixer.segments.sentinel) {
			mixer.nextBoundary = -1;
		} else {
			mixer.nextBoundary = ((TimedNode) next).time;
		}
	}

	@Override
	protected int getPosition() {
		return 0;
	}

	@Override
	public final synchronized void skip(int amount) {
		for (;;) {
			if (nextBoundary < 0) {
				notifyTicks(amount);
				return;
			}
			if (offset + amount < nextBoundary) {
				offset += amount;
				notifyTicks(amount);
				return;
			}
			int chunk = nextBoundary - offset;
			notifyTicks(chunk);
			amount -= chunk;
			offset += chunk;
			applyOffset();
			TimedNode segment = (TimedNode) segments.first();
			synchronized (segment) {
				int nextOffset = segment.computeDelay(this);
				if (nextOffset < 0) {
					segment.time = 0;
					advanceSegment(segment);
				} else {
					segment.time = nextOffset;
					insertSegment(this, segment.next, segment);
				}
			}
			if (0 == amount) return;
		}
	}

	/**
	 * For example, with segment times 0, 40 and 90 and a rescheduled time of 40, the walk passes
	 * the existing 40 and inserts before 90.
	 */
	public static void insertSegment(SoundMixer mixer, LinkedNode node, TimedNode segment) {
		if (mixer == null)
			mixer.insertSegmentDirect(node, segment);
		else {
			while (node != mixer.segments.sentinel
					&& ((TimedNode) node).time <= segment.time) {
				node = node.next;
			}
			NodeDeque.insertBefore(segment, node);
			mixer.nextBoundary = ((TimedNode) mixer.segments.sentinel.next).time;
		}
	}

	void retireSegment(TimedNode segment) {
		segment.unlink();
		segment.reset();
		LinkedNode next = segments.sentinel.next;
		if (next == segments.sentinel) {
			nextBoundary = -1;
		} else {
			nextBoundary = ((TimedNode) next).time;
		}
	}

	@Override
	public final synchronized void mix(int[] samples, int start, int length) {
		for (;;) {
			if (nextBoundary < 0) {
				dispatchSamples(this, samples, start, length);
				return;
			}
			if (offset + length < nextBoundary) {
				offset += length;
				dispatchSamples(this, samples, start, length);
				return;
			}
			int chunk = nextBoundary - offset;
			dispatchSamples(this, samples, start, chunk);
			start += chunk;
			length -= chunk;
			offset += chunk;
			applyOffset();
			TimedNode segment = (TimedNode) segments.first();
			synchronized (segment) {
				int nextOffset = segment.computeDelay(this);
				if (nextOffset < 0) {
					segment.time = 0;
					advanceSegment(segment);
				} else {
					segment.time = nextOffset;
					insertSegment(this, segment.next, segment);
				}
			}
			if (0 == length) return;
		}
	}

	/**
	 * sendSamples and sendBlock are instance copies of dispatchSamples's listener loop.
	 */
	void sendSamples(int[] samples, int start, int length) {
		for (SoundSource source = (SoundSource) listeners.first(); source != null;
				source = (SoundSource) NodeDeque.nextOf(listeners)) {
			source.renderBlock(samples, start, length);
		}
	}

	void sendBlock(int[] samples, int start, int length) {
		for (SoundSource source = (SoundSource) listeners.first(); source != null;
				source = (SoundSource) NodeDeque.nextOf(listeners)) {
			source.renderBlock(samples, start, length);
		}
	}

	void consumeOffset() {
		if (offset > 0) {
			TimedNode node;
			for (node = (TimedNode) segments.first(); null != node; node = (TimedNode) NodeDeque
					.nextOf(segments)) {
				node.time -= offset;
			}
			nextBoundary -= offset;
			offset = 0;
		}
	}

	void sendTicks(int amount) {
		for (SoundSource source = (SoundSource) listeners.first(); source != null;
				source = (SoundSource) NodeDeque.nextOf(listeners)) {
			source.skip(amount);
		}
	}

	void insertSegmentDirect(LinkedNode node, TimedNode segment) {
		while (node != segments.sentinel
				&& ((TimedNode) node).time <= segment.time) {
			node = node.next;
		}
		NodeDeque.insertBefore(segment, node);
		offset = ((TimedNode) listeners.sentinel.previous).time;
	}

	void fanOutBlock(int[] samples, int start, int length) {
		for (SoundSource source = (SoundSource) segments.beginIteration(); source != null;
				source = (SoundSource) NodeDeque.nextOf(segments)) {
			source.renderBlockAlt(samples, start, length);
		}
	}
}
