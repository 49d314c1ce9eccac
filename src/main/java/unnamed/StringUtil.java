/*
 * Helpers for strings: the encoded byte length of a string, and a normaliser that folds name
 * separators into single spaces.
 */
package unnamed;

public class StringUtil {
	// Bytes Buffer.writeStringStatic3 writes for s: one CP1252 byte per char plus the terminator.
	static int encodedLength(String s, int guard) {
		return s.length() + 1;
	}

	// Canonical form of a player name: underscores and no-break spaces become spaces, runs of
	// spaces collapse to one, ends are trimmed. null when nothing is left.
	static String normalize(CharSequence s) {
		if (s == null) {
			return null;
		}
		StringBuilder out = new StringBuilder(s.length());
		boolean space = false;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '_' || c == ' ' || c == '\u00a0') {
				// A separator only marks a pending space, and only once text exists; that space is
				// written just before the next real character, which is how leading and trailing
				// runs drop out: "__a  b_" gives "a b".
				space = out.length() > 0;
			} else {
				if (space) {
					out.append(' ');
					space = false;
				}
				out.append(c);
			}
		}
		return out.length() == 0 ? null : out.toString();
	}
}
