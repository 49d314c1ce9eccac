/*
 * Each queued step owns one Position, created with it and never replaced.
 */
package unnamed;

// One queued movement step: the target position and the cycle it was queued on.
public class PathState {
	final Position position = new Position();
	// Written as client.cycle * -582766745.
	int cycle;

	PathState() {
	}
}
