/*
 * Plain snapshot fields only; Parent is a holder of one revision number, which parentRevision
 * records.
 */
package unnamed;

import java.awt.Point;

// What a drawn element last saw: its position, its parent's revision and the cycle it was drawn in.
public class Widget3 {
	Point lastPosition;
	Parent parent;
	int parentRevision;
	int lastCycle;

	static class Parent {
		int revision;
	}
}
