/*
 * Receives a single boolean setting through setFlag.
 */
package unnamed;

public interface FlagTarget {
	void setFlag(boolean value);
}
