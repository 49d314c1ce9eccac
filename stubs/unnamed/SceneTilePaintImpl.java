package unnamed;

// Stand-in for the flat paint of a scene tile; draws nothing.
public class SceneTilePaintImpl {
}
