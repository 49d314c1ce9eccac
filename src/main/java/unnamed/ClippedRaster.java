/*
 * Overrides each of TextFont's glyph hooks with one routine. It takes the destination index into
 * super.pixels, trims the glyph rectangle against the clip edges while moving the source and
 * destination start points and widening the per-row skips, then blits only if a non-empty
 * rectangle is left. The masked variants end in blitClippedMasked and pass their mask through, and
 * the others end in blitClipped. Clip bounds, raster width and the target array are read from the
 * superclass on every call, so changing them between calls changes where later glyphs land.
 */
package unnamed;

/**
 * Draws glyphs into a raster of width super.width, clipped to clipLeft..clipRight and
 * clipTop..clipBottom. The right and bottom bounds are exclusive: a glyph is cut so that it ends
 * at them. Every draw method below runs the same clipping steps before handing over to a blit.
 */
public final class ClippedRaster extends TextFont {
   // clips the glyph rectangle to the clip bounds before blitting
   @Override
   final void drawGlyph(byte[] pixels, int x, int y, int width, int height, int color) {
      // Row-major index of the glyph's top-left pixel, computed from the unclipped x and y and
      // then shifted by each clip step.
      int destOffset = x + y * super.width;
      // After a row of width pixels is written, destSkip more must be passed to reach the same
      // column on the next row: raster width 100 and glyph width 8 give 92.
      int destSkip = super.width - width;
      // Glyph rows are packed back to back, so before clipping no source pixels are skipped
      // between rows.
      int srcSkip = 0;
      int srcOffset = 0;
      // Top clipping drops whole rows. It must run before the left and right steps shrink width,
      // because the source advances by clipped rows of the full glyph width. Example: clipTop 10,
      // y 7 and height 12 give clipped 3, height 9, srcOffset 3*width and destOffset
      // 3*super.width.
      if (y < super.clipTop) {
         int clipped = super.clipTop - y;
         height -= clipped;
         y = super.clipTop;
         srcOffset += clipped * width;
         destOffset += clipped * super.width;
      }

      // Rows past the exclusive bottom edge are dropped from the end, so neither offset moves; y
      // 10, height 9 and clipBottom 15 leave height 5. A glyph starting at or below clipBottom
      // ends with height zero or less.
      if (y + height > super.clipBottom) {
         height -= y + height - super.clipBottom;
      }

      // Left clipping removes leading columns. Both start points move right by clipped, and both
      // skips grow by clipped so each row still ends at its original stride. Example: clipLeft 4,
      // x 1 and width 8 give clipped 3, width 5 and srcSkip 3, so width plus srcSkip is still 8.
      if (x < super.clipLeft) {
         int clipped = super.clipLeft - x;
         width -= clipped;
         x = super.clipLeft;
         srcOffset += clipped;
         destOffset += clipped;
         srcSkip += clipped;
         destSkip += clipped;
      }

      // Columns past the exclusive right edge are cut from the end of each row; the start points
      // stay put and only the skips absorb the cut columns.
      if (x + width > super.clipRight) {
         int clipped = x + width - super.clipRight;
         width -= clipped;
         srcSkip += clipped;
         destSkip += clipped;
      }

      // A glyph lying wholly outside the clip area leaves width or height at zero or below and is
      // not drawn at all.
      if (width > 0 && height > 0) {
         blitClipped(super.pixels, pixels, color, srcOffset, destOffset, width, height, destSkip, srcSkip);
      }

   }

