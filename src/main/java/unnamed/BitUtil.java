/*
 * Holds three fixed instances, each pairing a code with an index, which answer the Keyed methods
 * from their index. It also offers static helpers: a low-bit mask, a text pass-through, and
 * lookups into ActiveSet.table and IntTables.values that rethrow any runtime failure through
 * ErrorWrapper.
 */
package unnamed;

public class BitUtil implements Keyed {

	public final int code;
	
	final int index;

	static final BitUtil PRIMARY = new BitUtil(1, 0);
	
	static final BitUtil SECONDARY = new BitUtil(2, 1);
	
	static final BitUtil TERTIARY = new BitUtil(0, 2);
	
	static final int TABLE_SIZE = 1024;
	
	static final int MAX_SUM = 765;
	
	static int[] table;

	static int[] cachedIndices;

	// Low mask of the given number of bits.
	static int mask(int bits, byte guard) {
		// For bits 3 this gives (1 << 3) - 1 = 7; Java masks shift counts to five bits, so bits 32
		// gives 1 - 1 = 0.
		return (1 << bits) - 1;
	}

	// Chat text after the client-side filter (none applied here).
	static String filter(String text, byte guard) {
		return text;
	}

	static ChatMessage lookupCache(int key, int extra) {
		try {
			// A stored entry that is not a ChatMessage raises ClassCastException, which is caught
			// and wrapped below.
			return (ChatMessage) ActiveSet.table.get(key);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "jq.as(" + ')');
		}
	}

	public static final String EMPTY = "";

	public static int getTableEntry(int slot, byte b) {
		try {
			return IntTables.values[slot];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "jq.ae(" + ')');
		}
	}

	@Override
	public int key() {
		return index * -871672953;
	}

	@Override
	public int keyAlt() {
		return index * 1426160201;
	}

	BitUtil(int code, int index) {
		this.code = code * 1223845203;
		this.index = index * -465173961;
	}

	@Override
	public int hashOf(int value) {
		try {
			// The argument is ignored, so this always returns the same value as key().
			return index * -871672953;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "jq.ao(" + ')');
		}
	}

}
