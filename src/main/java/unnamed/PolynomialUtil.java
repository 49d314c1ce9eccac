package unnamed;

public class PolynomialUtil {
}
