/*
 * Holds three static fields of script-engine state and has no behaviour of its own.
 */
package unnamed;

// Shared script-engine state.
public class Config {
	static boolean closingWidgets;
	static int scriptCounter;
	static String[] names;
}
