/*
 * A marker interface: a Drawable that adds no members of its own.
 */
package unnamed;

public interface Renderable extends Drawable {
}
