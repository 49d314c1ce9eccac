/*
 * Represents an item lying on a scene tile and exposes it through the TileItem interface. Its tile
 * coordinates start at -1 until the item is placed. getTile looks up the Scene for worldViewId and
 * indexes that scene's tiles by its current plane. Quantity, id, ownership, flags and the time
 * fields are stored in scaled form, and each getter multiplies by a constant before returning.
 * Models come from the item's KitDefinition, chosen by quantity unless an Appearance override is
 * set. The class also holds unrelated static helpers that store credentials, send an item action
 * packet and load the selection from CommandTable.provider.
 */
package unnamed;

import net.runelite.api.Tile;
import net.runelite.api.TileItem;
import net.runelite.api.events.ItemQuantityChanged;

public final class GroundItem extends CommandTable implements TileItem {

    int quantity;
    int ownership;
    int despawnTime;
    static final int ZERO = 0;
    Appearance model;
    int visibleTime;
    public int tileY;
    public int plane;
    boolean privateFlag;
    /**
     * registerFirstItem assigns this field only while it is null, so the first placed item keeps
     * the slot.
     */
    public static GroundItem firstTileItem;
    int itemId;
    public int tileX;
    int flags;
    static final int MAX_FLAG_BIT = 31;
    // Set by Scene before the item is posted to the host: its world view and scene base x.
    int worldViewId;
    int sceneBaseX;

    @Override
    public boolean isPrivate() {
        return privateFlag;
    }

    public static boolean isFlagSetOf(GroundItem item, int bit) {
        if(item == null) {
            item.clearModelRef();
        }

        // Only bits 0 to 4 are read from the scaled flags; any other bit, negatives included,
        // reports true. For bit 2 the result is whether bit 2 of the scaled flags is set, and for
        // bit 7 it is always true.
        return bit >= 0 && bit <= 4?(item.flags * -1049769071 & 1 << bit) != 0:true;
    }

    public int getTileY() {
        return this.tileY;
    }

    /**
     * Returns null while the item is unplaced or when no scene exists for its world view.
     */
    public Tile getTile() {
        int localX = this.tileX;
        int localY = this.tileY;
        Scene scene = Scene.getByIndex(this.worldViewId);
        // Both coordinates must be placed for a tile to be returned. The plane index comes from
        // the scene, not from this item's plane field.
        return localX != -1 && localY != -1 && scene != null?scene.getScene().getTiles()[scene.getPlane()][localX][localY]:null;
    }

    @Override
    public int getDespawnTime() {
        // The remaining time is the scaled despawn value minus the scaled server cycle plus the
        // scaled local cycle. getVisibleTime follows the same formula.
        return this.despawnTime * 631629789 - client.serverCycle * -515762543 + client.cycle * -1542355843;
    }

