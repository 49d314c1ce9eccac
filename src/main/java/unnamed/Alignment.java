/*
 * Defines three fixed Alignment constants, each storing an id and an index scaled by fixed
 * multipliers, and returns the index through the Keyed accessors. Two static helpers read a text
 * editor's scroll offset and the state of the friends list.
 */
package unnamed;

public class Alignment implements Keyed {
	
	public final int id;

	public static final Alignment ZERO = new Alignment(0, 0);

	static final Alignment ONE = new Alignment(1, 1);

	static final Alignment TWO = new Alignment(2, 2);

	final int index;


	/**
	 * Returns a new array on each call, ordered ONE, TWO, ZERO, so callers may change it without
	 * touching the constants.
	 */
	public static Alignment[] values() {
		return new Alignment[] {ONE, TWO, ZERO};
	}


	Alignment(int idValue, int indexValue) {
		id = 966240933 * idValue;
		index = indexValue * -165374237;
	}


	@Override
	public int key() {
		return index * 388456139;
	}


	@Override
	public int keyAlt() {
		return index * -246355798;
	}


	public static int getLength(TextEditor editor) {
		return editor.scrollOffset * -245706557;
	}


	/**
	 * Returns false only when the friends list is not full and either holds fewer than 200 entries
	 * or the account-type test equals 1; otherwise returns true.
	 */
	public static boolean isActive(SocialManager social) {
		if (social == null) {
			social.setStateA();
		}
		if (!social.friends.isFull(55219575)
				&& (social.friends.size(-1411913934) < 200
						|| client.accountType * 2088210951 == 1)) {
			return false;
		}
		return true;
	}


	@Override
	public int hashOf(int seed) {
		try {
			return index * 388456139;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("wo.ao(").append(')').toString());
		}
	}


	public static Alignment[] copyValues() {
		return new Alignment[] {ONE, TWO, ZERO};
	}


	public static Alignment[] allValues() {
		return new Alignment[] {ONE, TWO, ZERO};
	}

}
