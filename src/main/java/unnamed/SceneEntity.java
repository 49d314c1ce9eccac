/*
 * Declares two accessors: the entity's index and its colour value.
 */
package unnamed;

// An entity that occupies scene tiles (its index plus 1 is kept in the scene graph's objectIds).
public interface SceneEntity {
	int getIndex();

	int getColor();
}
