package unnamed;

public class SceneTileComparator {
}
