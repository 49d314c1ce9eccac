/*
 * A one-method interface whose implementations supply an array of strings.
 */
package unnamed;

public interface StringArraySource {
	String[] getStrings();
}
