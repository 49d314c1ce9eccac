/*
 * Named collation instances: a fixed reverse one and a settable active one. apply only converts
 * the text to a String and orders nothing itself.
 */
package unnamed;

// Collation rules for comparing and ordering names.
public class Collation {
	// Compares strings from their last character.
	static final Collation REVERSE = new Collation("reverse");
	// Under this collation ñ and Ñ sort right after n.
	static Collation active;

	String name;

	Collation(String name) {
		this.name = name;
	}

	// The text as a String, ready for StringUtil.normalize.
	static String apply(CharSequence s, int guard) {
		return s.toString();
	}
}
