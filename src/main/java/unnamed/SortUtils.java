/*
 * Partitions pairs of parallel arrays (int/int, String/short, String/int, float/int) around a
 * middle pivot, moving each value together with its key, then hands the ranges left and right of
 * the pivot to other sorter methods. Several wrappers only pass a whole array's range to those
 * methods. Separately, readBlocks loads one record from a sector-based store: it reads a 6-byte
 * index entry, then follows a chain of 520-byte sectors, checking each sector's header before
 * copying its payload. Any failed check or IOException makes it return null.
 */
package unnamed;

import java.io.IOException;

public class SortUtils
{
	/**
	 * Lomuto-style partition of keys[lo..hi] inclusive, with values[i] kept paired with keys[i].
	 * Example: keys {3,1,2}, values {a,b,c}, lo 0, hi 2: pivot 1 is parked at the end, no key
	 * passes the test, so storeIndex stays 0 and the final swap gives keys {1,2,3}, values
	 * {b,c,a}; Clock.af then gets ranges 0..-1 and 1..2.
	 */
	public static void sortIntPairs(int[] keys, int[] values, int lo, int hi) {
		// A range of zero or one element, lo >= hi, is left untouched.
		if (lo < hi) {
			int mid = (hi + lo) / 2;
			int storeIndex = lo;
			// The middle key is parked at hi, so the scan over lo..hi-1 never moves it, and its
			// value is parked at hi the same way.
			int pivot = keys[mid];
			keys[mid] = keys[hi];
			keys[hi] = pivot;
			int pivotValue = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotValue;
			// The test below adds (x & 1) to the pivot. When the pivot is Integer.MAX_VALUE that
			// addition would wrap to Integer.MIN_VALUE and no key would pass, so the mask drops
			// the added bit to 0.
			int mask = (pivot == Integer.MAX_VALUE) ? 0 : 1;
			for (int x = lo; x < hi; x++) {
				// At odd x the test means key <= pivot, at even x key < pivot, so keys equal to
				// the pivot are split between both sides. Example: with pivot 5, a key 5 at x 3
				// gives 5 < 6 and moves left, while at x 4 the test 5 < 5 fails and it stays.
				if (keys[x] < pivot + (x & mask)) {
					int tmpKey = keys[x];
					keys[x] = keys[storeIndex];
					keys[storeIndex] = tmpKey;
					int tmpValue = values[x];
					values[x] = values[storeIndex];
					// storeIndex counts the keys moved so far, and every slot in lo..storeIndex-1
					// holds a key that passed the test.
					values[storeIndex++] = tmpValue;
				}
			}
			// Swapping the pivot into storeIndex puts it between the moved keys and the rest, with
			// its value following it.
			keys[hi] = keys[storeIndex];
			keys[storeIndex] = pivot;
			values[hi] = values[storeIndex];
			values[storeIndex] = pivotValue;

			// The pivot slot is excluded from both sub-ranges, and an empty side appears as a
			// range with hi < lo, such as lo..lo-1.
			Clock.af(keys, values, lo, storeIndex - 1, -2126903912);
			Clock.af(keys, values, storeIndex + 1, hi, -593096963);
		}
	}
	static final int ZERO = 0;
	/**
	 * Any attempt to construct the class throws Error, so it is used only through its static
	 * members.
	 */
	SortUtils() throws Throwable {
		throw new Error();
	}

	static final int LIMIT = 43;

	static final int SHIFT_AMOUNT = 4;

