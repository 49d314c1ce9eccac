/*
 * Abstract base declaring thirteen operations over int pairs, Position values and PathState
 * values, with no instance state of its own; subclasses supply every behaviour. Three of them
 * (contains, isVisible, isInside) return booleans, and the rest return nothing.
 */
package unnamed;

public abstract class RenderHandler {

    static final String DISABLE_BOUNCY_CASTLE = "jagex.disableBouncyCastle";
    static final int DEFAULT_LEVEL = 5;
    abstract void setBounds(int first, int second);

    abstract void render(Position position, PathState state, int value, byte check);

    abstract void fill(int first, int second, short check);

    abstract boolean contains(Position position, int first, int second, int third);

    abstract void update(Position position, PathState state, int value);

    abstract void draw(Position position, PathState state, int value);

    abstract void paint(Position position, PathState state, int value);

    abstract boolean isVisible(Position position, int first, int second);

    abstract boolean isInside(Position position, int first, int second);

    abstract void moveTo(int first, int second);

    abstract void attach(Position position, PathState state, int value);

    abstract void scroll(int first, int second);

    abstract void offset(int first, int second);

    /**
     * The constructor is package-private, so only classes in package unnamed can subclass.
     */
    RenderHandler() {

    }
}
