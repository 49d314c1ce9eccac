/*
 * Keeps a table of texture definitions read from one archive and loads their pixels from a second
 * archive on demand, with a slot counter and a queue limiting how many stay resident. The
 * constructor fills the table by id. getPixels and fetchPixels reuse or load an entry, queue it in
 * cache and mark it dirty, evicting the queue head once no slots remain. reset and clearCache
 * unload every entry and refill the slot count, and the brightness setters call them after storing
 * the new brightness. Progress methods report what share of the referenced files the pixel archive
 * already holds, and a few static helpers for widgets, definitions and text parsing share the
 * class.
 */
package unnamed;

import net.runelite.api.TextureProvider;

public class TextureManager implements TextureLoader, TextureProvider {

	/**
	 * Slot budget, stored through a multiplier; reset and clearCache copy it into remaining.
	 */
	int capacity;
	NodeDeque cache = new NodeDeque();
	/**
	 * Free loading slots, stored through a multiplier; each new load takes one until it reads
	 * zero, after which every new load evicts the queue head.
	 */
	int remaining = 0;
	int flags;
	/**
	 * Passed to TextureEntry.load, so it only affects pixels loaded after it changes.
	 */
	double brightness = 1.0;
	TextureEntry[] textures;
	Archive archive;
	static final int DEFAULT_LEVEL = 2;
	static final int MAX_LEVEL = 1007;

	/**
	 * For a non-null manager, stores brightness and calls reset with a value under reset's
	 * threshold, so every entry is unloaded and reloads with the new brightness on its next
	 * getPixels.
	 */
	public static void applyBrightness(TextureManager manager, double brightness) {
		if (manager == null) {
			manager.setBrightnessAndFlush(brightness);
		} else {
			manager.brightness = brightness;
			manager.reset(-1367358450);
		}
	}

	/**
	 * Asks for the definition at id minus 256; for example, id 300 loads definition 44.
	 */
	public static ConnectionConfig lookupDefinition(PlayerAppearance appearance, int id) {
		if (appearance == null) {
			appearance.getItemDefinitionById(id);
		}
		return Dispatcher.loadDefinition(id - 256, (byte)0);
	}

