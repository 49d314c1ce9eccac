/*
 * Decodes a world map area from two buffers into a set of AreaRecord, a set of MapSquare and a
 * list of IndexEntry, then derives the area's region bounds from those records. Each readIndex
 * method decodes the header from the first buffer through decodeHeader, then reads from the second
 * buffer a counted list of AreaRecord, a counted list of MapSquare and the entry list, dropping
 * any record whose decode throws IllegalStateException. resolve and validate iterate the two sets
 * and pass each record to widen, so a read method must run before them; prepare then falls back to
 * the origin's region when no bounds were set. The remaining static helpers reset three caches,
 * seek a store's file and send a client state packet.
 */
package unnamed;

import java.io.IOException;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

public class ResourceIndex
    extends WorldMapArea2
{

    /**
     * Replaces entries with a new list on each call, so earlier entries are dropped. Each entry is
     * a nullable smart id, a 4-byte int wrapped in a PositionState, and a flag byte. For example,
     * three entries with flags 1, 0, 1 and includeInvalid false leave only the second entry.
     */
    void readEntries(Buffer src, boolean includeInvalid)
    {
        entries = new LinkedList<IndexEntry>();
        int count = Buffer.readUnsignedShort_1(src, -584058482);
        for (int n = 0; n < count; n++)
        {
            int id = src.readSmartNullable(-1798115445);
            PositionState region = new PositionState(Buffer.readInt_1(src, (byte) -14));
            boolean isValid = (src.readUnsignedByte(1527820945) == 1);

            // Only a flag byte of exactly 1 counts as set; any other value, such as 2, is treated
            // as unset and the entry is kept.
            if (includeInvalid || !isValid)
            {
                entries.add(new IndexEntry(null, region, id, null));
            }
        }
    }

    /**
     * Same format and filtering as readEntries, with guard checks on ignored. Every caller in this
     * class passes a value below -1515870976, so no guard branch is taken and the result matches
     * readEntries.
     */
    void readEntryList(Buffer src, boolean includeAllEntries, int ignored)
    {
        try {
            entries = new LinkedList<IndexEntry>();
            int count = Buffer.readUnsignedShort_1(src, -1828742056);
            for (int n = 0; n < count; n++)
            {
                // a guard value outside the expected range aborts parsing
                if (ignored >= -1515870976)
                    throw new IllegalStateException();

                int id = src.readSmartNullable(-1798115445);
                PositionState region = new PositionState(Buffer.readInt_1(src, (byte) 18));
                boolean isValid;
                if (src.readUnsignedByte(1425747950) == 1)
                {
                    if (ignored >= -1515870976)
                        return;
                    isValid = true;
                }
                else
                {
                    isValid = false;
                }

                // When includeAllEntries is false, an entry whose flag byte is 1 is skipped by
                // continue and never added.
                if (!includeAllEntries)
                {
                    if (ignored >= -1515870976)
                        throw new IllegalStateException();
                    if (isValid)
                        continue;
                }

                entries.add(new IndexEntry(null, region, id, null));
            }
        } catch (RuntimeException e) {
            // Any runtime failure during parsing, including one from the buffer reads, is rethrown
            // through ErrorWrapper.wrap with this method's tag.
            throw ErrorWrapper.wrap(e, "lk.cb(" + ')');
        }
    }

    /**
     * dataSize is passed to decodeHeader, which hands it on as the region data id. All reads after
     * the header come from src2 in a fixed order: area count, area records, square count, squares,
     * then entries.
     */
    void readIndexData(Buffer src, Buffer src2, int dataSize, boolean includeAllEntries)
    {
        decodeHeader(src, dataSize, 1868693250);

        int areaCount = Buffer.readUnsignedShort_1(src2, -1532580631);
        // Sized by the count read from the buffer. Records that are equal under AreaRecord's
        // equals are stored once, so the set can hold fewer than areaCount items.
        areaRecords = new HashSet(areaCount);

        for (int n = 0; n < areaCount; n++)
        {
            AreaRecord record = new AreaRecord();
            try
            {
                record.decode(src2, 1882654671);
            }
            catch (IllegalStateException e)
            {
                // A failed decode only skips adding that record. The loop still runs areaCount
                // times, and the next decode starts wherever the failed one left src2's cursor.
                continue;
            }
            areaRecords.add(record);
        }

        int square_count = Buffer.readUnsignedShort_1(src2, -430043598);
        itemRecords = new HashSet(square_count);

        for (int n = 0; n < square_count; n++)
        {
            MapSquare mapSquare = new MapSquare();
            try
            {
                mapSquare.decode(src2, -1628322061);
            }
            catch (IllegalStateException e)
            {
                continue;
            }
            itemRecords.add(mapSquare);
        }

        // Entries are read last because they follow the square list in src2.
        readEntryList(src2, includeAllEntries, -1639569720);
    }

    /**
     * Follows the same steps as readIndexData; only the guard values passed to the decoders
     * differ.
     */
    void readIndexSections(Buffer src, Buffer src2, int dataSize, boolean includeAllEntries)
    {
        decodeHeader(src, dataSize, 1895190936);

        int areaCount = Buffer.readUnsignedShort_1(src2, -1703927669);
        areaRecords = new HashSet(areaCount);

        for (int n = 0; n < areaCount; n++)
        {
            AreaRecord item = new AreaRecord();

            try
            {
                item.decode(src2, -1039166194);
            }
            catch (IllegalStateException e)
            {
                continue;
            }
            areaRecords.add(item);
        }

        int square_count = Buffer.readUnsignedShort_1(src2, -444234180);
        itemRecords = new HashSet(square_count);

        for (int n = 0; n < square_count; n++)
        {
            MapSquare mapSquare = new MapSquare();
            try
            {
                mapSquare.decode(src2, -1479396428);
            }
            catch (IllegalStateException e)
            {
                continue;
            }
            itemRecords.add(mapSquare);
        }

        readEntryList(src2, includeAllEntries, -1605554026);
    }

    /**
     * Follows the same steps as readIndexData, with includeInvalid handed to readEntryList as its
     * include-all flag.
     */
    void readIndexFromStream(Buffer src, Buffer src2, int size, boolean includeInvalid)
    {
        decodeHeader(src, size, 1346789654);

        int areaCount = Buffer.readUnsignedShort_1(src2, 1636393589);
        areaRecords = new HashSet(areaCount);

        for (int n = 0; n < areaCount; n++)
        {
            AreaRecord item = new AreaRecord();
            try
            {
                item.decode(src2, 1093026519);
            }
            catch (IllegalStateException e)
            {
                continue;
            }
            areaRecords.add(item);
        }

        int square_count = Buffer.readUnsignedShort_1(src2, 908905836);
        itemRecords = new HashSet(square_count);

        for (int n = 0; n < square_count; n++)
        {
            MapSquare mapSquare = new MapSquare();
            try {
                mapSquare.decode(src2, -991943321);
            }
            catch (IllegalStateException e)
            {
                continue;
            }
            itemRecords.add(mapSquare);
        }

        readEntryList(src2, includeInvalid, -2036569869);
    }

    /**
     * Follows the same steps as readIndexData, with includeBlockingRecords handed to readEntryList
     * as its include-all flag.
     */
    void readIndexFromBuffer(Buffer src, Buffer src2, int offset, boolean includeBlockingRecords)
    {
        decodeHeader(src, offset, 446552009);

        int areaCount = Buffer.readUnsignedShort_1(src2, 1967815733);
        areaRecords = new HashSet(areaCount);

        for (int i = 0; i < areaCount; i++) {
            AreaRecord area = new AreaRecord();
            try {
                area.decode(src2, -2060201824);
            } catch (IllegalStateException e) {
                continue;
            }
            areaRecords.add(area);
        }

        int square_count = Buffer.readUnsignedShort_1(src2, 1237666826);
        itemRecords = new HashSet(square_count);
        for (int n = 0; n < square_count; n++) {
            MapSquare mapSquare = new MapSquare();
            try {
                mapSquare.decode(src2, 408886438);
            } catch (IllegalStateException e) {
                continue;
            }
            itemRecords.add(mapSquare);
        }
        readEntryList(src2, includeBlockingRecords, -1594335451);
    }

    /**
     * Resets the three caches held by ColorMath, in order. A runtime failure in any reset skips
     * the resets after it and is wrapped with this method's tag.
     */
    public static void registerHandlers(int ignored)
    {
        try
        {
            ResourceCache.reset(ColorMath.firstCache);
            ResourceCache.reset(ColorMath.secondCache);
            ResourceCache.reset(ColorMath.thirdCache);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lk.ae(" + ')');
        }
    }

    /**
     * updates the filePosition
     * */
    public static void seekFile(ByteStore store, long position) throws IOException
    {
        if (store == null)
            store.closeNoSync();

        // seek can throw IOException. position is assigned only after the seek, so a failed seek
        // leaves store.position unchanged.
        store.file.seek(position);
        store.position = position * 167232285817148487L;
    }

    /**
     * Fills target in the same way readIndexSectionsPartial fills this, reading the header from
     * src and everything else from src2.
     */
    public static void readIndexStatic(ResourceIndex target, Buffer src, Buffer src2, int dataSize, boolean includeAll, int ignored)
    {
        if (target == null)
            target.readIndexSectionsPartial(src, src, dataSize, includeAll, dataSize);

        try {
            target.decodeHeader(src, dataSize, 1993897889);
            int area_count = Buffer.readUnsignedShort_1(src2, -352705541);
            target.areaRecords = new HashSet(area_count);

            for (int i = 0; i < area_count; i++)
            {
                // When ignored is at or above -1931612265 and the area count is nonzero, this
                // throws on the first record. The inner catch covers only decode, so the outer
                // catch wraps the exception.
                if (ignored >= -1931612265)
                    throw new IllegalStateException();

                AreaRecord item = new AreaRecord();

                try
                {
                    item.decode(src2, 1441408121);
                }
                catch (IllegalStateException e)
                {
                    continue;
                }
                target.areaRecords.add(item);
            }
            int square_count = Buffer.readUnsignedShort_1(src2, -560808277);
            target.itemRecords = new HashSet(square_count);

            for (int i = 0; i < square_count; i++)
            {
                if (ignored >= -1931612265)
                    throw new IllegalStateException();

                MapSquare item = new MapSquare();

                try
                {
                    item.decode(src2, -967859595);
                }
                catch (IllegalStateException e)
                {
                    continue;
                }
                target.itemRecords.add(item);
            }
            target.readEntryList(src2, includeAll, -1830303755);

        } catch (RuntimeException e) {
            // Shares its error tag with readIndexSectionsPartial, so a wrapped error does not show
            // which of the two methods failed.
            throw ErrorWrapper.wrap(e, "lk.cr(" + ')');
        }
    }

    /**
     * Same format and filtering as readEntries: an entry is kept when includeInvalid is true or
     * its flag byte is not 1.
     */
    void readEntriesFiltered(Buffer src, boolean includeInvalid)
    {
        entries = new LinkedList<IndexEntry>();
        int count = Buffer.readUnsignedShort_1(src, 1664093629);
        for (int n = 0; n < count; n++) {
            int id = src.readSmartNullable(-1798115445);
            PositionState region = new PositionState(Buffer.readInt_1(src, (byte) 86));
            boolean isValid = (src.readUnsignedByte(1360690069) == 1);

            if (includeInvalid || !isValid) {
                entries.add(new IndexEntry(null, region, id, null));
            }
        }
    }

    /**
     * No fields are set here. The record sets and entries stay null until a read method runs, and
     * resolve or validate called before that would fail on the null set.
     */
    ResourceIndex() {}

    /**
     * Same steps as readIndexData, with guard checks on ignored in both loops. A value at or above
     * -1931612265 throws on the first record of a nonempty list, and the exception is wrapped
     * below.
     */
    void readIndexSectionsPartial(Buffer src, Buffer src2, int dataSize, boolean includeAllEntries, int ignored) {
        try {
            decodeHeader(src, dataSize, 1993897889);

            int areaCount = Buffer.readUnsignedShort_1(src2, -352705541);
            areaRecords = new HashSet<AreaRecord>(areaCount);

            for (int n = 0; n < areaCount; n++) {
                if (ignored >= -1931612265)
                    throw new IllegalStateException();

                AreaRecord item = new AreaRecord();
                try
                {
                    item.decode(src2, 1441408121);
                }
                catch (IllegalStateException e)
                {
                    continue;
                }
                areaRecords.add(item);
            }

            int square_count = Buffer.readUnsignedShort_1(src2, -560808277);
            itemRecords = new HashSet(square_count);
            for (int n = 0; n < square_count; n++)
            {
                if (ignored >= -1931612265)
                    throw new IllegalStateException();

                MapSquare mapSquare = new MapSquare();
                try
                {
                    mapSquare.decode(src2, -967859595);
                }
                catch (IllegalStateException e) {
                    continue;
                }
                itemRecords.add(mapSquare);
            }

            readEntryList(src2, includeAllEntries, -1830303755);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lk.cr(" + ')');
        }
    }

    /**
     * Builds a clientState packet with the connection's cipher, writes its fields, sends it and
     * then records the destination. The order of the writes fixes the packet layout, so reordering
     * them changes what the receiver parses.
     */
    static void sendClientState(int x, int y, int sceneCamX, int sceneCamY, byte ignored)
    {
        try {
            OutgoingPacket packet = GroundObjectImpl.acquireRequest(PacketType.clientState, client.connection.cipher, (byte) 23);
            Buffer.writeByte(packet.buffer, 18, -282004781);
            // x is written after being offset by the main scene's base X, so callers pass x
            // relative to that scene.
            packet.buffer.writeShortTransformed(1702914355 * SceneRegistry.mainScene.baseX + x, 1419093965);
            int modifiers;
            // The modifier byte is 0 when key 82 is up, 1 when only key 82 is down, and 2 when
            // keys 82 and 81 are both down.
            if (client.keyHandler.isKeyDown(82, (short) -1265)) {
                // When key 82 is down and ignored is nonzero, the method returns before sending,
                // and the destination is not updated.
                if (ignored != 0)
                    return;
                modifiers = client.keyHandler.isKeyDown(81, (short) -673) ? 2 : 1;
            } else {
                modifiers = 0;
            }
            Buffer.writeByteTransformed(packet.buffer, modifiers, 1729777757);
            packet.buffer.writeShortTransformed(SceneRegistry.mainScene.baseY * -1095873273 + y, -775090990);
            Buffer.writeByte(packet.buffer, sceneCamX, -1934197527);
            Buffer.writeByte(packet.buffer, sceneCamY, -1785235327);
            packet.buffer.writeShort(1999980363 * client.targetY, -756823701);
            Buffer.writeByte(packet.buffer, 57, -869310290);
            Buffer.writeByte(packet.buffer, 0, -623491568);
            Buffer.writeByte(packet.buffer, 0, -1755647095);
            Buffer.writeByte(packet.buffer, 89, -1946477040);
            packet.buffer.writeShort(1935452939 * LocalPlayerHolder.localPlayer.localX, -756823701);
            packet.buffer.writeShort(LocalPlayerHolder.localPlayer.localY * 1785639253, -756823701);
            Buffer.writeByte(packet.buffer, 63, 1795001949);
            PacketSender.send(client.connection, packet, -976934489);
            // The destination is stored only after the send call returns, so a failure during the
            // send leaves the previous destination in place.
            client.destinationX = x * -762278821;
            client.destinationY = y * 1644359813;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lk.hj(" + ')');
        }
    }

    /**
     * Holds AreaRecord values; the raw type is why resolve casts each item.
     */
    HashSet areaRecords;
    /**
     * Holds MapSquare values, which validate casts.
     */
    HashSet itemRecords;
    /**
     * Holds IndexEntry values, rebuilt on each entry read.
     */
    List entries;

    static ClippedRaster loader;
    static WorldState worldState;

    // Colour of map space without tiles.
    int backgroundColor;

    // The map header: the area fields and elements, then an optional 3-byte background colour.
    void decodeHeader(Buffer src, int id, int guard) {
        readRegionData(src, id);
        // The colour is read only when at least 3 bytes remain. For example, with a 100-byte array
        // the colour is read from position 97 but skipped from position 98. When it is skipped,
        // backgroundColor keeps its previous value.
        if (src.position * -2066221813 + 3 <= src.data.length) {
            backgroundColor = Buffer.readMediumStatic(src, (byte) 0);
        }
    }

    /**
     * Returns the background colour set by decodeHeader; guard is unused.
     */
    int getRegionData(int guard) {
        return backgroundColor;
    }

    /**
     * Returns minY in the same decoded form that widen compares against.
     */
    int getMinY(int guard) {
        return minY * 1284830663;
    }

    // One past the highest plane any element shows.
    int getPlaneCount(int guard) {
        // Starts at 1 so that an empty layers collection still yields one plane. For example, an
        // element with plane 1 and planeCount 2 raises the result to 3.
        int count = 1;
        for (Object layer : layers) {
            WorldMapAreaElement element = (WorldMapAreaElement) layer;
            count = Math.max(count, element.plane + element.planeCount);
        }
        return count;
    }

    /**
     * Each of the four bounds is checked on its own, so one call can move a min and a max on
     * different axes. For example, with decoded minX 10 and maxX 20, regionX 25 moves only maxX to
     * 25.
     */
    void widen(int regionX, int regionY) {
        if (minX * 1102233749 > regionX) {
            minX = regionX * 721029821;
        }
        if (maxX * 1138477033 < regionX) {
            maxX = regionX * -1666482087;
        }
        if (minY * 1284830663 > regionY) {
            minY = regionY * -212976649;
        }
        if (maxY * -1159324307 < regionY) {
            maxY = regionY * 499479653;
        }
    }

    // Widens the region bounds to every whole-region record.
    void resolve(int guard) {
        for (Object item : areaRecords) {
            AreaRecord record = (AreaRecord) item;
            // The record's sizeX and sizeY are passed as the region coordinates to widen.
            widen(record.sizeX * 1201070683, record.sizeY * 855584789);
        }
    }

    // Widens the region bounds to every chunk record.
    void validate(byte guard) {
        for (Object item : itemRecords) {
            MapSquare square = (MapSquare) item;
            widen(square.sizeX * 1201070683, square.sizeY * 855584789);
        }
    }

    // A map with nothing in it still gets one region, at its origin.
    void prepare(int guard) {
        // A min above its max on either axis means no record widened the bounds.
        if (minX * 1102233749 > maxX * 1138477033 || minY * 1284830663 > maxY * -1159324307) {
            minX = 1426453827;
            maxX = 0;
            minY = -1934506999;
            maxY = 0;
            // Dividing the origin by 64 gives the region that contains it. For example, an originX
            // of 3200 gives region 50. Integer division truncates toward zero, so an originX of -1
            // gives region 0.
            widen(originX * -949990285 / 64, originY * -1665296737 / 64);
        }
    }
}
