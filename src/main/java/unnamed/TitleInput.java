/*
 * Handles title-screen clicks and login-form keystrokes, reading and writing the shared login
 * state in GameState and client. process runs each tick: it updates the checkbox hover flags and
 * sends a left click, after WorldList has declined it, through click to the field or button under
 * it. The probe methods edit the username and password and move focus only while onForm holds. Hit
 * areas depend on the current offsets and on the checkbox sprite and small font being loaded.
 */
package unnamed;

// Title-screen input (game state 10): the key probe registered at start types into the login form, and the
// mouse press the client's tick hands over is placed by the geometry GameApplet.renderScreen draws
// (buttons are 144 by 40 around their centre).
final class TitleInput implements Probe {
	static final int USERNAME_LIMIT = 12;
	static final int PASSWORD_LIMIT = 20;

	// Registers the probe.
	static void register(GameApplet applet) {
		applet.renderWidget(new TitleInput(), 0, 0);
	}

	// Fills in the remembered username once the preferences are read.
	static void remember() {
		String remembered = Clip.preferences.getRememberedUsername();
		if (remembered != null && !remembered.isEmpty()) {
			GameState.username = remembered;
			client.rememberChecked = true;
		}
	}

	// On the title screen: takes this tick's press, sets the checkbox hover and acts on a left click.
	static void process() {
		if (client.gameState * -1362284775 != 10) {
			return;
		}

		// takePress is called only after the game-state check, so on other states this method
		// never takes the press.
		int button = MouseInput.takePress();

		int screen = GameState.screenState * -2142617037;
		int mouseX = MenuClickHandler.mouseX * -450573877;
		int mouseY = MenuClickHandler.mouseY * 1848146597;
		GameState.rememberHovered = screen == 2 && onCheckbox(mouseX, mouseY, -117, Alphabet.rememberOptionLabel);
		GameState.hideHovered = screen == 2 && onCheckbox(mouseX, mouseY, 24, Alphabet.hideUsernameLabel);
		// A click that WorldList handles goes no further; the press coordinates, not the current
		// mouse position, choose the target.
		if (button == 1 && !WorldList.click(MouseInput.pressX, MouseInput.pressY)) {
			click(MouseInput.pressX, MouseInput.pressY, screen);
		}
	}

	static void click(int x, int y, int screen) {
		int xOffset = GameState.xOffset * -2137639531;
		int boxCenter = GameState.boxX * 163102415 + 180;
		int centerX = Settings2.centerX * -847991053;
		// This corner strip is checked before any screen test, so it works on every title screen.
		if (x >= xOffset + 725 && x < xOffset + 765 && y >= 463) {
			IntSettingHandler.toggleRemember(Clip.preferences);
		} else if (screen == 0) {
			if (onButton(x, y, boxCenter + 80, 291)) {
				openForm();
			}
		} else if (screen == 2) {
			// Two 15-pixel rows from y 241 to 271, spanning centerX - 110 to centerX + 100, focus
			// the username or the second field; the second stores the same value acceptsIndex uses
			// for password focus.
			if (x >= centerX - 110 && x < centerX + 100 && y >= 241 && y < 256) {
				GameState.focusedField = 0;
			} else if (x >= centerX - 110 && x < centerX + 100 && y >= 256 && y < 271) {
				GameState.focusedField = -406076191;
			} else if (onCheckbox(x, y, -117, Alphabet.rememberOptionLabel)) {
				client.rememberChecked = !client.rememberChecked;
				ClientPreferences.setRememberLoginOf(Clip.preferences, client.rememberChecked, 0);
			} else if (onCheckbox(x, y, 24, Alphabet.hideUsernameLabel)) {
				ClientPreferences.setHideUsernameOf(Clip.preferences, !ClientPreferences.isHideUsernameOf(Clip.preferences, (byte) 0), 0);
			} else if (onButton(x, y, centerX - 80, 321)) {
				LoginLink.start();
			} else if (onButton(x, y, centerX + 80, 321)) {
				Slot.activate(0, (byte) 1);
			}
		} else if (screen == 14 && onButton(x, y, boxCenter, 326) || screen == 24 && onButton(x, y, boxCenter, 301)
				|| screen == 33 && onButton(x, y, boxCenter, 326)) {
			openForm();
		} else if (screen == 33 && onButton(x, y, boxCenter, 276)) {
			LoginLink.start();
		}
	}

