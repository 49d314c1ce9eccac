/*
 * Holds one static reference to a Scene, which is not set here.
 */
package unnamed;

// The top-level world view new players are placed in.
public class SceneRegistry {
	static Scene mainScene;
}
