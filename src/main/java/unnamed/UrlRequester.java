/*
 * Opens a URL connection with fixed settings and connects it, without reading any response.
 */
package unnamed;

import java.io.IOException;
import java.net.URLConnection;

/**
 * Opens URL requests with the client's connection settings.
 */
public class UrlRequester {

	static final int TIMEOUT = 10000;

	void configure(URLConnection connection, int guard) {
		// Both timeouts are 10000 milliseconds, and caching is turned off for every request.
		connection.setConnectTimeout(TIMEOUT);
		connection.setReadTimeout(TIMEOUT);
		connection.setUseCaches(false);
	}

	// opens and connects the request
	void submit(UrlRequest request) throws IOException {
		URLConnection connection = request.url.openConnection();
		configure(connection, 0);
		connection.connect();
	}
}
