/*
 * Declares getStrings, the same single method that StringArraySource declares.
 */
package unnamed;

public interface StringHolder {
	String[] getStrings();
}
