/*
 * MapSquare reads a header from a Buffer and then fills the per-plane tile arrays from an 8x8
 * block of tile records. A header reader must run before any of the four decode methods, because
 * each decode method checks a repeated sizeX, sizeY, baseX, baseY header against the fields the
 * header set and throws on any mismatch. equals, hashCode and the key methods use those same four
 * values, so they identify a square. The class also carries static helpers for the client's script
 * string stack, for count formatting, and for a scene update packet that releases, moves and
 * spawns entities.
 */
package unnamed;

public class MapSquare extends RegionLoader {

   /**
    * Stored as the read byte times a constant; getLayer, layerOf and layerOfChecked read it back
    * through 971369453.
    */
   int layer;
   /**
    * Read back through -1679094291 by getPlane and getPlaneChecked.
    */
   int plane;
   /**
    * With baseY, sizeX and sizeY it forms the identity that equals compares and hashCode packs.
    */
   int baseX;
   int baseY;

   // Packs sizeX, sizeY, baseX and baseY into one byte each.
   public int packKey() {
      // Each value is shifted by 0, 8, 16 or 24 bits and ORed without masking, so a value above
      // 255 spills into the next field's bits; hashCode and packedValue compute the identical
      // expression.
      return this.sizeX * 1201070683 | this.sizeY * 855584789 << 8 | this.baseX * 2017597401 << 16 | this.baseY * 1099651673 << 24;
   }

   /**
    * The buffer is read in sequence, so the field order below is the format. A leading byte other
    * than Kind.ONE's index returns silently when guard >= 1181831999 and throws otherwise.
    */
   void readTileHeader(Buffer buffer, int guard) {
      try {
         int kindIndex = buffer.readUnsignedByte(1005079124);
         if (Kind.ONE.index * 1979483899 != kindIndex) {
            if (guard >= 1181831999) {
               return;
            }

            throw new IllegalStateException("");
         } else {
            // Fields are read strictly in this order: two bytes, two shorts, two bytes, two
            // shorts, two bytes, then two nullable smart values; moving any read shifts every
            // later one.
            this.originX = buffer.readUnsignedByte(1091496157) * -116212461;
            this.originY = buffer.readUnsignedByte(1349487411) * 1118337163;
            this.planeCount = Buffer.readShortRaw(buffer, -161975206) * 1244890885;
            this.originPlane = Buffer.readShortRaw(buffer, -160576728) * 1512721625;
            this.layer = buffer.readUnsignedByte(-541897453) * 1767320037;
            this.plane = buffer.readUnsignedByte(1601692045) * -253405211;
            this.sizeX = Buffer.readShortRaw(buffer, -1202719397) * -689472045;
            this.sizeY = Buffer.readShortRaw(buffer, -2090316068) * 1101209405;
            this.baseX = buffer.readUnsignedByte(-261326998) * -1344604055;
            this.baseY = buffer.readUnsignedByte(1586335974) * -2110894615;
            this.archiveId = buffer.readSmartNullable(-1798115445) * 1241354973;
            this.groupId = buffer.readSmartNullable(-1798115445) * -783494637;
         }
      } catch (RuntimeException e) {
         // Any RuntimeException from the reads is rethrown through ErrorWrapper.wrap.
         throw ErrorWrapper.wrap(e, "ll.ao(" + ')');
      }
   }

