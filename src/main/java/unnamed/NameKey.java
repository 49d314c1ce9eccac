/*
 * Pairs a display name with a normalized lower-case key, and that key drives equality, hashing and
 * ordering. The constructor computes the key once, and the many getters return either the key or
 * the original text. A null key makes an instance equal only to itself and hash to 0, while
 * compareWith sorts such names first.
 */
package unnamed;

/**
 * A player name with its lookup key: the canonical form of the name (see StringUtil.normalize)
 * in lower case. Names compare and hash by key; the key is null for a name with no letters,
 * and such a name equals no other (empty previous names match none).
 */
public class NameKey implements Comparable {

	String text;
	String key;

	NameKey(String name) {
		this(name, null);
	}

	/**
	 * The mode argument is not used, so the key depends only on the name. Locale.ROOT keeps the
	 * lower-casing the same whatever the default locale is.
	 */
	NameKey(String name, Kind2 mode) {
		this.text = name;
		String canonical = StringUtil.normalize(name);
		this.key = canonical == null ? null : canonical.toLowerCase(java.util.Locale.ROOT);
	}

	boolean isValid(byte guard) {
		return key != null;
	}

	String getKey() {
		return key;
	}

	static String normalizeKey(NameKey user, int guard) {
		return user.key;
	}

	String getName(int guard) {
		return text;
	}

	String getText(int guard) {
		return text;
	}

	String getDisplayName(int guard) {
		return text;
	}

	String getDisplayName() {
		return text;
	}

	String getRawName() {
		return text;
	}

	// orders by key; a name without key sorts first
	int compareWith(NameKey other, byte guard) {
		if (key == null) {
			return other.key == null ? 0 : -1;
		}
		// Both keys are present here, so String.compareTo decides. Example: "abc" against "abd"
		// gives a negative result.
		return other.key == null ? 1 : key.compareTo(other.key);
	}

	@Override
	public int compareTo(Object other) {
		return compareWith((NameKey) other, (byte) 0);
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof NameKey)) {
			return false;
		}
		NameKey user = (NameKey) other;
		// A keyed name never equals a keyless one, because a non-null key never equals null.
		return key == null ? user == this : key.equals(user.key);
	}

	@Override
	public int hashCode() {
		return key == null ? 0 : key.hashCode();
	}

	@Override
	public String toString() {
		return text;
	}

	boolean isSameName(NameKey other) {
		return equals(other);
	}
}
