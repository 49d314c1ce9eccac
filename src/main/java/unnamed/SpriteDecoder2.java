/*
 * Decodes a packed sprite archive into shared static arrays, then turns those arrays into sprite
 * objects. parseArchive reads the frame count, per-frame headers and palette from the tail of the
 * byte array and the pixel bytes from its start. It stores them in fields here and in AuthScheme,
 * FrameLayout, FrameSizes, KeyBindings and Palette. The build methods copy those arrays into
 * PaletteSprite objects, which keep palette indices, or PixelFrame objects, which expand them to
 * colors, and then null every array, so one parse feeds one build. The public loaders validate or
 * resolve an archive entry by id or by name before building or delegating.
 */
package unnamed;

public class SpriteDecoder2 {

    /**
     * One palette-index array per frame, filled by parseArchive in row-major order with length
     * width times height; the builders and raster loaders here set it to null after use.
     */
    static byte[][] pixelData;
    /**
     * Canvas width from the header, stored after multiplying the read value by a constant;
     * builders multiply it by another constant when copying it out, so a change to either side
     * affects every consumer.
     */
    static int canvasWidth;

    /**
     * Per-frame width in pixels, read as the third header block, one entry per frame.
     */
    static int[] frameWidths;

    /**
     * Frame count, stored after multiplying by a constant; every loop and allocation uses it
     * multiplied by another constant, never the raw field.
     */
    static int frameCount;

    // Frame headers and the palette sit at the end of the data; pixel rows start at offset 0.
    static void parseArchive(byte[] data) {
        // Reads in three passes: the count from near the end, then the header block and palette at
        // positions computed from data.length, then the pixel rows from offset 0. Each seek sets
        // position directly, so the reads within a pass must follow the data layout.
        Buffer buf = new Buffer(data);
        buf.position = (data.length - 2) * 29699747;
        frameCount = Buffer.readShortRaw(buf, -1424884358) * 30539213;
        // All five per-frame arrays get the same length, so one slot index addresses one frame
        // across all of them; arrays from an earlier parse are replaced, not merged.
        AuthScheme.lookupTable = new int[frameCount * -1478805755];
        FrameLayout.layouts = new int[-1478805755 * frameCount];
        frameWidths = new int[-1478805755 * frameCount];
        FrameSizes.heights = new int[-1478805755 * frameCount];
        pixelData = new byte[frameCount * -1478805755][];
        // The start of the header block depends on frameCount, so the count has to be read before
        // this seek.
        buf.position = (data.length - 7 - 1054455848 * frameCount) * 29699747;
        canvasWidth = (Buffer.readShortRaw(buf, -440870862)) * 249168007;
        KeyBindings.canvasHeight = (Buffer.readShortRaw(buf, -1385865084)) * 2090463363;
        // Stored byte plus one: a stored 0 gives a single-entry palette, and 255 gives 256
        // entries, enough for any unsigned pixel byte.
        int paletteSize = (buf.readUnsignedByte(145350173) & 0xFF) + 1;
        // Four header blocks follow in order: lookup values, layouts, widths, heights, with one
        // short per frame in each. Reordering these loops would assign every value to the wrong
        // field.
        for (int slot = 0; slot < frameCount * -1478805755; ++slot)
            AuthScheme.lookupTable[slot] = Buffer.readShortRaw(buf, 2106371778);
        for (int slot = 0; slot < frameCount * -1478805755; ++slot)
            FrameLayout.layouts[slot] = Buffer.readShortRaw(buf, 612812734);
        for (int slot = 0; slot < frameCount * -1478805755; ++slot)
            frameWidths[slot] = Buffer.readShortRaw(buf, -594443628);
        for (int slot = 0; slot < frameCount * -1478805755; ++slot)
            FrameSizes.heights[slot] = Buffer.readShortRaw(buf, -605354744);
        // The palette sits just before the header block, (paletteSize - 1) * 3 bytes back, with
        // one three-byte color for each slot from 1 upward; for example, paletteSize 4 places it 9
        // bytes before the header.
        int palBytesAvail = data.length - 7 - 1054455848 * frameCount - (paletteSize - 1) * 3;
        buf.position = 29699747 * palBytesAvail;
        Palette.colors = new int[paletteSize];
        // Slot 0 is never read and stays 0, and a color read as 0 is stored as 1, so the value 0
        // appears only at palette index 0.
        for (int slot = 1; slot < paletteSize; ++slot) {
            Palette.colors[slot] = Buffer.readMediumStatic(buf, (byte) -82);
            if (0 == Palette.colors[slot]) Palette.colors[slot] = 1;
        }
        // Pixel data starts at offset 0 and is read frame by frame, each frame beginning with a
        // one-byte layout code.
        buf.position = 0;
        for (int slot = 0; slot < frameCount * -1478805755; ++slot) {
            int cols = frameWidths[slot];
            int rows = FrameSizes.heights[slot];
            // Rejects negative sizes and any area larger than the whole input; the product is
            // computed as a long so a huge rows * cols cannot wrap into a small or negative
            // allocation.
            if (rows < 0 || cols < 0 || (long) rows * cols > data.length)
                throw new IllegalStateException();
            int totalPixels = rows * cols;
            byte[] pixels = new byte[totalPixels];
            pixelData[slot] = pixels;
            int layout = buf.readUnsignedByte(867007733);
            // Layout 0 stores the bytes in row-major order, so they map straight onto the array.
            if (layout == 0) {
                for (int px = 0; px < totalPixels; ++px)
                    pixels[px] = buf.readByte(-2072031074);
            } else if (layout == 1) {
                for (int col = 0; col < cols; ++col)
                    for (int row = 0; row < rows; ++row)
                        pixels[cols * row + col] = buf.readByte(-1474712430);
            }
        }
    }

