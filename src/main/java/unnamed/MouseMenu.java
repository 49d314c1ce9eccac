/*
 * Each tick takes the press from MouseInput and refreshes the local position. It then either
 * settles the open menu or rebuilds the rows in client.menu and acts on the press. Rows come from
 * the tile under the pointer (locs, ground items, NPCs and other players) and from the topmost
 * clickable component. hovered and pressedWidget carry that component between build,
 * queueInteraction and a minimap click. Picking a row goes through dispatch, which also sends any
 * walk the renderer asks for.
 */
package unnamed;

import java.util.Map;

// The mouse menu of the game screen (state 30). Each tick with the menu closed it is rebuilt from the widget and the
// scene tile under the pointer; a left click runs its top row, a right click opens it and the next click picks a row
// or closes it. The scene is seen as the renderer stand-in answers it: a top-down view of the tiles around the local
// player, TILE pixels a tile, in the box at (VIEW_X, VIEW_Y).
final class MouseMenu {
	static final int VIEW_X = 0;
	static final int VIEW_Y = 0;
	static final int VIEW_WIDTH = 512;
	static final int VIEW_HEIGHT = 334;
	/**
	 * At 16 pixels a tile, one pixel is 128 / 16 = 8 local units, the step that build and drawTile
	 * use.
	 */
	static final int TILE = 16;
	// The component under the pointer with its canvas position, and the one a held button pressed.
	static Widget2 hovered;
	static int hoveredX;
	static int hoveredY;
	static Widget2 pressedWidget;
	static int pressedX;
	static int pressedY;

	static void tick() {
		int button = MouseInput.takePress();
		// A press is handled where it happened, not where the pointer has moved since.
		int x = button != 0 ? MouseInput.pressX : MenuClickHandler.mouseX * -450573877;
		int y = button != 0 ? MouseInput.pressY : MenuClickHandler.mouseY * 1848146597;
		if (LocalPlayerHolder.localPlayer != null) {
			// Copied every tick because build, walk, the minimap and draw all read client.localX
			// and localY.
			client.localX = LocalPlayerHolder.localPlayer.localX * 1935452939 * 1791651435;
			client.localY = LocalPlayerHolder.localPlayer.localY * 1785639253 * 420148005;
		}
		// While the menu is open its rows are not rebuilt, and any click closes it, choosing a row
		// only when the click falls on one.
		if (client.menuOpen) {
			if (button != 0) {
				int row = client.menu.getOptionAt(x, y, 0);
				if (row >= 0) {
					dispatch(row, x, y);
				}
				client.menuOpen = false;
			}
			return;
		}
		// build must come first, because queueInteraction and the minimap check read the hovered
		// component it sets.
		build(x, y);
		queueInteraction(button, x, y);
		if (button == 1 && hovered != null && hovered.buttonType * 1611553321 == Minimap.CONTENT_TYPE) {
			Minimap.click(hovered, x - hoveredX, y - hoveredY);
		} else if (button == 1) {
			dispatch(WidgetInfo.findActiveIndex((byte) 0), x, y);
		} else if (button == 2) {
			open(x, y);
		}
	}

	// Moving while the button is held on a link or text field queues drag events (1) for it; the press itself
	// is queued by Interfaces.press, and Interfaces.tick hands the rows on.
	static void queueInteraction(int button, int x, int y) {
		if (button != 0) {
			// A new press fixes the target of later drags, whatever the pointer passes over while
			// the button is held.
			pressedWidget = hovered;
			pressedX = hoveredX;
			pressedY = hoveredY;
		}
		Widget2 widget = button == 0 && MouseInput.held ? pressedWidget : null;
		int type = widget == null ? -1 : widget.type * 72144301;
		if (type == 11 || type == 12) {
			// as Interfaces.press: a text field's rows are relative to the field, a link's to its parent
			InteractionState row = new InteractionState();
			row.component = widget;
			// With the component at canvas x 100 and widget.x 20, pointer x 130 gives 50 for a
			// link and 30 for a text field.
			row.mouseX = (x - pressedX + (type == 12 ? 0 : widget.x * 552722723)) * 248768843;
			row.mouseY = (y - pressedY + (type == 12 ? 0 : widget.y * 615948551)) * -2139310425;
			row.eventType = 1 * 1577378105;
			synchronized (client.interactions) {
				client.interactions.add(row);
			}
		}
	}

