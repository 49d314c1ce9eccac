/*
 * Tracks one archive whose index and entries arrive either from local CacheStores or through a
 * ResourceLoader, and checks each response before marking an entry loaded. Setting a checksum and
 * expected revision (setBounds and its siblings) requests the index. An index response must pass a
 * CRC check and a header check (format 5 to 7, with a revision int from format 6), after which
 * storeBytes and startLoading reset the loaded flags and queue one LoadRequest per non-empty entry
 * on the shared LoadTask queue, starting a daemon loader thread when idle. Entry data carries a
 * two-byte big-endian version trailer that the write paths stamp and the read paths verify. Good
 * entries set loaded and may be cached, small ones as raw arrays and larger ones in BufferedBytes.
 * Progress and availability queries read state, cached and the requester's progress.
 */
package unnamed;

import java.util.zip.CRC32;

/**
 * Relies on Archive's arrays hashes, crcs, versions, counts, blocks, cached and cachedBlocks,
 * which it reads and replaces; cached.length sets how many entries the loading loops walk.
 */
public class ChunkedFile extends Archive {
  /**
   * Expected CRC of the index bytes, stored as the given value times -280128095 and compared after
   * multiplying by 1052479073.
   */
  int checksum;
  /**
   * Volatile so other threads see updates; isReady, isDone and isBusy all test whether state *
   * 845112683 equals 1, and index responses are refused while that holds.
   */
  volatile int state;
  int id;
  /**
   * Expected revision of an index of format 6 or 7; an index whose revision differs is requested
   * again.
   */
  int expectedLength;
  /**
   * One flag per entry, replaced wholesale by startLoading and its siblings and null before any of
   * them runs; an entry is set true after its data passes the CRC and version check or after it is
   * written to source.
   */
  volatile boolean[] loaded;
  /**
   * Local store for entries; when null, no LoadRequests are queued and the request methods always
   * go to the requester.
   */
  CacheStore source;
  /**
   * Remote loader used for index and entry requests, priority changes and progress queries.
   */
  ResourceLoader requester;
  /**
   * When set, getAvailability also reports 100 when state * 845112683 equals 2.
   */
  boolean alwaysSend;
  public static final int STAGE_COUNT = 12;
  /**
   * Last entry queued for a local read; a non-priority response for that entry updates state.
   */
  int pendingIndex;
  static final int STATE_LOADED = 1;
  /**
   * One CRC32 shared by all instances; every check resets it first, and receivePacket and
   * receiveRaw hold its monitor while computing.
   */
  static CRC32 crc = new CRC32();
  boolean retained = false;
  /**
   * When set, a failed or empty entry response is re-requested even if the response itself was not
   * flagged.
   */
  boolean retry;
  /**
   * Store holding this archive's index; responses from this store take the index branch of each
   * receive method.
   */
  CacheStore indexStore;
  static final int NONE = -1;
  static final int MAX_CAPACITY = 200;
  
  /**
   * Drops all index data by replacing every Archive array with an empty one, so cached.length
   * becomes 0 and later loops over entries do nothing.
   */
  void clearState() {
    state = -1782366586;
    hashes = new int[0];
    crcs = new int[0];
    versions = new int[0];
    counts = new int[0];
    blocks = new int[0][];
    cached = new Object[0];
    cachedBlocks = new Object[0][];
  }
  
  /**
   * The requester is handed this object inside the constructor, before registerSlot runs, so it
   * can reach the instance as soon as registration happens.
   */
  public ChunkedFile(CacheStore source, CacheStore indexStore, ResourceLoader requester, int id, boolean baseFlag, boolean baseFlag2, boolean retry, boolean alwaysSend, boolean retained) {
    super(baseFlag, baseFlag2);
    this.alwaysSend = false;
    state = 0;
    this.retry = false;
    pendingIndex = -1761905209;
    this.source = source;
    this.indexStore = indexStore;
    // The id is kept as a product; getId and every request multiply it by 1537287307 before use.
    this.id = id * 2097881891;
    this.retry = retry;
    this.alwaysSend = alwaysSend;
    this.retained = retained;
    this.requester = requester;
    this.requester.register(this, this.id * 1537287307, 1743319486);
    // registerSlot receives the id argument as passed, not the stored product.
    registerSlot(source, indexStore, requester, id, baseFlag, baseFlag2, retry);
  }
  
  /**
   * Stores the index checksum and expected revision, then asks for the index: a local read from
   * indexStore when there is one, otherwise a queued request to the requester under
   * TileKind.KIND_255.id with priority byte 0. These values must be set before the index arrives,
   * because the receive methods compare against them.
   */
  public static void setBounds(ChunkedFile chunkedFile, int checksum, int expectedLength) {
    // a null archive is dereferenced here and raises a NullPointerException
    if (chunkedFile == null) {
      chunkedFile.isReady();
    }
    chunkedFile.checksum = -280128095 * checksum;
    chunkedFile.expectedLength = 118462713 * expectedLength;
    if(null != chunkedFile.indexStore) {
      ReflectCache.requestRead(chunkedFile.id * 1537287307, chunkedFile.indexStore, chunkedFile, 1245571013);
    } else {
      ResourceLoader.queueRequest(chunkedFile.requester, chunkedFile, -1829358405 * TileKind.KIND_255.id, chunkedFile.id * 1537287307, 1052479073 * chunkedFile.checksum, (byte) 0, true, -1255739505);
    }
  }
  
  
  /**
   * Averages per-entry progress over entries whose counts value is positive: each adds 100 to the
   * total and its getEntryProgress to the sum. With counts {2,0,1} and progress 100 and 50 for
   * entries 0 and 2, the result is 150*100/200 = 75. The loop bound is cached.length, so counts
   * must be at least that long.
   */
  public static int getLoadedPercentOf(ChunkedFile chunkedFile) {
    if (chunkedFile == null) {
      chunkedFile.resetState();
    }
    int totalPercent = 0;
    int loadedCount = 0;
    for (int j = 0; (j < chunkedFile.cached.length); j++) {
      if(chunkedFile.counts[j] > 0) {
        totalPercent += 100;
        loadedCount += chunkedFile.getEntryProgress(j, -1371266646);
      }
    }
    // No counted entries means nothing is pending, so 100 is reported instead of dividing by zero.
    if (totalPercent == 0) {
        return 100;
    }
    // Integer division truncates: 199 of 300 reports 66.
    return (loadedCount * 100) / totalPercent;
  }
  
  /**
   * Restarts loading after index bytes are stored; receivePacket and receiveRaw call it right
   * after storeData.
   */
  public void onLoaded() {
    startLoading(1210183610);
  }
  
  @Override
  void sendPriorityRequest(int i, byte guard) {
    try {
      requester.prioritize(1537287307 * id, i, (byte)-25);
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrap(runtimeexception, ("px.ae(" + ')'));
    }
  }
  
