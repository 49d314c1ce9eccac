/*
 * A deque node holding a friend's name, world and the current time in seconds, taken once at
 * construction.
 */
package unnamed;

/**
 * A friend's status notice: the friend came online on world (> 0) or went offline (0) at time
 * (seconds, stored multiplied).
 */
public class ExpiringNode extends LinkedNode {

	int time;
	String name;
	int world;

	ExpiringNode(String name, int world) {
		// The milliseconds from Clock are divided down to seconds before the multiply.
		this.time = (int) (Clock.currentTime(0) / 1000L) * -433321275;
		this.name = name;
		this.world = world;
	}
}
