/*
 * Holds the head node of a tile's item list; getTop returns it unchanged.
 */
package unnamed;

// The pile of ground items on one scene tile; top is the first item node.
public class ItemLayerImpl {
	LinkedNode top;

	LinkedNode getTop() {
		return this.top;
	}
}
