/*
 * Holds the geometry, selection range, caret flag and colors for a block of text, and paints that
 * text with a ClippedRaster font. Every int field is stored multiplied by one fixed constant and
 * multiplied by another wherever it is read, so any direct write must apply the same multiplier
 * the setters use. The setters fill the fields. The draw methods then clip to the box, split the
 * TextBuffer into the text before, inside and after the selection, paint the selection
 * backgrounds, draw the three spans and finally the caret. The checked and full variants add a
 * check argument and wrap runtime failures.
 */
package unnamed;

public class Layout {
    /**
     * Selection anchor, read as the selection start; the constructor sets it to zero.
     */
    int count;
    int left;
    /**
     * Its read value gives both the clip height and the upper limit on the caret length.
     */
    int width;
    /**
     * Its read value is the clip width and is also passed to the buffer's horizontal offset call.
     */
    int top;
    int height;
    int right;
    static final int MAX_ITEMS = 47;
    /**
     * Selection end and caret index; the span from 0 to this index locates the caret.
     */
    int total = 0;
    /**
     * The same 0.9 factor that the draw methods write inline to cap the caret at 90% of the font
     * ascent.
     */
    static final float SCALE = 0.9F;
    /**
     * When set, the draw methods finish by drawing the caret lines.
     */
    boolean visible;
    /**
     * Color of the text outside the selection and of the caret's main line.
     */
    int borderColor;
    int bottom;
    /**
     * Passed as the second color to every text draw; a read value of -1 also suppresses the
     * caret's offset second line.
     */
    int fillColor;
    /**
     * Its read value is the background color of the selected cells.
     */
    int spacing;
    /**
     * Its read value is the text color inside the selection.
     */
    int padding;

    /**
     * Stores the four colors, each multiplied by its field's write constant; setMargins does the
     * same stores inside an ErrorWrapper catch.
     */
    public void setColors(int borderColor, int fillColor, int padding, int spacing) {
        this.borderColor = 422743207 * borderColor;
        this.fillColor = 1464010799 * fillColor;
        this.padding = padding * -644326643;
        this.spacing = spacing * 1000846181;
    }

    /**
     * Draws nothing when raster is null. Otherwise it draws in a fixed order: clip, selection
     * backgrounds, text before, inside and after the selection, then the caret.
     */
    public void drawLayout(TextBuffer buffer, ClippedRaster raster) {
        if (raster == null) {
            return;
        }

        int tileHeight = raster.ascent;
        // The caret length is the smaller of the read width and 90% of the ascent: ascent 20 and
        // width 30 give min(30, 18) = 18.
        int maxHeight = Math.min(-1828932981 * this.width, (int) (tileHeight * 0.9F));
        int left = buffer.alignOffset(-233720013 * this.top, -684239621);
        int top = buffer.alignOffsetStatic(buffer, -1828932981 * this.width, 240935801);
        // x is the buffer's horizontal offset plus left minus right. y sits one ascent below the
        // top edge (vertical offset plus bottom minus height), because the backgrounds later start
        // at y minus the ascent.
        int x = left + 165190197 * this.left - this.right * 1708184901;
        int y = tileHeight + top + (366641829 * this.bottom - this.height * -1092282579);
        // The clip runs from (left, bottom) across by the read top value and down by the read
        // width value; nothing here restores it, so it stays in force after the call.
        Raster.setClip(165190197 * this.left, 366641829 * this.bottom, 165190197 * this.left + -233720013 * this.top, 366641829 * this.bottom + -1828932981 * this.width);
        int start = 1864145387 * this.count;
        int end = -1662409451 * this.total;

        // Orders the bounds so the selection works in either direction: count 7 and total 3 give
        // start 3 and end 7. The caret still uses the unswapped total.
        if (start > end) {
            int swap = start;
            start = end;
            end = swap;
        }

        // Splits the text into three runs so the selection can take its own color; the fourth
        // span, from 0 to total, only serves to find the caret position.
        TextSpan before = buffer.getSpan(0, start, -1629454471);
        TextSpan selection = buffer.getSpan(start, end, -935083559);
        TextSpan after = buffer.getSpan(end, buffer.length((byte) 1), 907980152);
        TextSpan all = buffer.getSpan(0, -1662409451 * this.total, 389245643);

        // Backgrounds are filled before any text so the glyphs land on top. Each cell gets a box
        // as wide as its character's advance and as tall as maxAscent plus maxDescent, placed at
        // the cell's offset from the origin and raised by the ascent.
        if (!TextSpan.isEmpty(selection, (byte) 56)) {
            int charHeight = raster.maxAscent + raster.maxDescent;

            for (int i = 0; i < selection.length((byte) -55); ++i) {
                Cell cell = TextSpan.getTileAt(selection, i, (byte) 77);
                int cx = x + -433063475 * cell.x;
                int advance = TextFont.charWidth(raster, cell.character);
                Raster.fillRect(cx, cell.y * 415550305 + y - tileHeight, advance, charHeight, spacing * 590300781);
            }
        }

        if (!TextSpan.isEmpty(before, (byte) 70)) {
            // Text before and after the selection uses borderColor and the selection uses padding;
            // all three pass fillColor as the second color and -1 as the last argument.
            raster.drawText(before, x, y, -1734714601 * borderColor, fillColor * 1392459471, -1);
        }

        if (!TextSpan.isEmpty(selection, (byte) 42)) {
            raster.drawText(selection, x, y, padding * 1805773765, fillColor * 1392459471, -1);
        }

        if (!TextSpan.isEmpty(after, (byte) 80)) {
            raster.drawText(after, x, y, -1734714601 * borderColor, fillColor * 1392459471, -1);
        }

        // The caret is a vertical line in borderColor, rising from the end point of the 0..total
        // span by maxHeight pixels: an end at py 40 with maxHeight 18 runs from 40 up to 22.
        if (visible) {
            Pair size = TextSpan.endPoint(all, (byte) 1);
            int px = x + ((Integer) size.first).intValue();
            int py = y + ((Integer) size.second).intValue();
            int py2 = py - maxHeight;
            Raster.drawLine(px, py, px, py2, -1734714601 * borderColor);

            // A read fillColor of -1 skips the second caret line, which sits one pixel right and
            // one pixel down.
            if (-1 != fillColor * 1392459471) {
                Raster.drawLine(px + 1, py + 1, px + 1, py2 + 1, 1392459471 * fillColor);
            }
        }
    }

