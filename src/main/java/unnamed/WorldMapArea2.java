/*
 * Holds one world-map area record (a title, a name, a PositionState, an origin, a plane, a members
 * flag and an ordered list of layer elements) and answers location queries against it. readRegion
 * or readRegionData reads the fields from a Buffer in a fixed order and builds each layer through
 * a type-byte switch. linkLayers then hands the finished area to every layer. The contains and
 * lookup queries walk the layers in list order, and the first layer that accepts the coordinates
 * decides the answer. Integer fields are stored multiplied by one constant and returned through
 * getters that multiply by another constant, so the fields should only be read through those
 * getters.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;

import net.runelite.api.WorldMapData;

/**
 * Implements WorldMapData; surfaceContainsPosition is the interface entry point and delegates to
 * containsTile.
 */
public class WorldMapArea2 implements WorldMapData {
    String name;
    boolean members;
    int minY;
    int originX;
    int originY;
    int plane;
    String title;
    int minX;
	int maxY;
	int maxX;
    /**
     * Holds the version in stored form; readRegion and readRegionData overwrite it with versionId
     * times 1870240483, and getVersion multiplies by -1344898357 to return it.
     */
    int version = -1870240483;
    /**
     * Built from a single int read from the stream; the getRegion* getters read its x, y and state
     * fields through their own multipliers.
     */
    PositionState region;
    /**
     * Holds the ClientInterface layer elements in stream order; every query stops at the first
     * layer that accepts, so this order decides which layer answers. It stays null until a read
     * method runs, so the layer queries need a read first.
     */
    LinkedList layers;
    /**
     * The coordinate span of one chunk; containsPosition divides raw coordinates by it before
     * comparing against the chunk bounds.
     */
    static final int TILE_SIZE = 64;

    /**
     * The fields are read in a fixed order: title, name, region int, originX, originY, one skipped
     * byte, members byte, plane byte, layer count byte, then that many layers. Changing the order
     * misaligns every later read. The layer count is an unsigned byte, so 0 to 255 layers are
     * possible.
     */
    public void readRegion(Buffer buffer, int versionId, int guard) {
        try {
            this.version = versionId * 1870240483;
            this.title = buffer.readString(1088171704);
            this.name = buffer.readString(491116804);
            this.region = new PositionState(Buffer.readIntStatic3(buffer, (byte) -74));
            this.originX = Buffer.readIntStatic3(buffer, (byte) -94) * -1080739653;
            this.originY = Buffer.readIntStatic3(buffer, (byte) -46) * 97256799;
            // this byte is read and not used
            buffer.readUnsignedByte(1440799169);
            // Only a byte of exactly 1 sets members; 0 or 2 both leave it false.
            this.members = buffer.readUnsignedByte(1022000859) == 1;
            this.plane = buffer.readUnsignedByte(1506129962) * 644153463;
            int layerCount = buffer.readUnsignedByte(333703197);
            // A fresh list replaces any earlier one, so reading a second record does not append to
            // the first one's layers.
            this.layers = new LinkedList();
            for (int index = 0; index < layerCount; ++index) {
                // This check sits inside the loop, so it runs only when layerCount is at least 1.
                // The call then throws for any guard at or below 369892519.
                if (guard <= 369892519) {
                    throw new IllegalStateException();
                }

                // Each layer consumes its own bytes from the same buffer, so the next loop pass
                // starts where the previous layer ended.
                this.layers.add(readLayerStatic(this, buffer, (byte) 1));
            }

            // Runs only after every layer has been read, so each layer is handed a fully populated
            // area.
            this.linkLayers(-2144897912);
        } catch (RuntimeException e) {
            // Any runtime failure is rethrown through ErrorWrapper tagged "li.ao()"; the other
            // wrapped methods do the same with their own tags.
            throw ErrorWrapper.wrap(e, new StringBuilder().append("li.ao(" + ')').toString());
        }
    }

    /**
     * Starts the integer fields at nonzero stored values. region is null and layers is unset until
     * readRegion or readRegionData runs.
     */
    public WorldMapArea2() {
        this.originX = 1080739653;
        this.originY = -1593835520;
        this.plane = -644153463;
        this.region = null;
        // The four bound fields are assigned only here in this class; the read methods never
        // change them.
        this.minX = 1426453827;
        this.maxX = 0;
        this.minY = -1934506999;
        this.maxY = 0;
        this.members = false;
    }

