/*
 * init readies a store for a new name and clears every status; setStatus and markMissing then
 * record one status per entry name. A later status for the same name replaces the earlier one.
 */
package unnamed;

import java.util.HashMap;

/**
 * The state of an ad configuration opened under a cache name: its hint and fallback text and a
 * status per entry name.
 */
public class ConfigStore {

	static final int MISSING = -1;

	String name;
	String hint;
	String fallback;
	final HashMap statuses = new HashMap();

	static void init(ConfigStore store, String name, String hint, String fallback, int guard) {
		store.name = name;
		store.hint = hint;
		store.fallback = fallback;
		store.statuses.clear();
	}

	void setStatus(int status, String name, int guard) {
		statuses.put(name, status);
	}

	void markMissing(String name) {
		statuses.put(name, MISSING);
	}
}
