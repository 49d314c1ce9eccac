/*
 * A single static field holding the active ViewMode, starting at NORMAL.
 */
package unnamed;

// The current view mode.
public class ViewState {
	static ViewMode mode = ViewMode.NORMAL;
}
