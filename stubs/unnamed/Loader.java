package unnamed;

// Stand-in for the skeletal animation applier; draws nothing.
public class Loader {
}
