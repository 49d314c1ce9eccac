/*
 * A marker type with no fields, so instances differ only by identity. NORMAL is its one shared
 * instance.
 */
package unnamed;

// Camera/view mode; NORMAL is the plain game view.
public class ViewMode {
	static final ViewMode NORMAL = new ViewMode();
}
