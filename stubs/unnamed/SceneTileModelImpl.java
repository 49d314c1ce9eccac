// Stand-in for the shaped model of a scene tile; draws nothing.
package unnamed;

public class SceneTileModelImpl {
}
