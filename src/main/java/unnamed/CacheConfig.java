/*
 * Sets up the on-disk cache and provides a player comparator plus several unrelated static
 * helpers. initCache works out a home directory from system properties, then environment
 * variables, then a fixed fallback. It then picks a cache directory, opens random.dat, the main
 * data file and one stream per index, and publishes all of them through static fields of other
 * classes. The comparator methods order ChatPlayerInfo entries by sceneY when both players have a
 * nonzero world, in the direction set by the ascending field, and otherwise defer to
 * compareFallback. queueRequest pushes write requests onto a shared queue and starts a daemon
 * loader thread when the idle counter reads zero.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class CacheConfig extends ComparatorBase {
    /**
     * Fixed at construction. When true the comparisons subtract the second player's scaled sceneY
     * from the first's, and when false the operands are swapped.
     */
    final boolean ascending;
    public static final int DEFAULT_RETRIES = 3;

    /**
     * Every guard fires for a check at or below -1637373411: most throw IllegalStateException, and
     * a few return early, so callers must pass a larger value. An IOException from opening the
     * data or index files propagates unwrapped, while a RuntimeException is wrapped by
     * ErrorWrapper with this method's tag.
     */
    public static void initCache(String gameName, String suffix, String cacheName, int cacheId, int indexCount, int check) throws IOException {
        try {
            if(suffix != null) {
                if(check <= -1637373411) {
                    throw new IllegalStateException();
                }

                // With gameName "game" and suffix "beta" the name becomes "game-beta". A null or
                // empty suffix leaves the name unchanged.
                if(!suffix.isEmpty()) {
                    if(check <= -1637373411) {
                        throw new IllegalStateException();
                    }

                    gameName = gameName + "-" + suffix;
                }
            }

            // Both values are kept in shared static fields in scaled form. The index-file loop
            // below reads indexCount through its own multiplier.
            CacheLayout.indexCount = indexCount * -708695179;
            Registry.cacheId = 365473573 * cacheId;

            try {
                // If System.getProperty throws, for example with a SecurityException, the name
                // falls back to "Unknown" so the lowercase copy below has text to work on.
                FrameSizes.osName = System.getProperty("os.name");
            } catch (Exception e) {
                FrameSizes.osName = "Unknown";
            }

            Platform.osNameLower = FrameSizes.osName.toLowerCase();
            PairSlot.label = null;

            // The home directory lookup tries a client-specific property first and user.home
            // second. Lookup failures are swallowed so the next source can be tried.
            try {
                PairSlot.label = System.getProperty("jagex.userhome");
            } catch (Exception ignored) {
                ;
            }

            if(null == PairSlot.label) {
                if(check <= -1637373411) {
                    throw new IllegalStateException();
                }

                try {
                    PairSlot.label = System.getProperty("user.home");
                } catch (Exception ignored) {
                    ;
                }
            }

            if(null != PairSlot.label) {
                if(check <= -1637373411) {
                    throw new IllegalStateException();
                }

                PairSlot.label = PairSlot.label + "/";
            }

            // Environment variables are consulted only if the properties gave nothing: USERPROFILE
            // on Windows and HOME elsewhere. Any exception in this block is ignored and leaves
            // label as it was.
            try {
                if(Platform.osNameLower.startsWith("win")) {
                    if(check <= -1637373411) {
                        return;
                    }

                    if(null == PairSlot.label) {
                        if(check <= -1637373411) {
                            throw new IllegalStateException();
                        }

                        PairSlot.label = client.getEnvironmentVariable("USERPROFILE");
                    }
                } else if(PairSlot.label == null) {
                    PairSlot.label = client.getEnvironmentVariable("HOME");
                }

                if(PairSlot.label != null) {
                    if(check <= -1637373411) {
                        return;
                    }

                    PairSlot.label = PairSlot.label + "/";
                }
            } catch (Exception ignored) {
                ;
            }

            // This is the last resort, so label is non-null from here on and every path built from
            // it has a base.
            if(null == PairSlot.label) {
                if(check <= -1637373411) {
                    throw new IllegalStateException();
                }

                PairSlot.label = "~/";
            }

            // These are the roots searched for an existing random.dat. The home directory sits
            // sixth, and the trailing empty string makes the folder name resolve relative to the
            // working directory.
            CacheRoots.paths = new String[]{"c:/rscache/", "/rscache/", "c:/windows/", "c:/winnt/", "c:/", PairSlot.label, "/tmp/", ""};
            // Two folder-name candidates, each suffixed with the scaled cache id.
            CacheFolders.names = new String[]{".jagex_cache_" + 617338029 * Registry.cacheId, ".file_store_" + 617338029 * Registry.cacheId};
            int attempt = 0;

            // There are up to four attempts. Each one asks CacheEntry2.resolve for the directory
            // for that attempt number and creates it if it is absent. The directory is kept only
            // if every file already inside it passes FileTester.test, and a single failing file
            // moves on to the next attempt number. After four failed attempts the last directory
            // tried stays in CacheIndex.directory.
            retry:
            while(attempt < 4) {
                CacheIndex.directory = CacheEntry2.resolve(gameName, cacheName, attempt, -2139222934);
                if(!CacheIndex.directory.exists()) {
                    if(check <= -1637373411) {
                        throw new IllegalStateException();
                    }

                    CacheIndex.directory.mkdirs();
                }

                File[] cacheDirFiles = CacheIndex.directory.listFiles();
                // listFiles returns null when the path is not a readable directory. The loop then
                // stops, and the existence check below decides whether setup fails.
                if(null == cacheDirFiles) {
                    break;
                }

                if(check <= -1637373411) {
                    throw new IllegalStateException();
                }

                File[] files = cacheDirFiles;

                for(int fileIndex = 0; fileIndex < files.length; ++fileIndex) {
                    if(check <= -1637373411) {
                        throw new IllegalStateException();
                    }

                    File file = files[fileIndex];
                    if(!FileTester.test(file, false, -1945821561)) {
                        if(check <= -1637373411) {
                            throw new IllegalStateException();
                        }

                        ++attempt;
                        continue retry;
                    }
                }
                break;
            }

            // If the chosen directory still does not exist, for example because mkdirs failed,
            // setup aborts with a RuntimeException, which the outer handler wraps.
            CacheState.directory = CacheIndex.directory;
            if(!CacheState.directory.exists()) {
                if(check <= -1637373411) {
                    throw new IllegalStateException();
                }

                throw new RuntimeException("");
            }

            // The directory is marked ready before the random.dat step, which can fail silently
            // without undoing this flag.
            CacheState.ready = true;

            try {
                // A random.dat in the home directory is preferred. Otherwise each folder name is
                // tried under each root, with folders in the outer loop, and the first file that
                // exists wins.
                File randomFile = new File(PairSlot.label, "random.dat");
                if(!randomFile.exists()) {
                    search:
                    for(int folderIndex = 0; folderIndex < CacheFolders.names.length; ++folderIndex) {
                        if(check <= -1637373411) {
                            throw new IllegalStateException();
                        }

                        for(int rootIndex = 0; rootIndex < CacheRoots.paths.length; ++rootIndex) {
                            if(check <= -1637373411) {
                                throw new IllegalStateException();
                            }

                            File candidate = new File(CacheRoots.paths[rootIndex] + CacheFolders.names[folderIndex] + File.separatorChar + "random.dat");
                            if(candidate.exists()) {
                                if(check <= -1637373411) {
                                    throw new IllegalStateException();
                                }

                                CacheFiles.randomDat = new ByteBufferStream(new ByteStore(candidate, "rw", 25L), 24, 0);
                                break search;
                            }
                        }
                    }
                } else {
                    if(check <= -1637373411) {
                        throw new IllegalStateException();
                    }

                    CacheFiles.randomDat = new ByteBufferStream(new ByteStore(randomFile, "rw", 25L), 24, 0);
                }

                // If no copy was found anywhere, the home-directory file is created by opening it
                // read-write. Reading and rewriting the first byte keeps an existing byte as it
                // was. On an empty file read returns -1, so write stores the low byte 0xFF.
                if(CacheFiles.randomDat == null) {
                    if(check <= -1637373411) {
                        throw new IllegalStateException();
                    }

                    RandomAccessFile raf = new RandomAccessFile(randomFile, "rw");
                    int firstByte = raf.read();
                    raf.seek(0L);
                    raf.write(firstByte);
                    raf.seek(0L);
                    raf.close();
                    CacheFiles.randomDat = new ByteBufferStream(new ByteStore(randomFile, "rw", 25L), 24, 0);
                }
            } catch (IOException ignored) {
                ;
            }

            // The data file and the master index are located through ResourceProbe.getFile and
            // opened read-write with different size limits.
            CacheFiles.dataFile = new ByteStore(ResourceProbe.getFile("main_file_cache.dat2", (byte)42), "rw", 1048576000L);
            CacheFiles.masterIndex = new ByteBufferStream(new ByteStore(ResourceProbe.getFile("main_file_cache.idx255", (byte)28), "rw", 1048576L), 6000, 0);
            // There is one stream per index, named with a numeric suffix. With 3 indexes the files
            // are main_file_cache.idx0 through main_file_cache.idx2.
            CacheFiles.indexFiles = new ByteBufferStream[CacheLayout.indexCount * -1474622243];

            for(int index = 0; index < CacheLayout.indexCount * -1474622243; ++index) {
                // Unlike most guards this one returns instead of throwing, which leaves the
                // remaining index slots null.
                if(check <= -1637373411) {
                    return;
                }

                CacheFiles.indexFiles[index] = new ByteBufferStream(new ByteStore(ResourceProbe.getFile("main_file_cache.idx" + index, (byte)122), "rw", 1048576L), 6000, 0);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ey.ao(" + ')');
        }
    }

    @Override
    public int compare(Object first, Object second) {
        try {
            // Both arguments are cast to ChatPlayerInfo, so sorting a collection that holds other
            // types fails with a ClassCastException, which is then wrapped.
            return compareByValueChecked(this, (ChatPlayerInfo)first, (ChatPlayerInfo)second, -290030494);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ey.compare(" + ')');
        }
    }

    public static int compareByValue(CacheConfig config, ChatPlayerInfo a, ChatPlayerInfo b) {
        if(config == null) {
            config.compareByValueAlt(a, a);
        }

        // Multiplying by an odd constant gives zero only when world itself is zero, so each test
        // asks whether that player has a world. When both do, the result is the difference of the
        // scaled sceneY values. Otherwise compareFallback decides.
        return 0 != -1111657969 * a.world && b.world * -1111657969 != 0?(config.ascending?a.sceneY * 1144215399 - b.sceneY * 1144215399 : b.sceneY * 1144215399 - a.sceneY * 1144215399):config.compareFallback(a, b, (byte)-1);
    }

    int compareByValueAsc(ChatPlayerInfo a, ChatPlayerInfo b) {
        // Falls back to compareFallback whenever either scaled world value is zero.
        return 0 != 1763489857 * a.world && b.world * 1195048923 != 0?(this.ascending?a.sceneY * -1558670285 - b.sceneY * -496108792 : b.sceneY * -1868164354 - a.sceneY * 1144215399):this.compareFallback(a, b, (byte)-1);
    }

    public static int compareByValueRev(CacheConfig config, ChatPlayerInfo a, ChatPlayerInfo b) {
        if(config == null) {
            config.compareByValueAsc(a, a);
        }

        return 0 != -1111657969 * a.world && b.world * 324293889 != 0?(config.ascending?a.sceneY * 1633746195 - b.sceneY * -438286232 : b.sceneY * 1447984076 - a.sceneY * -1015661790):config.compareFallback(a, b, (byte)-1);
    }

    /**
     * Returns null when the archive lacks the named file, or when ArchiveValidator.load fails for
     * the resolved group and file ids. On success the sprite is built by
     * SpriteFrameFactory.create. A check of 0 throws IllegalStateException on either miss instead
     * of returning null.
     */
    public static PaletteSprite loadFileStore(Archive archive, String groupName, String fileName, byte check) {
        try {
            if(!Archive.containsFile(archive, groupName, fileName, (byte) 93)) {
                if(check == 0) {
                    throw new IllegalStateException();
                } else {
                    return null;
                }
            } else {
                // The group id must be resolved first, because getFileId looks the file up within
                // that group.
                int groupId = Archive.getGroupId(archive, groupName, (short) -25741);
                PaletteSprite sprite;
                if(!ArchiveValidator.load(archive, groupId, Archive.getFileId(archive, groupId, fileName, (byte) -41), -106799649)) {
                    if(check == 0) {
                        throw new IllegalStateException();
                    }

                    sprite = null;
                } else {
                    sprite = SpriteFrameFactory.create(1365221321);
                }

                return sprite;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ey.aq(" + ')');
        }
    }

    public static void flushPending(short check) {
        try {
            // Resets the shared ResourceCache held in Params.cache.
            ResourceCache.reset(Params.cache);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ey.ae(" + ')');
        }
    }

    int compareByValueAlt(ChatPlayerInfo a, ChatPlayerInfo b) {
        return 0 != -1111657969 * a.world && b.world * -1111657969 != 0?(this.ascending?a.sceneY * 1144215399 - b.sceneY * 1144215399 : b.sceneY * 1144215399 - a.sceneY * 1448832363):this.compareFallback(a, b, (byte)-1);
    }

    /**
     * Backs compare. When both players have a nonzero world, the result is the scaled sceneY
     * difference, first minus second when ascending and reversed otherwise. When either world is
     * zero, compareFallback decides. A check of 2104816904 throws IllegalStateException on the
     * nonzero-world path.
     */
    public static int compareByValueChecked(CacheConfig config, ChatPlayerInfo a, ChatPlayerInfo b, int check) {
        if(config == null) {
            return config.compareByValueInt(a, a, check);
        } else {
            try {
                if(0 != -1111657969 * a.world && b.world * -1111657969 != 0) {
                    if(check == 2104816904) {
                        throw new IllegalStateException();
                    }

                    int result;
                    if(config.ascending) {
                        if(check == 2104816904) {
                            throw new IllegalStateException();
                        }

                        result = a.sceneY * 1144215399 - b.sceneY * 1144215399;
                    } else {
                        result = b.sceneY * 1144215399 - a.sceneY * 1144215399;
                    }

                    return result;
                }

                return config.compareFallback(a, b, (byte)-1);
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrap(e, "ey.ao(" + ')');
            }
        }
    }

    /**
     * Makes index a valid slot in parent.children, growing the array to exactly index + 1 when
     * needed. For index 4 on a 2-slot array, both existing children are copied into a new 5-slot
     * array. If the slot is already occupied, strict mode throws a RuntimeException; otherwise the
     * old child is detached through UiUtil.unlinkComponent. The check must equal -486713431 on any
     * path that reaches a guard.
     */
    static void ensureChildSlot(Widget2 parent, int index, boolean strict, ClientScript script, int check) {
        try {
            if(parent.children == null) {
                if(check != -486713431) {
                    throw new IllegalStateException();
                }

                parent.children = new Widget2[index + 1];
            }

            if(parent.children.length <= index) {
                if(check != -486713431) {
                    throw new IllegalStateException();
                }

                Widget2[] grown = new Widget2[1 + index];
                System.arraycopy(parent.children, 0, grown, 0, parent.children.length);
                parent.children = grown;
            } else {
                Widget2 existing = parent.children[index];
                if(existing != null) {
                    if(strict) {
                        if(check != -486713431) {
                            throw new IllegalStateException();
                        }

                        throw new RuntimeException("");
                    }

                    UiUtil.unlinkComponent(existing, parent, -369171436);
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ey.as(" + ')');
        }
    }

    public CacheConfig(boolean ascending) {
        this.ascending = ascending;
    }

    /**
     * Builds a type-0 LoadRequest holding the id, data and target store. The request is pushed
     * under the queue's own lock before the thread check, so a freshly started loader finds it
     * waiting. Under LoadTask.lock a new daemon loader thread is started only when the scaled
     * idleTicks reads zero, and idleTicks is then reassigned a fixed value on every call.
     */
    static void queueRequest(int loaderId, byte[] data, CacheStore store, int check) {
        try {
            LoadRequest request = new LoadRequest();
            request.type = 0;
            request.hash = loaderId;
            request.data = data;
            request.store = store;
            synchronized(LoadTask.queue) {
                LoadTask.queue.push(request);
            }

            synchronized(LoadTask.lock) {
                if(LoadTask.idleTicks * -1737400237 == 0) {
                    if(check <= -1496492380) {
                        throw new IllegalStateException();
                    }

                    // client.onLoaderStart runs before the thread is marked daemon, and the
                    // priority is set only after start.
                    Threads.loaderThread = new Thread(new LoadTask());
                    client.onLoaderStart(-1);
                    Threads.loaderThread.setDaemon(true);
                    Threads.loaderThread.start();
                    Threads.loaderThread.setPriority(5);
                }

                LoadTask.idleTicks = 2115897672;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ey.ao(" + ')');
        }
    }

    int compareByValueInt(ChatPlayerInfo a, ChatPlayerInfo b, int check) {
        try {
            // A check of 2104816904 throws on the path where both tests pass. Any other outcome of
            // the tests goes to compareFallback.
            if(0 != -1111657969 * a.world && b.sceneY * -1111657969 != 0) {
                if(check == 2104816904) {
                    throw new IllegalStateException();
                }

                int result;
                if(this.ascending) {
                    if(check == 2104816904) {
                        throw new IllegalStateException();
                    }

                    result = a.rank * 1144215399 - b.rank * 1144215399;
                } else {
                    result = b.rank * 1144215399 - a.sceneY * 1144215399;
                }

                return result;
            }

            return this.compareFallback(a, b, (byte)-1);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ey.ao(" + ')');
        }
    }

    // ChunkedFile's name for queueRequest: queue a disk write of data under id.
    static void requestWrite(int id, byte[] data, CacheStore store, int check) {
        // The caller's check is dropped and 0 is passed instead. That value is above
        // queueRequest's -1496492380 threshold, so the thread-start branch never throws.
        queueRequest(id, data, store, 0);
    }
}
