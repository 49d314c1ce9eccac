package unnamed;

/**
 * Plain field holder, with every field starting at zero or false.
 */
public final class FrameCursor {

	int frameCounter;
	int sizeX;
	int sizeY;
	static boolean debugEnabled;
	int offsetX;
	int offsetY;
	int startTick;
	int endTick;
	int speed;
	int phase;
	int delay;
	int repeatCount;
	int state;
	int mode;
	int step;
	int cursor;
	int total;
	int index;
	static boolean verbose;
	// Whether the title screen asks for a date of birth (screen state 7).
	static boolean dateInputEnabled;
	int maxFrames;

	FrameCursor() {
	}
}
