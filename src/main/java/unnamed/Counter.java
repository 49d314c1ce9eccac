/*
 * A bare holder with no methods; callers read and write value directly.
 */
package unnamed;

// Holds one count, stored multiplied by -679862147 (read as value * -627549995).
public class Counter {

	int value;
}
