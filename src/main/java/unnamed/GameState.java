/*
 * Static fields shared by the title and login screens. The String fields start empty, not null,
 * except token, which starts null along with starSprites and selection. The int fields start at 0,
 * and the three name arrays start empty.
 */
package unnamed;

import java.util.List;

// Title / login screen state. Int fields are stored multiplied, as GameApplet reads them.
public class GameState {
	static int xOffset;
	static int boxX;
	static int screenState;
	static int messageType;
	static int page;
	static int lastPage;
	static int hoveredWorld;
	static int focusedField;
	static int dateFieldIndex;
	static int linkMode;
	static int loadProgress;
	static int selectedSpellWidget;
	static String messageTitle = "";
	static String messageLine1 = "";
	static String messageLine2 = "";
	static String messageLine3 = "";
	static String loadText = "";
	static String statusText = "";
	static String username = "";
	static String password = "";
	static String token;
	static String primaryText = "";
	static String secondaryText = "";
	// Characters allowed in names besides letters and digits.
	static String specialChars = " -_";
	/**
	 * Eight date-entry slots, all null at first.
	 */
	static String[] dateFields = new String[8];
	static String[] primaryNames = new String[0];
	static String[] secondaryNames = new String[0];
	static String[] extraNames = new String[0];
	static boolean worldSelectOpen;
	static boolean codeOptionChecked;
	static boolean hideHovered;
	static boolean rememberHovered;
	static PaletteSprite[] starSprites;
	static List selection;
}
