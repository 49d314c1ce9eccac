// Stand-in for the flat paint of a scene tile; draws nothing.
package unnamed;

public class SceneTilePaintImpl {
}