  /**
   * Passes the index bytes as received, still compressed, to storeBytes.
   */
  public void storeData(byte[] file) {
    storeBytes(file, -558457495);
  }
  
  public boolean hasEntry(int i) {
    return (findEntry(i, 2051813830) != null);
  }
  
  @Override
  void requestAt(int i, int guard) {
    try {
      if(null != source && null != loaded && loaded[i]) {
        if (guard != -184654211) {
          throw new IllegalStateException();
        }
        ReflectCache.requestRead(i, source, this, 1245571013);
      } else {
        ResourceLoader.queueRequest(requester, this, 1537287307 * id, i, crcs[i], (byte) 2, true, -1255739505);
      }
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrap(runtimeexception, ("px.af(" + ')'));
    }
  }
  
  /**
   * Same clearing as clearState, with failures rethrown wrapped; afterwards cached.length is 0.
   */
  void resetArrays(byte guard) {
    try {
      state = -1782366586;
      hashes = new int[0];
      crcs = new int[0];
      versions = new int[0];
      counts = new int[0];
      blocks = new int[0][];
      cached = new Object[0];
      cachedBlocks = new Object[0][];
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrap(runtimeexception, ("px.as(" + ')'));
    }
  }
  
  @Override
  void sendRetry(int i) {
    // Same forward to requester.prioritize as sendRequest and sendAck, differing only in the byte
    // passed.
    requester.prioritize(1537287307 * id, i, (byte)-120);
  }
  
  /**
   * Handles data produced here rather than received. With flag set the bytes are an index: written
   * to indexStore under the archive id, stored, then loading is restarted. With flag clear they
   * are entry i, stamped with its version and written to source. A guard of 1 throws
   * IllegalStateException on the index path and on each caching branch.
   */
  void receiveData(int i, byte[] data, boolean flag, boolean flag1, byte guard) {
    try {
      if(flag) {
        if (guard == 1) {
          throw new IllegalStateException();
        }
        // Index data is refused once the archive is ready, since startLoading would otherwise
        // rebuild the loaded flags.
        if(state * 845112683 == 1) {
          throw new RuntimeException();
        }
        if(null != indexStore) {
          if (guard == 1) {
            throw new IllegalStateException();
          }
          CacheConfig.requestWrite(id * 1537287307, data, indexStore, 704033111);
        }
        // storeBytes must run before startLoading, which sizes the loaded flags from
        // cached.length.
        storeBytes(data, 701202567);
        startLoading(1210183610);
      } else {
        // Writes versions[i] big-endian into the last two bytes, overwriting what was there, so
        // the read paths can verify it; version 300 gives bytes 1 and 44. data needs at least two
        // bytes.
        data[data.length - 2] = (byte)(versions[i] >> 8);
        data[data.length - 1] = (byte)versions[i];
        if(null != source) {
          CacheConfig.requestWrite(i, data, source, -84672039);
          // The flag is set only when source exists; without it the entry still counts as not
          // loaded.
          loaded[i] = true;
        }
        // flag1 also keeps the bytes in memory: arrays over 136 bytes go into a BufferedBytes,
        // shorter ones are stored as they are, so 137 bytes are wrapped and 136 are not.
        if(flag1) {
          Object[] chunkCache = cached;
          int idx = i;
          Object chunkData;
          if(data == null) {
            if (guard == 1) {
              throw new IllegalStateException();
            }
            chunkData = null;
          } else if(data.length > 136) {
            if (guard == 1) {
              throw new IllegalStateException();
            }
            ByteContainer buffer = new BufferedBytes();
            buffer.store(data, -364149136);
            chunkData = buffer;
          } else {
            chunkData = data;
          }
          chunkCache[idx] = chunkData;
        }
      }
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrap(runtimeexception, ("px.av(" + ')'));
    }
  }
  
  /**
   * Rebuilds loaded as all false at cached.length, then schedules local reads. A guard other than
   * 1210183610 makes the first loop return early, leaving later flags untouched, or makes the
   * later checks throw.
   */
  void startLoading(int guard) {
    try {
      loaded = new boolean[cached.length];
      for (int entry = 0; entry < loaded.length; entry++) {
        if (guard != 1210183610) {
          return;
        }
        loaded[entry] = false;
      }
      // With no source nothing can be read locally, so state is set at once and no requests are
      // queued.
      if (null == source) {
        if (guard != 1210183610) {
          throw new IllegalStateException();
        }
        state = -891183293;
        return;
      }
      // pendingIndex is reset so the final check can tell whether any entry was queued.
      pendingIndex = -1761905209;
      for (int entry = 0; entry < loaded.length; entry++) {
        if (guard != 1210183610) {
          throw new IllegalStateException();
        }
        // Only entries with a positive count are queued; the rest stay not loaded.
        if (counts[entry] > 0) {
          if (guard != 1210183610) {
            throw new IllegalStateException();
          }
          CacheStore outboundStore = source;
          ChunkedFile owner = this;
          LoadRequest request = new LoadRequest();
          request.type = -509797031;
          request.hash = entry;
          request.store = outboundStore;
          request.archive = owner;
          // Appends under the queue's monitor; each request records the entry, the store and this
          // archive as its target.
          synchronized (LoadTask.queue) {
            LoadTask.queue.append(request);
          }
          // Under LoadTask.lock a new LoadTask thread is started only when idleTicks times
          // -1737400237 is 0, and client.onLoaderStart is told first; idleTicks is set again for
          // every queued request. A daemon thread does not keep the JVM alive.
          synchronized (LoadTask.lock) {
            if (0 == -1737400237 * LoadTask.idleTicks) {
              if (guard != 1210183610) {
                throw new IllegalStateException();
              }
              Threads.loadThread = new Thread(new LoadTask());
              client.onLoaderStart(-1);
              Threads.loadThread.setDaemon(true);
              Threads.loadThread.start();
              Threads.loadThread.setPriority(5);
            }
            LoadTask.idleTicks = 2115897672;
          }
          // The loop runs upward, so after it pendingIndex names the highest queued entry; the
          // receive methods set state when that entry's non-priority response arrives.
          pendingIndex = 1761905209 * entry;
        }
      }
      // When pendingIndex times 1797276681 is still -1, no entry was queued and state is set as in
      // the no-source case.
      if (-1 == pendingIndex * 1797276681) {
        state = -891183293;
      }
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrap(runtimeexception, ("px.aa(" + ')'));
    }
  }
  
  @Override
  int getEntryProgress(int i, int guard) {
    try {
      if (null != cached[i]) {
        if (guard >= 382129942) throw new IllegalStateException();
        return 100;
      }
      if (loaded[i]) return 100;
      return requester.getProgress(1537287307 * id, i, -1302923552);
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrap(runtimeexception, ("px.ap(" + ')'));
    }
  }
  
