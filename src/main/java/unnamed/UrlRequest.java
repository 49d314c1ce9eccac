/*
 * Wraps one URL; url is not final, so the target can be replaced.
 */
package unnamed;

import java.net.URL;

/**
 * A URL to fetch.
 */
public class UrlRequest {

	URL url;

	UrlRequest(URL url) {
		this.url = url;
	}
}
