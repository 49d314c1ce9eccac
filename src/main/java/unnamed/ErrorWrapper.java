/*
 * Builds an unchecked exception trail. wrap appends a tag to an existing wrapper instead of
 * nesting a new one, so a single exception collects the tags of every method it passes through.
 * getMessage joins those tags with the cause's text.
 */
package unnamed;

// Unchecked exception carrying a caught throwable and the method tags it passed through.
public class ErrorWrapper extends RuntimeException {
	public String tags;

	ErrorWrapper(Throwable cause, String tag) {
		super(cause);
		this.tags = tag;
	}

	public static RuntimeException wrap(Throwable t, String tag) {
		if (t instanceof ErrorWrapper) {
			ErrorWrapper w = (ErrorWrapper) t;
			// Tags build up with spaces: wrapping with "a" and then "b" gives "a b".
			w.tags = w.tags + ' ' + tag;
			return w;
		}
		return new ErrorWrapper(t, tag);
	}

	public static RuntimeException an(Throwable t, String tag) {
		return wrap(t, tag);
	}

	public static RuntimeException report(Throwable t, String tag) {
		return wrap(t, tag);
	}

	/**
	 * Logging only: prints the message and the stack trace to stderr and skips whichever one is
	 * null.
	 */
	public static void report(String message, Throwable t, int guard) {
		if (message != null) {
			System.err.println(message);
		}
		if (t != null) {
			t.printStackTrace();
		}
	}

	@Override
	public String getMessage() {
		Throwable cause = getCause();
		return tags + (cause == null ? "" : " | " + cause);
	}
}