  /**
   * loaded is null until one of the loading methods runs, and i must lie within cached.length as
   * it was then.
   */
  public boolean isLoaded(int i, int guard) {
    try {
      return loaded[i];
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrap(runtimeexception, ("px.ax(" + ')'));
    }
  }
  
  /**
   * Clears the same arrays as clearState but sets state to a different constant.
   */
  void resetState() {
    state = 45878327;
    hashes = new int[0];
    crcs = new int[0];
    versions = new int[0];
    counts = new int[0];
    blocks = new int[0][];
    cached = new Object[0];
    cachedBlocks = new Object[0][];
  }
  
  /**
   * Same averaging as getLoadedPercentOf on this instance; a guard of 1988850307 throws as soon as
   * a counted entry is reached.
   */
  public int getLoadedPercent(int guard) {
    try {
      int totalPercent = 0;
      int loadedCount = 0;
      for (int entry = 0; entry < cached.length; entry++) {
        if (counts[entry] > 0) {
          if (guard == 1988850307) {
            throw new IllegalStateException();
          }
          totalPercent += 100;
          loadedCount += getEntryProgress(entry, -799870731);
        }
      }
      if (totalPercent == 0) return 100;
      return loadedCount * 100 / totalPercent;
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrap(runtimeexception, ("px.ar(" + ')'));
    }
  }
  
  public boolean isReady() {
    return (1 == (state * 845112683));
  }
  
  /**
   * Chooses the cached form of entry bytes: null stays null, more than 136 bytes go into a
   * BufferedBytes through setBytes, otherwise the array itself is returned. The other caching
   * branches build BufferedBytes through store instead.
   */
  public static Object wrapData(byte[] cache, boolean flag) {
    Object chunkData;
    if(cache == null) {
      chunkData = null;
    } else if(cache.length > 136) {
      BufferedBytes buffer = new BufferedBytes();
      buffer.setBytes(cache);
      chunkData = buffer;
    } else {
      chunkData = cache;
    }
    return chunkData;
  }
  
  /**
   * Logs through Archive.log with this archive as the subject.
   */
  public void logMessage(String s) {
    Archive.log(this, s, -1773901011);
  }
  
  /**
   * Same test as isReady and isBusy.
   */
  public boolean isDone() {
    return (1 == (state * 845112683));
  }
  
  public boolean isBusy() {
    return (1 == (state * 845112683));
  }
  
  /**
   * Reports the same readiness as isReady; when ready, a guard of -876361717 or less throws,
   * wrapped.
   */
  public static boolean hasPendingWork(ChunkedFile chunkedFile, int guard) {
    if (chunkedFile == null) {
      chunkedFile.isReadyFor(guard);
    }
    try {
      boolean pending = false;
      if (1 == (chunkedFile.state * 845112683)) {
        if (guard <= -876361717) throw new IllegalStateException();
        pending = true;
      }
      return pending;
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrap(runtimeexception, ("px.ao(" + ')'));
    }
  }
  
  /**
   * Advances buffer.position by a fixed step, then reads the byte just before the new position
   * times -2066221813. Subtraction binds tighter than &, so the result is (128 - b) & 0xff: a byte
   * of 0x10 gives 112 and 0x90 (-112) gives 240.
   */
  public static int readUnsignedByte(Buffer buffer) {
    if (buffer == null) {
      buffer.getInt();
    }
    return 128 - buffer.data[(buffer.position += 29699747) * -2066221813 - 1] & 0xff;
  }
  
  /**
   * Same scheduling as startLoading without guard checks and without client.onLoaderStart, but
   * pendingIndex and idleTicks are reset, recorded and tested with other constants.
   */
  void startThreads() {
    loaded = new boolean[cached.length];
    for(int i = 0; i < loaded.length; i++) {
      loaded[i] = false;
    }
    if(null == source) {
      state = -891183293;
    } else {
      pendingIndex = 2031780224;
      for(int entry = 0; entry < loaded.length; entry++) {
        if(counts[entry] > 0) {
          CacheStore outboundStore = source;
          ChunkedFile owner = this;
          LoadRequest request = new LoadRequest();
          request.type = -509797031;
          request.hash = entry;
          request.store = outboundStore;
          request.archive = owner;
          synchronized(LoadTask.queue) {
            LoadTask.queue.append(request);
          }
          synchronized(LoadTask.lock) {
            if(0 == (1895608852 * LoadTask.idleTicks)) {
              Threads.loadThread = new Thread(new LoadTask());
              Threads.loadThread.setDaemon(true);
              Threads.loadThread.start();
              Threads.loadThread.setPriority(5);
            }
            LoadTask.idleTicks = 2115897672;
          }
          pendingIndex = -833685260 * entry;
        }
      }
      if(-1 == (pendingIndex * 1686097105)) {
        state = -891183293;
      }
    }
  }

  @Override
  void sendRequest(int i) {
    requester.prioritize(1537287307 * id, i, (byte)-74);
  }
  
  /**
   * Same as setBounds on this instance.
   */
  void setSlot(int i, int length) {
    checksum = -280128095 * i;
    expectedLength = 118462713 * length;
    if(null != indexStore) {
      ReflectCache.requestRead(1537287307 * id, indexStore, this, 1245571013);
    } else {
      ResourceLoader.queueRequest(requester, this, -1829358405 * TileKind.KIND_255.id, id * 1537287307, 1052479073 * checksum, (byte)0, true, -1255739505);
    }
  }
  
  @Override
  void requestBlock(int i) {
    if(null != source && null != loaded && loaded[i]) {
      ReflectCache.requestRead(i, source, this, 1245571013);
    } else {
      ResourceLoader.queueRequest(requester, this, 1537287307 * id, i, crcs[i], (byte)2, true, -1255739505);
    }
  }
  
  /**
   * Only slots 0 to 20 are recorded in client.archiveSlots, replacing any archive already there;
   * other ids are left out.
   */
  public void registerSlot(CacheStore sourceStore, CacheStore indexFileStore, ResourceLoader queue, int slot, boolean baseFlag, boolean baseFlag2, boolean retryFlag) {
    if (slot >= 0 && slot < 21) {
      client.archiveSlots[slot] = this;
    }
  }
  
  /**
   * Returns the stored id times 1537287307, the same value every request sends.
   */
  public int getId() {
    return (1537287307 * id);
  }
  
  @Override
  void requestSegment(int i) {
    if(null != source && null != loaded && loaded[i]) {
      ReflectCache.requestRead(i, source, this, 1245571013);
    } else {
      ResourceLoader.queueRequest(requester, this, 2146665651 * id, i, crcs[i], (byte)2, true, -1255739505);
    }
  }
  
  @Override
  void requestEntry(int i) {
    if(null != source && null != loaded && loaded[i]) {
      ReflectCache.requestRead(i, source, this, 1245571013);
    } else {
      ResourceLoader.queueRequest(requester, this, 1537287307 * id, i, crcs[i], (byte)2, true, -1255739505);
    }
  }
  