	static void build(int x, int y) {
		Scene.resetSessionState(0);
		Scene scene = SceneRegistry.mainScene;
		if (scene != null && x >= VIEW_X && y >= VIEW_Y && x < VIEW_X + VIEW_WIDTH && y < VIEW_Y + VIEW_HEIGHT) {
			// The pointer's offset from the view centre, at 8 local units a pixel, is added to the
			// local position, and y is subtracted because rows grow downward. With localX 3264 and
			// x 272, 3264 + 16 * 8 = 3392, which is tile 26.
			int tileX = Math.floorDiv(client.localX * 490851907 + (x - VIEW_X - VIEW_WIDTH / 2) * (128 / TILE), 128);
			int tileY = Math.floorDiv(client.localY * -472125267 - (y - VIEW_Y - VIEW_HEIGHT / 2) * (128 / TILE), 128);
			// The hover tile is stored even when it is off the scene. floorDiv makes points west
			// or south of tile 0 negative, so the bound check drops them.
			scene.scene.hoverTileX = tileX;
			scene.scene.hoverTileY = tileY;
			if (tileX >= 0 && tileY >= 0 && tileX < scene.sizeX * -762638669 && tileY < scene.sizeY * 976750293) {
				addTileRows(scene, tileX, tileY);
			}
		}
		hovered = null;
		// the components of the open top-level interface under the pointer add their ops
		if (Interfaces.root >= 0 && NpcDefinitionLoader.widgets.groups[Interfaces.root] != null) {
			findWidget(NpcDefinitionLoader.widgets.groups[Interfaces.root], -1, 0, 0, x, y);
		}
		if (hovered != null) {
			addWidgetRows(hovered);
		}
		Dispatcher.sortWidgets(client.menu, (byte) 0);
	}

	static void add(String option, String target, int id, int param0, int param1, int type) {
		EntryList.insertEntry(client.menu, option, target, id, param0, param1, -1, -1, false, type, (byte) 0);
	}

	// Rows for one thing in the scene: the selected item or spell on it, else examine and its options (first on top).
	static void addThing(String name, String[] options, int id, int x, int y, int examine, int firstOption, int itemOn, int spellOn, int spellBit) {
		// Only one kind of row is added: an item in use wins over a selected spell, and the spell
		// row needs spellBit in the target mask.
		String target = ColorFormatter.colorTag(16776960, 0) + name;
		if (client.itemSelectionState != 0) {
			add("Use", "-> " + target, id, x, y, itemOn);
		} else if (client.widgetSelected) {
			if ((SpellSelection.targetMask & spellBit) != 0) {
				add(client.selectedSpellVerb, client.selectedSpellName + " -> " + target, id, x, y, spellOn);
			}
		} else {
			if (examine > 0) {
				add("Examine", target, id, x, y, examine);
			}
			// Options go in from last to first, and drawMenu puts the highest row at the top, so
			// before sorting option 0 sits on top and Examine sits below the options.
			for (int i = options == null ? -1 : options.length - 1; i >= 0; i--) {
				if (options[i] != null && firstOption > 0) {
					// a loc's fifth option is 1001, the others follow on from the first
					add(options[i], target, id, x, y, firstOption == 3 && i == 4 ? 1001 : firstOption + i);
				}
			}
		}
	}

	static void addTileRows(Scene scene, int x, int y) {
		int plane = scene.plane * -1445092353;
		add("Walk here", "", 0, x, y, 23);
		GameObjectTile loc = scene.scene.getGameObjectTile(x, y, plane);
		if (loc != null) {
			int id = Maths.unpackId(loc.tag * 8730349907772508289L);
			LocDefinition type = LocDefinition.get(id);
			// Locs use spell bit 4, ground items 1, NPCs 2, players 8 and components 16; a loc's
			// options get types 3 to 6 and 1001.
			addThing(type.name, type.actions, id, x, y, 1002, 3, 1, 2, 4);
		}
		NodeDeque items = scene.tileObjects[plane][x][y];
		for (LinkedNode node = items == null ? null : items.first(); node != null; node = NodeDeque.next(items)) {
			int id = ((GroundItem) node).itemId * -2066494245;
			KitDefinition item = DefinitionLoader.get(id, -285931945);
			addThing(item.name, item.parts, id, x, y, 1004, 18, 16, 17, 1);
		}
		for (Object o : scene.npcList.entries.entrySet()) {
			Map.Entry entry = (Map.Entry) o;
			NpcEntity npc = (NpcEntity) entry.getValue();
			NpcDefinition type = npc.definition;
			// An NPC covers size by size tiles from its first path tile, so a size 2 NPC at (10,
			// 10) is also found at (11, 11).
			int size = type == null ? 1 : type.size;
			if (type != null && x >= npc.pathX[0] && y >= npc.pathY[0] && x < npc.pathX[0] + size && y < npc.pathY[0] + size) {
				addThing(type.name, type.slots, (int) (long) (Long) entry.getKey(), x, y, 1003, 9, 7, 8, 2);
			}
		}
		for (Object o : scene.playerList) {
			PlayerEntity player = (PlayerEntity) o;
			// Fine positions are 128 units a tile, so >> 7 gives the tile, and the local player is
			// left out. Players get no examine or option rows because both values are 0.
			if (player != LocalPlayerHolder.localPlayer && player.localX * 1935452939 >> 7 == x && player.localY * 1785639253 >> 7 == y) {
				addThing(player.name == null ? "Player" : player.name.getName(0), null, player.index, x, y, 0, 0, 14, 15, 8);
			}
		}
	}