	/**
	 * Same partition scheme as sortIntPairs, over String keys compared with compareTo and short
	 * values.
	 */
	public static void sortStringShortPairs(String[] strings, short[] values, int lo, int hi) {
		if (lo < hi) {
			int mid = (hi + lo) / 2;
			int storeIndex = lo;
			String pivot = strings[mid];
			strings[mid] = strings[hi];
			strings[hi] = pivot;
			short pivotValue = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotValue;
			for (int x = lo; x < hi; x++) {
				// A null pivot makes every key pass, so storeIndex reaches hi and the null pivot
				// ends at hi. With a non-null pivot, null keys never pass and stay right of it.
				// compareTo < (x & 1) means compareTo <= 0 at odd x and < 0 at even x, splitting
				// ties as in the int version. No overflow guard is needed because the bound is
				// only 0 or 1.
				if ((null == pivot) || (((null != strings[x])) && (strings[x].compareTo(pivot) < (x & 1)))) {
					String tmpKey = strings[x];
					strings[x] = strings[storeIndex];
					strings[storeIndex] = tmpKey;
					short tmpValue = values[x];
					values[x] = values[storeIndex];
					values[storeIndex++] = tmpValue;
				}
			}
			strings[hi] = strings[storeIndex];
			strings[storeIndex] = pivot;
			values[hi] = values[storeIndex];
			values[storeIndex] = pivotValue;
			// Only these trailing constants differ from sortStringShortPairsAlt and
			// sortStringShortPairsSecond.
			StringShortSorter.ao(strings, values, lo, storeIndex - 1, 1738344333);
			StringShortSorter.ao(strings, values, 1 + storeIndex, hi, -922937383);
		}
	}

	/**
	 * Identical in every step to sortStringShortPairs, except for the trailing constants on the
	 * two calls.
	 */
	public static void sortStringShortPairsAlt(String[] strings, short[] values, int lo, int hi) {
		if (lo < hi) {
			int mid = (hi + lo) / 2;
			int storeIndex = lo;
			String pivot = strings[mid];
			strings[mid] = strings[hi];
			strings[hi] = pivot;
			short pivotValue = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotValue;
			for (int x = lo; x < hi; x++) {
				if ((null == pivot) || (((null != strings[x])) && (strings[x].compareTo(pivot) < (x & 1)))) {
					String tmpKey = strings[x];
					strings[x] = strings[storeIndex];
					strings[storeIndex] = tmpKey;
					short tmpValue = values[x];
					values[x] = values[storeIndex];
					values[storeIndex++] = tmpValue;
				}
			}
			strings[hi] = strings[storeIndex];
			strings[storeIndex] = pivot;
			values[hi] = values[storeIndex];
			values[storeIndex] = pivotValue;
			StringShortSorter.ao(strings, values, lo, storeIndex - 1, -497406850);
			StringShortSorter.ao(strings, values, 1 + storeIndex, hi, 414905980);
		}
	}

	/**
	 * Passes the whole array, 0..keys.length-1, to StringIntSorter.ae, so an empty array gives the
	 * range 0..-1.
	 */
	public static void sortStringIntPairs(String[] keys, int[] values) {
		StringIntSorter.ae(keys, values, 0, keys.length - 1, -614961108);
	}

	/**
	 * Same as sortStringIntPairs apart from the trailing constant.
	 */
	public static void sortStringIntPairsAlt(String[] keys, int[] values) {
		StringIntSorter.ae(keys, values, 0, keys.length - 1, 296965860);
	}

	/**
	 * Same as sortStringIntPairs apart from the trailing constant.
	 */
	public static void sortStringIntPairsSecond(String[] keys, int[] values) {
		StringIntSorter.ae(keys, values, 0, keys.length - 1, 374022525);
	}