    /**
     * Returns null when validation fails or the sprite archive has no such file. Otherwise it
     * builds a ClippedRaster from the bytes plus whatever the shared arrays hold at that moment,
     * then nulls the arrays so they serve only this call.
     */
    public static ClippedRaster loadSpriteByIndex(Archive cache, Archive spriteArchive, int mediaId, int index) {
        if (!ArchiveValidator.validate(cache, mediaId, index, 736925996)) return null;
        byte[] spriteBytes = spriteArchive.getFile(mediaId, index, (byte) 78);
        if (null == spriteBytes) return null;
        ClippedRaster sprite = new ClippedRaster(spriteBytes, AuthScheme.lookupTable, FrameLayout.layouts, frameWidths, FrameSizes.heights, Palette.colors, pixelData);
        AuthScheme.lookupTable = null;
        FrameLayout.layouts = null;
        frameWidths = null;
        FrameSizes.heights = null;
        Palette.colors = null;
        pixelData = null;
        return sprite;
    }

    /**
     * Validates the entry and, on success, builds one PaletteSprite per frame from the shared
     * arrays through buildSpriteFrameArray.
     */
    public static PaletteSprite[] loadSpriteFrames(Archive cache, int mediaId, int index) {
        if (!ArchiveValidator.validate(cache, mediaId, index, -906755335)) return null;
        return buildSpriteFrameArray();
    }

    /**
     * Always throws, so the class is used only through its static members.
     */
    SpriteDecoder2() throws Throwable {
        throw new Error();
    }

    /**
     * Resolves the group name to a file id and the entry name to a child id, validates that pair,
     * then leaves construction to SpriteFrameFactory.create. Returns null if the name pair or the
     * entry fails its check.
     */
    public static PaletteSprite loadSpriteFrameByName(Archive cache, String group, String entry) {
        if (!Archive.isValidNamePair(cache, group, entry, (byte) 39)) return null;
        int mediaId = Archive.findFileId(cache, group, (short) -16142);
        int index = Archive.findChildId(cache, mediaId, entry, (byte) -127);
        if (!ArchiveValidator.validate(cache, mediaId, index, -1155920295)) return null;
        return SpriteFrameFactory.create(1365221321);
    }

    /**
     * Resolves names the same way but runs no validate step of its own; Loader2.loadRaster
     * receives the ids and decides the result.
     */
    public static ClippedRaster loadSpriteImageByName(Archive cache, Archive spriteArchive, String group, String entry) {
        if (!Archive.isValidNamePair(cache, group, entry, (byte) 62)) return null;
        int mediaId = Archive.findFileId(cache, group, (short) -6421);
        int index = Archive.findChildId(cache, mediaId, entry, (byte) -108);
        return Loader2.loadRaster(cache, spriteArchive, mediaId, index, -675192928);
    }

