/*
 * Holds one text string, with a refresh method that does nothing.
 */
package unnamed;

public class TextHolder {
	String text;

	void refresh() {
	}
}
