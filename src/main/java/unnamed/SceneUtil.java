/*
 * Computes axis-aligned bounding rectangles for rotated entity footprints and runs an ordered
 * teardown of the program's shared caches. All four rectangle methods use the same geometry. Each
 * reads four sizes from an EntityDefinition, offsets a centre from (x, y) by the rotated first two
 * sizes, takes four points mirrored about that centre, and wraps them in an inclusive box. The
 * result comes from the static PooledRect pool under a lock on that pool when an entry is free,
 * and is newly allocated otherwise. The teardown resets caches, clears archives and stops a worker
 * in a fixed sequence, and its guard argument can end or abort that sequence partway.
 */
package unnamed;

/**
 * Static helpers: bounding rectangles of rotated entities and release of shared caches.
 */
public class SceneUtil {

    static final int DEFAULT_INDEX = 0;

    public static final int SIZE_LIMIT = 1024;
    static PaletteSprite checkboxChecked;

    /**
     * Returns the bounding box of def's footprint rotated by angle and placed relative to (x, y).
     * When the pool has entries, the object handed back is a recycled PooledRect whose position
     * and size are overwritten, not a fresh allocation.
     */
    public static PooledRect obtainRotatedRect(int x, int y, int angle, EntityDefinition def) {
        int width = def.getContrast(-1219778574);
        int depth = def.getDepth(214800033);
        int halfWidth = def.getRotation(-573834209) / 2;
        int halfDepth = def.getAmbient((byte) -81) / 2;
        // The table holds fixed-point values scaled by 65536. Masking with 0x7ff keeps the index
        // in 0..2047 for any int angle, negative ones included, so the lookup cannot go out of
        // range for a 2048-entry table.
        double cos = CrcTable.cosineTable[angle & 0x7ff] / 65536.0D;
        // The sine side passes the raw angle to ChunkedFile.getTableEntry and applies the same
        // 65536 scaling, so cos and sin come out on the same scale.
        double sin = ChunkedFile.getTableEntry(angle, (byte) 40) / 65536.0D;
        // Rotates the (width, depth) offset by the angle. The int casts truncate toward zero, so
        // fractional parts are dropped before the centre is formed.
        int dx = (int) (cos * (double) width - sin * (double) depth);
        int dy = (int) ((double) width * sin + cos * (double) depth);
        int cx = x + dx;
        int cy = y + dy;
        // ox1/oy1 and ox2/oy2 combine the half extents through the rotation. The point pairs 1/3
        // and 2/4 are exact mirrors about (cx, cy), so the resulting box is centred on (cx, cy).
        int ox1 = (int) (cos * (double) halfWidth - sin * (double) halfDepth);
        int oy1 = (int) (sin * (double) halfWidth + cos * (double) halfDepth);
        int ox2 = (int) (sin * (double) halfDepth + cos * (double) halfWidth);
        int oy2 = (int) (cos * (double) halfDepth - sin * (double) halfWidth);
        int x1 = cx - ox1;
        int y1 = cy + oy1;
        int x2 = cx + ox2;
        int y2 = cy + oy2;
        int x3 = cx + ox1;
        int y3 = cy - oy1;
        int x4 = cx - ox2;
        int y4 = cy - oy2;
        // Worked case, assuming the tables give cos 1.0 and sin 0.0, with x=100, y=50, width 10,
        // depth 4 and half sizes 3 and 2. The centre is (110, 54) and the points are (107,56),
        // (113,56), (113,52), (107,52). X therefore spans 107..113 and Y spans 52..56.
        int minX = Math.min(x1, Math.min(x2, Math.min(x3, x4)));
        int maxX = Math.max(x1, Math.max(x2, Math.max(x3, x4)));
        int minY = Math.min(y1, Math.min(y2, Math.min(y3, y4)));
        int maxY = Math.max(y1, Math.max(y2, Math.max(y3, y4)));
        // The +1 makes the extents inclusive, so the example above yields a 7x5 rectangle. A
        // degenerate footprint where all points coincide still yields 1x1, never 0x0.
        int rectWidth = 1 + (maxX - minX);
        int rectHeight = 1 + (maxY - minY);
        PooledRect rect;
        // Locking on the pool array makes the empty check, the count decrement and the slot read
        // one step. Concurrent callers of these methods therefore cannot take the same pooled
        // object.
        synchronized(PooledRect.pool) {
            // An empty pool means a new PooledRect built from the computed bounds. Otherwise the
            // count is stepped down first and the slot it then indexes is reused, so entries are
            // taken from the top like a stack.
            if(PooledRect.poolSize * 5463805 == 0) {
                rect = new PooledRect(minX, minY, rectWidth, rectHeight);
            } else {
                PooledRect.poolSize -= -230674859;
                // Position and size are both rewritten, so nothing from the reused rectangle's
                // earlier use survives into the result.
                PooledRect.setPositionStatic(PooledRect.pool[PooledRect.poolSize * 5463805], minX, minY, 1003780901);
                PooledRect.pool[PooledRect.poolSize * 5463805].setSizeChecked(rectWidth, rectHeight, -1093635400);
                rect = PooledRect.pool[PooledRect.poolSize * 5463805];
            }
            // Returning inside the synchronized block still releases the lock on the way out. It
            // behaves the same as the sibling methods that return after the block.
            return rect;
        }

    }

