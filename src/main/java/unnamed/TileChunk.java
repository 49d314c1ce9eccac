package unnamed;

/**
 * Holds three offsets that are fixed at construction.
 */
public class TileChunk {

   static ChunkedFile cacheSink;
   final int offsetX;
   final int offsetY;
   public static final int CHUNK_LIMIT = 65536;
   final int offsetZ;


   /**
    * The counter is reset to 0 before each new sorter is created.
    */
   static FloatIntSorter createSorter(int var0) {
      try {
         FloatIntSorter.counter = 0;
         return InteractionState.create((byte)0);
      } catch (RuntimeException var2) {
         throw ErrorWrapper.wrap(var2, "lm.av(" + ')');
      }
   }

   /**
    * The first argument becomes offsetZ and the next two become offsetX and offsetY, so callers
    * pass Z first.
    */
   TileChunk(int var1, int var2, int var3) {
      this.offsetZ = -2075916733 * var1;
      this.offsetX = 2144819199 * var2;
      this.offsetY = var3 * -88976553;
   }

   public static void queueRequest(MusicPlayer request, MusicTrack entry, boolean urgent) {
      if(request == null) {
         request.dispatch(entry, urgent);
      } else {
         // Header, flags, entries and checksum are all set under request.lock. Holders of the lock
         // never see a half-built request.
         synchronized(request.lock) {
            request.reset((byte)-64);
            request.buffer.writeHeader(entry.id);
            request.urgent = urgent;
            request.deadline = 0L;

            int var4 = request.buffer.count();
            // Each entry is prepared, begun and finished in that order before the next entry.
            for (int i = 0; i < var4; i++) {
               EntryCodec.prepareEntry(request.buffer, i);
               request.buffer.beginEntry(i);
               request.buffer.finishEntry(i);
            }

            request.startIndex = request.buffer.readLength() * -2047994081;
            request.segmentSize = 832314083 * request.buffer.offsets[request.startIndex * -1980324641];
            // The checksum covers the buffer up to segmentSize, so it must be computed after
            // startIndex and segmentSize are set.
            request.checksum = ChecksumUtil.computeChecksum(request.buffer, -699925813 * request.segmentSize) * -4868112846968400165L;
         }
      }

   }

   /**
    * var2 selects lastNpc, otherwise resourceIndex. Opcodes 1700 to 1709 return 1 once handled,
    * and any other opcode returns 2 without touching the stack.
    */
   static int runScriptOp(int var0, ClientScript var1, boolean var2, byte var3) {
      try {
         Widget2 var5;
         if(var2) {
            if(var3 == 4) {
               throw new IllegalStateException();
            }

            var5 = IntSlot.lastNpc;
         } else {
            var5 = ModelCache.resourceIndex;
         }

         Widget2 var4 = var5;
         if(1700 == var0) {
            if(var3 == 4) {
               throw new IllegalStateException();
            }

            ScriptStack.intStack[(ScriptFrame.intStackSize += 1342351555) * 673925099 - 1] = var4.targetId * -924496809;
            return 1;
         } else if(var0 == 1701) {
            if(var3 == 4) {
               throw new IllegalStateException();
            } else {
               if(-1 != var4.targetId * -924496809) {
                  if(var3 == 4) {
                     throw new IllegalStateException();
                  }

                  // targetIndex is pushed only when targetId is not -1; otherwise 0 is pushed.
                  ScriptStack.intStack[(ScriptFrame.intStackSize += 1342351555) * 673925099 - 1] = -1873643307 * var4.targetIndex;
               } else {
                  ScriptStack.intStack[(ScriptFrame.intStackSize += 1342351555) * 673925099 - 1] = 0;
               }

               return 1;
            }
         } else if(var0 == 1702) {
            if(var3 == 4) {
               throw new IllegalStateException();
            } else {
               ScriptStack.intStack[(ScriptFrame.intStackSize += 1342351555) * 673925099 - 1] = var4.childIndex * -1626125685;
               return 1;
            }
         } else if(1707 == var0) {
            ScriptStack.intStack[(ScriptFrame.intStackSize += 1342351555) * 673925099 - 1] = var4.isVisible((byte) 4)?1:0;
            return 1;
         } else if(1708 == var0) {
            if(var3 == 4) {
               throw new IllegalStateException();
            } else {
               return VarpTable.getVarp(var4, 377639309);
            }
         } else if(var0 == 1709) {
            if(var3 == 4) {
               throw new IllegalStateException();
            } else {
               return MapSquare.pushStringOperand(var4, 1834362728);
            }
         } else {
            return 2;
         }
      } catch (RuntimeException var6) {
         throw ErrorWrapper.wrap(var6, "lm.ay(" + ')');
      }
   }
}
