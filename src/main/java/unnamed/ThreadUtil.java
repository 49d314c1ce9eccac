/*
 * Sleeps for ms milliseconds; an interruption ends the sleep early and is swallowed.
 */
package unnamed;

public class ThreadUtil {
	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
		}
	}
}