    /**
     * Same geometry and pool handling as obtainRotatedRect. Only the pass-through arguments given
     * to the definition accessors and to the PooledRect calls differ.
     */
    public static PooledRect obtainRotatedRectMasked(int x, int y, int angle, EntityDefinition def) {
        int width = def.getContrast(-1314931727);
        int depth = def.getDepth(-1219325247);
        int halfWidth = def.getRotation(-1691627181) / 2;
        int halfDepth = def.getAmbient((byte) -37) / 2;
        double cos = CrcTable.cosineTable[angle & 0x7ff] / 65536.0D;
        double sin = ChunkedFile.getTableEntry(angle, (byte) 40) / 65536.0D;
        int dx = (int) (cos * (double) width - sin * (double) depth);
        int dy = (int) ((double) width * sin + cos * (double) depth);
        int cx = x + dx;
        int cy = y + dy;
        int ox1 = (int) (cos * (double) halfWidth - sin * (double) halfDepth);
        int oy1 = (int) (sin * (double) halfWidth + cos * (double) halfDepth);
        int ox2 = (int) (sin * (double) halfDepth + cos * (double) halfWidth);
        int oy2 = (int) (cos * (double) halfDepth - sin * (double) halfWidth);
        int x1 = cx - ox1;
        int y1 = cy + oy1;
        int x2 = cx + ox2;
        int y2 = cy + oy2;
        int x3 = cx + ox1;
        int y3 = cy - oy1;
        int x4 = cx - ox2;
        int y4 = cy - oy2;
        int minX = Math.min(x1, Math.min(x2, Math.min(x3, x4)));
        int maxX = Math.max(x1, Math.max(x2, Math.max(x3, x4)));
        int minY = Math.min(y1, Math.min(y2, Math.min(y3, y4)));
        int maxY = Math.max(y1, Math.max(y2, Math.max(y3, y4)));
        int rectWidth = 1 + (maxX - minX);
        int rectHeight = 1 + (maxY - minY);
        PooledRect rect;
        synchronized(PooledRect.pool) {
            // The pool may be refilled by other threads between calls, so the empty check is
            // repeated under the lock on every call rather than cached.
            if(PooledRect.poolSize * 5463805 == 0) {
                rect = new PooledRect(minX, minY, rectWidth, rectHeight);
            } else {
                PooledRect.poolSize -= -230674859;
                PooledRect.setPositionStatic(PooledRect.pool[PooledRect.poolSize * 5463805], minX, minY, 998201215);
                PooledRect.pool[PooledRect.poolSize * 5463805].setSizeChecked(rectWidth, rectHeight, -2127874367);
                rect = PooledRect.pool[PooledRect.poolSize * 5463805];
            }
        }
        // rect is a local assigned while the lock was held, so returning it after the block hands
        // back exactly the object chosen under the lock.
        return rect;
    }