  /**
   * Same handling as receiveData without guard checks: index bytes when flag is set, a
   * version-stamped entry otherwise.
   */
  void writeEntry(int i, byte[] data, boolean flag, boolean flag1) {
    if(flag) {
      if(1 == state * 845112683) {
        throw new RuntimeException();
      }
      if(null != indexStore) {
        CacheConfig.requestWrite(id * 1537287307, data, indexStore, -1237389792);
      }
      storeBytes(data, 1435179943);
      startLoading(1210183610);
    } else {
      data[data.length - 2] = (byte)(versions[i] >> 8);
      data[data.length - 1] = (byte)versions[i];
      if(null != source) {
        CacheConfig.requestWrite(i, data, source, -1119543683);
        loaded[i] = true;
      }
      if(flag1) {
        Object[] chunkCache = cached;
        int idx = i;
        Object chunkData;
        if(data == null) {
          chunkData = null;
        } else if(data.length > 136) {
          ByteContainer buffer = new BufferedBytes();
          buffer.store(data, -1540629188);
          chunkData = buffer;
        } else {
          chunkData = data;
        }
        chunkCache[idx] = chunkData;
      }
    }
  }
  
  /**
   * Same scheduling as startLoading without guard checks or client.onLoaderStart.
   */
  void restartFetch() {
    loaded = new boolean[cached.length];
    for(int i = 0; i < loaded.length; i++) {
      loaded[i] = false;
    }
    if(null == source) {
      state = -891183293;
    } else {
      pendingIndex = -1761905209;
      for(int entry = 0; entry < loaded.length; entry++) {
        if(counts[entry] > 0) {
          CacheStore outboundStore = source;
          ChunkedFile owner = this;
          LoadRequest request = new LoadRequest();
          request.type = -509797031;
          request.hash = entry;
          request.store = outboundStore;
          request.archive = owner;
          synchronized(LoadTask.queue) {
            LoadTask.queue.append(request);
          }
          synchronized(LoadTask.lock) {
            if(0 == (-1737400237 * LoadTask.idleTicks)) {
              Threads.loadThread = new Thread(new LoadTask());
              Threads.loadThread.setDaemon(true);
              Threads.loadThread.start();
              Threads.loadThread.setPriority(5);
            }
            LoadTask.idleTicks = 2115897672;
          }
          pendingIndex = 1761905209 * entry;
        }
      }
      if(-1 == (pendingIndex * 1797276681)) {
        state = -891183293;
      }
    }
  }
  
  /**
   * Same as setSlot.
   */
  void setPosition(int i, int length) {
    checksum = -280128095 * i;
    expectedLength = 118462713 * length;
    if(null != indexStore) {
      ReflectCache.requestRead(1537287307 * id, indexStore, this, 1245571013);
    } else {
      ResourceLoader.queueRequest(requester, this, -1829358405 * TileKind.KIND_255.id, id * 1537287307, 1052479073 * checksum, (byte)0, true
          , -1255739505);
    }
  }
  
  /**
   * Returns 100 only from state: either state * 845112683 is 1, or alwaysSend is set and it is 2.
   * Otherwise a non-null cached array gives 99, and requester progress is capped at 99, so 100
   * from the requester reports 99 while 40 stays 40.
   */
  public static int getAvailability(ChunkedFile chunkedFile) {
    int result;
    if(chunkedFile.state * 845112683 == 1) {
      result = 100;
    } else if(chunkedFile.alwaysSend && 2 == (chunkedFile.state * 845112683)) {
      result = 100;
    } else if(null != chunkedFile.cached) {
      result = 99;
    } else {
      int progress = chunkedFile.requester.getProgress(TileKind.KIND_255.id * -1829358405, chunkedFile.id * 1537287307, 271878152);
      if(progress >= 100) {
        progress = 99;
      }
      result = progress;
    }
    return result;
  }
  
  /**
   * Same handling as writeEntry, but the ready test multiplies state by 61102393 and the wrapping
   * threshold is 1456703740 bytes.
   */
  void writeBlock(int i, byte[] data, boolean flag, boolean flag1) {
    if(flag) {
      if(state * 61102393 == 1) {
        throw new RuntimeException();
      }
      if(null != indexStore) {
        CacheConfig.requestWrite(id * 1537287307, data, indexStore, -1102474141);
      }
      storeBytes(data, -1757184323);
      startLoading(1210183610);
    } else {
      data[data.length - 2] = (byte)(versions[i] >> 8);
      data[data.length - 1] = (byte)versions[i];
      if(null != source) {
        CacheConfig.requestWrite(i, data, source, 278653445);
        loaded[i] = true;
      }
      if(flag1) {
        Object[] chunkCache = cached;
        int idx = i;
        Object chunkData;
        if(data == null) {
          chunkData = null;
        } else if(data.length > 1456703740) {
          ByteContainer buffer = new BufferedBytes();
          buffer.store(data, -1658267127);
          chunkData = buffer;
        } else {
          chunkData = data;
        }
        chunkCache[idx] = chunkData;
      }
    }
  }
  
