/*
 * Holds a static slot for the login banner sprite; the constructor always throws, so no instance
 * is ever built.
 */
package unnamed;

public class BannerHolder {

	// banner of the login welcome box
	static PaletteSprite banner;

	BannerHolder() throws Throwable {
		throw new Error();
	}
}
