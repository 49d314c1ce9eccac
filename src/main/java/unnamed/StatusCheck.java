/*
 * isActive always returns true, whatever guard is passed.
 */
package unnamed;

public class StatusCheck {
	static boolean isActive(byte guard) {
		return true;
	}
}