	/**
	 * Callers must pass 7: any other value throws IllegalStateException as soon as a guarded step
	 * is reached, and the catch wraps it through ErrorWrapper.
	 */
	public int getCompletionPercent(byte check) {
		try {
			// With no definitions at all, loading counts as finished.
			if (this.textures.length == 0) {
				if (check != 7)
					throw new IllegalStateException();
				return 100;
			}
			// total counts every file id that any entry references, and loaded counts those the
			// pixel archive already holds; null entries and entries without ids add nothing.
			int total = 0;
			int loaded = 0;
			TextureEntry[] entries = this.textures;

			for(int index = 0; index < entries.length; ++index) {
				TextureEntry entry = entries[index];
				if (entry != null) {
					if (check != 7)
						throw new IllegalStateException();
					if (entry.textureIds != null) {
						total += entry.textureIds.length;
						int[] ids = entry.textureIds;

						for(int j = 0; j < ids.length; ++j) {
							if (check != 7)
								throw new IllegalStateException();
							int id = ids[j];
							if (Archive.containsFile(this.archive, id, 133065641)) {
								if (check != 7)
									throw new IllegalStateException();
								++loaded;
							}
						}
					}
				}
			}

			// Definitions exist but reference no files, so this returns 0 rather than divide by
			// zero.
			if (0 == total) {
				if (check != 7)
					throw new IllegalStateException();
				return 0;
			}
			// Integer division truncates: 2 of 3 files present gives 200/3 = 66.
			return 100 * loaded / total;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hu.ao(" + ')');
		}
	}

	@Override
	public int[] getPixels(int textureId, int check) {
		try {
			TextureEntry entry = this.textures[textureId];
			if (null != entry) {
				if (check <= 2028909194)
					throw new IllegalStateException();
				// Already loaded: it is added to cache again and marked dirty, so flushPending and
				// releaseUnusedTextures release it on their next pass.
				if (null != entry.pixels) {
					if (check <= 2028909194)
						throw new IllegalStateException();
					this.cache.add(entry);
					entry.dirty = true;
					return entry.pixels;
				} else if (entry.load(this.brightness, -1160667105 * this.flags, this.archive)) {
					// Evict the oldest cached texture once no free slots remain
					if (-669948463 * this.remaining == 0) {
						if (check <= 2028909194)
							throw new IllegalStateException();
						((TextureEntry)this.cache.poll()).unload();
					} else
						this.remaining -= 1720521521;

					// A newly loaded entry joins the queue whether it took a free slot or replaced
					// the evicted head.
					this.cache.add(entry);
					entry.dirty = true;
					return entry.pixels;
				}
			}
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hu.ae(" + ')');
		}
	}

	@Override
	public int getTextureColor(int textureId, int check) {
		try {
			if (null != this.textures[textureId]) {
				if (check <= 1537932639)
					throw new IllegalStateException();
				return this.textures[textureId].size;
			}
			return 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hu.af(" + ')');
		}
	}

	@Override
	public boolean isLoaded(int textureId, short check) {
		try {
			return this.textures[textureId].loaded;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hu.as(" + ')');
		}
	}

	@Override
	public boolean isFullCapacity(int textureId, byte check) {
		try {
			if (-1160667105 * this.flags == 64) {
				if (check == 86)
					throw new IllegalStateException();
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hu.aq(" + ')');
		}
	}

	public void drawOverheads(int cycle) {
		ClientHolder.instance.getCallbacks().drawAboveOverheads();
	}

	/**
	 * Stores the count through the same multiplier that getPixels subtracts for each load.
	 */
	public void setRemaining(int capacity) {
		this.remaining = capacity * 1720521521;
	}

	@Override
	public int[] load(int textureId) {
		return this.getPixels(textureId, 2121605786);
	}

	@Override
	public TextureEntry[] getTextures() {
		return this.textures;
	}

	/**
	 * For a non-null manager, does the same work as applyBrightness: stores brightness, then
	 * unloads everything through reset.
	 */
	public static void applyBrightnessAndReset(TextureManager manager, double brightness) {
		if (manager == null) {
			manager.getTextures();
		} else {
			manager.brightness = brightness;
			manager.reset(-1162069723);
		}
	}

	/**
	 * Unloads every entry, starts an empty queue and refills remaining from capacity; check must
	 * be below -301968161, or the first pass throws whenever textures is non-empty.
	 */
	public void reset(int check) {
		try {
			for(int index = 0; index < this.textures.length; ++index) {
				if (check >= -301968161)
					throw new IllegalStateException();
				if (null != this.textures[index]) {
					if (check >= -301968161)
						throw new IllegalStateException();
					this.textures[index].unload();
				}
			}

			// A fresh deque means later evictions only see entries queued after this reset.
			this.cache = new NodeDeque();
			this.remaining = this.capacity * 444978003;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hu.av(" + ')');
		}
	}

	@Override
	public boolean isComplete(int textureId) {
		return this.textures[textureId].loaded;
	}

	/**
	 * Same percentage as getCompletionPercent without the check argument; 0 of 4 files present
	 * gives 0, and 4 of 4 gives 100.
	 */
	public int getProgress() {
		if (this.textures.length == 0)
			return 100;
		else {
			int total = 0;
			int loaded = 0;
			TextureEntry[] entries = this.textures;

			for(int index = 0; index < entries.length; ++index) {
				TextureEntry entry = entries[index];
				if (entry != null && entry.textureIds != null) {
					total += entry.textureIds.length;
					int[] ids = entry.textureIds;

					for(int j = 0; j < ids.length; ++j) {
						int id = ids[j];
						if (Archive.containsFile(this.archive, id, 681687921))
							++loaded;
					}
				}
			}

			return 0 == total ? 0 : 100 * loaded / total;
		}
	}

	/**
	 * Static form of getProgress for the given manager.
	 */
	public static int getProgressOf(TextureManager manager) {
		if (manager.textures.length == 0)
			return 100;
		else {
			int total = 0;
			int loaded = 0;
			TextureEntry[] entries = manager.textures;

			for(int index = 0; index < entries.length; ++index) {
				TextureEntry entry = entries[index];
				if (entry != null && entry.textureIds != null) {
					total += entry.textureIds.length;
					int[] ids = entry.textureIds;

					for(int j = 0; j < ids.length; ++j) {
						int id = ids[j];
						if (Archive.containsFile(manager.archive, id, -1630467373))
							++loaded;
					}
				}
			}

			return 0 == total ? 0 : 100 * loaded / total;
		}
	}

	@Override
	public void setBrightness(double brightness) {
		updateBrightness(this, brightness);
	}

	public static int getBaseIndex(EntityDefinition definition) {
		return -367222243 * definition.modelId;
	}

	/**
	 * check must be 4. Each entry with a nonzero lockCount that was handed out since the last pass
	 * gets release with the cycle and has dirty cleared, then the above-overheads callback runs.
	 */
	public static void releaseUnusedTextures(TextureManager manager, int cycle, byte check) {
		if (manager == null)
			manager.releaseUnused(cycle, check);

		try {
			for(int index = 0; index < manager.textures.length; ++index) {
				if (check != 4)
					throw new IllegalStateException();
				TextureEntry entry = manager.textures[index];
				if (null != entry) {
					if (check != 4)
						throw new IllegalStateException();
					if (0 != entry.lockCount) {
						if (check != 4)
							throw new IllegalStateException();
						if (entry.dirty) {
							if (check != 4)
								throw new IllegalStateException();
							entry.release(cycle);
							entry.dirty = false;
						}
					}
				}
			}

			manager.drawOverheads(cycle);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hu.am(" + ')');
		}
	}

	@Override
	public boolean isReady(int textureId) {
		return this.textures[textureId].loaded;
	}

	@Override
	public boolean isLocked(int textureId) {
		return this.textures[textureId].loaded;
	}

	@Override
	public int getTextureSize(int textureId) {
		return null != this.textures[textureId] ? this.textures[textureId].size : 0;
	}

	/**
	 * Stores capacity through its multiplier; reset and clearCache later derive remaining from it.
	 */
	public void setCapacity(int capacity) {
		this.capacity = capacity * -1090596117;
	}

	/**
	 * Does the same work as reset, without the check argument.
	 */
	public static void clearCache(TextureManager manager) {
		if (manager == null) {
			manager.getTextures();
		}

		for(int index = 0; index < manager.textures.length; ++index) {
			if (null != manager.textures[index])
				manager.textures[index].unload();
		}

		manager.cache = new NodeDeque();
		manager.remaining = manager.capacity * 444978003;
	}

	@Override
	public int getSize(int textureId) {
		return null != this.textures[textureId] ? this.textures[textureId].size : 0;
	}

	@Override
	public double getBrightness() {
		return this.brightness;
	}

	/**
	 * Ignores its arguments and sets both capacity and remaining to 128, so after construction the
	 * budget is 128 whatever capacity was passed in.
	 */
	public void configure(Archive definitionArchive, Archive archive, int capacity, double brightness, int flags) {
		this.setCapacity(128);
		this.setRemaining(128);
	}

	@Override
	public boolean isAtMaxCapacity(int textureId) {
		return -1160667105 * this.flags == 64;
	}

	@Override
	public boolean isDirty(int textureId) {
		return this.textures[textureId].loaded;
	}

	@Override
	public int[] fetchPixels(int textureId) {
		TextureEntry entry = this.textures[textureId];
		if (null != entry)
			if (null != entry.pixels) {
				this.cache.add(entry);
				entry.dirty = true;
				return entry.pixels;
			} else if (entry.load(this.brightness, -1160667105 * this.flags, this.archive)) {
				if (811859435 * this.remaining == 0)
					((TextureEntry)this.cache.poll()).unload();
				else
					this.remaining -= 1720521521;

				this.cache.add(entry);
				entry.dirty = true;
				return entry.pixels;
			}

		return null;
	}

	@Override
	public int getDefaultColor(int textureId) {
		return this.getTextureColor(textureId, 1615037448);
	}

	@Override
	public boolean isOverflowing(int textureId) {
		return -1160667105 * this.flags == 1384273428;
	}

	/**
	 * Reads the ids listed under index 0 of definitionArchive and decodes each file into a
	 * TextureEntry stored at its own id, so ids with no file stay null in a table sized by
	 * getGroupCount.
	 */
	public TextureManager(Archive definitionArchive, Archive archive, int capacity, double brightness, int flags) {
		// This first flags value is overwritten a few lines down by the flags argument.
		this.flags = -1695682688;
		this.archive = archive;
		this.capacity = capacity * -1090596117;
		this.remaining = 444978003 * this.capacity;
		this.brightness = brightness;
		this.flags = 389405663 * flags;
		// With no id list the table stays empty, which the progress methods report as 100.
		int[] groupIds = definitionArchive.getGroupIds(0, -2073377830);
		if (groupIds != null) {
			int count = groupIds.length;
			this.textures = new TextureEntry[definitionArchive.getGroupCount(0, 1943298488)];

			for(int index = 0; index < count; ++index) {
				Buffer buffer = new Buffer(definitionArchive.getFile(0, groupIds[index], (byte)28));
				TextureEntry entry = new TextureEntry(buffer);
				this.textures[groupIds[index]] = entry;
			}
		} else {
			this.textures = new TextureEntry[0];
		}

		// configure runs last and overrides the capacity and remaining set above.
		this.configure(definitionArchive, archive, capacity, brightness, flags);
	}

	/**
	 * Releases each dirty entry with a nonzero lockCount, passing cycle, and clears dirty so later
	 * passes skip it until getPixels marks it again.
	 */
	public void flushPending(int cycle) {
		for(int index = 0; index < this.textures.length; ++index) {
			TextureEntry entry = this.textures[index];
			if (null != entry && 0 != entry.lockCount && entry.dirty) {
				entry.release(cycle);
				entry.dirty = false;
			}
		}

	}

	/**
	 * Stores brightness and resets with a passing check value, so every entry is unloaded and
	 * reloads with the new brightness.
	 */
	public static void updateBrightness(TextureManager manager, double brightness) {
		if (manager == null)
			manager.setBrightnessOnly(brightness);

		try {
			manager.brightness = brightness;
			manager.reset(-710549703);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hu.an(" + ')');
		}
	}

	/**
	 * Places widget inside a parent of the given size. For xMode and yMode, 0 is a fixed offset, 1
	 * is centred plus the offset, 2 is the offset from the far edge, 3 is the offset taken as a
	 * fraction of the parent size in units of 1/16384, 4 is centred plus that fraction, and any
	 * other mode is the far edge minus that fraction. Each branch then calls refreshHorizontal or
	 * refreshVertical.
	 */
	static void alignWidget(Widget2 widget, int parentWidth, int parentHeight, byte check) {
		try {
			if (widget.xMode * -1797381809 == 0) {
				if (check >= 64)
					throw new IllegalStateException();
				widget.x = widget.rawX * 1635053215;
				widget.refreshHorizontal(-1);
			} else if (1 == widget.xMode * -1797381809) {
				if (check >= 64)
					throw new IllegalStateException();
				// Example: parent 800, width 200 and rawX 10 give (800-200)/2+10 = 310.
				widget.x = -203204981 * ((parentWidth - widget.width * 624892547) / 2 + widget.rawX * -1671078211);
				widget.refreshHorizontal(-1);
			} else if (2 == widget.xMode * -1797381809) {
				if (check >= 64)
					throw new IllegalStateException();
				widget.x = (parentWidth - widget.width * 624892547 - -1671078211 * widget.rawX) * -203204981;
				widget.refreshHorizontal(-1);
			} else if (3 == -1797381809 * widget.xMode) {
				// Example: parentWidth 800 and a rawX of 4096 after its multiplier give
				// 800*4096>>14 = 200.
				widget.x = (parentWidth * (widget.rawX * -1671078211) >> 14) * -203204981;
				widget.refreshHorizontal(-1);
			} else if (4 == -1797381809 * widget.xMode) {
				widget.x = -203204981 * ((parentWidth - 624892547 * widget.width) / 2 + (parentWidth * (-1671078211 * widget.rawX) >> 14));
				widget.refreshHorizontal(-1);
			} else {
				widget.x = (parentWidth - 624892547 * widget.width - (widget.rawX * -1671078211 * parentWidth >> 14)) * -203204981;
				widget.refreshHorizontal(-1);
			}

			if (-903435843 * widget.yMode == 0) {
				if (check >= 64)
					throw new IllegalStateException();
				widget.y = widget.rawY * -1714685773;
				widget.refreshVertical(-1);
			} else if (-903435843 * widget.yMode == 1) {
				if (check >= 64)
					throw new IllegalStateException();
				widget.y = -1584333641 * (widget.rawY * 2000576485 + (parentHeight - 1265510039 * widget.height) / 2);
				widget.refreshVertical(-1);
			} else if (-903435843 * widget.yMode == 2) {
				if (check >= 64)
					return;
				widget.y = (parentHeight - 1265510039 * widget.height - 2000576485 * widget.rawY) * -1584333641;
				widget.refreshVertical(-1);
			} else if (3 == -903435843 * widget.yMode) {
				widget.y = (parentHeight * (2000576485 * widget.rawY) >> 14) * -1584333641;
				widget.refreshVertical(-1);
			} else if (widget.yMode * -903435843 == 4) {
				widget.y = -1584333641 * ((widget.rawY * 2000576485 * parentHeight >> 14) + (parentHeight - widget.height * 1265510039) / 2);
				widget.refreshVertical(-1);
			} else {
				widget.y = -1584333641 * (parentHeight - widget.height * 1265510039 - (widget.rawY * 2000576485 * parentHeight >> 14));
				widget.refreshVertical(-1);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hu.mw(" + ')');
		}
	}

	// Reads up to eight base-36 digits following a prefix of the alphabet's length, terminated by ':'
	static byte[] parseHexBytes(String text, byte check) {
		try {
			// Letters are shifted by 87, so 'a' becomes 10 and 'z' becomes 35; digits are shifted
			// by 48, so '0' becomes 0.
			byte letterOffset = 87;
			byte digitOffset = 48;
			int prefixLength = Alphabet.hexKindPrefix.length();
			int count = 0;
			byte[] buffer = new byte[8];

			// Reading starts just after the prefix; running out of text before a ':' returns null.
			while(count + prefixLength < text.length()) {
				char ch = text.charAt(count + prefixLength);
				if (':' == ch) {
					if (check != 2)
						throw new IllegalStateException();
					// A ':' right after the prefix gives null; otherwise the digits read so far
					// are returned, so "a1:" after the prefix yields {10, 1}.
					if (0 == count) {
						return null;
					} else {
						byte[] result = new byte[count];
						System.arraycopy(buffer, 0, result, 0, count);
						return result;
					}
				}

				// A ninth digit before the ':' returns null.
				if (count == buffer.length) {
					if (check != 2)
						throw new IllegalStateException();
					return null;
				}

				if (ch >= '0' && check != 2)
					throw new IllegalStateException();

				char digit;
				if (ch >= '0' && ch <= '9') {
					digit = (char)(ch - digitOffset);
				} else {
					// Any character outside 0-9 and a-z, uppercase letters included, returns null.
					if (ch < 'a' || ch > 'z')
						return null;

					digit = (char)(ch - letterOffset);
				}

				buffer[count++] = (byte)digit;
			}

			if (check != 2)
				throw new IllegalStateException();
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hu.an(" + ')');
		}
	}

	/**
	 * Sets brightness but only flushes dirty entries instead of unloading them, so pixels already
	 * loaded keep their old brightness until a reset.
	 */
	public void setBrightnessAndFlush(double brightness) {
		this.brightness = brightness;
		this.flushPending(-1367358450);
	}

	/**
	 * Releases loaded entries that have pending work, then runs the overhead callback with the
	 * cycle.
	 */
	public void releaseUnused(int cycle, byte check) {
		try {
			for(int index = 0; index < this.textures.length; ++index) {
				if (check != 4)
					throw new IllegalStateException();
				TextureEntry entry = this.textures[index];
				if (null != entry) {
					if (check != 4)
						throw new IllegalStateException();
					// Unlike flushPending, this pass selects entries by pendingCount and loaded
					// rather than lockCount and dirty; check must be 4.
					if (0 != entry.pendingCount) {
						if (check != 4)
							throw new IllegalStateException();
						if (entry.loaded) {
							if (check != 4)
								throw new IllegalStateException();
							entry.release(cycle);
							entry.dirty = false;
						}
					}
				}
			}

			this.drawOverheads(cycle);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hu.am(" + ')');
		}
	}

	/**
	 * Same as updateBrightness on this instance.
	 */
	public void setBrightnessOnly(double brightness) {
		try {
			this.brightness = brightness;
			this.reset(-710549703);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hu.an(" + ')');
		}
	}

	public void applyBrightness(double brightness) {
		applyBrightness(this, brightness);
	}
}
