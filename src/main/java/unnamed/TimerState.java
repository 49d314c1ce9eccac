/*
 * Three shared static counters and a started flag, all starting at zero or false.
 */
package unnamed;

public class TimerState {
	static boolean started;
	static int ticks;
	static int cycles;
}