   /**
    * Clips exactly like drawGlyph and hands the same nine arguments to blitClipped, with color
    * passed through unchanged.
    */
   @Override
   final void renderGlyph(byte[] pixels, int x, int y, int width, int height, int color) {
      int destOffset = x + y * super.width;
      int destSkip = super.width - width;
      int srcSkip = 0;
      int srcOffset = 0;
      if (y < super.clipTop) {
         int clipped = super.clipTop - y;
         height -= clipped;
         y = super.clipTop;
         srcOffset += clipped * width;
         destOffset += clipped * super.width;
      }

      // Here, as in every variant, a negative height from this step is caught by the final size
      // check rather than here.
      if (y + height > super.clipBottom) {
         height -= y + height - super.clipBottom;
      }

      if (x < super.clipLeft) {
         int clipped = super.clipLeft - x;
         width -= clipped;
         x = super.clipLeft;
         srcOffset += clipped;
         destOffset += clipped;
         srcSkip += clipped;
         destSkip += clipped;
      }

      if (x + width > super.clipRight) {
         int clipped = x + width - super.clipRight;
         width -= clipped;
         srcSkip += clipped;
         destSkip += clipped;
      }

      if (width > 0 && height > 0) {
         blitClipped(super.pixels, pixels, color, srcOffset, destOffset, width, height, destSkip, srcSkip);
      }

   }

   /**
    * Uses the same clip-then-blit sequence as drawGlyph, ending in blitClipped.
    */
   @Override
   final void paintGlyph(byte[] pixels, int x, int y, int width, int height, int color) {
      int destOffset = x + y * super.width;
      int destSkip = super.width - width;
      int srcSkip = 0;
      int srcOffset = 0;
      if (y < super.clipTop) {
         int clipped = super.clipTop - y;
         // Setting y to clipTop while cutting height by the same amount keeps y + height
         // unchanged, so the bottom test sees the glyph's true lower edge.
         height -= clipped;
         y = super.clipTop;
         srcOffset += clipped * width;
         destOffset += clipped * super.width;
      }

      if (y + height > super.clipBottom) {
         height -= y + height - super.clipBottom;
      }

      if (x < super.clipLeft) {
         int clipped = super.clipLeft - x;
         width -= clipped;
         x = super.clipLeft;
         srcOffset += clipped;
         destOffset += clipped;
         srcSkip += clipped;
         destSkip += clipped;
      }

      if (x + width > super.clipRight) {
         int clipped = x + width - super.clipRight;
         width -= clipped;
         srcSkip += clipped;
         destSkip += clipped;
      }

      if (width > 0 && height > 0) {
         blitClipped(super.pixels, pixels, color, srcOffset, destOffset, width, height, destSkip, srcSkip);
      }

   }

   /**
    * Builds the font from a single byte array, leaving all parsing to TextFont's one-argument
    * constructor.
    */
   public ClippedRaster(byte[] data) {
      super(data);
   }

   // clips the glyph rectangle to the clip bounds before blitting with the extra mask value
   @Override
   final void drawGlyphMasked(byte[] pixels, int x, int y, int width, int height, int color, int mask) {
      // The clipping below matches the unmasked routines step for step, and mask never enters the
      // offset arithmetic.
      int destOffset = x + y * super.width;
      int destSkip = super.width - width;
      int srcSkip = 0;
      int srcOffset = 0;
      if (y < super.clipTop) {
         int clipped = super.clipTop - y;
         height -= clipped;
         y = super.clipTop;
         srcOffset += clipped * width;
         destOffset += clipped * super.width;
      }

      if (y + height > super.clipBottom) {
         height -= y + height - super.clipBottom;
      }

      if (x < super.clipLeft) {
         int clipped = super.clipLeft - x;
         width -= clipped;
         x = super.clipLeft;
         srcOffset += clipped;
         destOffset += clipped;
         srcSkip += clipped;
         destSkip += clipped;
      }

      if (x + width > super.clipRight) {
         int clipped = x + width - super.clipRight;
         width -= clipped;
         srcSkip += clipped;
         destSkip += clipped;
      }

      if (width > 0 && height > 0) {
         // Only this call differs from the unmasked form: the mask goes to blitClippedMasked as
         // its last argument.
         blitClippedMasked(super.pixels, pixels, color, srcOffset, destOffset, width, height, destSkip, srcSkip, mask);
      }

   }