  /**
   * Routes a response by its store: from indexStore it is the archive index, from any other store
   * it is entry uid.
   */
  public void receiveIndex(CacheStore store, int uid, byte[] data, boolean flag) {
    if(indexStore == store) {
      if(1 == state * 845112683) {
        throw new RuntimeException();
      } else if(null == data) {
        ResourceLoader.queueRequest(requester, this, -1829358405 * TileKind.KIND_255.id, 1537287307 * id, checksum * 1052479073, (byte)0, true
            , -1255739505);
      } else {
        // The CRC covers the whole compressed index and must equal the checksum given to
        // setBounds; a mismatch requests the index again.
        crc.reset();
        crc.update(data, 0, data.length);
        int uidCheck = (int)crc.getValue();
        if(1052479073 * checksum != uidCheck) {
          ResourceLoader.queueRequest(requester, this, -1829358405 * TileKind.KIND_255.id, 1537287307 * id, checksum * 1052479073
              , (byte)0, true, -1255739505);
        } else {
          // After decompression the first unsigned value is the format; formats 6 and 7 carry a
          // revision int, format 5 leaves it 0.
          Buffer buffer = new Buffer(Compression.decompress(data, 540778556));

          int h = buffer.readUnsigned(72015131);
          // An unknown format throws, with format, id and uid joined by commas, instead of
          // retrying.
          if(h < 5 || h > 7) {
            throw new RuntimeException(h + "," + id * 1537287307 + "," + uid);
          }
          int indexFormat = 0;
          if(h >= 6) {
            indexFormat = Buffer.readInt(buffer, (byte) -26);
          }
          // A revision other than the expected one requests the index again; a match stores the
          // original compressed bytes and restarts loading.
          if(indexFormat != expectedLength * 307865929) {
            ResourceLoader.queueRequest(requester, this, -1829358405 * TileKind.KIND_255.id, id * 1537287307, 1052479073 * checksum
                , (byte)0, true, -1255739505);
          } else {
            storeBytes(data, -1865554224);
            startLoading(1210183610);
          }
        }
      }
    } else {
      // A non-priority response for pendingIndex sets state whatever its content, so a bad last
      // entry still ends the local pass.
      if(!flag && uid == pendingIndex * 1797276681) {
        state = -891183293;
      }
      // Two bytes or fewer cannot hold data plus the version trailer, so the entry is marked not
      // loaded and re-requested if retry or flag is set.
      if(data == null || data.length <= 2) {
        loaded[uid] = false;
        if(retry || flag) {
          ResourceLoader.queueRequest(requester, this, id * 1537287307, uid, crcs[uid], (byte)2, flag, -1255739505);
        }
      } else {
        crc.reset();
        // The CRC excludes the two-byte trailer, which holds the version big-endian: trailing
        // bytes 1 and 44 give 300.
        crc.update(data, 0, data.length - 2);
        int crc_i = (int)crc.getValue();
        int version = ((data[data.length - 1] & 0xff) + ((data[data.length - 2] & 0xff) << 8));
        // Both must match crcs[uid] and versions[uid]; a mismatch is treated like missing data.
        if(crcs[uid] != crc_i || versions[uid] != version) {
          loaded[uid] = false;
          if(retry || flag) {
            ResourceLoader.queueRequest(requester, this, 1537287307 * id, uid, crcs[uid], (byte)2, flag, -1255739505);
          }
        } else {
          loaded[uid] = true;
          // Only flagged responses are cached, in the same forms wrapData produces.
          if(flag) {
            Object[] chunkCache = cached;
            int idx = uid;
            Object chunkData;
            if(null == data) {
              chunkData = null;
            } else if(data.length > 136) {
              ByteContainer buffer = new BufferedBytes();
              buffer.store(data, -875063627);
              chunkData = buffer;
            } else {
              chunkData = data;
            }
            chunkCache[idx] = chunkData;
          }
        }
      }
    }
  }
  
  /**
   * Same flow as receiveIndex, but several scale constants differ, including those in the state
   * test, the pendingIndex check, the state value set and the id in some requests.
   */
  public void receiveHeader(CacheStore store, int i, byte[] data, boolean flag) {
    if(indexStore == store) {
      if(1 == state * -1411743154) {
        throw new RuntimeException();
      }
      if(null == data) {
        ResourceLoader.queueRequest(requester, this, -890401955 * TileKind.KIND_255.id, 1537287307 * id, checksum * 1052479073, (byte)0
            , true, -1255739505);
      } else {
        crc.reset();
        crc.update(data, 0, data.length);
        int crcValue = (int)crc.getValue();
        if(1052479073 * checksum != crcValue) {
          ResourceLoader.queueRequest(requester, this, -1829358405 * TileKind.KIND_255.id, 514593651 * id, checksum * 1052479073
              , (byte)0, true, -1255739505);
        } else {
          Buffer buffer = new Buffer(Compression.decompress(data, -15072371));
          int format = buffer.readUnsigned(873391826);
          if(format < 5 || format > 7) {
            throw new RuntimeException(format + "," + id * 476759086 + "," + i);
          }
          int revision = 0;
          if(format >= 6) {
            revision = Buffer.readInt(buffer, (byte)17);
          }
          if(revision != expectedLength * 307865929) {
            ResourceLoader.queueRequest(requester, this, -1829358405 * TileKind.KIND_255.id, id * -1327246840, 1052479073 * checksum
                , (byte)0, true, -1255739505);
          } else {
            storeBytes(data, 1760215562);
            startLoading(1210183610);
          }
        }
      }
    } else {
      if(!flag && i == pendingIndex * -581778537) {
        state = -587368109;
      }
      if(data == null || data.length <= 2) {
        loaded[i] = false;
        if(retry || flag) {
          ResourceLoader.queueRequest(requester, this, id * 1537287307, i, crcs[i], (byte)2, flag, -1255739505);
        }
      } else {
        crc.reset();
        crc.update(data, 0, data.length - 2);
        int crcValue = (int)crc.getValue();
        int version = ((data[data.length - 1] & 0xff) + ((data[data.length - 2] & 0xff) << 8));
        if(crcs[i] != crcValue || versions[i] != version) {
          loaded[i] = false;
          if(retry || flag) {
            ResourceLoader.queueRequest(requester, this, 1537287307 * id, i, crcs[i], (byte)2, flag, -1255739505);
          }
        } else {
          loaded[i] = true;
          if(flag) {
            Object[] objects = cached;
            int idx = i;
            Object object;
            if(null == data) {
              object = null;
            } else if(data.length > 136) {
              ByteContainer buffer = new BufferedBytes();
              buffer.store(data, -1306781802);
              object = buffer;
            } else {
              object = data;
            }
            objects[idx] = object;
          }
        }
      }
    }
  }
  
  /**
   * Decompresses an index payload; receivePacket and receiveRaw read its format and revision from
   * the result.
   */
  public static byte[] unwrapBytes(byte[] data) {
    return Compression.decompress(data, 240537341);
  }
  
  /**
   * Static form of setBounds.
   */
  public static void setPositionOf(ChunkedFile chunkedFile, int i, int length) {
    if (chunkedFile == null) {
      chunkedFile.getId();
    }
    chunkedFile.checksum = (-280128095 * i);
    chunkedFile.expectedLength = 118462713 * length;
    if (null != chunkedFile.indexStore) {
        ReflectCache.requestRead(1537287307 * chunkedFile.id, chunkedFile.indexStore, chunkedFile, 1245571013);
    }
    else {
        ResourceLoader.queueRequest(chunkedFile.requester, chunkedFile, -1829358405 * TileKind.KIND_255.id, chunkedFile.id * 1537287307, 1052479073 * chunkedFile.checksum, (byte) 0, true, -1255739505);
    }
  }
  
