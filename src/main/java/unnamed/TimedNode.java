/*
 * Abstract base for timed list entries: time is kept here, and subclasses supply computeDelay and
 * reset.
 */
package unnamed;

/**
 * A SoundMixer segment: when the stream reaches time, computeDelay gives the next delay in
 * samples, or a negative value to retire the segment.
 */
public abstract class TimedNode extends LinkedNode {

	int time;

	abstract int computeDelay(SoundMixer mixer);

	abstract void reset();
}
