package unnamed;

public class DefaultTable {
}