    /**
     * Identical computation to obtainRotatedRect apart from the pass-through arguments, and it
     * returns after leaving the synchronized block.
     */
    public static PooledRect obtainRotatedRectWide(int x, int y, int angle, EntityDefinition def) {
        int width = def.getContrast(-1406772177);
        int depth = def.getDepth(-2045486788);
        int halfWidth = def.getRotation(-1229936536) / 2;
        int halfDepth = def.getAmbient((byte) -55) / 2;
        double cos = CrcTable.cosineTable[angle & 0x7ff] / 65536.0D;
        double sin = ChunkedFile.getTableEntry(angle, (byte) 40) / 65536.0D;
        int dx = (int) (cos * (double) width - sin * (double) depth);
        int dy = (int) ((double) width * sin + cos * (double) depth);
        int cx = x + dx;
        int cy = y + dy;
        int ox1 = (int) (cos * (double) halfWidth - sin * (double) halfDepth);
        int oy1 = (int) (sin * (double) halfWidth + cos * (double) halfDepth);
        int ox2 = (int) (sin * (double) halfDepth + cos * (double) halfWidth);
        int oy2 = (int) (cos * (double) halfDepth - sin * (double) halfWidth);
        int x1 = cx - ox1;
        int y1 = cy + oy1;
        int x2 = cx + ox2;
        int y2 = cy + oy2;
        int x3 = cx + ox1;
        int y3 = cy - oy1;
        int x4 = cx - ox2;
        int y4 = cy - oy2;
        int minX = Math.min(x1, Math.min(x2, Math.min(x3, x4)));
        int maxX = Math.max(x1, Math.max(x2, Math.max(x3, x4)));
        int minY = Math.min(y1, Math.min(y2, Math.min(y3, y4)));
        int maxY = Math.max(y1, Math.max(y2, Math.max(y3, y4)));
        int rectWidth = 1 + (maxX - minX);
        int rectHeight = 1 + (maxY - minY);
        PooledRect rect;
        synchronized(PooledRect.pool) {
            if(PooledRect.poolSize * 5463805 == 0) {
                rect = new PooledRect(minX, minY, rectWidth, rectHeight);
            } else {
                PooledRect.poolSize -= -230674859;
                PooledRect.setPositionStatic(PooledRect.pool[PooledRect.poolSize * 5463805], minX, minY, -1295620200);
                PooledRect.pool[PooledRect.poolSize * 5463805].setSizeChecked(rectWidth, rectHeight, 1695229442);
                rect = PooledRect.pool[PooledRect.poolSize * 5463805];
            }
        }
        return rect;
    }

    /**
     * Any attempt to construct the class throws Error, so it is used only through its static
     * members.
     */
    SceneUtil() throws Throwable {
        throw new Error();
    }