	/**
	 * Partitions String keys with int values using the same null and tie rules as
	 * sortStringShortPairs, then passes both sub-ranges to StringIntSorter.ae.
	 */
	public static void sortStringIntRange(String[] strings, int[] values, int lo, int hi) {
		if (lo < hi) {
			int mid = (lo + hi) / 2;
			int storeIndex = lo;
			String pivot = strings[mid];
			strings[mid] = strings[hi];
			strings[hi] = pivot;
			int pivotValue = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotValue;
			for (int x = lo; x < hi; x++) {
				if ((pivot == null) || ((strings[x] != null) && (strings[x].compareTo(pivot) < (x & 1)))) {
					String tmpKey = strings[x];
					strings[x] = strings[storeIndex];
					strings[storeIndex] = tmpKey;
					int tmpValue = values[x];
					values[x] = values[storeIndex];
					values[storeIndex++] = tmpValue;
				}
			}
			strings[hi] = strings[storeIndex];
			strings[storeIndex] = pivot;
			values[hi] = values[storeIndex];
			values[storeIndex] = pivotValue;
			StringIntSorter.ae(strings, values, lo, storeIndex - 1, -1449603333);
			StringIntSorter.ae(strings, values, 1 + storeIndex, hi, 367579173);
		}
	}
	// Reads the index entry for the given id, then follows its chain of 520-byte sectors.
	public static byte[] readBlocks(CacheStore cache, int index) {
		// The whole read holds the store's lock, because each step is a seek followed by a read
		// into the static CacheStore.block buffer. Another thread locking the same store between
		// those two steps would move the position or overwrite the buffer.
		synchronized (cache.store) {
			try {
				// Each id has a 6-byte entry at offset index*6 in cache.data. If the file is too
				// short to hold that entry there is no record; for example, id 10 needs at least
				// 66 bytes.
				if (cache.data.getLength(-1404822842) < index * 6 + 6) {
					return null;
				}
				cache.data.seek(index * 6);
				// Bytes 0–2 of the entry give the record length and bytes 3–5 its first sector. In
				// each group the first byte is shifted left by 16 and the second by 8.
				ByteBufferStream.writeRange(cache.data, CacheStore.block, 0, 6, -543136673);
				int length = (CacheStore.block[2] & 0xc63dad19) + ((CacheStore.block[1] & 0x6dcb7f2d) << 8) + ((CacheStore.block[0] & 0xff) << 16);
				int sector = (CacheStore.block[5] & 0x59799199) + ((CacheStore.block[4] & 0xff) << 8) + ((CacheStore.block[3] & 0xcf2d7bfb) << 16);
				if ((length < 0) || (length > cache.maxSize * 1711893417)) {
					return null;
				}
				// Sector 0 is never a valid start, and the starting sector must lie within the
				// store, which is divided into 520-byte sectors.
				if ((sector <= 0) || (sector > ByteStore.lengthOf(cache.store, -2016028865) / 520L)) {
					return null;
				}
				byte[] result = new byte[length];
				int written = 0;
				// part counts the sectors read so far and must match each sector's own part
				// number. The loop stops once written reaches length, so a length-0 record reads
				// no sector and returns an empty array.
				for (int part = 0; written < length; part++) {
					int expectedPart = part;
					// A next-sector value of 0 while bytes are still missing means the chain ended
					// early.
					if (sector == 0)
						return null;
					int remaining;
					int headerSize;
					// Multiplying by 520L makes the offset a long, so large sector numbers cannot
					// overflow int.
					cache.store.seek(sector * 520L);
					remaining = length - written;
					// Ids above 65535 need a 4-byte id field, so their sectors carry a 10-byte
					// header and 510 payload bytes; other ids use an 8-byte header and 512 payload
					// bytes. Both layouts fill 520 bytes. Example: a 1000-byte record with id 5
					// takes 512 bytes from part 0 and 488 from part 1.
					if (index > 65535) {
						if (remaining > 510) {
							remaining = 510;
						}
						headerSize = 10;
						cache.store.readChecked(CacheStore.block, 0, headerSize + remaining, 1757228581);
					} else {
						if (remaining > 512)
							remaining = 512;
						headerSize = 8;
						cache.store.readChecked(CacheStore.block, 0, headerSize + remaining, 1120181320);
					}
					int currentIndex;
					int currentPart;
					int nextSector;
					int currentIndexType;
					// Each header holds the id (4 or 2 bytes), the part number (2 bytes) and the
					// next sector (3 bytes), followed by one byte that is compared with a value
					// derived from cache.indexNumber.
					if (index > 65535) {
						currentIndex = ((CacheStore.block[1] & 0xff) << 16) + ((CacheStore.block[0] & 0xcf324ac0) << 24) + ((CacheStore.block[2] & 0xff) << 8) + (CacheStore.block[3] & 0xa4d2db32);
						currentPart = (CacheStore.block[5] & 0x9e6473ab) + (((CacheStore.block[4] & 0xff) << 8));
						nextSector = ((CacheStore.block[7] & 0xff) << 8) + ((CacheStore.block[6] & 0xff) << 16) + (CacheStore.block[8] & 0xf93cc4fb);
						currentIndexType = CacheStore.block[9] & 0xed281ff2;
					} else {
						currentIndex = ((CacheStore.block[0] & 0xff) << 8) + (CacheStore.block[1] & 0xd62bc050);
						currentPart = ((CacheStore.block[2] & 0xff) << 8) + (CacheStore.block[3] & 0xff);
						nextSector = (CacheStore.block[6] & 0xfb2d1a0b) + (((CacheStore.block[4] & 0x5195ad2f) << 16)) + (((CacheStore.block[5] & 0x4a864851) << 8));
						currentIndexType = CacheStore.block[7] & 0xff;
					}
					// A mismatch in id, part order or that last header byte means the sector
					// belongs to another record or the chain is broken, so no partial data is
					// returned.
					if (index != currentIndex || expectedPart != currentPart || -1447873231 * cache.indexNumber != currentIndexType) {
						return null;
					}
					// Unlike the starting sector, a next sector of 0 passes this check; it is
					// rejected at the top of the loop only if more bytes are still needed.
					if (nextSector < 0 || nextSector > ByteStore.lengthOf(cache.store, -293913679) / 520L) {
						return null;
					}
					int dataEnd = headerSize + remaining;
					// Only the payload after the header is copied. remaining was capped at the
					// sector's payload size, so the last sector copies just what is left.
					for (int src = headerSize; src < dataEnd; src++) {
						int offset = written++;
						result[offset] = CacheStore.block[src];
					}
					sector = nextSector;
				}
				return result;
			} catch (IOException e) {
				return null;
			}
		}
	}

