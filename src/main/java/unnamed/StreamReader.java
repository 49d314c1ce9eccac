/*
 * finishReading has an empty body, so calling it does nothing.
 */
package unnamed;

public class StreamReader {
	// Bzip2State.finishReading reaches this only through its null-receiver branch.
	void finishReading() {
	}
}
