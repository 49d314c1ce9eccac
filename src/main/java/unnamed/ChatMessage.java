/*
 * Holds one chat message and exposes it through the MessageNode interface, caching two lookups
 * about its sender. nameState records whether the formatted name is in the friends table, and
 * valueState records whether it is in the ignores table. Each initialize-style call resets both
 * caches to Priority.DEFAULT, and the first is or check query fills them by calling an update
 * method that stores PRIMARY or SECONDARY. The formatted name is a NameKey derived from the raw
 * name, so it must be rebuilt whenever the name changes. CLAN_CHAT and CLAN_MESSAGE text that
 * starts with '|' is reported as the matching GIM type, and the marker is hidden on read and kept
 * on write. The class also hosts static helpers that do not touch message state: appearance
 * decoding, map icon loading, matrix multiplication and projectile creation.
 */
package unnamed;

import net.runelite.api.ChatMessageType;
import net.runelite.api.MessageNode;

public class ChatMessage extends Definition2 implements MessageNode {
    /**
     * Seconds since the epoch, taken when the object is created; updateMessage refreshes it on
     * every reinitialize.
     */
    public int timestamp = (int)(System.currentTimeMillis() / 1000);
    public String runeLiteFormatMessage;
	static final int DEFAULT_CYCLE_SIZE = 24;
	int cycle;
	int type;
	/**
	 * Lookup key for the friends and ignores tables; null whenever name is null.
	 */
	NameKey formattedName;
	int id;
	String sender;
	String value;
	/**
	 * DEFAULT means the friends table has not been consulted yet; PRIMARY means the formatted name
	 * was found there, and SECONDARY means it was not.
	 */
	Priority nameState = Priority.DEFAULT;
	static final int MASK = -117;
	/**
	 * Same three-way cache as nameState, but filled from the ignores table.
	 */
	Priority valueState = Priority.DEFAULT;
	static final int DEFAULT_SIZE = 24;
	String name;
	static final String SEPARATOR = ",";
	
	/**
	 * Recomputes valueState immediately, without the lazy DEFAULT check, so the result reflects
	 * the ignores table at the moment of the call.
	 */
	public static void updateValueState(ChatMessage chatMessage) {
		chatMessage.valueState = NameableEntryTable.containsKeyOf(ClientConfig.instance.ignores, chatMessage.formattedName, (byte)-50) ? Priority.PRIMARY : Priority.SECONDARY;
	}

	@Override
	public String getRuneLiteFormatMessage() {
		return this.runeLiteFormatMessage;
	}

	/**
	 * Recomputes nameState from the friends table immediately, even if a cached answer exists.
	 */
	void updateNameState() {
		nameState = NameableEntryTable.containsKeyOf(ClientConfig.instance.friends, formattedName, (byte)-6) ? Priority.PRIMARY : Priority.SECONDARY;
	}

	/**
	 * Lazy ignore check: the table is read only while the state is DEFAULT. Later changes to the
	 * ignores table stay invisible until resetValueState or clearValueState sets it back to
	 * DEFAULT.
	 */
	final boolean isValueEnabled() {
		if(valueState == Priority.DEFAULT) {
			updateValueEnabled(1101714900);
		}
		return valueState == Priority.PRIMARY;
	}

