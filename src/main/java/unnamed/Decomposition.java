package unnamed;

public class Decomposition {
}
