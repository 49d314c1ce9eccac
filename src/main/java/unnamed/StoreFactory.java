/*
 * A static-only class; create returns a new ConfigStore on every call and ignores guard.
 */
package unnamed;

public class StoreFactory {

	StoreFactory() throws Throwable {
		throw new Error();
	}

	static ConfigStore create(int guard) {
		return new ConfigStore();
	}
}
