/*
 * Holds a keyed curve and turns it into a table of samples. readFrom decodes a key count, two wrap
 * modes, a looping flag and a chain of keys from a Buffer, linking each key to the one after it.
 * The sample builders (initSamples, rebuildSamples, rebuildAll and the others with the same body)
 * evaluate Decomposition.valueAt at every integer index from the first key to the last, store the
 * results in samples, record the value just outside each end, and then drop the keys. sample,
 * sampleAt and their variants read that table and clamp outside it, while findKeyIndex and its
 * variants locate the key segment holding a position and cache it in cursor; those searches need
 * keys to still be set.
 */
package unnamed;

public class CurveTrack {

	/**
	 * Starts true and is set again whenever a key search moves cursor; nothing in this class
	 * clears it.
	 */
	boolean dirty = true;
	/**
	 * Holds one value per integer index from getOffset to getEndIndex inclusive, so samples[0]
	 * belongs to the start index.
	 */
	float[] samples;
	int startIndex;
	int endIndex;
	/**
	 * Returned for any index below the baked range; it is valueAt evaluated one step before the
	 * start index.
	 */
	float minValue;
	/**
	 * Returned for any index above the baked range; it is valueAt evaluated one step after the end
	 * index.
	 */
	float maxValue;
	/**
	 * Keys in the order they were read, each linked through parent to the next one; set to null
	 * once samples are baked, after which keyCount reports 0.
	 */
	CacheEntry2[] keys;
	/**
	 * Index of the key segment found by the last search, kept in scaled form and read back through
	 * the multiplier used in findKeyIndex; starting at 0 means the first search checks key 0
	 * before running the binary search.
	 */
	int cursor = 0;

	int getStartIndex() {
		return -1875225469 * startIndex;
	}

