/*
 * A widget node carrying a widget id and a modal mode, both stored scaled and read back through
 * constants, plus static helpers for reading a byte, resetting an ArraySorter and caching Cache
 * objects by id.
 */
package unnamed;

import net.runelite.api.WidgetNode;

public class WidgetData extends LinkedNode implements WidgetNode {

    boolean hidden = false;
    int modalMode;
    int widgetId;
    static final int WIDGET_FLAG_A = 7;
    static PixelFrame minimapImage;
    static final int WIDGET_FLAG_B = 2;

    public static int readUnsignedByte(Buffer buffer) {
        // Advances the position by one and reads the byte just passed. Because - binds tighter
        // than &, the result is the constant minus that byte, masked to 0..255, rather than the
        // raw byte.
        return -1941715635 - buffer.data[(buffer.position += 29699747) * -2066221813 - 1] & 255;
    }

    @Override
    public int getModalMode() {
        return 1808680689 * this.modalMode;
    }

    /**
     * Clears the sorter and its collections before handling the scene, because a non-null scene is
     * reset and re-added to the freshly cleared sorter with -1L, and count is then set for it.
     */
    public static void resetComponentState(ArraySorter target) {
        target.sorter.reset();
        target.count = 0;
        target.entries.clear();
        target.pendingKeys.clear();
        target.sortMode = TriState.BASIC;
        target.flags = DefaultFlags.FIRST;
        if(null != target.scene) {
            Scene.resetWorldStatic(target.scene, -1933834167);
            target.sorter.add(target.scene, -1L);
            target.count = 100964590;
        }
    }

    /**
     * On a miss it builds a Cache from the high bits and the flags of id and stores it under id; a
     * guard equal to 1342351555 throws only on a miss.
     */
    static Cache loadModelCached(int id, int guard) {
        try {
            Cache entry = (Cache)client.entityCache.get(id);
            if(null == entry) {
                if(guard == 1342351555) {
                    throw new IllegalStateException();
                }

                entry = new Cache(ModelLoader.defaultLoader, ScriptOpcodes.highBits(id, (byte)74), TileFlags.extractFlags(id, 305645555));
                client.entityCache.put(entry, id);
            }

            return entry;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dd.ov(" + ')');
        }
    }

    @Override
    public int getId() {
        return 427380359 * this.widgetId;
    }

    WidgetData() {
    }
}
