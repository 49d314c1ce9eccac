/*
 * Turns compiled script entries from CacheArchives.scripts into ClientScript objects and shares
 * them through one 128-entry ResourceCache. Each lookup checks the cache first, reads the archive
 * on a miss, decodes the bytes and then stores the result. lookupScript, fetchScript and
 * retrieveScript key the cache by scriptId << 16, while loadScriptFromArchive and getOrLoadScript
 * use the plain id. decodeScriptBytes and decodeScriptStream read a fixed trailer at the end of
 * the data before they walk the opcode stream from its start. The resolve methods query
 * ScriptLookup under three keys in a fixed order.
 */
package unnamed;

import net.runelite.api.Script;

public class ClientScript extends Definition2 implements Script {

	/**
	 * Holds one opcode per instruction; intOperands and stringOperands use the same indexing, so
	 * entry i of each belongs to instruction i.
	 */
	int[] instructions;

	int[] intOperands;
	String name;
	/**
	 * Shared by every lookup here, so a script loaded by one method is returned by the others that
	 * use the same key form; clearCache empties it for all of them.
	 */
	static ResourceCache cache = new ResourceCache(128);
	/**
	 * Stays null when the trailer declares no switches; otherwise it holds one table per switch,
	 * mapping each case key to an IntNode that carries the case value.
	 */
	HashTable[] switchTables;
	String[] stringOperands;
	/**
	 * These four counts are multiplied by a constant when written, and each is read back only
	 * through its paired constant (see getIntArgCount), so the write and read constants must
	 * change together.
	 */
	int intLocalCount;
	int stringLocalCount;
	int intArgCount;
	int stringArgCount;
	static final int BYTE_OPERAND_OPCODE = 38;
	static Location localPlayer;
	// The title-screen state in which the world button shows (compared with LoginScreen.currentState).
	static Object titleState;

	public int getIntArgCount() {
		return 574821523 * this.intArgCount;
	}

	/**
	 * Each failure path returns null: no archive entry named by the decimal id, no data, a
	 * one-byte or empty entry, or a failed decode.
	 */
	static ClientScript lookupScript(int scriptId, int extra) {
		ClientScript cached = (ClientScript)cache.get(scriptId << 16);
		if(null != cached) {
			return cached;
		} else {
			String entryName = String.valueOf(scriptId);
			int entryIndex = Archive.findEntry(CacheArchives.scripts, entryName, (short)-14607);
			if(-1 == entryIndex) {
				return null;
			} else {
				byte[] data = CacheArchives.scripts.readEntry(entryIndex, (byte)54);
				if(null != data) {
					if(data.length <= 1) {
						return null;
					} else {
						ClientScript decoded = FloatIntSorter.decode(data, -1631405891);
						if(null != decoded) {
							// Only successful decodes are cached, so an id that fails is looked up
							// in the archive again on every call.
							cache.put(decoded, scriptId << 16);
							return decoded;
						} else {
							return null;
						}
					}
				} else {
					return null;
				}
			}
		}
	}