	/**
	 * Reads, in order, the key count, a sender type byte, the pre-wrap byte, the post-wrap byte,
	 * the looping byte, then one header per key using headerVersion; returns the key count.
	 */
	int readFrom(Buffer buffer, int headerVersion, int guard) {
		try {
			int count = Buffer.readShortRaw(buffer, 1748624374);
			int senderIndex = buffer.readUnsignedByte(823146860);
			// The sender byte is consumed here so that the wrap-mode bytes that follow are read
			// from the right position.
			if (null == (ScriptEventRunner) LoadTask.lookup(BlockHost.senderTypes(-703585412), senderIndex, 1066275972)) {
				if (guard <= 421134554) {
					throw new IllegalStateException();
				}
				ScriptEventRunner sender = ScriptEventRunner.DEFAULT;
			}
			int preIndex = buffer.readUnsignedByte(-287688001);
			// The byte selects one of five levels; when lookup yields null for it, the mode falls
			// back to Level.ZERO, and post-wrap below works the same way.
			Level preLevel = (Level) LoadTask.lookup(new Level[]{Level.ZERO, Level.ONE, Level.TWO, Level.THREE, Level.FOUR}, preIndex, 91285742);
			if (preLevel == null) {
				if (guard <= 421134554) {
					throw new IllegalStateException();
				}
				preLevel = Level.ZERO;
			}
			preWrapMode = preLevel;
			int postIndex = buffer.readUnsignedByte(100541096);
			Level postLevel = (Level) LoadTask.lookup(new Level[]{Level.ZERO, Level.ONE, Level.TWO, Level.THREE, Level.FOUR}, postIndex, 50426116);
			if (postLevel == null) {
				if (guard <= 421134554) {
					throw new IllegalStateException();
				}
				postLevel = Level.ZERO;
			}
			postWrapMode = postLevel;
			// Any nonzero byte turns looping on, so both 1 and 255 mean true.
			looping = buffer.readUnsignedByte(1627935964) != 0;
			keys = new CacheEntry2[count];
			CacheEntry2 previous = null;
			// Links each key to its successor: with three keys, keys[0].parent is keys[1],
			// keys[1].parent is keys[2], and keys[2].parent stays null, which the searches treat
			// as the open-ended last segment.
			for (int index = 0; index < count; index++) {
				CacheEntry2 entry = new CacheEntry2();
				entry.readHeader(buffer, headerVersion, -542846065);
				keys[index] = entry;
				if (previous != null) {
					if (guard <= 421134554) {
						throw new IllegalStateException();
					}
					previous.parent = entry;
				}
				previous = entry;
			}
			return count;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fm.ao(").append(')').toString());
		}
	}

	public static void applyTiming(ActorEntity actor, int value) {
		if (actor == null) {
			actor.setTiming(value);
		}
		actor.timing = -1072401849 * value;
	}

	/**
	 * Reports 0 when keys is null, which happens both before readFrom and after the samples have
	 * been baked.
	 */
	int keyCount(byte flag) {
		try {
			if (keys == null) {
				if (flag <= 1) {
					throw new IllegalStateException();
				}
				return 0;
			}
			return keys.length;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fm.aa(").append(')').toString());
		}
	}

	public static int getEndIndex(CurveTrack track, int value) {
		if (track == null) {
			track.getEndIndexAlt(value);
		}
		try {
			return -1978803239 * track.endIndex;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fm.as(").append(')').toString());
		}
	}

	/**
	 * Clamps through the baked table: with getOffset 10 and getEndIndex 14, index 12 reads
	 * samples[2], index 9 returns minValue and index 15 returns maxValue.
	 */
	public float sampleAt(int index, int guard) {
		try {
			if (index < getOffset((short) -15916)) {
				if (guard >= -2095535671) {
					throw new IllegalStateException();
				}
				return minValue;
			}
			if (index > getEndIndex(this, -118633749)) {
				return maxValue;
			}
			// Subtracting the start index turns the absolute index into an array slot.
			return samples[index - getOffset((short) -22992)];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fm.ae(").append(')').toString());
		}
	}

	int getEndIndexCopy() {
		return -1978803239 * endIndex;
	}

	int getStartIndexCopy() {
		return -1875225469 * startIndex;
	}

	/**
	 * Requires keys to be set and non-empty, since it reads keys[0] and the last key; calling it a
	 * second time fails because keys is null by then.
	 */
	public static void initSamples(CurveTrack track) {
		track.startIndex = track.keys[0].version * -51802603;
		// keyCount must run here, before keys is cleared, to find the last key that fixes the end
		// of the range.
		track.endIndex = track.keys[track.keyCount((byte) 57) - 1].version * 849523287;
		// The range is inclusive at both ends, so with start 2 and end 6 getSampleCount gives 4
		// and the array gets 5 slots for indices 2 to 6.
		track.samples = new float[getSampleCount(track, 196045495) + 1];
		for (int index = track.getOffset((short) -10454); index <= getEndIndex(track, 753202883); index++) {
			track.samples[index - track.getOffset((short) -17871)] = Decomposition.valueAt(track, index, 2079060371);
		}
		// keys is released once the table is filled; minValue and maxValue are computed after
		// this, while keys is already null.
		track.keys = null;
		track.minValue = Decomposition.valueAt(track, track.getOffset((short) -23761) - 1, 1454164422);
		track.maxValue = Decomposition.valueAt(track, getEndIndex(track, 1087561972) + 1, 1952788550);
	}

	/**
	 * Returns the index of the key whose segment contains value, meaning that key's version is at
	 * most value and the next key's version is above it, or -1 when value lies outside the
	 * start-to-end range.
	 */
	int findKeyIndex(float value, int mode) {
		try {
			// Fast path: if the cached cursor segment still contains value, it is returned with no
			// search and no change to dirty.
			if (cursor * -42635867 >= 0 && keys[-42635867 * cursor].version * 249862335 <= value) {
				if (mode == -678966771) {
					throw new IllegalStateException();
				}
				if (null == keys[-42635867 * cursor].parent) {
					return -42635867 * cursor;
				}
				if (mode == -678966771) {
					throw new IllegalStateException();
				}
				if (keys[-42635867 * cursor].parent.version * 249862335 > value) {
					if (mode == -678966771) {
						throw new IllegalStateException();
					}
					return -42635867 * cursor;
				}
			}
			// Positions before the start or after the end have no segment, so they skip the search
			// and fall through to -1.
			if (!(value < getOffset((short) 5523))) {
				if (!(value > getEndIndex(this, 2124918837))) {
					int count = keyCount((byte) 89);
					int found = cursor * -42635867;
					search: {
						if (count > 0) {
							if (mode == -678966771) {
								throw new IllegalStateException();
							}
							int lo = 0;
							int hi = count - 1;
							do {
								// Binary search over key versions: with keys at 0, 10 and 20,
								// value 15 lands on mid 1 and, being below 20, returns 1; value 10
								// matches mid 1 exactly; value 5 is below 10 but above 0, so it
								// returns 0.
								int mid = lo + hi >> 1;
								if (value < 249862335 * keys[mid].version) {
									if (mode == -678966771) {
										throw new IllegalStateException();
									}
									if (value > keys[mid - 1].version * 249862335) {
										if (mode == -678966771) {
											throw new IllegalStateException();
										}
										found = mid - 1;
										break search;
									}
									hi = mid - 1;
								} else {
									if (!(value > keys[mid].version * 249862335)) {
										found = mid;
										break search;
									}
									if (mode == -678966771) {
										throw new IllegalStateException();
									}
									if (value < 249862335 * keys[1 + mid].version) {
										if (mode == -678966771) {
											throw new IllegalStateException();
										}
										found = mid;
										break search;
									}
									lo = mid + 1;
								}
							} while (lo <= hi);
							if (mode == -678966771) {
								throw new IllegalStateException();
							}
						}
					}
					// Only a real move of the cursor sets dirty, so repeated searches inside one
					// segment leave it alone.
					if (-42635867 * cursor != found) {
						cursor = found * 1869853229;
						dirty = true;
					}
					return cursor * -42635867;
				}
				if (mode == -678966771) {
					throw new IllegalStateException();
				}
			}
			return -1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fm.av(").append(')').toString());
		}
	}

	/**
	 * Gives end minus start, one less than the number of samples, which is why the builders
	 * allocate one extra slot.
	 */
	public static int getSampleCount(CurveTrack track, int value) {
		if (track == null) {
			track.getSampleCountOffset(value);
		}
		try {
			return getEndIndex(track, -84117063) - track.getOffset((short) -23520);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fm.aq(").append(')').toString());
		}
	}

	/**
	 * Returns the key that starts the segment containing value, or null when the search finds no
	 * segment or an index past the end of keys.
	 */
	CacheEntry2 findKeyAt(float value, byte flag) {
		try {
			int index = findKeyIndex(value, 1481329756);
			if (index >= 0) {
				if (flag == 100) {
					throw new IllegalStateException();
				}
				if (index < keys.length) {
					if (flag == 100) {
						throw new IllegalStateException();
					}
					return keys[index];
				}
			}
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fm.am(").append(')').toString());
		}
	}

	int getSampleSpan() {
		return getEndIndex(this, 1107116500) - getOffset((short) 2989);
	}

	/**
	 * Same steps as initSamples on this instance; prepareSamples, buildSamples, resetSamples,
	 * recomputeSamples and rebuildAll repeat them, with the same need for a non-empty keys array.
	 */
	void rebuildSamples() {
		startIndex = keys[0].version * -51802603;
		endIndex = keys[keyCount((byte) 103) - 1].version * 849523287;
		samples = new float[getSampleCount(this, 1749952822) + 1];
		for (int index = getOffset((short) -28589); index <= getEndIndex(this, -1121230935); index++) {
			samples[index - getOffset((short) -108)] = Decomposition.valueAt(this, index, 1086829447);
		}
		keys = null;
		minValue = Decomposition.valueAt(this, getOffset((short) -23462) - 1, 2112769984);
		maxValue = Decomposition.valueAt(this, getEndIndex(this, -565392838) + 1, 832728734);
	}

	void prepareSamples() {
		startIndex = keys[0].version * -51802603;
		endIndex = keys[keyCount((byte) 83) - 1].version * 849523287;
		samples = new float[getSampleCount(this, 811330979) + 1];
		for (int index = getOffset((short) -27822); index <= getEndIndex(this, -1162207169); index++) {
			samples[index - getOffset((short) -3863)] = Decomposition.valueAt(this, index, 1327880768);
		}
		keys = null;
		minValue = Decomposition.valueAt(this, getOffset((short) -16541) - 1, 824057589);
		maxValue = Decomposition.valueAt(this, getEndIndex(this, 674754210) + 1, 1210182772);
	}

	void buildSamples() {
		startIndex = keys[0].version * -51802603;
		endIndex = keys[keyCount((byte) 97) - 1].version * 849523287;
		samples = new float[getSampleCount(this, 122601186) + 1];
		for (int index = getOffset((short) 6041); index <= getEndIndex(this, -318188661); index++) {
			samples[index - getOffset((short) -3825)] = Decomposition.valueAt(this, index, 1386629834);
		}
		keys = null;
		minValue = Decomposition.valueAt(this, getOffset((short) -22960) - 1, 709241094);
		maxValue = Decomposition.valueAt(this, getEndIndex(this, 1272387039) + 1, 1061393151);
	}

	/**
	 * Same clamped lookup as sample, taking the track as an argument.
	 */
	public static float sampleStatic(CurveTrack track, int index) {
		if (track == null) {
			track.resetSamples();
		}
		if (index < track.getOffset((short) 663)) {
			return track.minValue;
		}
		if (index > getEndIndex(track, -357711342)) {
			return track.maxValue;
		}
		return track.samples[index - track.getOffset((short) -32178)];
	}

	void resetSamples() {
		startIndex = keys[0].version * -51802603;
		endIndex = keys[keyCount((byte) 71) - 1].version * 849523287;
		samples = new float[getSampleCount(this, 1072465084) + 1];
		for (int index = getOffset((short) -11379); index <= getEndIndex(this, -1528928813); index++) {
			samples[index - getOffset((short) -11990)] = Decomposition.valueAt(this, index, 1814482088);
		}
		keys = null;
		minValue = Decomposition.valueAt(this, getOffset((short) -21444) - 1, 1791242801);
		maxValue = Decomposition.valueAt(this, getEndIndex(this, 226616654) + 1, 704366129);
	}

	void recomputeSamples() {
		startIndex = keys[0].version * -51802603;
		endIndex = keys[keyCount((byte) 91) - 1].version * 849523287;
		samples = new float[getSampleCount(this, 598585636) + 1];
		for (int index = getOffset((short) 3310); index <= getEndIndex(this, -291944531); index++) {
			samples[index - getOffset((short) -26823)] = Decomposition.valueAt(this, index, 806377093);
		}
		keys = null;
		minValue = Decomposition.valueAt(this, getOffset((short) 3159) - 1, 1779494444);
		maxValue = Decomposition.valueAt(this, getEndIndex(this, -1606389372) + 1, 2057882615);
	}

	/**
	 * Returns the start index in usable form; the flag argument is ignored, and every sample
	 * lookup and builder uses this value as its base.
	 */
	int getOffset(short flag) {
		try {
			return -1875225469 * startIndex;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fm.af(").append(')').toString());
		}
	}

	/**
	 * Below the start returns minValue, above the end returns maxValue, otherwise the baked
	 * sample; needs the samples to have been built.
	 */
	public float sample(int index) {
		if (index < getOffset((short) -27432)) {
			return minValue;
		}
		if (index > getEndIndex(this, -1494984479)) {
			return maxValue;
		}
		return samples[index - getOffset((short) -19149)];
	}

	public float sampleClamped(int index) {
		if (index < getOffset((short) -20724)) {
			return minValue;
		}
		if (index > getEndIndex(this, 1912306537)) {
			return maxValue;
		}
		return samples[index - getOffset((short) -25218)];
	}

	float scale;

	CurveTrack() {
	}

	boolean looping;

	int getStartIndexRaw() {
		return -2115051572 * startIndex;
	}

	/**
	 * Like findKeyAt: the key starting the segment holding value, or null.
	 */
	CacheEntry2 keyAt(float value) {
		int index = findKeyIndex(value, 1251864065);
		if (index >= 0 && index < keys.length) {
			return keys[index];
		}
		return null;
	}

	Level preWrapMode;

	public static void clearFlag(TextEditor editor) {
		if (editor == null) {
			editor.deactivate();
		}
		editor.active = false;
	}

	Level postWrapMode;

	public float sampleBounded(int index) {
		if (index < getOffset((short) -32753)) {
			return minValue;
		}
		if (index > getEndIndex(this, 407828252)) {
			return maxValue;
		}
		return samples[index - getOffset((short) 6458)];
	}

	boolean interpolated;
	float tangentIn;
	float tangentOut;
	float inValue;
	float outValue;

	int getEndIndexRaw() {
		return -1978803239 * endIndex;
	}

	int getSpan() {
		return getEndIndex(this, 178011552) - getOffset((short) -2031);
	}

	/**
	 * Same cached check and binary search as findKeyIndex, without the mode argument, including
	 * moving cursor and setting dirty.
	 */
	int findKeyIndexBinary(float value) {
		if (cursor * -42635867 >= 0
				&& keys[-42635867 * cursor].version * 249862335 <= value
				&& (null == keys[-42635867 * cursor].parent
						|| keys[-42635867 * cursor].parent.version * 249862335 > value)) {
			return -42635867 * cursor;
		}
		if (!(value < getOffset((short) -12189))
				&& !(value > getEndIndex(this, -834428622))) {
			int count = keyCount((byte) 57);
			int index = cursor * -42635867;
			if (count > 0) {
				int low = 0;
				int high = count - 1;
				do {
					int mid = low + high >> 1;
					if (value < 249862335 * keys[mid].version) {
						if (value > keys[mid - 1].version * 249862335) {
							index = mid - 1;
							break;
						}
						high = mid - 1;
					} else {
						if (!(value > keys[mid].version * 249862335)) {
							index = mid;
							break;
						}
						if (value < 249862335 * keys[1 + mid].version) {
							index = mid;
							break;
						}
						low = mid + 1;
					}
				} while (low <= high);
			}
			if (-42635867 * cursor != index) {
				cursor = index * 1869853229;
				dirty = true;
			}
			return cursor * -42635867;
		}
		return -1;
	}

	float lastSample;
	float prevSample;

	/**
	 * Despite its name, this runs the same cached check and binary search as findKeyIndexBinary.
	 */
	int findKeyIndexLinear(float value) {
		if (cursor * -42635867 >= 0
				&& keys[-42635867 * cursor].version * 249862335 <= value
				&& (null == keys[-42635867 * cursor].parent
						|| keys[-42635867 * cursor].parent.version * 249862335 > value)) {
			return -42635867 * cursor;
		}
		if (!(value < getOffset((short) -6405))
				&& !(value > getEndIndex(this, 1608453422))) {
			int count = keyCount((byte) 31);
			int index = cursor * -42635867;
			if (count > 0) {
				int low = 0;
				int high = count - 1;
				do {
					int mid = low + high >> 1;
					if (value < 249862335 * keys[mid].version) {
						if (value > keys[mid - 1].version * 249862335) {
							index = mid - 1;
							break;
						}
						high = mid - 1;
					} else {
						if (!(value > keys[mid].version * 249862335)) {
							index = mid;
							break;
						}
						if (value < 249862335 * keys[1 + mid].version) {
							index = mid;
							break;
						}
						low = mid + 1;
					}
				} while (low <= high);
			}
			if (-42635867 * cursor != index) {
				cursor = index * 1869853229;
				dirty = true;
			}
			return cursor * -42635867;
		}
		return -1;
	}

	boolean clamped;

	/**
	 * Identical in behaviour to findKeyIndexBinary.
	 */
	int findKeyIndexSearch(float value) {
		if (cursor * -42635867 >= 0
				&& keys[-42635867 * cursor].version * 249862335 <= value
				&& (null == keys[-42635867 * cursor].parent
						|| keys[-42635867 * cursor].parent.version * 249862335 > value)) {
			return -42635867 * cursor;
		}
		if (!(value < getOffset((short) -23620))
				&& !(value > getEndIndex(this, -1293230556))) {
			int count = keyCount((byte) 115);
			int index = cursor * -42635867;
			if (count > 0) {
				int low = 0;
				int high = count - 1;
				do {
					int mid = low + high >> 1;
					if (value < 249862335 * keys[mid].version) {
						if (value > keys[mid - 1].version * 249862335) {
							index = mid - 1;
							break;
						}
						high = mid - 1;
					} else {
						if (!(value > keys[mid].version * 249862335)) {
							index = mid;
							break;
						}
						if (value < 249862335 * keys[1 + mid].version) {
							index = mid;
							break;
						}
						low = mid + 1;
					}
				} while (low <= high);
			}
			if (-42635867 * cursor != index) {
				cursor = index * 1869853229;
				dirty = true;
			}
			return cursor * -42635867;
		}
		return -1;
	}

	/**
	 * Rebuilds all internal sample data: start/end indices, the baked sample
	 * array between them, and the values just before and after that range.
	 */
	void rebuildAll(int guard) {
		try {
			startIndex = keys[0].version * -51802603;
			endIndex = keys[keyCount((byte) 91) - 1].version * 849523287;
			samples = new float[getSampleCount(this, 1581818134) + 1];
			for (int index = getOffset((short) -6429); index <= getEndIndex(this, 225870592); index++) {
				if (guard == -87525693) {
					throw new IllegalStateException();
				}
				samples[index - getOffset((short) -3573)] = Decomposition.valueAt(this, index, 1455992266);
			}
			// Clearing keys here means any later search or key lookup on this track has no keys to
			// work from.
			keys = null;
			minValue = Decomposition.valueAt(this, getOffset((short) 7008) - 1, 883258127);
			maxValue = Decomposition.valueAt(this, getEndIndex(this, 1091144408) + 1, 1751178817);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fm.an(").append(')').toString());
		}
	}

	float padding;
	float weight;
	float slope;
	/**
	 * Same as keyCount without the flag: 0 once keys has been cleared.
	 */
	int getKeyCount() {
		if (keys == null) {
			return 0;
		}
		return keys.length;
	}

	/**
	 * Same result as getSampleCount for this instance: end minus start.
	 */
	int getSampleCountOffset(int value) {
		try {
			return getEndIndex(this, -84117063) - getOffset((short) -23520);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fm.aq(").append(')').toString());
		}
	}

	int getStartIndexAlt() {
		return -1875225469 * startIndex;
	}

	int getStartIndexAlt2() {
		return -1978803239 * startIndex;
	}

	int getEndIndexAlt(int value) {
		try {
			return -1978803239 * startIndex;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fm.as(").append(')').toString());
		}
	}

}
