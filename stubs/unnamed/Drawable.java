package unnamed;

// Stand-in for the type of scene renderables; draws nothing.
public interface Drawable {
}
