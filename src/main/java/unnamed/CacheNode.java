/*
 * An abstract cache entry with an access count and a size; subclasses supply getValue and isSoft.
 */
package unnamed;

// Entry of ResourceCache: in its hash table and in its age queue at once.
public abstract class CacheNode extends Definition2 {
	long accessCount;
	int size;

	/**
	 * Both release hooks only unlink the node from the age queue.
	 */
	abstract Object getValue();

	abstract boolean isSoft();

	// Leaves the age queue.
	void releaseHook() {
		this.unlinkFromList();
	}

	void releaseHookAlt() {
		this.unlinkFromList();
	}
}
