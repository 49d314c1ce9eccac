/*
 * Installs a client instance as ClientHolder.instance with callbacks that record every posted
 * event, and builds applet stubs for starting a client as a host would. Test setups call install.
 * Each call replaces the previous instance and returns a new list, so events from earlier tests
 * never appear.
 */
package unnamed;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.runelite.api.hooks.Callbacks;

// A client (tests run under a display) carries the event sink that preferences, name and member changes post to.
final class TestClient {
	static List<Object> install() throws Exception {
		client running = new client();
		List<Object> events = new ArrayList<>();
		running.setCallbacks(sink(events));
		ClientHolder.instance = running;
		return events;
	}

	// Callbacks that add every posted event to events.
	static Callbacks sink(List<Object> events) {
		return new Callbacks() {
			@Override
			public void post(Object event) {
				// Immediate and deferred posts go to the same list in posting order, so tests
				// cannot tell them apart.
				events.add(event);
			}

			@Override
			public void postDeferred(Object event) {
				events.add(event);
			}

			@Override
			public void drawAboveOverheads() {
			}
		};
	}

	// The applet stub a host hands the client: these parameters, the loopback address as its base.
	static AppletStub stub(Map<String, String> parameters) throws Exception {
		// The document base and the code base are the same loopback URL.
		URL base = new URL("http://127.0.0.1/");
		return new AppletStub() {
			public boolean isActive() {
				return true;
			}

			public URL getDocumentBase() {
				return base;
			}

			public URL getCodeBase() {
				return base;
			}

			public String getParameter(String name) {
				// A parameter missing from the map gives null.
				return parameters.get(name);
			}

			public AppletContext getAppletContext() {
				return new HostExample.Context();
			}

			public void appletResize(int width, int height) {
			}
		};
	}
}
