package unnamed;

public class SpriteHolder {
	// Login checkbox, checked and hovered.
	static PaletteSprite checkboxCheckedHover;
}
