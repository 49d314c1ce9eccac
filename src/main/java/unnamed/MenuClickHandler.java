/*
 * Turns a chosen right-click menu entry into client actions and outgoing packets, and separately
 * draws the minimap widget. invokeMenuOption unpacks a SavedMenuEntry and passes its fields to
 * dispatchMenuClick. dispatchMenuClick finds or rebuilds the live menu entry, posts a
 * MenuOptionClicked event and runs the entry's own click handler. It then branches on the action
 * code to send one packet or change local state. Both click methods read and write static state on
 * client: the menu arrays, the mouse-cross fields, the walk destination, and the selected spell
 * and item fields. drawMinimap needs none of that flow and only clips the scene or a prebuilt
 * image to the widget's mask.
 */
package unnamed;

import java.math.BigInteger;

import net.runelite.api.events.MenuOptionClicked;

public class MenuClickHandler
{
	static PaletteSprite sceneCache;
	// The canvas mouse listener and the pointer position it keeps (read as mouseX * -450573877, mouseY * 1848146597).
	static final MouseInput instance = new MouseInput();
	static int mouseX;
	static int mouseY;
	/**
	 * Modulus and exponent together form an RSA public key. Both are parsed from base-16 text, and
	 * the modulus is assigned in the static initializer at the end of the class.
	 */
	static final BigInteger rsaModulus;
	static final BigInteger rsaPublicExponent = new BigInteger("10001", 16);
	static final int seedA = 0x2a;
	static final int seedB = 0x6;
	public static final int bufferSize = 8;

	/**
	 * Always throws, so no instance is ever created and the class is used only through its static
	 * members.
	 */
	MenuClickHandler() throws Throwable {
		throw new Error();
	}

	/**
	 * Draws the minimap into the rectangle at (x, y), shaped by the widget's mask. getPlane and
	 * getIndex supply the clip width and height, and the span start and length arrays limit each
	 * drawn row. The mask is looked up from the shared widget set on every call.
	 */
	static final void drawMinimap(final Widget2 widget, final int x, final int y, final int width, final int height) {
		final RangeTable dataTable = widget.getMask(NpcDefinitionLoader.widgets, false);
		// Without a mask there is no shape to draw into, so the call does nothing.
		if (dataTable == null) {
			return;
		}
		// States 2 and 5 blank the minimap: the mask area is filled with colour 0 and neither the
		// image nor the scene is drawn.
		if (client.minimapState * -1089151221 == 2 || client.minimapState * -1089151221 == 5) {
			Raster.setClip(x, y, x + dataTable.getPlane(), y + dataTable.getIndex());
			Raster.fillMask(x, y, 0, dataTable.getSpanStarts(), dataTable.getSpanLengths());
			return;
		}
		// Masking with 0x7FF keeps the yaw in 0..2047, so a value of 2100 becomes 52 and a
		// negative value wraps into range.
		final int cameraYawTarget = ClientHolder.instance.getCameraYawTarget() & 0x7FF;
		try {
			// The cache is built lazily on the first non-blank draw and kept on client for later
			// calls.
			if (client.minimapCache == null) {
				client.minimapCache = client.createMinimapCache();
			}
			// The prebuilt minimap image is used only when zoom is off and the mode equals the
			// default mode. Any other combination renders the scene into an off-screen buffer
			// instead.
			boolean simpleMinimap = !client.minimapZoomEnabled && client.minimapMode == client.defaultMinimapMode;
			if (simpleMinimap) {
				Raster.setClip(x, y, x + dataTable.getPlane(), y + dataTable.getIndex());
				// Local position is divided by 32 to map onto the prebuilt image. With local X
				// 3200 the centre is 48 + 100 = 148, and with local Y 3200 it is 464 - 100 = 364,
				// because Y runs the other way on the image.
				final int centerX = 48 + 490851907 * client.localX / 32;
				final int centerY = 464 - -472125267 * client.localY / 32;
				WidgetData.minimapImage.drawRotated(x, y, dataTable.getPlane(), dataTable.getIndex(), centerX, centerY, cameraYawTarget, 256, dataTable.getSpanStarts(), dataTable.getSpanLengths());
				// 0.03125 is 1/32, the same scale used above to place the centre.
				client.drawMinimapOverlay(widget, x, y, 0.03125f);
			}
			else {
				final double zoom = client.minimapZoom;
				// A zoom of 128 gives scale 1.0; a zoom of 256 gives 2.0, and each local unit then
				// covers two buffer pixels.
				final double scale = zoom / 128.0;
				// The square buffer is 16 pixels larger than the mask's longer side. A 152 by 160
				// mask gives 176.
				final int size = Math.max(dataTable.getPlane(), dataTable.getIndex()) + 16;
				// The buffer is reallocated only when the required size changes, so a widget with
				// a steady size reuses one buffer across calls.
				if (client.minimapBuffer == null || client.minimapBuffer.getWidth() != size) {
					client.minimapBuffer = new PixelFrame(size, size);
				}
				// Half the buffer measured in local units. A size of 176 at scale 2 gives (176 /
				// 2) / 2.0 = 44.
				final int halfSpan = (int)(size / 2 / scale);
				// Subtracting half the span puts the origin at the buffer's top-left corner, in
				// the same local units as the player position.
				final int originX = client.localX * 490851907 - halfSpan;
				final int originY = -472125267 * client.localY - halfSpan;
				// originX >> 7 is the starting tile, since each tile is 128 units wide, and it is
				// clamped to no less than -tileOffset. The low 7 bits become a negative pixel
				// shift so the map scrolls smoothly inside a tile. For example, originX 1000 gives
				// tile 7 and a shift of -(1000 & 127) * 1.0 = -104 at scale 1.
				client.renderMinimap(SceneRegistry.mainScene, client.minimapBuffer, zoom, SceneRegistry.mainScene.plane * -1445092353, Math.max(-SceneRegistry.mainScene.scene.tileOffset, originX >> 7), Math.max(-SceneRegistry.mainScene.scene.tileOffset, originY >> 7), (int)(-(originX & 0x7F) * scale), (int)(-(originY & 0x7F) * scale));
				// Rotation pivots on the buffer centre (size / 2, size / 2), which is where the
				// player sits by construction of the origin.
				client.minimapBuffer.drawRotated(x, y, dataTable.getPlane(), dataTable.getIndex(), size / 2, size / 2, cameraYawTarget, 256, dataTable.getSpanStarts(), dataTable.getSpanLengths());
				// The overlay scale follows the zoom, so a zoom of 256 draws overlay markers at
				// 2.0.
				client.drawMinimapOverlay(widget, x, y, (float)client.minimapZoom / 128.0f);
			}
		}
		catch (Exception e) {
			// Any exception while building the cache or drawing is logged at debug level and not
			// rethrown, so the caller never sees a minimap failure.
			client.logger.debug("minimap", e);
		}
	}

	/**
	 * Replays a saved menu entry at the given canvas point. A null entry does nothing; otherwise
	 * every stored field is read and passed to dispatchMenuClick.
	 */
	static final void invokeMenuOption(final SavedMenuEntry entry, final int canvasX, final int canvasY, final byte dummy) {
		try {
			if (null != entry) {
				// A zero dummy byte throws here. The exception is caught below and rethrown
				// wrapped, so callers must pass a nonzero value to get any dispatch.
				if (dummy == 0) {
					throw new IllegalStateException();
				}
				dispatchMenuClick(entry.param0 * -461309019, 1923048325 * entry.param1, entry.action * -527611115, entry.identifier * -1901286549, entry.itemId * -297951819, 1701848227 * entry.worldId, entry.option, entry.target, canvasX, canvasY, -1888070939);
			}
		}
		catch (RuntimeException ex) {
			// Runtime failures from the dispatch are rethrown through ErrorWrapper with a fixed
			// location tag.
			throw ErrorWrapper.wrap(ex, "ce.li(" + ')');
		}
	}