	/**
	 * Forces the next friend query to re-read the friends table; the byte argument is not read.
	 */
	void resetNameState(byte b) {
		try {
			nameState = Priority.DEFAULT;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cu.an(" + ')');
		}
	}

	/**
	 * Tags are removed with stripTagPrefix before the name is wrapped. This must run after name is
	 * assigned, because it reads the field.
	 */
	final void buildFormattedName(int i) {
		try {
			if(name != null)
				formattedName = new NameKey(ClientScript.stripTagPrefix(name, (byte)-75), SceneTileBuilder.tileLoader);
			else
				formattedName = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cu.am(" + ')');
		}
	}

	public static boolean isNameEnabledStatic(ChatMessage chatMessage, byte b) {
		if(chatMessage == null) {
			chatMessage.isValueDisabled(b);
		}

		try {
			if(chatMessage.nameState == Priority.DEFAULT) {
				chatMessage.updateNameEnabled((byte)-62);
			}

			return chatMessage.nameState == Priority.PRIMARY;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cu.ae(" + ')');
		}
	}
	
	/**
	 * Stores the raw name unchanged, then keys on the text after the last '>'. For example,
	 * "<img=2>Bob" keys as "Bob", and a name without '>' is used whole. Unlike buildFormattedName,
	 * this path does not call stripTagPrefix.
	 */
	@Override
	public void setName(String name) {
		setRawName(name);
		if (name != null) {
			int index = name.lastIndexOf('>');
			if (index != -1) {
				name = name.substring(index + 1);
			}
			setFormattedName(new NameKey(name, SceneTileBuilder.tileLoader));
		} else {
			setFormattedName((NameKey) null);
		}
	}

	/**
	 * When the name is a friend and b is 1, the method returns without storing anything, so a
	 * DEFAULT state stays DEFAULT. Every call shown passes a value other than 1.
	 */
	void updateNameEnabled(byte b) {
		try {
			if (NameableEntryTable.containsKeyOf(ClientConfig.instance.friends, this.formattedName, (byte)-116)) {
				if (b == 1) {
					return;
				}
				this.nameState = Priority.PRIMARY;
			} else {
				this.nameState = Priority.SECONDARY;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cu.af(" + ')');
		}
	}

	/**
	 * Forces the next ignore query to re-read the table; the argument is not read.
	 */
	void resetValueState(int i) {
		try {
			valueState = Priority.DEFAULT;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cu.as(" + ')');
		}
	}

	/**
	 * An ignored name with b other than 2 raises IllegalStateException, which the catch wraps
	 * through ErrorWrapper, so callers must pass 2 to receive true.
	 */
	final boolean checkValueState(byte b) {
		try {
			if(valueState == Priority.DEFAULT) {
				this.updateValueEnabled(1101714900);
			}

			boolean result;
			if(valueState == Priority.PRIMARY) {
				if(b != 2) {
					throw new IllegalStateException();
				}

				result = true;
			} else {
				result = false;
			}

			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cu.aq(" + ')');
		}
	}

	/**
	 * A non-ignored name becomes SECONDARY for any i, but an ignored name is recorded only when i
	 * equals 1101714900 and otherwise throws. Every caller shown passes that value.
	 */
	void updateValueEnabled(int i) {
		try {
			if (NameableEntryTable.containsKeyOf(ClientConfig.instance.ignores, formattedName, (byte)-21)) {
				if (i != 1101714900) {
					throw new IllegalStateException();
				}
				valueState = Priority.PRIMARY;
			} else {
				valueState = Priority.SECONDARY;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cu.av(" + ')');
		}
	}

	/**
	 * Assigns a fresh id and the current client cycle, then sets name before buildFormattedName
	 * reads it. Both caches are reset last, so a reused object drops friend and ignore answers
	 * left over from its previous message.
	 */
	void initialize(int type, String name, String sender, String value) {
		this.id = ConfigLoader.nextCounter(-587422062) * -1932870571;
		this.cycle = client.cycle * -288929143;
		this.type = type * 285737043;
		this.name = name;
		this.buildFormattedName(-379431246);
		this.sender = sender;
		this.value = value;
		this.resetNameState((byte)-87);
		this.resetValueState(-189417417);
	}

	/**
	 * Static form of the lazy ignore check; the first call on a DEFAULT state stores the result.
	 */
	public static boolean checkValueStatic(ChatMessage chatMessage) {
		if(chatMessage.valueState == Priority.DEFAULT) {
			chatMessage.updateValueEnabled(1101714900);
		}

		return chatMessage.valueState == Priority.PRIMARY;
	}

	public void setMessageValue(String value) {
		this.value = value;
	}

	/**
	 * Same sequence as initialize, differing only in the constant arguments it passes.
	 */
	void initializeAlt(int type, String name, String sender, String value) {
		this.id = ConfigLoader.nextCounter(-2109536036) * -1932870571;
		this.cycle = client.cycle * -288929143;
		this.type = type * 285737043;
		this.name = name;
		this.buildFormattedName(-379431246);
		this.sender = sender;
		this.value = value;
		this.resetNameState((byte)110);
		this.resetValueState(-1568018091);
	}

	/**
	 * Eager ignore lookup that overwrites any cached valueState.
	 */
	void refreshValueState() {
		valueState = NameableEntryTable.containsKeyOf(ClientConfig.instance.ignores, formattedName, (byte)-51) ? Priority.PRIMARY : Priority.SECONDARY;
	}

	@Override
	public String getSender() {
		return this.sender;
	}

	/**
	 * Static lazy friend check; passing 39 to updateNameEnabled means a friend is always recorded
	 * as PRIMARY.
	 */
	public static boolean isNameActiveStatic(ChatMessage chatMessage) {
		if (chatMessage.nameState == Priority.DEFAULT) {
			chatMessage.updateNameEnabled((byte)39);
		}

		return chatMessage.nameState == Priority.PRIMARY;
	}

	void resetName() {
		nameState = Priority.DEFAULT;
	}

	/**
	 * Rebuilds the key after the name field has been changed directly. This static form does not
	 * reset nameState or valueState, so call a reset afterwards if cached answers must follow the
	 * new key.
	 */
	public static void rebuildFormattedNameStatic(ChatMessage chatMessage) {
		if(chatMessage == null) {
			chatMessage.refreshValueFlag();
			return;
		}

		if (chatMessage.name != null) {
			chatMessage.formattedName = new NameKey(ClientScript.stripTagPrefix(chatMessage.name, (byte)-54), SceneTileBuilder.tileLoader);
		} else {
			chatMessage.formattedName = null;
		}

	}

	public String getValueText() {
		return this.value;
	}

	/**
	 * Runs the full initialize sequence, then updateMessage, which clears the formatted text,
	 * restamps the time and, for names containing '>', replaces the stripTagPrefix key with the
	 * text after the last '>'. The extra argument is not read.
	 */
	void reinitialize(int i, String name, String sender, String value, int extra) {
		try {
			this.id = ConfigLoader.nextCounter(2085572697) * -1932870571;
			this.cycle = client.cycle * -288929143;
			this.type = i * 285737043;
			this.name = name;
			this.buildFormattedName(-379431246);
			this.sender = sender;
			this.value = value;
			this.resetNameState((byte)98);
			this.resetValueState(-1015550548);
			updateMessage(i, name, sender, value);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cu.ao(" + ')');
		}
	}

	/**
	 * Eager friend lookup that overwrites any cached nameState.
	 */
	void refreshNameEnabled() {
		nameState = NameableEntryTable.containsKeyOf(ClientConfig.instance.friends, formattedName, (byte)-79) ? Priority.PRIMARY : Priority.SECONDARY;
	}

	/**
	 * Lazy friend check; the first call on a DEFAULT state consults the friends table and caches
	 * the answer.
	 */
	final boolean isNameEnabled() {
		if(nameState == Priority.DEFAULT) {
			updateNameEnabled((byte)50);
		}

		return nameState == Priority.PRIMARY;
	}

	void clearValueState() {
		valueState = Priority.DEFAULT;
	}

	@Override
	public int getId() {
		// Returns the stored field times a constant, so the raw id field differs from the value
		// callers see.
		return this.id * 83124477;
	}

	/**
	 * Delegates to matrix.multiplyBy with other; nothing in this method involves ChatMessage.
	 */
	public static void linkNode(Matrix4 matrix, Matrix4 other) {
		if(matrix == null) {
			matrix.hashArrayValues();
		}

		matrix.multiplyBy(other, (byte)60);
	}

	void clearValueFlag() {
		valueState = Priority.DEFAULT;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public void setRuneLiteFormatMessage(String ms) {
		this.runeLiteFormatMessage = ms;
	}

	/**
	 * Lazy ignore check identical to isValueEnabled and isValueOn.
	 */
	final boolean isValueReady() {
		if (this.valueState == Priority.DEFAULT) {
			this.updateValueEnabled(1101714900);
		}
		return this.valueState == Priority.PRIMARY;
	}

	/**
	 * Hides the group marker for clan types only. For example, "|hi" in CLAN_CHAT reads as "hi",
	 * while "|hi" in any other type is returned as stored.
	 */
	@Override
	public String getValue() {
		String s = this.getValueText();
		if (s != null && s.startsWith("|")) {
			ChatMessageType type = ChatMessageType.of(this.getTypeId());
			if (type == ChatMessageType.CLAN_CHAT || type == ChatMessageType.CLAN_MESSAGE) {
				return s.substring(1);
			}
		}
		return s;
	}

	@Override
	public int getTimestamp() {
		return this.timestamp;
	}

	/**
	 * Clears the cached ignore answer so the next query re-reads the ignores table.
	 */
	public static void resetValueStatic(ChatMessage chatMessage) {
		if(chatMessage == null) {
			chatMessage.refreshValueState();
			return;
		}

		chatMessage.valueState = Priority.DEFAULT;
	}

	public void setFormattedName(NameKey formattedName) {
		this.formattedName = formattedName;
	}

	/**
	 * Same sequence as initialize, with its own constant arguments.
	 */
	void initializeOther(int i, String name, String sender, String value) {
		this.id = ConfigLoader.nextCounter(-1759477966) * -1932870571;
		this.cycle = client.cycle * -288929143;
		this.type = i * 285737043;
		this.name = name;
		this.buildFormattedName(-379431246);
		this.sender = sender;
		this.value = value;
		this.resetNameState((byte)26);
		this.resetValueState(1224340365);
	}

	final boolean isValueOn() {
		if(valueState == Priority.DEFAULT) {
			updateValueEnabled(1101714900);
		}

		return valueState == Priority.PRIMARY;
	}

	/**
	 * Of its parameters, only name is read. When name has no '>', or is null, formattedName keeps
	 * whatever buildFormattedName produced.
	 */
	public void updateMessage(int type, String name, String sender, String value) {
		runeLiteFormatMessage = null;
		timestamp = (int)(System.currentTimeMillis() / 1000);
		if (name != null) {
			int index = name.lastIndexOf('>');
			if (index != -1) {
				setFormattedName(new NameKey(name.substring(index + 1), SceneTileBuilder.tileLoader));
			}
		}
	}

	@Override
	public void setSender(String sender) {
		this.sender = sender;
	}

	@Override
	public void setTimestamp(int timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * Eager ignore lookup, same effect as refreshValueState.
	 */
	void refreshValueEnabled() {
		valueState = NameableEntryTable.containsKeyOf(ClientConfig.instance.ignores, formattedName, (byte)-79) ? Priority.PRIMARY : Priority.SECONDARY;
	}

	void refreshValueFlag() {
		valueState = NameableEntryTable.containsKeyOf(ClientConfig.instance.ignores, formattedName, (byte)-104) ? Priority.PRIMARY : Priority.SECONDARY;
	}

	/**
	 * Instance form of rebuildFormattedNameStatic; it leaves both caches untouched.
	 */
	final void rebuildName() {
		if(name != null) {
			formattedName = new NameKey(ClientScript.stripTagPrefix(name, (byte)-72), SceneTileBuilder.tileLoader);
		} else {
			formattedName = null;
		}
	}
	
	/**
	 * Every ChatMessageType lookup in this class goes through this product rather than the raw
	 * type field.
	 */
	public int getTypeId() {
		return this.type * 1466319835;
	}

    /**
     * Uses reinitialize, so a new message gets an id, a cycle, reset caches and a timestamp in one
     * step.
     */
    ChatMessage(int type, String name, String sender, String value) {
		this.reinitialize(type, name, sender, value, 1882833110);
	}

	/**
	 * Reads one flag byte and then the optional sections in a fixed order: bit 1 color
	 * replacements, bit 2 texture replacements, bit 4 the first start/end pair, and bit 8 the
	 * second pair. The buffer must be laid out in that same order. If arg is at least 2143707167
	 * and any flag is set, the method throws.
	 */
	public static Appearance decodeDefinition(int id, Buffer buffer, int arg) {
		try {
			int packed = buffer.readUnsignedByte(1603406770);
			boolean bitOne = (packed & 0x1) != 0;
			boolean bitTwo = 0 != (packed & 0x2);
			if (bitTwo && arg >= 2143707167) {
				throw new IllegalStateException();
			}
			boolean bitFour = 0 != (packed & 0x4);
			if (bitFour && arg >= 2143707167) {
				throw new IllegalStateException();
			}
			boolean bitEight = (packed & 0x8) != 0;
			if (bitEight && arg >= 2143707167) {
				throw new IllegalStateException();
			}
			Appearance appearance = new Appearance(id);
			if (bitOne) {
				if (arg >= 2143707167) {
					throw new IllegalStateException();
				}
				// One byte holds two 4-bit slot indexes, low nibble first. For example, 0xF3 gives
				// {3, 15}: one short is read and stored at index 3, and slot 15 consumes nothing.
				int packedNibbles = buffer.readUnsignedByte(834924197);
				int[] nibbles = new int[2];
				nibbles[0] = packedNibbles & 15;
				nibbles[1] = packedNibbles >> 4 & 15;
				// A short is read for every slot other than 15, even when it is not stored, so the
				// buffer position stays aligned. Stores happen only when the array exists and has
				// exactly two entries.
				boolean lengthMatches = null != appearance.colorReplacements && nibbles.length == appearance.colorReplacements.length;
				for (int j = 0; j < 2; ++j) {
					// a nibble of 15 marks an unused slot
					if (nibbles[j] != 15) {
						short shortValue = (short) Buffer.readShortRaw(buffer, -237357441);
						if (lengthMatches) {
							appearance.colorReplacements[nibbles[j]] = shortValue;
						}
					}
				}
			}
			// Same nibble layout and read-even-if-unused rule as the color block, applied to
			// textureReplacements.
			if (bitTwo) {
				if (arg >= 2143707167) {
					throw new IllegalStateException();
				}
				int packedNibbles = buffer.readUnsignedByte(252363247);
				int[] nibbles = new int[2];
				nibbles[0] = packedNibbles & 0xf;
				nibbles[1] = packedNibbles >> 4 & 0xf;
				boolean lengthMatches = null != appearance.textureReplacements && appearance.textureReplacements.length == nibbles.length;
				for (int j = 0; j < 2; ++j) {
					if (nibbles[j] != 15) {
						short shortValue = (short) Buffer.readShortRaw(buffer, 1033881127);
						if (lengthMatches) {
							appearance.textureReplacements[nibbles[j]] = shortValue;
						}
					}
				}
			}
			if (bitFour) {
				if (arg >= 2143707167) {
					throw new IllegalStateException();
				}
				// Start is read before end; each raw short is stored times its own constant.
				appearance.firstStart = Buffer.readShortRaw(buffer, -992894948) * -100866043;
				appearance.firstEnd = Buffer.readShortRaw(buffer, 1031376505) * -625852241;
			}
			if (bitEight) {
				if (arg >= 2143707167) {
					throw new IllegalStateException();
				}
				appearance.secondStart = Buffer.readShortRaw(buffer, -2008137352) * -1845606983;
				appearance.secondEnd = Buffer.readShortRaw(buffer, 1157892069) * -1491482175;
			}
			return appearance;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "cu.ao(" + ')');
		}
	}

	/**
	 * Sizes MapIconDefinition.instances to the file count of group 35 in archive1 and installs
	 * archive2 for later use. Every index gets a new definition, but only indexes with file data
	 * are decoded and have their bounds computed. If b is nonzero, the method returns on the first
	 * pass and every slot stays null.
	 */
	public static void loadDefinitions(Archive archive1, Archive archive2, byte b) {
		try {
			MapIconDefinition.archive = archive2;
			MapIconDefinition.count = -1892426273 * archive1.getFileCount(35, 1909741515);
			MapIconDefinition.instances = new MapIconDefinition[(-1840767457 * MapIconDefinition.count)];
			for (int i = 0; i < (-1840767457 * MapIconDefinition.count); ++i) {
				if (b != 0) {
					return;
				}
				byte[] data = archive1.getFile(35, i, (byte)64);
				MapIconDefinition.instances[i] = new MapIconDefinition(i);
				if (null != data) {
					if (b != 0) {
						throw new IllegalStateException();
					}
					MapIconDefinition.instances[i].readOpcodes(new Buffer(data), 74976033);
					MapIconDefinition.instances[i].computeBoundsChecked(1815447422);
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "cu.ao(" + ')');
		}
	}

	/**
	 * Tile coordinates become fine coordinates at the tile centre, tile * 128 + 64, so tile 10
	 * maps to 1344. Each end point's height is the scene height at that point minus its offset,
	 * and the projectile is appended to the main scene's projectile list.
	 */
	static void addEffect(int plane, int srcTileX, int srcTileY, int dstTileX, int dstTileY, int slot, int spriteId,
			int startOffset, int endOffset, int xOffset, int yOffset, int speed, int delay, int duration, byte b) {
		try {
			int srcX = srcTileX * 128 + 64;
			int srcY = srcTileY * 128 + 64;
			int dstX = dstTileX * 128 + 64;
			int dstY = dstTileY * 128 + 64;
			ProjectileImpl projectile = new ProjectileImpl(spriteId, plane, srcX, srcY, Scene.getHeightAt(SceneRegistry.mainScene, srcX, srcY, plane, 1862220805) - startOffset,
					xOffset + client.cycle * -1542355843, yOffset + -1542355843 * client.cycle, speed, delay, duration, slot, endOffset);
			ProjectileImpl.setDestination(projectile, dstX, dstY, Scene.getHeightAt(SceneRegistry.mainScene, dstX, dstY, plane, 2038049604) - endOffset, client.cycle * -1542355843 + xOffset, (byte)-4);
			SceneRegistry.mainScene.projectiles.addLast(projectile);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cu.kp(" + ')');
		}
	}

	/**
	 * Keeps the group marker. If the type is CLAN_CHAT or CLAN_MESSAGE and the current text starts
	 * with '|', setting "b" stores "|b", so getType still reports the GIM type; every other case
	 * stores the value as given.
	 */
	@Override
	public void setValue(String value) {
		String current = this.getValueText();
		ChatMessageType type = ChatMessageType.of(this.getTypeId());
		if (type != ChatMessageType.CLAN_CHAT && type != ChatMessageType.CLAN_MESSAGE || current == null || !current.startsWith("|")) {
			this.setMessageValue(value);
		} else {
			this.setMessageValue("|" + value);
		}
	}

	/**
	 * A leading '|' on CLAN_CHAT or CLAN_MESSAGE text upgrades the type to its GIM counterpart;
	 * every other type is returned unchanged.
	 */
	@Override
	public ChatMessageType getType() {
		ChatMessageType type = ChatMessageType.of(this.getTypeId());
		if (type == ChatMessageType.CLAN_CHAT) {
			String s = this.getValueText();
			if (s != null && s.startsWith("|")) {
				return ChatMessageType.CLAN_GIM_CHAT;
			}
		} else if (type == ChatMessageType.CLAN_MESSAGE) {
			String s = this.getValueText();
			if (s != null && s.startsWith("|")) {
				return ChatMessageType.CLAN_GIM_MESSAGE;
			}
		}
		return type;
	}

	/**
	 * Does not rebuild formattedName or reset the caches; setName does the rebuild after calling
	 * this.
	 */
	public void setRawName(String name) {
		this.name = name;
	}

	/**
	 * When valueState is PRIMARY, this refreshes nameState from the friends table. The return
	 * value depends only on valueState, so DEFAULT and PRIMARY both give false.
	 */
	final boolean isValueDisabled(byte b) {
		try {
			if(valueState == Priority.PRIMARY) {
				updateNameEnabled((byte)-62);
			}

			return valueState == Priority.SECONDARY;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cu.ae(" + ')');
		}
	}

}
