package unnamed;

public class SceneTables {
}
