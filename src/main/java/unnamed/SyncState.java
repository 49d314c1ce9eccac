/*
 * Holds one shared static flag, inProgress, which starts false.
 */
package unnamed;

public class SyncState {
	static boolean inProgress;
}