	/**
	 * Identical to sortStringIntRange apart from the trailing constants.
	 */
	public static void sortStringIntRangeAlt(String[] strings, int[] values, int lo, int hi) {
		if (lo < hi) {
			int mid = (lo + hi) / 2;
			int storeIndex = lo;
			String pivot = strings[mid];
			strings[mid] = strings[hi];
			strings[hi] = pivot;
			int pivotValue = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotValue;
			for (int x = lo; x < hi; x++) {
				if ((pivot == null) || ((strings[x] != null) && (strings[x].compareTo(pivot) < (x & 1)))) {
					String tmpKey = strings[x];
					strings[x] = strings[storeIndex];
					strings[storeIndex] = tmpKey;
					int tmpValue = values[x];
					values[x] = values[storeIndex];
					values[storeIndex++] = tmpValue;
				}
			}
			strings[hi] = strings[storeIndex];
			strings[storeIndex] = pivot;
			values[hi] = values[storeIndex];
			values[storeIndex] = pivotValue;
			StringIntSorter.ae(strings, values, lo, storeIndex - 1, 50919276);
			StringIntSorter.ae(strings, values, 1 + storeIndex, hi, 1257158094);
		}
	}

	/**
	 * Identical to sortStringIntRange apart from the trailing constants.
	 */
	public static void sortStringIntRangeSecond(String[] strings, int[] values, int lo, int hi) {
		if (lo < hi) {
			int mid = (lo + hi) / 2;
			int storeIndex = lo;
			String pivot = strings[mid];
			strings[mid] = strings[hi];
			strings[hi] = pivot;
			int pivotValue = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotValue;
			for (int x = lo; x < hi; x++) {
				if ((pivot == null) || ((strings[x] != null) && (strings[x].compareTo(pivot) < (x & 1)))) {
					String tmpKey = strings[x];
					strings[x] = strings[storeIndex];
					strings[storeIndex] = tmpKey;
					int tmpValue = values[x];
					values[x] = values[storeIndex];
					values[storeIndex++] = tmpValue;
				}
			}
			strings[hi] = strings[storeIndex];
			strings[storeIndex] = pivot;
			values[hi] = values[storeIndex];
			values[storeIndex] = pivotValue;
			StringIntSorter.ae(strings, values, lo, storeIndex - 1, -1732831645);
			StringIntSorter.ae(strings, values, 1 + storeIndex, hi, 1432900394);
		}
	}

	/**
	 * Passes the whole array, 0..floats.length-1, to FloatIntSorter.aq.
	 */
	public static void sortFloatIntPairs(float[] floats, int[] values) {
		FloatIntSorter.aq(floats, values, 0, floats.length - 1, -1781720980);
	}

