/*
 * A single static slot for the Archive that definition decoding reads from; it is null until
 * something assigns it.
 */
package unnamed;

// The config archive DbRowDefinition reads group 38 from.
public class DefinitionArchives {

	public static Archive loader;
}
