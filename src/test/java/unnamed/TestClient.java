package unnamed;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import net.runelite.api.hooks.Callbacks;

// The applet cannot be built without a display, so a bare client instance carries the event sink
// that preferences and name changes post to.
final class TestClient {
	static List<Object> install() throws Exception {
		Field field = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
		field.setAccessible(true);
		client running = (client) ((sun.misc.Unsafe) field.get(null)).allocateInstance(client.class);
		List<Object> events = new ArrayList<>();
		running.setCallbacks(new Callbacks() {
			@Override
			public void post(Object event) {
				events.add(event);
			}

			@Override
			public void postDeferred(Object event) {
			}

			@Override
			public void drawAboveOverheads() {
			}
		});
		ClientHolder.client = running;
		ClientHolder.instance = running;
		return events;
	}
}
