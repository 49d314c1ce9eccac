/*
 * An immutable holder pairing an AdData with a setting name and its int value, each set once.
 */
package unnamed;

/**
 * A named number setting of an ad (true and false are kept as 1 and 0).
 */
public class Visibility {

	final AdData ad;
	final String name;
	final int value;

	Visibility(AdData ad, String name, int value) {
		this.ad = ad;
		this.name = name;
		this.value = value;
	}
}
