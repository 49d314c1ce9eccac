/*
 * Declares the position reads a moving world-view member must answer: its region id and two y
 * values.
 */
package unnamed;

// Something that lives in a world view and moves in it (implemented by PlayerMovement).
public interface WorldViewHolder {
	int getRegionId(int guard);

	int getY(int guard);

	int getPositionY(byte guard);
}
