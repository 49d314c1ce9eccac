package unnamed;

import java.util.ArrayList;
import java.util.List;
import net.runelite.api.hooks.Callbacks;

// A client (tests run under a display) carries the event sink that preferences, name and member changes post to.
final class TestClient {
	static List<Object> install() throws Exception {
		client running = new client();
		List<Object> events = new ArrayList<>();
		running.setCallbacks(new Callbacks() {
			@Override
			public void post(Object event) {
				events.add(event);
			}

			@Override
			public void postDeferred(Object event) {
				events.add(event);
			}

			@Override
			public void drawAboveOverheads() {
			}
		});
		ClientHolder.instance = running;
		return events;
	}
}