    /**
     * Same rotated bounding-box computation and pool reuse as the other three methods, with its
     * own pass-through arguments.
     */
    public static PooledRect obtainRotatedRectAlt(int x, int y, int angle, EntityDefinition def) {
        int width = def.getContrast(-1076958332);
        int depth = def.getDepth(-906300619);
        int halfWidth = def.getRotation(1481321891) / 2;
        int halfDepth = def.getAmbient((byte) -3) / 2;
        double cos = CrcTable.cosineTable[angle & 0x7ff] / 65536.0D;
        double sin = ChunkedFile.getTableEntry(angle, (byte) 40) / 65536.0D;
        int dx = (int) (cos * (double) width - sin * (double) depth);
        int dy = (int) ((double) width * sin + cos * (double) depth);
        int cx = x + dx;
        int cy = y + dy;
        int ox1 = (int) (cos * (double) halfWidth - sin * (double) halfDepth);
        int oy1 = (int) (sin * (double) halfWidth + cos * (double) halfDepth);
        int ox2 = (int) (sin * (double) halfDepth + cos * (double) halfWidth);
        int oy2 = (int) (cos * (double) halfDepth - sin * (double) halfWidth);
        int x1 = cx - ox1;
        int y1 = cy + oy1;
        int x2 = cx + ox2;
        int y2 = cy + oy2;
        int x3 = cx + ox1;
        int y3 = cy - oy1;
        int x4 = cx - ox2;
        int y4 = cy - oy2;
        int minX = Math.min(x1, Math.min(x2, Math.min(x3, x4)));
        int maxX = Math.max(x1, Math.max(x2, Math.max(x3, x4)));
        int minY = Math.min(y1, Math.min(y2, Math.min(y3, y4)));
        int maxY = Math.max(y1, Math.max(y2, Math.max(y3, y4)));
        int rectWidth = 1 + (maxX - minX);
        int rectHeight = 1 + (maxY - minY);
        PooledRect rect;
        synchronized(PooledRect.pool) {
            if(PooledRect.poolSize * 165442637 == 0) {
                rect = new PooledRect(minX, minY, rectWidth, rectHeight);
            } else {
                PooledRect.poolSize -= -230674859;
                PooledRect.setPositionStatic(PooledRect.pool[PooledRect.poolSize * 5463805], minX, minY, -841955481);
                PooledRect.pool[PooledRect.poolSize * 5463805].setSizeChecked(rectWidth, rectHeight, -1045963623);
                rect = PooledRect.pool[PooledRect.poolSize * 5463805];
            }
        }
        return rect;
    }

    /**
     * Forwards id, context and message to ActiveSet.dispatch with a null fourth argument. The byte
     * parameter does not take part in the call.
     */
    static void callWithContext(int id, String context, String message, byte guard) {
        try {
            ActiveSet.dispatch(id, context, message, null, -1313409369);
        } catch (RuntimeException e) {
            // A RuntimeException from dispatch does not reach the caller directly. Whatever
            // ErrorWrapper.wrap returns for it, tagged with a fixed string, is thrown in its
            // place.
            throw ErrorWrapper.wrap(e, "ko.an(" + ')');
        }
    }

