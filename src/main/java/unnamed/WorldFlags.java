/*
 * Only holds the static array of world-list flag sprites; nothing here assigns it.
 */
package unnamed;

public class WorldFlags {
	// World-list flags: free worlds first, members' 8 entries later.
	static PaletteSprite[] sprites;
}
