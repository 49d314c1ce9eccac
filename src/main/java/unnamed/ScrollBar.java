/*
 * Renders a vertical scrollbar onto the Raster and converts the active slider's value into an
 * integer setting. drawScrollbar lays out the top and bottom arrow sprites, the track between them
 * and a thumb with light and dark bevel lines, all sized from SCROLL_BUTTONS_SIZE. isColorValid
 * rejects one combination of type and value. Each static method rethrows runtime failures wrapped
 * with a method tag.
 */
package unnamed;

public final class ScrollBar {

    final Object host;

    static final int SCROLL_BUTTONS_SIZE = 32;
    public static final int MAX_SIZE = 768;
    int position;

    /**
     * Draws a vertical scrollbar with its arrow buttons, track and thumb.
     *
     * @param x           x position
     * @param y           y position
     * @param position    Scroll position
     * @param trackLength Track length
     * @param scrollSize  Scroll size
     */
    static final void drawScrollbar(int x, int y, int position, int trackLength, int scrollSize, int unused) {
        try {
            WidgetInfo.scrollbarSprites[0].drawAt(x, y);
            // Each arrow sprite occupies half of SCROLL_BUTTONS_SIZE, 16 pixels, so the bottom one
            // starts 16 pixels above the track's end.
            WidgetInfo.scrollbarSprites[1].drawAt(x, y + trackLength - SCROLL_BUTTONS_SIZE / 2);
            Raster.fillRectangle(x, y + SCROLL_BUTTONS_SIZE / 2, SCROLL_BUTTONS_SIZE / 2, trackLength - SCROLL_BUTTONS_SIZE, -650081591 * client.scrollbarBackgroundColor);
            // The thumb length is the visible fraction of the track between the arrows, with a
            // floor of 8. With trackLength 100 and scrollSize 400, 100*68/400 gives 17.
            int scroll = trackLength * (trackLength - SCROLL_BUTTONS_SIZE) / scrollSize;
            if (scroll < 8)
                scroll = 8;
            // scrollSize must exceed trackLength or this divides by zero. Continuing the example
            // with position 150: 150*(68-17)/300 = 25.5, truncated to 25 pixels below the top
            // arrow.
            int thumbOffset = position * (trackLength - SCROLL_BUTTONS_SIZE - scroll) / (scrollSize - trackLength);
            Raster.fillRectangle(x, SCROLL_BUTTONS_SIZE / 2 + y + thumbOffset, SCROLL_BUTTONS_SIZE / 2, scroll, 1759362819 * client.scrollbarThumbColor);
            // Two light lines on the left and top edges and two dark lines on the right and bottom
            // edges give the thumb its raised look.
            Raster.drawVerticalLine(x, SCROLL_BUTTONS_SIZE / 2 + y + thumbOffset, scroll, -556546097 * client.scrollbarLightColor);
            Raster.drawVerticalLine(x + 1, y + SCROLL_BUTTONS_SIZE / 2 + thumbOffset, scroll, -556546097 * client.scrollbarLightColor);
            Raster.drawHorizontalLine(x, y + SCROLL_BUTTONS_SIZE / 2 + thumbOffset, SCROLL_BUTTONS_SIZE / 2, -556546097 * client.scrollbarLightColor);
            Raster.drawHorizontalLine(x, SCROLL_BUTTONS_SIZE / 2 + 1 + y + thumbOffset, SCROLL_BUTTONS_SIZE / 2, -556546097 * client.scrollbarLightColor);
            Raster.drawVerticalLine(x + SCROLL_BUTTONS_SIZE / 2 - 1, SCROLL_BUTTONS_SIZE / 2 + y + thumbOffset, scroll, 1903060575 * client.scrollbarDarkColor);
            Raster.drawVerticalLine(x + SCROLL_BUTTONS_SIZE / 2 - 2, SCROLL_BUTTONS_SIZE / 2 + 1 + y + thumbOffset, scroll - 1, 1903060575 * client.scrollbarDarkColor);
            Raster.drawHorizontalLine(x, SCROLL_BUTTONS_SIZE / 2 - 1 + y + thumbOffset + scroll, SCROLL_BUTTONS_SIZE / 2, 1903060575 * client.scrollbarDarkColor);
            Raster.drawHorizontalLine(x + 1, SCROLL_BUTTONS_SIZE / 2 - 2 + y + thumbOffset + scroll, -1 + SCROLL_BUTTONS_SIZE / 2, 1903060575 * client.scrollbarDarkColor);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rp.mh(" + ')');
        }
    }

    static final int computeSliderValue(int unused) {
        try {
            // The slider value is centred on 0.5 and mapped inversely: 0.5 gives 100, 0.0 gives
            // 200 and 1.0 gives 0.
            return 100 - Math.round(200.0F * (CommandTable.activeSlider.getValue(-1085079783) - 0.5F));
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rp.ml(" + ')');
        }
    }


    ScrollBar(Object host, int position) {
        this.host = host;
        // position is stored pre-multiplied by a constant rather than as passed.
        this.position = -390241601 * position;
    }

    static boolean isColorValid(int type, int value, byte flag) {
        try {
            // Only type 4 with a value of 8 or more is rejected; a flag of 1 turns that rejection
            // into a wrapped IllegalStateException instead of false.
            if (type == 4 && value >= 8) {
                if (1 == flag) {
                    throw new IllegalStateException();
                }
                return false;
            }
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rp.ao(" + ')');
        }
    }
}
