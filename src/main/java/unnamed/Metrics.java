/*
 * Holds a single shared int, activeSlot, with no behaviour of its own.
 */
package unnamed;

public class Metrics {
	static int activeSlot;
}
