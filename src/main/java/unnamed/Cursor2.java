package unnamed;

// A position in an array.
public class Cursor2 {

	int index;

	Object[] buffer;
}