    /**
     * Same steps and result as loadSpriteByIndex; only the constant arguments passed to validate
     * and getFile differ.
     */
    public static ClippedRaster loadSpriteByIndexAlt(Archive cache, Archive spriteArchive, int mediaId, int index) {
        if (!ArchiveValidator.validate(cache, mediaId, index, -946368911)) return null;
        byte[] spriteBytes = spriteArchive.getFile(mediaId, index, (byte) 45);
        if (null == spriteBytes) return null;
        ClippedRaster sprite = new ClippedRaster(spriteBytes, AuthScheme.lookupTable, FrameLayout.layouts, frameWidths, FrameSizes.heights, Palette.colors, pixelData);
        AuthScheme.lookupTable = null;
        FrameLayout.layouts = null;
        frameWidths = null;
        FrameSizes.heights = null;
        Palette.colors = null;
        pixelData = null;
        return sprite;
    }

    /**
     * Same steps and result as loadSpriteByIndex, apart from the constants passed to validate and
     * getFile.
     */
    public static ClippedRaster loadSpriteByIndexFallback(Archive cache, Archive spriteArchive, int mediaId, int index) {
        if (!ArchiveValidator.validate(cache, mediaId, index, -241005917)) return null;
        byte[] spriteBytes = spriteArchive.getFile(mediaId, index, (byte) 54);
        if (null == spriteBytes) return null;
        ClippedRaster sprite = new ClippedRaster(spriteBytes, AuthScheme.lookupTable, FrameLayout.layouts, frameWidths, FrameSizes.heights, Palette.colors, pixelData);
        AuthScheme.lookupTable = null;
        FrameLayout.layouts = null;
        frameWidths = null;
        FrameSizes.heights = null;
        Palette.colors = null;
        pixelData = null;
        return sprite;
    }

    /**
     * Builds a PixelFrame from frame 0 only, expanding each palette index to its int color. The
     * expression raw[i] & 255 reads the byte as unsigned, so byte -1 selects entry 255, and an
     * index at or beyond the palette length throws ArrayIndexOutOfBoundsException.
     */
    static PixelFrame buildPixelFrameA() {
        PixelFrame frame = new PixelFrame();
        frame.canvasWidth = canvasWidth * 128894263;
        frame.canvasHeight = 1135730219 * KeyBindings.canvasHeight;
        frame.lookupIndex = AuthScheme.lookupTable[0];
        frame.layoutIndex = FrameLayout.layouts[0];
        frame.width = frameWidths[0];
        frame.height = FrameSizes.heights[0];
        // Width times height equals pixelData[0].length whenever parseArchive filled the arrays,
        // so the loop stays inside raw.
        int len = frame.height * frame.width;
        byte[] raw = pixelData[0];
        frame.pixels = new int[len];
        for (int i = 0; i < len; ++i)
            frame.pixels[i] = Palette.colors[raw[i] & 255];
        // Clearing the shared arrays releases them and forces a fresh parse before the next build;
        // a second build without one fails with NullPointerException.
        AuthScheme.lookupTable = null;
        FrameLayout.layouts = null;
        frameWidths = null;
        FrameSizes.heights = null;
        Palette.colors = null;
        pixelData = null;
        return frame;
    }

    /**
     * Name-based loader that passes the resolved ids to ClientConfig.loadPaletteSprites, with no
     * validation here.
     */
    public static PaletteSprite[] loadSpriteFramesByName(Archive cache, String group, String entry) {
        if (!Archive.isValidNamePair(cache, group, entry, (byte) 40)) return null;
        int mediaId = Archive.findFileId(cache, group, (short) 6985);
        int index = Archive.findChildId(cache, mediaId, entry, (byte) -71);
        return ClientConfig.loadPaletteSprites(cache, mediaId, index, -2123693502);
    }

    /**
     * Same resolve, validate and create sequence as loadSpriteFrameByName, differing only in the
     * constant arguments.
     */
    public static PaletteSprite loadSpriteFrameByNameB(Archive cache, String group, String entry) {
        if (!Archive.isValidNamePair(cache, group, entry, (byte) 78)) return null;
        int mediaId = Archive.findFileId(cache, group, (short) 10548);
        int index = Archive.findChildId(cache, mediaId, entry, (byte) -14);
        if (!ArchiveValidator.validate(cache, mediaId, index, -670323075)) return null;
        return SpriteFrameFactory.create(1365221321);
    }

