/*
 * Holds an 8-bit indexed image: pixels stores one palette index per pixel for a trimmed
 * width×height block, palette maps each index to an RGB int, and offsetX/offsetY place the block
 * inside an originalWidth×originalHeight frame. The drawing methods add the offsets, clip the
 * block against the static clip rectangle inherited from Raster, and pass the visible part to a
 * row or scaled blit that writes into Raster.pixels while skipping index 0. The resize methods
 * expand the block to the full frame, and the color methods shift palette entries in place. Two
 * static helpers prepare Model decoding through Model's shared buffer.
 */
package unnamed;

import net.runelite.api.IndexedSprite;

public final class PaletteSprite extends Raster implements IndexedSprite
{
	/**
	 * Row-major palette indices with width entries per row; the blits read up to width*height of
	 * them from index 0, and a zero byte leaves the destination pixel unchanged.
	 */
	public byte[] pixels;
	/**
	 * Read as palette[pixel & 255], so up to 256 entries are reachable; setPalette stores the
	 * given array itself, so the color methods change it for every holder of that array.
	 */
	public int[] palette;
	/**
	 * Left margin of the trimmed block inside the frame; the unscaled draws add it to x,
	 * drawScaledSprite converts it to destination pixels, and the resize methods set it to 0.
	 */
	public int offsetX;
	public int height;
	public int width;
	public int offsetY;
	/**
	 * Full frame size; the resize methods return at once when width and height already match it,
	 * and drawScaledSprite divides it by the requested size to get its step.
	 */
	public int originalWidth;
	public int originalHeight;

	@Override
	public void setPalette(int[] palette) {
		this.palette = palette;
	}

	@Override
	public void setOriginalWidth(int originalWidth) {
		this.originalWidth = originalWidth;
	}