	/**
	 * Same partition as sortIntPairs, with start and end naming the inclusive range; the MAX_VALUE
	 * mask and the tie split work the same way.
	 */
	public static void sortIntPairsByKey(int[] keys, int[] values, int start, int end) {
		if (start < end) {
			int mid = (end + start) / 2;
			int storeIndex = start;
			int pivot = keys[mid];
			keys[mid] = keys[end];
			keys[end] = pivot;
			int pivotValue = values[mid];
			values[mid] = values[end];
			values[end] = pivotValue;
			int mask = (pivot == Integer.MAX_VALUE) ? 0 : 1;
			for (int x = start; x < end; x++) {
				if (keys[x] < pivot + (x & mask)) {
					int tmpKey = keys[x];
					keys[x] = keys[storeIndex];
					keys[storeIndex] = tmpKey;
					int tmpValue = values[x];
					values[x] = values[storeIndex];
					values[storeIndex++] = tmpValue;
				}
			}
			keys[end] = keys[storeIndex];
			keys[storeIndex] = pivot;
			values[end] = values[storeIndex];
			values[storeIndex] = pivotValue;
			Clock.af(keys, values, start, storeIndex - 1, -1871568560);
			Clock.af(keys, values, 1 + storeIndex, end, 1099407331);
		}
	}

	/**
	 * Identical to sortIntPairsByKey apart from the trailing constants.
	 */
	public static void sortIntPairsByKeyAlt(int[] keys, int[] values, int start, int end) {
		if (start < end) {
			int mid = (end + start) / 2;
			int storeIndex = start;
			int pivot = keys[mid];
			keys[mid] = keys[end];
			keys[end] = pivot;
			int pivotValue = values[mid];
			values[mid] = values[end];
			values[end] = pivotValue;
			int mask = (pivot == Integer.MAX_VALUE) ? 0 : 1;
			for (int x = start; x < end; x++) {
				if (keys[x] < pivot + (x & mask)) {
					int tmpKey = keys[x];
					keys[x] = keys[storeIndex];
					keys[storeIndex] = tmpKey;
					int tmpValue = values[x];
					values[x] = values[storeIndex];
					values[storeIndex++] = tmpValue;
				}
			}
			keys[end] = keys[storeIndex];
			keys[storeIndex] = pivot;
			values[end] = values[storeIndex];
			values[storeIndex] = pivotValue;
			Clock.af(keys, values, start, storeIndex - 1, 1841501201);
			Clock.af(keys, values, 1 + storeIndex, end, 1495844682);
		}
	}

	/**
	 * Identical to sortIntPairsByKey apart from the trailing constants.
	 */
	public static void sortIntPairsByKeySecond(int[] keys, int[] values, int start, int end) {
		if (start < end) {
			int mid = (end + start) / 2;
			int storeIndex = start;
			int pivot = keys[mid];
			keys[mid] = keys[end];
			keys[end] = pivot;
			int pivotValue = values[mid];
			values[mid] = values[end];
			values[end] = pivotValue;
			int mask = (pivot == Integer.MAX_VALUE) ? 0 : 1;
			for (int x = start; x < end; x++) {
				if (keys[x] < pivot + (x & mask)) {
					int tmpKey = keys[x];
					keys[x] = keys[storeIndex];
					keys[storeIndex] = tmpKey;
					int tmpValue = values[x];
					values[x] = values[storeIndex];
					values[storeIndex++] = tmpValue;
				}
			}
			keys[end] = keys[storeIndex];
			keys[storeIndex] = pivot;
			values[end] = values[storeIndex];
			values[storeIndex] = pivotValue;
			Clock.af(keys, values, start, storeIndex - 1, 1026463895);
			Clock.af(keys, values, 1 + storeIndex, end, -865063732);
		}
	}

	/**
	 * Same as sortFloatIntPairs apart from the trailing constant.
	 */
	public static void sortFloatIntPairsAlt(float[] floats, int[] values) {
		FloatIntSorter.aq(floats, values, 0, floats.length - 1, -2005526293);
	}