    /**
     * Converts the raw coordinates to chunk indices by dividing by 64. It checks them against the
     * decoded bounds, both ends inclusive, and only then asks each layer isValid with the raw x
     * and y. Example: x=3200, y=6400 gives chunk 50, 100. Integer division truncates toward zero,
     * so x=-10 gives chunk 0, not -1.
     */
    public boolean containsTile(int x, int y, int guard) {
        try {
            int tileX = x / 64;
            int tileY = y / 64;
            if (tileX >= 1102233749 * this.minX) {
                // Any guard of 1334387567 or more throws once the minimum-X test passes, so
                // callers such as surfaceContainsPosition pass a smaller value.
                if (guard >= 1334387567) {
                    throw new IllegalStateException();
                }

                if (tileX <= this.maxX * 1138477033) {
                    if (tileY >= 1284830663 * this.minY) {
                        if (tileY <= this.maxY * -1159324307) {
                            // The layers are reached only when all four bound tests pass, so the
                            // bounds act as a cheap reject before the per-layer checks.
                            Iterator iterator = this.layers.iterator();

                            while (iterator.hasNext()) {
                                if (guard >= 1334387567) {
                                    throw new IllegalStateException();
                                }

                                ClientInterface layer = (ClientInterface) iterator.next();
                                if (layer.isValid(x, y, 1816408476)) {
                                    if (guard >= 1334387567) {
                                        throw new IllegalStateException();
                                    }

                                    return true;
                                }
                            }

                            return false;
                        }

                        if (guard >= 1334387567) {
                            throw new IllegalStateException();
                        }
                    }

                    return false;
                }
            }

            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("li.af(" + ')').toString());
        }
    }

    /**
     * Returns the getRegionValues array of the first layer whose matchesRegion accepts rootX,
     * rootY and level. It returns null when no layer matches, including when the list is empty.
     */
    public int[] getTileValues(int rootX, int rootY, int level, int guard) {
        try {
            Iterator iterator = this.layers.iterator();

            while (iterator.hasNext()) {
                ClientInterface layer = (ClientInterface) iterator.next();
                if (layer.matchesRegion(rootX, rootY, level, (byte) 78)) {
                    // Throws for a guard of 846948798 or more, but only once a match is found; a
                    // lookup that finds nothing never checks the guard.
                    if (guard >= 846948798) {
                        throw new IllegalStateException();
                    }

                    return layer.getRegionValues(rootX, rootY, level, 1854006794);
                }
            }

            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("li.as(" + ')').toString());
        }
    }

    /**
     * The same first-match lookup as getTileValues, without a guard or exception wrapping.
     */
    public int[] findTileValues(int rootX, int rootY, int level) {
        Iterator iterator = this.layers.iterator();

        while (iterator.hasNext()) {
            ClientInterface layer = (ClientInterface) iterator.next();
            if (layer.matchesRegion(rootX, rootY, level, (byte) 40)) {
                return layer.getRegionValues(rootX, rootY, level, 1782226867);
            }
        }

        return null;
    }

    /**
     * Gives every layer a back-reference to this area through setState. Any guard at or above
     * -905427390 throws on the first layer. readRegion passes -2144897912 and readRegionData
     * passes -1484814879, so both get past it.
     */
    void linkLayers(int guard) {
        try {
            Iterator iterator = this.layers.iterator();

            while (iterator.hasNext()) {
                if (guard >= -905427390) {
                    throw new IllegalStateException();
                }

                ClientInterface layer = (ClientInterface) iterator.next();
                layer.setState(this, (byte) 121);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("li.av(" + ')').toString());
        }
    }

    /**
     * Decodes the stored version. getRevision, getBuildVersion and getSchemaVersion apply the same
     * multiplier and return the same value.
     */
    public int getVersion(byte guard) {
        try {
            return -1344898357 * this.version;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("li.am(" + ')').toString());
        }
    }

    public String getTitle(byte guard) {
        try {
            return this.title;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("li.ap(" + ')').toString());
        }
    }

    /**
     * getOriginX, getOriginXChecked and getOriginXRaw all decode originX with the same multiplier.
     */
    int getOriginX() {
        return this.originX * -949990285;
    }

    int getOriginXChecked(int guard) {
        try {
            return this.originX * -949990285;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("li.aw(" + ')').toString());
        }
    }

    /**
     * Decodes originY; getOriginYRaw returns the same value without the wrapper.
     */
    int getOriginY(int guard) {
        try {
            return this.originY * -1665296737;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("li.ar(" + ')').toString());
        }
    }

    public int getMinX() {
        return this.minX * 1102233749;
    }

    /**
     * True as soon as any layer's matchesRegion accepts the coordinates. containsAnyLayer,
     * containsLayerTile and hasTile run the same scan.
     */
    public boolean hasLayerAt(int rootX, int rootY, int level) {
        Iterator iterator = this.layers.iterator();

        while (iterator.hasNext()) {
            ClientInterface layer = (ClientInterface) iterator.next();
            if (layer.matchesRegion(rootX, rootY, level, (byte) 42)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Each call builds a new PositionState from region, so callers get a separate object rather
     * than the field itself. getRegionCopy2, getRegionCopy3, getRegionCopy4 and
     * getRegionCopyChecked do the same.
     */
    public PositionState getRegionCopy() {
        return new PositionState(this.region);
    }

    public int getMaxY(byte guard) {
        try {
            return -1159324307 * this.maxY;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("li.ay(" + ')').toString());
        }
    }

    public boolean containsAnyLayer(int rootX, int rootY, int level) {
        Iterator iterator = this.layers.iterator();

        while (iterator.hasNext()) {
            ClientInterface layer = (ClientInterface) iterator.next();
            if (layer.matchesRegion(rootX, rootY, level, (byte) 8)) {
                return true;
            }
        }

        return false;
    }

    /**
     * The same first-match lookup as findTileValues, with the area passed explicitly.
     */
    public static int[] getTileValuesStatic(WorldMapArea2 area, int rootX, int rootY, int level) {
        Iterator iterator = area.layers.iterator();

        while (iterator.hasNext()) {
            ClientInterface layer = (ClientInterface) iterator.next();
            if (layer.matchesRegion(rootX, rootY, level, (byte) 43)) {
                return layer.getRegionValues(rootX, rootY, level, 1863792282);
            }
        }

        return null;
    }

    public String getName(int guard) {
        try {
            return this.name;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("li.ax(" + ')').toString());
        }
    }

    /**
     * Decodes region.x; getRegionBaseYRaw, getRegionBaseY and getRegionBaseYAlt return the same
     * product.
     */
    public int getRegionBaseX(int guard) {
        try {
            return 885260401 * this.region.x;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("li.ai(" + ')').toString());
        }
    }

	/**
	 * Decodes plane using the same multiplier as getPlaneRaw and getPlaneUnchecked.
	 */
	public static int getPlane(WorldMapArea2 area, byte guard) {
		if (area == null) return area.getOriginYAlt(guard);
		try {
			return 640211271 * area.plane;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("li.au(" + ')').toString());
		}
	}

    public PositionState getRegionCopyChecked(int guard) {
        try {
            return new PositionState(this.region);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("li.ad(" + ')').toString());
        }
    }

    public int getMaxYUnchecked() {
        return -1159324307 * this.maxY;
    }

    public int getMinXUnchecked() {
        return this.minX * 1102233749;
    }

    /**
     * Reads one unsigned type byte and maps it through WorldMapElementType.fromKey to an element
     * type. The decoded typeIndex selects the element class: 0 tile, 1 label, 2 area, 3 line. Any
     * other index throws IllegalStateException with an empty message. The new element then reads
     * its own fields, leaving the buffer just past that element.
     */
    ClientInterface readLayerType(Buffer buffer) {
        int v = buffer.readUnsignedByte(1944633371);
        WorldMapElementType elementType = (WorldMapElementType) ArrayTools.lookup(WorldMapElementType.fromKey(-1690327211), v, 846886314);
        Object unused = null;

        ClientInterface layer;
        switch (-2040317245 * elementType.typeIndex) {
            case 0:
                layer = new WorldMapTileElement();
                break;
            case 1:
                layer = new WorldMapLabelElement();
                break;
            case 2:
                layer = new WorldMapAreaElement();
                break;
            case 3:
                layer = new WorldMapLineElement();
                break;
            default:
                throw new IllegalStateException("");
        }

        layer.readState(buffer, 672478622);
        return layer;
    }

    public boolean containsLayerTile(int rootX, int rootY, int level) {
        Iterator iterator = this.layers.iterator();

        while (iterator.hasNext()) {
            ClientInterface layer = (ClientInterface) iterator.next();
            if (layer.matchesRegion(rootX, rootY, level, (byte) 125)) {
                return true;
            }
        }

        return false;
    }

    public PositionState getRegionCopy2() {
        return new PositionState(this.region);
    }

    /**
     * Follows the same steps as containsTile without a guard. Example: with decoded bounds 40..60
     * on both axes, x=3900 gives chunk 60 and passes, while x=3904 gives chunk 61 and returns
     * false before any layer is asked.
     */
    public boolean containsPosition(int x, int y) {
        // the chunk bounds are checked before the layers
        int tx = x / TILE_SIZE;
        int ty = y / TILE_SIZE;
        if (tx < this.minX * 1102233749 || tx > this.maxX * 1138477033) {
            return false;
        } else if (ty < this.minY * 1284830663 || ty > this.maxY * -1159324307) {
            return false;
        } else {
            for (ClientInterface layer : (LinkedList<ClientInterface>) layers) {
                if (layer.isValid(x, y, 1604991840)) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Identical to containsPosition, including the bound checks and the first-accepting-layer
     * scan.
     */
    public boolean containsPositionSafe(int x, int y) {
        int tx = x / TILE_SIZE;
        int ty = y / TILE_SIZE;
        if (tx < this.minX * 1102233749 || tx > this.maxX * 1138477033) {
            return false;
        } else if (ty < this.minY * 1284830663 || ty > this.maxY * -1159324307) {
            return false;
        } else {
            for (ClientInterface v : (LinkedList<ClientInterface>) layers) {
                if (v.isValid(x, y, 1440500789)) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Reads the same fields in the same order as readRegion, with no guard check and no exception
     * wrapping. It then links the layers the same way.
     */
    public void readRegionData(Buffer buffer, int versionId) {
        this.version = versionId * 1870240483;
        this.title = buffer.readString(-778761173);
        this.name = buffer.readString(-1510148611);
        this.region = new PositionState(Buffer.readIntStatic3(buffer, (byte) -21));
        this.originX = Buffer.readIntStatic3(buffer, (byte) -69) * -1080739653;
        this.originY = Buffer.readIntStatic3(buffer, (byte) 56) * 97256799;
        buffer.readUnsignedByte(144973473);
        this.members = buffer.readUnsignedByte(1401259561) == 1;
        this.plane = buffer.readUnsignedByte(-890675419) * 644153463;
        int layerCount = buffer.readUnsignedByte(685038009);
        this.layers = new LinkedList();

        for (int index = 0; index < layerCount; ++index) {
            this.layers.add(readLayerStatic(this, buffer, (byte) 1));
        }

        this.linkLayers(-1484814879);
    }

    /**
     * Returns getEntry from the first layer whose isValid accepts x and y, or null when none does.
     * findRegion and findRegionStatic follow the same path.
     */
    public PositionState getRegionAt(int x, int y) {
        Iterator iterator = this.layers.iterator();

        while (iterator.hasNext()) {
            ClientInterface layer = (ClientInterface) iterator.next();
            if (layer.isValid(x, y, 1511643171)) {
                return layer.getEntry(x, y, 401566688);
            }
        }

        return null;
    }

    /**
     * Re-runs the setState pass of linkLayers without a guard, for use after the layer list has
     * changed.
     */
    void updateLayers() {
        Iterator iterator = this.layers.iterator();

        while (iterator.hasNext()) {
            ClientInterface layer = (ClientInterface) iterator.next();
            layer.setState(this, (byte) 98);
        }

    }

    public int getRevision() {
        return -1344898357 * this.version;
    }

    /**
     * Decodes region.y; getRegionHeightRaw returns the same product without the wrapper.
     */
    public int getRegionHeight(int guard) {
        try {
            return this.region.y * -1391372025;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("li.ak(" + ')').toString());
        }
    }

    public int getBuildVersion() {
        return this.version * -1344898357;
    }

    /**
     * isMembers, isMembersFlag, isMembersOnly and hasMembers all return the members flag read from
     * the stream.
     */
    public boolean isMembers() {
        return this.members;
    }

    public boolean isMembersFlag() {
        return this.members;
    }

    public boolean isMembersOnly() {
        return this.members;
    }

    public String getDisplayTitle() {
        return this.title;
    }

    int getOriginXRaw() {
        return this.originX * -949990285;
    }

    public PositionState findRegion(int x, int y, int guard) {
        try {
            Iterator iterator = this.layers.iterator();

            while (iterator.hasNext()) {
                // Every loop pass throws unless guard exceeds 2138956303, so with a non-empty list
                // only guards above that value reach the layers.
                if (guard <= 2138956303) {
                    throw new IllegalStateException();
                }

				ClientInterface layer = (ClientInterface) iterator.next();
				if (layer.isValid(x, y, 1479617515)) {
					return layer.getEntry(x, y, 1321767121);
				}
            }

            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("li.aq(" + ')').toString());
        }
    }

    public int getMinXRaw() {
        return this.minX * 1102233749;
    }

    public int getPlaneRaw() {
        return this.plane * 640211271;
    }

    int getOriginYRaw() {
        return this.originY * -1665296737;
    }

	public boolean hasTile(int rx, int ry, int plane, int guard) {
		try {
			Iterator iterator = this.layers.iterator();

			while (iterator.hasNext()) {
				// Throws for a guard at or below -279658694 on each pass, before the matchesRegion
				// test.
				if(guard <= -279658694) {
					throw new IllegalStateException();
				}

				ClientInterface layer = (ClientInterface) iterator.next();
				if (layer.matchesRegion(rx, ry, plane, (byte) 51)) {
					if(guard <= -279658694) {
						throw new IllegalStateException();
					}

					return true;
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("li.ae(" + ')').toString());
		}
	}

    public int getSchemaVersion() {
        return this.version * -1344898357;
    }

    /**
     * Decodes minX for the given area with the same multiplier as getMinX.
     */
    public static int getMinXStatic(WorldMapArea2 area, int v) {
        if (area == null) {
            area.getMaxYAlt(v);
        }

        try {
            return area.minX * 1102233749;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("li.aj(" + ')').toString());
        }
    }

    /**
     * Builds one layer during readRegion and readRegionData. It uses the same type-byte switch as
     * readLayerType, with failures wrapped under "li.an()".
     */
    public static ClientInterface readLayerStatic(WorldMapArea2 area, Buffer buffer, byte guard) {
        if (area == null) {
            area.readLayer(buffer, guard);
        }
        try {
            int key = buffer.readUnsignedByte(1342762952);

            WorldMapElementType elementType = (WorldMapElementType) ArrayTools.lookup(WorldMapElementType.fromKey(-457082308), key, 646282616);
            Object unused = null;

            ClientInterface layer;
            // The stored typeIndex is multiplied by -2040317245 to get the case value; an unknown
            // value ends the whole read with an exception.
            switch (-2040317245 * elementType.typeIndex) {
                case 0:
                    layer = new WorldMapTileElement();
                    break;
                case 1:
                    layer = new WorldMapLabelElement();
                    break;
                case 2:
                    layer = new WorldMapAreaElement();
                    break;
                case 3:
                    layer = new WorldMapLineElement();
                    break;
                default:
                    throw new IllegalStateException("");
            }

            layer.readState(buffer, 1096753286);
            return layer;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("li.an(" + ')').toString());
        }
    }

    /**
     * Returns the same decoded maxX as getMaxXRaw and getMaxXStatic.
     */
    public int getRegionLevelHeight() {
        return 1138477033 * this.maxX;
    }

    public int getMaxXRaw() {
        return this.maxX * 1138477033;
    }

    /**
     * Decodes minY; getMinYRaw applies the same multiplier inside the wrapper.
     */
    public int getMinY() {
        return this.minY * 1284830663;
    }

    public int getPlaneUnchecked() {
        return this.plane * 640211271;
    }

    public boolean hasMembers() {
        return this.members;
    }

    @Override
    public boolean surfaceContainsPosition(int x, int y) {
        return this.containsTile(x, y, -1803047914);
    }

    public int getMaxYRaw() {
        return -1159324307 * this.maxY;
    }

    public static PositionState findRegionStatic(WorldMapArea2 area, int x, int y) {
        Iterator iterator = area.layers.iterator();

        while (iterator.hasNext()) {
            ClientInterface layer = (ClientInterface) iterator.next();
            if (layer.isValid(x, y, 816125503)) {
                return layer.getEntry(x, y, 1394812934);
            }
        }

        return null;
    }

    public int getRegionHeightRaw() {
        return this.region.y * -1391372025;
    }

    /**
     * Applies 561559395 to maxY, not the -1159324307 used by getMaxY.
     */
    public static int getMaxYStatic(WorldMapArea2 area) {
        if (area == null) {
            area.getMinXRaw();
        }

        return 561559395 * area.maxY;
    }

    /**
     * Decodes region.state; getRegionLevelRaw does the same inside the wrapper.
     */
    public int getRegionLevel() {
        return this.region.state * 458647745;
    }

    public int getRegionBaseYRaw() {
        return this.region.x * 885260401;
    }

    public int getRegionBaseY() {
        return this.region.x * 885260401;
    }

    /**
     * Performs the same byte read and element switch as readLayerType, with the area passed
     * explicitly.
     */
    public static ClientInterface readLayerFromBuffer(WorldMapArea2 area, Buffer buffer) {
        if (area == null) {
            area.hasMembers();
        }

        int v = buffer.readUnsignedByte(159797455);
        WorldMapElementType elementType = (WorldMapElementType) ArrayTools.lookup(WorldMapElementType.fromKey(-667654540), v, 99384913);

        Object unused = null;

        ClientInterface layer;
        switch (-2040317245 * elementType.typeIndex) {
            case 0:
                layer = new WorldMapTileElement();
                break;
            case 1:
                layer = new WorldMapLabelElement();
                break;
            case 2:
                layer = new WorldMapAreaElement();
                break;
            case 3:
                layer = new WorldMapLineElement();
                break;
            default:
                throw new IllegalStateException("");
        }

        layer.readState(buffer, 1796239567);
        return layer;
    }

    public int getRegionBaseYAlt() {
        return region.x * 885260401;
    }

    public PositionState getRegionCopy3() {
        return new PositionState(region);
    }

    public PositionState getRegionCopy4() {
        return new PositionState(region);
    }

    public int getMinYRaw(int guard) {
        try {
            return 1284830663 * minY;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("li.ac(" + ')').toString());
        }
    }

    public int getRegionLevelRaw(byte guard) {
        try {
            return region.state * 458647745;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("li.ag(" + ')').toString());
        }
    }

    /**
     * Acts only while no widget is selected. If selection is blocked, it throws for a guard of
     * -112 or more and otherwise does nothing. A non-null widget becomes the selection only if it
     * has a parent, taken from WidgetLookup.findParent first and from widget.parent as a fallback.
     * Every guard branch throws or returns when guard is -112 or more, so the work runs only for
     * guards of -113 or less.
     */
    static final void selectLocation(Widget2 widget, int x, int y, byte guard) {
        try {
            if (null == client.selectedWidget) {
                if (guard >= -112) {
                    throw new IllegalStateException();
                }

                if (!client.selectionBlocked) {
                    if (null != widget) {
                        if (guard >= -112) {
                            return;
                        }

                        // This first parent lookup only decides whether a selection starts at all;
                        // the lookup is repeated below to get the parent that is stored.
                        Widget2 parent = WidgetLookup.findParent(widget, -1381719224);
                        if (null == parent) {
                            if (guard >= -112) {
                                return;
                            }

                            parent = widget.parent;
                        }

                        if (parent != null) {
                            if (guard >= -112) {
                                throw new IllegalStateException();
                            }

                            // The selected widget is set before the parent is resolved again, so a
                            // later early return still leaves selectedWidget set.
                            client.selectedWidget = widget;
                            Widget2 resolvedParent = WidgetLookup.findParent(widget, -190321546);
                            if (resolvedParent == null) {
                                if (guard >= -112) {
                                    return;
                                }

                                resolvedParent = widget.parent;
                            }

                            client.selectedWidgetParent = resolvedParent;
                            // The press coordinates are stored multiplied by constants, like the
                            // other client integer fields.
                            client.selectionX = x * -1718336227;
                            client.selectionY = y * -882664671;
                            // Resets the selection timer and the moved flag so each new selection
                            // starts fresh.
                            DateUtils.selectionTimer = 0;
                            client.selectionMoved = false;
                            client.refreshSelection(-1);
                            // A result of -1 means no entry to copy, and the saved state is left
                            // unchanged.
                            int index = WidgetInfo.findActiveIndex((byte) 85);
                            if (-1 != index) {
                                if (guard >= -112) {
                                    throw new IllegalStateException();
                                }

                                // copy the entry at the found index into a fresh saved state
                                MenuState.savedInfo = new SavedMenuEntry();
                                // Runs after the new SavedMenuEntry is assigned and before its
                                // fields are filled.
                                client.prepareSavedInfo(-1);
                                // Every field comes from the same index of the parallel
                                // client.menu arrays, so those arrays must all hold that index.
                                MenuState.savedInfo.param0 = client.menu.params0[index] * 1485403181;
                                MenuState.savedInfo.param1 = client.menu.params1[index] * -864740019;
                                MenuState.savedInfo.action = client.menu.types[index] * -854086595;
                                MenuState.savedInfo.identifier = client.menu.identifiers[index] * -305059517;
                                MenuState.savedInfo.itemId = 1082796189 * client.menu.itemIds[index];
                                MenuState.savedInfo.option = client.menu.options[index];
                                MenuState.savedInfo.target = client.menu.targets[index];
                                MenuState.savedInfo.worldId = -1216237813 * client.menu.worldViewIds[index];
                                MenuState.savedInfo.flag = client.menu.forceLeftClicks[index];
                            }

                        }
                    }
                } else if (guard >= -112) {
                    throw new IllegalStateException();
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("li.ms(" + ')').toString());
        }
    }

    /**
     * Opcode 5630 stores a fixed value in client.scriptState and returns 1; any other opcode
     * returns 2 without changing state. With opcode 5630, a guard of exactly 961593458 throws.
     */
    static int checkOpcode(int operator, ClientScript script, boolean flag, int guard) {
        try {
            if (operator == 5630) {
                if (guard == 961593458) {
                    throw new IllegalStateException();
                }

                client.scriptState = 269546966;
                return 1;
            } else {
                return 2;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("li.bv(" + ')').toString());
        }
    }

    /**
     * Builds a layer with the same element switch, but reads the type key with readIntMixed rather
     * than as an unsigned byte. The number of bytes consumed before readState therefore depends on
     * that method.
     */
    ClientInterface readLayer(Buffer buffer, byte guard) {
        try {
            int key = buffer.readIntMixed(1342762952);
            WorldMapElementType elementType = (WorldMapElementType) ArrayTools.lookup(WorldMapElementType.fromKey(-457082308), key, 646282616);
            Object unused = null;

            ClientInterface layer;
            switch (-2040317245 * elementType.typeIndex) {
                case 0:
                    layer = new WorldMapTileElement();
                    break;
                case 1:
                    layer = new WorldMapLabelElement();
                    break;
                case 2:
                    layer = new WorldMapAreaElement();
                    break;
                case 3:
                    layer = new WorldMapLineElement();
                    break;
                default:
                    throw new IllegalStateException("");
            }

            layer.readState(buffer, 1096753286);
            return layer;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("li.an(" + ')').toString());
        }
    }

    /**
     * Returns the area's members flag, with failures tagged "li.aa()".
     */
    public static boolean isMembersStatic(WorldMapArea2 area, int guard) {
        if (area == null) {
            return area.isMembersChecked(guard);
        } else {
            try {
                return area.members;
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrap(e, new StringBuilder().append("li.aa(" + ')').toString());
            }
        }
    }

    /**
     * Multiplies maxY by 1284830663, the constant getMinY applies to minY.
     */
    public int getMaxYAlt(int guard) {
        try {
            return 1284830663 * maxY;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("li.ac(" + ')').toString());
        }
    }

    public int getOriginYAlt(byte guard) {
        try {
            return 640211271 * originY;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("li.au(" + ')').toString());
        }
    }

    /**
     * Multiplies minX by 1284830663 rather than the 1102233749 used by getMinX.
     */
    public int getMinXAlt(int guard) {
        try {
            return 1284830663 * minX;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("li.ac(" + ')').toString());
        }
    }

	/**
	 * Decodes maxX with the same multiplier as getMaxXRaw.
	 */
	public static int getMaxXStatic(WorldMapArea2 area, int guard) {
		if (area == null) return area.getMinXAlt(guard);
		try {
			return 1138477033 * area.maxX;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("li.al(" + ')').toString());
		}
	}

    /**
     * Returns the members flag, with failures tagged "li.aa()".
     */
    public boolean isMembersChecked(int guard) {
        try {
            return this.members;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("li.aa(" + ')').toString());
        }
    }
}