    /**
     * Returns false when the archive has no file at these ids. Otherwise it passes the fetched
     * bytes to ByteUtil.wipe and returns true, so callers learn only whether the file existed.
     */
    static boolean preparePixelData(Archive cache, int mediaId, int index) {
        byte[] data = cache.getFile(mediaId, index, (byte) 2);
        if (data == null) return false;
        ByteUtil.wipe(data, (byte) -40);
        return true;
    }

    /**
     * Same as buildPixelFrameA except for the constant applied to canvasHeight.
     */
    static PixelFrame buildPixelFrameB() {
        PixelFrame frame = new PixelFrame();
        frame.canvasWidth = canvasWidth * 128894263;
        frame.canvasHeight = 1859279091 * KeyBindings.canvasHeight;
        frame.lookupIndex = AuthScheme.lookupTable[0];
        frame.layoutIndex = FrameLayout.layouts[0];
        frame.width = frameWidths[0];
        frame.height = FrameSizes.heights[0];
        int len = frame.height * frame.width;
        byte[] raw = pixelData[0];
        frame.pixels = new int[len];
        for (int i = 0; i < len; ++i)
            frame.pixels[i] = Palette.colors[raw[i] & 255];
        AuthScheme.lookupTable = null;
        FrameLayout.layouts = null;
        frameWidths = null;
        FrameSizes.heights = null;
        Palette.colors = null;
        pixelData = null;
        return frame;
    }

    /**
     * Same sequence as loadSpriteFrameByName with its own constants.
     */
    public static PaletteSprite loadSpriteFrameByNameC(Archive cache, String group, String entry) {
        if (!Archive.isValidNamePair(cache, group, entry, (byte) 60)) return null;
        int mediaId = Archive.findFileId(cache, group, (short) -2292);
        int index = Archive.findChildId(cache, mediaId, entry, (byte) -53);
        if (!ArchiveValidator.validate(cache, mediaId, index, 612789284)) return null;
        return SpriteFrameFactory.create(1365221321);
    }

    /**
     * Same effect as buildPixelFrameA: frame 0 expanded to colors, then all shared arrays cleared.
     */
    static PixelFrame buildPixelFrameC() {
        PixelFrame frame = new PixelFrame();
        frame.canvasWidth = canvasWidth * 128894263;
        frame.canvasHeight = 1135730219 * KeyBindings.canvasHeight;
        frame.lookupIndex = AuthScheme.lookupTable[0];
        frame.layoutIndex = FrameLayout.layouts[0];
        frame.width = frameWidths[0];
        frame.height = FrameSizes.heights[0];
        int len = frame.height * frame.width;
        byte[] raw = pixelData[0];
        frame.pixels = new int[len];
        for (int i = 0; i < len; ++i)
            frame.pixels[i] = Palette.colors[raw[i] & 255];
        AuthScheme.lookupTable = null;
        FrameLayout.layouts = null;
        frameWidths = null;
        FrameSizes.heights = null;
        Palette.colors = null;
        pixelData = null;
        return frame;
    }

    /**
     * Validates the entry, then leaves construction of the frame array to
     * MoveSegment.createPixelFrames.
     */
    public static PixelFrame[] loadPixelFrames(Archive cache, int mediaId, int index) {
        if (!ArchiveValidator.validate(cache, mediaId, index, 1084434750)) return null;
        return MoveSegment.createPixelFrames((byte) 93);
    }

    /**
     * Checks existence with ResourceProbe.exists using the index alone, then creates a sprite
     * through SpriteFrameFactory.create.
     */
    public static PaletteSprite loadSpriteFrameById(Archive cache, int index) {
        if (!ResourceProbe.exists(cache, index, 864580892)) return null;
        return SpriteFrameFactory.create(1365221321);
    }

    /**
     * Same name-based sequence as loadSpriteFrameByName with different constants.
     */
    public static PaletteSprite loadSpriteFrameByNameD(Archive cache, String group, String entry) {
        if (!Archive.isValidNamePair(cache, group, entry, (byte) 105)) return null;
        int mediaId = Archive.findFileId(cache, group, (short) 12683);
        int index = Archive.findChildId(cache, mediaId, entry, (byte) -46);
        if (!ArchiveValidator.validate(cache, mediaId, index, 2049157026)) return null;
        return SpriteFrameFactory.create(1365221321);
    }