    /**
     * Does the same drawing as drawLayout on the given layout. Any check other than -1647154693
     * throws IllegalStateException at the swap, background, text and caret steps, or when raster
     * is null; at the caret's second line a wrong check just returns. Every RuntimeException is
     * rethrown through ErrorWrapper.
     */
    public static void drawLayoutChecked(Layout layout, TextBuffer buffer, ClippedRaster raster, int check) {
        if (layout != null) {
            try {
                if (raster != null) {
                    int tileHeight = raster.ascent;
                    int maxHeight = Math.min(layout.width * -1828932981, (int) (tileHeight * 0.9F));
                    int left = buffer.alignOffset(layout.top * -233720013, 2068164166);
                    int top = TextBuffer.alignOffsetStatic(buffer, layout.width * -1828932981, 240935801);
                    int x = left + layout.left * 165190197 - layout.right * 1708184901;
                    int y = top + (layout.bottom * 366641829 - layout.height * -1092282579) + tileHeight;
                    Raster.setClip(layout.left * 165190197, layout.bottom * 366641829, layout.left * 165190197 + layout.top * -233720013, 366641829 * layout.bottom + layout.width * -1828932981);
                    int start = layout.count * 1864145387;
                    int end = -1662409451 * layout.total;
                    if (start > end) {
                        if (check != -1647154693) {
                            throw new IllegalStateException();
                        }

                        int swap = start;
                        start = end;
                        end = swap;
                    }

                    TextSpan before = buffer.getSpan(0, start, -1147707707);
                    TextSpan selection = buffer.getSpan(start, end, -1658162635);
                    TextSpan after = buffer.getSpan(end, buffer.length((byte) 1), -2045406406);
                    TextSpan all = buffer.getSpan(0, layout.total * -1662409451, -47242689);
                    if (!TextSpan.isEmpty(selection, (byte) 57)) {
                        if (check != -1647154693) {
                            throw new IllegalStateException();
                        }

                        int charHeight = raster.maxAscent + raster.maxDescent;

                        for (int i = 0; i < selection.length((byte) -11); ++i) {
                            if (check != -1647154693) {
                                throw new IllegalStateException();
                            }

                            Cell cell = TextSpan.getTileAt(selection, i, (byte) 51);
                            int cx = x + cell.x * -433063475;
                            int advance = TextFont.charWidth(raster, cell.character);
                            Raster.fillRect(cx, cell.y * 415550305 + y - tileHeight, advance, charHeight, layout.spacing * 590300781);
                        }
                    }

                    if (!TextSpan.isEmpty(before, (byte) 60)) {
                        if (check != -1647154693) {
                            throw new IllegalStateException();
                        }

                        raster.drawText(before, x, y, layout.borderColor * -1734714601, layout.fillColor * 1392459471, -1);
                    }

                    if (!TextSpan.isEmpty(selection, (byte) 43)) {
                        if (check != -1647154693) {
                            throw new IllegalStateException();
                        }

                        raster.drawText(selection, x, y, layout.padding * 1805773765, layout.fillColor * 1392459471, -1);
                    }

                    if (!TextSpan.isEmpty(after, (byte) 102)) {
                        if (check != -1647154693) {
                            throw new IllegalStateException();
                        }

                        raster.drawText(after, x, y, layout.borderColor * -1734714601, layout.fillColor * 1392459471, -1);
                    }

                    if (layout.visible) {
                        if (check != -1647154693) {
                            throw new IllegalStateException();
                        }

                        Pair position = TextSpan.endPoint(all, (byte) 1);
                        int px = x + ((Integer) position.first).intValue();
                        int py = y + ((Integer) position.second).intValue();
                        int py2 = py - maxHeight;
                        Raster.drawLine(px, py, px, py2, layout.borderColor * -1734714601);
                        if (-1 != layout.fillColor * 1392459471) {
                            if (check != -1647154693) {
                                return;
                            }

                            Raster.drawLine(px + 1, py + 1, px + 1, py2 + 1, 1392459471 * layout.fillColor);
                        }
                    }

                    return;
                }

                // A null raster draws nothing but still requires the expected check value.
                if (check != -1647154693) {
                    throw new IllegalStateException();
                }
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrap(e, "wd.ae(" + ')');
            }

        } else {
            layout.drawLayoutFull(buffer, raster, check);
        }
    }

