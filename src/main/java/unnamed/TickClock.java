/*
 * Holds the shared subTick value as a static double, which starts at zero.
 */
package unnamed;

// Fraction of the current game tick that has passed, so movement can be drawn between ticks.
public class TickClock {
	static double subTick;
}
