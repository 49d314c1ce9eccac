package unnamed;

public class IntRect {
}
