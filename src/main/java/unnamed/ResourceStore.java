/*
 * Holds one shared Archive in a public static field, which is not set here.
 */
package unnamed;

// The config archive the item definitions (group 10) are read from.
public class ResourceStore {

	public static Archive defaults;
}
