/*
 * Holds a static selection timer and tests whether a date falls on or after epoch day 11745; the
 * constructor throws, so no instance can be made.
 */
package unnamed;

import java.util.Date;

public class DateUtils {

	// cycles since a widget drag or selection started
	static int selectionTimer;

	DateUtils() throws Throwable {
		throw new Error();
	}

	// whether the date can be kept as a day count from epoch day 11745 (it is not earlier)
	static boolean isApplicable(Date date, byte guard) {
		return date.getTime() / 86400000L >= 11745L;
	}
}
