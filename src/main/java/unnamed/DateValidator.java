/*
 * Checks a date against the start of 1900 in the default time zone, and holds a shared object that
 * clearCaches and reset both drop.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateValidator {
	static Object sharedInstance;
	static ChunkedFile archive;

	// A date of birth must be after 01/01/1900.
	static boolean isValid(Date date, int guard) {
		Calendar earliest = new GregorianCalendar(1900, Calendar.JANUARY, 1);
		// The test is strictly after, so midnight on 1 January 1900 itself fails.
		return date.after(earliest.getTime());
	}

	static void clearCaches(int guard) {
		sharedInstance = null;
	}

	static void reset(byte guard) {
		sharedInstance = null;
	}
}