    /**
     * Writes all nine geometry and selection values into layout using the same multipliers as
     * setBoundsA, and rethrows runtime failures through ErrorWrapper.
     */
    public static void setBoundsStatic(Layout layout, int left, int bottom, int top, int width, int right, int height, int total, int count, boolean visible, int check) {
        if (layout != null) {
            try {
                layout.left = left * -1230149603;
                layout.bottom = bottom * 466195757;
                layout.top = top * -1334502405;
                layout.width = width * 86025507;
                layout.right = right * -476416627;
                layout.height = height * 1807896741;
                layout.total = total * 977502781;
                layout.count = count * -1665022269;
                layout.visible = visible;
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrap(e, "wd.ao(" + ')');
            }

        } else {
            layout.applyBounds(left, left, left, left, left, left, left, left, visible, left);
        }
    }

    /**
     * Stores each argument multiplied by its field's write constant; the draw methods read the
     * fields back through separate read constants. setBoundsB does exactly the same stores.
     */
    public void setBoundsA(int left, int bottom, int top, int width, int right, int height, int total, int count, boolean visible) {
        this.left = left * -1230149603;
        this.bottom = bottom * 466195757;
        this.top = top * -1334502405;
        this.width = width * 86025507;
        this.right = right * -476416627;
        this.height = height * 1807896741;
        this.total = total * 977502781;
        this.count = count * -1665022269;
        this.visible = visible;
    }

    public void setBoundsB(int left, int bottom, int top, int width, int right, int height, int total, int count, boolean visible) {
        this.left = left * -1230149603;
        this.bottom = bottom * 466195757;
        this.top = top * -1334502405;
        this.width = width * 86025507;
        this.right = right * -476416627;
        this.height = height * 1807896741;
        this.total = total * 977502781;
        this.count = count * -1665022269;
        this.visible = visible;
    }

    /**
     * count and total both start at zero, so the selection stays empty until bounds are set.
     */
    public Layout() {
        this.count = 0;
    }

