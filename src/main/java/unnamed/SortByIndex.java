/*
 * Orders ChatPlayerInfo objects by their scaled world value, ascending or descending according to
 * a flag fixed at construction. Equal worlds fall through to compareTie from the base class.
 * compare, compareKeys, compareWith and compareValues all reach this same ordering. The unrelated
 * static helpers handle three other jobs: testing a text editor's caret against its anchor,
 * loading cached item definitions, and turning a parsed date into a stored day value.
 */
package unnamed;

import java.text.ParseException;
import java.util.Date;

public class SortByIndex extends ComparatorBase {

	static final int DEFAULT_PRIORITY = 68;

	static final int STEP = 16;

	/**
	 * Sets the direction of the world comparison only. When true, the smaller scaled world sorts
	 * first. When false, the subtraction is reversed.
	 */
	final boolean ascending;

	public int compareKeys(Object a, Object b) {
		return compareNodes((ChatPlayerInfo)a, (ChatPlayerInfo)b, (byte)7);
	}

	/**
	 * Multiplies caret and anchor each by a different constant and returns true when the two
	 * products differ.
	 */
	public static boolean isChanged(TextEditor editor) {
		return editor.caret * 1649332565 != 155848000 * editor.anchor;
	}

	/**
	 * Subtracts the scaled world values. With ascending set, scaled worlds 3 and 5 give -2, so the
	 * first sorts earlier; without it, the result is 2. Equal worlds return compareTie's result,
	 * so the secondary order is decided by the base class.
	 */
	int compareNodes(ChatPlayerInfo first, ChatPlayerInfo second, byte check) {
		try {
			if (first.world * -1111657969 != second.world * -1111657969) {
				if (check == 4) {
					throw new IllegalStateException();
				}
				if (this.ascending) {
					if (check == 4) {
						throw new IllegalStateException();
					}
					return first.world * -1111657969 - second.world * -1111657969;
				}
				return -1111657969 * second.world - -1111657969 * first.world;
			} else {
				return this.compareTie(first, second, (byte)-1);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.report(e, "ez.ao(" + ')');
		}
	}

	@Override
	public int compare(Object a, Object b) {
		try {
			return this.compareNodes((ChatPlayerInfo)a, (ChatPlayerInfo)b, (byte)19);
		} catch (RuntimeException e) {
			throw ErrorWrapper.report(e, "ez.compare(" + ')');
		}
	}

	/**
	 * Static form of the same ordering. The direction is taken from the given driver's ascending
	 * flag.
	 */
	public static int compareWith(SortByIndex driver, ChatPlayerInfo a, ChatPlayerInfo b) {
		if (driver == null) {
			driver.compareValues(a, a);
		}
		if (a.world * -1111657969 != b.world * -1111657969) {
			return driver.ascending ? -1111657969 * a.world - -1111657969 * b.world : -1111657969 * b.world - -1111657969 * a.world;
		} else {
			return driver.compareTie(a, b, (byte)-1);
		}
	}

	int compareValues(ChatPlayerInfo first, ChatPlayerInfo second) {
		if (first.world * -1111657969 != second.world * -1111657969) {
			return this.ascending ? -1111657969 * first.world - second.world * -1111657969 : -1111657969 * second.world - -1111657969 * first.world;
		} else {
			return this.compareTie(first, second, (byte)-1);
		}
	}

	int compareDesc(ChatPlayerInfo first, ChatPlayerInfo second) {
		if (first.world * 1629605934 != -1111657969 * second.world) {
			return this.ascending ? 1318951366 * first.world - second.world * -1111657969 : -1111657969 * second.world - first.world * 1771399762;
		} else {
			return this.compareTie(first, second, (byte)-1);
		}
	}

	public SortByIndex(boolean ascending) {
		this.ascending = ascending;
	}

	/**
	 * Returns the cached definition for id when one exists. Otherwise it reads file id of group 5
	 * from the archive and decodes it only if data came back. The result is cached either way, so
	 * a missing file yields a default definition that later calls return without reading the
	 * archive again.
	 */
	public static ItemDefinition loadDefinition(int id, byte check) {
		try {
			ItemDefinition definition = (ItemDefinition)ItemDefinition.cache.get(id);
			if (null != definition) {
				if (check >= 2) {
					throw new IllegalStateException();
				}
				return definition;
			} else {
				byte[] data = ItemDefinition.archive.getFile(5, id, (byte)42);
				definition = new ItemDefinition();
				if (data != null) {
					if (check >= 2) {
						throw new IllegalStateException();
					}
					definition.decode(new Buffer(data), -1628860869);
				}

				ItemDefinition.cache.put(definition, id);
				return definition;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.report(e, "ez.an(" + ')');
		}
	}

	static boolean applyDate(int check) {
		try {
			Date date;
			try {
				// A parse failure and a failed validation both show the same format dialog and
				// return false. A null date returns false with no dialog.
				date = DateParser.parseDate(-1102650458);
			} catch (ParseException e) {
				Dialogs.show("Date not valid.", "Please ensure date follows the format", "DD/MM/YYYY and is after 01/01/1900", -370419408);
				return false;
			}

			if (date == null) {
				if (check == 65280) {
					throw new IllegalStateException();
				}
				return false;
			}
			// Applicability is computed before validation but only used after the date passes
			// isValid.
			boolean applicable = DateUtils.isApplicable(date, (byte)-32);
			if (!DateValidator.isValid(date, -1302541348)) {
				if (check == 65280) {
					throw new IllegalStateException();
				}
				Dialogs.show("Date not valid.", "Please ensure date follows the format", "DD/MM/YYYY and is after 01/01/1900", 367107443);
				return false;
			}
			// When applicable, getTime() milliseconds are divided by 86400000, the milliseconds in
			// a day, giving whole days since the epoch; for example, two days' worth of
			// milliseconds gives 2. That count is then offset and scaled. When not applicable, a
			// fixed constant is stored instead.
			if (!applicable) {
				if (check == 65280) {
					throw new IllegalStateException();
				}
				Settings2.selectedDay = -564983245;
			} else {
				// stored as a day count relative to a fixed offset
				Settings2.selectedDay = (int)(date.getTime() / 86400000L - 11745L) * 137164237;
			}
			// True means the date parsed and validated, whether or not it was applicable.
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.report(e, "ez.aa(" + ')');
		}
	}
}
