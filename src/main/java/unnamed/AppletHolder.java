/*
 * Static fields only, written at launch, with no instance state.
 */
package unnamed;

// The running applet and its start parameter, recorded at launch.
public class AppletHolder {
	static int startValue;
	static GameApplet applet;
}