    public void setMargins(int borderColor, int fillColor, int padding, int spacing, int check) {
        try {
            this.borderColor = borderColor * 422743207;
            this.fillColor = fillColor * 1464010799;
            this.padding = padding * -644326643;
            this.spacing = spacing * 1000846181;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "wd.an(" + ')');
        }
    }

    /**
     * For a non-null layout, passes all nine values to setBoundsA in the same order.
     */
    public static void setBoundsStaticAlt(Layout layout, int x1, int y1, int x2, int y2, int z1, int z2, int total, int count, boolean flag) {
        if (layout == null) {
            layout.setMargins(x1, x1, x1, x1, x1);
            return;
        }

        layout.setBoundsA(x1, y1, x2, y2, z1, z2, total, count, flag);
    }

    /**
     * Runs the same sequence as drawLayout, differing only in the constant arguments passed to the
     * buffer and span calls.
     */
    public void drawLayoutAlt(TextBuffer buffer, ClippedRaster raster) {
        if (raster == null) {
            return;
        }

        int tileHeight = raster.ascent;
        int maxHeight = Math.min(-1828932981 * this.width, (int) (tileHeight * 0.9F));
        int left = buffer.alignOffset(-233720013 * this.top, 814569022);
        int top = buffer.alignOffsetStatic(buffer, -1828932981 * this.width, 240935801);
        int x = left + 165190197 * this.left - this.right * 1708184901;
        int y = tileHeight + top + (366641829 * this.bottom - this.height * -1092282579);
        Raster.setClip(165190197 * this.left, 366641829 * this.bottom, 165190197 * this.left + -233720013 * this.top, 366641829 * this.bottom + -1828932981 * this.width);
        int start = 1864145387 * this.count;
        int end = -1662409451 * this.total;

        if (start > end) {
            int swap = start;
            start = end;
            end = swap;
        }

        TextSpan before = buffer.getSpan(0, start, -1179308355);
        TextSpan selection = buffer.getSpan(start, end, -1922967991);
        TextSpan after = buffer.getSpan(end, buffer.length((byte) 1), -1157769490);
        TextSpan all = buffer.getSpan(0, -1662409451 * this.total, 741633860);

        if (!TextSpan.isEmpty(selection, (byte) 113)) {
            int charHeight = raster.maxAscent + raster.maxDescent;

            for (int i = 0; i < selection.length((byte) -79); ++i) {
                Cell cell = TextSpan.getTileAt(selection, i, (byte) 124);

                int cx = x + -433063475 * cell.x;
                int advance = TextFont.charWidth(raster, cell.character);
                Raster.fillRect(cx, cell.y * 415550305 + y - tileHeight, advance, charHeight, spacing * 590300781);
            }
        }

        if (!TextSpan.isEmpty(before, (byte) 126)) {
            raster.drawText(before, x, y, -1734714601 * borderColor, fillColor * 1392459471, -1);
        }

        if (!TextSpan.isEmpty(selection, (byte) 44)) {
            raster.drawText(selection, x, y, padding * 1805773765, fillColor * 1392459471, -1);
        }

        if (!TextSpan.isEmpty(after, (byte) 92)) {
            raster.drawText(after, x, y, -1734714601 * borderColor, fillColor * 1392459471, -1);
        }

        if (visible) {
            Pair size = TextSpan.endPoint(all, (byte) 1);
            int px = x + ((Integer) size.first).intValue();
            int py = y + ((Integer) size.second).intValue();
            int py2 = py - maxHeight;
            Raster.drawLine(px, py, px, py2, -1734714601 * borderColor);

            if (-1 != fillColor * 1392459471) {
                Raster.drawLine(px + 1, py + 1, px + 1, py2 + 1, 1392459471 * fillColor);
            }
        }
    }

    /**
     * Performs the setBoundsA stores and rethrows runtime failures through ErrorWrapper.
     */
    public void applyBounds(int left, int bottom, int top, int width, int right, int height, int total, int count, boolean visible, int check) {
        try {
            this.setBoundsA(left, bottom, top, width, right, height, total, count, visible);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "wd.ao(" + ')');
        }
    }

    /**
     * Returns null when the definition's read animationId is -1. Otherwise it looks the id up in
     * ObjectDefinition2's shared otherModelCache and loads from the secondary archive on a miss.
     * Only non-null results are cached, so a failed load is tried again on the next call.
     */
    public static ClippedRaster loadSprite(ObjectDefinition2 definition) {
        if (-1 == -49596865 * definition.animationId) {
            return null;
        }

        ClippedRaster raster = (ClippedRaster) ObjectDefinition2.otherModelCache.get(-49596865 * definition.animationId);

        if (raster != null) {
            return raster;
        }

        raster = Loader2.load(OrderComparator.fileProvider, EntityEvents.secondaryArchive, -49596865 * definition.animationId, 0, -1187264139);

        if (raster != null) {
            // This put takes the value first and the key second.
            ObjectDefinition2.otherModelCache.put(raster, -49596865 * definition.animationId);
        }

        return raster;
    }

    /**
     * Instance form of drawLayoutChecked with the same check rules. It calls charIndexAtPoint,
     * setClipRegion, getContentWidth, fillRectangle, renderText, drawLineSegment and
     * drawOffsetLine where that method calls alignOffset, setClip, length, fillRect, drawText and
     * drawLine; the selected span still goes through drawText.
     */
    public void drawLayoutFull(TextBuffer buffer, ClippedRaster raster, int check) {
        try {
            if (raster != null) {
                int tileHeight = raster.ascent;
                int maxHeight = Math.min(this.width * -1828932981, (int) (tileHeight * 0.9F));
                int left = buffer.charIndexAtPoint(this.top * -233720013, 2068164166);
                int top = TextBuffer.alignOffsetStatic(buffer, this.width * -1828932981, 240935801);
                int x = left + this.left * 165190197 - this.right * 1708184901;
                int y = top + (this.bottom * 366641829 - this.height * -1092282579) + tileHeight;
                Raster.setClipRegion(this.left * 165190197, 366641829 * this.bottom, -233720013 * this.top + this.left * 165190197, this.bottom * 366641829 + -1828932981 * this.width);
                int start = this.count * 1864145387;
                int end = -1662409451 * this.total;
                if (start > end) {
                    if (check != -1647154693) {
                        throw new IllegalStateException();
                    }

                    int swap = start;
                    start = end;
                    end = swap;
                }

                TextSpan before = buffer.getSpan(0, start, -1147707707);
                TextSpan selection = buffer.getSpan(start, end, -1658162635);
                TextSpan after = buffer.getSpan(end, buffer.getContentWidth((byte) 1), -2045406406);
                TextSpan all = buffer.getSpan(0, this.total * -1662409451, -47242689);
                if (!TextSpan.isEmpty(selection, (byte) 57)) {
                    if (check != -1647154693) {
                        throw new IllegalStateException();
                    }

                    int charHeight = raster.maxAscent + raster.maxDescent;

                    for (int i = 0; i < selection.length((byte) -11); ++i) {
                        if (check != -1647154693) {
                            throw new IllegalStateException();
                        }

                        Cell cell = TextSpan.getTileAt(selection, i, (byte) 51);
                        int cx = x + cell.x * -433063475;
                        int advance = TextFont.charWidth(raster, cell.character);
                        Raster.fillRectangle(cx, cell.y * 415550305 + y - tileHeight, advance, charHeight, this.spacing * 590300781);
                    }
                }

                if (!TextSpan.isEmpty(before, (byte) 60)) {
                    if (check != -1647154693) {
                        throw new IllegalStateException();
                    }

                    raster.renderText(before, x, y, this.borderColor * -1734714601, this.fillColor * 1392459471, -1);
                }

                if (!TextSpan.isEmpty(selection, (byte) 43)) {
                    if (check != -1647154693) {
                        throw new IllegalStateException();
                    }

                    raster.drawText(selection, x, y, this.padding * 1805773765, this.fillColor * 1392459471, -1);
                }

                if (!TextSpan.isEmpty(after, (byte) 102)) {
                    if (check != -1647154693) {
                        throw new IllegalStateException();
                    }

                    raster.renderText(after, x, y, this.borderColor * -1734714601, this.fillColor * 1392459471, -1);
                }

                if (this.visible) {
                    if (check != -1647154693) {
                        throw new IllegalStateException();
                    }

                    Pair position = TextSpan.endPoint(all, (byte) 1);
                    int px = x + ((Integer) position.first).intValue();
                    int py = y + ((Integer) position.second).intValue();
                    int py2 = py - maxHeight;
                    Raster.drawLineSegment(px, py, px, py2, this.borderColor * -1734714601);
                    if (-1 != this.fillColor * 1392459471) {
                        // A wrong check here returns quietly after the first caret line instead of
                        // throwing.
                        if (check != -1647154693) {
                            return;
                        }

                        Raster.drawOffsetLine(px + 1, py + 1, px + 1, py2 + 1, 1392459471 * this.fillColor);
                    }
                }

                return;
            }

            if (check != -1647154693) {
                throw new IllegalStateException();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "wd.ae(" + ')');
        }

    }

}
