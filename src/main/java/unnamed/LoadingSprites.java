/*
 * One static PaletteSprite slot; it stays null until assigned.
 */
package unnamed;

public class LoadingSprites {
	// Drawn under the welcome banner on the title screen.
	static PaletteSprite icon;
}