	static boolean onButton(int x, int y, int centerX, int centerY) {
		// The bounds are half-open and reach 73 pixels left of centre but only 71 to the right.
		return x >= centerX - 73 && x < centerX + 71 && y >= centerY - 20 && y < centerY + 20;
	}

	// A checkbox at (centerX + dx, 277) with its label after it.
	static boolean onCheckbox(int x, int y, int dx, String label) {
		PaletteSprite box = IntSettingHandler.checkboxUnchecked;
		if (box == null || client.TitleFonts.small == null) {
			return false;
		}

		int left = Settings2.centerX * -847991053 + dx;
		// The hit area spans the box, a 5-pixel gap and the label, and is at least 15 pixels tall.
		// Example: a 13-wide box and a 60-wide label give 78 pixels.
		return x >= left && x < left + box.width + 5 + client.TitleFonts.small.width(label) && y >= 277 && y < 277 + Math.max(box.height, 15);
	}

	// The login form, focused on the username (or the password once a name is filled in).
	static void openForm() {
		Slot.activate(2, (byte) 1);
		Packet.reset((byte) 0);
		if (!GameState.username.isEmpty()) {
			GameState.focusedField = -406076191;
		}

		LoginLink.setMessage("", Alphabet.enterDetailsLabel, "");
	}

	static boolean onForm() {
		return client.gameState * -1362284775 == 10 && GameState.screenState * -2142617037 == 2;
	}

	// Client key codes: 80 tab, 84 enter, 85 backspace, 13 escape.
	@Override
	public boolean acceptsIndex(int key, int guard) {
		if (!onForm()) {
			return false;
		}

		boolean password = GameState.focusedField * -99582175 == 1;
		if (key == 85) {
			if (password && !GameState.password.isEmpty()) {
				GameState.password = GameState.password.substring(0, GameState.password.length() - 1);
			} else if (!password && !GameState.username.isEmpty()) {
				GameState.username = GameState.username.substring(0, GameState.username.length() - 1);
			}
		} else if (key == 80 || key == 84 && !password) {
			GameState.focusedField = (password ? 0 : 1) * -406076191;
		} else if (key == 84) {
			LoginLink.start();
		} else if (key == 13) {
			Slot.activate(0, (byte) 1);
		} else {
			// Other keys return false and are left unhandled here.
			return false;
		}

		return true;
	}

	@Override
	public boolean acceptsChar(char value, byte guard) {
		if (!onForm()) {
			return false;
		}

		// Enter, Tab and Backspace also arrive as typed control characters: their key codes act instead.
		if (value < ' ') {
			return true;
		}

		if (GameState.focusedField * -99582175 == 1) {
			// The password takes any printable char up to 20; the username takes only the chars
			// isNameChar allows, up to 12. A char past the limit is dropped but still reported as
			// handled.
			if (GameState.password.length() < PASSWORD_LIMIT) {
				GameState.password += value;
			}
		} else if (CharFilter.isNameChar(value, (byte) 0) && GameState.username.length() < USERNAME_LIMIT) {
			GameState.username += value;
		}

		return true;
	}

	@Override
	public boolean acceptsInt(int value) {
		// This probe takes only key codes and typed characters, so every other input returns
		// false.
		return false;
	}

	@Override
	public boolean acceptsLetter(char value) {
		return false;
	}

	@Override
	public boolean acceptsFlag(boolean value, byte guard) {
		return false;
	}

	@Override
	public boolean acceptsCount(int value) {
		return false;
	}

	@Override
	public boolean acceptsLevel(int value) {
		return false;
	}

	@Override
	public boolean acceptsSymbol(char value) {
		return false;
	}

	@Override
	public boolean acceptsKey(char value) {
		return false;
	}

	@Override
	public boolean acceptsNumber(int value, int guard) {
		return false;
	}

	@Override
	public boolean acceptsToggle(boolean value) {
		return false;
	}
}
