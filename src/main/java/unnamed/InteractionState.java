/*
 * A node that carries a component press from the input thread to the tick that applies it.
 */
package unnamed;

// A queued mouse event on an interface component (client.interactions).
public class InteractionState extends LinkedNode {
	Widget2 component;
	int mouseX;
	int mouseY;
	int eventType;

	static FloatIntSorter create(byte guard) {
		return new FloatIntSorter();
	}
}
