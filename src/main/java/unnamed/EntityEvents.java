package unnamed;

public class EntityEvents {
}
