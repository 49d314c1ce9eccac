package unnamed;

public class EntityTag {
}
