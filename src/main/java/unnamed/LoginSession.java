/*
 * One untyped static reference to the current session.
 */
package unnamed;

public class LoginSession {
	// Non-null while a session exists.
	static Object current;
}
