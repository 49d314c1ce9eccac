/*
 * A static char table in byte order but without the undefined gaps, so, unlike TextEncoder.HIGH,
 * its index is not the byte minus 128.
 */
package unnamed;

public class Tables {
	// Characters of windows-1252 at 128..159 that lie outside Latin-1.
	static char[] extraChars = {'\u20ac', '\u201a', '\u0192', '\u201e', '\u2026', '\u2020', '\u2021', '\u02c6', '\u2030', '\u0160', '\u2039', '\u0152', '\u017d', '\u2018', '\u2019', '\u201c', '\u201d', '\u2022', '\u2013', '\u2014', '\u02dc', '\u2122', '\u0161', '\u203a', '\u0153', '\u017e', '\u0178'};
}