  /**
   * Same flow as receiveIndex.
   */
  public void receiveChunk(CacheStore store, int entry, byte[] data, boolean flag) {
    if(indexStore == store) {
      if(1 == state * 845112683) {
        throw new RuntimeException();
      } else if(null == data) {
        ResourceLoader.queueRequest(requester, this, -1829358405 * TileKind.KIND_255.id, 1537287307 * id, checksum * 1052479073, (byte)0
            , true, -1255739505);
      } else {
        crc.reset();
        crc.update(data, 0, data.length);
        int calcUid = (int)crc.getValue();
        if(1052479073 * checksum != calcUid) {
          ResourceLoader.queueRequest(requester, this, -1829358405 * TileKind.KIND_255.id, 1537287307 * id, checksum * 1052479073
              , (byte)0, true, -1255739505);
        } else {
          Buffer buffer = new Buffer(Compression.decompress(data, 2072145468));
          int exceptionMessage = buffer.readUnsigned(1351668817);
          if(exceptionMessage < 5 || exceptionMessage > 7) {
            throw new RuntimeException(exceptionMessage + "," + id * 1537287307 + "," + entry);
          }
          int fileUid = 0;
          if(exceptionMessage >= 6) {
            fileUid = Buffer.readInt(buffer, (byte)-42);
          }
          if(fileUid != expectedLength * 307865929) {
            ResourceLoader.queueRequest(requester, this, -1829358405 * TileKind.KIND_255.id, id * 1537287307, 1052479073 * checksum
                , (byte)0, true, -1255739505);
          } else {
            storeBytes(data, 1392034268);
            startLoading(1210183610);
          }
        }
      }
    } else {
      if(!flag && entry == pendingIndex * 1797276681) {
        state = -891183293;
      }
      if(data == null || data.length <= 2) {
        loaded[entry] = false;
        if(retry || flag) {
          ResourceLoader.queueRequest(requester, this, id * 1537287307, entry, crcs[entry], (byte)2, flag, -1255739505);
        }
      } else {
        crc.reset();
        crc.update(data, 0, data.length - 2);
        int crcValue = (int)crc.getValue();
        int version = ((data[data.length - 1] & 0xff) + ((data[data.length - 2] & 0xff) << 8));
        if(crcs[entry] != crcValue || versions[entry] != version) {
          loaded[entry] = false;
          if(retry || flag) {
            ResourceLoader.queueRequest(requester, this, 1537287307 * id, entry, crcs[entry], (byte)2, flag, -1255739505);
          }
        } else {
          loaded[entry] = true;
          if(flag) {
            Object[] objects = cached;
            int idx = entry;
            Object object;
            if(null == data) {
              object = null;
            } else if(data.length > 136) {
              ByteContainer buffer = new BufferedBytes();
              buffer.store(data, -1657753980);
              object = buffer;
            } else {
              object = data;
            }
            objects[idx] = object;
          }
        }
      }
    }
  }
  
  /**
   * True when findEntry finds the entry; when it does, a guard of 446255552 or less throws,
   * wrapped.
   */
  public boolean hasEntryChecked(int entry, int guard) {
    try {
      boolean found;
      if (findEntry(entry, -185279341) != null) {
        if (guard <= 446255552) {
          throw new IllegalStateException();
        }
        found = true;
      } else {
        found = false;
      }
      return found;
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrap(runtimeexception, ("px.aw(" + ')'));
    }
  }
  
  /**
   * Same averaging as getLoadedPercentOf, reusing total for the result: 100 when nothing is
   * counted, otherwise progress*100/total.
   */
  public static int getLoadedPercentOfPage(ChunkedFile chunkedFile) {
    if (chunkedFile == null) {
      chunkedFile.clearState();
    }
    int total = 0;
    int progress = 0;
    for(int entry = 0; entry < chunkedFile.cached.length; entry++) {
      if(chunkedFile.counts[entry] > 0) {
        total += 100;
        progress += chunkedFile.getEntryProgress(entry, -1605469507);
      }
    }
    if(total == 0) {
      total = 100;
    } else {
      total = progress * 100 / total;
    }
    return total;
  }
  
  /**
   * Same scheduling as restartFetch.
   */
  void queueMissing() {
    loaded = new boolean[cached.length];
    for(int i = 0; i < loaded.length; i++) {
      loaded[i] = false;
    }
    if(null == source) {
      state = -891183293;
    } else {
      pendingIndex = -1761905209;
      for(int entry = 0; entry < loaded.length; entry++) {
        if(counts[entry] > 0) {
          CacheStore outboundStore = source;
          ChunkedFile owner = this;
          LoadRequest request = new LoadRequest();
          request.type = -509797031;
          request.hash = entry;
          request.store = outboundStore;
          request.archive = owner;
          synchronized(LoadTask.queue) {
            LoadTask.queue.append(request);
          }
          synchronized(LoadTask.lock) {
            if(0 == (-1737400237 * LoadTask.idleTicks)) {
              Threads.loadThread = new Thread(new LoadTask());
              Threads.loadThread.setDaemon(true);
              Threads.loadThread.start();
              Threads.loadThread.setPriority(5);
            }
            LoadTask.idleTicks = 2115897672;
          }
          pendingIndex = 1761905209 * entry;
        }
      }
      if(-1 == (pendingIndex * 1797276681)) {
        state = -891183293;
      }
    }
  }
  
  /**
   * Delegates to ByteArrays.copy and returns whatever it returns.
   */
  public static int copyBytes(byte[] from, int fromOffset, byte[] to, int toOffset, int length) {
    return ByteArrays.copy(from, fromOffset, to, toOffset, length);
  }
  
  /**
   * Same scheduling as restartFetch.
   */
  void queueAll() {
    loaded = new boolean[cached.length];
    for(int i = 0; i < loaded.length; i++) {
      loaded[i] = false;
    }
    if(null == source) {
      state = -891183293;
    } else {
      pendingIndex = -1761905209;
      for(int entry = 0; entry < loaded.length; entry++) {
        if(counts[entry] > 0) {
          CacheStore outboundStore = source;
          ChunkedFile owner = this;
          LoadRequest request = new LoadRequest();
          request.type = -509797031;
          request.hash = entry;
          request.store = outboundStore;
          request.archive = owner;
          synchronized(LoadTask.queue) {
            LoadTask.queue.append(request);
          }
          synchronized(LoadTask.lock) {
            if(0 == (-1737400237 * LoadTask.idleTicks)) {
              Threads.loadThread = new Thread(new LoadTask());
              Threads.loadThread.setDaemon(true);
              Threads.loadThread.start();
              Threads.loadThread.setPriority(5);
            }
            LoadTask.idleTicks = 2115897672;
          }
          pendingIndex = 1761905209 * entry;
        }
      }
      if(-1 == (pendingIndex * 1797276681)) {
        state = -891183293;
      }
    }
  }
  
  /**
   * Same as setSlot, with failures rethrown wrapped.
   */
  void setSlotPosition(int i, int length, int guard) {
    try {
      checksum = -280128095 * i;
      expectedLength = 118462713 * length;
      if(null != indexStore) {
        ReflectCache.requestRead(1537287307 * id, indexStore, this, 1245571013);
      } else {
        ResourceLoader.queueRequest(requester, this, -1829358405 * TileKind.KIND_255.id, id * 1537287307, 1052479073 * checksum, (byte)0
            , true, -1255739505);
      }
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrap(runtimeexception, ("px.aq(" + ')'));
    }
  }
  
