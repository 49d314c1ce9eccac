/*
 * Joins the eight date-of-birth boxes into dd/MM/yyyy text and parses it strictly.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateParser {
	// The date of birth typed into the eight one-digit boxes (DD MM YYYY); null when all are empty.
	static Date parseDate(int guard) throws ParseException {
		StringBuilder text = new StringBuilder();
		boolean any = false;
		for (int i = 0; i < 8; i++) {
			String field = GameState.dateFields[i];
			if (field != null && !field.isEmpty()) {
				any = true;
			}
			text.append(field == null ? "" : field);
			// Slashes follow the day and month digits, so boxes 1 2 0 3 2 0 0 0 give 12/03/2000.
			if (i == 1 || i == 3) {
				text.append('/');
			}
		}
		if (!any) {
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
		format.setLenient(false);
		Date date = format.parse(text.toString());
		// Partly filled boxes give text shorter than 10 characters, such as 1/03/2000, which the
		// parser can accept, so the length is checked as well.
		if (text.length() != 10) {
			throw new ParseException(text.toString(), 0);
		}
		return date;
	}
}
