// Stands in for the host API: the texture store of the rasterizer.
package net.runelite.api;

public interface TextureProvider {
	Object[] getTextures();

	void setBrightness(double brightness);

	double getBrightness();

	int[] load(int textureId);

	int[] fetchPixels(int textureId);

	boolean isComplete(int textureId);

	boolean isReady(int textureId);

	boolean isLocked(int textureId);

	boolean isDirty(int textureId);

	int getTextureSize(int textureId);

	int getSize(int textureId);

	int getDefaultColor(int textureId);

	boolean isAtMaxCapacity(int textureId);

	boolean isOverflowing(int textureId);
}