   /**
    * putGlyph follows the same clip steps as drawGlyph and draws through blitClipped.
    */
   @Override
   final void putGlyph(byte[] pixels, int x, int y, int width, int height, int color) {
      int destOffset = x + y * super.width;
      int destSkip = super.width - width;
      int srcSkip = 0;
      int srcOffset = 0;
      if (y < super.clipTop) {
         int clipped = super.clipTop - y;
         height -= clipped;
         y = super.clipTop;
         srcOffset += clipped * width;
         destOffset += clipped * super.width;
      }

      if (y + height > super.clipBottom) {
         height -= y + height - super.clipBottom;
      }

      if (x < super.clipLeft) {
         int clipped = super.clipLeft - x;
         width -= clipped;
         x = super.clipLeft;
         srcOffset += clipped;
         destOffset += clipped;
         srcSkip += clipped;
         destSkip += clipped;
      }

      // Right-edge example: clipRight 50, x 45 and width 8 give clipped 3 and width 5, and both
      // skips grow by 3.
      if (x + width > super.clipRight) {
         int clipped = x + width - super.clipRight;
         width -= clipped;
         srcSkip += clipped;
         destSkip += clipped;
      }

      if (width > 0 && height > 0) {
         blitClipped(super.pixels, pixels, color, srcOffset, destOffset, width, height, destSkip, srcSkip);
      }

   }

   /**
    * Passes the per-glyph offset, size and pixel arrays to TextFont's multi-argument constructor.
    */
   public ClippedRaster(byte[] data, int[] xOffsets, int[] yOffsets, int[] widths, int[] heights, int[] colors, byte[][] glyphPixels) {
      super(data, xOffsets, yOffsets, widths, heights, glyphPixels);
   }

   /**
    * Another unmasked hook with the drawGlyph clipping sequence.
    */
   @Override
   final void plotGlyph(byte[] pixels, int x, int y, int width, int height, int color) {
      int destOffset = x + y * super.width;
      int destSkip = super.width - width;
      int srcSkip = 0;
      int srcOffset = 0;
      if (y < super.clipTop) {
         int clipped = super.clipTop - y;
         height -= clipped;
         y = super.clipTop;
         srcOffset += clipped * width;
         destOffset += clipped * super.width;
      }

      if (y + height > super.clipBottom) {
         height -= y + height - super.clipBottom;
      }

      if (x < super.clipLeft) {
         int clipped = super.clipLeft - x;
         width -= clipped;
         x = super.clipLeft;
         srcOffset += clipped;
         destOffset += clipped;
         srcSkip += clipped;
         destSkip += clipped;
      }

      if (x + width > super.clipRight) {
         int clipped = x + width - super.clipRight;
         width -= clipped;
         srcSkip += clipped;
         destSkip += clipped;
      }

      // Width and height both positive means at least one pixel survives clipping.
      if (width > 0 && height > 0) {
         blitClipped(super.pixels, pixels, color, srcOffset, destOffset, width, height, destSkip, srcSkip);
      }

   }

   /**
    * Masked hook that clips as drawGlyph does and forwards mask to blitClippedMasked.
    */
   @Override
   final void renderGlyphMasked(byte[] pixels, int x, int y, int width, int height, int color, int mask) {
      int destOffset = x + y * super.width;
      int destSkip = super.width - width;
      int srcSkip = 0;
      int srcOffset = 0;
      if (y < super.clipTop) {
         int clipped = super.clipTop - y;
         height -= clipped;
         y = super.clipTop;
         srcOffset += clipped * width;
         destOffset += clipped * super.width;
      }

      if (y + height > super.clipBottom) {
         height -= y + height - super.clipBottom;
      }

      if (x < super.clipLeft) {
         int clipped = super.clipLeft - x;
         width -= clipped;
         x = super.clipLeft;
         srcOffset += clipped;
         destOffset += clipped;
         srcSkip += clipped;
         destSkip += clipped;
      }

      if (x + width > super.clipRight) {
         int clipped = x + width - super.clipRight;
         width -= clipped;
         srcSkip += clipped;
         destSkip += clipped;
      }

      if (width > 0 && height > 0) {
         blitClippedMasked(super.pixels, pixels, color, srcOffset, destOffset, width, height, destSkip, srcSkip, mask);
      }

   }

