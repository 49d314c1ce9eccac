/*
 * A callback interface with one method, called after an edit changes the editor.
 */
package unnamed;

// Told by TextEditor after its text or caret changed.
public interface EditorListener {
	void onChange(int guard);
}
