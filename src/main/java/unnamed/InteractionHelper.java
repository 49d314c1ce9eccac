package unnamed;

public class InteractionHelper {
}
