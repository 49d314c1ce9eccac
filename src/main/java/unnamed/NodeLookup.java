/*
 * Walks the model's node chain from head and returns the first node whose id matches, or null.
 */
package unnamed;

public interface NodeLookup {
	static LookupNode findNodeById(Model model, int id) {
		for (LookupNode node = model.head; node != null; node = node.next) {
			if (node.id * -1648127823 == id) {
				return node;
			}
		}
		return null;
	}
}
