/*
 * A single shared instance whose lookup always returns null.
 */
package unnamed;

// Default passed when a world entity's view is created (MapSquare).
public class DefaultTable {
	static final DefaultTable instance = new DefaultTable();

	Object lookup(byte guard) {
		return null;
	}
}