    /**
     * Same as loadSpriteFrameById.
     */
    public static PaletteSprite loadSpriteFrameByIdB(Archive cache, int index) {
        if (!ResourceProbe.exists(cache, index, 864580892)) return null;
        return SpriteFrameFactory.create(1365221321);
    }

    /**
     * Every sprite shares the single Palette.colors array and holds a reference to its parsed
     * pixel bytes without copying them, so a later change to one palette entry shows in every
     * frame from this parse.
     */
    static PaletteSprite[] buildSpriteFrameArray() {
        PaletteSprite[] frames = new PaletteSprite[frameCount * -1478805755];
        for (int slot = 0; slot < frameCount * -1478805755; ++slot) {
            PaletteSprite s = frames[slot] = new PaletteSprite();
            s.originalWidth = canvasWidth * 128894263;
            s.originalHeight = 1135730219 * KeyBindings.canvasHeight;
            s.offsetX = AuthScheme.lookupTable[slot];
            s.offsetY = FrameLayout.layouts[slot];
            s.width = frameWidths[slot];
            s.height = FrameSizes.heights[slot];
            s.palette = Palette.colors;
            s.pixels = pixelData[slot];
        }
        AuthScheme.lookupTable = null;
        FrameLayout.layouts = null;
        frameWidths = null;
        FrameSizes.heights = null;
        Palette.colors = null;
        pixelData = null;
        return frames;
    }

    /**
     * Single-frame variant: uses slot 0 only and ignores any further frames, yet still clears all
     * the shared arrays.
     */
    static PaletteSprite buildSpriteFrameA() {
        PaletteSprite frame = new PaletteSprite();
        frame.originalWidth = 128894263 * canvasWidth;
        frame.originalHeight = 1135730219 * KeyBindings.canvasHeight;
        frame.offsetX = AuthScheme.lookupTable[0];
        frame.offsetY = FrameLayout.layouts[0];
        frame.width = frameWidths[0];
        frame.height = FrameSizes.heights[0];
        frame.palette = Palette.colors;
        frame.pixels = pixelData[0];
        AuthScheme.lookupTable = null;
        FrameLayout.layouts = null;
        frameWidths = null;
        FrameSizes.heights = null;
        Palette.colors = null;
        pixelData = null;
        return frame;
    }

    /**
     * Same as loadSpriteImageByName apart from the constants; it also runs no validate step of its
     * own.
     */
    public static ClippedRaster loadSpriteImageByNameB(Archive cache, Archive spriteArchive, String group, String entry) {
        if (!Archive.isValidNamePair(cache, group, entry, (byte) 20)) return null;
        int mediaId = Archive.findFileId(cache, group, (short) -2762);
        int index = Archive.findChildId(cache, mediaId, entry, (byte) -123);
        return Loader2.loadRaster(cache, spriteArchive, mediaId, index, -1486414057);
    }

    /**
     * Same result as buildSpriteFrameA.
     */
    static PaletteSprite buildSpriteFrameB() {
        PaletteSprite frame = new PaletteSprite();
        frame.originalWidth = 128894263 * canvasWidth;
        frame.originalHeight = 1135730219 * KeyBindings.canvasHeight;
        frame.offsetX = AuthScheme.lookupTable[0];
        frame.offsetY = FrameLayout.layouts[0];
        frame.width = frameWidths[0];
        frame.height = FrameSizes.heights[0];
        frame.palette = Palette.colors;
        frame.pixels = pixelData[0];
        AuthScheme.lookupTable = null;
        FrameLayout.layouts = null;
        frameWidths = null;
        FrameSizes.heights = null;
        Palette.colors = null;
        pixelData = null;
        return frame;
    }

    /**
     * Same as loadSpriteFramesByName apart from the constant passed to
     * ClientConfig.loadPaletteSprites.
     */
    public static PaletteSprite[] loadSpriteFramesByNameB(Archive cache, String group, String entry) {
        if (!Archive.isValidNamePair(cache, group, entry, (byte) 89)) return null;
        int mediaId = Archive.findFileId(cache, group, (short) 6065);
        int index = Archive.findChildId(cache, mediaId, entry, (byte) -90);
        return ClientConfig.loadPaletteSprites(cache, mediaId, index, 180432908);
    }

