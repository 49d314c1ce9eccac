/*
 * Holds one character with its laid-out x and y; callers set the fields.
 */
package unnamed;

// One laid-out character of a text buffer: the char and its pixel x and line y.
public class Cell {
	char character;
	int x;
	int y;
}
