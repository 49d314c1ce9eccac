/*
 * Describes a rectangular region, read from a Buffer and written to a DrawTarget. Position and
 * size are stored as scaled fields shared by the read and write methods, so a region must be read
 * before its rectangle is written. The static helpers serve other purposes. One reports whether a
 * shared queue has an entry. Another dispatches a widget option: it runs the widget's script
 * handler, then sends the matching action packet. The last reloads a widget group's layout.
 */
package unnamed;

public class WidgetRegion extends BlockBase {

	static ColorFormatter cache;

	/**
	 * Stored scaled. The unscaled value comes from an unsigned byte, so it is 0 to 255.
	 */
	int width;

	/**
	 * Stored scaled. The unscaled value comes from an unsigned byte, so it is 0 to 255.
	 */
	int height;

	int startY;

	int startX;

	final BlockHost host;

	static PaletteSprite buttonSprite;

	/**
	 * Returns true when CacheState.queue has an entry at its head. peek leaves the queue
	 * unchanged.
	 */
	public static boolean hasSession(int check) {
		try {
			if (null == (ReflectCache) CacheState.queue.peek()) {
				if (check != -659778853) {
					throw new IllegalStateException();
				}
				return false;
			} else {
				return true;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.report(e, "fb.an(" + ')');
		}
	}

	@Override
	void writeRect(DrawTarget target) {
		// Each field is multiplied by its paired constant before reaching setRect. The readers
		// store values using other constants, so a constant changed on one side must be matched on
		// the other, or rectangles come out wrong.
		target.setRect(-1373180083 * this.startX, startY * -1073730913, -2007512231 * this.width, 672487067 * this.height, -45583690);
	}

	@Override
	void writeRectChecked(DrawTarget target, int check) {
		try {
			target.setRect(-1373180083 * this.startX, startY * -1073730913, -2007512231 * this.width, 672487067 * this.height, -45583690);
		} catch (RuntimeException e) {
			throw ErrorWrapper.report(e, "fb.an(" + ')');
		}
	}

	@Override
	void readFields(Buffer buffer) {
		// Position is read with Buffer.readIntStatic3 and size as unsigned bytes, in the order x,
		// y, width, height. The buffer must hold the fields in that order. All three read methods
		// use the same order and constants.
		this.startX = Buffer.readIntStatic3(buffer, (byte)-15) * 1337975173;
		this.startY = Buffer.readIntStatic3(buffer, (byte)50) * 1591767391;
		this.width = buffer.readUnsignedByte(-726971489) * -1445606167;
		this.height = buffer.readUnsignedByte(1702141984) * -2052087917;
	}

	@Override
	void readFieldsAlt(Buffer buffer) {
		this.startX = Buffer.readIntStatic3(buffer, (byte)-44) * 1337975173;
		this.startY = Buffer.readIntStatic3(buffer, (byte)-88) * 1591767391;
		this.width = buffer.readUnsignedByte(-626466514) * -1445606167;
		this.height = buffer.readUnsignedByte(1278843117) * -2052087917;
	}

	@Override
	void readFieldsChecked(Buffer buffer, byte check) {
		try {
			this.startX = Buffer.readIntStatic3(buffer, (byte)-83) * 1337975173;
			this.startY = Buffer.readIntStatic3(buffer, (byte)-94) * 1591767391;
			this.width = buffer.readUnsignedByte(1568826924) * -1445606167;
			this.height = -2052087917 * buffer.readUnsignedByte(1596604005);
		} catch (RuntimeException e) {
			throw ErrorWrapper.report(e, "fb.ao(" + ')');
		}
	}

	@Override
	void writeRectAlt(DrawTarget target) {
		target.setRect(-1373180083 * this.startX, -1073730913 * this.startY, -2007512231 * this.width, this.height * 672487067, -45583690);
	}

	WidgetRegion(BlockHost host) {
		this.host = host;
	}

	/**
	 * The script event is dispatched before the button and action-mask checks, so the handler runs
	 * even when no packet is sent. Packets are sent only if the widget exists, passes ButtonCheck
	 * when its buttonType is positive, and has the action's bit set.
	 */
	static void invokeWidgetOption(int id, int group, int item, int mouseButton, String option, byte check) {
		try {
			// the upper 16 bits carry a sub-action, the lower 16 bits the action index
			int subAction = id >>> 16;
			int actionIndex = id & 0xffff;
			Widget2 widget = NpcDefinitionLoader.widgets.getChild(group, item, 1531177808);
			if (widget == null) {
				if (check >= 0) {
					throw new IllegalStateException();
				}
				return;
			}

			if (widget.actionHandler != null) {
				ScriptEvent action;
				(action = new ScriptEvent()).widget = widget;
				action.actionIndex = actionIndex * 1551990521;
				action.subAction = subAction * -1026379177;
				action.option = option;
				action.handler = widget.actionHandler;
				MenuManager.dispatch(action, (short)-7716);
			}

			boolean allowed = true;
			if (1611553321 * widget.buttonType > 0) {
				if (check >= 0) {
					throw new IllegalStateException();
				}
				allowed = ButtonCheck.isAllowed(widget, 858405503);
			}

			if (!allowed) {
				return;
			}

			int enabled;
			// The shift works out to actionIndex, so actionIndex 3 tests bit 3 of the mask. The
			// zero bit gates every packet below.
			if (0 != ((Bits.actionMask(widget, (byte)-109) >> 1 + (actionIndex - 1)) & 1)) {
				if (check >= 0) {
					throw new IllegalStateException();
				}
				enabled = 1;
			} else {
				enabled = 0;
			}
			if (enabled == 0) {
				return;
			}

			OutgoingPacket packet;
			// The numbered branches compare the whole id, not actionIndex, so they match only when
			// subAction is zero. Each writes the group as an int, then item and mouseButton as
			// shorts, before sending.
			if (id == 1) {
				packet = GroundObjectImpl.createPacket(PacketType.WIDGET_ACTION_1, client.connection.cipher, (byte)9);
				packet.buffer.writeInt(group, -1244437397);
				packet.buffer.writeShort(item, -756823701);
				packet.buffer.writeShort(mouseButton, -756823701);
				PacketSender.send(client.connection, packet, -150443174);
			}

			if (id == 2) {
				if (check >= 0) {
					throw new IllegalStateException();
				}
				packet = GroundObjectImpl.createPacket(PacketType.WIDGET_ACTION_2, client.connection.cipher, (byte)127);
				packet.buffer.writeInt(group, 1452943258);
				packet.buffer.writeShort(item, -756823701);
				packet.buffer.writeShort(mouseButton, -756823701);
				PacketSender.send(client.connection, packet, -54139391);
			}

			if (id == 3) {
				packet = GroundObjectImpl.createPacket(PacketType.WIDGET_ACTION_3, client.connection.cipher, (byte)80);
				packet.buffer.writeInt(group, -425726176);
				packet.buffer.writeShort(item, -756823701);
				packet.buffer.writeShort(mouseButton, -756823701);
				PacketSender.send(client.connection, packet, -146158519);
			}

			if (id == 4) {
				if (check >= 0) {
					return;
				}
				packet = GroundObjectImpl.createPacket(PacketType.WIDGET_ACTION_4, client.connection.cipher, (byte)119);
				packet.buffer.writeInt(group, -679732772);
				packet.buffer.writeShort(item, -756823701);
				packet.buffer.writeShort(mouseButton, -756823701);
				PacketSender.send(client.connection, packet, 685994324);
			}

			if (5 == id) {
				if (check >= 0) {
					throw new IllegalStateException();
				}
				packet = GroundObjectImpl.createPacket(PacketType.WIDGET_ACTION_5, client.connection.cipher, (byte)87);
				packet.buffer.writeInt(group, -577761328);
				packet.buffer.writeShort(item, -756823701);
				packet.buffer.writeShort(mouseButton, -756823701);
				PacketSender.send(client.connection, packet, 897622325);
			}

			if (id == 6) {
				if (check >= 0) {
					return;
				}
				packet = GroundObjectImpl.createPacket(PacketType.WIDGET_ACTION_6, client.connection.cipher, (byte)3);
				packet.buffer.writeInt(group, -818658105);
				packet.buffer.writeShort(item, -756823701);
				packet.buffer.writeShort(mouseButton, -756823701);
				PacketSender.send(client.connection, packet, -301932141);
			}

			if (7 == id) {
				if (check >= 0) {
					throw new IllegalStateException();
				}
				packet = GroundObjectImpl.createPacket(PacketType.WIDGET_ACTION_7, client.connection.cipher, (byte)101);
				packet.buffer.writeInt(group, 1769530482);
				packet.buffer.writeShort(item, -756823701);
				packet.buffer.writeShort(mouseButton, -756823701);
				PacketSender.send(client.connection, packet, 1602958416);
			}

			if (8 == id) {
				packet = GroundObjectImpl.createPacket(PacketType.WIDGET_ACTION_8, client.connection.cipher, (byte)14);
				packet.buffer.writeInt(group, 513115929);
				packet.buffer.writeShort(item, -756823701);
				packet.buffer.writeShort(mouseButton, -756823701);
				PacketSender.send(client.connection, packet, 531015334);
			}

			if (id == 9) {
				if (check >= 0) {
					throw new IllegalStateException();
				}
				packet = GroundObjectImpl.createPacket(PacketType.WIDGET_ACTION_9, client.connection.cipher, (byte)29);
				packet.buffer.writeInt(group, -84331777);
				packet.buffer.writeShort(item, -756823701);
				packet.buffer.writeShort(mouseButton, -756823701);
				PacketSender.send(client.connection, packet, 627902894);
			}

			if (id == 10) {
				if (check >= 0) {
					throw new IllegalStateException();
				}
				packet = GroundObjectImpl.createPacket(PacketType.WIDGET_ACTION_10, client.connection.cipher, (byte)22);
				packet.buffer.writeInt(group, 1754848155);
				packet.buffer.writeShort(item, -756823701);
				packet.buffer.writeShort(mouseButton, -756823701);
				PacketSender.send(client.connection, packet, 633614871);
			}

			// A nonzero subAction sends its own packet with actionIndex and subAction minus one as
			// bytes. For example, id 0x00020003 splits into subAction 2 and actionIndex 3; it
			// matches none of the numbered branches and sends bytes 3 and 1.
			if (0 != subAction) {
				if (check >= 0) {
					return;
				}
				packet = GroundObjectImpl.createPacket(PacketType.WIDGET_SUB_ACTION, client.connection.cipher, (byte)92);
				packet.buffer.writeInt(group, -901135163);
				packet.buffer.writeShort(item, -756823701);
				packet.buffer.writeShort(mouseButton, -756823701);
				Buffer.writeByteStatic2(packet.buffer, actionIndex, 1627686065);
				Buffer.writeByteStatic2(packet.buffer, subAction - 1, 1114418055);
				PacketSender.send(client.connection, packet, -333647123);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.report(e, "fb.lz(" + ')');
		}
	}

	/**
	 * If the widget group fails to load, returns with no change. Otherwise updateRange covers
	 * every child index from 0 to length minus 1.
	 */
	static final void sortCacheEntry(int groupId, int ignored) {
		try {
			if (!DefinitionCache.loadGroupStatic(NpcDefinitionLoader.widgets, groupId, (byte)-22)) {
				return;
			}

			WidgetLayout.updateRange(NpcDefinitionLoader.widgets.groups[groupId], 0, NpcDefinitionLoader.widgets.groups[groupId].length - 1, -1, -1, -1961184731);
		} catch (RuntimeException e) {
			throw ErrorWrapper.report(e, "fb.my(" + ')');
		}
	}

	@Override
	void writeRectFinal(DrawTarget target) {
		// Gives the same rectangle as the other three writers. All four use the same field
		// constants and final argument.
		target.setRect(-1373180083 * this.startX, -1073730913 * this.startY, width * -2007512231, height * 672487067, -45583690);
	}
}
