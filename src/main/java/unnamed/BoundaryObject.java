/*
 * Exposes only the id of the wall object.
 */
package unnamed;

// The wall object of a scene tile, as the object placer sees it.
public interface BoundaryObject {
	int getId();
}
