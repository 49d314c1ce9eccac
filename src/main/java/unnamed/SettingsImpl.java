/*
 * Answers lookup by fetching the entry for the index from the wrapped TypedValueReader and
 * unboxing it when it is an Integer.
 */
package unnamed;

// Settings answered from a typed value reader; an index without an int value reads as 0.
public class SettingsImpl implements Settings {

	final TypedValueReader reader;

	public SettingsImpl(TypedValueReader reader) {
		this.reader = reader;
	}

	@Override
	public int lookup(int index, int guard) {
		Object value = this.reader.getEntry(index);
		// A null entry also fails instanceof and so gives 0; guard is not used.
		return value instanceof Integer ? (Integer) value : 0;
	}
}
