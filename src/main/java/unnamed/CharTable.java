/*
 * Non-instantiable holder of the 37-symbol alphabet; a digit's value is its index, so '_' is 0 and
 * '9' is 36.
 */
package unnamed;

public class CharTable {

	// digits of base-37 encoded names
	static char[] characters = {'_', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};

	CharTable() throws Throwable {
		throw new Error();
	}
}