   /**
    * Same masked clip-then-blit as renderGlyphMasked.
    */
   @Override
   final void paintGlyphMasked(byte[] pixels, int x, int y, int width, int height, int color, int mask) {
      int destOffset = x + y * super.width;
      int destSkip = super.width - width;
      int srcSkip = 0;
      int srcOffset = 0;
      if (y < super.clipTop) {
         int clipped = super.clipTop - y;
         height -= clipped;
         y = super.clipTop;
         srcOffset += clipped * width;
         destOffset += clipped * super.width;
      }

      if (y + height > super.clipBottom) {
         height -= y + height - super.clipBottom;
      }

      if (x < super.clipLeft) {
         int clipped = super.clipLeft - x;
         width -= clipped;
         x = super.clipLeft;
         srcOffset += clipped;
         destOffset += clipped;
         srcSkip += clipped;
         destSkip += clipped;
      }

      if (x + width > super.clipRight) {
         int clipped = x + width - super.clipRight;
         width -= clipped;
         srcSkip += clipped;
         destSkip += clipped;
      }

      if (width > 0 && height > 0) {
         blitClippedMasked(super.pixels, pixels, color, srcOffset, destOffset, width, height, destSkip, srcSkip, mask);
      }

   }

   /**
    * Same masked clip-then-blit sequence; the blit receives the trimmed width and height and the
    * grown skips.
    */
   @Override
   final void putGlyphMasked(byte[] pixels, int x, int y, int width, int height, int color, int mask) {
      int destOffset = x + y * super.width;
      int destSkip = super.width - width;
      int srcSkip = 0;
      int srcOffset = 0;
      if (y < super.clipTop) {
         int clipped = super.clipTop - y;
         height -= clipped;
         y = super.clipTop;
         srcOffset += clipped * width;
         destOffset += clipped * super.width;
      }

      if (y + height > super.clipBottom) {
         height -= y + height - super.clipBottom;
      }

      if (x < super.clipLeft) {
         int clipped = super.clipLeft - x;
         width -= clipped;
         x = super.clipLeft;
         srcOffset += clipped;
         destOffset += clipped;
         srcSkip += clipped;
         destSkip += clipped;
      }

      if (x + width > super.clipRight) {
         int clipped = x + width - super.clipRight;
         width -= clipped;
         srcSkip += clipped;
         destSkip += clipped;
      }

      if (width > 0 && height > 0) {
         blitClippedMasked(super.pixels, pixels, color, srcOffset, destOffset, width, height, destSkip, srcSkip, mask);
      }

   }

   /**
    * Last masked hook, again clipping before blitClippedMasked.
    */
   @Override
   final void plotGlyphMasked(byte[] pixels, int x, int y, int width, int height, int color, int mask) {
      int destOffset = x + y * super.width;
      int destSkip = super.width - width;
      int srcSkip = 0;
      int srcOffset = 0;
      if (y < super.clipTop) {
         int clipped = super.clipTop - y;
         height -= clipped;
         y = super.clipTop;
         srcOffset += clipped * width;
         destOffset += clipped * super.width;
      }

      if (y + height > super.clipBottom) {
         height -= y + height - super.clipBottom;
      }

      if (x < super.clipLeft) {
         int clipped = super.clipLeft - x;
         width -= clipped;
         x = super.clipLeft;
         srcOffset += clipped;
         destOffset += clipped;
         srcSkip += clipped;
         destSkip += clipped;
      }

      if (x + width > super.clipRight) {
         int clipped = x + width - super.clipRight;
         width -= clipped;
         srcSkip += clipped;
         destSkip += clipped;
      }

      if (width > 0 && height > 0) {
         blitClippedMasked(super.pixels, pixels, color, srcOffset, destOffset, width, height, destSkip, srcSkip, mask);
      }

   }
}
