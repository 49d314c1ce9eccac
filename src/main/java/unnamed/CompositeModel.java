package unnamed;

public class CompositeModel {
}
