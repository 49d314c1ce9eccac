/*
 * Plain holder of two ints; loadArchives creates one in ResourceIndex.worldState when none exists.
 */
package unnamed;

// Integrity values sent at login: hash of the client class signers, client token.
public class WorldState {
	int signatureCheck;
	int clientCheck;
}