	// The topmost component under the pointer that takes clicks (ops, spell, link, text field or minimap), with sub-interfaces.
	static void findWidget(Widget2[] list, int parentId, int x, int y, int mouseX, int mouseY) {
		for (Widget2 widget : list) {
			if (widget == null || widget.hidden || widget.parentId * 2129317351 != parentId) {
				continue;
			}
			int left = x + widget.x * 552722723;
			int top = y + widget.y * 615948551;
			// A miss skips the whole subtree, so a child outside its parent's box is never
			// hovered.
			if (!widget.contains(mouseX, mouseY, x, y, 0)) {
				continue;
			}
			int type = widget.type * 72144301;
			if (widget.ops != null || targetMask(widget) != 0 || type == 11 || type == 12 || widget.buttonType * 1611553321 == Minimap.CONTENT_TYPE) {
				// Later matches overwrite earlier ones, and children are searched after their
				// parent, so the last and deepest hit wins.
				hovered = widget;
				hoveredX = left;
				hoveredY = top;
			}
			// A type 0 component is searched for children in the same list, in its children array,
			// and in any sub-interface opened on it, whose roots have parent -1.
			if (type == 0) {
				int id = widget.id * -1272786511;
				findWidget(list, id, left, top, mouseX, mouseY);
				if (widget.children != null) {
					findWidget(widget.children, id, left, top, mouseX, mouseY);
				}
				WidgetData sub = client.openWidgets.find(id);
				Widget2[] group = sub == null ? null : NpcDefinitionLoader.widgets.groups[sub.widgetId * 427380359];
				if (group != null) {
					findWidget(group, -1, left, top, mouseX, mouseY);
				}
			}
		}
	}

	static void addWidgetRows(Widget2 widget) {
		String name = widget.displayName == null ? "" : widget.displayName;
		int child = widget.childIndex * -1626125685;
		int id = widget.id * -1272786511;
		// While a selected spell can target components (bit 16), a component with ops offers only
		// the cast row.
		if (client.widgetSelected && widget.ops != null && (SpellSelection.targetMask & 16) != 0) {
			add(client.selectedSpellVerb, client.selectedSpellName + " -> " + name, 0, child, id, 58);
			return;
		}
		// a component whose flags give a target mask selects its spell, under the verb the selection takes
		if (targetMask(widget) != 0) {
			String verb = CurveLoadTask.getSpellVerb(widget, (byte) -1);
			add(verb == null ? Alphabet.defaultSpellVerb : verb, name, 0, child, id, 25);
		}
		for (int i = widget.ops == null ? -1 : widget.ops.length - 1; i >= 0; i--) {
			if (widget.ops[i] != null) {
				// The op id is the op's 1-based position; adding from the last op keeps op 1 on
				// top.
				add(widget.ops[i], name, i + 1, child, id, 57);
			}
		}
	}

	static int targetMask(Widget2 widget) {
		return BufferSource.getTargetMask(NameFormatter.getWidgetFlags(widget, (byte) 0), (byte) 0);
	}

	static void dispatch(int row, int x, int y) {
		EntryList menu = client.menu;
		if (row < 0 || menu.types[row] == 1006) {
			return;
		}
		MenuClickHandler.dispatchMenuClick(menu.params0[row], menu.params1[row], menu.types[row], menu.identifiers[row], menu.itemIds[row], menu.worldViewIds[row], menu.options[row], menu.targets[row], x, y, 0);
		// Walk here asks the renderer for a walk: to the tile under the pointer, or under the open menu.
		Renderer scene = SceneRegistry.mainScene == null ? null : SceneRegistry.mainScene.scene;
		// walkPending is cleared before walking, so each request is sent once.
		if (scene != null && scene.walkPending) {
			scene.walkPending = false;
			walk(scene.walkToMouse ? scene.hoverTileX : scene.menuTileX, scene.walkToMouse ? scene.hoverTileY : scene.menuTileY, 0, 0);
		}
	}