  /**
   * Same structure as restartFetch, but the state, idleTicks and pendingIndex constants differ.
   */
  void queueRequests() {
    loaded = new boolean[cached.length];
    for(int i = 0; i < loaded.length; i++) {
      loaded[i] = false;
    }
    if(null == source) {
      state = -1425633149;
    } else {
      pendingIndex = -1761905209;
      for(int entry = 0; entry < loaded.length; entry++) {
        if(counts[entry] > 0) {
          CacheStore outboundStore = source;
          ChunkedFile owner = this;
          LoadRequest request = new LoadRequest();
          request.type = -509797031;
          request.hash = entry;
          request.store = outboundStore;
          request.archive = owner;
          synchronized(LoadTask.queue) {
            LoadTask.queue.append(request);
          }
          synchronized(LoadTask.lock) {
            if(0 == (-1737400237 * LoadTask.idleTicks)) {
              Threads.loadThread = new Thread(new LoadTask());
              Threads.loadThread.setDaemon(true);
              Threads.loadThread.start();
              Threads.loadThread.setPriority(5);
            }
            LoadTask.idleTicks = 172379087;
          }
          pendingIndex = -1762348583 * entry;
        }
      }
      if(-1 == (pendingIndex * 2106210216)) {
        state = -1958430845;
      }
    }
  }
  
  @Override
  int getSegmentProgress(int i) {
    int progress;
    if(null != cached[i]) {
      progress = 100;
    } else if(loaded[i]) {
      progress = 100;
    } else {
      progress = requester.getProgress(1537287307 * id, i, 207893818);
    }
    return progress;
  }
  
  public boolean isEntryLoaded(int i) {
    return loaded[i];
  }
  
  /**
   * Static counterpart of receiveRaw: the same index and entry checks, sending retries through
   * requester.request and computing CRCs under the shared CRC32's monitor.
   */
  public static void receivePacket(ChunkedFile chunkedFile, CacheStore store, int uid, byte[] data, boolean flag, int guard) {
    if (chunkedFile == null) {
      chunkedFile.receiveRaw(store, uid, data, flag, uid);
    }
    if(store == chunkedFile.indexStore) {
      if(chunkedFile.state * 845112683 == 1) {
        throw new RuntimeException();
      }
      if(data == null) {
        // A missing index is requested again with 255, the archive id and the expected checksum,
        // priority byte 0.
        chunkedFile.requester.request(chunkedFile, 255, chunkedFile.id * 1537287307
            , chunkedFile.checksum * 1052479073, (byte)0, true);
      } else {
        int crcValue;
        // Holding the monitor keeps reset, update and getValue together against other callers that
        // also lock it.
        synchronized(crc) {
          crc.reset();
          crc.update(data, 0, data.length);
          crcValue = (int)crc.getValue();
        }
        if(crcValue != chunkedFile.checksum * 1052479073) {
          chunkedFile.requester.request(chunkedFile, 255, chunkedFile.id * 1537287307
              , chunkedFile.checksum * 1052479073, (byte)0, true);
        } else {
          Buffer buffer = new Buffer(unwrapBytes(data));
          int headerVal = buffer.getUnsigned();
          if(headerVal < 5 || headerVal > 7) {
            throw new RuntimeException(headerVal + "," + chunkedFile.id * 1537287307 + "," + uid);
          }
          int revision = 0;
          if(headerVal >= 6) {
            revision = buffer.getInt();
          }
          if(revision != chunkedFile.expectedLength * 307865929) {
            chunkedFile.requester.request(chunkedFile, 255, chunkedFile.id * 1537287307
                , chunkedFile.checksum * 1052479073, (byte)0, true);
          } else {
            // Bytes are stored before onLoaded, since loading sizes its flags from cached.length.
            chunkedFile.storeData(data);
            chunkedFile.onLoaded();
          }
        }
      }
    } else {
      if(!flag && uid == chunkedFile.pendingIndex * 1797276681) {
        // The same state value the other receive paths assign for the last pending entry.
        chunkedFile.state = (1 * -891183293);
      }
      if(data != null && data.length > 2) {
        int crcValue;
        synchronized(crc) {
          crc.reset();
          crc.update(data, 0, data.length - 2);
          crcValue = (int)crc.getValue();
        }
        // Same big-endian version as the other paths, computed high byte first.
        int version = ((data[data.length - 2] & 0xff) << 8) + (data[data.length - 1] & 0xff);
        if(crcValue == chunkedFile.crcs[uid] && version == chunkedFile.versions[uid]) {
          chunkedFile.loaded[uid] = true;
          if(flag) {
            // With assertions enabled, caching an entry that already holds data fails.
            assert chunkedFile.cached[uid] == null;
            chunkedFile.cached[uid] = wrapData(data, false);
          }
        } else {
          chunkedFile.loaded[uid] = false;
          if(chunkedFile.retry || flag) {
            chunkedFile.requester.request(chunkedFile, chunkedFile.id * 1537287307, uid
                , chunkedFile.crcs[uid], (byte)2, flag);
          }
        }
      } else {
        chunkedFile.loaded[uid] = false;
        if(chunkedFile.retry || flag) {
          chunkedFile.requester.request(chunkedFile, chunkedFile.id * 1537287307, uid
              , chunkedFile.crcs[uid], (byte)2, flag);
        }
      }
    }
  }
  
  public boolean isLoadedAt(int i) {
    return loaded[i];
  }
  
  @Override
  void sendAck(int i) {
    requester.prioritize(1537287307 * id, i, (byte)-11);
  }
  
  public boolean hasCachedEntry(int i) {
    return (findEntry(i, -1132040835) != null);
  }
  
