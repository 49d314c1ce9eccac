/*
 * The constructor starts a daemon thread that reads the whole URL body into memory. body is
 * written before done, and both are volatile, so a caller that sees done as true also sees the
 * final body. Callers poll isReady and then call readBytes, which returns null until the download
 * has finished.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * A download running on its own thread. isReady turns true once it ended, successfully or not;
 * readBytes then gives the body, or null when it failed.
 */
public class FetchHandle implements Runnable {

	final URL url;
	volatile boolean done;
	volatile byte[] body;

	FetchHandle(URL url) {
		this.url = url;
		// Starting the thread here means the download begins before the constructor returns; the
		// daemon flag keeps the thread from holding the JVM open.
		Thread thread = new Thread(this, "fetch " + url);
		thread.setDaemon(true);
		thread.start();
	}

	@Override
	public void run() {
		try {
			URLConnection connection = MapConfig.openConnection(new UrlRequester(), new UrlRequest(url));
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				// Each read takes at most 4096 bytes and the loop runs until the stream returns
				// -1, so the whole body ends up in out.
				byte[] chunk = new byte[4096];
				int read;
				while ((read = in.read(chunk)) != -1) {
					out.write(chunk, 0, read);
				}
				body = out.toByteArray();
			}
		} catch (IOException e) {
			// Any I/O failure gives a null body, the same result readBytes gives for a failed
			// fetch.
			body = null;
		} finally {
			// finally sets done even when a runtime exception escapes, so isReady turns true on
			// every outcome; in that case body stays null.
			done = true;
		}
	}

	boolean isReady(int guard) {
		return done;
	}

	byte[] readBytes(int guard) {
		return done ? body : null;
	}
}
