package unnamed;

public class GroupRenderer {
}
