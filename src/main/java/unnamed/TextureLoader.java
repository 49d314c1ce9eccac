/*
 * The rasterizer looks up textures by id through this interface: pixels, a single colour, and load
 * and capacity checks.
 */
package unnamed;

// The rasterizer's texture source (implemented by TextureManager).
public interface TextureLoader {
	int[] getPixels(int textureId, int guard);

	int getTextureColor(int textureId, int guard);

	boolean isLoaded(int textureId, short guard);

	boolean isFullCapacity(int textureId, byte guard);
}
