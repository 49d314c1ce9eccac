/*
 * Static-only holder of the lists shared by the music task system. The constructor throws, so no
 * instance can be made.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Shared lists of the music task system.
 */
public class ClientQueue {

	// loads waiting for a player
	static LinkedList pendingRequests = new LinkedList();
	// loads that have a player
	static ArrayList activeRequests = new ArrayList();
	// players available to loads
	static ArrayList tracks = new ArrayList();
	static ArrayList secondaryTracks = new ArrayList();
	static ArrayList loadFadeStates = new ArrayList();
	static ArrayList otherFadeStates = new ArrayList();
	// loads to dispatch again after a cache reset
	static ArrayList entries = new ArrayList();
	static ArrayList pending = new ArrayList();
	// host of the game server in use
	static String endpoint;

	ClientQueue() throws Throwable {
		throw new Error();
	}
}
