/*
 * Holds the current title-screen state as an untyped static reference.
 */
package unnamed;

public class LoginScreen {
	// The current title-screen state; the world button shows only while it is ClientScript.titleState.
	static Object currentState;
}
