/*
 * Adds nothing to EditResult; the constructor passes position and flag straight through.
 */
package unnamed;

// TextBuffer's name for an insert result (shadows java.lang.Record in this package).
public class Record extends EditResult {
	Record(int position, boolean flag) {
		super(position, flag);
	}
}
