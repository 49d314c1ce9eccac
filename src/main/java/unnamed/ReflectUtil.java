/*
 * Holds only static helpers, since the constructor throws and any attempt to create an instance
 * fails. refreshState calls Slot.refresh and wraps any RuntimeException through ErrorWrapper with
 * a location tag.
 */
package unnamed;

public final class ReflectUtil {

	final static int TEN = 10;
	final static int ONE = 1;
	final static int SIXTEEN = 16;

	ReflectUtil() throws Throwable {
		throw new Error();
	}

	public static void applyFlag(FlagTarget target, boolean value) {
		if (target == null) {
			target.setFlag(value);
		}

	}

	static final void refreshState(int dummy) {
		try {
			Slot.refresh((byte) -31);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qn.he(" + ')');
		}
	}

}
