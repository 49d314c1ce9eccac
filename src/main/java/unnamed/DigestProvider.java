/*
 * Supplies a new SHA-256 MessageDigest on every call, so callers never share one digest's internal
 * state.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Makes the SHA-256 digests of request bodies.
 */
public class DigestProvider {

	// null when the platform has no SHA-256
	MessageDigest createDigest() {
		try {
			return MessageDigest.getInstance("SHA-256");
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
	}
}