    void setFlagsChecked(int value, int check) {
        try {
            this.flags = value * -573418127;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ew.ao(" + ')');
        }
    }

    @Override
    public int getOwnership() {
        return this.ownership * 653861525;
    }

    void clearModelRef() {
        this.model = null;
    }

    /**
     * Chooses the model the same way as createModel. A check other than -1407261867 throws when no
     * Appearance override is set.
     */
    @Override
    protected final Model createModelChecked(int check) {
        try {
            KitDefinition definition = DefinitionLoader.get(-2066494245 * this.itemId, -285931945);
            Model result;
            if(null == this.model) {
                if(check != -1407261867) {
                    throw new IllegalStateException();
                }

                result = KitDefinition.modelForQuantity(definition, 1397380011 * this.quantity, 178812232);
            } else {
                result = definition.modelWith(this.model, -1841524650);
            }

            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ew.an(" + ')');
        }
    }

    Appearance getModelRef(byte check) {
        try {
            return this.model;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ew.as(" + ')');
        }
    }

    void setModelRef(Appearance model, int check) {
        try {
            this.model = model;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ew.aq(" + ')');
        }
    }

    public static void setFlagsOf(GroundItem item, int value) {
        if(item == null) {
            item.hasFlagChecked(value, value);
        }

        // Every flag setter stores value times the same constant, so hasFlag reads any of them
        // back the same way.
        item.flags = value * -573418127;
    }

    void clearModel(byte check) {
        try {
            this.model = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ew.av(" + ')');
        }
    }

    public static int getStaticCounter(short check) {
        try {
            return 822436175 * SessionStats.counter;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ew.ao(" + ')');
        }
    }

    void setFlagsRaw(int value) {
        this.flags = value * -573418127;
    }

    public int getTileX() {
        return this.tileX;
    }

    void setFlags(int value) {
        this.flags = value * -573418127;
    }

    boolean hasFlagAlt(int bit) {
        return bit >= 0 && bit <= 4?(this.flags * -1049769071 & 1 << bit) != 0:true;
    }

    /**
     * All three GameState fields are overwritten together, so passing a null token replaces any
     * earlier one.
     */
    static void setCredentials(String username, String password, String token, int check) {
        try {
            GameState.username = username;
            GameState.password = password;
            GameState.token = token;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ew.ak(" + ')');
        }
    }

    @Override
    public int getVisibleTime() {
        return this.visibleTime * 1340035301 - client.serverCycle * -515762543 + client.cycle * -1542355843;
    }

    @Override
    protected final Model createModel() {
        KitDefinition definition = DefinitionLoader.get(-2066494245 * this.itemId, -1915042337);
        return null == this.model?KitDefinition.modelForQuantity(definition, this.quantity * 1397380011, -274724730):definition.modelWith(this.model, -921089799);
    }

    /**
     * The value -1 marks the item as unplaced. getTile, fireQuantityChanged and registerFirstItem
     * all test tileX against it.
     */
    GroundItem() {
        this.tileX = this.tileY = -1;
        this.flags = -596092753;
    }

    /**
     * Uses the same bit rule as hasFlag. A check of 1691851292 throws whenever bit is
     * non-negative.
     */
    boolean hasFlagChecked(int bit, int check) {
        try {
            if(bit >= 0) {
                if(check == 1691851292) {
                    throw new IllegalStateException();
                }

                if(bit <= 4) {
                    if(check == 1691851292) {
                        throw new IllegalStateException();
                    }

                    boolean set;
                    if((this.flags * -1049769071 & 1 << bit) != 0) {
                        if(check == 1691851292) {
                            throw new IllegalStateException();
                        }

                        set = true;
                    } else {
                        set = false;
                    }

                    return set;
                }
            }

            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ew.ae(" + ')');
        }
    }

    public void setTileX(int x) {
        this.tileX = x;
    }

    static void resumePause(int item, int interfaceNr, byte fillMode) {
        try {
            // The interface number is written first through Buffer.putInt, then the item through
            // writeInt, so on the wire the interface comes before the item.
            OutgoingPacket packet = GroundObjectImpl.acquireRequest(PacketType.itemAction, client.connection.cipher, (byte)33);
            Buffer.putInt(packet.buffer, interfaceNr, -84219920);
            packet.buffer.writeInt(item, 2100409472);
            PacketSender.send(client.connection, packet, 566300314);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ew.ld(" + ')');
        }
    }

    public void setTileY(int y) {
        this.tileY = y;
    }

    /**
     * This must run before quantity changes, because the event takes its old value from
     * getQuantity. Items that are not placed post no event.
     */
    public void fireQuantityChanged(int newQuantity) {
        if(this.tileX != -1) {
            client.logger.debug("Item quantity changed: {} ({} -> {})", Integer.valueOf(this.getId()), Integer.valueOf(this.getQuantity()), Integer.valueOf(newQuantity));
            ItemQuantityChanged event = new ItemQuantityChanged(this, this.getTile(), this.getQuantity(), newQuantity);
            ClientHolder.instance.getCallbacks().post(event);
        }
    }

    @Override
    public int getQuantity() {
        return this.quantity * 1397380011;
    }

    void resetModel() {
        this.model = null;
    }

    /**
     * A non-empty selection is kept as is. Otherwise the provider is asked, and a non-null answer
     * is stored, announced to the client and flagged available; a null answer clears the flag.
     * fetch is called twice, so the stored value comes from the second call.
     */
    static void updateSelection(int check) {
        try {
            if(GameState.selection != null) {
                if(check == 1558901173) {
                    throw new IllegalStateException();
                }

                if(!GameState.selection.isEmpty()) {
                    if(check == 1558901173) {
                        throw new IllegalStateException();
                    }

                    return;
                }
            }

            if(CommandTable.provider.fetch(-724614381) != null) {
                if(check == 1558901173) {
                    throw new IllegalStateException();
                }

                GameState.selection = CommandTable.provider.fetch(-724614381);
                client.onSelectionLoaded(-1);
                client.selectionAvailable = true;
            } else {
                client.selectionAvailable = false;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ew.af(" + ')');
        }
    }

    boolean hasFlag(int bit) {
        return bit >= 0 && bit <= 4?(this.flags * -1049769071 & 1 << bit) != 0:true;
    }

    @Override
    public int getId() {
        return this.itemId * -2066494245;
    }

    // Remembers the first item placed on a tile while none is pending.
    @Override
    public void registerFirstItem() {
        if(this.tileX != -1 && firstTileItem == null) {
            firstTileItem = this;
        }

    }
}
