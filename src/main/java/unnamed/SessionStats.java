/*
 * A single static int counter; this class never changes it.
 */
package unnamed;

public class SessionStats {
	static int counter;
}
