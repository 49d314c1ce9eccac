/*
 * A CacheNode that keeps a strong reference to its value and records the size it was given; isSoft
 * always answers false.
 */
package unnamed;

// Cache entry holding its value strongly.
public class WeightedCacheNode extends CacheNode {
	Object value;

	public WeightedCacheNode(Object value, int size) {
		this.value = value;
		this.size = size;
	}

	@Override
	Object getValue() {
		return this.value;
	}

	@Override
	boolean isSoft() {
		return false;
	}
}
