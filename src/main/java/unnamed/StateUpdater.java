/*
 * A single static update with an empty body, so calling it has no effect.
 */
package unnamed;

public class StateUpdater {
	// First step of ClientInterface.refreshClient; the code shows no work for it.
	static void update(client.SelectedState state, int src, int dst, int guard) {
	}
}
