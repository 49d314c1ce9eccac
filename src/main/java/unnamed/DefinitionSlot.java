/*
 * Holds one revision value read as a raw short and passes it to a DrawTarget through applyValue.
 * decodeInto, readAlt and readFrom all set the same field, and all four write methods make the
 * same call. The class also carries static helpers: a three-key script lookup, a cached
 * LocDefinition loader and a pass over the client task queue. getDefinition holds the
 * LocDefinition.cache lock from lookup to insert, so concurrent callers for one id see a single
 * decoded instance.
 */
package unnamed;

public class DefinitionSlot extends BlockBase {
   public static final int blockSize = 16;
   final BlockHost host;
   static final long keyMask = 4095L;
   public static final int flagBits = 2;
   int revision = -1357245999;

   /**
    * Tries three keys in order and returns the first non-null script: a key packed from x and id,
    * then (-3 - y) shifted left by 8 plus id, then a hash of id; it returns null when all three
    * miss. Example: y = 2 gives (-5 << 8) + id, which is id - 1280. Any hit throws
    * IllegalStateException when guard is at most 1060288070.
    */
   static ClientScript lookupModel(int id, int x, int y, int guard) {
      try {
         ClientScript first = ScriptLookup.find(WorldMapView.packCoord(x, id, -549406499), id, (byte) 91);
         if (null != first) {
            if (guard <= 1060288070) {
               throw new IllegalStateException();
            }

            return first;
         }

         ClientScript second = ScriptLookup.find((-3 - y << 8) + id, id, (byte)82);
         if (null != second) {
            if (guard <= 1060288070) {
               throw new IllegalStateException();
            }

            return second;
         }

         ClientScript third = ScriptLookup.find(IdHasher.hash(id, -1530078002), id, (byte)51);
         if (third != null) {
            if (guard <= 1060288070) {
               throw new IllegalStateException();
            }

            return third;
         }

         return null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ge.an(").append(')').toString());
      }
   }

   @Override
   void decodeInto(Buffer buffer, byte mode) {
      try {
         this.revision = Buffer.readShortRaw(buffer, -898246271) * 1357245999;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ge.ao(").append(')').toString());
      }
   }

   @Override
   void writeTo(DrawTarget target) {
      target.applyValue(this.revision * 1145051343, 769649457);
   }

   @Override
   void readAlt(Buffer buffer) {
      this.revision = Buffer.readShortRaw(buffer, -1036599889) * 1357245999;
   }

   @Override
   void readFrom(Buffer buffer) {
      this.revision = Buffer.readShortRaw(buffer, -1421743203) * 1357245999;
   }

   DefinitionSlot(BlockHost host) {
      this.host = host;
   }

   @Override
   void writeCompact(DrawTarget target) {
      target.applyValue(this.revision * 1145051343, 769649457);
   }

   @Override
   void writeDefault(DrawTarget target) {
      target.applyValue(this.revision * 1145051343, 769649457);
   }

   /**
    * On a cache miss, fetches the archive file for 6 and id, decodes it if present, post-processes
    * it, and caches the result under id, so later calls return the same object.
    */
   public static LocDefinition getDefinition(int id, int variant) {
      synchronized(LocDefinition.cache) {
         int key = id;
         int guard = -1253146871;

         LocDefinition result;
         try {
            LocDefinition cached = (LocDefinition)LocDefinition.cache.get(key);
            if (cached != null) {
               //Cache hit.
               result = cached;
            } else {
               byte[] data = LocDefinition.archive.getFile(6, key, (byte)41);
               LocDefinition def = new LocDefinition();
               def.id = 765279781 * key;
               if (data != null) {
                  if (guard == 1444378747) {
                     throw new IllegalStateException();
                  }

                  def.decode(new Buffer(data), (byte)96);
               }

               // postDecode runs even when no file data was found, so a missing file still yields
               // a post-processed definition with default fields.
               def.postDecode(1668189525);
               if (def.hidden) {
                  if (guard == 1444378747) {
                     throw new IllegalStateException();
                  }

                  // Hidden definitions are forced to level 0 and inactive before caching, whatever
                  // the decoded data said.
                  def.level = 0;
                  def.active = false;
               }

               // The entry is cached even without file data, so later calls for this id do not
               // read the archive again.
               LocDefinition.cache.put(def, key);
               result = def;
            }
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ge.an(").append(')').toString());
         }

         return result;
      }
   }

   /**
    * Walks the task manager queue from first to last. A task whose scaled seed equals -1 gets
    * value 0 and is passed to TaskScheduler.finish; every other task runs process(). When marker
    * equals 1265510039 the method returns at the first task without touching any.
    */
   static final void processPendingTasks(int marker) {
      try {
         PendingTask task = (PendingTask)ClientSettings.taskManager.queue.first();

         while (null != task) {
            if (marker == 1265510039) {
               return;
            }

            if (task.seed * 1423170841 == -1) {
               if (marker == 1265510039) {
                  throw new IllegalStateException();
               }

               task.value = 0;
               TaskScheduler.finish(ClientSettings.taskManager, task, (byte)2);
            } else {
               task.process();
            }

            task = (PendingTask)NodeDeque.next(ClientSettings.taskManager.queue);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ge.kn(").append(')').toString());
      }
   }

   @Override
   void writeToFlagged(DrawTarget target, int variant) {
      try {
         target.applyValue(this.revision * 1145051343, 769649457);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ge.an(").append(')').toString());
      }
   }
}
