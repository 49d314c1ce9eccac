/*
 * Maps keys to values held in KeyComparable entries, with optional time-based expiry and an
 * optional size bound. Every public read and write runs under the instance lock. The index map
 * finds entries by key. expiryQueue holds every entry in the order set by the comparator built
 * from this cache. evictionQueue exists only when a size bound is set, and it supplies the victim
 * when an insert finds the cache full. Each get or put first purges expired entries, then either
 * refreshes the found entry or inserts a new one; relocateEntry stamps the access time and re-adds
 * the entry to the queues. The class also carries a static helper that adds visible NPCs to a
 * scene.
 */
package unnamed;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public final class ExpiringLruCache {
   /**
    * Comparator created with this cache as its argument and given to expiryQueue. It decides which
    * entry peek returns during an expiry sweep.
    */
   final Comparator comparator;
   /**
    * Key-to-entry lookup. Its size is what an insert compares with the capacity before evicting.
    */
   final Map index;
   /**
    * Holds every live entry. The sweeps stop at the first peeked entry that has not expired, so
    * they rely on this queue presenting the oldest access time first.
    */
   final Registry expiryQueue;
   /**
    * Expiry time in milliseconds, stored scaled. When its read-back value equals -1, every get and
    * put skips purging and the sweep methods throw.
    */
   final long expiryDuration;
   /**
    * Null when the cache has no size bound; otherwise it holds every entry. Its remove() yields
    * the entry that is evicted when an insert finds the index at capacity.
    */
   final Registry evictionQueue;
   /**
    * The policy's type selects how an entry's evictionScore changes on each access. A bounded
    * cache requires a policy.
    */
   final EvictionPolicy policy;
   /**
    * Capacity, stored scaled. When its read-back value equals -1 the cache is unbounded and
    * evictionQueue is null.
    */
   final int maxSize;
   
   /**
    * Removes entries whose last access is older than now minus the expiry time, working from the
    * head of the expiry queue. It stops at the first entry that is still fresh. Example: with an
    * expiry of 5000 ms at time 20000 the cutoff is 15000, so an entry last touched at 14999 is
    * dropped, while one touched at 15000 stays and ends the loop.
    */
   void purgeExpired(int guard) {
      try {
         // With no expiry configured, purging is an error rather than a no-op; callers check the
         // duration first.
         if (-505763869221843221L * expiryDuration == -1L) {
            if (guard == -459322836) {
               throw new IllegalStateException();
            } else {
               throw new IllegalStateException("");
            }
         } else {
            long cutoff = System.currentTimeMillis() - -505763869221843221L * expiryDuration;
            
            while (!expiryQueue.isEmpty()) {
               if (guard == -459322836) {
                  throw new IllegalStateException();
               }
               
               KeyComparable entry = (KeyComparable)expiryQueue.peek();
               if (entry.lastAccessTime * -7865337586049764111L >= cutoff) {
                  return;
               }
               
               if (guard == -459322836) {
                  throw new IllegalStateException();
               }
               
               // The entry leaves the index, the expiry queue and, when bounded, the eviction
               // queue together, so all three keep holding the same set of entries.
               index.remove(entry.key);
               expiryQueue.remove(entry);
               if (hasMaxSize((byte)0)) {
                  evictionQueue.remove(entry);
               }
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("sc.as(").append(')').toString());
      }
   }
   
   /**
    * Static form of the refresh step in relocateEntry. An existing entry is pulled out of both
    * queues, given a new access time and eviction score, and added back so the queues place it by
    * its new values.
    */
   public static void refreshEntry(ExpiringLruCache instance, KeyComparable entry, boolean inserting) {
      if (instance == null) {
         instance.moveToHead(entry, inserting);
      } else {
         // A freshly inserted entry is not in any queue yet, so the removal step is skipped. For
         // an existing entry, failing to find it in the eviction queue throws, because the two
         // queues no longer agree.
         if (!inserting) {
            instance.expiryQueue.remove(entry);
            if (instance.hasMaxSize((byte)0) && !instance.evictionQueue.remove(entry)) {
               throw new IllegalStateException("");
            }
         }
         
         entry.lastAccessTime = System.currentTimeMillis() * 938625101483129873L;
         if (instance.hasMaxSize((byte)0)) {
            // update the eviction score according to the policy type
            switch(504535391 * instance.policy.type) {
               // Type 0 changes the score by the same fixed amount on every access, so the score
               // follows how often the entry is touched. Type 1 replaces the score with a value
               // taken from the access time just stamped, so recency decides. Any other type
               // leaves the score as it was.
               case 0:
                  entry.evictionScore += -9018423451641061663L;
                  break;
               case 1:
                  entry.evictionScore = entry.lastAccessTime * 6721372187249477073L;
            }
            
            // The entry is re-added only after its time and score are updated, so the queues order
            // it by the new values.
            instance.evictionQueue.add(entry);
         }
         
         instance.expiryQueue.add(entry);
      }
   }
   
   /**
    * Stores expiry and capacity in scaled form and then builds the structures. With no size bound,
    * the index and expiry queue start at 64 slots and no eviction queue is made. With a bound, all
    * three are sized to the capacity and a policy is required. Example: capacity 100 creates a map
    * and two Registries sized 100.
    */
   ExpiringLruCache(long expiryMs, int capacity, EvictionPolicy policy) {
      comparator = new ConfigFlags(this);
      this.expiryDuration = 2976178435601541571L * expiryMs;
      this.maxSize = 957784445 * capacity;
      this.policy = policy;
      if (this.maxSize * 1066115029 == -1) {
         index = new HashMap(64);
         expiryQueue = new Registry(64, comparator);
         evictionQueue = null;
      } else {
         // A bounded cache needs a policy because every refresh reads policy.type.
         if (this.policy == null) {
            throw new IllegalArgumentException("");
         }
         
         index = new HashMap(this.maxSize * 1066115029);
         expiryQueue = new Registry(1066115029 * this.maxSize, comparator);
         evictionQueue = new Registry(this.maxSize * 1066115029);
      }
      
   }
   
   /**
    * Static counterpart of put, running the same purge, replace-or-insert and eviction steps under
    * the instance's lock.
    */
   public static Object putStatic(ExpiringLruCache instance, Object key, Object value, byte mode) {
      if (instance == null) {
         return instance.put(key, key, mode);
      } else {
         try {
            synchronized (instance) {
               if (-1L != instance.expiryDuration * -505763869221843221L) {
                  if (mode <= -1) {
                     throw new IllegalStateException();
                  }
                  
                  instance.purgeExpired(-477477529);
               }
               
               KeyComparable entry = (KeyComparable)instance.index.get(key);
               if (null != entry) {
                  if (mode <= -1) {
                     throw new IllegalStateException();
                  }
                  
                  // An existing entry keeps its object and position in the index; only its value
                  // changes, and the refresh moves it in the queues.
                  Object result = entry.value;
                  entry.value = value;
                  instance.relocateEntry(entry, false, 2110332109);
                  return result;
               } else {
                  if (instance.hasMaxSize((byte)0)) {
                     if (mode <= -1) {
                        throw new IllegalStateException();
                     }
                     
                     // When the index already holds maxSize entries, one victim taken from the
                     // eviction queue leaves all structures before the new entry goes in, so the
                     // count never exceeds the bound. Example: with maxSize 2 and keys a and b
                     // present, putting c removes whichever entry the eviction queue yields.
                     if (instance.index.size() == 1066115029 * instance.maxSize) {
                        if (mode <= -1) {
                           throw new IllegalStateException();
                        }
                        
                        KeyComparable evicted = (KeyComparable)instance.evictionQueue.remove();
                        instance.index.remove(evicted.key);
                        instance.expiryQueue.remove(evicted);
                     }
                  }
                  
                  // New entries are added to the index before relocateEntry is called with
                  // inserting true, which adds them to the queues without trying to remove them
                  // first.
                  entry = new KeyComparable(value, key);
                  instance.index.put(key, entry);
                  instance.relocateEntry(entry, true, -773314062);
                  return null;
               }
            }
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("sc.ae(").append(')').toString());
         }
      }
   }
   
   /**
    * True when the capacity read back is not -1, which means an eviction queue exists. Every
    * access to evictionQueue is gated by this test.
    */
   boolean hasMaxSize(byte guard) {
      try {
         boolean bounded;
         if (maxSize * 1066115029 != -1) {
            if (guard != 0) {
               throw new IllegalStateException();
            }
            
            bounded = true;
         } else {
            bounded = false;
         }
         
         return bounded;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("sc.ao(").append(')').toString());
      }
   }
   
   /**
    * Runs the same expiry sweep as purgeExpired, without the extra parameter or exception
    * wrapping. It throws when no expiry is set.
    */
   void removeExpired() {
      if (-505763869221843221L * expiryDuration == -1L) {
         throw new IllegalStateException("");
      } else {
         long currentTime = System.currentTimeMillis() - -505763869221843221L * expiryDuration;
         
         while (!expiryQueue.isEmpty()) {
            KeyComparable entry = (KeyComparable)expiryQueue.peek();
            if (entry.lastAccessTime * -7865337586049764111L >= currentTime) {
               return;
            }
            
            index.remove(entry.key);
            expiryQueue.remove(entry);
            if (hasMaxSize((byte)0)) {
               evictionQueue.remove(entry);
            }
         }
         
      }
   }
   
   /**
    * Static lookup matching getChecked: it purges, finds the entry, refreshes its position and
    * returns its value, or null on a miss.
    */
   public static Object getStatic(ExpiringLruCache instance, Object key, int guard) {
      if (instance == null) {
         instance.getChecked(key, guard);
      }
      
      try {
         synchronized (instance) {
            if (-1L != -505763869221843221L * instance.expiryDuration) {
               if (guard == -870396938) {
                  throw new IllegalStateException();
               }
               
               instance.purgeExpired(830483656);
            }
            
            KeyComparable entry = (KeyComparable)instance.index.get(key);
            if (null == entry) {
               if (guard == -870396938) {
                  throw new IllegalStateException();
               }
               
               return null;
            } else {
               instance.relocateEntry(entry, false, 849017155);
               return entry.value;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("sc.an(").append(')').toString());
      }
   }
   
   /**
    * Runs the same expiry sweep as removeExpired.
    */
   void evictExpired() {
      if (-505763869221843221L * expiryDuration == -1L) {
         throw new IllegalStateException("");
      } else {
         long currentTime = System.currentTimeMillis() - -505763869221843221L * expiryDuration;
         
         while (!expiryQueue.isEmpty()) {
            KeyComparable entry = (KeyComparable)expiryQueue.peek();
            if (entry.lastAccessTime * -7865337586049764111L >= currentTime) {
               return;
            }
            
            index.remove(entry.key);
            expiryQueue.remove(entry);
            if (hasMaxSize((byte)0)) {
               evictionQueue.remove(entry);
            }
         }
         
      }
   }
   
   /**
    * This and isBoundedSize return the same test as hasMaxSize, without the argument.
    */
   boolean isSizeLimited() {
      return maxSize * 1066115029 != -1;
   }
   
   boolean isBoundedSize() {
      return maxSize * 1066115029 != -1;
   }
   
   /**
    * Looks up a key after purging expired entries. A hit counts as an access: it resets the
    * entry's expiry clock and updates its eviction score before the value is returned. A miss
    * returns null, which callers cannot tell apart from a stored null value.
    */
   public Object get(Object key) {
      synchronized (this) {
         if (-1L != -505763869221843221L * expiryDuration) {
            purgeExpired(-1978388774);
         }
         
         KeyComparable entry = (KeyComparable)index.get(key);
         if (null == entry) {
            return null;
         } else {
            relocateEntry(entry, false, 1154796212);
            return entry.value;
         }
      }
   }
   
   /**
    * Runs the same expiry sweep as removeExpired.
    */
   void clearExpired() {
      if (-505763869221843221L * expiryDuration == -1L) {
         throw new IllegalStateException("");
      } else {
         long currentTime = System.currentTimeMillis() - -505763869221843221L * expiryDuration;
         
         while (!expiryQueue.isEmpty()) {
            KeyComparable entry = (KeyComparable)expiryQueue.peek();
            if (entry.lastAccessTime * -7865337586049764111L >= currentTime) {
               return;
            }
            
            index.remove(entry.key);
            expiryQueue.remove(entry);
            if (hasMaxSize((byte)0)) {
               evictionQueue.remove(entry);
            }
         }
         
      }
   }
   
   /**
    * Stores value under key and returns the previous value, or null when the key was new. A new
    * key may first force one eviction when a bounded cache is full.
    */
   public Object putAndReturnOld(Object key, Object value) {
      synchronized (this) {
         if (-1L != expiryDuration * -505763869221843221L) {
            purgeExpired(-714231295);
         }
         
         KeyComparable entry = (KeyComparable)index.get(key);
         if (null != entry) {
            Object result = entry.value;
            entry.value = value;
            relocateEntry(entry, false, 1660452198);
            return result;
         } else {
            if (hasMaxSize((byte)0) && index.size() == 1066115029 * maxSize) {
               KeyComparable oldEntry = (KeyComparable)evictionQueue.remove();
               index.remove(oldEntry.key);
               expiryQueue.remove(oldEntry);
            }
            
            entry = new KeyComparable(value, key);
            index.put(key, entry);
            relocateEntry(entry, true, -78541588);
            return null;
         }
      }
   }
   
   /**
    * Behaves the same as putAndReturnOld, including inserting the key when it is absent.
    */
   public Object replaceValue(Object key, Object value) {
      synchronized (this) {
         if (-1L != expiryDuration * -505763869221843221L) {
            purgeExpired(-1297129196);
         }
         
         KeyComparable entry = (KeyComparable)index.get(key);
         if (null != entry) {
            Object result = entry.value;
            entry.value = value;
            relocateEntry(entry, false, -1418265310);
            return result;
         } else {
            if (hasMaxSize((byte)0) && index.size() == 1066115029 * maxSize) {
               KeyComparable oldEntry = (KeyComparable)evictionQueue.remove();
               index.remove(oldEntry.key);
               expiryQueue.remove(oldEntry);
            }
            
            entry = new KeyComparable(value, key);
            index.put(key, entry);
            relocateEntry(entry, true, 2146302992);
            return null;
         }
      }
   }
   
   /**
    * Behaves the same as putAndReturnOld.
    */
   public Object putValue(Object key, Object value) {
      synchronized (this) {
         if (-1L != expiryDuration * -505763869221843221L) {
            purgeExpired(-1054154742);
         }
         
         KeyComparable entry = (KeyComparable)index.get(key);
         if (null != entry) {
            Object result = entry.value;
            entry.value = value;
            relocateEntry(entry, false, 1193763417);
            return result;
         } else {
            if (hasMaxSize((byte)0) && index.size() == 1066115029 * maxSize) {
               KeyComparable oldEntry = (KeyComparable)evictionQueue.remove();
               index.remove(oldEntry.key);
               expiryQueue.remove(oldEntry);
            }
            
            entry = new KeyComparable(value, key);
            index.put(key, entry);
            relocateEntry(entry, true, 2136288634);
            return null;
         }
      }
   }
   
   /**
    * Runs the same refresh sequence as relocateEntry without the mode checks. Pass inserting true
    * only for an entry that is not yet in the queues.
    */
   void moveEntry(KeyComparable entry, boolean inserting) {
      if (!inserting) {
         expiryQueue.remove(entry);
         if (hasMaxSize((byte)0) && !evictionQueue.remove(entry)) {
            throw new IllegalStateException("");
         }
      }
      
      entry.lastAccessTime = System.currentTimeMillis() * 938625101483129873L;
      if (hasMaxSize((byte)0)) {
         switch(504535391 * policy.type) {
            case 0:
               entry.evictionScore += -9018423451641061663L;
               break;
            case 1:
               entry.evictionScore = entry.lastAccessTime * 6721372187249477073L;
         }
         
         evictionQueue.add(entry);
      }
      
      expiryQueue.add(entry);
   }
   
   /**
    * Runs the same refresh sequence as moveEntry.
    */
   void moveToHead(KeyComparable entry, boolean inserting) {
      if (!inserting) {
         expiryQueue.remove(entry);
         if (hasMaxSize((byte)0) && !evictionQueue.remove(entry)) {
            throw new IllegalStateException("");
         }
      }
      
      entry.lastAccessTime = System.currentTimeMillis() * 938625101483129873L;
      if (hasMaxSize((byte)0)) {
         switch(504535391 * policy.type) {
            case 0:
               entry.evictionScore += -9018423451641061663L;
               break;
            case 1:
               entry.evictionScore = entry.lastAccessTime * 6721372187249477073L;
         }
         
         evictionQueue.add(entry);
      }
      
      expiryQueue.add(entry);
   }
   
   /**
    * True when the span's start and end, each read back through its own constant, are equal.
    */
   public static boolean isEmptyRange(TextSpan span) {
      return 674489597 * span.start == -715946205 * span.end;
   }
   
   /**
    * Runs the same refresh sequence as moveEntry.
    */
   void reorderEntry(KeyComparable entry, boolean inserting) {
      if (!inserting) {
         expiryQueue.remove(entry);
         if (hasMaxSize((byte)0) && !evictionQueue.remove(entry)) {
            throw new IllegalStateException("");
         }
      }
      
      entry.lastAccessTime = System.currentTimeMillis() * 938625101483129873L;
      if (hasMaxSize((byte)0)) {
         switch(504535391 * policy.type) {
            case 0:
               entry.evictionScore += -9018423451641061663L;
               break;
            case 1:
               entry.evictionScore = entry.lastAccessTime * 6721372187249477073L;
         }
         
         evictionQueue.add(entry);
      }
      
      expiryQueue.add(entry);
   }
   
   /**
    * Empties the index and the expiry queue under the instance lock. The eviction queue is cleared
    * only when it exists.
    */
   public static void clearStatic(ExpiringLruCache instance, int guard) {
      if (instance == null) {
         instance.clear(guard);
      } else {
         try {
            synchronized (instance) {
               instance.index.clear();
               instance.expiryQueue.clear();
               if (instance.hasMaxSize((byte)0)) {
                  if (guard != 448648181) {
                     throw new IllegalStateException();
                  }
                  
                  instance.evictionQueue.clear();
               }
               
            }
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("sc.aq(").append(')').toString());
         }
      }
   }
   
   /**
    * Performs the same lookup as get, with the same purge and refresh on a hit.
    */
   public Object fetch(Object key) {
      synchronized (this) {
         if (-1L != -505763869221843221L * expiryDuration) {
            purgeExpired(412617686);
         }
         
         KeyComparable entry = (KeyComparable)index.get(key);
         if (null == entry) {
            return null;
         } else {
            relocateEntry(entry, false, 2146932670);
            return entry.value;
         }
      }
   }
   
   /**
    * Runs the same expiry sweep as removeExpired.
    */
   void expireEntries() {
      if (-505763869221843221L * expiryDuration == -1L) {
         throw new IllegalStateException("");
      } else {
         long currentTime = System.currentTimeMillis() - -505763869221843221L * expiryDuration;
         
         while (!expiryQueue.isEmpty()) {
            KeyComparable entry = (KeyComparable)expiryQueue.peek();
            if (entry.lastAccessTime * -7865337586049764111L >= currentTime) {
               return;
            }
            
            index.remove(entry.key);
            expiryQueue.remove(entry);
            if (hasMaxSize((byte)0)) {
               evictionQueue.remove(entry);
            }
         }
         
      }
   }
   
   /**
    * Builds a cache whose expiry argument is -1, the value that the expiry checks compare against.
    */
   public ExpiringLruCache(int capacity, EvictionPolicy policy) {
      this(-1L, capacity, policy);
   }
   
   /**
    * Static put that returns the previous value, or null when the key is new, evicting one entry
    * first when a bounded cache is full.
    */
   public static Object putCached(ExpiringLruCache instance, Object key, Object value) {
      if (instance == null) {
         instance.expireEntries();
      }
      
      synchronized (instance) {
         if (-1L != instance.expiryDuration * -505763869221843221L) {
            instance.purgeExpired(-1271018307);
         }
         
         KeyComparable entry = (KeyComparable)instance.index.get(key);
         if (null != entry) {
            Object result = entry.value;
            entry.value = value;
            instance.relocateEntry(entry, false, -1760654577);
            return result;
         } else {
            if (instance.hasMaxSize((byte)0) && instance.index.size() == 1066115029 * instance.maxSize) {
               KeyComparable oldEntry = (KeyComparable)instance.evictionQueue.remove();
               instance.index.remove(oldEntry.key);
               instance.expiryQueue.remove(oldEntry);
            }
            
            entry = new KeyComparable(value, key);
            instance.index.put(key, entry);
            instance.relocateEntry(entry, true, 460844897);
            return null;
         }
      }
   }
   
   /**
    * Core refresh used by the get and put methods. For an existing entry (inserting false) it
    * removes the entry from both queues, then stamps the current time, updates the eviction score
    * by policy type, and adds the entry back. Calling it with inserting false on an entry missing
    * from a bounded cache's eviction queue throws.
    */
   void relocateEntry(KeyComparable entry, boolean inserting, int mode) {
      try {
         if (!inserting) {
            if (mode == -518589220) {
               return;
            }
            
            expiryQueue.remove(entry);
            if (hasMaxSize((byte)0)) {
               if (mode == -518589220) {
                  throw new IllegalStateException();
               }
               
               if (!evictionQueue.remove(entry)) {
                  throw new IllegalStateException("");
               }
            }
         }
         
         // The time is stamped before the score update because policy type 1 derives the score
         // from it.
         entry.lastAccessTime = System.currentTimeMillis() * 938625101483129873L;
         if (hasMaxSize((byte)0)) {
            if (mode == -518589220) {
               throw new IllegalStateException();
            }
            
            switch(504535391 * policy.type) {
               case 0:
                  entry.evictionScore += -9018423451641061663L;
                  break;
               case 1:
                  entry.evictionScore = entry.lastAccessTime * 6721372187249477073L;
            }
            
            evictionQueue.add(entry);
         }
         
         expiryQueue.add(entry);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("sc.af(").append(')').toString());
      }
   }
   
   /**
    * Walks the scene's primary queue of NPC indices. Each NPC found in the NPC list that is
    * visible, whose definition's renderBehind matches the argument and whose definition is valid,
    * is added to the scene at its fine coordinates. NPCs whose tile falls outside the scene size
    * are skipped.
    */
   static final void addSceneObjects(Scene state, boolean renderBehind, int mode) {
      try {
         for (int position = 0; position < ArrayUtil.sizeOf(state.primaryQueue, -219139390); ++position) {
            if (mode == -891617749) {
               return;
            }
            
            NpcEntity actor = (NpcEntity)state.npcList.lookup(state.primaryQueue.get(position, (byte)42));
            if (null != actor && actor.isVisible(2051605675) && actor.definition.renderBehind == renderBehind) {
               if (mode == -891617749) {
                  throw new IllegalStateException();
               }
               
               if (actor.definition.isValid((byte)-91)) {
                  if (mode == -891617749) {
                     throw new IllegalStateException();
                  }
                  
                  int plane = -1445092353 * state.plane;
                  // Fine coordinates shift right by 7 to give the tile, so one tile spans 128 fine
                  // units. Example: x 6464 gives tile 50 with a remainder of 64, the tile's
                  // centre.
                  int tileX = 1935452939 * actor.x >> 7;
                  int tileY = actor.y * 1785639253 >> 7;
                  if (tileX >= 0) {
                     if (mode == -891617749) {
                        throw new IllegalStateException();
                     }
                     
                     if (tileX < -762638669 * state.sizeX) {
                        if (mode == -891617749) {
                           throw new IllegalStateException();
                        }
                        
                        if (tileY >= 0 && tileY < state.sizeY * 976750293) {
                           if (mode == -891617749) {
                              throw new IllegalStateException();
                           }
                           
                           // a single-tile actor centred on its tile is added only once per marker value
                           if (-2010502167 * actor.size == 1) {
                              if (mode == -891617749) {
                                 throw new IllegalStateException();
                              }
                              
                              if (64 == (1935452939 * actor.x & 127)) {
                                 if (mode == -891617749) {
                                    throw new IllegalStateException();
                                 }
                                 
                                 if (64 == (actor.y * 1785639253 & 127)) {
                                    // tileData holds the marker stamped by the last centred
                                    // single-tile NPC added on that tile. A second one on the same
                                    // tile while the marker is unchanged is skipped.
                                    if (client.tileMarker * 983623443 == state.tileData[tileX][tileY]) {
                                       continue;
                                    }
                                    
                                    state.tileData[tileX][tileY] = 983623443 * client.tileMarker;
                                 }
                              }
                           }
                           
                           // The flag passed into the entity tag is set for NPCs whose definition
                           // is not interactable.
                           boolean isFlying;
                           if (!actor.definition.interactable) {
                              if (mode == -891617749) {
                                 throw new IllegalStateException();
                              }
                              
                              isFlying = true;
                           } else {
                              isFlying = false;
                           }
                           
                           long tag = EntityTag.calculate(0, 0, 0, 1, isFlying, actor.ownerIndex * -495986951, state.worldId * 2085597975, (byte)58);
                           // Stamps the NPC with the current cycle before it is handed to the
                           // scene.
                           actor.lastUpdateCycle = client.cycle * 1586715815;
                           // Height is sampled at the NPC's position shifted by a size-dependent
                           // offset. The bounds size passed to the scene is that same offset plus
                           // 60.
                           int height = Scene.getHeightAt(state, actor.size * 176880192 - 64 + actor.x * 1935452939, actor.size * 176880192 - 64 + actor.y * 1785639253, plane, 1856997241);
                           int boundsSize = 60 + (176880192 * actor.size - 64);
                           state.scene.addEntity(plane, actor.x * 1935452939, 1785639253 * actor.y, height, boundsSize, actor, actor.frame * 1189441443, tag, actor.renderFlag);
                        }
                     }
                  }
               }
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("sc.iz(").append(')').toString());
      }
   }
   
   /**
    * Performs the same steps as get, with runtime exceptions wrapped together with a location tag.
    */
   public Object getChecked(Object key, int guard) {
      try {
         synchronized (this) {
            if (-1L != -505763869221843221L * expiryDuration) {
               if (guard == -870396938) {
                  throw new IllegalStateException();
               }
               
               purgeExpired(830483656);
            }
            
            KeyComparable entry = (KeyComparable)index.get(key);
            if (null == entry) {
               if (guard == -870396938) {
                  throw new IllegalStateException();
               }
               
               return null;
            }
            
            relocateEntry(entry, false, 849017155);
            return entry.value;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("sc.an(").append(')').toString());
      }
   }
   
   /**
    * Replaces the value for an existing key and returns the old value. For a new key it inserts
    * the entry and returns null, evicting one entry first when a bounded cache is full. Runtime
    * exceptions are wrapped with a location tag.
    */
   public Object put(Object key, Object value, byte mode) {
      try {
         synchronized (this) {
            if (-1L != expiryDuration * -505763869221843221L) {
               if (mode <= -1) {
                  throw new IllegalStateException();
               }
               
               purgeExpired(-477477529);
            }
            
            KeyComparable entry = (KeyComparable)index.get(key);
            if (null != entry) {
               if (mode <= -1) {
                  throw new IllegalStateException();
               }
               
               Object result = entry.value;
               entry.value = value;
               relocateEntry(entry, false, 2110332109);
               return result;
            } else {
               if (hasMaxSize((byte)0)) {
                  if (mode <= -1) {
                     throw new IllegalStateException();
                  }
                  
                  if (index.size() == 1066115029 * maxSize) {
                     if (mode <= -1) {
                        throw new IllegalStateException();
                     }
                     
                     KeyComparable oldEntry = (KeyComparable)evictionQueue.remove();
                     index.remove(oldEntry.key);
                     expiryQueue.remove(oldEntry);
                  }
               }
               
               entry = new KeyComparable(value, key);
               index.put(key, entry);
               relocateEntry(entry, true, -773314062);
               return null;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("sc.ae(").append(')').toString());
      }
   }
   
   /**
    * Drops every entry. Afterwards the cache is empty but keeps its expiry, bound and policy.
    */
   public void clear(int guard) {
      try {
         synchronized (this) {
            index.clear();
            expiryQueue.clear();
            if (hasMaxSize((byte)0)) {
               if (guard != 448648181) {
                  throw new IllegalStateException();
               }
               
               evictionQueue.clear();
            }
            
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("sc.aq(").append(')').toString());
      }
   }
}
