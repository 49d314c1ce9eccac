/*
 * Clicking the title button opens the world-select screen and calls fetch, which starts a download
 * through ViewFactory.openFetch. poll, run each tick, hands a finished body to decode, which
 * replaces ServerState.worlds and worldCount as a whole. While the screen is open, click handles
 * closing it, the page arrows and picking the hovered world. All of this state lives in static
 * fields of GameState, ServerState and client.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

// The world list: fetched over HTTP from the URL in the applet parameter "worldlist" and decoded into
// ServerState.worlds; the title's world button opens the world-select screen, a click on a world applies it.
// The list is text, one world a line: id, flags, host, location index, population (-1 off), activity (the rest
// of the line), separated by spaces; lines starting with # are skipped.
final class WorldList {
	static String url;
	static FetchHandle fetch;

	static void fetch(ViewFactory views) {
		// With no URL configured, nothing is fetched and the list stays as it was.
		if (url == null) {
			return;
		}

		try {
			fetch = views.openFetch(new URL(url), 0);
		} catch (MalformedURLException e) {
			client.logger.warn("world list {}: {}", url, e.getMessage());
		}
	}

	// Polled each tick: a finished fetch is decoded, a failed one leaves the list as it was.
	static void poll() {
		if (fetch != null && fetch.isReady(0)) {
			byte[] body = fetch.readBytes(0);
			// Cleared before decoding, so each finished body is decoded only once, even if decode
			// throws.
			fetch = null;
			if (body != null) {
				decode(new String(body, StandardCharsets.UTF_8));
			}
		}
	}

	// Fields are stored in the encodings renderScreen and applyServerState decode; flags stay plain.
	static void decode(String text) {
		java.util.List<ServerState> worlds = new java.util.ArrayList<>();
		for (String line : text.split("\n")) {
			// The limit of 6 keeps spaces inside the activity: "301 1 w1 0 512 Trade and chat"
			// gives the activity "Trade and chat".
			String[] field = line.trim().split("\\s+", 6);
			// Blank lines split into one empty field, so they are skipped here along with short
			// lines.
			if (field.length < 5 || field[0].startsWith("#")) {
				continue;
			}

			ServerState world = new ServerState();
			// A non-numeric id, location or population makes Integer.parseInt throw before the
			// list is published, leaving the old list in place.
			world.id = Integer.parseInt(field[0]) * 477541107;
			world.flags = Integer.parseInt(field[1]);
			world.endpoint = field[2];
			world.locationIndex = Integer.parseInt(field[3]) * 229557547;
			world.population = Integer.parseInt(field[4]) * 1099894947;
			world.activity = field.length > 5 ? field[5] : "";
			worlds.add(world);
		}

		// The list is published only after every line is parsed, so readers never see a partial
		// list.
		ServerState.worlds = worlds.toArray(new ServerState[0]);
		ServerState.worldCount = worlds.size() * -646863635;
	}

	// A click on the title screen at (x, y). True when it was the world button's or the open list's.
	static boolean click(int x, int y) {
		int left = GameState.xOffset * -2137639531;
		if (!GameState.worldSelectOpen) {
			// The button spans x from left + 5 to left + 104 and y from 463 to 497.
			if (FriendsChat.worldButton == null || x < left + 5 || x >= left + 105 || y < 463 || y >= 498) {
				return false;
			}

			GameState.worldSelectOpen = true;
			GameState.page = 0;
			fetch(client.views);
			return true;
		}

		int page = GameState.page * -2123998215;
		int middle = FontLoader.frameHeight * -45268145 / 2;
		// This is the close box, 50 by 16 pixels at the top right of the frame.
		if (x >= left + 708 && x < left + 758 && y >= 4 && y < 20) {
			GameState.worldSelectOpen = false;
		} else if (MenuManager.leftArrow != null && page > 0 && x >= 8 && x < 8 + MenuManager.leftArrow.width
				&& Math.abs(y - middle) <= MenuManager.leftArrow.height / 2) {
			GameState.page = (page - 1) * 1937995337;
		} else if (AlignParser.rightArrow != null && page < GameState.lastPage * -2116346547
				&& x >= client.frameWidth * 1583854869 - AlignParser.rightArrow.width - 8 && x < client.frameWidth * 1583854869 - 8
				&& Math.abs(y - middle) <= AlignParser.rightArrow.height / 2) {
			GameState.page = (page + 1) * 1937995337;
		} else if (GameState.hoveredWorld * 1122153493 != -1) {
			// renderScreen found the world under the pointer.
			EntityDefinition.applyServerState(ServerState.worlds[GameState.hoveredWorld * 1122153493], (byte) 1);
			client.worldId = client.selectedWorldId;
			GameState.worldSelectOpen = false;
		}

		// Every click made while the screen is open is consumed, even one that hits nothing.
		return true;
	}
}
