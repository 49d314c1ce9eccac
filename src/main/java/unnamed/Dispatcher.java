/*
 * Pairs a stored type code with an argument and passes the argument to the matching Probe
 * callback, returning whether the probe accepted it. The static active flag is set from the
 * instance's dirty flag by markUsed and cleared by release around each dispatch. The constructor
 * stores both values multiplied by constants, and readers multiply them again before use. The
 * class also holds static helpers that redraw or mark a widget group, load and cache connection
 * configs, reorder menu entries and push equalizer bands to the audio mixer, each rethrowing
 * runtime errors through ErrorWrapper.wrap with a method tag.
 */
package unnamed;

public class Dispatcher {

	/**
	 * Copied from defaultFlag at construction; markUsed publishes it into the shared active flag.
	 */
	public boolean dirty;
	/**
	 * Shared by all instances: markUsed sets it and release clears it, so it reflects the last
	 * dispatcher touched.
	 */
	public static boolean active;
	static final int MAX_LEVEL = 70;
	/**
	 * Type codes matched against the decoded stateCode; TYPE_CHAR also serves as the archive group
	 * number in loadDefinition.
	 */
	static final int TYPE_CHAR = 3;
	static final int TYPE_FLAG = 4;
	static final int TYPE_SET = 1;
	static SceneContext sharedLoader;
	public static boolean defaultFlag;
	// Logic ticks due in this pass of the applet loop.
	static int cycleCount;
	int argValue;
	int stateCode;
	static final int HASH_SEED = 1076101384;
	static ChunkedFile archive;
	static final int TYPE_INT = 2;

	Dispatcher(int state, int arg) {
		this.dirty = defaultFlag;
		this.stateCode = state * 2078928501;
		this.argValue = arg * 1222637141;
	}

	public void markUsed(Probe probe) {
		active = dirty;
	}

	/**
	 * Decodes the type from stateCode, passes the decoded argValue to that type's Probe callback
	 * and returns its answer; a null probe or an unknown type gives false. Each return path calls
	 * release, so active is false afterwards.
	 */
	public static boolean dispatch(Dispatcher dispatcher, Probe probe, int threshold) {
		if (dispatcher == null) {
			dispatcher.dispatchInstance(probe, threshold);
		}
		dispatcher.markUsed(probe);
		boolean result;
		try {
			if (probe == null) {
				dispatcher.release(probe);
				return false;
			} else {
				switch (-147983907 * dispatcher.stateCode) {
					case TYPE_SET:
						result = probe.acceptsIndex(-180005123 * dispatcher.argValue, 930049356);
						dispatcher.release(probe);
						return result;
					case TYPE_INT:
						result = probe.acceptsNumber(-180005123 * dispatcher.argValue, -1495097864);
						dispatcher.release(probe);
						return result;
					case TYPE_CHAR:
						result = probe.acceptsChar((char) (dispatcher.argValue * -180005123), (byte) -3);
						dispatcher.release(probe);
						return result;
					case TYPE_FLAG:
						boolean flag;
						// Only a decoded argument of exactly 1 becomes true, so 0 and 2 both give
						// false; the threshold check applies only on the true branch.
						if (1 == -180005123 * dispatcher.argValue) {
							if (threshold <= -1142844352) {
								throw new IllegalStateException();
							}
							flag = true;
						} else {
							flag = false;
						}
						result = probe.acceptsFlag(flag, (byte) 51);
						dispatcher.release(probe);
						return result;
					default:
						dispatcher.release(probe);
						return false;
				}
			}
		} catch (RuntimeException rte) {
			throw ErrorWrapper.wrap(rte, "ba.ao(" + ')');
		}
	}

