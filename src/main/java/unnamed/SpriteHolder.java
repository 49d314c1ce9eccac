/*
 * Loads the four login checkbox frames from a sprite archive into statics spread over several
 * classes, which the title screen reads.
 */
package unnamed;

public class SpriteHolder {
	// Login checkbox, checked and hovered.
	static PaletteSprite checkboxCheckedHover;

	// Reads the four login checkbox frames (unchecked, unchecked hovered, checked, checked hovered)
	// into the statics the title screen draws; false while the sprite group is not there.
	static boolean loadCheckboxes(Archive sprites) {
		PaletteSprite[] frames = SpriteArchive.loadSpriteArray(sprites, "login_checkbox", "", 0);
		// Fewer than four frames counts as not loaded, and none of the statics is changed.
		if (frames == null || frames.length < 4) {
			return false;
		}

		IntSettingHandler.checkboxUnchecked = frames[0];
		IntSlot.checkboxUncheckedHover = frames[1];
		SceneUtil.checkboxChecked = frames[2];
		checkboxCheckedHover = frames[3];
		return true;
	}
}