	/**
	 * Float keys are partitioned like the int version but with a plain < test and no tie split, so
	 * every key equal to the pivot stays right of it. NaN never passes <, so NaN keys stay right,
	 * and a NaN pivot moves nothing and lands at lo.
	 */
	static void sortFloatIntRange(float[] floats, int[] values, int lo, int hi) {
		if (lo < hi) {
			int mid = (lo + hi) / 2;
			int storeIndex = lo;
			float pivot = floats[mid];
			floats[mid] = floats[hi];
			floats[hi] = pivot;
			int pivotValue = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotValue;
			for (int x = lo; x < hi; x++) {
				if (floats[x] < pivot) {
					float tmpKey = floats[x];
					floats[x] = floats[storeIndex];
					floats[storeIndex] = tmpKey;
					int tmpValue = values[x];
					values[x] = values[storeIndex];
					values[storeIndex++] = tmpValue;
				}
			}
			floats[hi] = floats[storeIndex];
			floats[storeIndex] = pivot;
			values[hi] = values[storeIndex];
			values[storeIndex] = pivotValue;
			FloatIntSorter.aq(floats, values, lo, storeIndex - 1, -550829268);
			FloatIntSorter.aq(floats, values, 1 + storeIndex, hi, -1001466291);
		}
	}

	/**
	 * Identical to sortFloatIntRange apart from the trailing constants.
	 */
	static void sortFloatIntRangeAlt(float[] floats, int[] values, int lo, int hi) {
		if (lo < hi) {
			int mid = (lo + hi) / 2;
			int storeIndex = lo;
			float pivot = floats[mid];
			floats[mid] = floats[hi];
			floats[hi] = pivot;
			int pivotValue = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotValue;
			for (int x = lo; x < hi; x++) {
				if (floats[x] < pivot) {
					float tmpKey = floats[x];
					floats[x] = floats[storeIndex];
					floats[storeIndex] = tmpKey;
					int tmpValue = values[x];
					values[x] = values[storeIndex];
					values[storeIndex++] = tmpValue;
				}
			}
			floats[hi] = floats[storeIndex];
			floats[storeIndex] = pivot;
			values[hi] = values[storeIndex];
			values[storeIndex] = pivotValue;
			FloatIntSorter.aq(floats, values, lo, storeIndex - 1, -201130576);
			FloatIntSorter.aq(floats, values, 1 + storeIndex, hi, -343566674);
		}
	}

	/**
	 * Identical to sortStringShortPairs apart from the trailing constants.
	 */
	public static void sortStringShortPairsSecond(String[] strings, short[] values, int lo, int hi) {
		if (lo < hi) {
			int mid = (hi + lo) / 2;
			int storeIndex = lo;
			String pivot = strings[mid];
			strings[mid] = strings[hi];
			strings[hi] = pivot;
			short pivotValue = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotValue;
			for (int x = lo; x < hi; x++) {
				if ((null == pivot) || (((null != strings[x])) && (strings[x].compareTo(pivot) < (x & 1)))) {
					String tmpKey = strings[x];
					strings[x] = strings[storeIndex];
					strings[storeIndex] = tmpKey;
					short tmpValue = values[x];
					values[x] = values[storeIndex];
					values[storeIndex++] = tmpValue;
				}
			}
			strings[hi] = strings[storeIndex];
			strings[storeIndex] = pivot;
			values[hi] = values[storeIndex];
			values[storeIndex] = pivotValue;
			StringShortSorter.ao(strings, values, lo, storeIndex - 1, 526935739);
			StringShortSorter.ao(strings, values, 1 + storeIndex, hi, -1993375627);
		}
	}

	/**
	 * Identical to sortFloatIntRange apart from the trailing constants.
	 */
	static void sortFloatIntRangeSecond(float[] floats, int[] values, int lo, int hi) {
		if (lo < hi) {
			int mid = (lo + hi) / 2;
			int storeIndex = lo;
			float pivot = floats[mid];
			floats[mid] = floats[hi];
			floats[hi] = pivot;
			int pivotValue = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotValue;
			for (int x = lo; x < hi; x++) {
				if (floats[x] < pivot) {
					float tmpKey = floats[x];
					floats[x] = floats[storeIndex];
					floats[storeIndex] = tmpKey;
					int tmpValue = values[x];
					values[x] = values[storeIndex];
					values[storeIndex++] = tmpValue;
				}
			}
			floats[hi] = floats[storeIndex];
			floats[storeIndex] = pivot;
			values[hi] = values[storeIndex];
			values[storeIndex] = pivotValue;
			FloatIntSorter.aq(floats, values, lo, storeIndex - 1, -945487383);
			FloatIntSorter.aq(floats, values, 1 + storeIndex, hi, -1688809767);
		}
	}
}
