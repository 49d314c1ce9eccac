// Stand-in for the type of scene renderables; draws nothing.
package unnamed;

public interface Drawable {
}
