/*
 * Each constant wraps a shape id kept in encoded form. WALL_L and CORNER_PAIR carry the same id 2
 * yet are distinct objects, so comparing them by reference tells them apart while comparing their
 * ids does not.
 */
package unnamed;

// Object shape types (walls, wall decorations, game objects), id read * 1213162427; plus the
// title-screen logo sprite of the same original class.
public class DecorTypes {
	static final DecorTypes WALL_STRAIGHT = new DecorTypes(0);
	static final DecorTypes WALL_L = new DecorTypes(2);
	static final DecorTypes WALL_CORNER = new DecorTypes(3);
	static final DecorTypes WALL_DIAGONAL = new DecorTypes(9);
	static final DecorTypes STRAIGHT = new DecorTypes(4);
	static final DecorTypes STRAIGHT_ALT = new DecorTypes(5);
	static final DecorTypes DIAGONAL = new DecorTypes(6);
	static final DecorTypes DIAGONAL_OPPOSITE = new DecorTypes(7);
	static final DecorTypes DIAGONAL_PAIR = new DecorTypes(8);
	static final DecorTypes CORNER_PAIR = new DecorTypes(2);
	static final DecorTypes REPLACED = new DecorTypes(11);
	static final DecorTypes REPLACEMENT = new DecorTypes(10);
	static DecorTypes current;
	static PaletteSprite logo;

	final int id;

	DecorTypes(int id) {
		this.id = id * -534517389;
	}
}
