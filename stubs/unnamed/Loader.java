/*
 * Stand-in for the skeletal animation that frames are applied through, and that holds the
 * rebuilt curve tracks ([slot][index]); it transforms nothing.
 */
package unnamed;

public class Loader {
	CurveTrack[][] primaryTracks;
	CurveTrack[][] secondaryTracks;
	// Read * -1009803941.
	int value;
	int offset;
	int framesApplied;

	int getOffset(int guard) {
		return this.offset;
	}

	void applyFrame(int model, Skeleton frame, int index, int kind, int guard) {
		++this.framesApplied;
	}
}
