/*
 * A marker interface: a raw-typed Iterable that adds no methods.
 */
package unnamed;

public interface EntryIterable extends Iterable {
}