	/**
	 * Only allocates the array; the decoders fill every slot.
	 */
	HashTable[] newSwitchArray(int length, byte extra) {
		try {
			return new HashTable[length];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "db.aq(" + ')');
		}
	}

	/**
	 * Tries three ScriptLookup keys and returns the first hit: the key WorldMapView.packCoord
	 * builds from key and id, then (-3 - offset) shifted left 8 plus id, then IdHasher.hash of id.
	 */
	static ClientScript resolveScriptWithKeys(int id, int key, int offset) {
		ClientScript script = ScriptLookup.getCached(WorldMapView.packCoord(key, id, -147042650), id, (byte)109);
		if(null != script) {
			return script;
		} else {
			// The shift covers the whole difference, because - binds tighter than <<: with offset
			// 0 and id 5 the key is -768 + 5 = -763, and with offset 2 it is -1280 + 5 = -1275.
			script = ScriptLookup.getCached((-3 - offset << 8) + id, id, (byte)56);
			if(null != script) {
				return script;
			} else {
				script = ScriptLookup.getCached(IdHasher.hash(id, -1788221738), id, (byte)106);
				if(script != null) {
					return script;
				} else {
					return null;
				}
			}
		}
	}

	/**
	 * Uses the plain id both as the cache key and for getFile(id, 0); a missing file returns null
	 * and leaves the cache untouched.
	 */
	static ClientScript loadScriptFromArchive(int id) {
		ClientScript script = (ClientScript)cache.get(id);
		if(null != script) {
			return script;
		} else {
			byte[] data = CacheArchives.scripts.getFile(id, 0, (byte)116);
			if(null == data) {
				return null;
			} else {
				script = FloatIntSorter.decode(data, -1874818424);
				cache.put(script, id);
				return script;
			}
		}
	}

	/**
	 * Follows the same path as loadScriptFromArchive.
	 */
	static ClientScript getOrLoadScript(int id) {
		ClientScript script = (ClientScript)cache.get(id);
		if(null != script) {
			return script;
		} else {
			byte[] data = CacheArchives.scripts.getFile(id, 0, (byte)57);
			if(null == data) {
				return null;
			} else {
				script = FloatIntSorter.decode(data, -1123867701);
				cache.put(script, id);
				return script;
			}
		}
	}

	@Override
	public int[] getIntOperands() {
		return this.intOperands;
	}

	/**
	 * Uses the same three keys in the same order as resolveScriptWithKeys, and returns null when
	 * none of them hits.
	 */
	static ClientScript resolveScriptWithTag(int id, int key, int offset) {
		ClientScript script = ScriptLookup.getCached(WorldMapView.packCoord(key, id, 1976993143), id, (byte)69);
		if(null != script) {
			return script;
		} else {
			script = ScriptLookup.getCached((-3 - offset << 8) + id, id, (byte)75);
			if(script != null) {
				return script;
			} else {
				script = ScriptLookup.getCached(IdHasher.hash(id, -1814804598), id, (byte)96);
				return script != null?script:null;
			}
		}
	}

	/**
	 * Uses the same three-key order as resolveScriptWithKeys.
	 */
	static ClientScript resolveScriptWithSeed(int id, int key, int offset) {
		ClientScript script = ScriptLookup.getCached(WorldMapView.packCoord(key, id, 886917818), id, (byte)67);
		if(null != script) {
			return script;
		} else {
			script = ScriptLookup.getCached((-3 - offset << 8) + id, id, (byte)97);
			if(null != script) {
				return script;
			} else {
				script = ScriptLookup.getCached(IdHasher.hash(id, -1432948725), id, (byte)64);
				return script != null?script:null;
			}
		}
	}

	/**
	 * Passes a length bound of 32767 to SavedMenuEntry.readBoundedString and wraps any
	 * RuntimeException with a tag string through ErrorWrapper.
	 */
	public static String readString(Buffer buffer, int extra) {
		try {
			return SavedMenuEntry.readBoundedString(buffer, 32767, (byte)-46);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "db.an(" + ')');
		}
	}

	@Override
	public int[] getInstructions() {
		return this.instructions;
	}

	/**
	 * Uses the same three-key order as resolveScriptWithKeys.
	 */
	static ClientScript resolveScriptWithIndex(int id, int key, int offset) {
		ClientScript script = ScriptLookup.getCached(WorldMapView.packCoord(key, id, -170054794), id, (byte)63);
		if(null != script) {
			return script;
		} else {
			script = ScriptLookup.getCached((-3 - offset << 8) + id, id, (byte)110);
			if(null != script) {
				return script;
			} else {
				script = ScriptLookup.getCached(IdHasher.hash(id, -1862892116), id, (byte)76);
				return script != null?script:null;
			}
		}
	}

	ClientScript() {
	}

	/**
	 * Returns Config.scriptCounter multiplied by a constant, with no other change.
	 */
	static final int getScriptCounter(int extra) {
		try {
			return -320820321 * Config.scriptCounter;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "db.ar(" + ')');
		}
	}

	public int getStringArgCount() {
		return 1793371821 * this.stringArgCount;
	}

	/**
	 * The data starts with the name and the opcodes, and ends with the trailer, the trailer length
	 * and 12 bytes of fixed fields placed before the trailer. These fields are read first, because
	 * their counts size the arrays that the opcode walk fills.
	 */
	static ClientScript decodeScriptBytes(byte[] data) {
		ClientScript script = new ClientScript();
		Buffer buffer = new Buffer(data);
		// the trailer length is stored in the last two bytes
		buffer.position = 29699747 * (buffer.data.length - 2);
		int trailerLength = Buffer.readShortRaw(buffer, 919366270);
		// The 12 bytes are the instruction count (an int) and four shorts. Example: length 100
		// with trailerLength 11 gives codeEnd 100 - 2 - 11 - 12 = 75; the fields fill 75..86, and
		// a switch section of 11 bytes (one count byte plus one table of 2 + 8 bytes) fills
		// 87..97.
		int codeEnd = buffer.data.length - 2 - trailerLength - 12;
		// buffer.position is written with 29699747 and read with -2066221813 throughout, so any
		// new offset must use the same pair.
		buffer.position = codeEnd * 29699747;
		int instructionCount = Buffer.readIntStatic3(buffer, (byte)29);
		script.intLocalCount = -2112350023 * Buffer.readShortRaw(buffer, -1793380529);
		script.stringLocalCount = Buffer.readShortRaw(buffer, -2028601051) * -1579425109;
		script.intArgCount = Buffer.readShortRaw(buffer, -1194102583) * 233646491;
		script.stringArgCount = -1078270683 * Buffer.readShortRaw(buffer, 1196328486);
		int switchCount = buffer.readUnsignedByte(527043239);
		// With a count of zero, switchTables stays null.
		if(switchCount > 0) {
			script.switchTables = script.newSwitchArray(switchCount, (byte)2);

			for(int tableIndex = 0; tableIndex < switchCount; ++tableIndex) {
				int caseCount = Buffer.readShortRaw(buffer, -1298901429);
				int tableSize;
				// The bucket count comes from IntUtil.ceilPow2 of the case count; a table with no
				// cases still gets one bucket, so every slot in switchTables is filled.
				if(caseCount > 0) {
					tableSize = IntUtil.ceilPow2(caseCount, 1462730165);
				} else {
					tableSize = 1;
				}

				HashTable table = new HashTable(tableSize);
				script.switchTables[tableIndex] = table;

				// Each case is two ints, key then value, and it is stored under its key.
				while(caseCount-- > 0) {
					int caseKey = Buffer.readIntStatic3(buffer, (byte)8);
					int caseValue = Buffer.readIntStatic3(buffer, (byte)-114);
					IntNode node = new IntNode(caseValue);
					table.put(node, caseKey);
				}
			}
		}

		// The name starts at offset 0, and the code follows directly after it up to codeEnd.
		buffer.position = 0;
		script.name = buffer.readLengthPrefixedString((byte)115);
		// instructionCount must cover every opcode before codeEnd, or the writes below run past
		// the arrays; slots with no string operand stay null.
		script.instructions = new int[instructionCount];
		script.intOperands = new int[instructionCount];
		script.stringOperands = new String[instructionCount];

		int opcode;
		// The loop stops once the read position reaches codeEnd, and the index moves forward only
		// after each opcode is stored.
		for(int instructionIndex = 0; buffer.position * -2066221813 < codeEnd; script.instructions[instructionIndex++] = opcode) {
			opcode = Buffer.readShortRaw(buffer, -1606224190);
			// Operand width depends on the opcode: 3 takes a string; opcodes below 100 other than
			// 21, 38 and 39 take a 4-byte int; 21, 38, 39 and any opcode of 100 or more (for
			// example 150) take one unsigned byte.
			if(opcode == 3) {
				script.stringOperands[instructionIndex] = buffer.readString(380524249);
			} else if(opcode < 100 && 21 != opcode && (38 != opcode && 39 != opcode)) {
				script.intOperands[instructionIndex] = Buffer.readIntStatic3(buffer, (byte)-88);
			} else {
				script.intOperands[instructionIndex] = buffer.readUnsignedByte(-514662666);
			}
		}

		return script;
	}

	/**
	 * Reads the same layout as decodeScriptBytes step for step: trailer length, fixed fields,
	 * switch tables, name, then opcodes with the same operand widths.
	 */
	static ClientScript decodeScriptStream(byte[] data) {
		ClientScript script = new ClientScript();
		Buffer buffer = new Buffer(data);
		buffer.position = 29699747 * (buffer.data.length - 2);
		int trailerLength = Buffer.readShortRaw(buffer, 109861311);
		int codeEnd = buffer.data.length - 2 - trailerLength - 12;
		buffer.position = codeEnd * 29699747;
		int instructionCount = Buffer.readIntStatic3(buffer, (byte)-64);
		script.intLocalCount = -2112350023 * Buffer.readShortRaw(buffer, 32282583);
		script.stringLocalCount = Buffer.readShortRaw(buffer, -1841345322) * -1579425109;
		script.intArgCount = Buffer.readShortRaw(buffer, 1913861735) * 233646491;
		script.stringArgCount = -1078270683 * Buffer.readShortRaw(buffer, -1718062066);
		int switchCount = buffer.readUnsignedByte(1734254867);
		if(switchCount > 0) {
			script.switchTables = script.newSwitchArray(switchCount, (byte)34);

			for(int tableIndex = 0; tableIndex < switchCount; ++tableIndex) {
				int caseCount = Buffer.readShortRaw(buffer, 63496497);
				HashTable table = new HashTable(caseCount > 0?IntUtil.ceilPow2(caseCount, 1830881550):1);
				script.switchTables[tableIndex] = table;

				while(caseCount-- > 0) {
					int caseKey = Buffer.readIntStatic3(buffer, (byte)18);
					int caseValue = Buffer.readIntStatic3(buffer, (byte)1);
					IntNode node = new IntNode(caseValue);
					table.put(node, caseKey);
				}
			}
		}

		buffer.position = 0;
		script.name = buffer.readLengthPrefixedString((byte)127);
		script.instructions = new int[instructionCount];
		script.intOperands = new int[instructionCount];
		script.stringOperands = new String[instructionCount];

		int opcode;
		for(int instructionIndex = 0; buffer.position * -2066221813 < codeEnd; script.instructions[instructionIndex++] = opcode) {
			opcode = Buffer.readShortRaw(buffer, 1944666823);
			if(opcode == 3) {
				script.stringOperands[instructionIndex] = buffer.readString(-253255430);
			} else if(opcode < 100 && 21 != opcode && (38 != opcode && 39 != opcode)) {
				script.intOperands[instructionIndex] = Buffer.readIntStatic3(buffer, (byte)-19);
			} else {
				script.intOperands[instructionIndex] = buffer.readUnsignedByte(1454051620);
			}
		}

		return script;
	}

	/**
	 * After this call, every lookup reloads its script from CacheArchives.scripts.
	 */
	static void clearCache() {
		ResourceCache.reset(cache);
	}

	/**
	 * Follows the same path as lookupScript: cache key scriptId << 16, an archive entry named by
	 * the decimal id, and null for a missing, too-short or undecodable entry.
	 */
	static ClientScript fetchScript(int scriptId, int extra) {
		ClientScript cached = (ClientScript)cache.get(scriptId << 16);
		if(null != cached) {
			return cached;
		} else {
			String entryName = String.valueOf(scriptId);
			int entryIndex = Archive.findEntry(CacheArchives.scripts, entryName, (short)4930);
			if(-1 == entryIndex) {
				return null;
			} else {
				byte[] data = CacheArchives.scripts.readEntry(entryIndex, (byte)-105);
				if(null != data) {
					if(data.length <= 1) {
						return null;
					} else {
						ClientScript decoded = FloatIntSorter.decode(data, -1670407651);
						if(null != decoded) {
							cache.put(decoded, scriptId << 16);
							return decoded;
						} else {
							return null;
						}
					}
				} else {
					return null;
				}
			}
		}
	}

	/**
	 * Follows the same path as lookupScript, with the same null cases.
	 */
	static ClientScript retrieveScript(int scriptId, int extra) {
		ClientScript cached = (ClientScript)cache.get(scriptId << 16);
		if(null != cached) {
			return cached;
		} else {
			String entryName = String.valueOf(scriptId);
			int entryIndex = Archive.findEntry(CacheArchives.scripts, entryName, (short)-5031);
			if(-1 == entryIndex) {
				return null;
			} else {
				byte[] data = CacheArchives.scripts.readEntry(entryIndex, (byte)15);
				if(null != data) {
					if(data.length <= 1) {
						return null;
					} else {
						ClientScript decoded = FloatIntSorter.decode(data, -684786687);
						if(null != decoded) {
							cache.put(decoded, scriptId << 16);
							return decoded;
						} else {
							return null;
						}
					}
				} else {
					return null;
				}
			}
		}
	}

	/**
	 * Removes the first matching prefix only. Kinds whose iconIndex is -1 are skipped, and text
	 * comes back unchanged when nothing matches.
	 */
	static String stripTagPrefix(String text, byte guard) {
		try {
			ChatSettings[] kinds = ClientPreferences.getTrackKinds(-1528086787);

			for(int i = 0; i < kinds.length; ++i) {
				// A guard of 5 or more throws as soon as there is a kind to check; with no kinds
				// at all, the text comes back unchanged.
				if(guard >= 5) {
					throw new IllegalStateException();
				}

				ChatSettings kind = kinds[i];
				if(-1 != 145139249 * kind.iconIndex && text.startsWith(StringFormatter.formatPrefix(145139249 * kind.iconIndex, -1877117183))) {
					// Skips 6 characters plus the decimal digits of the decoded icon index, so
					// index 12 removes 8 characters.
					text = text.substring(6 + Integer.toString(kind.iconIndex * 145139249).length());
					break;
				}
			}

			return text;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "db.ox(" + ')');
		}
	}

	/**
	 * Acts on button types 324, 325, 327 and 328 and leaves any other widget unchanged. A guard at
	 * or below -1300929614 throws once one of these types is reached.
	 */
	static final void handleCameraOpcode(Widget2 widget, int guard) {
		try {
			int widgetType = 1611553321 * widget.buttonType;
			if(324 == widgetType) {
				if(guard <= -1300929614) {
					throw new IllegalStateException();
				}

				// The first call made while savedX is still -1 copies the widget's position into
				// client.savedX and savedY; later calls reuse that snapshot.
				if(-1 == client.savedX * 1535434695) {
					if(guard <= -1300929614) {
						throw new IllegalStateException();
					}

					client.savedX = widget.posX * 1488550363;
					client.savedY = -1675392551 * widget.posY;
				}

				// With gender 1, type 324 takes its X from savedX and type 325 takes it from
				// savedY; otherwise the two types swap.
				if(client.settings.gender * -1159783695 == 1) {
					if(guard <= -1300929614) {
						throw new IllegalStateException();
					}

					widget.posX = 1344002643 * client.savedX;
				} else {
					widget.posX = -1921391875 * client.savedY;
				}

			} else if(325 == widgetType) {
				if(guard <= -1300929614) {
					throw new IllegalStateException();
				}

				if(client.savedX * 1535434695 == -1) {
					if(guard <= -1300929614) {
						throw new IllegalStateException();
					}

					client.savedX = 1488550363 * widget.posX;
					client.savedY = -1675392551 * widget.posY;
				}

				if(client.settings.gender * -1159783695 == 1) {
					widget.posX = -1921391875 * client.savedY;
				} else {
					widget.posX = 1344002643 * client.savedX;
				}

			} else if(327 == widgetType) {
				if(guard <= -1300929614) {
					throw new IllegalStateException();
				}

				widget.flags = 1792394526;
				// The angle follows a sine of cycle/40, scaled to ±256 and masked to 0..2047, so
				// negative values wrap around: a sine of -0.5 gives -128, which is stored as 1920.
				widget.angle = ((int)(Math.sin(client.cycle * -1542355843 / 40.0D) * 256.0D) & 2047) * -1616848587;
				widget.speed = 662508989;
				widget.delay = 0;
			} else if(328 == widgetType) {
				if(guard <= -1300929614) {
					throw new IllegalStateException();
				}

				widget.flags = 1792394526;
				widget.angle = ((int)(Math.sin(client.cycle * -1542355843 / 40.0D) * 256.0D) & 2047) * -1616848587;
				widget.speed = 662508989;
				// Type 328 differs from 327 only in this delay.
				widget.delay = -2047028237;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "db.nm(" + ')');
		}
	}
}
