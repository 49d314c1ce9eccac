/*
 * TileChunk stores three offsets, each scaled by its own constant in the constructor, and hosts
 * static helpers. createSorter zeroes FloatIntSorter.counter and then builds a sorter through
 * InteractionState.create. queueRequest rebuilds a MusicPlayer's buffered state while holding its
 * lock. runScriptOp answers widget script opcodes 1700 to 1709 by pushing onto the int or string
 * stack, using MapSquare.pushStringOperand for text.
 */
package unnamed;

public class TileChunk {

   static ChunkedFile cacheSink;
   final int offsetX;
   final int offsetY;
   public static final int CHUNK_LIMIT = 65536;
   final int offsetZ;


   static FloatIntSorter createSorter(int guard) {
      try {
         FloatIntSorter.counter = 0;
         return InteractionState.create((byte)0);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "lm.av(" + ')');
      }
   }

   TileChunk(int z, int x, int y) {
      this.offsetZ = -2075916733 * z;
      this.offsetX = 2144819199 * x;
      this.offsetY = y * -88976553;
   }

   public static void queueRequest(MusicPlayer request, MusicTrack entry, boolean urgent) {
      if(request == null) {
         request.dispatch(entry, urgent);
      } else {
         // All field updates happen inside one synchronized block on request.lock, in a fixed
         // order: reset, header, flags, per-entry passes, then the derived values.
         synchronized(request.lock) {
            request.reset((byte)-64);
            request.buffer.writeHeader(entry.id);
            request.urgent = urgent;
            request.deadline = 0L;

            int count = request.buffer.count();
            // Each entry runs prepareEntry, beginEntry and finishEntry in that order before the
            // next entry starts.
            for (int i = 0; i < count; i++) {
               EntryCodec.prepareEntry(request.buffer, i);
               request.buffer.beginEntry(i);
               request.buffer.finishEntry(i);
            }

            // segmentSize is looked up from offsets at startIndex and checksum is computed from
            // segmentSize, so these three must be set in this order.
            request.startIndex = request.buffer.readLength() * -2047994081;
            request.segmentSize = 832314083 * request.buffer.offsets[request.startIndex * -1980324641];
            request.checksum = ChecksumUtil.computeChecksum(request.buffer, -699925813 * request.segmentSize) * -4868112846968400165L;
         }
      }

   }

   /**
    * useDotWidget selects dotWidget, otherwise scriptWidget. Opcodes 1700 to 1709 return 1 once handled,
    * and any other opcode returns 2 without touching the stack.
    */
   static int runScriptOp(int opcode, ClientScript script, boolean useDotWidget, byte guard) {
      try {
         Widget2 selected;
         // guard 4 throws on the dot-widget path and on most opcode branches; 1707 and unmatched
         // opcodes never check it.
         if(useDotWidget) {
            if(guard == 4) {
               throw new IllegalStateException();
            }

            selected = IntSlot.dotWidget;
         } else {
            selected = ModelCache.scriptWidget;
         }

         Widget2 widget = selected;
         if(1700 == opcode) {
            if(guard == 4) {
               throw new IllegalStateException();
            }

            // Each push raises intStackSize first and then writes the slot just below it, so the
            // value becomes the new top.
            ScriptStack.intStack[(ScriptFrame.intStackSize += 1342351555) * 673925099 - 1] = widget.targetId * -924496809;
            return 1;
         } else if(opcode == 1701) {
            if(guard == 4) {
               throw new IllegalStateException();
            } else {
               // 1701 pushes targetIndex only when targetId is not -1, otherwise 0, so exactly one
               // value is pushed either way.
               if(-1 != widget.targetId * -924496809) {
                  if(guard == 4) {
                     throw new IllegalStateException();
                  }

                  ScriptStack.intStack[(ScriptFrame.intStackSize += 1342351555) * 673925099 - 1] = -1873643307 * widget.targetIndex;
               } else {
                  ScriptStack.intStack[(ScriptFrame.intStackSize += 1342351555) * 673925099 - 1] = 0;
               }

               return 1;
            }
         } else if(opcode == 1702) {
            if(guard == 4) {
               throw new IllegalStateException();
            } else {
               ScriptStack.intStack[(ScriptFrame.intStackSize += 1342351555) * 673925099 - 1] = widget.childIndex * -1626125685;
               return 1;
            }
         } else if(1707 == opcode) {
            ScriptStack.intStack[(ScriptFrame.intStackSize += 1342351555) * 673925099 - 1] = widget.isVisible((byte) 4)?1:0;
            return 1;
         } else if(1708 == opcode) {
            if(guard == 4) {
               throw new IllegalStateException();
            } else {
               // 1708 returns whatever getVarp returns rather than a fixed 1.
               return VarpTable.getVarp(widget, 377639309);
            }
         } else if(opcode == 1709) {
            if(guard == 4) {
               throw new IllegalStateException();
            } else {
               // The guard passed here is not 262144, so pushStringOperand never takes its
               // throwing branch from this call.
               return MapSquare.pushStringOperand(widget, 1834362728);
            }
         } else {
            // Opcodes 1703 to 1706 and anything outside the range reach this return.
            return 2;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "lm.ay(" + ')');
      }
   }
}
