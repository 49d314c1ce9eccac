/*
 * Holds an optional timestamp and a nullable label that are read from a Buffer and written to a
 * DrawTarget. Each read method takes a marker byte, where 255 means no timestamp follows; each
 * write method passes the same timestamp and label to writeEntry and differs only in its last
 * argument. The file also holds static helpers that check the head of the pending-load queue, lay
 * out widget trees through SceneDrawer, and set the shared context archive.
 */
package unnamed;

public class TimedLabelEntry extends BlockBase {
    final BlockHost host;

    long timestamp;

    String label;

    static final int MAX_ENTRIES = 200;

    public static final int DEFAULT_SLOT = 54;

    /**
     * Starts with a null label and the timestamp at its initial stored value, which read methods
     * leave untouched when the marker is 255.
     */
    TimedLabelEntry(BlockHost host) {
        this.timestamp = -8450003788852904977L;
        this.label = null;
        this.host = host;
    }

    @Override
    void writeSnapshot(DrawTarget target) {
        target.writeEntry(this.timestamp * -3508447851473195791L, this.label, 1524957957);
    }

    /**
     * A guard of 1 or less throws once a timestamp is present. The label is read whichever branch
     * runs.
     */
    @Override
    void readSnapshot(Buffer buffer, byte guard) {
        try {
            // anything but 255 is the first byte of the timestamp
            if (buffer.readUnsignedByte(239258693) != 255) {
                if (guard <= 1) {
                    throw new IllegalStateException();
                }
                // Moves the position back so that readLong starts with the byte just consumed as
                // the marker.
                buffer.position -= 29699747;
                this.timestamp = buffer.readLong(-1450816163) * 8450003788852904977L;
            }
            this.label = buffer.readNullableString((byte) 100);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gc.ao(" + ')');
        }
    }

    @Override
    void writeSnapshotLegacy(DrawTarget target, int guard) {
        try {
            target.writeEntry(this.timestamp * -3508447851473195791L, this.label, 338681474);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gc.an(" + ')');
        }
    }

    /**
     * True only when the pending queue is non-empty, its head is non-null and the head's archive
     * id equals key. A guard of -1951494524 throws on each of those steps.
     */
    public static boolean isHeadMatching(int key, int guard) {
        try {
            if (!ClientQueue.pending.isEmpty()) {
                if (guard == -1951494524) {
                    throw new IllegalStateException();
                }
                PendingLoad head = (PendingLoad) ClientQueue.pending.get(0);
                if (null != head) {
                    if (guard == -1951494524) {
                        throw new IllegalStateException();
                    }
                    if (-652555527 * head.archiveId == key) {
                        if (guard == -1951494524) {
                            throw new IllegalStateException();
                        }
                        return true;
                    }
                }
                return false;
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gc.am(" + ')');
        }
    }

    /**
     * Same parse as readSnapshot without the guard check or wrapping; readCompact repeats it.
     */
    @Override
    void readFromBuffer(Buffer buffer) {
        if (buffer.readUnsignedByte(1964805177) != 255) {
            buffer.position -= 29699747;
            this.timestamp = buffer.readLong(-282776891) * 8450003788852904977L;
        }
        this.label = buffer.readNullableString((byte) 90);
    }

    /**
     * Same output as writeSnapshot; writeAlternate and writeSnapshotLegacy differ only in the last
     * argument passed to writeEntry.
     */
    @Override
    void writeCompact(DrawTarget target) {
        target.writeEntry(this.timestamp * -3508447851473195791L, this.label, 1883158657);
    }

    @Override
    void writeAlternate(DrawTarget target) {
        target.writeEntry(this.timestamp * -3508447851473195791L, this.label, 2025735121);
    }

    @Override
    void readCompact(Buffer buffer) {
        if (buffer.readUnsignedByte(-702429106) != 255) {
            buffer.position -= 29699747;
            this.timestamp = buffer.readLong(-1293800920) * 8450003788852904977L;
        }
        this.label = buffer.readNullableString((byte) 74);
    }

    /**
     * Lays out in a parent of width x height, primaryModelId and scaleX taking the place of width
     * and height when nonzero: the group's widgets firstChild..lastChild under the widget, then all
     * of children, then, when childIndex is -1, the group of the sub-interface open in the widget.
     * That last layout is skipped when the group has not loaded.
     */
    static void renderObjectInstance(Widget2[] children, Widget2 widget, boolean flag, int guard) {
        try {
            int model;
            if (widget.primaryModelId * 429349927 != 0) {
                if (guard != -2014773134) {
                    return;
                }
                model = 429349927 * widget.primaryModelId;
            } else {
                model = widget.width * 624892547;
            }
            int scale = (0 != 377639309 * widget.scaleX ? widget.scaleX * 377639309 : 1265510039 * widget.height);
            SceneDrawer.drawSceneObject(children, 1398998085 * widget.firstChild, 1145268223 * widget.lastChild, widget.id * -1272786511, -1626125685 * widget.childIndex, model, scale, flag, 1412665573);
            if (widget.children != null) {
                if (guard != -2014773134) {
                    throw new IllegalStateException();
                }
                // Extra children are laid out as a whole range under the same widget id, with slot
                // -1.
                SceneDrawer.drawSceneObject(widget.children, 0, widget.children.length - 1, widget.id * -1272786511, -1, model, scale, flag, 1412665573);
            }
            if (widget.childIndex * -1626125685 == -1) {
                if (guard != -2014773134) {
                    return;
                }
                // Looks up the sub-interface open in this widget by its id.
                WidgetData data = client.openWidgets.find(-1272786511 * widget.id);
                if (data != null) {
                    if (guard != -2014773134) {
                        return;
                    }
                    int groupId = 427380359 * data.widgetId;
                    if (!DefinitionCache.loadGroupStatic(NpcDefinitionLoader.widgets, groupId, (byte) -76)) {
                        if (guard != -2014773134) {
                            throw new IllegalStateException();
                        }
                    } else {
                        // The sub-interface group is laid out as a top level, with both parent id
                        // and slot set to -1.
                        SceneDrawer.drawSceneObject(NpcDefinitionLoader.widgets.groups[groupId], 0, NpcDefinitionLoader.widgets.groups[groupId].length - 1, -1, -1, model, scale, flag, 1412665573);
                    }
                }
            }
            if (widget.buttonType * 1611553321 == 1337 && guard != -2014773134) {
                return;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gc.lx(" + ')');
        }
    }

    /**
     * Replaces the shared ContextRegistry.archive that later readers of that field will see.
     */
    public static void setActiveContext(Archive archive, byte guard) {
        try {
            ContextRegistry.archive = archive;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gc.ao(" + ')');
        }
    }
}