	/**
	 * Handles one menu click in three stages. It finds the live entry, gives event subscribers and
	 * the entry's own handler the first turn, then branches on the action code. Most world
	 * branches place the mouse cross at the canvas point, set the walk destination from param0 and
	 * param1, and send one packet. For tile actions, param0 and param1 are scene-local
	 * coordinates; widget actions call getChild(param1, param0).
	 */
	public static final void dispatchMenuClick(int param0, int param1, int action, int id, final int itemId, final int worldId, final String option, final String target, final int canvasX, final int canvasY, final int dummy) {
		// The lookup must match every identifying field; a partial match is treated as not found.
		MenuEntryImpl entry = client.findMenuEntry(client.menu, param0, param1, action, id, itemId, worldId, option, target);
		boolean matchesPending = false;
		// The pending entry counts only if all eight fields agree. option and target are compared
		// with ==, so only the very same String instances match.
		if (ClientState.pendingEntry != null) {
			matchesPending = (ClientState.pendingEntry.action() == action && ClientState.pendingEntry.identifier() == id && ClientState.pendingEntry.option() == option && ClientState.pendingEntry.target() == target && ClientState.pendingEntry.param0() == param0 && ClientState.pendingEntry.param1() == param1 && ClientState.pendingEntry.itemId() == itemId && ClientState.pendingEntry.worldId() == worldId);
		}
		if (entry == null && matchesPending) {
			// re-create the entry in the menu arrays so the click can still be dispatched
			int index;
			// A rebuilt entry is appended at the next free slot below 500. When 500 slots are
			// already used, slot 0 is overwritten and the count stays at 500.
			if (client.menu.count * -676541019 < 500) {
				index = client.menu.count * -676541019;
				client.menu.count = (index + 1) * -1224147;
			}
			else {
				index = 0;
			}
			client.menu.types[index] = action;
			client.menu.identifiers[index] = id;
			client.menu.options[index] = option;
			client.menu.targets[index] = target;
			client.menu.params0[index] = param0;
			client.menu.params1[index] = param1;
			client.menu.itemIds[index] = itemId;
			client.menu.worldViewIds[index] = worldId;
			client.menu.forceLeftClicks[index] = false;
			client.menu.subMenus[index] = null;
			// Entry objects are cached per slot and one is made only when the slot is empty.
			// Either way it takes over the pending entry's click handler, so that handler still
			// runs below.
			entry = client.menu.entries[index];
			if (entry == null) {
				entry = (client.menu.entries[index] = new MenuEntryImpl(client.menu, index));
			}
			entry.clickHandler = ClientState.pendingEntry.clickHandler;
		}
		// A missing entry is logged only for real clicks; a call with canvas point (-1, -1) stays
		// silent. In both cases no event is posted, yet the action below still runs with the
		// caller's parameters.
		if (entry == null) {
			if (canvasX != -1 || canvasY != -1) {
				client.logger.warn("Unable to find clicked menu op {} targ {} action {} id {} p0 {} p1 {} world {}", option, target, action, id, param0, param1, worldId);
			}
		}
		else {
			client.logger.trace("Menu click op {} targ {} action {} id {} p0 {} p1 {} world {}", option, target, action, id, param0, param1, worldId);
			// Subscribers see the event first, then the entry's own handler runs. An exception
			// from the handler is logged and the click carries on.
			final MenuOptionClicked menuOptionClicked = new MenuOptionClicked(entry);
			ClientHolder.instance.getCallbacks().post(menuOptionClicked);
			if (entry.clickHandler != null) {
				try {
					entry.clickHandler.accept(entry);
				}
				catch (Exception e) {
					client.logger.warn("exception in menu callback", e);
				}
			}
			// Consumption is checked only after the handler has run. A consumed click therefore
			// still reaches the handler but sends no packet and changes no state below.
			if (menuOptionClicked.isConsumed()) {
				return;
			}
			// param0, param1 and the identifier are re-read because a subscriber or the handler
			// may have changed the entry. action, itemId and worldId keep the values passed in.
			param0 = entry.getParam0();
			param1 = entry.getParam1();
			id = entry.getIdentifier();
		}
		// While the link is down only the actions that send no packet run.
		if (client.connection == null && action % 2000 != 23 && action % 2000 != 25 && (action < 1008 || action > 1012)) {
			return;
		}
		// constant guard: the checks against it never return
		final int guard = -1759043300;
		// The click acts in the world view named by worldId. If none is found, nothing below runs,
		// including the selection reset at the end.
		final Scene worldView = WorldViewLookup.find(client.scenes, worldId, -1416372044);
		if (null != worldView) {
			// The base turns local param0 and param1 into world coordinates for the packets. For
			// example, param0 10 with base X 3200 writes 3210.
			final int baseX = 1702914355 * worldView.baseX;
			final int baseY = -1095873273 * worldView.baseY;
			final NodeTable npcs = worldView.npcList;
			final NodeTable players = worldView.playerList;
			// Codes of 2000 and above are shifted down so they share the branches below. A code of
			// 2005 then runs action 5.
			if (action >= 2000) {
				if (guard >= -1391638287) {
					return;
				}
				action -= 2000;
			}
			// 26 closes the open modal. It sends no packet but still reaches the shared reset at
			// the end of the else branch.
			if (26 == action) {
				ResourceLoader.closeModal((byte)40);
			}
			// 1004 marks the cross and sends an examine packet with the id, then world Y, then
			// world X. No walk destination is set.
			if (action == 1004) {
				client.mouseCrossX = canvasX * -477385897;
				client.mouseCrossY = canvasY * -1095703029;
				client.mouseCrossColor = 861928066;
				client.mouseCrossState = 0;
				// connection is non-null here because the earlier check returns for every code
				// outside 23, 25 and 1008 to 1012 when it is null.
				final OutgoingPacket acquireRequest = GroundObjectImpl.acquireRequest(PacketType.EXAMINE_GROUND_ITEM, client.connection.cipher, (byte)43);
				Buffer.writeShortAddLE(acquireRequest.buffer, id, -84219920);
				Buffer.writeShortAddLE(acquireRequest.buffer, param1 + baseY, -84219920);
				acquireRequest.buffer.writeShort(baseX + param0, -756823701);
				PacketSender.send(client.connection, acquireRequest, 1586897847);
			}
			// 57 and 1007 forward to the widget's option handler, but only when the child widget
			// exists.
			if ((57 == action || action == 1007) && NpcDefinitionLoader.widgets.getChild(param1, param0, 2054525197) != null) {
				WidgetRegion.invokeWidgetOption(id, param1, param0, itemId, target, (byte)200);
			}
			// 58 uses the selected spell on a widget. The widget's target listener script, if it
			// has one, runs before the packet is built. The packet then carries the spell's child,
			// item and widget alongside the clicked param1, itemId and param0.
			if (action == 58) {
				final Widget2 widget = NpcDefinitionLoader.widgets.getChild(param1, param0, 2089253428);
				if (widget != null) {
					if (guard >= -1391638287) {
						return;
					}
					if (widget.targetListener != null) {
						final ScriptEvent actionPacketBuilder = new ScriptEvent();
						actionPacketBuilder.widget = widget;
						actionPacketBuilder.actionIndex = 1551990521 * id;
						actionPacketBuilder.targetName = target;
						actionPacketBuilder.handler = widget.targetListener;
						MenuManager.runScript(actionPacketBuilder, (short)(-11377));
					}
					final OutgoingPacket acquireRequest2 = GroundObjectImpl.acquireRequest(PacketType.WIDGET_TARGET_ON_WIDGET, client.connection.cipher, (byte)34);
					acquireRequest2.buffer.writeShortLE(284243771 * client.selectedSpellChild, -374483499);
					acquireRequest2.buffer.writeIntLE(param1, 1654422482);
					acquireRequest2.buffer.writeShortAdd(itemId, 392822647);
					acquireRequest2.buffer.writeIntME(278861595 * GameState.selectedSpellWidget, (short)(-806));
					acquireRequest2.buffer.writeShort(param0, -756823701);
					acquireRequest2.buffer.writeShortLE(-588217879 * client.selectedSpellItemId, 2095095715);
					PacketSender.send(client.connection, acquireRequest2, 887252687);
				}
			}
			// 7 uses the selected inventory item on an NPC, which must be present in this world
			// view's NPC list. The write order of slot, item id, key flag, item widget and NPC id
			// is the packet layout; reordering the writes changes the bytes sent.
			if (action == 7 && null != (NpcEntity)npcs.get(id)) {
				if (guard >= -1391638287) {
					return;
				}
				client.mouseCrossX = canvasX * -477385897;
				client.mouseCrossY = canvasY * -1095703029;
				client.mouseCrossColor = 861928066;
				client.mouseCrossState = 0;
				client.destinationX = param0 * -762278821;
				client.destinationY = param1 * 1644359813;
				final OutgoingPacket acquireRequest3 = GroundObjectImpl.acquireRequest(PacketType.ITEM_ON_NPC, client.connection.cipher, (byte)122);
				Buffer.writeShortAddLE(acquireRequest3.buffer, ScreenX.selectedItemSlot * 1948641161, -84219920);
				Buffer.writeShortAddLE(acquireRequest3.buffer, IntSlot.selectedItemId * 1261225771, -84219920);
				acquireRequest3.buffer.writeByte(client.keyHandler.isKeyDown(82, (short)(-12285)) ? 1 : 0, 160280479);
				acquireRequest3.buffer.writeIntME(-681491085 * ScreenY.selectedItemWidget, (short)(-30408));
				acquireRequest3.buffer.writeShortAdd(id, 289616862);
				PacketSender.send(client.connection, acquireRequest3, 1610050889);
			}
			// 1008 to 1012 go to the world map handler, with param0 and param1 each wrapped in a
			// PositionState.
			if (action == 1008 || 1009 == action || action == 1010 || action == 1011 || 1012 == action) {
				ScriptRunner.handleMapOption(MenuConstants.worldMap, action, id, new PositionState(param0), new PositionState(param1), 77171890);
			}
			// 30 resumes a pause only when none is pending, so repeat clicks before pausedWidget
			// clears do nothing. The resumed widget is stored in pausedWidget and invalidated.
			if (action == 30 && null == client.pausedWidget) {
				GroundItem.resumePause(param1, param0, (byte)1);
				client.pausedWidget = NpcDefinitionLoader.widgets.getChild(param1, param0, 1538286955);
				InteractionHelper.invalidate(client.pausedWidget, (byte)124);
			}
			// 5 is an object option. It sends world X, the key-82 state as a 1 or 0 byte, world Y
			// and the id, in that order.
			if (action == 5) {
				client.mouseCrossX = canvasX * -477385897;
				client.mouseCrossY = canvasY * -1095703029;
				client.mouseCrossColor = 861928066;
				client.mouseCrossState = 0;
				client.destinationX = param0 * -762278821;
				client.destinationY = param1 * 1644359813;
				final OutgoingPacket acquireRequest4 = GroundObjectImpl.acquireRequest(PacketType.OBJECT_OPTION_3, client.connection.cipher, (byte)78);
				acquireRequest4.buffer.writeShort(param0 + baseX, -756823701);
				Buffer.writeByteAdd(acquireRequest4.buffer, client.keyHandler.isKeyDown(82, (short)(-28761)) ? 1 : 0, 1675240144);
				acquireRequest4.buffer.writeShortLE(param1 + baseY, 1716091366);
				acquireRequest4.buffer.writeShort(id, -756823701);
				PacketSender.send(client.connection, acquireRequest4, -764491570);
			}
			// 1003 examines an NPC. A definition with transforms is resolved first, and nothing is
			// sent if the NPC is gone or the transform yields null.
			if (action == 1003) {
				client.mouseCrossX = canvasX * -477385897;
				client.mouseCrossY = canvasY * -1095703029;
				client.mouseCrossColor = 861928066;
				client.mouseCrossState = 0;
				final NpcEntity actorEntity = (NpcEntity)npcs.get(id);
				if (null != actorEntity) {
					NpcDefinition modelLoader2 = actorEntity.definition;
					if (modelLoader2.transforms != null) {
						modelLoader2 = modelLoader2.transform((byte)(-103));
					}
					if (modelLoader2 != null) {
						final OutgoingPacket acquireRequest5 = GroundObjectImpl.acquireRequest(PacketType.EXAMINE_NPC, client.connection.cipher, (byte)104);
						acquireRequest5.buffer.writeShortLE(301808089 * modelLoader2.id, 694780828);
						PacketSender.send(client.connection, acquireRequest5, 1888721712);
					}
				}
			}
			// 19 is a ground item option. ctrlFlag is 1 while key 82 is down and 0 otherwise, and
			// it is written before the coordinates.
			if (19 == action) {
				client.mouseCrossX = canvasX * -477385897;
				client.mouseCrossY = canvasY * -1095703029;
				client.mouseCrossColor = 861928066;
				client.mouseCrossState = 0;
				client.destinationX = param0 * -762278821;
				client.destinationY = param1 * 1644359813;
				final OutgoingPacket acquireRequest6 = GroundObjectImpl.acquireRequest(PacketType.GROUND_ITEM_OPTION_2, client.connection.cipher, (byte)66);
				final int ctrlFlag;
				if (client.keyHandler.isKeyDown(82, (short)(-14410))) {
					if (guard >= -1391638287) {
						return;
					}
					ctrlFlag = 1;
				}
				else {
					ctrlFlag = 0;
				}
				Buffer.writeByteAdd(acquireRequest6.buffer, ctrlFlag, 1928752468);
				Buffer.writeShortAddLE(acquireRequest6.buffer, baseY + param1, -84219920);
				Buffer.writeShortAddLE(acquireRequest6.buffer, baseX + param0, -84219920);
				acquireRequest6.buffer.writeShort(id, -756823701);
				PacketSender.send(client.connection, acquireRequest6, 36182036);
			}
			// 49, like every player branch, needs the id in this world view's player list;
			// otherwise no cross, destination or packet is set.
			if (action == 49 && (PlayerEntity)players.get(id) != null) {
				client.mouseCrossX = canvasX * -477385897;
				client.mouseCrossY = canvasY * -1095703029;
				client.mouseCrossColor = 861928066;
				client.mouseCrossState = 0;
				client.destinationX = param0 * -762278821;
				client.destinationY = param1 * 1644359813;
				final OutgoingPacket acquireRequest7 = GroundObjectImpl.acquireRequest(PacketType.PLAYER_OPTION_6, client.connection.cipher, (byte)123);
				acquireRequest7.buffer.writeShort(id, -756823701);
				Buffer.writeByteNeg(acquireRequest7.buffer, client.keyHandler.isKeyDown(82, (short)(-12205)) ? 1 : 0, 2119320771);
				PacketSender.send(client.connection, acquireRequest7, 921982672);
			}
			// 50 has the same shape as 49 but writes the index little-endian under a different
			// packet type.
			if (50 == action && null != (PlayerEntity)players.get(id)) {
				client.mouseCrossX = canvasX * -477385897;
				client.mouseCrossY = canvasY * -1095703029;
				client.mouseCrossColor = 861928066;
				client.mouseCrossState = 0;
				client.destinationX = param0 * -762278821;
				client.destinationY = param1 * 1644359813;
				final OutgoingPacket acquireRequest8 = GroundObjectImpl.acquireRequest(PacketType.PLAYER_OPTION_7, client.connection.cipher, (byte)33);
				acquireRequest8.buffer.writeShortLE(id, 559177581);
				Buffer.writeByteNeg(acquireRequest8.buffer, client.keyHandler.isKeyDown(82, (short)(-29327)) ? 1 : 0, 1650202810);
				PacketSender.send(client.connection, acquireRequest8, 952137359);
			}
			// 25 selects a widget's spell locally and sends nothing. Because it is the if branch,
			// it skips the item and widget selection reset at the end of the else branch; every
			// other action code passes through that reset.
			if (action == 25) {
				final Widget2 widget = NpcDefinitionLoader.widgets.getChild(param1, param0, 1687882744);
				if (null != widget) {
					SpotAnimation.deselect(1844692181);
					// The spell's target mask is derived from the widget's flags, and item
					// selection is zeroed at the same time.
					SpellSelection.selectSpell(param1, param0, BufferSource.getTargetMask(NameFormatter.getWidgetFlags(widget, (byte)(-12)), (byte)194), itemId, -1186905940);
					client.itemSelectionState = 0;
					client.selectedSpellVerb = CurveLoadTask.getSpellVerb(widget, (byte)138);
					// A widget that yields no verb of its own falls back to the default spell
					// verb.
					if (null == client.selectedSpellVerb) {
						client.selectedSpellVerb = Alphabet.defaultSpellVerb;
					}
					// The name is either the widget's display name followed by one colour tag, or
					// its spell name wrapped between two colour tags.
					if (widget.usesOwnName) {
						client.selectedSpellName = new StringBuilder().append(widget.displayName).append(ColorFormatter.colorTag(16777215, -1782617455)).toString();
					}
					else {
						client.selectedSpellName = new StringBuilder().append(ColorFormatter.colorTag(65280, -1921119048)).append(widget.spellName).append(ColorFormatter.colorTag(16777215, -1463360559)).toString();
					}
				}
			}
			else {
				// 45 is a player option that writes the index as a plain short followed by the
				// key-82 flag.
				if (45 == action && null != (PlayerEntity)players.get(id)) {
					if (guard >= -1391638287) {
						return;
					}
					client.mouseCrossX = canvasX * -477385897;
					client.mouseCrossY = canvasY * -1095703029;
					client.mouseCrossColor = 861928066;
					client.mouseCrossState = 0;
					client.destinationX = param0 * -762278821;
					client.destinationY = param1 * 1644359813;
					final OutgoingPacket acquireRequest9 = GroundObjectImpl.acquireRequest(PacketType.PLAYER_OPTION_2, client.connection.cipher, (byte)16);
					acquireRequest9.buffer.writeShort(id, -756823701);
					Buffer.writeByteAdd(acquireRequest9.buffer, client.keyHandler.isKeyDown(82, (short)(-19295)) ? 1 : 0, 1836864321);
					PacketSender.send(client.connection, acquireRequest9, 2140316513);
				}
				// 23 walks without sending a packet here. It walks through the viewport when the
				// menu is open, and towards the mouse otherwise.
				if (23 == action) {
					if (guard >= -1391638287) {
						return;
					}
					if (client.menuOpen) {
						worldView.scene.walkViewport();
					}
					else {
						worldView.scene.walkToMouse(true);
					}
				}
				// 13 is an NPC option; the NPC must exist in this world view's list before
				// anything is set.
				if (action == 13) {
					if (guard >= -1391638287) {
						return;
					}
					if ((NpcEntity)npcs.get(id) != null) {
						client.mouseCrossX = canvasX * -477385897;
						client.mouseCrossY = canvasY * -1095703029;
						client.mouseCrossColor = 861928066;
						client.mouseCrossState = 0;
						client.destinationX = param0 * -762278821;
						client.destinationY = param1 * 1644359813;
						final OutgoingPacket acquireRequest10 = GroundObjectImpl.acquireRequest(PacketType.NPC_OPTION_5, client.connection.cipher, (byte)41);
						Buffer.writeByteAdd(acquireRequest10.buffer, client.keyHandler.isKeyDown(82, (short)(-30554)) ? 1 : 0, 1900505692);
						acquireRequest10.buffer.writeShortLE(id, 2147012662);
						PacketSender.send(client.connection, acquireRequest10, 1406428345);
					}
				}
				// 1002 examines an object using only the id. The cross is placed but no
				// destination is set.
				if (action == 1002) {
					if (guard >= -1391638287) {
						return;
					}
					client.mouseCrossX = canvasX * -477385897;
					client.mouseCrossY = canvasY * -1095703029;
					client.mouseCrossColor = 861928066;
					client.mouseCrossState = 0;
					final OutgoingPacket acquireRequest11 = GroundObjectImpl.acquireRequest(PacketType.EXAMINE_OBJECT, client.connection.cipher, (byte)56);
					Buffer.writeShortAddLE(acquireRequest11.buffer, id, -84219920);
					PacketSender.send(client.connection, acquireRequest11, 408036861);
				}
				// 29 sends a button packet for widget param1. Then, if the widget's first script
				// instruction has opcode 5, the varp named by that instruction's second value is
				// set to the first script operand. For example, a varp holding 0 with operand 1
				// becomes 1. Updates and listeners fire only when the value actually changes.
				if (29 == action) {
					final OutgoingPacket acquireRequest12 = GroundObjectImpl.acquireRequest(PacketType.WIDGET_BUTTON, client.connection.cipher, (byte)67);
					acquireRequest12.buffer.writeInt(param1, 1029063513);
					PacketSender.send(client.connection, acquireRequest12, 1580574132);
					final Widget2 widget = NpcDefinitionLoader.widgets.getWidget(param1, 1516597318);
					if (null != widget && null != widget.scriptInstructions && 5 == widget.scriptInstructions[0][0]) {
						final int varpIndex = widget.scriptInstructions[0][1];
						if (VarpTable.values[varpIndex] != widget.scriptOperands[0]) {
							VarpTable.values[varpIndex] = widget.scriptOperands[0];
							client.updateVarp(varpIndex);
							RequestHeaders.onVarpChanged(varpIndex, (byte)226);
						}
					}
				}
				// 22 is a ground item option that sends the id, world Y, world X, then the key
				// flag.
				if (action == 22) {
					client.mouseCrossX = canvasX * -477385897;
					client.mouseCrossY = canvasY * -1095703029;
					client.mouseCrossColor = 861928066;
					client.mouseCrossState = 0;
					client.destinationX = param0 * -762278821;
					client.destinationY = param1 * 1644359813;
					final OutgoingPacket acquireRequest13 = GroundObjectImpl.acquireRequest(PacketType.GROUND_ITEM_OPTION_5, client.connection.cipher, (byte)31);
					acquireRequest13.buffer.writeShortAdd(id, -1296510576);
					acquireRequest13.buffer.writeShort(baseY + param1, -756823701);
					acquireRequest13.buffer.writeShort(param0 + baseX, -756823701);
					Buffer.writeByteAdd(acquireRequest13.buffer, client.keyHandler.isKeyDown(82, (short)(-1139)) ? 1 : 0, 1689452701);
					PacketSender.send(client.connection, acquireRequest13, -86163559);
				}
				// 12 is an NPC option that writes a negated key byte before the NPC id.
				if (12 == action) {
					if (guard >= -1391638287) {
						return;
					}
					if (null != (NpcEntity)npcs.get(id)) {
						client.mouseCrossX = canvasX * -477385897;
						client.mouseCrossY = canvasY * -1095703029;
						client.mouseCrossColor = 861928066;
						client.mouseCrossState = 0;
						client.destinationX = param0 * -762278821;
						client.destinationY = param1 * 1644359813;
						final OutgoingPacket acquireRequest14 = GroundObjectImpl.acquireRequest(PacketType.NPC_OPTION_4, client.connection.cipher, (byte)53);
						Buffer.writeByteNeg(acquireRequest14.buffer, client.keyHandler.isKeyDown(82, (short)(-26266)) ? 1 : 0, 860455749);
						Buffer.writeShortAddLE(acquireRequest14.buffer, id, -84219920);
						PacketSender.send(client.connection, acquireRequest14, 391506412);
					}
				}
				// 17 uses the selected spell on a ground item. It carries the key flag, the
				// spell's child, item and widget, and the world tile with the item id.
				if (action == 17) {
					if (guard >= -1391638287) {
						return;
					}
					client.mouseCrossX = canvasX * -477385897;
					client.mouseCrossY = canvasY * -1095703029;
					client.mouseCrossColor = 861928066;
					client.mouseCrossState = 0;
					client.destinationX = param0 * -762278821;
					client.destinationY = param1 * 1644359813;
					final OutgoingPacket acquireRequest15 = GroundObjectImpl.acquireRequest(PacketType.WIDGET_TARGET_ON_GROUND_ITEM, client.connection.cipher, (byte)58);
					acquireRequest15.buffer.writeByte(client.keyHandler.isKeyDown(82, (short)35) ? 1 : 0, 579677511);
					acquireRequest15.buffer.writeShortLE(284243771 * client.selectedSpellChild, 314059933);
					acquireRequest15.buffer.writeShortAdd(param1 + baseY, 670054310);
					acquireRequest15.buffer.writeShort(param0 + baseX, -756823701);
					Buffer.writeShortAddLE(acquireRequest15.buffer, client.selectedSpellItemId * -588217879, -84219920);
					acquireRequest15.buffer.writeShort(id, -756823701);
					acquireRequest15.buffer.writeInt(GameState.selectedSpellWidget * 278861595, 793125393);
					PacketSender.send(client.connection, acquireRequest15, 1335521999);
				}
				// 20 is a ground item option that sends the key flag first, then the id, world X
				// and world Y.
				if (20 == action) {
					client.mouseCrossX = canvasX * -477385897;
					client.mouseCrossY = canvasY * -1095703029;
					client.mouseCrossColor = 861928066;
					client.mouseCrossState = 0;
					client.destinationX = param0 * -762278821;
					client.destinationY = param1 * 1644359813;
					final OutgoingPacket acquireRequest16 = GroundObjectImpl.acquireRequest(PacketType.GROUND_ITEM_OPTION_3, client.connection.cipher, (byte)74);
					acquireRequest16.buffer.writeByte(client.keyHandler.isKeyDown(82, (short)(-28534)) ? 1 : 0, 1421458341);
					Buffer.writeShortAddLE(acquireRequest16.buffer, id, -84219920);
					Buffer.writeShortAddLE(acquireRequest16.buffer, param0 + baseX, -84219920);
					acquireRequest16.buffer.writeShortAdd(baseY + param1, -566807134);
					PacketSender.send(client.connection, acquireRequest16, -139175161);
				}
				// 8 uses the selected spell on an NPC that must be present in the list. The spell
				// child and widget go out before the key flag.
				if (action == 8) {
					if (guard >= -1391638287) {
						return;
					}
					if ((NpcEntity)npcs.get(id) != null) {
						client.mouseCrossX = canvasX * -477385897;
						client.mouseCrossY = canvasY * -1095703029;
						client.mouseCrossColor = 861928066;
						client.mouseCrossState = 0;
						client.destinationX = param0 * -762278821;
						client.destinationY = param1 * 1644359813;
						final OutgoingPacket acquireRequest17 = GroundObjectImpl.acquireRequest(PacketType.WIDGET_TARGET_ON_NPC, client.connection.cipher, (byte)112);
						acquireRequest17.buffer.writeShortLE(284243771 * client.selectedSpellChild, -612810973);
						acquireRequest17.buffer.writeInt(GameState.selectedSpellWidget * 278861595, -1229193127);
						final int ctrlFlag;
						if (client.keyHandler.isKeyDown(82, (short)(-1279))) {
							if (guard >= -1391638287) {
								return;
							}
							ctrlFlag = 1;
						}
						else {
							ctrlFlag = 0;
						}
						acquireRequest17.buffer.writeByte(ctrlFlag, 159158928);
						Buffer.writeShortAddLE(acquireRequest17.buffer, id, -84219920);
						acquireRequest17.buffer.writeShort(client.selectedSpellItemId * -588217879, -756823701);
						PacketSender.send(client.connection, acquireRequest17, 1336215166);
					}
				}
				// 15 uses the selected spell on a player. It starts with the spell widget and ends
				// with the key flag.
				if (15 == action && null != (PlayerEntity)players.get(id)) {
					client.mouseCrossX = canvasX * -477385897;
					client.mouseCrossY = canvasY * -1095703029;
					client.mouseCrossColor = 861928066;
					client.mouseCrossState = 0;
					client.destinationX = param0 * -762278821;
					client.destinationY = param1 * 1644359813;
					final OutgoingPacket acquireRequest18 = GroundObjectImpl.acquireRequest(PacketType.WIDGET_TARGET_ON_PLAYER, client.connection.cipher, (byte)40);
					acquireRequest18.buffer.writeIntLE(278861595 * GameState.selectedSpellWidget, 1450749719);
					acquireRequest18.buffer.writeShortAdd(client.selectedSpellChild * 284243771, -1485589476);
					acquireRequest18.buffer.writeShort(client.selectedSpellItemId * -588217879, -756823701);
					Buffer.writeShortAddLE(acquireRequest18.buffer, id, -84219920);
					acquireRequest18.buffer.writeByte(client.keyHandler.isKeyDown(82, (short)(-11929)) ? 1 : 0, 2014274534);
					PacketSender.send(client.connection, acquireRequest18, -5901613);
				}
				// 14 uses the selected inventory item on a player present in the list. It sends
				// the item id, player index, item widget, key flag and slot.
				if (action == 14) {
					if (guard >= -1391638287) {
						return;
					}
					if (null != (PlayerEntity)players.get(id)) {
						client.mouseCrossX = canvasX * -477385897;
						client.mouseCrossY = canvasY * -1095703029;
						client.mouseCrossColor = 861928066;
						client.mouseCrossState = 0;
						client.destinationX = param0 * -762278821;
						client.destinationY = param1 * 1644359813;
						final OutgoingPacket acquireRequest19 = GroundObjectImpl.acquireRequest(PacketType.ITEM_ON_PLAYER, client.connection.cipher, (byte)72);
						acquireRequest19.buffer.writeShort(IntSlot.selectedItemId * 1261225771, -756823701);
						acquireRequest19.buffer.writeShortLE(id, -320660895);
						acquireRequest19.buffer.writeIntIME(-681491085 * ScreenY.selectedItemWidget, -715184818);
						Buffer.writeByteAdd(acquireRequest19.buffer, client.keyHandler.isKeyDown(82, (short)(-25682)) ? 1 : 0, 1753401233);
						acquireRequest19.buffer.writeShort(ScreenX.selectedItemSlot * 1948641161, -756823701);
						PacketSender.send(client.connection, acquireRequest19, -925062293);
					}
				}
				// 3 is an object option that writes the id and both world coordinates
				// little-endian, then the key flag last.
				if (action == 3) {
					client.mouseCrossX = canvasX * -477385897;
					client.mouseCrossY = canvasY * -1095703029;
					client.mouseCrossColor = 861928066;
					client.mouseCrossState = 0;
					client.destinationX = param0 * -762278821;
					client.destinationY = param1 * 1644359813;
					final OutgoingPacket acquireRequest20 = GroundObjectImpl.acquireRequest(PacketType.OBJECT_OPTION_1, client.connection.cipher, (byte)127);
					acquireRequest20.buffer.writeShortLE(id, -715134607);
					acquireRequest20.buffer.writeShortLE(param1 + baseY, -1437531895);
					acquireRequest20.buffer.writeShortLE(param0 + baseX, 769902681);
					final int ctrlFlag;
					if (client.keyHandler.isKeyDown(82, (short)(-17797))) {
						if (guard >= -1391638287) {
							return;
						}
						ctrlFlag = 1;
					}
					else {
						ctrlFlag = 0;
					}
					Buffer.writeByteSub(acquireRequest20.buffer, ctrlFlag, 392462516);
					PacketSender.send(client.connection, acquireRequest20, 1944762754);
				}
				// 21 is a ground item option that starts with world X and ends with the id.
				if (action == 21) {
					client.mouseCrossX = canvasX * -477385897;
					client.mouseCrossY = canvasY * -1095703029;
					client.mouseCrossColor = 861928066;
					client.mouseCrossState = 0;
					client.destinationX = param0 * -762278821;
					client.destinationY = param1 * 1644359813;
					final OutgoingPacket acquireRequest21 = GroundObjectImpl.acquireRequest(PacketType.GROUND_ITEM_OPTION_4, client.connection.cipher, (byte)90);
					acquireRequest21.buffer.writeShortLE(param0 + baseX, 749534632);
					Buffer.writeByteAdd(acquireRequest21.buffer, client.keyHandler.isKeyDown(82, (short)(-15834)) ? 1 : 0, 2146086713);
					Buffer.writeShortAddLE(acquireRequest21.buffer, baseY + param1, -84219920);
					acquireRequest21.buffer.writeShortLE(id, -1772960722);
					PacketSender.send(client.connection, acquireRequest21, 712080576);
				}
				// 9 is an NPC option that sends the key flag, then the id.
				if (action == 9 && (NpcEntity)npcs.get(id) != null) {
					client.mouseCrossX = canvasX * -477385897;
					client.mouseCrossY = canvasY * -1095703029;
					client.mouseCrossColor = 861928066;
					client.mouseCrossState = 0;
					client.destinationX = param0 * -762278821;
					client.destinationY = param1 * 1644359813;
					final OutgoingPacket acquireRequest22 = GroundObjectImpl.acquireRequest(PacketType.NPC_OPTION_1, client.connection.cipher, (byte)118);
					acquireRequest22.buffer.writeByte(client.keyHandler.isKeyDown(82, (short)(-19705)) ? 1 : 0, 999231650);
					Buffer.writeShortAddLE(acquireRequest22.buffer, id, -84219920);
					PacketSender.send(client.connection, acquireRequest22, 1447155015);
				}
				// 46 is a player option that writes the key flag before the index.
				if (46 == action) {
					if (guard >= -1391638287) {
						return;
					}
					if (null != (PlayerEntity)players.get(id)) {
						client.mouseCrossX = canvasX * -477385897;
						client.mouseCrossY = canvasY * -1095703029;
						client.mouseCrossColor = 861928066;
						client.mouseCrossState = 0;
						client.destinationX = param0 * -762278821;
						client.destinationY = param1 * 1644359813;
						final OutgoingPacket acquireRequest23 = GroundObjectImpl.acquireRequest(PacketType.PLAYER_OPTION_3, client.connection.cipher, (byte)36);
						final int ctrlFlag;
						if (client.keyHandler.isKeyDown(82, (short)(-23679))) {
							if (guard >= -1391638287) {
								return;
							}
							ctrlFlag = 1;
						}
						else {
							ctrlFlag = 0;
						}
						Buffer.writeByteAdd(acquireRequest23.buffer, ctrlFlag, 1729882989);
						acquireRequest23.buffer.writeShortAdd(id, -71906777);
						PacketSender.send(client.connection, acquireRequest23, -186690111);
					}
				}
				// 6 is an object option that writes world Y first and world X last.
				if (6 == action) {
					client.mouseCrossX = canvasX * -477385897;
					client.mouseCrossY = canvasY * -1095703029;
					client.mouseCrossColor = 861928066;
					client.mouseCrossState = 0;
					client.destinationX = param0 * -762278821;
					client.destinationY = param1 * 1644359813;
					final OutgoingPacket acquireRequest24 = GroundObjectImpl.acquireRequest(PacketType.OBJECT_OPTION_4, client.connection.cipher, (byte)100);
					acquireRequest24.buffer.writeShort(param1 + baseY, -756823701);
					acquireRequest24.buffer.writeShortLE(id, 1041988725);
					acquireRequest24.buffer.writeByte(client.keyHandler.isKeyDown(82, (short)(-9602)) ? 1 : 0, 1991272133);
					Buffer.writeShortAddLE(acquireRequest24.buffer, param0 + baseX, -84219920);
					PacketSender.send(client.connection, acquireRequest24, 1602079306);
				}
				// 10 is an NPC option that sends the key flag, then the id as a plain short.
				if (action == 10 && null != (NpcEntity)npcs.get(id)) {
					client.mouseCrossX = canvasX * -477385897;
					client.mouseCrossY = canvasY * -1095703029;
					client.mouseCrossColor = 861928066;
					client.mouseCrossState = 0;
					client.destinationX = param0 * -762278821;
					client.destinationY = param1 * 1644359813;
					final OutgoingPacket acquireRequest25 = GroundObjectImpl.acquireRequest(PacketType.NPC_OPTION_2, client.connection.cipher, (byte)83);
					Buffer.writeByteAdd(acquireRequest25.buffer, client.keyHandler.isKeyDown(82, (short)(-26335)) ? 1 : 0, 2111828355);
					acquireRequest25.buffer.writeShort(id, -756823701);
					PacketSender.send(client.connection, acquireRequest25, -751926969);
				}
				// 11 is an NPC option that sends the key flag as a subtracted byte, then the id.
				if (11 == action && null != (NpcEntity)npcs.get(id)) {
					client.mouseCrossX = canvasX * -477385897;
					client.mouseCrossY = canvasY * -1095703029;
					client.mouseCrossColor = 861928066;
					client.mouseCrossState = 0;
					client.destinationX = param0 * -762278821;
					client.destinationY = param1 * 1644359813;
					final OutgoingPacket acquireRequest26 = GroundObjectImpl.acquireRequest(PacketType.NPC_OPTION_3, client.connection.cipher, (byte)83);
					final int ctrlFlag;
					if (client.keyHandler.isKeyDown(82, (short)(-18751))) {
						if (guard >= -1391638287) {
							return;
						}
						ctrlFlag = 1;
					}
					else {
						ctrlFlag = 0;
					}
					Buffer.writeByteSub(acquireRequest26.buffer, ctrlFlag, -937344037);
					Buffer.writeShortAddLE(acquireRequest26.buffer, id, -84219920);
					PacketSender.send(client.connection, acquireRequest26, -152729333);
				}
				// 2 uses the selected spell on an object, mixing the spell fields with the world
				// tile and the object id.
				if (action == 2) {
					client.mouseCrossX = canvasX * -477385897;
					client.mouseCrossY = canvasY * -1095703029;
					client.mouseCrossColor = 861928066;
					client.mouseCrossState = 0;
					client.destinationX = param0 * -762278821;
					client.destinationY = param1 * 1644359813;
					final OutgoingPacket acquireRequest27 = GroundObjectImpl.acquireRequest(PacketType.WIDGET_TARGET_ON_OBJECT, client.connection.cipher, (byte)123);
					acquireRequest27.buffer.writeShort(284243771 * client.selectedSpellChild, -756823701);
					acquireRequest27.buffer.writeShortAdd(client.selectedSpellItemId * -588217879, 1293316235);
					acquireRequest27.buffer.writeShortLE(param0 + baseX, -1015473084);
					Buffer.writeByteSub(acquireRequest27.buffer, client.keyHandler.isKeyDown(82, (short)(-9341)) ? 1 : 0, -495629346);
					acquireRequest27.buffer.writeShort(baseY + param1, -756823701);
					acquireRequest27.buffer.writeIntME(278861595 * GameState.selectedSpellWidget, (short)(-6022));
					Buffer.writeShortAddLE(acquireRequest27.buffer, id, -84219920);
					PacketSender.send(client.connection, acquireRequest27, -844045822);
				}
				// 44 is a player option that sends the little-endian index, then the key flag.
				if (44 == action && (PlayerEntity)players.get(id) != null) {
					if (guard >= -1391638287) {
						return;
					}
					client.mouseCrossX = canvasX * -477385897;
					client.mouseCrossY = canvasY * -1095703029;
					client.mouseCrossColor = 861928066;
					client.mouseCrossState = 0;
					client.destinationX = param0 * -762278821;
					client.destinationY = param1 * 1644359813;
					final OutgoingPacket acquireRequest28 = GroundObjectImpl.acquireRequest(PacketType.PLAYER_OPTION_1, client.connection.cipher, (byte)90);
					acquireRequest28.buffer.writeShortLE(id, 281605602);
					acquireRequest28.buffer.writeByte(client.keyHandler.isKeyDown(82, (short)(-21800)) ? 1 : 0, 1676274586);
					PacketSender.send(client.connection, acquireRequest28, 1695815096);
				}
				// 51 is a player option with the same layout as 50 under its own packet type.
				if (action == 51 && (PlayerEntity)players.get(id) != null) {
					client.mouseCrossX = canvasX * -477385897;
					client.mouseCrossY = canvasY * -1095703029;
					client.mouseCrossColor = 861928066;
					client.mouseCrossState = 0;
					client.destinationX = param0 * -762278821;
					client.destinationY = param1 * 1644359813;
					final OutgoingPacket acquireRequest29 = GroundObjectImpl.acquireRequest(PacketType.PLAYER_OPTION_8, client.connection.cipher, (byte)119);
					acquireRequest29.buffer.writeShortLE(id, -1189936730);
					Buffer.writeByteNeg(acquireRequest29.buffer, client.keyHandler.isKeyDown(82, (short)(-16677)) ? 1 : 0, 1350263447);
					PacketSender.send(client.connection, acquireRequest29, 235506105);
				}
				// 16 uses the selected inventory item on a ground item. It sends the world tile,
				// the item id, slot and widget, and the ground item's id.
				if (16 == action) {
					client.mouseCrossX = canvasX * -477385897;
					client.mouseCrossY = canvasY * -1095703029;
					client.mouseCrossColor = 861928066;
					client.mouseCrossState = 0;
					client.destinationX = param0 * -762278821;
					client.destinationY = param1 * 1644359813;
					final OutgoingPacket acquireRequest30 = GroundObjectImpl.acquireRequest(PacketType.ITEM_ON_GROUND_ITEM, client.connection.cipher, (byte)95);
					acquireRequest30.buffer.writeShort(baseY + param1, -756823701);
					acquireRequest30.buffer.writeShort(1261225771 * IntSlot.selectedItemId, -756823701);
					Buffer.writeByteSub(acquireRequest30.buffer, client.keyHandler.isKeyDown(82, (short)(-21521)) ? 1 : 0, -1896953237);
					acquireRequest30.buffer.writeIntME(-681491085 * ScreenY.selectedItemWidget, (short)(-16975));
					Buffer.writeShortAddLE(acquireRequest30.buffer, param0 + baseX, -84219920);
					acquireRequest30.buffer.writeShortLE(1948641161 * ScreenX.selectedItemSlot, -1566041753);
					acquireRequest30.buffer.writeShortLE(id, -1070448539);
					PacketSender.send(client.connection, acquireRequest30, 732219137);
				}
				// 28 sends the same button packet as 29 but flips the varp with 1 - value, so 0
				// becomes 1, 1 becomes 0, and 3 would become -2. Unlike 29, it always updates and
				// notifies.
				if (28 == action) {
					final OutgoingPacket acquireRequest31 = GroundObjectImpl.acquireRequest(PacketType.WIDGET_BUTTON, client.connection.cipher, (byte)96);
					acquireRequest31.buffer.writeInt(param1, 545456761);
					PacketSender.send(client.connection, acquireRequest31, 1925913874);
					final Widget2 widget = NpcDefinitionLoader.widgets.getWidget(param1, -1026610622);
					if (null != widget && null != widget.scriptInstructions && widget.scriptInstructions[0][0] == 5) {
						final int varpIndex = widget.scriptInstructions[0][1];
						VarpTable.values[varpIndex] = 1 - VarpTable.values[varpIndex];
						client.updateVarp(varpIndex);
						RequestHeaders.onVarpChanged(varpIndex, (byte)167);
					}
				}
				// 47 is a player option: the index little-endian, then a negated key byte.
				if (action == 47 && null != (PlayerEntity)players.get(id)) {
					client.mouseCrossX = canvasX * -477385897;
					client.mouseCrossY = canvasY * -1095703029;
					client.mouseCrossColor = 861928066;
					client.mouseCrossState = 0;
					client.destinationX = param0 * -762278821;
					client.destinationY = param1 * 1644359813;
					final OutgoingPacket acquireRequest32 = GroundObjectImpl.acquireRequest(PacketType.PLAYER_OPTION_4, client.connection.cipher, (byte)26);
					acquireRequest32.buffer.writeShortLE(id, 849063739);
					Buffer.writeByteNeg(acquireRequest32.buffer, client.keyHandler.isKeyDown(82, (short)(-29066)) ? 1 : 0, 1206637521);
					PacketSender.send(client.connection, acquireRequest32, -22141279);
				}
				// 48 is a player option that writes the key flag before the index.
				if (48 == action && (PlayerEntity)players.get(id) != null) {
					client.mouseCrossX = canvasX * -477385897;
					client.mouseCrossY = canvasY * -1095703029;
					client.mouseCrossColor = 861928066;
					client.mouseCrossState = 0;
					client.destinationX = param0 * -762278821;
					client.destinationY = param1 * 1644359813;
					final OutgoingPacket acquireRequest33 = GroundObjectImpl.acquireRequest(PacketType.PLAYER_OPTION_5, client.connection.cipher, (byte)9);
					final int ctrlFlag;
					if (client.keyHandler.isKeyDown(82, (short)(-168))) {
						if (guard >= -1391638287) {
							return;
						}
						ctrlFlag = 1;
					}
					else {
						ctrlFlag = 0;
					}
					Buffer.writeByteAdd(acquireRequest33.buffer, ctrlFlag, 2018991190);
					acquireRequest33.buffer.writeShortLE(id, -1525886644);
					PacketSender.send(client.connection, acquireRequest33, 835498330);
				}
				// 18 is a ground item option that ends with the key flag.
				if (18 == action) {
					client.mouseCrossX = canvasX * -477385897;
					client.mouseCrossY = canvasY * -1095703029;
					client.mouseCrossColor = 861928066;
					client.mouseCrossState = 0;
					client.destinationX = param0 * -762278821;
					client.destinationY = param1 * 1644359813;
					final OutgoingPacket acquireRequest34 = GroundObjectImpl.acquireRequest(PacketType.GROUND_ITEM_OPTION_1, client.connection.cipher, (byte)5);
					Buffer.writeShortAddLE(acquireRequest34.buffer, id, -84219920);
					acquireRequest34.buffer.writeShortAdd(baseY + param1, -601343762);
					acquireRequest34.buffer.writeShortAdd(baseX + param0, -1540477925);
					Buffer.writeByteNeg(acquireRequest34.buffer, client.keyHandler.isKeyDown(82, (short)(-23492)) ? 1 : 0, 922605998);
					PacketSender.send(client.connection, acquireRequest34, 963129961);
				}
				// 4 is an object option that sends the id, world X, key flag and world Y.
				if (action == 4) {
					client.mouseCrossX = canvasX * -477385897;
					client.mouseCrossY = canvasY * -1095703029;
					client.mouseCrossColor = 861928066;
					client.mouseCrossState = 0;
					client.destinationX = param0 * -762278821;
					client.destinationY = param1 * 1644359813;
					final OutgoingPacket acquireRequest35 = GroundObjectImpl.acquireRequest(PacketType.OBJECT_OPTION_2, client.connection.cipher, (byte)92);
					Buffer.writeShortAddLE(acquireRequest35.buffer, id, -84219920);
					acquireRequest35.buffer.writeShortLE(baseX + param0, -893062923);
					acquireRequest35.buffer.writeByte(client.keyHandler.isKeyDown(82, (short)(-19052)) ? 1 : 0, 438968470);
					acquireRequest35.buffer.writeShort(baseY + param1, -756823701);
					PacketSender.send(client.connection, acquireRequest35, 866010212);
				}
				// 1001 is an object option that sends the id, world Y, key flag and world X.
				if (action == 1001) {
					client.mouseCrossX = canvasX * -477385897;
					client.mouseCrossY = canvasY * -1095703029;
					client.mouseCrossColor = 861928066;
					client.mouseCrossState = 0;
					client.destinationX = param0 * -762278821;
					client.destinationY = param1 * 1644359813;
					final OutgoingPacket acquireRequest36 = GroundObjectImpl.acquireRequest(PacketType.OBJECT_OPTION_5, client.connection.cipher, (byte)39);
					Buffer.writeShortAddLE(acquireRequest36.buffer, id, -84219920);
					acquireRequest36.buffer.writeShortLE(param1 + baseY, 1733779604);
					acquireRequest36.buffer.writeByte(client.keyHandler.isKeyDown(82, (short)(-13436)) ? 1 : 0, 390060399);
					Buffer.writeShortAddLE(acquireRequest36.buffer, param0 + baseX, -84219920);
					PacketSender.send(client.connection, acquireRequest36, 715227349);
				}
				// 60 targets an entity. The cross uses a colour value unlike the other branches,
				// targetEntityIndex and targetEntityState are set, and the id is written as a
				// single byte.
				if (action == 60) {
					client.mouseCrossX = canvasX * -477385897;
					client.mouseCrossY = canvasY * -1095703029;
					client.mouseCrossColor = -1716519615;
					client.mouseCrossState = 0;
					client.targetEntityIndex = id * -1073244665;
					client.targetEntityState = 1441789218;
					final OutgoingPacket acquireRequest37 = GroundObjectImpl.acquireRequest(PacketType.ENTITY_OPTION, client.connection.cipher, (byte)124);
					Buffer.writeByteSub(acquireRequest37.buffer, id, -660167058);
					PacketSender.send(client.connection, acquireRequest37, 1622441148);
				}
				// 24 sends a button packet only when the widget exists. Widgets with a button type
				// above 0 must first pass confirmButton; a refusal sends nothing.
				if (24 == action) {
					final Widget2 widget = NpcDefinitionLoader.widgets.getWidget(param1, 1468450559);
					if (widget != null) {
						if (guard >= -1391638287) {
							return;
						}
						boolean allowed = true;
						if (widget.buttonType * 1611553321 > 0) {
							if (guard >= -1391638287) {
								return;
							}
							allowed = ButtonCheck.confirmButton(widget, 858405503);
						}
						if (allowed) {
							if (guard >= -1391638287) {
								return;
							}
							final OutgoingPacket acquireRequest38 = GroundObjectImpl.acquireRequest(PacketType.WIDGET_BUTTON, client.connection.cipher, (byte)95);
							acquireRequest38.buffer.writeInt(param1, 258650994);
							PacketSender.send(client.connection, acquireRequest38, 823688037);
						}
					}
				}
				// 1 uses the selected inventory item on an object, sending the item widget, world
				// Y, id, slot, item id, world X and key flag.
				if (action == 1) {
					if (guard >= -1391638287) {
						return;
					}
					client.mouseCrossX = canvasX * -477385897;
					client.mouseCrossY = canvasY * -1095703029;
					client.mouseCrossColor = 861928066;
					client.mouseCrossState = 0;
					client.destinationX = param0 * -762278821;
					client.destinationY = param1 * 1644359813;
					final OutgoingPacket acquireRequest39 = GroundObjectImpl.acquireRequest(PacketType.ITEM_ON_OBJECT, client.connection.cipher, (byte)39);
					acquireRequest39.buffer.writeIntLE(-681491085 * ScreenY.selectedItemWidget, -1317227189);
					acquireRequest39.buffer.writeShortLE(param1 + baseY, -601231489);
					Buffer.writeShortAddLE(acquireRequest39.buffer, id, -84219920);
					acquireRequest39.buffer.writeShort(ScreenX.selectedItemSlot * 1948641161, -756823701);
					acquireRequest39.buffer.writeShortLE(IntSlot.selectedItemId * 1261225771, 820858923);
					Buffer.writeShortAddLE(acquireRequest39.buffer, param0 + baseX, -84219920);
					acquireRequest39.buffer.writeByte(client.keyHandler.isKeyDown(82, (short)(-6486)) ? 1 : 0, 504471619);
					PacketSender.send(client.connection, acquireRequest39, -487533569);
				}
				// Shared tail for every action except 25 that reaches this point: a pending item
				// selection is cleared and its widget invalidated, and a selected widget is
				// deselected.
				if (2108178259 * client.itemSelectionState != 0) {
					client.itemSelectionState = 0;
					InteractionHelper.invalidate(NpcDefinitionLoader.widgets.getWidget(ScreenY.selectedItemWidget * -681491085, -135248440), (byte)33);
				}
				if (client.widgetSelected) {
					SpotAnimation.deselect(2074239972);
				}
			}
		}
	}

	static {
		// Assigned once at class load from the hex text; the exponent is likewise parsed in its
		// declaration.
		rsaModulus = new BigInteger("abcd67ffc0d3742a8be1d29f9db87d994d7dfd466e8d04e49f4e9f187a08b2f1d053bc724bccf68bb1b5620e21c47497ac9351327699940bc48a2b49c10fd7c8f56a6f01370cf04c1132096cd3224266edf86d81565d015961b6f0c1e5c7960f94a71100b4d46c60344c409dfdf2508591035400b350161a7697dff8770e9bb9", 16);
	}
}
