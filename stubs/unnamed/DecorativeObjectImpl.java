// Stand-in for the scene graph's wall-decoration object (not rebuilt): holds nothing, draws nothing.
package unnamed;

public class DecorativeObjectImpl {
}