    /**
     * Clears the shared caches held by loaders and archives.
     */
    static final void shutdownCaches(int guard) {
        // Steps run in a fixed order, and an early return or exception skips every later step.
        // Reordering therefore changes which caches are left populated when the guard cuts the run
        // short.
        try {
            // The resets and clears up to TableCaches run unconditionally for any guard value.
            // Each ResourceCache.reset receives the static cache holder it clears.
            ResourceCache.reset(ConfigCaches.cache);
            CurveLoadTask.resetState((byte)0);
            ResourceCache.reset(NpcDefinitionLoader.cache);
            ArchiveContainer.clearCaches((byte) -50);
            GaussianSplatter.initConfig(-68780674);
            ResourceCache.reset(LookupCaches.cache);
            AlignParser.clearCaches(-861203619);
            UiUtil.flushPending((byte) 3);
            ResourceCache.reset(LocDefinition.primaryCache);
            ResourceCache.reset(LocDefinition.secondaryCache);
            ResourceIndex.registerHandlers(-1783177534);
            ResourceCache.reset(DefinitionLoader.cache);
            InputController.requestDisconnect((byte) 86);
            ActorType.clearCaches((byte) 7);
            ResourceCache.reset(DefinitionCaches.primaryCache);
            ResourceCache.reset(DefinitionCaches.secondaryCache);
            ResourceCache.reset(DefinitionCaches.tertiaryCache);
            ResourceCache.reset(DefinitionCaches.quaternaryCache);
            Engine.clearCaches(-1764792039);
            ResourceCache.reset(StoreCaches.cache);
            ResourceCache.reset(NpcDefinition.primaryCache);
            ResourceCache.reset(NpcDefinition.secondaryCache);
            ResourceCache.reset(KitDefinition.primaryCache);
            ResourceCache.reset(KitDefinition.secondaryCache);
            ResourceCache.reset(KitDefinition.tertiaryCache);
            ResourceCache.reset(Definition.cache);
            ResourceCache.reset(ModelProvider.primaryCache);
            ResourceCache.reset(ModelProvider.secondaryCache);
            ResourceCache.reset(ModelProvider.tertiaryCache);
            CacheState.clearCaches(238111526);
            CacheConfig.flushPending((short)256);
            ResourceCache.reset(TableCaches.cache);
            // Null checks skip holders that were never created. ClientConfig's cache is flushed
            // whatever the guard value is.
            if(null != ClientConfig.resourceCache) {
                ResourceCache2.flushRangeOf(ClientConfig.resourceCache, 943291364);
            }

            if(null != ResourceCaches.resourceCache) {
                // With guard -133015527 and this cache present, the method returns here without
                // error. The cache and everything from IndexCaches onward are left untouched.
                if(guard == -133015527) {
                    return;
                }

                ResourceCache2.flushRangeOf(ResourceCaches.resourceCache, 855373292);
            }

            // The block from here to the expiring cache clear runs without guard checks once the
            // earlier return has not been taken.
            ResourceCache.reset(IndexCaches.cache);
            AdData.loadAssets(494294801);
            ClientLoader.clearCaches((byte)16);
            ResourceCache.reset(RecordCaches.cache);
            ResourceCache.reset(PrivateChat.cache);
            ResourceCache.reset(Origin.cache);
            ResourceCache.reset(EntryCaches.cache);
            TextSlot.refreshDisplay(574580513);
            ConfigLoader.initRuntime(-830281969);
            ResourceCache.reset(client.primaryCache);
            ResourceCache.reset(client.secondaryCache);
            // The model cache and the expiring result cache are emptied together, and HASH_COUNTER
            // is set back to 0 alongside them.
            ResourceCache.reset(PlayerAppearance.MODEL_CACHE);
            ExpiringLruCache.clearStatic(PlayerAppearance.RESULT_CACHE, 448648181);
            PlayerAppearance.HASH_COUNTER = 0;
            // The worker is stopped only if one exists, so a run before it was created goes
            // straight on to the renderer textures.
            if(null != NpcDefinitionLoader.worker) {
                if(guard == -133015527) {
                    // With the guard value, a present holder leads to an IllegalStateException.
                    // Being a RuntimeException, it is caught at the end of the method and rethrown
                    // through ErrorWrapper.wrap, so callers see the wrapped form.
                    throw new IllegalStateException();
                }

                NpcDefinitionLoader.worker.stop((byte) -53);
            }

            // The textures field is cast to TextureManager before reset. Any other runtime type
            // raises ClassCastException, which the same catch wraps.
            if(Renderer.current.textures != null) {
                if(guard == -133015527) {
                    throw new IllegalStateException();
                }

                ((TextureManager)Renderer.current.textures).reset(-1974404543);
            }

            DateValidator.clearCaches(-873048875);
            // client.expiringCache is cleared with the same pass-through value used for the
            // appearance result cache above.
            ExpiringLruCache.clearStatic(client.expiringCache, 448648181);
            // Each remaining holder follows the same pattern: skip if null, apply the guard check,
            // then clearAll with its own pass-through value.
            if(null != FieldBlock.pool) {
                if(guard == -133015527) {
                    throw new IllegalStateException();
                }

                FieldBlock.pool.clearAll(-1928012816);
            }

            if(DefinitionLoader.streamBuffer != null) {
                if(guard == -133015527) {
                    throw new IllegalStateException();
                }

                DefinitionLoader.streamBuffer.clearAll(-1347404918);
            }

            if(ScriptOpcodes.defaultSettings != null) {
                if(guard == -133015527) {
                    throw new IllegalStateException();
                }

                ScriptOpcodes.defaultSettings.clearAll(-1441035135);
            }

            if(null != GroundObjectImpl.objectCache) {
                if(guard == -133015527) {
                    throw new IllegalStateException();
                }

                GroundObjectImpl.objectCache.clearAll(-2041343045);
            }

            // This holder, like those of Maths, ScriptEventRunner and ItemSlot below, is cleared
            // whenever it is non-null; the guard value has no effect on it.
            if(TileChunk.cacheSink != null) {
                TileChunk.cacheSink.clearAll(-1615970106);
            }

            // Here and at ActiveSet, Level, TextSpan, IndexSlot and IntSettingHandler, the guard
            // value ends the method quietly instead of throwing. For that guard, the outcome
            // depends on which holder is the first non-null one.
            if(null != DateValidator.archive) {
                if(guard == -133015527) {
                    return;
                }

                DateValidator.archive.clearAll(-1526923426);
            }

            // ModelLoader's archive, like most of those below, turns the guard value into the
            // wrapped IllegalStateException rather than a silent return.
            if(null != ModelLoader.archive) {
                if(guard == -133015527) {
                    throw new IllegalStateException();
                }

                ModelLoader.archive.clearAll(-1864323935);
            }

            if(Maths.archive != null) {
                Maths.archive.clearAll(-2115334653);
            }

            if(ArchiveSlot.archive != null) {
                if(guard == -133015527) {
                    throw new IllegalStateException();
                }

                ArchiveSlot.archive.clearAll(-1974977365);
            }

            if(null != IntSettingHandler.pendingNode) {
                if(guard == -133015527) {
                    return;
                }

                IntSettingHandler.pendingNode.clearAll(-1600991351);
            }

            if(ActiveSet.archive != null) {
                if(guard == -133015527) {
                    return;
                }

                ActiveSet.archive.clearAll(-1403354571);
            }

            if(null != PacketType.archive) {
                if(guard == -133015527) {
                    throw new IllegalStateException();
                }

                PacketType.archive.clearAll(-2129945404);
            }

            if(ScriptEventRunner.archive != null) {
                ScriptEventRunner.archive.clearAll(-1685400290);
            }

            if(null != ItemSlot.archive) {
                ItemSlot.archive.clearAll(-1509600279);
            }

            // Level's archive is one of the quiet-return holders, so with the guard value nothing
            // after it is cleared and no exception is raised.
            if(Level.archive != null) {
                if(guard == -133015527) {
                    return;
                }

                Level.archive.clearAll(-1453124705);
            }

            if(null != MidiTask.archive) {
                if(guard == -133015527) {
                    throw new IllegalStateException();
                }

                MidiTask.archive.clearAll(-1342281110);
            }

            if(null != StringShortSorter.archive) {
                if(guard == -133015527) {
                    throw new IllegalStateException();
                }

                StringShortSorter.archive.clearAll(-1671997212);
            }

            if(ColorUtil.cache != null) {
                if(guard == -133015527) {
                    throw new IllegalStateException();
                }

                ColorUtil.cache.clearAll(-1804449308);
            }

            if(RestRequest.archive != null) {
                if(guard == -133015527) {
                    throw new IllegalStateException();
                }

                RestRequest.archive.clearAll(-2041091972);
            }

            if(null != TextSpan.archive) {
                if(guard == -133015527) {
                    return;
                }

                TextSpan.archive.clearAll(-1302334725);
            }

            if(null != IndexSlot.archive) {
                if(guard == -133015527) {
                    return;
                }

                IndexSlot.archive.clearAll(-2065997677);
            }

            if(Dispatcher.archive != null) {
                if(guard == -133015527) {
                    throw new IllegalStateException();
                }

                Dispatcher.archive.clearAll(-1920960490);
            }

            // This is the last step, so a normal run with any non-matching guard clears this
            // archive and then returns.
            if(null != ResourceProbe.archive) {
                if(guard == -133015527) {
                    throw new IllegalStateException();
                }

                ResourceProbe.archive.clearAll(-1502338755);
            }

        } catch (RuntimeException e) {
            // Only RuntimeException is caught and wrapped. Error subclasses thrown by any step
            // pass through unchanged.
            throw ErrorWrapper.wrap(e, "ko.hi(" + ')');
        }
    }

    // adds a chat line of the given type from name
    static void addMessage(int type, String name, String text, byte guard) {
        // Unlike callWithContext, this passes 0 as the last argument and does not catch anything,
        // so exceptions from dispatch reach the caller as thrown.
        ActiveSet.dispatch(type, name, text, null, 0);
    }
}
