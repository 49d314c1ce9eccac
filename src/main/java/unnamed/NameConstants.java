/*
 * Static holder only; its constructor throws, so no instance can be created.
 */
package unnamed;

public class NameConstants {

	// name mode of lookup keys
	static Kind2 CASE_MODE = Kind2.TYPE_0;

	NameConstants() throws Throwable {
		throw new Error();
	}
}