  /**
   * Same flow as receiveIndex, though several constants differ, including those in the state test,
   * some requests and the wrapping threshold.
   */
  public void receiveBlob(CacheStore store, int entry, byte[] data, boolean flag) {
    if(indexStore == store) {
      if(1 == -14843860 * state) {
        throw new RuntimeException();
      }
      if(null == data) {
        ResourceLoader.queueRequest(requester, this, -1172912969 * TileKind.KIND_255.id, 1537287307 * id, checksum * 424221641, (byte)0
            , true, -1255739505);
      } else {
        crc.reset();
        crc.update(data, 0, data.length);
        int crcValue = (int)crc.getValue();
        if(1052479073 * checksum != crcValue) {
          ResourceLoader.queueRequest(requester, this, -1829358405 * TileKind.KIND_255.id, 1537287307 * id, checksum * 1052479073
              , (byte)0, true, -1255739505);
        } else {
          Buffer buffer = new Buffer(Compression.decompress(data, 583389880));
          int format = buffer.readUnsigned(1442419108);
          if(format < 5 || format > 7) {
            throw new RuntimeException(format + "," + id * 1790662464 + "," + entry);
          }
          int revision = 0;
          if(format >= 6) {
            revision = Buffer.readInt(buffer, (byte)87);
          }
          if(revision != expectedLength * 307865929) {
            ResourceLoader.queueRequest(requester, this, 295206271 * TileKind.KIND_255.id, id * 427188686, 1052479073 * checksum
                , (byte)0, true, -1255739505);
          } else {
            storeBytes(data, -2028058693);
            startLoading(1210183610);
          }
        }
      }
    } else {
      if(!flag && entry == pendingIndex * 1797276681) {
        state = -891183293;
      }
      if(data == null || data.length <= 2) {
        loaded[entry] = false;
        if(retry || flag) {
          ResourceLoader.queueRequest(requester, this, id * 1537287307, entry, crcs[entry], (byte)2, flag, -1255739505);
        }
      } else {
        crc.reset();
        crc.update(data, 0, data.length - 2);
        int crcValue = (int)crc.getValue();
        int version = ((data[data.length - 1] & 0xff) + ((data[data.length - 2] & 0xff) << 8));
        if(crcs[entry] != crcValue || versions[entry] != version) {
          loaded[entry] = false;
          if(retry || flag) {
            ResourceLoader.queueRequest(requester, this, 1815506986 * id, entry, crcs[entry], (byte)2, flag, -1255739505);
          }
        } else {
          loaded[entry] = true;
          if(flag) {
            Object[] objects = cached;
            int idx = entry;
            Object object;
            if(null == data) {
              object = null;
            } else if(data.length > -1920861679) {
              ByteContainer buffer = new BufferedBytes();
              buffer.store(data, -1432607126);
              object = buffer;
            } else {
              object = data;
            }
            objects[idx] = object;
          }
        }
      }
    }
  }
  
  public boolean hasEntryAt(int i) {
    return (findEntry(i, -777661919) != null);
  }
  
  /**
   * Same ladder as getAvailability; a guard of 1023 throws on each non-ready branch it reaches,
   * wrapped.
   */
  public int getAvailabilityShort(short guard) {
    try {
      if(state * 845112683 != 1) {
        if (guard == 1023) {
          throw new IllegalStateException();
        }
        if(this.alwaysSend) {
          if (guard == 1023) {
            throw new IllegalStateException();
          }
          if(2 == (845112683 * state)) {
            if (guard == 1023) {
              throw new IllegalStateException();
            }
            return 100;
          }
        }
        if(null != cached) {
          if (guard == 1023) {
            throw new IllegalStateException();
          }
          return 99;
        }
        int progress = requester.getProgress(TileKind.KIND_255.id * -1829358405, id * 1537287307, 70100410);
        if(progress >= 100) {
          progress = 99;
        }
        return progress;
      }
      return 100;
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrap(runtimeexception, ("px.an(" + ')'));
    }
  }

  /**
   * Builds a new seven-element array of PageType values on each call, so a caller can change it
   * without affecting others.
   */
  static PageType[] getDescriptors(int guard) {
    try {
      return (new PageType[] { PageType.FIRST, PageType.SECOND, PageType.THIRD, PageType.FOURTH, PageType.FIFTH, PageType.SIXTH
          , PageType.SEVENTH });
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrap(runtimeexception, ("px.af(" + ')'));
    }
  }

  // Sine table entry (same as getTableEntry).
  static int sine(int angle, byte guard) {
    // Masking with 2047 keeps any angle, negative too, in 0..2047: 2050 reads entry 2 and -1 reads
    // entry 2047.
    return CrcTable.table[angle & 2047];
  }

  /**
   * Same masked lookup as sine, with failures rethrown wrapped.
   */
  public static int getTableEntry(int i, byte guard) {
    try {
      return CrcTable.table[i & 2047];
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrap(runtimeexception, ("px.ae(" + ')'));
    }
  }

  /**
   * Same test as hasPendingWork on this instance.
   */
  public boolean isReadyFor(int i) {
    try {
      boolean flag = false;
      if(1 == state * 845112683) {
        if (i <= -876361717) {
          throw new IllegalStateException();
        }
        flag = true;
      }
      return flag;
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrap(runtimeexception, ("px.ao(" + ')'));
    }
  }

  /**
   * Instance form of the receive flow. Index responses from indexStore are CRC-checked against
   * checksum, decompressed, format- and revision-checked, then stored through storeData and
   * onLoaded. Any other store's response is entry uid, checked against crcs and versions.
   */
  public void receiveRaw(CacheStore outboundStore, int uid, byte[] data, boolean flag, int guard) {
    if(outboundStore == indexStore) {
      if(state * 845112683 == 1) {
        throw new RuntimeException();
      }
      if(data == null) {
        // Missing or failing index data is asked for again with 255, the archive id and the
        // expected checksum, priority byte 0 and true.
        requester.request(this, 255, id * 1537287307, checksum * 1052479073, (byte)0, true);
      } else {
        int crcValue;
        synchronized(crc) {
          crc.reset();
          crc.update(data, 0, data.length);
          crcValue = (int)crc.getValue();
        }
        if(crcValue != checksum * 1052479073) {
          requester.request(this, 255, id * 1537287307, checksum * 1052479073
              , (byte)0, true);
        } else {
          Buffer buffer = new Buffer(unwrapBytes(data));
          int headerVal = buffer.nextUnsigned();
          if(headerVal < 5 || headerVal > 7) {
            throw new RuntimeException(headerVal + "," + id * 1537287307 + "," + uid);
          }
          int revision = 0;
          if(headerVal >= 6) {
            revision = buffer.nextInt();
          }
          if(revision != expectedLength * 307865929) {
            requester.request(this, 255, id * 1537287307, checksum * 1052479073
                , (byte)0, true);
          } else {
            storeData(data);
            onLoaded();
          }
        }
      }
    } else {
      // A non-priority response for pendingIndex sets state before its content is checked.
      if(!flag && uid == pendingIndex * 1797276681) {
        state = (1 * -891183293);
      }
      if(data != null && data.length > 2) {
        int crcValue;
        synchronized(crc) {
          crc.reset();
          crc.update(data, 0, data.length - 2);
          crcValue = (int)crc.getValue();
        }
        // The last two bytes hold the version, high byte first; the CRC above covers everything
        // before them.
        int version = ((data[data.length - 2] & 0xff) << 8) + (data[data.length - 1] & 0xff);
        if(crcValue == crcs[uid] && version == versions[uid]) {
          loaded[uid] = true;
          if(flag) {
            // With assertions enabled, caching an entry that already holds data fails; otherwise
            // wrapData picks the cached form.
            assert cached[uid] == null;
            cached[uid] = wrapData(data, false);
          }
        } else {
          loaded[uid] = false;
          if(retry || flag) {
            requester.request(this, id * 1537287307, uid, crcs[uid], (byte)2, flag);
          }
        }
      } else {
        loaded[uid] = false;
        if(retry || flag) {
          requester.request(this, id * 1537287307, uid, crcs[uid], (byte)2, flag);
        }
      }
    }
  }

  public boolean isEntryLoaded(int i, int guard) {
    return loaded[i];
  }
}
