/*
 * Holds a shared scene model, a channel limit of 4 and a retry counter.
 */
package unnamed;

public class ClientConstants implements Identifiable {

	static Model scene;

	public static final int MAX_CHANNELS = 4;

	static int retryCount;
}
