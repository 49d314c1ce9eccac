/*
 * find only calls getCached, which passes key and guard to ClientScript.lookupScript; the id
 * argument is handed along but never read.
 */
package unnamed;

// Script lookup by trigger key: the script archive entry named by the key, cached once decoded.
public class ScriptLookup {
	static ClientScript getCached(int key, int id, byte guard) {
		return ClientScript.lookupScript(key, guard);
	}

	static ClientScript find(int key, int id, byte guard) {
		return getCached(key, id, guard);
	}
}