    /**
     * Expands every frame to int colors; each frame's pixel count is its width times height, taken
     * from the matching header slots.
     */
    static PixelFrame[] buildPixelFrameArrayA() {
        PixelFrame[] frames = new PixelFrame[frameCount * -1478805755];
        for (int slot = 0; slot < -1478805755 * frameCount; ++slot) {
            PixelFrame frame = frames[slot] = new PixelFrame();
            frame.canvasWidth = canvasWidth * 128894263;
            frame.canvasHeight = 1135730219 * KeyBindings.canvasHeight;
            frame.lookupIndex = AuthScheme.lookupTable[slot];
            frame.layoutIndex = FrameLayout.layouts[slot];
            frame.width = frameWidths[slot];
            frame.height = FrameSizes.heights[slot];
            int len = frame.width * frame.height;
            byte[] raw = pixelData[slot];
            frame.pixels = new int[len];
            for (int i = 0; i < len; ++i)
                frame.pixels[i] = Palette.colors[raw[i] & 255];
        }
        AuthScheme.lookupTable = null;
        FrameLayout.layouts = null;
        frameWidths = null;
        FrameSizes.heights = null;
        Palette.colors = null;
        pixelData = null;
        return frames;
    }

    /**
     * Same per-frame expansion and clearing as buildPixelFrameArrayA.
     */
    static PixelFrame[] buildPixelFrameArrayB() {
        PixelFrame[] frames = new PixelFrame[frameCount * -1478805755];
        for (int slot = 0; slot < -1478805755 * frameCount; ++slot) {
            PixelFrame frame = frames[slot] = new PixelFrame();
            frame.canvasWidth = canvasWidth * 128894263;
            frame.canvasHeight = 1135730219 * KeyBindings.canvasHeight;
            frame.lookupIndex = AuthScheme.lookupTable[slot];
            frame.layoutIndex = FrameLayout.layouts[slot];
            frame.width = frameWidths[slot];
            frame.height = FrameSizes.heights[slot];
            int len = frame.width * frame.height;
            byte[] raw = pixelData[slot];
            frame.pixels = new int[len];
            for (int i = 0; i < len; ++i)
                frame.pixels[i] = Palette.colors[raw[i] & 255];
        }
        AuthScheme.lookupTable = null;
        FrameLayout.layouts = null;
        frameWidths = null;
        FrameSizes.heights = null;
        Palette.colors = null;
        pixelData = null;
        return frames;
    }

    /**
     * Validates, then leaves construction of a single frame to PixelFrameLoader.createPixelFrame.
     */
    public static PixelFrame loadPixelFrame(Archive cache, int mediaId, int index) {
        if (!ArchiveValidator.validate(cache, mediaId, index, 209647440)) return null;
        return PixelFrameLoader.createPixelFrame((byte) 1);
    }

    /**
     * Same effect as buildPixelFrameA.
     */
    static PixelFrame buildPixelFrameD() {
        PixelFrame frame = new PixelFrame();
        frame.canvasWidth = canvasWidth * 128894263;
        frame.canvasHeight = 1135730219 * KeyBindings.canvasHeight;
        frame.lookupIndex = AuthScheme.lookupTable[0];
        frame.layoutIndex = FrameLayout.layouts[0];
        frame.width = frameWidths[0];
        frame.height = FrameSizes.heights[0];
        int len = frame.height * frame.width;
        byte[] raw = pixelData[0];
        frame.pixels = new int[len];
        for (int i = 0; i < len; ++i)
            frame.pixels[i] = Palette.colors[raw[i] & 255];
        AuthScheme.lookupTable = null;
        FrameLayout.layouts = null;
        frameWidths = null;
        FrameSizes.heights = null;
        Palette.colors = null;
        pixelData = null;
        return frame;
    }

    /**
     * Same per-frame expansion as buildPixelFrameArrayA, with different constants applied to the
     * canvas width and height.
     */
    static PixelFrame[] buildPixelFrameArrayC() {
        PixelFrame[] frames = new PixelFrame[frameCount * -1478805755];
        for (int slot = 0; slot < -1478805755 * frameCount; ++slot) {
            PixelFrame frame = frames[slot] = new PixelFrame();
            frame.canvasWidth = canvasWidth * 1282431769;
            frame.canvasHeight = -847881759 * KeyBindings.canvasHeight;
            frame.lookupIndex = AuthScheme.lookupTable[slot];
            frame.layoutIndex = FrameLayout.layouts[slot];
            frame.width = frameWidths[slot];
            frame.height = FrameSizes.heights[slot];
            int len = frame.width * frame.height;
            byte[] raw = pixelData[slot];
            frame.pixels = new int[len];
            for (int i = 0; i < len; ++i)
                frame.pixels[i] = Palette.colors[raw[i] & 255];
        }
        AuthScheme.lookupTable = null;
        FrameLayout.layouts = null;
        frameWidths = null;
        FrameSizes.heights = null;
        Palette.colors = null;
        pixelData = null;
        return frames;
    }

