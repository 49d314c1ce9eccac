/*
 * Holds an id-to-name map that starts empty; open has an empty body.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

// Cache folder names by id; only reached through null-receiver branches of PlayerMovement and Tier.
public class FolderNames {
	Map names = new HashMap();

	void open() {
	}
}
