package unnamed;

public class EntityUpdate {
}
