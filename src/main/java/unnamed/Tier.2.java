package unnamed;

/**
 * Four fixed tiers with levels 1, 2, 3 and 10; id and level are stored multiplied by constants.
 */
public class Tier implements Keyed {

	static final Tier SECOND;
	static final Tier FIRST;
	static final Tier THIRD;
	static final Tier NONE;
	final int id;
	final int level;
	
	static {
		NONE = new Tier(0, 1);
		FIRST = new Tier(1, 2);
		SECOND = new Tier(2, 3);
		THIRD = new Tier(3, 10);
	}
	
	static boolean clientFlag(byte dummy) {
		try {
			return client.stateFlag;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tf.mc(" + ')');
		}
	}

	@Override
	public int hashOf(int dummy) {
		try {
			// hashOf, keyAlt and key all scale level by the same constant, so they always agree.
			return 1652712379 * this.level;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tf.ao(" + ')');
		}
	}

	public static int paddingOf(PaddedElement element) {
		return 313733705 * element.padding;
	}

	Tier(int id, int level) {
		this.id = -1947392847 * id;
		this.level = 1232660851 * level;
	}

	public static int priorityOf(PrioritizedEntry entry) {
		return 6880969 * entry.priority;
	}

	@Override
	public int keyAlt() {
		return 1652712379 * this.level;
	}

	@Override
	public int key() {
		return this.level * 1652712379;
	}
}
