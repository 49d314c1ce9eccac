/*
 * Base for loaders that fetch one file from an Archive, hand it to a subclass decoder, and hold
 * per-tile terrain arrays indexed by plane, x and y. Each load method first asks checkLoaded, then
 * fetches the file by the stored archive and group ids. It sets loaded and ready only when bytes
 * came back, so a null fetch leaves the loader able to retry. The tile readers each consume one
 * tile's record from a Buffer: a flag byte picks a short form that fills level zero only, or a
 * full form that fills overlays per level and object spawns per plane.
 */
package unnamed;

import java.util.LinkedList;

public abstract class RegionLoader {
    /**
     * loaded and ready are set and cleared together in this class; isLoaded and isReady both
     * require both of them.
     */
    boolean loaded;
    int planeCount;
    short[][][] underlayIds;
    int sizeX;
    int sizeY;
    int originX;
    /**
     * Archive and group ids are kept in a scaled form and multiplied by a constant at each getFile
     * call.
     */
    int archiveId = -1241354973;
    byte[][][] overlayRotations;
    int groupId = 783494637;
    int originPlane;
    byte[][][] overlayShapes;
    int originY;
    /**
     * For each plane, x and y, holds the array of chunks decoded from one tile's object list, or
     * null where none were read.
     */
    TileChunk[][][][] objectSpawns;
    short[][][] overlayIds;
    boolean ready;

    static final int MAX_PLANES = 4;
    public static final int VERSION = 86;

    void loadDefault(Archive archive) {
        // A loader that has already been decoded returns early, so repeated calls neither fetch
        // nor decode again.
        if (checkLoaded(535841035)) {
            return;
        }

        byte[] data = archive.getFile(1811076469 * archiveId, groupId * 83740699, (byte) 69);
        // A null fetch leaves both flags false, so the next call tries again.
        if (data != null) {
            decodeArchive(new Buffer(data), 824242816);
            loaded = true;
            ready = true;
        }
    }

