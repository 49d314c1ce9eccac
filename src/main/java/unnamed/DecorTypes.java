package unnamed;

public class DecorTypes {
}
