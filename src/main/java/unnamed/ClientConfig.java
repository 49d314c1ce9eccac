/*
 * Holds one ad text label's text, alignment, font and placement, tied to its owning ad. The
 * statics are shared references, and sprite loading is handed straight to SpriteDecoder2.
 */
package unnamed;

// As an instance: one text label of an ad (AdData). Statics: the social manager (friend and
// ignore lists), a resource cache and a palette-sprite loader.
public class ClientConfig {
	static SocialManager instance;
	static ResourceCache2 resourceCache;
	final AdData owner;
	String text;
	int alignX;
	int alignY;
	int font;
	float[] placement;

	ClientConfig(AdData owner) {
		this.owner = owner;
	}

	// All frames of a sprite file, or null when the file is missing.
	static PaletteSprite[] loadPaletteSprites(Archive cache, int groupId, int fileId, int guard) {
		return SpriteDecoder2.loadSpriteFrames(cache, groupId, fileId);
	}
}
