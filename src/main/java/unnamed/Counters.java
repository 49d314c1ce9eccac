/*
 * A single static id counter shared by every caller.
 */
package unnamed;

public class Counters {
	// Next id handed out by ConfigLoader (read * -1230698183).
	static int counter;
}
