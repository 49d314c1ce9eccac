package unnamed;

public class Alphabet {
}