	/**
	 * If the widget group is not loaded yet, nothing is drawn; instead the given slot, or all 100
	 * dirty slots when slot is -1, is flagged for redraw. Once loaded, the whole group is
	 * rendered, and any definitions present afterwards are rendered with the current view offsets
	 * and then cleared.
	 */
	static final void applyClientFlags(int group, int x0, int x1, int x2, int x3, int x4, int x5, int slot,
			int guard) {
		try {
			if (!DefinitionCache.loadGroupStatic(NpcDefinitionLoader.widgets, group, (byte) -123)) {
				if (-1 != slot) {
					if (guard != -1894019916) {
						throw new IllegalStateException();
					}
					client.groupDirty[slot] = true;
				} else {
					for (int k = 0; k < 100; k++) {
						client.groupDirty[k] = true;
					}
				}
				return;
			}
			// Cleared first so that a non-null value after the render below comes from this pass
			// alone.
			MapIconDef.definitions = null;
			GroupRenderer.render(NpcDefinitionLoader.widgets.groups[group], 0, NpcDefinitionLoader.widgets.groups[group].length - 1, -1, -1, x0, x1, x2, x3, x4,
					x5, slot, (byte) 0);
			if (null != MapIconDef.definitions) {
				if (guard != -1894019916) {
					throw new IllegalStateException();
				}
				GroupRenderer.render(MapIconDef.definitions, 0, MapIconDef.definitions.length - 1, -1412584499, -1412584499, x0, x1, x2, x3,
						-313454327 * SceneView.viewX, 1571659403 * SceneContext.viewY, slot, (byte) 0);
				MapIconDef.definitions = null;
			}
		} catch (RuntimeException rte) {
			throw ErrorWrapper.wrap(rte, "ba.lc(" + ')');
		}
	}

	public void release(Probe probe) {
		active = false;
	}

	public static void setCount(ClientPreferences prefs, int count) {
		if (prefs == null) {
			prefs.getScaleAlt();
		}
		// Stores the count in its multiplied form, the same way the constructor stores its values.
		prefs.musicVolume = count * -2094239467;
		ActorEntity.notifyChanged(-1391053273);
	}

	/**
	 * Returns the cached config for id, or null when it is not cached and no archive is set.
	 * Otherwise it reads file id from group TYPE_CHAR, decodes it when present and caches the
	 * result even when the file is missing, so later calls return that undecoded config. flag must
	 * be 0.
	 */
	public static ConnectionConfig loadDefinition(int id, byte flag) {
		try {
			ConnectionConfig cached = (ConnectionConfig) ConnectionConfig.cache.get(id);
			if (cached != null) {
				if (flag != 0) {
					throw new IllegalStateException();
				}
				return cached;
			} else if (null == ConnectionConfig.archive) {
				return null;
			} else {
				byte[] data = ConnectionConfig.archive.getFile(TYPE_CHAR, id, (byte) 101);
				ConnectionConfig created = new ConnectionConfig();
				if (null != data) {
					if (flag != 0) {
						throw new IllegalStateException();
					}
					created.decode(new Buffer(data), -656161293);
				}
				ConnectionConfig.cache.put(created, id);
				return created;
			}
		} catch (RuntimeException rte) {
			throw ErrorWrapper.wrap(rte, "ba.an(" + ')');
		}
	}

