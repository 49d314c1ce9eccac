/*
 * Represents a scene ground object for RuneLite's GroundObject and TileObject interfaces.
 * Position, config and hash are stored multiplied by constants and returned by getters that
 * multiply back. Screen geometry comes from Perspective using ClientHolder.instance and the local
 * location built from X, Y and the world view id held in the hash's top 12 bits. The file also
 * holds two static helpers: a cache-or-load lookup for DbRowDefinition, and a pooled builder for
 * OutgoingPacket whose buffer size depends on the packet's size class.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;

import net.runelite.api.GameObject;
import net.runelite.api.GroundObject;
import net.runelite.api.Perspective;
import net.runelite.api.Point;
import net.runelite.api.TileObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

public final class GroundObjectImpl implements GroundObject, TileObject {
    static ChunkedFile objectCache;

    static final int DEFAULT_SIZE = 16;

    /**
     * Written through setHash and read through getHash, which apply different multipliers;
     * assigning the field directly skips the setter's scaling.
     */
    public long hash;

    /**
     * The three coordinates are stored scaled by their setters and multiplied back by getX, getY
     * and getZ.
     */
    int xCoord;

    int zCoord;

    int yCoord;

    public Clip renderable;

    // Scene-graph tag (read * 6652514834654138687L) and attached decorations.
    long tag;

    Decoration decoration;

    public int plane;

    int config;

    @Override
    public int getPlane() {
        return this.plane;
    }

    /**
     * On a cache hit the cached row is returned. On a miss it loads file id from archive 38,
     * decodes it if present, applies defaults and caches the result even when no data came back,
     * so a missing row is not fetched again. A guard other than 2069196071 throws on the hit path
     * or when data exists.
     */
    public static DbRowDefinition loadDefinition(int id, int guard) {
        try {
            DbRowDefinition definition = (DbRowDefinition) DbRowDefinition.cache.get(id);
            if (null != definition) {
                if (guard != 2069196071) {
                    throw new IllegalStateException();
                }
                return definition;
            } else {
                byte[] data = AdData.loader.getFile(38, id, (byte) 124);
                definition = new DbRowDefinition();
                if (null != data) {
                    if (guard != 2069196071) {
                        throw new IllegalStateException();
                    }
                    definition.decode(new Buffer(data), (byte) -87);
                }
                DbRowDefinition.applyDefaults(definition, -1732520663);
                DbRowDefinition.cache.put(definition, id);
                return definition;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gd.an(" + ')');
        }
    }

    @Override
    public Point getCanvasTextLocation(Graphics2D graphics, String text, int offset) {
        return Perspective.getCanvasTextLocation(ClientHolder.instance, graphics, this.getLocalLocation(), text, offset);
    }

    /**
     * Uses the renderable directly when it is already a Model, otherwise asks it for one; with no
     * renderable it returns null, which getConvexHull then passes on as null.
     */
    public Model resolveModel() {
        Clip renderable = this.getRenderable();
        if (renderable == null) {
            return null;
        } else {
            return renderable instanceof Model ? (Model) renderable : renderable.getModel();
        }
    }

    public void setXCoord(int x) {
        this.xCoord = x * 486806563;
    }

    @Override
    public Point getCanvasLocation(int offset) {
        return Perspective.localToCanvas(ClientHolder.instance, this.getLocalLocation(), this.getPlane(), offset);
    }

    public void setRenderable(Clip renderable) {
        this.renderable = renderable;
    }

    @Override
    public int getY() {
        return this.yCoord * -635857965;
    }

    @Override
    public int getZ() {
        return this.zCoord * -1138829483;
    }

    @Override
    public Scene getWorldView() {
        return Scene.getByIndex(this.getWorldViewId());
    }

    @Override
    public Point getMinimapLocation() {
        return Perspective.localToMinimap(ClientHolder.instance, this.getLocalLocation());
    }

    public int getWorldViewId() {
        // the top 12 bits of the hash; all ones means no world view
        int id = (int) (this.getHash() >> 52 & 0xfffL);
        // Example: top bits 0x005 give view 5, while 0xFFF gives -1.
        if (id == 4095L) {
            id = -1;
        }
        return id;
    }

    @Override
    public Shape getClickbox() {
        return Perspective.getClickbox(ClientHolder.instance, this.resolveModel(), 0, this.getX(), this.getY(), this.getZ());
    }

    @Override
    public Polygon getCanvasTilePoly() {
        int width = 1;
        int height = 1;
        if ((Object) this instanceof GameObject) {
            GameObjectTile tile = (GameObjectTile) (GameObject) (Object) this;
            width = tile.getMaxX() - tile.getMinX() + 1;
            height = tile.getMaxY() - tile.getMinY() + 1;
        }
        return Perspective.getCanvasTileAreaPoly(ClientHolder.instance, this.getLocalLocation(), width, height, this.getPlane(), 0);
    }

    @Override
    public int getConfig() {
        return this.config * 1048877089;
    }

    @Override
    public long getHash() {
        return this.hash * 6652514834654138687L;
    }

    public void setYCoord(int y) {
        this.yCoord = y * 701578331;
    }

    @Override
    public WorldPoint getWorldLocation() {
        if ((Object) this instanceof GameObject) {
            GameObjectTile tile = (GameObjectTile) (GameObject) (Object) this;
            int minX = tile.getMinX();
            int minY = tile.getMinY();
            int spanX = tile.getMaxX() - minX;
            int spanY = tile.getMaxY() - minY;
            return WorldPoint.fromScene(ClientHolder.instance, minX + spanX / 2, minY + spanY / 2, this.getPlane());
        } else {
            return WorldPoint.fromLocal(ClientHolder.instance, this.getX(), this.getY(), this.getPlane());
        }
    }

    @Override
    public Point getCanvasLocation() {
        return this.getCanvasLocation(0);
    }

    @Override
    public Clip getRenderable() {
        return this.renderable;
    }

    /**
     * Reuses a pooled packet when the pool count is nonzero, otherwise allocates one. The decoded
     * size class chooses the buffer capacity: -1 gives 260, -2 gives 10000, up to 18 gives 20, up
     * to 98 gives 100, and anything larger gives 260. Example: a class of 50 gets 100. With guard
     * 2 or less, the -1 and up-to-18 cases throw.
     */
    public static OutgoingPacket acquireRequest(PacketType packetType, IsaacRandom random, byte guard) {
        try {
            OutgoingPacket request;
            if (0 == OutgoingPacket.poolSize * -1749995417) {
                request = new OutgoingPacket();
            } else {
                // Lowers the stored pool count first and then indexes with the lowered value, so
                // the last filled slot is taken.
                request = OutgoingPacket.pool[(OutgoingPacket.poolSize -= -1181291689) * -1749995417];
            }
            OutgoingPacket pooled = request;
            pooled.definition = packetType;
            pooled.sizeClass = packetType.size * 1734761007;
            if (-1 == pooled.sizeClass * 1791612557) {
                if (guard <= 2) {
                    throw new IllegalStateException();
                }
                pooled.buffer = new BitPacketBuffer(260);
            } else if (pooled.sizeClass * 1791612557 == -2) {
                pooled.buffer = new BitPacketBuffer(10000);
            } else if (1791612557 * pooled.sizeClass <= 18) {
                if (guard <= 2) {
                    throw new IllegalStateException();
                }
                pooled.buffer = new BitPacketBuffer(20);
            } else if (1791612557 * pooled.sizeClass <= 98) {
                pooled.buffer = new BitPacketBuffer(100);
            } else {
                pooled.buffer = new BitPacketBuffer(260);
            }
            // The Isaac cipher is attached before the packet id is written as the first byte.
            BitPacketBuffer.setCipherStatic(pooled.buffer, random, 1042408868);
            pooled.buffer.writeByte(pooled.definition.id * 1711910853, (byte) 61);
            pooled.position = 0;
            return pooled;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gd.ao(" + ')');
        }
    }

    public void setConfig(int config) {
        this.config = config * 1540418529;
    }

    @Override
    public LocalPoint getLocalLocation() {
        return new LocalPoint(this.getX(), this.getY(), this.getWorldViewId());
    }

    public void setZCoord(int z) {
        this.zCoord = z * 410938877;
    }

    @Override
    public int getX() {
        return this.xCoord * -183026805;
    }

    @Override
    public Shape getConvexHull() {
        Model model = this.resolveModel();
        return model == null ? null : model.getConvexHullShape(this.getX(), this.getY(), 0, this.getZ());
    }

    /**
     * Takes hash bits 20 to 51 as an unsigned 32-bit id. Example: a hash of 7L << 20 gives id 7.
     */
    @Override
    public int getId() {
        return (int) (this.getHash() >>> 20 & 0xffffffffL);
    }

    public void setHash(long hash) {
        this.hash = hash * -5268820799953903937L;
    }

    GroundObjectImpl() {
    }

    // WidgetRegion's name for acquireRequest.
    public static OutgoingPacket createPacket(PacketType packetType, IsaacRandom random, byte guard) {
        return acquireRequest(packetType, random, guard);
    }
}
