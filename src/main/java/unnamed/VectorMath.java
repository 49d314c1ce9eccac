/*
 * Each field is final and set once by the constructor, which only stores the references it is
 * given.
 */
package unnamed;

/**
 * A named text setting of an ad.
 */
public class VectorMath {

	final AdData ad;
	final String name;
	final String value;

	VectorMath(AdData ad, String name, String value) {
		this.ad = ad;
		this.name = name;
		this.value = value;
	}
}
