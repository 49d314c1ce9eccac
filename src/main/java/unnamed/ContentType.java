/*
 * Wraps a MIME type string; JSON is the one shared instance for application/json.
 */
package unnamed;

/**
 * A content type of HTTP requests and replies.
 */
public class ContentType {

	static final ContentType JSON = new ContentType("application/json");

	final String mimeType;

	ContentType(String mimeType) {
		this.mimeType = mimeType;
	}

	String getMimeType(byte guard) {
		return mimeType;
	}
}
