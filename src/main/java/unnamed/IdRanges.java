/*
 * Holds static checks on widget type codes and a helper that hands back a loader's label list; the
 * class cannot be instantiated.
 */
package unnamed;

import java.util.ArrayList;

public class IdRanges {

	public static final int TYPE_WIDGET_C = 12;

	public static final int TYPE_WIDGET_B = 11;

	public static final int TYPE_WIDGET_A = 10;

	/**
	 * Returns loader.config.labels itself, not a copy.
	 */
	public static ArrayList getItemList(ConfigLoader loader) {
		return loader.config.labels;
	}

	/**
	 * Both checks accept exactly the codes 10 through 17, so they agree for every input.
	 */
	public static boolean isWidgetTypeC(final int type) {
		return TYPE_WIDGET_A == type
				|| TYPE_WIDGET_B == type
				|| TYPE_WIDGET_C == type
				|| 13 == type
				|| 14 == type
				|| 15 == type
				|| 16 == type
				|| 17 == type;
	}

	public static boolean isWidgetTypeB(int type) {
		return type == TYPE_WIDGET_A
				|| TYPE_WIDGET_B == type
				|| TYPE_WIDGET_C == type
				|| 13 == type
				|| 14 == type
				|| 15 == type
				|| 16 == type
				|| 17 == type;
	}

	/**
	 * Throws so the class is used only through its static members.
	 */
	IdRanges() throws Throwable {
		throw new Error();
	}
}