	// The walk packet to a tile of the top-level view; nothing while the link is down.
	static void walk(int tileX, int tileY, int screenX, int screenY) {
		if (client.connection != null && LocalPlayerHolder.localPlayer != null) {
			ResourceIndex.sendClientState(tileX, tileY, screenX, screenY, (byte) 0);
		}
	}

	static TextFont font() {
		return client.TitleFonts.bold;
	}

	// Opens the menu at the click: centred on it across, its top at it, kept inside the canvas.
	static void open(int x, int y) {
		EntryList menu = client.menu;
		int count = menu.count * -676541019;
		int width = 0;
		for (int i = 0; i < count; i++) {
			// A row is as wide as the option and target text in the bold font, or 100 without a
			// font; three rows make a box 49 pixels high.
			width = Math.max(width, font() == null ? 100 : font().width(menu.options[i] + " " + menu.targets[i]));
		}
		width += 8;
		int height = count * 15 + 4;
		// The min keeps the box inside the canvas and the max is applied last, so a box wider than
		// the canvas starts at 0.
		menu.x = Math.max(0, Math.min(x - width / 2, Raster.width - width)) * -1619398895;
		menu.baseY = Math.max(0, Math.min(y, Raster.height - height)) * -1980530627;
		menu.width = width * -1842276685;
		if (SceneRegistry.mainScene != null) {
			// The tile under the pointer is kept at opening, so a walk from the open menu goes
			// there even after the pointer moves.
			SceneRegistry.mainScene.scene.menuTileX = SceneRegistry.mainScene.scene.hoverTileX;
			SceneRegistry.mainScene.scene.menuTileY = SceneRegistry.mainScene.scene.hoverTileY;
		}
		client.menuOpen = true;
	}

	// The plain top-down view (players white, NPCs yellow, ground items red), then the open menu.
	static void draw() {
		Scene scene = SceneRegistry.mainScene;
		if (scene != null) {
			Raster.setClip(VIEW_X, VIEW_Y, VIEW_X + VIEW_WIDTH, VIEW_Y + VIEW_HEIGHT);
			Raster.fillRect(VIEW_X, VIEW_Y, VIEW_WIDTH, VIEW_HEIGHT, 0x203018);
			int plane = scene.plane * -1445092353;
			for (int x = 0; x < scene.sizeX * -762638669; x++) {
				for (int y = 0; y < scene.sizeY * 976750293; y++) {
					if (scene.tileObjects[plane][x][y] != null && scene.tileObjects[plane][x][y].first() != null) {
						drawTile(x, y, 0xff0000);
					}
				}
			}
			for (Object npc : scene.npcList) {
				drawTile(((NpcEntity) npc).pathX[0], ((NpcEntity) npc).pathY[0], 0xffff00);
			}
			for (Object player : scene.playerList) {
				drawTile(((PlayerEntity) player).localX * 1935452939 >> 7, ((PlayerEntity) player).localY * 1785639253 >> 7, 0xffffff);
			}
			Raster.setClip(0, 0, Raster.width, Raster.height);
		}
	}

	// The open menu, drawn over everything else.
	static void drawMenu() {
		if (!client.menuOpen) {
			return;
		}
		EntryList menu = client.menu;
		int x = menu.x * -1315380751;
		int top = menu.baseY * -2020272363;
		int count = menu.count * -676541019;
		Raster.fillRect(x, top, menu.width * 498698363, count * 15 + 4, 0x5d5447);
		Raster.drawRect(x, top, menu.width * 498698363, count * 15 + 4, 0);
		int hover = menu.getOptionAt(MenuClickHandler.mouseX * -450573877, MenuClickHandler.mouseY * 1848146597, 0);
		for (int i = 0; i < count; i++) {
			// Row i sits (count - 1 - i) rows down with a 14-pixel baseline: with count 3, row 2
			// is at top + 14 and row 0 at top + 44.
			int rowY = top + (count - 1 - i) * 15 + 14;
			if (font() != null) {
				font().draw(menu.options[i] + " " + menu.targets[i], x + 3, rowY, i == hover ? 0xffff00 : 0xffffff, 0);
			}
		}
	}

	static void drawTile(int tileX, int tileY, int rgb) {
		int x = VIEW_X + VIEW_WIDTH / 2 + (tileX * 128 - client.localX * 490851907) / (128 / TILE);
		// Screen y is measured from the tile's far edge (tileY * 128 + 128), since rows grow
		// downward; the 2-pixel inset leaves a 12 by 12 square.
		int y = VIEW_Y + VIEW_HEIGHT / 2 - (tileY * 128 + 128 - client.localY * -472125267) / (128 / TILE);
		Raster.fillRect(x + 2, y + 2, TILE - 4, TILE - 4, rgb);
	}
}
