package unnamed;

public class SceneDrawer {
}
