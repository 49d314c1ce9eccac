/*
 * A static-only class; formatPrefix and imageTag both build the image markup, so iconId 5 gives
 * "<img=5>".
 */
package unnamed;

public class StringFormatter {

	StringFormatter() throws Throwable {
		throw new Error();
	}

	// the markup that shows icon iconId in text
	static String imageTag(int iconId, int guard) {
		return "<img=" + iconId + ">";
	}

	static String formatPrefix(int iconId, int guard) {
		return imageTag(iconId, guard);
	}
}