	@Override
	public void setWidth(int width) {
		this.width = width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public byte[] getPixels() {
		return pixels;
	}

	@Override
	public void setPixels(byte[] pixels)
	{
		this.pixels = pixels;
	}

	@Override
	public void setOffsetX(int offsetX) {
		this.offsetX = offsetX;
	}

	@Override
	public int getOffsetX() {
		return offsetX;
	}

	@Override
	public void setOffsetY(int offsetY) {
		this.offsetY = offsetY;
	}

	@Override
	public void setHeight(int height) {
		this.height = height;
	}

	@Override
	public int getOriginalHeight() {
		return originalHeight;
	}

	@Override
	public int getOffsetY() {
		return offsetY;
	}

	@Override
	public int[] getPalette() {
		return palette;
	}

	@Override
	public int getOriginalWidth() {
		return originalWidth;
	}

	@Override
	public void setOriginalHeight(int originalHeight) {
		this.originalHeight = originalHeight;
	}

	PaletteSprite()
	{
	}

	@Override
	public int getWidth() {
		return width;
	}

	/**
	 * Same expansion into the full frame as resizeToOriginal.
	 */
	public void resizeToOriginalD() {
		if (this.width == this.originalWidth && this.height == this.originalHeight)
		{
			return;
		}

		byte[] resized = new byte[this.originalWidth * this.originalHeight];
		int source = 0;

		for (int row = 0; row < this.height; ++row) {
			for (int col = 0; col < this.width; ++col) {
				resized[col + this.offsetX + (row + this.offsetY) * this.originalWidth] = this.pixels[source++];
			}
		}

		this.pixels = resized;
		this.width = this.originalWidth;
		this.height = this.originalHeight;
		this.offsetX = 0;
		this.offsetY = 0;
	}

	// Login and world list sprites draw through this.
	public void draw(int x, int y) {
		drawClippedC(x, y);
	}

	// Scroll bar arrows (WidgetInfo.scrollbarSprites) draw through this.
	public void drawAt(int x, int y) {
		drawClippedC(x, y);
	}

	/**
	 * Draws the sprite unscaled with its frame corner at (x, y), limited to the Raster clip
	 * rectangle, through drawRowsOpaque.
	 */
	public void drawClippedC(int x, int y) {
		x += this.offsetX;
		y += this.offsetY;
		// Row-major position in Raster.pixels of the block's first pixel before any clipping.
		int dstIndex = x + y * Raster.width;
		int srcIndex = 0;
		int drawHeight = this.height;
		int drawWidth = this.width;
		// Added after each row so the destination reaches the same column on the next row; srcStep
		// starts at 0 because unclipped source rows are contiguous.
		int dstStep = Raster.width - drawWidth;
		int srcStep = 0;
		int clip;
		// Top clipping runs before horizontal clipping because skipping source rows needs the full
		// block width, which drawWidth still holds here.
		if (y < clipTop) {
			clip = clipTop - y;
			drawHeight -= clip;
			y = clipTop;
			srcIndex += clip * drawWidth;
			dstIndex += clip * Raster.width;
		}

		if (y + drawHeight > clipBottom) {
			// Only the row count shrinks; the start indices are already correct.
			drawHeight -= y + drawHeight - clipBottom;
		}

		// Example: Raster.width 100, a block 10 wide at x = -3 and clipLeft 0 give clip 3,
		// drawWidth 7, both indices +3, srcStep 3 and dstStep 93, so each row reads 7 + 3 = 10
		// source bytes and moves 7 + 93 = 100 destination pixels.
		if (x < clipLeft) {
			clip = clipLeft - x;
			drawWidth -= clip;
			x = clipLeft;
			srcIndex += clip;
			dstIndex += clip;
			srcStep += clip;
			dstStep += clip;
		}

		// The start stays put and the row end is trimmed; the trimmed count joins both steps so
		// the next row begins in the right column.
		if (x + drawWidth > clipRight) {
			clip = x + drawWidth - clipRight;
			drawWidth -= clip;
			srcStep += clip;
			dstStep += clip;
		}

		// A block wholly outside the clip rectangle ends with a zero or negative size and nothing
		// is drawn.
		if (drawWidth > 0 && drawHeight > 0)
		{
			drawRowsOpaque(Raster.pixels, this.pixels, this.palette, srcIndex, dstIndex, drawWidth, drawHeight, dstStep, srcStep);
		}
	}

	/**
	 * Copies the trimmed block into a fresh originalWidth×originalHeight buffer so the sprite
	 * covers its whole frame.
	 */
	public void resizeToOriginal() {
		if (this.width == this.originalWidth && this.height == this.originalHeight)
		{
			return;
		}

		// Cells outside the block stay 0, the index the blits skip, so the expanded sprite looks
		// the same when drawn.
		byte[] resized = new byte[this.originalWidth * this.originalHeight];
		int source = 0;

		for (int row = 0; row < this.height; ++row) {
			for (int col = 0; col < this.width; ++col) {
				// Block row r, column c lands at (c + offsetX, r + offsetY); for an 8×8 frame with
				// a 4×3 block at offset (2,1), the first source byte goes to 2 + 1*8 = 10.
				resized[col + this.offsetX + (row + this.offsetY) * this.originalWidth] = this.pixels[source++];
			}
		}

		this.pixels = resized;
		this.width = this.originalWidth;
		this.height = this.originalHeight;
		// Offsets go to 0 because the pixels now start at the frame corner; keeping them would
		// shift later draws twice.
		this.offsetX = 0;
		this.offsetY = 0;
	}

	/**
	 * Same expansion as resizeToOriginal.
	 */
	public void resizeToOriginalC() {
		if (this.width == this.originalWidth && this.height == this.originalHeight)
		{
			return;
		}

		byte[] resized = new byte[this.originalWidth * this.originalHeight];
		int source = 0;

		for (int row = 0; row < this.height; ++row) {
			for (int col = 0; col < this.width; ++col) {
				resized[col + this.offsetX + (row + this.offsetY) * this.originalWidth] = this.pixels[source++];
			}
		}

		this.pixels = resized;
		this.width = this.originalWidth;
		this.height = this.originalHeight;
		this.offsetX = 0;
		this.offsetY = 0;
	}

	/**
	 * Same expansion as resizeToOriginal.
	 */
	public void resizeToOriginalB() {
		if (this.width == this.originalWidth && this.height == this.originalHeight)
		{
			return;
		}

		byte[] resized = new byte[this.originalWidth * this.originalHeight];
		int source = 0;

		for (int row = 0; row < this.height; ++row) {
			for (int col = 0; col < this.width; ++col) {
				resized[col + this.offsetX + (row + this.offsetY) * this.originalWidth] = this.pixels[source++];
			}
		}

		this.pixels = resized;
		this.width = this.originalWidth;
		this.height = this.originalHeight;
		this.offsetX = 0;
		this.offsetY = 0;
	}

	/**
	 * Same clipping and blit as drawClippedC.
	 */
	public void drawClippedB(int x, int y) {
		x += this.offsetX;
		y += this.offsetY;
		int dstIndex = x + y * Raster.width;
		int srcIndex = 0;
		int drawHeight = this.height;
		int drawWidth = this.width;
		int dstStep = Raster.width - drawWidth;
		int srcStep = 0;
		int clip;
		if (y < clipTop) {
			clip = clipTop - y;
			drawHeight -= clip;
			y = clipTop;
			srcIndex += clip * drawWidth;
			dstIndex += clip * Raster.width;
		}

		if (y + drawHeight > clipBottom) {
			drawHeight -= y + drawHeight - clipBottom;
		}

		if (x < clipLeft) {
			clip = clipLeft - x;
			drawWidth -= clip;
			x = clipLeft;
			srcIndex += clip;
			dstIndex += clip;
			srcStep += clip;
			dstStep += clip;
		}

		if (x + drawWidth > clipRight) {
			clip = x + drawWidth - clipRight;
			drawWidth -= clip;
			srcStep += clip;
			dstStep += clip;
		}

		if (drawWidth > 0 && drawHeight > 0)
		{
			drawRowsOpaque(Raster.pixels, this.pixels, this.palette, srcIndex, dstIndex, drawWidth, drawHeight, dstStep, srcStep);
		}
	}

	/**
	 * Same clipping and blit as drawClippedC.
	 */
	public void drawClipped(int x, int y) {
		x += this.offsetX;
		y += this.offsetY;
		int dstIndex = x + y * Raster.width;
		int srcIndex = 0;
		int drawHeight = this.height;
		int drawWidth = this.width;
		int dstStep = Raster.width - drawWidth;
		int srcStep = 0;
		int clip;
		if (y < clipTop) {
			clip = clipTop - y;
			drawHeight -= clip;
			y = clipTop;
			srcIndex += clip * drawWidth;
			dstIndex += clip * Raster.width;
		}

		if (y + drawHeight > clipBottom) {
			drawHeight -= y + drawHeight - clipBottom;
		}

		if (x < clipLeft) {
			clip = clipLeft - x;
			drawWidth -= clip;
			x = clipLeft;
			srcIndex += clip;
			dstIndex += clip;
			srcStep += clip;
			dstStep += clip;
		}

		if (x + drawWidth > clipRight) {
			clip = x + drawWidth - clipRight;
			drawWidth -= clip;
			srcStep += clip;
			dstStep += clip;
		}

		if (drawWidth > 0 && drawHeight > 0)
		{
			drawRowsOpaque(Raster.pixels, this.pixels, this.palette, srcIndex, dstIndex, drawWidth, drawHeight, dstStep, srcStep);
		}
	}

	/**
	 * Same clipping and blit as drawClippedC.
	 */
	public void drawClippedD(int x, int y) {
		x += this.offsetX;
		y += this.offsetY;
		int dstIndex = x + y * Raster.width;
		int srcIndex = 0;
		int drawHeight = this.height;
		int drawWidth = this.width;
		int dstStep = Raster.width - drawWidth;
		int srcStep = 0;
		int clip;
		if (y < clipTop) {
			clip = clipTop - y;
			drawHeight -= clip;
			y = clipTop;
			srcIndex += clip * drawWidth;
			dstIndex += clip * Raster.width;
		}

		if (y + drawHeight > clipBottom) {
			drawHeight -= y + drawHeight - clipBottom;
		}

		if (x < clipLeft) {
			clip = clipLeft - x;
			drawWidth -= clip;
			x = clipLeft;
			srcIndex += clip;
			dstIndex += clip;
			srcStep += clip;
			dstStep += clip;
		}

		if (x + drawWidth > clipRight) {
			clip = x + drawWidth - clipRight;
			drawWidth -= clip;
			srcStep += clip;
			dstStep += clip;
		}

		if (drawWidth > 0 && drawHeight > 0)
		{
			drawRowsOpaque(Raster.pixels, this.pixels, this.palette, srcIndex, dstIndex, drawWidth, drawHeight, dstStep, srcStep);
		}
	}

	/**
	 * Stretches the whole frame to width×height at (x, y) via drawScaledSprite;
	 * drawScaledInstanceAlt does the same.
	 */
	public void drawScaledInstance(int x, int y, int width, int height) {
		drawScaledSprite(this, x, y, width, height);
	}

	public static void drawScaledSprite(PaletteSprite spr, int x, int y, int drawWidth, int drawHeight) {
		if (spr == null)
		{
			spr.drawScaledInstanceAlt(x, x, x, x);
			return;
		}

		int sprWidth = spr.width;
		int sprHeight = spr.height;
		int srcX = 0;
		int srcY = 0;
		int sprOriginalWidth = spr.originalWidth;
		int sprOriginalHeight = spr.originalHeight;
		// 16.16 fixed-point source step per destination pixel
		int scaleX = (sprOriginalWidth << 16) / drawWidth;
		// A drawWidth or drawHeight of 0 makes these divisions throw ArithmeticException.
		int scaleY = (sprOriginalHeight << 16) / drawHeight;
		int index;
		if (spr.offsetX > 0) {
			// index is the ceiling of the margin divided by the step, the first destination pixel
			// whose source position reaches the block; e.g. frame width 32 drawn at 64 gives
			// scaleX 32768, and offsetX 3 gives (196608 + 32767) / 32768 = 6, with srcX = 6*32768
			// - 196608 = 0 as the leftover fraction.
			index = ((spr.offsetX << 16) + scaleX - 1) / scaleX;
			x += index;
			srcX += index * scaleX - (spr.offsetX << 16);
		}

		if (spr.offsetY > 0) {
			index = ((spr.offsetY << 16) + scaleY - 1) / scaleY;
			y += index;
			srcY += index * scaleY - (spr.offsetY << 16);
		}

		if (sprWidth < sprOriginalWidth) {
			// Narrower blocks draw only the destination pixels whose source position stays inside
			// the block: width 20 at the scale above gives (1310720 - 0 + 32767) / 32768 = 40; a
			// full-width block keeps the requested width.
			drawWidth = ((sprWidth << 16) - srcX + scaleX - 1) / scaleX;
		}

		if (sprHeight < sprOriginalHeight) {
			drawHeight = ((sprHeight << 16) - srcY + scaleY - 1) / scaleY;
		}

		index = x + y * Raster.width;
		int destStep = Raster.width - drawWidth;
		int clip;
		// Bottom is clipped before top and right before left; top and left clipping also advance
		// the source fraction by one step per clipped destination pixel.
		if (y + drawHeight > clipBottom) {
			drawHeight -= y + drawHeight - clipBottom;
		}

		if (y < clipTop) {
			clip = clipTop - y;
			drawHeight -= clip;
			index += clip * Raster.width;
			srcY += scaleY * clip;
		}

		if (x + drawWidth > clipRight) {
			clip = x + drawWidth - clipRight;
			drawWidth -= clip;
			destStep += clip;
		}

		if (x < clipLeft) {
			clip = clipLeft - x;
			drawWidth -= clip;
			index += clip;
			srcX += scaleX * clip;
			destStep += clip;
		}

		// sprWidth is the source row length because pixels holds only the trimmed block; a
		// non-positive width or height makes the blit loops run zero times.
		drawScaledOpaque(Raster.pixels, spr.pixels, spr.palette, srcX, srcY, index, destStep, drawWidth, drawHeight, scaleX, scaleY, sprWidth);
	}

	public void drawScaledInstanceAlt(int x, int y, int width, int height) {
		drawScaledSprite(this, x, y, width, height);
	}

	public static void shiftPalette(PaletteSprite spr, int red, int green, int blue) {
		if (spr == null)
		{
			spr.setOriginalHeight(red);
		}

		for (int i = 0; i < spr.palette.length; ++i) {
			// Each channel comes from bits 16-23, 8-15 or 0-7, is offset and clamped to 0..255;
			// e.g. entry 0x10FF20 shifted by (20, 10, -40) gives red 36, green 265 clamped to 255,
			// blue -8 clamped to 0.
			int r = (spr.palette[i] >> 16 & 255) + red;
			if (r < 0) {
				r = 0;
			} else if (r > 255) {
				r = 255;
			}

			int g = (spr.palette[i] >> 8 & 255) + green;
			if (g < 0) {
				g = 0;
			} else if (g > 255) {
				g = 255;
			}

			int b = (spr.palette[i] & 255) + blue;
			if (b < 0) {
				b = 0;
			} else if (b > 255) {
				b = 255;
			}

			// Rebuilding from the three channels drops any bits above bit 23 of the old entry.
			spr.palette[i] = (r << 16) + (g << 8) + b;
		}

	}

	/**
	 * Applies the same clamped per-channel shift as shiftPalette to this sprite's palette in
	 * place.
	 */
	public void adjustColorMasked(int red, int green, int blue) {
		for (int i = 0; i < this.palette.length; ++i) {
			int r = (this.palette[i] >> 16 & 255) + red;
			if (r < 0) {
				r = 0;
			} else if (r > 255) {
				r = 255;
			}

			int g = (this.palette[i] >> 8 & 255) + green;
			if (g < 0) {
				g = 0;
			} else if (g > 255) {
				g = 255;
			}

			int b = (this.palette[i] & 255) + blue;
			if (b < 0) {
				b = 0;
			} else if (b > 255) {
				b = 255;
			}

			this.palette[i] = (r << 16) + (g << 8) + b;
		}

	}

	/**
	 * Same clamped shift as adjustColorMasked.
	 */
	public void adjustColor(int r, int g, int b) {
		for (int i = 0; i < this.palette.length; ++i) {
			int red = (this.palette[i] >> 16 & 255) + r;
			if (red < 0) {
				red = 0;
			} else if (red > 255) {
				red = 255;
			}

			int green = (this.palette[i] >> 8 & 255) + g;
			if (green < 0) {
				green = 0;
			} else if (green > 255) {
				green = 255;
			}

			int blue = (this.palette[i] & 255) + b;
			if (blue < 0) {
				blue = 0;
			} else if (blue > 255) {
				blue = 255;
			}

			this.palette[i] = (red << 16) + (green << 8) + blue;
		}
	}

	/**
	 * Same clamped shift as adjustColorMasked.
	 */
	public void adjustColorAlt(int red, int green, int blue) {
		for (int index = 0; index < palette.length; ++index) {
			int r = (palette[index] >> 16 & 255) + red;
			if (r < 0) {
				r = 0;
			} else if (r > 255) {
				r = 255;
			}

			int g = (palette[index] >> 8 & 255) + green;
			if (g < 0) {
				g = 0;
			} else if (g > 255) {
				g = 255;
			}

			int b = (palette[index] & 255) + blue;
			if (b < 0) {
				b = 0;
			} else if (b > 255) {
				b = 255;
			}

			// The three channels occupy separate bits, so this sum order packs the same value as
			// the other color methods.
			palette[index] = b + (g << 8) + (r << 16);
		}
	}

	/**
	 * Copies a drawHeight×drawWidth window from pixels into dest through palette, leaving dest
	 * untouched where the byte is 0, then advances by dstStep and srcStep after each row.
	 */
	static void drawRows(int[] dest, byte[] pixels, int[] palette, int srcIndex, int dstIndex, int drawWidth, int drawHeight, int dstStep, int srcStep) {
		// each row is copied four pixels at a time, then the remainder
		int quadCount = -(drawWidth >> 2);
		// Counters run from negative counts up to 0: drawWidth 10 gives quadCount -2 (two groups
		// of four) and drawWidth -2 (two leftover pixels).
		drawWidth = -(drawWidth & 3);

		for (int row = -drawHeight; row < 0; ++row) {
			for (int quad = quadCount; quad < 0; ++quad) {
				byte pixel = pixels[srcIndex++];

				if (pixel != 0)
				{
					// pixel & 255 turns the signed byte back into 0..255, so a stored -56 reads
					// palette entry 200.
					dest[dstIndex++] = palette[pixel & 255];
				}
				else
				{
					// A zero byte still advances the destination so later pixels stay aligned with
					// the source.
					++dstIndex;
				}

				pixel = pixels[srcIndex++];
				if (pixel != 0) {
					dest[dstIndex++] = palette[pixel & 255];
				} else {
					++dstIndex;
				}

				pixel = pixels[srcIndex++];
				if (pixel != 0) {
					dest[dstIndex++] = palette[pixel & 255];
				} else {
					++dstIndex;
				}

				pixel = pixels[srcIndex++];
				if (pixel != 0) {
					dest[dstIndex++] = palette[pixel & 255];
				} else {
					++dstIndex;
				}
			}

			for (int rest = drawWidth; rest < 0; ++rest) {
				byte pixel = pixels[srcIndex++];
				if (pixel != 0) {
					dest[dstIndex++] = palette[pixel & 255];
				} else {
					++dstIndex;
				}
			}

			dstIndex += dstStep;
			srcIndex += srcStep;
		}

	}

	/**
	 * Same walk as drawRows, but each written value is ORed with -16777216 (0xFF000000) so its top
	 * eight bits are set; the unscaled draw methods use this one.
	 */
	static void drawRowsOpaque(int[] dest, byte[] pixels, int[] palette, int srcIndex, int dstIndex, int drawWidth, int drawHeight, int dstStep, int srcStep) {
		int quadCount = -(drawWidth >> 2);
		drawWidth = -(drawWidth & 3);

		for (int row = -drawHeight; row < 0; ++row) {
			for (int quad = quadCount; quad < 0; ++quad) {
				byte pixel = pixels[srcIndex++];
				if (pixel != 0) {
					dest[dstIndex++] = palette[pixel & 255] | -16777216;
				} else {
					++dstIndex;
				}

				pixel = pixels[srcIndex++];
				if (pixel != 0) {
					dest[dstIndex++] = palette[pixel & 255] | -16777216;
				} else {
					++dstIndex;
				}

				pixel = pixels[srcIndex++];
				if (pixel != 0) {
					dest[dstIndex++] = palette[pixel & 255] | -16777216;
				} else {
					++dstIndex;
				}

				pixel = pixels[srcIndex++];
				if (pixel != 0) {
					dest[dstIndex++] = palette[pixel & 255] | -16777216;
				} else {
					++dstIndex;
				}
			}

			for (int rest = drawWidth; rest < 0; ++rest) {
				byte pixel = pixels[srcIndex++];
				if (pixel != 0) {
					dest[dstIndex++] = palette[pixel & 255] | -16777216;
				} else {
					++dstIndex;
				}
			}

			dstIndex += dstStep;
			srcIndex += srcStep;
		}

	}

	/**
	 * Writes palette values unchanged, exactly as drawRows does.
	 */
	static void drawRowsMasked(int[] dest, byte[] pixels, int[] palette, int srcIndex, int dstIndex, int drawWidth, int drawHeight, int dstStep, int srcStep) {
		int quadCount = -(drawWidth >> 2);
		drawWidth = -(drawWidth & 3);

		for (int row = -drawHeight; row < 0; ++row) {
			for (int quad = quadCount; quad < 0; ++quad) {
				byte pixel = pixels[srcIndex++];

				if (pixel != 0)
				{
					dest[dstIndex++] = palette[pixel & 255];
				}
				else
				{
					++dstIndex;
				}

				pixel = pixels[srcIndex++];
				if (pixel != 0) {
					dest[dstIndex++] = palette[pixel & 255];
				} else {
					++dstIndex;
				}

				pixel = pixels[srcIndex++];
				if (pixel != 0) {
					dest[dstIndex++] = palette[pixel & 255];
				} else {
					++dstIndex;
				}

				pixel = pixels[srcIndex++];
				if (pixel != 0) {
					dest[dstIndex++] = palette[pixel & 255];
				} else {
					++dstIndex;
				}
			}

			for (int rest = drawWidth; rest < 0; ++rest) {
				byte pixel = pixels[srcIndex++];
				if (pixel != 0) {
					dest[dstIndex++] = palette[pixel & 255];
				} else {
					++dstIndex;
				}
			}

			dstIndex += dstStep;
			srcIndex += srcStep;
		}

	}

	/**
	 * Nearest-neighbour blit: srcXFrac and srcYFrac are 16.16 positions in a source of srcWidth
	 * bytes per row, and destWidth is the step added after each destination row.
	 */
	static void drawScaled(int[] dest, byte[] pixels, int[] palette, int srcXFrac, int srcYFrac, int destIndex, int destWidth, int drawWidth, int drawHeight, int scaleX, int scaleY, int srcWidth) {
		int startX = srcXFrac;

		for (int row = -drawHeight; row < 0; ++row) {
			// Only the integer part of the vertical position selects the source row.
			int rowOffset = (srcYFrac >> 16) * srcWidth;

			for (int col = -drawWidth; col < 0; ++col) {
				byte pixel = pixels[(srcXFrac >> 16) + rowOffset];
				if (pixel != 0) {
					dest[destIndex++] = palette[pixel & 255];
				} else {
					++destIndex;
				}

				srcXFrac += scaleX;
			}

			srcYFrac += scaleY;
			// The horizontal position restarts every row from the clipped start.
			srcXFrac = startX;
			destIndex += destWidth;
		}

	}

	/**
	 * Same as drawScaled but ORs each written value with -16777216, as drawRowsOpaque does;
	 * drawScaledSprite draws through this one.
	 */
	static void drawScaledOpaque(int[] dest, byte[] pixels, int[] palette, int srcXFrac, int srcYFrac, int destIndex, int destWidth, int drawWidth, int drawHeight, int scaleX, int scaleY, int srcWidth) {
		int startX = srcXFrac;

		for (int row = -drawHeight; row < 0; ++row) {
			int rowOffset = (srcYFrac >> 16) * srcWidth;

			for (int col = -drawWidth; col < 0; ++col) {
				byte pixel = pixels[(srcXFrac >> 16) + rowOffset];
				if (pixel != 0) {
					dest[destIndex++] = palette[pixel & 255] | -16777216;
				} else {
					++destIndex;
				}

				srcXFrac += scaleX;
			}

			srcYFrac += scaleY;
			srcXFrac = startX;
			destIndex += destWidth;
		}

	}

	/**
	 * Hands the model to Model.decodeModel together with Model's shared scratch and buffer arrays.
	 */
	public static Model decodeBuffer(Model model, boolean vertical) {
		if (model == null) {
			model.prepare(vertical);
		}

		// With vertical false a too-short shared buffer is replaced by one of dataSize + 100
		// bytes; with vertical true it is passed as it is.
		if (!vertical && Model.buffer.length < model.dataSize) {
			Model.buffer = new byte[model.dataSize + 100];
		}

		return Model.decodeModel(model, vertical, Model.scratch, Model.buffer);
	}

	// The shared, animatable copy of a model (same as decodeBuffer).
	public static Model shareModel(Model model, boolean vertical) {
		return decodeBuffer(model, vertical);
	}
}
