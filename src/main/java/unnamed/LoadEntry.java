/*
 * Carries just one int, size, for a single loading step.
 */
package unnamed;

// One step of the loading sequence; size is its share of the total (read * 220117271).
public class LoadEntry {
	int size;
}