   @Override
   void decodeArchive(Buffer buffer, int guard) {
      try {
         // originY is capped at 4 and stored back in scaled form, then read as the plane count of
         // the overlay, shape, rotation and object arrays; underlayIds always gets a single 64x64
         // plane.
         this.originY = Math.min(this.originY * -1019072733, 4) * 1118337163;
         this.underlayIds = new short[1][64][64];
         this.overlayIds = new short[this.originY * -1019072733][64][64];
         this.overlayShapes = new byte[this.originY * -1019072733][64][64];
         this.overlayRotations = new byte[this.originY * -1019072733][64][64];
         this.objectSpawns = new TileChunk[this.originY * -1019072733][64][64][];
         // The leading byte must equal the scaled id of CacheIndexType.TYPE_ONE before the size
         // and base bytes are read.
         if (buffer.readUnsignedByte(1456188113) != CacheIndexType.TYPE_ONE.id * 2050316303) {
            // With guard -14315426 this mismatch return is the only way out without an exception:
            // a matching sizeX throws at the next check and a mismatching one falls through to the
            // final throw.
            if (guard == -14315426) {
               return;
            }

            throw new IllegalStateException("");
         } else {
            int headerSizeX = buffer.readUnsignedByte(1012954299);
            int headerSizeY = buffer.readUnsignedByte(-450701610);
            int headerBaseX = buffer.readUnsignedByte(152759831);
            int headerBaseY = buffer.readUnsignedByte(-754957142);
            // For any other guard all four header bytes must match sizeX, sizeY, baseX and baseY;
            // a single mismatch falls through to the throw after the nested checks.
            if (headerSizeX == this.sizeX * 1201070683) {
               if (guard == -14315426) {
                  throw new IllegalStateException();
               }

               if (headerSizeY == 855584789 * this.sizeY) {
                  if (guard == -14315426) {
                     return;
                  }

                  if (this.baseX * 2017597401 == headerBaseX) {
                     if (guard == -14315426) {
                        throw new IllegalStateException();
                     }

                     if (this.baseY * 1099651673 == headerBaseY) {
                        // Outer loop is x and inner is y, so the 64 tiles are read as (0,0), (0,1)
                        // up to (0,7), then (1,0) and on to (7,7), each call advancing the shared
                        // buffer.
                        for (int x = 0; x < 8; x++) {
                           if (guard == -14315426) {
                              throw new IllegalStateException();
                           }

                           for (int y = 0; y < 8; y++) {
                              if (guard == -14315426) {
                                 throw new IllegalStateException();
                              }

                              // The x and y passed are the loop indexes offset by scaled baseX and
                              // baseY.
                              this.readTileData(x + -1039089976 * this.baseX, y + 207278792 * this.baseY, buffer, -1869474376);
                           }
                        }

                        // Reached only after all 64 tile records have been read.
                        return;
                     }

                     if (guard == -14315426) {
                        throw new IllegalStateException();
                     }
                  }
               }
            }

            throw new IllegalStateException("");
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ll.an(" + ')');
      }
   }

   MapSquare() {
   }

   // Reads the header; a wrong leading byte throws IllegalStateException.
   void decode(Buffer buffer, int guard) {
      // guard is ignored; unlike readTileHeader there is no silent-return path.
      this.readTileInfo(buffer);
   }

   /**
    * For a non-null object the result is scriptObject.size().
    */
   public static int countOf(ScriptObject scriptObject) {
      if (scriptObject == null) {
         scriptObject.fail();
      }

      return scriptObject.size();
   }

   /**
    * The widget's scaled type must be 11 for its text to be resolved; otherwise the top string
    * slot is overwritten, and guard 262144 throws instead.
    */
   static int pushStringOperand(Widget2 widget, int guard) {
      try {
         if (11 != 72144301 * widget.type) {
            if (guard == 262144) {
               throw new IllegalStateException();
            }

            // The counter is not moved here, so stack depth is unchanged and only the slot below
            // the counter is replaced.
            ScriptStack.stringStack[StackCounters.stringStackSize * -710402881 - 1] = "";
            return 1;
         } else {
            // The counter is lowered to read the top string and raised by the same 1181831999 on
            // the next line, so stringStackSize ends where it started and the resolved text
            // overwrites that top slot.
            String text = ScriptStack.stringStack[(StackCounters.stringStackSize -= 1181831999) * -710402881];
            ScriptStack.stringStack[(StackCounters.stringStackSize += 1181831999) * -710402881 - 1] = Widget2.resolveText(widget, text, -626308683);
            return 1;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ll.ag(" + ')');
      }
   }

   int getLayer() {
      return 971369453 * this.layer;
   }

   /**
    * guard is unused; returns the same value as getBaseXRaw, getBaseXChecked and getBaseXUnscaled.
    */
   int getBaseX(int guard) {
      try {
         return 2017597401 * this.baseX;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ll.as(" + ')');
      }
   }

   /**
    * guard is unused; returns the same value as getBaseYRaw.
    */
   int getBaseY(short guard) {
      try {
         return 1099651673 * this.baseY;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ll.aa(" + ')');
      }
   }

   /**
    * Applies one scene update packet in three phases: drop queue entries past a kept count, update
    * each kept entry from a status byte, then spawn new entities until fewer than 10 bits remain.
    * A guard of 2 or more throws IllegalStateException or returns early at many branch points.
    */
   static void applyRemoteUpdates(Scene scene, BitPacketBuffer buffer, byte guard) {
      try {
         // keepCount is how many existing queue entries survive; with a queue of 5 and keepCount
         // 3, entries 3 and 4 are marked unused and their entities released.
         int keepCount = buffer.readUnsignedByte(1953912070);
         if (keepCount < ArrayUtil.sizeOf(scene.secondaryQueue, -219139390)) {
            for (int index = keepCount; index < ArrayUtil.sizeOf(scene.secondaryQueue, -219139390); index++) {
               if (guard >= 2) {
                  throw new IllegalStateException();
               }

               int entityId = scene.secondaryQueue.get(index, (byte) 124);
               WorldEntitySlots.markIndexUsed(entityId, -1498775995);
               PlayerMovement entity = (PlayerMovement)scene.worldEntityList.get(entityId);
               // Ids with no entity in worldEntityList are still marked unused; only present
               // entities are released.
               if (null != entity) {
                  if (guard >= 2) {
                     return;
                  }

                  entity.release();
               }
            }
         }

         // A keepCount larger than the queue is rejected with a RuntimeException, which
         // ErrorWrapper.wrap rethrows.
         if (keepCount > ArrayUtil.sizeOf(scene.secondaryQueue, -219139390)) {
            if (guard >= 2) {
               throw new IllegalStateException();
            }

            throw new RuntimeException("");
         } else {
            scene.secondaryQueue.clear((byte) -100);
            // position is created once before the loop and reused for every kept entry.
            Position position = new Position();

            for (int index = 0; index < keepCount; index++) {
               if (guard >= 2) {
                  throw new IllegalStateException();
               }

               int entityId = scene.secondaryQueue.get(index, (byte) 93);
               PlayerMovement entity = (PlayerMovement)scene.worldEntityList.get(entityId);
               // One status byte per kept entry: 0 releases it, 1 only removes its id from
               // secondaryQueue, 2 reads a position update and calls handleClick, and any other
               // value reads the same update and calls resetPath.
               int status = buffer.readUnsignedByte(1648546095);
               if (status == 0) {
                  if (guard >= 2) {
                     throw new IllegalStateException();
                  }

                  WorldEntitySlots.markIndexUsed(entityId, -710021681);
                  if (null != entity) {
                     if (guard >= 2) {
                        throw new IllegalStateException();
                     }

                     entity.release();
                  }
               } else {
                  // Every nonzero status removes the id from secondaryQueue before any position
                  // update is read.
                  ArrayUtil.removeAt(scene.secondaryQueue, entityId, -1775452516);
                  if (1 != status) {
                     if (guard >= 2) {
                        throw new IllegalStateException();
                     }

                     position.add(PlayerMovement.getActiveState(entity, 43644612), -1018986386);
                     // A flag byte of 0 means no size fields follow and setBucket is skipped. Only
                     // the active state added at 221 stays in position.
                     byte flags = buffer.readByte(-2144346286);
                     if (0 != flags) {
                        // Each 2-bit field selects the width of the next value: 0 none, 1 byte, 2 short, 3 int.
                        int dx = flags >> 0 & 3;
                        if (3 == dx) {
                           if (guard >= 2) {
                              throw new IllegalStateException();
                           }

                           dx = Buffer.readIntStatic3(buffer, (byte) 81);
                        } else if (2 == dx) {
                           dx = Buffer.readShortStatic(buffer, (short) -23499);
                        } else if (1 == dx) {
                           if (guard >= 2) {
                              return;
                           }

                           dx = buffer.readByte(-1366352380);
                        } else {
                           dx = 0;
                        }

                        // Example: flags 0x19 gives dx width 1 (one byte), dy width 2 (short),
                        // turn width 1 (one byte) and height width 0, so the values follow in dx,
                        // dy, turn order.
                        int dy = flags >> 2 & 3;
                        if (dy == 3) {
                           if (guard >= 2) {
                              throw new IllegalStateException();
                           }

                           dy = Buffer.readIntStatic3(buffer, (byte) -37);
                        } else if (dy == 2) {
                           if (guard >= 2) {
                              return;
                           }

                           dy = Buffer.readShortStatic(buffer, (short) -29929);
                        } else if (dy == 1) {
                           if (guard >= 2) {
                              throw new IllegalStateException();
                           }

                           dy = buffer.readByte(-1921391333);
                        } else {
                           dy = 0;
                        }

                        int turn = flags >> 4 & 3;
                        if (turn == 3) {
                           if (guard >= 2) {
                              return;
                           }

                           turn = Buffer.readIntStatic3(buffer, (byte) 46);
                        } else if (turn == 2) {
                           if (guard >= 2) {
                              return;
                           }

                           turn = Buffer.readShortStatic(buffer, (short) -11086);
                        } else if (turn == 1) {
                           turn = buffer.readByte(-1783245942);
                        } else {
                           turn = 0;
                        }

                        // flags is a signed byte, but masking with 3 after the shift keeps height
                        // in 0 to 3 even when the top bit is set; flags -64 gives 3.
                        int height = flags >> 6 & 3;
                        if (height == 3) {
                           if (guard >= 2) {
                              return;
                           }

                           height = Buffer.readIntStatic3(buffer, (byte) 8);
                        } else if (height == 2) {
                           if (guard >= 2) {
                              return;
                           }

                           height = Buffer.readShortStatic(buffer, (short) -2350);
                        } else if (1 == height) {
                           height = buffer.readByte(-1606883483);
                        } else {
                           height = 0;
                        }

                        // Any field whose width bits are 0 is passed as 0.
                        position.setBucket(dx, dy, turn, height, -2021511856);
                     }

                     // Status 2 hands the position to handleClick; statuses 3 to 255 use
                     // resetPath.
                     if (2 == status) {
                        if (guard >= 2) {
                           throw new IllegalStateException();
                        }

                        entity.handleClick(position, -520690635);
                     } else {
                        entity.resetPath(position, -102573704);
                     }
                  }
               }
            }

            // The rest of the packet adds new entities.
            while (BitPacketBuffer.bitsRemaining(buffer, -1056703755 * client.connection.packetLength, (byte) 31) >= 10) {
               // Each new entity begins with a short index, which is also removed from
               // secondaryQueue.
               int entityIndex = Buffer.readShortRaw(buffer, -2041008262);
               ArrayUtil.removeAt(scene.secondaryQueue, entityIndex, -1775452516);
               int coordX = buffer.readUnsignedByte(1696208886);
               int coordY = buffer.readUnsignedByte(810017219);
               // coordX and coordY are unsigned bytes multiplied by 8 before reaching loadModel,
               // so byte 12 becomes 96.
               PlayerMovement entity = new PlayerMovement(entityIndex, client.scenes.loadModel(entityIndex, 8 * coordX, coordY * 8, DefaultTable.instance.lookup((byte) -52), NpcDefinition.DEFAULT, 213130435));
               // The entity is registered under entityIndex before its definition, movement and
               // size are read, so the later reads act on an entity already in the list.
               scene.worldEntityList.put(entity, entityIndex);
               entity.index = -176479555 * entityIndex;
               // worldViewId takes the worldId of the scene this packet is applied to.
               entity.worldViewId = 1500596711 * scene.worldId;
               PlayerMovement target = entity;
               int definitionId = Buffer.readShortRaw(buffer, 1450219104);
               // Definitions are cached by id; on a miss the bytes come from archive 72, and a
               // blank EntityDefinition is cached even when no file data exists, so later lookups
               // reuse it without another read.
               EntityDefinition cached = (EntityDefinition)EntityDefinition.cache.get(definitionId);
               EntityDefinition definition;
               if (cached != null) {
                  definition = cached;
               } else {
                  byte[] data = ArchiveStore.store.getFile(72, definitionId, (byte) 22);
                  EntityDefinition created = new EntityDefinition();
                  if (data != null) {
                     if (guard >= 2) {
                        throw new IllegalStateException();
                     }

                     EntityDefinition.decodeDefinition(created, new Buffer(data), (byte) 126);
                  }

                  EntityDefinition.cache.put(created, definitionId);
                  definition = created;
               }

               // setAppearance runs once the definition is resolved, whether it came from the
               // cache or a fresh decode.
               target.setAppearance(definition, 933055012);
               Position movement = entity.movement;
               // movement is initialized with 0, 0 and given start and weight 0 before
               // readMovement fills it, then the same object drives handleClick.
               Position.initialize(movement, 0, 0, (byte) -126);
               movement.setStart(0, -1157323083);
               movement.setWeight(0, (short) 23157);
               MovementDecoder.readMovement(buffer, movement, -723311435);
               entity.handleClick(entity.movement, -520690635);
               // A final unsigned byte chooses among SMALL, MEDIUM and LARGE through LoadTask.pick
               // before the size is applied.
               FrameSizes frameSize = (FrameSizes)LoadTask.pick(new FrameSizes[] { FrameSizes.SMALL, FrameSizes.MEDIUM, FrameSizes.LARGE },
                     buffer.readUnsignedByte(1195165014), -689988092);
               PlayerMovement.applySize(entity, frameSize, 127327644);
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ll.kz(" + ')');
      }
   }

   /**
    * Same test as equals and sameSquare: all four of sizeX, sizeY, baseX and baseY must match; the
    * ternary with false acts as a logical and.
    */
   public boolean sameKey(Object other) {
      if (!(other instanceof MapSquare)) {
         return false;
      } else {
         MapSquare square = (MapSquare)other;
         return square.sizeX * 1201070683 == this.sizeX * 1201070683 && this.sizeY * 855584789 == square.sizeY * 855584789
            ? 2017597401 * square.baseX == this.baseX * 2017597401 && 1099651673 * square.baseY == 1099651673 * this.baseY
            : false;
      }
   }

   @Override
   void decodeLandscape(Buffer buffer) {
      this.originY = Math.min(this.originY * -1019072733, 4) * 1118337163;
      this.underlayIds = new short[1][64][64];
      this.overlayIds = new short[this.originY * -1019072733][64][64];
      this.overlayShapes = new byte[this.originY * -1019072733][64][64];
      this.overlayRotations = new byte[this.originY * -1019072733][64][64];
      this.objectSpawns = new TileChunk[this.originY * -1019072733][64][64][];
      if (buffer.readUnsignedByte(-696771909) != CacheIndexType.TYPE_ONE.id * 2050316303) {
         throw new IllegalStateException("");
      } else {
         int headerSizeX = buffer.readUnsignedByte(-744999456);
         int headerSizeY = buffer.readUnsignedByte(-588346440);
         int headerBaseX = buffer.readUnsignedByte(1471497000);
         int headerBaseY = buffer.readUnsignedByte(823334897);
         if (headerSizeX == this.sizeX * 1201070683
            && headerSizeY == 855584789 * this.sizeY
            && this.baseX * 2017597401 == headerBaseX
            && this.baseY * 1099651673 == headerBaseY) {
            for (int x = 0; x < 8; x++) {
               for (int y = 0; y < 8; y++) {
                  this.readTileData(x + -1039089976 * this.baseX, y + 207278792 * this.baseY, buffer, -1869474376);
               }
            }
         } else {
            throw new IllegalStateException("");
         }
      }
   }

   /**
    * Identical comparison to sameKey.
    */
   public boolean sameSquare(Object other) {
      if (!(other instanceof MapSquare)) {
         return false;
      } else {
         MapSquare square = (MapSquare)other;
         return square.sizeX * 1201070683 == this.sizeX * 1201070683 && this.sizeY * 855584789 == square.sizeY * 855584789
            ? 2017597401 * square.baseX == this.baseX * 2017597401 && 1099651673 * square.baseY == 1099651673 * this.baseY
            : false;
      }
   }

   /**
    * For a non-null square returns the same value as getLayer.
    */
   public static int layerOfChecked(MapSquare square, int guard) {
      if (square == null) {
         square.getBaseXChecked(guard);
      }

      try {
         return 971369453 * square.layer;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ll.ae(" + ')');
      }
   }

   @Override
   void decodeMap(Buffer buffer) {
      this.originY = Math.min(this.originY * -1019072733, 4) * 1118337163;
      this.underlayIds = new short[1][64][64];
      this.overlayIds = new short[this.originY * -1019072733][64][64];
      this.overlayShapes = new byte[this.originY * -1019072733][64][64];
      this.overlayRotations = new byte[this.originY * -1019072733][64][64];
      this.objectSpawns = new TileChunk[this.originY * -1019072733][64][64][];
      if (buffer.readUnsignedByte(1237750025) != CacheIndexType.TYPE_ONE.id * 2050316303) {
         throw new IllegalStateException("");
      } else {
         int headerSizeX = buffer.readUnsignedByte(676924288);
         int headerSizeY = buffer.readUnsignedByte(706192658);
         int headerBaseX = buffer.readUnsignedByte(-159036300);
         int headerBaseY = buffer.readUnsignedByte(1404676150);
         if (headerSizeX == this.sizeX * 1201070683
            && headerSizeY == 855584789 * this.sizeY
            && this.baseX * 2017597401 == headerBaseX
            && this.baseY * 1099651673 == headerBaseY) {
            for (int x = 0; x < 8; x++) {
               for (int y = 0; y < 8; y++) {
                  this.readTileData(x + -1039089976 * this.baseX, y + 207278792 * this.baseY, buffer, -1869474376);
               }
            }
         } else {
            throw new IllegalStateException("");
         }
      }
   }

   @Override
   public int hashCode() {
      try {
         return this.sizeX * 1201070683 | this.sizeY * 855584789 << 8 | this.baseX * 2017597401 << 16 | this.baseY * 1099651673 << 24;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ll.hashCode(" + ')');
      }
   }

   /**
    * Same read order as readTileHeader with no guard, so a wrong leading byte always throws;
    * decode delegates here.
    */
   void readTileInfo(Buffer buffer) {
      int kindIndex = buffer.readUnsignedByte(1084638262);
      if (Kind.ONE.index * 1979483899 != kindIndex) {
         throw new IllegalStateException("");
      } else {
         this.originX = buffer.readUnsignedByte(1536603476) * 1601057007;
         this.originY = buffer.readUnsignedByte(254515965) * 1118337163;
         this.planeCount = Buffer.readShortRaw(buffer, 161119749) * 1244890885;
         this.originPlane = Buffer.readShortRaw(buffer, 1647376319) * 1512721625;
         this.layer = buffer.readUnsignedByte(781348155) * 1767320037;
         this.plane = buffer.readUnsignedByte(515753363) * -253405211;
         this.sizeX = Buffer.readShortRaw(buffer, 16288426) * -689472045;
         this.sizeY = Buffer.readShortRaw(buffer, 1684796135) * 1101209405;
         this.baseX = buffer.readUnsignedByte(-423517378) * -1344604055;
         this.baseY = buffer.readUnsignedByte(1347081454) * -2110894615;
         this.archiveId = buffer.readSmartNullable(-1798115445) * 1241354973;
         this.groupId = buffer.readSmartNullable(-1798115445) * -783494637;
      }
   }

   /**
    * Returns the same value as getLayer.
    */
   public static int layerOf(MapSquare square) {
      return 971369453 * square.layer;
   }

   @Override
   public boolean equals(Object other) {
      try {
         if (!(other instanceof MapSquare)) {
            return false;
         } else {
            MapSquare square = (MapSquare)other;
            return square.sizeX * 1201070683 == this.sizeX * 1201070683 && this.sizeY * 855584789 == square.sizeY * 855584789
               ? 2017597401 * square.baseX == this.baseX * 2017597401 && 1099651673 * square.baseY == 1099651673 * this.baseY
               : false;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ll.equals(" + ')');
      }
   }

   public int packedValue() {
      return this.sizeX * 1201070683 | this.sizeY * 855584789 << 8 | this.baseX * 2017597401 << 16 | this.baseY * 1099651673 << 24;
   }

   /**
    * Reads the same twelve fields in the same order as readTileInfo.
    */
   void readTileMeta(Buffer buffer) {
      int kindIndex = buffer.readUnsignedByte(168983415);
      if (Kind.ONE.index * -491832923 != kindIndex) {
         throw new IllegalStateException("");
      } else {
         this.originX = buffer.readUnsignedByte(311119170) * -1603225115;
         this.originY = buffer.readUnsignedByte(801617698) * 1118337163;
         this.planeCount = Buffer.readShortRaw(buffer, 122249509) * 1244890885;
         this.originPlane = Buffer.readShortRaw(buffer, 631074968) * 1512721625;
         this.layer = buffer.readUnsignedByte(140169487) * 1767320037;
         this.plane = buffer.readUnsignedByte(1786556830) * -253405211;
         this.sizeX = Buffer.readShortRaw(buffer, -1194491798) * -689472045;
         this.sizeY = Buffer.readShortRaw(buffer, 499451480) * 1101209405;
         this.baseX = buffer.readUnsignedByte(119456758) * -1344604055;
         this.baseY = buffer.readUnsignedByte(468047236) * -2110894615;
         this.archiveId = buffer.readSmartNullable(-1798115445) * 1241354973;
         this.groupId = buffer.readSmartNullable(-1798115445) * -783494637;
      }
   }

   int getPlane() {
      return this.plane * -1679094291;
   }

   int getBaseXRaw() {
      return 2017597401 * this.baseX;
   }

   int getBaseYRaw() {
      return 1099651673 * this.baseY;
   }

   /**
    * guard is unused; returns the same value as getPlane.
    */
   int getPlaneChecked(int guard) {
      try {
         return this.plane * -1679094291;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ll.af(" + ')');
      }
   }

   static final String formatCount(int count, int guard) {
      try {
         // A negative count takes this first branch. In the first two ranges guard <= 1824998498
         // throws instead of formatting.
         if (count < 100000) {
            if (guard <= 1824998498) {
               throw new IllegalStateException();
            } else {
               return "<col=ffff00>" + count + "</col>";
            }
         } else if (count < 10000000) {
            if (guard <= 1824998498) {
               throw new IllegalStateException();
            } else {
               // Integer division truncates: 2,500,000 with a passing guard gives 2500 plus
               // thousandSuffix, and 9,999,999 gives 9999.
               return "<col=ffffff>" + count / 1000 + Alphabet.thousandSuffix + "</col>";
            }
         } else {
            // From 10,000,000 up the guard is not checked; 15,000,000 gives 15 plus millionSuffix.
            return "<col=00ff80>" + count / 1000000 + Alphabet.millionSuffix + "</col>";
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ll.af(" + ')');
      }
   }

   public static String[] toStringArray(StringHolder holder) {
      if (holder == null) {
         return holder.getStrings();
      }

      return null;
   }

   @Override
   void decodeObjects(Buffer buffer) {
      this.originY = Math.min(this.originY * -1019072733, 4) * 1118337163;
      this.underlayIds = new short[1][64][64];
      this.overlayIds = new short[this.originY * -1019072733][64][64];
      this.overlayShapes = new byte[this.originY * -1019072733][64][64];
      this.overlayRotations = new byte[this.originY * -1019072733][64][64];
      this.objectSpawns = new TileChunk[this.originY * -1019072733][64][64][];
      if (buffer.readUnsignedByte(935944651) != CacheIndexType.TYPE_ONE.id * 2050316303) {
         throw new IllegalStateException("");
      } else {
         int headerSizeX = buffer.readUnsignedByte(1613811941);
         int headerSizeY = buffer.readUnsignedByte(-580148903);
         int headerBaseX = buffer.readUnsignedByte(323149097);
         int headerBaseY = buffer.readUnsignedByte(159007209);
         if (headerSizeX == this.sizeX * 1201070683
            && headerSizeY == 855584789 * this.sizeY
            && this.baseX * 2135566130 == headerBaseX
            && this.baseY * 1099651673 == headerBaseY) {
            for (int x = 0; x < 8; x++) {
               for (int y = 0; y < 8; y++) {
                  this.readTileData(x + -1039089976 * this.baseX, y + 207278792 * this.baseY, buffer, -1869474376);
               }
            }
         } else {
            throw new IllegalStateException("");
         }
      }
   }

   /**
    * guard is unused; returns the same value as getBaseXRaw.
    */
   int getBaseXChecked(int guard) {
      try {
         return 2017597401 * this.baseX;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ll.ae(" + ')');
      }
   }

   int getBaseXUnscaled() {
      return 2017597401 * this.baseX;
   }
}
