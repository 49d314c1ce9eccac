/*
 * Holds helpers for widget interaction: reading float arrays from JSON, queuing a widget's change
 * script, and flagging widgets dirty. handleInteraction builds a ScriptEvent from the widget and
 * the loader's sendAction and adds it to the shared ScriptEventRunner queue. The handler therefore
 * runs later, not inside this call.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

public class InteractionHelper {
	// The JSON array at key as floats; null when absent.
	static float[] readFloatArray(JSONObject object, String key, int guard) {
		JSONArray array = object.optJSONArray(key);
		if (array == null) {
			return null;
		}
		float[] values = new float[array.length()];
		for (int i = 0; i < values.length; i++) {
			// optDouble yields NaN for an element that is not a number, so such slots come out as
			// NaN.
			values[i] = (float) array.optDouble(i);
		}
		return values;
	}

	// A typed char or key edited the widget's text: its change handler runs. None after a key (Escape,
	// Enter) that left the field.
	static void handleInteraction(Widget2 widget, byte guard) {
		if (widget == null) {
			return;
		}
		LoadDispatcher loader = Widget2.lookupLoader(widget, -901159640);
		if (loader.sendAction != null) {
			ScriptEvent event = new ScriptEvent();
			event.withWidget(widget, -911678271);
			event.withOperand(loader.sendAction, 0);
			ScriptEventRunner.getInstance((byte) 0).enqueue(event);
		}
	}

	// Marks the widget for redraw and relayout.
	static void invalidate(Widget2 widget, byte guard) {
		if (widget != null) {
			widget.dirty = true;
		}
	}

	static void refreshWidget(Widget2 widget, byte guard) {
		invalidate(widget, guard);
	}

	// Ends the active interaction when interfaces close.
	static void close(Widget2 interaction, byte guard) {
	}
}
