/*
 * Holds one static int used as a render origin; it is not set here.
 */
package unnamed;

public class SceneView {
	// X origin of the second GroupRenderer pass.
	static int viewX;
}