    /**
     * Returns true only when both loaded and ready are set; every load method uses it as its
     * guard.
     */
    boolean checkLoaded(int dummy) {
        try {
            if (loaded) {
                if (dummy != 535841035) {
                    throw new IllegalStateException();
                } else {
                    if (ready) {
                        if (dummy != 535841035) {
                            throw new IllegalStateException();
                        } else {
                            return true;
                        }
                    } else {
                        return false;
                    }
                }
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lq.ag(" + ')');
        }
    }

    void loadArchive(Archive archive, int dummy) {
        try {
            if (checkLoaded(535841035)) {
                if (dummy == 2056765585) {
                    throw new IllegalStateException();
                }
            } else {
                // Uses the same fetch, decode and flag steps as loadDefault, but any
                // RuntimeException is rethrown through ErrorWrapper with a location tag.
                byte[] data = archive.getFile(1811076469 * archiveId, groupId * 83740699, (byte) 22);
                if (data != null) {
                    if (dummy == 2056765585) {
                        throw new IllegalStateException();
                    }

                    decodeArchive(new Buffer(data), -1112243034);
                    loaded = true;
                    ready = true;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lq.ai(" + ')');
        }
    }

    abstract void decodeArchive(Buffer buffer, int dummy);

    boolean isLoaded() {
        return loaded && ready;
    }

    /**
     * Drops every tile array and both flags, so checkLoaded turns false and a later load call
     * fetches and decodes again; the tile readers need the arrays assigned again before they run.
     */
    void reset(int dummy) {
        try {
            underlayIds = (short[][][]) null;
            overlayIds = (short[][][]) null;
            overlayShapes = (byte[][][]) null;
            overlayRotations = (byte[][][]) null;
            objectSpawns = (TileChunk[][][][]) null;
            loaded = false;
            ready = false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lq.ad(" + ')');
        }
    }

    void readTile(int x, int y, Buffer buffer, int flags, int dummy) {
        try {
            // bits 3-4 of the flags hold the number of object planes minus one
            int planes = ((flags & 0x18) >> 3) + 1;
            int overlayFlag;
            // Bit 1 (value 2) marks an overlay list and bit 2 (value 4) an object list. For
            // example, flags 30 gives overlay, objects and 4 planes, and since bit 0 is clear,
            // readTileFlags routes it here.
            if ((flags & 2) != 0) {
                if (dummy != 81087353) {
                    return;
                }

                overlayFlag = 1;
            } else {
                overlayFlag = 0;
            }

            int hasOverlay = overlayFlag;
            int objectFlag;
            if (0 != (flags & 4)) {
                if (dummy != 81087353) {
                    throw new IllegalStateException();
                }

                objectFlag = 1;
            } else {
                objectFlag = 0;
            }

            int hasObjects = objectFlag;
            // In the full form the level-zero underlay short always comes first, before either
            // optional list.
            underlayIds[0][x][y] = (short) Buffer.readShortRaw(buffer, -974107884);
            if (hasOverlay != 0) {
                if (dummy != 81087353) {
                    return;
                }

                // The overlay list length is a byte, with one entry per level starting at level
                // zero.
                int count = buffer.readUnsignedByte(1795084568);

                for (int level = 0; level < count; ++level) {
                    int value = Buffer.readShortRaw(buffer, -108691011);
                    // A zero id takes only its two bytes: no shape byte follows and the slots are
                    // left untouched.
                    if (0 != value) {
                        if (dummy != 81087353) {
                            throw new IllegalStateException();
                        }

                        overlayIds[level][x][y] = (short) value;
                        // The packed byte holds the shape in its upper six bits and the rotation
                        // in its low two; for example, 13 gives shape 3 and rotation 1.
                        int packed = buffer.readUnsignedByte(1316696068);
                        overlayShapes[level][x][y] = (byte) (packed >> 2);
                        overlayRotations[level][x][y] = (byte) (packed & 3);
                    }
                }
            }

            int level;
            if (hasObjects != 0) {
                for (level = 0; level < planes; ++level) {
                    // Each plane below planes has its own count byte; zero skips that plane and
                    // leaves its slot as it was.
                    int count = buffer.readUnsignedByte(1907648112);
                    if (count == 0) {
                        if (dummy != 81087353) {
                            return;
                        }

                        continue;
                    }

                    // A fresh array replaces any earlier one for this plane and tile.
                    TileChunk[] chunks = objectSpawns[level][x][y] = new TileChunk[count];

                    for (int index = 0; index < count; ++index) {
                        if (dummy != 81087353) {
                            throw new IllegalStateException();
                        }

                        // Each chunk reads a smart-encoded value, then a packed byte split the
                        // same way as the overlay shapes.
                        int chunkValue = buffer.readSmartNullable(-1798115445);
                        int packed = buffer.readUnsignedByte(690413288);
                        chunks[index] = new TileChunk(chunkValue, packed >> 2, packed & 3);
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lq.at(" + ')');
        }
    }

    void readTileFlags(int x, int y, Buffer buffer) {
        // A zero flag byte means the tile has no further data in the stream.
        int flags = buffer.readUnsignedByte(34513021);
        if (flags == 0) {
            return;
        }

        // Bit 0 selects the short form: the overlay short first if bit 1 is set, then the
        // underlay, all at level zero.
        if (0 != (flags & 1)) {
            readTileOverlay(x, y, buffer, flags, -2082691000);
        } else {
            readTile(x, y, buffer, flags, 81087353);
        }
    }

    int getSizeX(int dummy) {
        try {
            // The stored field is multiplied on each read instead of being returned directly.
            return sizeX * 1201070683;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lq.ab(" + ')');
        }
    }

    int getSizeY(byte dummy) {
        try {
            return sizeY * 855584789;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lq.br(" + ')');
        }
    }

    /**
     * Uses the same dispatch as readTileFlags, with exceptions rethrown through ErrorWrapper.
     */
    void readTileData(int x, int y, Buffer buffer, int dummy) {
        try {
            int flags = buffer.readUnsignedByte(-447801214);
            if (flags == 0) {
                return;
            }

            if (0 != (flags & 1)) {
                if (dummy != -1869474376) {
                    return;
                }

                readTileOverlay(x, y, buffer, flags, -2082691000);
            } else {
                readTile(x, y, buffer, flags, 81087353);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lq.ah(" + ')');
        }
    }

    /**
     * Reads in the opposite order from readTile: the optional overlay short comes before the
     * underlay short.
     */
    void readTileOverlay(int x, int y, Buffer buffer, int flags, int dummy) {
        try {
            boolean hasOverlay = 0 != (flags & 2);
            if (hasOverlay) {
                if (dummy != -2082691000) {
                    return;
                }

                overlayIds[0][x][y] = (short) Buffer.readShortRaw(buffer, -1230177515);
            }

            underlayIds[0][x][y] = (short) Buffer.readShortRaw(buffer, 2069930896);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lq.az(" + ')');
        }
    }

    abstract void decodeMap(Buffer buffer);

    boolean isReady() {
        return loaded && ready;
    }

    abstract void decodeObjects(Buffer buffer);

    RegionLoader() {
        loaded = false;
        ready = false;
        new LinkedList();
    }

    /**
     * Returns the same product as getSizeY and getPlaneSize.
     */
    int getRegionSize() {
        return sizeY * 855584789;
    }

    void loadFromStore(Archive archive) {
        if (checkLoaded(535841035)) {
            return;
        }

        byte[] data = archive.getFile(1811076469 * archiveId, groupId * 83740699, (byte) 105);
        if (data != null) {
            decodeArchive(new Buffer(data), 1325324880);
            loaded = true;
            ready = true;
        }
    }

    /**
     * Has the same effect as reset, without the ErrorWrapper wrapping.
     */
    void clearData() {
        underlayIds = (short[][][]) null;
        overlayIds = (short[][][]) null;
        overlayShapes = (byte[][][]) null;
        overlayRotations = (byte[][][]) null;
        objectSpawns = (TileChunk[][][][]) null;
        loaded = false;
        ready = false;
    }

    void loadMap(Archive archive) {
        if (!checkLoaded(535841035)) {
            byte[] data = archive.getFile(1811076469 * archiveId, groupId * 83740699, (byte) 8);
            if (data != null) {
                decodeArchive(new Buffer(data), 476214634);
                loaded = true;
                ready = true;
            }
        }
    }

    /**
     * Uses the same stream layout as readTileOverlay: an optional overlay short, then the
     * underlay, both at level zero.
     */
    void readTileSimple(int x, int y, Buffer buffer, int flags) {
        boolean hasOverlay = 0 != (flags & 2);
        if (hasOverlay) {
            overlayIds[0][x][y] = (short) Buffer.readShortRaw(buffer, 854501520);
        }

        underlayIds[0][x][y] = (short) Buffer.readShortRaw(buffer, -2427340);
    }

    /**
     * Identical in effect to readTileSimple.
     */
    void readTileLite(int x, int y, Buffer buffer, int flags) {
        boolean hasOverlay = 0 != (flags & 2);
        if (hasOverlay) {
            overlayIds[0][x][y] = (short) Buffer.readShortRaw(buffer, -246561903);
        }

        underlayIds[0][x][y] = (short) Buffer.readShortRaw(buffer, -1947713298);
    }

    /**
     * Uses the same layout as readTile without error wrapping; count is the plane field from bits
     * 3-4 plus one, so flags 8 gives 2 planes.
     */
    void readTileFull(int x, int y, Buffer buffer, int flags) {
        int planes = (flags & 24) >> 3;
        int count = planes + 1;
        boolean hasOverlay = (flags & 2) != 0;
        boolean hasObjects = 0 != (flags & 4);
        underlayIds[0][x][y] = (short) Buffer.readShortRaw(buffer, -895230177);
        int level;
        if (hasOverlay) {
            // level first holds the overlay list length, then is reused as the plane index in the
            // object loop.
            level = buffer.readUnsignedByte(641499405);

            for (int i = 0; i < level; ++i) {
                int value = Buffer.readShortRaw(buffer, 203928300);
                if (0 != value) {
                    overlayIds[i][x][y] = (short) value;
                    int packed = buffer.readUnsignedByte(-257745452);
                    overlayShapes[i][x][y] = (byte) (packed >> 2);
                    overlayRotations[i][x][y] = (byte) (packed & 3);
                }
            }
        }

        if (hasObjects) {
            for (level = 0; level < count; ++level) {
                int num = buffer.readUnsignedByte(529630644);
                if (num != 0) {
                    TileChunk[] chunks = objectSpawns[level][x][y] = new TileChunk[num];

                    for (int i = 0; i < num; ++i) {
                        int chunkValue = buffer.readSmartNullable(-1798115445);
                        int packed = buffer.readUnsignedByte(1621067310);
                        chunks[i] = new TileChunk(chunkValue, packed >> 2, packed & 3);
                    }
                }
            }
        }
    }

    abstract void decodeLandscape(Buffer buffer);

    /**
     * Returns the same value as getSizeY.
     */
    int getPlaneSize() {
        return sizeY * 855584789;
    }
}
