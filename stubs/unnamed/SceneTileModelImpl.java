package unnamed;

// Stand-in for the shaped model of a scene tile; draws nothing.
public class SceneTileModelImpl {
}
