// Stands in for the host program: starts the client in a frame with its applet parameters and prints each event the client posts.
package unnamed;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.runelite.api.hooks.Callbacks;

public final class HostExample {
	public static void main(String[] args) throws MalformedURLException {
		// The service port comes from -Dgame.port or GAME_PORT; the host is the loopback address.
		String port = System.getProperty("game.port", System.getenv().getOrDefault("GAME_PORT", "43594"));
		Map<String, String> parameters = new HashMap<>();
		parameters.put("host", "127.0.0.1");
		parameters.put("port", port);
		parameters.put("world", "1");
		// The public half of the server stand-in's test login key.
		parameters.put("rsa", ServerStandIn.RSA_MODULUS.toString(16));
		URL base = new URL("http://127.0.0.1/");

		client game = new client();
		game.setStub(new AppletStub() {
			@Override
			public boolean isActive() {
				return true;
			}

			@Override
			public URL getDocumentBase() {
				return base;
			}

			@Override
			public URL getCodeBase() {
				return base;
			}

			@Override
			public String getParameter(String name) {
				return parameters.get(name);
			}

			@Override
			public AppletContext getAppletContext() {
				return new Context();
			}

			@Override
			public void appletResize(int width, int height) {
			}
		});
		game.setCallbacks(new Callbacks() {
			@Override
			public void post(Object event) {
				System.out.println("event: " + event);
			}

			@Override
			public void postDeferred(Object event) {
				System.out.println("event (deferred): " + event);
			}

			@Override
			public void drawAboveOverheads() {
			}
		});

		Frame frame = new Frame("client");
		frame.add(game);
		frame.setSize(781, 542);
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent event) {
				System.exit(0);
			}
		});
		frame.setVisible(true);
		game.init();
		game.start();
	}

	// Page navigation requests (error pages) are printed.
	static final class Context implements AppletContext {
		@Override
		public AudioClip getAudioClip(URL url) {
			return null;
		}

		@Override
		public Image getImage(URL url) {
			return null;
		}

		@Override
		public Applet getApplet(String name) {
			return null;
		}

		@Override
		public Enumeration<Applet> getApplets() {
			return Collections.emptyEnumeration();
		}

		@Override
		public void showDocument(URL url) {
			System.out.println("show document: " + url);
		}

		@Override
		public void showDocument(URL url, String target) {
			System.out.println("show document: " + url);
		}

		@Override
		public void showStatus(String status) {
		}

		@Override
		public void setStream(String key, InputStream stream) {
		}

		@Override
		public InputStream getStream(String key) {
			return null;
		}

		@Override
		public Iterator<String> getStreamKeys() {
			return Collections.emptyIterator();
		}
	}
}
