/*
 * Orders chat player entries for sorting. compare casts both arguments to ChatPlayerInfo and
 * passes them to compareItems, which sorts by sceneY only when both players are on the client's
 * current world and otherwise defers to the inherited compareDefault. The reverse flag, fixed at
 * construction, flips the sceneY order. The static compareWithReverse and compareReversed apply
 * the same rule through a given comparator.
 */
package unnamed;

public class SortComparator extends ComparatorBase {
	/**
	 * When true, lower sceneY sorts first; when false, higher sceneY sorts first.
	 */
	final boolean reverse;

	public SortComparator(boolean reverse) {
		super();
		this.reverse = reverse;
	}

	@Override
	public int compare(Object left, Object right) {
		try {
			return compareItems((ChatPlayerInfo) left, (ChatPlayerInfo) right, -2039634044);
		} catch (RuntimeException exception) {
			// Failures, including a ClassCastException from a non-ChatPlayerInfo argument, are
			// rethrown wrapped with a tag naming this method.
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("ek.compare(")
					.append(')').toString());
		}
	}

	int compareItems(
			ChatPlayerInfo chatPlayer1, ChatPlayerInfo chatPlayer2,
			int arg2) {
		try {
			// Both players must be on the client's world; if only one is, the pair is ordered by
			// compareDefault instead.
			if (-1111657969 * chatPlayer1.world == client.worldId * 1673881465) {
				if (arg2 >= -2010937859)
					throw new IllegalStateException();
				if (chatPlayer2.world * -1111657969 == client.worldId
						* 1673881465) {
					if (arg2 >= -2010937859)
						throw new IllegalStateException();
					int i;
					// Example: scaled sceneY values of 5 for the first player and 9 for the second
					// give 5 - 9 = -4 with reverse set, so the first sorts earlier; without
					// reverse, 9 - 5 = 4 places it later.
					if (reverse) {
						if (arg2 >= -2010937859)
							throw new IllegalStateException();
						i = chatPlayer1.sceneY * 1144215399
								- chatPlayer2.sceneY * 1144215399;
					} else
						i = 1144215399 * chatPlayer2.sceneY
								- chatPlayer1.sceneY * 1144215399;
					return i;
				}
			}
			return compareDefault(chatPlayer1, chatPlayer2, (byte) -1);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("ek.ao(").append(')')
					.toString());
		}
	}

	static final int SORT_KEY_A = 2;
	static final int SORT_KEY_B = 3;
	static final int SORT_KEY_C = 6;
	public static final int MAX_SORT_KEY = 67;
	static final int SORT_KEY_D = 2;

	public static int compareWithReverse(SortComparator comparator,
			ChatPlayerInfo chatPlayer1, ChatPlayerInfo chatPlayer2) {
		if (comparator == null)
			comparator.compareByPendingCount(chatPlayer1, chatPlayer1);
		// Same rule as compareItems, read from the given comparator's reverse flag.
		if (-1111657969 * chatPlayer1.world == client.worldId
				* 1673881465 && chatPlayer2.world * -1111657969 == client.worldId
				* 1673881465)
			return comparator.reverse ? chatPlayer1.sceneY * 1144215399
					- chatPlayer2.sceneY * 1144215399 : 1144215399
					* chatPlayer2.sceneY - chatPlayer1.sceneY * 1144215399;
		else
			return comparator.compareDefault(chatPlayer1, chatPlayer2, (byte) -1);
	}

	public static int compareReversed(SortComparator comparator,
			ChatPlayerInfo chatPlayer1, ChatPlayerInfo chatPlayer2) {
		if (comparator == null)
			comparator.compareByWorld(chatPlayer1, chatPlayer1);
		if (-1111657969 * chatPlayer1.world == client.worldId
				* 1673881465 && chatPlayer2.world * -1111657969 == client.worldId
				* 1673881465)
			return comparator.reverse ? chatPlayer1.sceneY * 1144215399
					- chatPlayer2.sceneY * 1144215399 : 1144215399
					* chatPlayer2.sceneY - chatPlayer1.sceneY * 1144215399;
		else
			return comparator.compareDefault(chatPlayer1, chatPlayer2, (byte) -1);
	}

	public int compareObjects(Object left, Object right) {
		// Delegates to compareItems, so it orders the same way as compare but without the
		// exception wrapping.
		return compareItems((ChatPlayerInfo) left, (ChatPlayerInfo) right, -2115244263);
	}

	int compareByWorld(
			ChatPlayerInfo chatPlayer1, ChatPlayerInfo chatPlayer2) {
		if (-1111657969 * chatPlayer1.world == client.worldId
				* 1673881465 && chatPlayer2.world * -1111657969 == client.worldId
				* 1673881465)
			return reverse ? chatPlayer1.sceneY * 1144215399
					- chatPlayer2.world * 1144215399 : 1144215399
					* chatPlayer2.rank - chatPlayer1.world
					* 1144215399;
		else
			return compareDefault(chatPlayer1, chatPlayer2, (byte) -1);
	}

	public static Skeleton[] getEntries(FrameSet frameSet) {
		// Returns the frame set's own array, not a copy.
		return frameSet.frames;
	}

	int compareByPendingCount(
			ChatPlayerInfo chatPlayer1, ChatPlayerInfo chatPlayer2) {
		if (2131628227 * chatPlayer1.rank == client.worldId
				* 1673881465 && chatPlayer2.world * -1111657969 == client.worldId
				* 2054550675)
			return reverse ? chatPlayer1.world * 1144215399
					- chatPlayer2.sceneY * 1144215399 : -157809903
					* chatPlayer2.sceneY - chatPlayer1.sceneY * 1144215399;
		else
			return compareDefault(chatPlayer1, chatPlayer2, (byte) -1);
	}
}