	static final void sortWidgets(EntryList entries, byte mode) {
		try {
			int sorted = 0;
			// bubble entries whose type is above 1000 ahead of those below 1000
			while (sorted == 0) {
				if (mode >= 12) {
					throw new IllegalStateException();
				}
				sorted = 1;
				// Passes repeat until one makes no swap; for types 5, 2000, 7, 3000 the first pass
				// gives 2000, 5, 3000, 7, the second gives 2000, 3000, 5, 7, and the third
				// confirms it.
				for (int j = 0; j < -676541019 * entries.count - 1; j++) {
					if (mode >= 12) {
						throw new IllegalStateException();
					}
					// An entry typed exactly 1000 is never swapped, so it stays in place and no
					// entry crosses it.
					if (entries.types[j] < 1000) {
						if (mode >= 12) {
							return;
						}
						if (entries.types[j + 1] > 1000) {
							if (mode >= 12) {
								throw new IllegalStateException();
							}
							// All nine parallel arrays swap together so every row keeps its
							// option, target, submenu and ids aligned.
							String firstStr = entries.options[j];
							entries.options[j] = entries.options[j + 1];
							entries.options[j + 1] = firstStr;
							String secondStr = entries.targets[j];
							entries.targets[j] = entries.targets[1 + j];
							entries.targets[1 + j] = secondStr;
							EntryList tmpEntry = entries.subMenus[j];
							entries.subMenus[j] = entries.subMenus[1 + j];
							entries.subMenus[j + 1] = tmpEntry;
							int tmpAs = entries.types[j];
							entries.types[j] = entries.types[j + 1];
							entries.types[1 + j] = tmpAs;
							int tmpAe = entries.identifiers[j];
							entries.identifiers[j] = entries.identifiers[j + 1];
							entries.identifiers[j + 1] = tmpAe;
							int tmpAf = entries.params0[j];
							entries.params0[j] = entries.params0[j + 1];
							entries.params0[1 + j] = tmpAf;
							int tmpAq = entries.params1[j];
							entries.params1[j] = entries.params1[1 + j];
							entries.params1[j + 1] = tmpAq;
							int tmpAv = entries.itemIds[j];
							entries.itemIds[j] = entries.itemIds[j + 1];
							entries.itemIds[j + 1] = tmpAv;
							int tmpAm = entries.worldViewIds[j];
							entries.worldViewIds[j] = entries.worldViewIds[1 + j];
							entries.worldViewIds[j + 1] = tmpAm;
							boolean tmpAw = entries.forceLeftClicks[j];
							entries.forceLeftClicks[j] = entries.forceLeftClicks[1 + j];
							entries.forceLeftClicks[j + 1] = tmpAw;
							sorted = 0;
						}
					}
				}
			}
		} catch (RuntimeException rte) {
			throw ErrorWrapper.wrap(rte, "ba.lj(" + ')');
		}
	}

	/**
	 * Builds nine band gains, each a wave sample scaled by a looked-up gain times scale and
	 * shifted right by 16, then hands them to the mixer with a level of volume * 334 / scale.
	 */
	static void applyEqualizerBands(int volume, int scale, int guard) {
		try {
			int[] bands = new int[9];
			for (int band = 0; band < bands.length; band++) {
				if (guard != 1032700404) {
					throw new IllegalStateException();
				}
				// Indices step by 32 from 143, giving 143, 175 and so on up to 399 for band 8.
				int index = 15 + (128 + 32 * band);
				int gain = ToneMath.lookup(index, -1988439700);
				bands[band] = WaveTable.samples[index] * FixedMath.multiply(gain, scale, -1677915150) >> 16;
			}
			// A scale of 0 throws ArithmeticException here, which is wrapped like any other
			// runtime error.
			ClientSettings.audio.mixer.setBands(bands, 500, 800, volume * 334 / scale, 334);
		} catch (RuntimeException rte) {
			throw ErrorWrapper.wrap(rte, "ba.hs(" + ')');
		}
	}

	/**
	 * Instance form of dispatch that switches on the decoded argValue and passes the decoded
	 * stateCode for the set, int and flag cases; those cases call markUsed rather than release
	 * before returning, so active keeps the dirty value.
	 */
	boolean dispatchInstance(Probe probe, int threshold) {
		this.markUsed(probe);
		try {
			if (probe == null) {
				this.release(probe);
				return false;
			} else {
				switch (-147983907 * this.argValue) {
				case TYPE_SET:
					boolean result = probe.acceptsIndex(stateCode * -180005123, 930049356);
					this.markUsed(probe);
					return result;
				case TYPE_INT:
					boolean result2 = probe.acceptsNumber(-180005123 * this.stateCode, -1495097864);
					this.markUsed(probe);
					return result2;
				case TYPE_CHAR:
					boolean result3 = probe.acceptsChar((char) (this.argValue * -180005123), (byte) -3);
					this.release(probe);
					return result3;
				case TYPE_FLAG:
					boolean flag;
					if (1 == this.stateCode * -180005123) {
						if (threshold <= -1142844352) {
							throw new IllegalStateException();
						}
						flag = true;
					} else {
						flag = false;
					}
					boolean result4 = probe.acceptsFlag(flag, (byte) 51);
					this.markUsed(probe);
					return result4;
				default:
					this.release(probe);
					return false;
				}
			}
		} catch (RuntimeException rte) {
			throw ErrorWrapper.wrap(rte, "ba.ao(" + ')');
		}
	}
}
