/*
 * Returns a new array of the four option modes in index order on each call.
 */
package unnamed;

public class OptionModeList {
	static OptionMode[] all(int guard) {
		return new OptionMode[] {OptionMode.DEFAULT, OptionMode.ALWAYS_RIGHT_CLICK, OptionMode.LEFT_CLICK, OptionMode.HIDDEN};
	}
}
