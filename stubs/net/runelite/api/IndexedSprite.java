// Stands in for the host API: a palette-indexed sprite.
package net.runelite.api;

public interface IndexedSprite {
	byte[] getPixels();

	void setPixels(byte[] pixels);

	int[] getPalette();

	void setPalette(int[] palette);

	int getWidth();

	void setWidth(int width);

	int getHeight();

	void setHeight(int height);

	int getOriginalWidth();

	void setOriginalWidth(int originalWidth);

	int getOriginalHeight();

	void setOriginalHeight(int originalHeight);

	int getOffsetX();

	void setOffsetX(int offsetX);

	int getOffsetY();

	void setOffsetY(int offsetY);
}