    /**
     * Same as loadSpriteFrameById.
     */
    public static PaletteSprite loadSpriteFrameByIdC(Archive cache, int index) {
        if (!ResourceProbe.exists(cache, index, 864580892)) return null;
        return SpriteFrameFactory.create(1365221321);
    }

    /**
     * Single-frame expansion like buildPixelFrameA, with its own constants for the canvas size.
     */
    static PixelFrame buildPixelFrameE() {
        PixelFrame frame = new PixelFrame();
        frame.canvasWidth = canvasWidth * -609905966;
        frame.canvasHeight = -339156381 * KeyBindings.canvasHeight;
        frame.lookupIndex = AuthScheme.lookupTable[0];
        frame.layoutIndex = FrameLayout.layouts[0];
        frame.width = frameWidths[0];
        frame.height = FrameSizes.heights[0];
        int len = frame.height * frame.width;
        byte[] raw = pixelData[0];
        frame.pixels = new int[len];
        for (int i = 0; i < len; ++i)
            frame.pixels[i] = Palette.colors[raw[i] & 255];
        AuthScheme.lookupTable = null;
        FrameLayout.layouts = null;
        frameWidths = null;
        FrameSizes.heights = null;
        Palette.colors = null;
        pixelData = null;
        return frame;
    }

    /**
     * Same result as buildSpriteFrameA.
     */
    static PaletteSprite buildSpriteFrameC() {
        PaletteSprite frame = new PaletteSprite();
        frame.originalWidth = 128894263 * canvasWidth;
        frame.originalHeight = 1135730219 * KeyBindings.canvasHeight;
        frame.offsetX = AuthScheme.lookupTable[0];
        frame.offsetY = FrameLayout.layouts[0];
        frame.width = frameWidths[0];
        frame.height = FrameSizes.heights[0];
        frame.palette = Palette.colors;
        frame.pixels = pixelData[0];
        AuthScheme.lookupTable = null;
        FrameLayout.layouts = null;
        frameWidths = null;
        FrameSizes.heights = null;
        Palette.colors = null;
        pixelData = null;
        return frame;
    }

    /**
     * Looks the key up in the given hash table through getNode.
     */
    public static LinkedNode findNode(HashTable table, long key) {
        if (table == null) {
            return table.lookupNode(key);
        }
        return table.getNode(key);
    }

    /**
     * Same as preparePixelData apart from the constants passed to getFile and wipe.
     */
    static boolean preparePixelDataB(Archive cache, int mediaId, int index) {
        byte[] data = cache.getFile(mediaId, index, (byte) 31);
        if (data == null) return false;
        ByteUtil.wipe(data, (byte) -5);
        return true;
    }

    /**
     * Group-level variant: fetches a whole group's data by index instead of a single file, wipes
     * it, and reports only whether it existed.
     */
    static boolean preparePixelDataForGroup(Archive cache, int index) {
        byte[] data = cache.getGroupData(index, (byte) 13);
        if (data == null) return false;
        ByteUtil.wipe(data, (byte) -45);
        return true;
    }

    /**
     * Same as preparePixelDataForGroup apart from the constants passed.
     */
    static boolean preparePixelDataForGroupB(Archive cache, int index) {
        byte[] data = cache.getGroupData(index, (byte) -62);
        if (data == null) return false;
        ByteUtil.wipe(data, (byte) -120);
        return true;
    }

    /**
     * Same as preparePixelDataForGroup apart from the constant passed to getGroupData.
     */
    static boolean preparePixelDataForGroupC(Archive cache, int index) {
        byte[] data = cache.getGroupData(index, (byte) 76);
        if (data == null) return false;
        ByteUtil.wipe(data, (byte) -45);
        return true;
    }

}
