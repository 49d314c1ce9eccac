package unnamed;

/**
 * Region loader whose identity is sizeX, sizeY, baseX and baseY. equals, hashCode and packKey all
 * use these four, so layer, plane and origin never affect equality.
 */
public class MapSquare extends RegionLoader {

   int layer;
   int plane;
   int baseX;
   int baseY;

   // Packs sizeX, sizeY, baseX and baseY into one byte each.
   public int packKey() {
      // Each term is shifted by 0, 8, 16 or 24 bits and joined with OR, so a term above 255 spills
      // into the next field. If the four products are 3, 4, 1 and 2, the result is 0x02010403,
      // which is 33620995.
      return this.sizeX * 1201070683 | this.sizeY * 855584789 << 8 | this.baseX * 2017597401 << 16 | this.baseY * 1099651673 << 24;
   }

   /**
    * The buffer is read in sequence, so the field order below is the format. A leading byte other
    * than Kind.ONE's index returns silently when var2 >= 1181831999 and throws otherwise.
    */
   void readTileHeader(Buffer var1, int var2) {
      try {
         int var3 = var1.readUnsignedByte(1005079124);
         if (Kind.ONE.index * 1979483899 != var3) {
            if (var2 >= 1181831999) {
               return;
            }

            throw new IllegalStateException("");
         } else {
            // The order is two bytes, two shorts, layer and plane bytes, two size shorts, two base
            // bytes, then two nullable smarts. Moving one read shifts every later field.
            this.originX = var1.readUnsignedByte(1091496157) * -116212461;
            this.originY = var1.readUnsignedByte(1349487411) * 1118337163;
            this.planeCount = Buffer.readShortRaw(var1, -161975206) * 1244890885;
            this.originPlane = Buffer.readShortRaw(var1, -160576728) * 1512721625;
            this.layer = var1.readUnsignedByte(-541897453) * 1767320037;
            this.plane = var1.readUnsignedByte(1601692045) * -253405211;
            this.sizeX = Buffer.readShortRaw(var1, -1202719397) * -689472045;
            this.sizeY = Buffer.readShortRaw(var1, -2090316068) * 1101209405;
            this.baseX = var1.readUnsignedByte(-261326998) * -1344604055;
            this.baseY = var1.readUnsignedByte(1586335974) * -2110894615;
            this.archiveId = var1.readSmartNullable(-1798115445) * 1241354973;
            this.groupId = var1.readSmartNullable(-1798115445) * -783494637;
         }
      } catch (RuntimeException var4) {
         throw ErrorWrapper.wrap(var4, "ll.ao(" + ')');
      }
   }

   @Override
   void decodeArchive(Buffer var1, int var2) {
      try {
         // originY is capped at 4 before the allocations because it sets their first dimension.
         // underlayIds always gets a single plane.
         this.originY = Math.min(this.originY * -1019072733, 4) * 1118337163;
         this.underlayIds = new short[1][64][64];
         this.overlayIds = new short[this.originY * -1019072733][64][64];
         this.overlayShapes = new byte[this.originY * -1019072733][64][64];
         this.overlayRotations = new byte[this.originY * -1019072733][64][64];
         this.objectSpawns = new TileChunk[this.originY * -1019072733][64][64][];
         // A version byte other than CacheIndexType.TYPE_ONE's id stops decoding before any tile
         // is read.
         if (var1.readUnsignedByte(1456188113) != CacheIndexType.TYPE_ONE.id * 2050316303) {
            if (var2 == -14315426) {
               return;
            }

            throw new IllegalStateException("");
         } else {
            int var3 = var1.readUnsignedByte(1012954299);
            int var4 = var1.readUnsignedByte(-450701610);
            int var5 = var1.readUnsignedByte(152759831);
            int var6 = var1.readUnsignedByte(-754957142);
            // The four header bytes must match sizeX, sizeY, baseX and baseY in that order. Any
            // mismatch ends at the throw below.
            if (var3 == this.sizeX * 1201070683) {
               if (var2 == -14315426) {
                  throw new IllegalStateException();
               }

               if (var4 == 855584789 * this.sizeY) {
                  if (var2 == -14315426) {
                     return;
                  }

                  if (this.baseX * 2017597401 == var5) {
                     if (var2 == -14315426) {
                        throw new IllegalStateException();
                     }

                     if (this.baseY * 1099651673 == var6) {
                        // There are 64 readTileData calls with x outer and y inner. Each call
                        // consumes the next record, so swapping the loops transposes the tiles.
                        for (int var7 = 0; var7 < 8; var7++) {
                           if (var2 == -14315426) {
                              throw new IllegalStateException();
                           }

                           for (int var8 = 0; var8 < 8; var8++) {
                              if (var2 == -14315426) {
                                 throw new IllegalStateException();
                              }

                              this.readTileData(var7 + -1039089976 * this.baseX, var8 + 207278792 * this.baseY, var1, -1869474376);
                           }
                        }

                        return;
                     }

                     if (var2 == -14315426) {
                        throw new IllegalStateException();
                     }
                  }
               }
            }

            throw new IllegalStateException("");
         }
      } catch (RuntimeException var9) {
         throw ErrorWrapper.wrap(var9, "ll.an(" + ')');
      }
   }

   MapSquare() {
   }

   // Reads the header; a wrong leading byte throws IllegalStateException.
   void decode(Buffer buffer, int guard) {
      this.readTileInfo(buffer);
   }

   public static int countOf(ScriptObject var0) {
      if (var0 == null) {
         var0.fail();
      }

      return var0.size();
   }

   /**
    * For type 11 the top string is popped and replaced by its resolved text, so the stack depth is
    * unchanged. Any other type overwrites the top slot with "". Both paths return 1.
    */
   static int pushStringOperand(Widget2 var0, int var1) {
      try {
         if (11 != 72144301 * var0.type) {
            if (var1 == 262144) {
               throw new IllegalStateException();
            }

            ScriptStack.stringStack[StackCounters.stringStackSize * -710402881 - 1] = "";
            return 1;
         } else {
            // The depth is lowered and then raised by the same step, so the slot written at 133 is
            // the one just read.
            String var2 = ScriptStack.stringStack[(StackCounters.stringStackSize -= 1181831999) * -710402881];
            ScriptStack.stringStack[(StackCounters.stringStackSize += 1181831999) * -710402881 - 1] = Widget2.resolveText(var0, var2, -626308683);
            return 1;
         }
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrap(var3, "ll.ag(" + ')');
      }
   }

   int getLayer() {
      return 971369453 * this.layer;
   }

   int getBaseX(int var1) {
      try {
         return 2017597401 * this.baseX;
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrap(var3, "ll.as(" + ')');
      }
   }

   int getBaseY(short var1) {
      try {
         return 1099651673 * this.baseY;
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrap(var3, "ll.aa(" + ')');
      }
   }

   /**
    * The first byte is how many queued entries survive. Entries from that index to the end are
    * released, and a count above the queue size throws.
    */
   static void applyRemoteUpdates(Scene var0, BitPacketBuffer var1, byte var2) {
      try {
         int var3 = var1.readUnsignedByte(1953912070);
         if (var3 < ArrayUtil.sizeOf(var0.secondaryQueue, -219139390)) {
            for (int var4 = var3; var4 < ArrayUtil.sizeOf(var0.secondaryQueue, -219139390); var4++) {
               if (var2 >= 2) {
                  throw new IllegalStateException();
               }

               int var5 = var0.secondaryQueue.get(var4, (byte) 124);
               WorldEntitySlots.markIndexUsed(var5, -1498775995);
               PlayerMovement var6 = (PlayerMovement)var0.worldEntityList.get(var5);
               if (null != var6) {
                  if (var2 >= 2) {
                     return;
                  }

                  var6.release();
               }
            }
         }

         if (var3 > ArrayUtil.sizeOf(var0.secondaryQueue, -219139390)) {
            if (var2 >= 2) {
               throw new IllegalStateException();
            }

            throw new RuntimeException("");
         } else {
            var0.secondaryQueue.clear((byte) -100);
            Position var10 = new Position();

            for (int var12 = 0; var12 < var3; var12++) {
               if (var2 >= 2) {
                  throw new IllegalStateException();
               }

               int var4 = var0.secondaryQueue.get(var12, (byte) 93);
               PlayerMovement var5 = (PlayerMovement)var0.worldEntityList.get(var4);
               // The status byte means: 0 releases the entity, 1 only removes it from the queue, 2
               // reads sizes then calls handleClick, and any other value reads sizes then calls
               // resetPath.
               int var6 = var1.readUnsignedByte(1648546095);
               if (var6 == 0) {
                  if (var2 >= 2) {
                     throw new IllegalStateException();
                  }

                  WorldEntitySlots.markIndexUsed(var4, -710021681);
                  if (null != var5) {
                     if (var2 >= 2) {
                        throw new IllegalStateException();
                     }

                     var5.release();
                  }
               } else {
                  ArrayUtil.removeAt(var0.secondaryQueue, var4, -1775452516);
                  if (1 != var6) {
                     if (var2 >= 2) {
                        throw new IllegalStateException();
                     }

                     var10.add(PlayerMovement.getActiveState(var5, 43644612), -1018986386);
                     // A flag byte of 0 means no size fields follow and setBucket is skipped. Only
                     // the active state added at 221 stays in var10.
                     byte var8 = var1.readByte(-2144346286);
                     if (0 != var8) {
                        // Each 2-bit field selects the width of the next value: 0 none, 1 byte, 2 short, 3 int.
                        int var9 = var8 >> 0 & 3;
                        if (3 == var9) {
                           if (var2 >= 2) {
                              throw new IllegalStateException();
                           }

                           var9 = Buffer.readIntStatic3(var1, (byte) 81);
                        } else if (2 == var9) {
                           var9 = Buffer.readShortStatic(var1, (short) -23499);
                        } else if (1 == var9) {
                           if (var2 >= 2) {
                              return;
                           }

                           var9 = var1.readByte(-1366352380);
                        } else {
                           var9 = 0;
                        }

                        // Bits 2 and 3 use the same width code as bits 0 and 1. For flag 0x1B the
                        // four values are an int, a short, a byte and none.
                        int var11 = var8 >> 2 & 3;
                        if (var11 == 3) {
                           if (var2 >= 2) {
                              throw new IllegalStateException();
                           }

                           var11 = Buffer.readIntStatic3(var1, (byte) -37);
                        } else if (var11 == 2) {
                           if (var2 >= 2) {
                              return;
                           }

                           var11 = Buffer.readShortStatic(var1, (short) -29929);
                        } else if (var11 == 1) {
                           if (var2 >= 2) {
                              throw new IllegalStateException();
                           }

                           var11 = var1.readByte(-1921391333);
                        } else {
                           var11 = 0;
                        }

                        // Bits 4 and 5 give the third value.
                        int var13 = var8 >> 4 & 3;
                        if (var13 == 3) {
                           if (var2 >= 2) {
                              return;
                           }

                           var13 = Buffer.readIntStatic3(var1, (byte) 46);
                        } else if (var13 == 2) {
                           if (var2 >= 2) {
                              return;
                           }

                           var13 = Buffer.readShortStatic(var1, (short) -11086);
                        } else if (var13 == 1) {
                           var13 = var1.readByte(-1783245942);
                        } else {
                           var13 = 0;
                        }

                        // Bits 6 and 7 give the fourth value.
                        int var7 = var8 >> 6 & 3;
                        if (var7 == 3) {
                           if (var2 >= 2) {
                              return;
                           }

                           var7 = Buffer.readIntStatic3(var1, (byte) 8);
                        } else if (var7 == 2) {
                           if (var2 >= 2) {
                              return;
                           }

                           var7 = Buffer.readShortStatic(var1, (short) -2350);
                        } else if (1 == var7) {
                           var7 = var1.readByte(-1606883483);
                        } else {
                           var7 = 0;
                        }

                        // The values are passed in flag-bit order, lowest pair first.
                        var10.setBucket(var9, var11, var13, var7, -2021511856);
                     }

                     if (2 == var6) {
                        if (var2 >= 2) {
                           throw new IllegalStateException();
                        }

                        var5.handleClick(var10, -520690635);
                     } else {
                        var5.resetPath(var10, -102573704);
                     }
                  }
               }
            }

            // The rest of the packet adds new entities.
            while (BitPacketBuffer.bitsRemaining(var1, -1056703755 * client.connection.packetLength, (byte) 31) >= 10) {
               // This runs while at least 10 bits remain before packetLength. Each entry is an
               // index short, two coordinate bytes, a definition short, movement data and a size
               // byte.
               int var14 = Buffer.readShortRaw(var1, -2041008262);
               ArrayUtil.removeAt(var0.secondaryQueue, var14, -1775452516);
               int var15 = var1.readUnsignedByte(1696208886);
               int var16 = var1.readUnsignedByte(810017219);
               // Both coordinate bytes are multiplied by 8, so a byte of 5 becomes 40.
               PlayerMovement var17 = new PlayerMovement(var14, client.scenes.loadModel(var14, 8 * var15, var16 * 8, DefaultTable.instance.lookup((byte) -52), NpcDefinition.DEFAULT, 213130435));
               var0.worldEntityList.put(var17, var14);
               var17.index = -176479555 * var14;
               var17.worldViewId = 1500596711 * var0.worldId;
               PlayerMovement var18 = var17;
               int var19 = Buffer.readShortRaw(var1, 1450219104);
               // On a cache miss the definition is read from archive 72. An absent entry still
               // caches an empty definition, so later lookups do not read the archive again.
               EntityDefinition var20 = (EntityDefinition)EntityDefinition.cache.get(var19);
               EntityDefinition var21;
               if (var20 != null) {
                  var21 = var20;
               } else {
                  byte[] var22 = ArchiveStore.store.getFile(72, var19, (byte) 22);
                  EntityDefinition var23 = new EntityDefinition();
                  if (var22 != null) {
                     if (var2 >= 2) {
                        throw new IllegalStateException();
                     }

                     EntityDefinition.decodeDefinition(var23, new Buffer(var22), (byte) 126);
                  }

                  EntityDefinition.cache.put(var23, var19);
                  var21 = var23;
               }

               var18.setAppearance(var21, 933055012);
               Position var24 = var17.movement;
               // Movement is zeroed, with start and weight at 0, before readMovement fills it.
               // handleClick then runs on the decoded values.
               Position.initialize(var24, 0, 0, (byte) -126);
               var24.setStart(0, -1157323083);
               var24.setWeight(0, (short) 23157);
               MovementDecoder.readMovement(var1, var24, -723311435);
               var17.handleClick(var17.movement, -520690635);
               // The byte selects SMALL, MEDIUM or LARGE through LoadTask.pick.
               FrameSizes var25 = (FrameSizes)LoadTask.pick(new FrameSizes[] { FrameSizes.SMALL, FrameSizes.MEDIUM, FrameSizes.LARGE },
                     var1.readUnsignedByte(1195165014), -689988092);
               PlayerMovement.applySize(var17, var25, 127327644);
            }
         }
      } catch (RuntimeException var26) {
         throw ErrorWrapper.wrap(var26, "ll.kz(" + ')');
      }
   }

   public boolean sameKey(Object var1) {
      if (!(var1 instanceof MapSquare)) {
         return false;
      } else {
         MapSquare var2 = (MapSquare)var1;
         return var2.sizeX * 1201070683 == this.sizeX * 1201070683 && this.sizeY * 855584789 == var2.sizeY * 855584789
            ? 2017597401 * var2.baseX == this.baseX * 2017597401 && 1099651673 * var2.baseY == 1099651673 * this.baseY
            : false;
      }
   }

   @Override
   void decodeLandscape(Buffer var1) {
      this.originY = Math.min(this.originY * -1019072733, 4) * 1118337163;
      this.underlayIds = new short[1][64][64];
      this.overlayIds = new short[this.originY * -1019072733][64][64];
      this.overlayShapes = new byte[this.originY * -1019072733][64][64];
      this.overlayRotations = new byte[this.originY * -1019072733][64][64];
      this.objectSpawns = new TileChunk[this.originY * -1019072733][64][64][];
      if (var1.readUnsignedByte(-696771909) != CacheIndexType.TYPE_ONE.id * 2050316303) {
         throw new IllegalStateException("");
      } else {
         int var2 = var1.readUnsignedByte(-744999456);
         int var3 = var1.readUnsignedByte(-588346440);
         int var4 = var1.readUnsignedByte(1471497000);
         int var5 = var1.readUnsignedByte(823334897);
         if (var2 == this.sizeX * 1201070683
            && var3 == 855584789 * this.sizeY
            && this.baseX * 2017597401 == var4
            && this.baseY * 1099651673 == var5) {
            for (int var6 = 0; var6 < 8; var6++) {
               for (int var7 = 0; var7 < 8; var7++) {
                  this.readTileData(var6 + -1039089976 * this.baseX, var7 + 207278792 * this.baseY, var1, -1869474376);
               }
            }
         } else {
            throw new IllegalStateException("");
         }
      }
   }

   public boolean sameSquare(Object var1) {
      if (!(var1 instanceof MapSquare)) {
         return false;
      } else {
         MapSquare var2 = (MapSquare)var1;
         return var2.sizeX * 1201070683 == this.sizeX * 1201070683 && this.sizeY * 855584789 == var2.sizeY * 855584789
            ? 2017597401 * var2.baseX == this.baseX * 2017597401 && 1099651673 * var2.baseY == 1099651673 * this.baseY
            : false;
      }
   }

   public static int layerOfChecked(MapSquare var0, int var1) {
      if (var0 == null) {
         var0.getBaseXChecked(var1);
      }

      try {
         return 971369453 * var0.layer;
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrap(var3, "ll.ae(" + ')');
      }
   }

   @Override
   void decodeMap(Buffer var1) {
      this.originY = Math.min(this.originY * -1019072733, 4) * 1118337163;
      this.underlayIds = new short[1][64][64];
      this.overlayIds = new short[this.originY * -1019072733][64][64];
      this.overlayShapes = new byte[this.originY * -1019072733][64][64];
      this.overlayRotations = new byte[this.originY * -1019072733][64][64];
      this.objectSpawns = new TileChunk[this.originY * -1019072733][64][64][];
      if (var1.readUnsignedByte(1237750025) != CacheIndexType.TYPE_ONE.id * 2050316303) {
         throw new IllegalStateException("");
      } else {
         int var2 = var1.readUnsignedByte(676924288);
         int var3 = var1.readUnsignedByte(706192658);
         int var4 = var1.readUnsignedByte(-159036300);
         int var5 = var1.readUnsignedByte(1404676150);
         if (var2 == this.sizeX * 1201070683
            && var3 == 855584789 * this.sizeY
            && this.baseX * 2017597401 == var4
            && this.baseY * 1099651673 == var5) {
            for (int var6 = 0; var6 < 8; var6++) {
               for (int var7 = 0; var7 < 8; var7++) {
                  this.readTileData(var6 + -1039089976 * this.baseX, var7 + 207278792 * this.baseY, var1, -1869474376);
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
      } catch (RuntimeException var2) {
         throw ErrorWrapper.wrap(var2, "ll.hashCode(" + ')');
      }
   }

   /**
    * Same field order as readTileHeader, but a wrong leading byte always throws.
    */
   void readTileInfo(Buffer var1) {
      int var2 = var1.readUnsignedByte(1084638262);
      if (Kind.ONE.index * 1979483899 != var2) {
         throw new IllegalStateException("");
      } else {
         this.originX = var1.readUnsignedByte(1536603476) * 1601057007;
         this.originY = var1.readUnsignedByte(254515965) * 1118337163;
         this.planeCount = Buffer.readShortRaw(var1, 161119749) * 1244890885;
         this.originPlane = Buffer.readShortRaw(var1, 1647376319) * 1512721625;
         this.layer = var1.readUnsignedByte(781348155) * 1767320037;
         this.plane = var1.readUnsignedByte(515753363) * -253405211;
         this.sizeX = Buffer.readShortRaw(var1, 16288426) * -689472045;
         this.sizeY = Buffer.readShortRaw(var1, 1684796135) * 1101209405;
         this.baseX = var1.readUnsignedByte(-423517378) * -1344604055;
         this.baseY = var1.readUnsignedByte(1347081454) * -2110894615;
         this.archiveId = var1.readSmartNullable(-1798115445) * 1241354973;
         this.groupId = var1.readSmartNullable(-1798115445) * -783494637;
      }
   }

   public static int layerOf(MapSquare var0) {
      return 971369453 * var0.layer;
   }

   @Override
   public boolean equals(Object var1) {
      try {
         if (!(var1 instanceof MapSquare)) {
            return false;
         } else {
            MapSquare var2 = (MapSquare)var1;
            return var2.sizeX * 1201070683 == this.sizeX * 1201070683 && this.sizeY * 855584789 == var2.sizeY * 855584789
               ? 2017597401 * var2.baseX == this.baseX * 2017597401 && 1099651673 * var2.baseY == 1099651673 * this.baseY
               : false;
         }
      } catch (RuntimeException var4) {
         throw ErrorWrapper.wrap(var4, "ll.equals(" + ')');
      }
   }

   public int packedValue() {
      return this.sizeX * 1201070683 | this.sizeY * 855584789 << 8 | this.baseX * 2017597401 << 16 | this.baseY * 1099651673 << 24;
   }

   void readTileMeta(Buffer var1) {
      int var2 = var1.readUnsignedByte(168983415);
      if (Kind.ONE.index * -491832923 != var2) {
         throw new IllegalStateException("");
      } else {
         this.originX = var1.readUnsignedByte(311119170) * -1603225115;
         this.originY = var1.readUnsignedByte(801617698) * 1118337163;
         this.planeCount = Buffer.readShortRaw(var1, 122249509) * 1244890885;
         this.originPlane = Buffer.readShortRaw(var1, 631074968) * 1512721625;
         this.layer = var1.readUnsignedByte(140169487) * 1767320037;
         this.plane = var1.readUnsignedByte(1786556830) * -253405211;
         this.sizeX = Buffer.readShortRaw(var1, -1194491798) * -689472045;
         this.sizeY = Buffer.readShortRaw(var1, 499451480) * 1101209405;
         this.baseX = var1.readUnsignedByte(119456758) * -1344604055;
         this.baseY = var1.readUnsignedByte(468047236) * -2110894615;
         this.archiveId = var1.readSmartNullable(-1798115445) * 1241354973;
         this.groupId = var1.readSmartNullable(-1798115445) * -783494637;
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

   int getPlaneChecked(int var1) {
      try {
         return this.plane * -1679094291;
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrap(var3, "ll.af(" + ')');
      }
   }

   /**
    * Below 100000 the count is shown whole in yellow. Below 10000000 it is divided by 1000 in
    * white, so 1234567 gives 1234 and the thousand suffix. Otherwise it is divided by 1000000 in
    * green, so 25000000 gives 25.
    */
   static final String formatCount(int var0, int var1) {
      try {
         // A negative count takes this first branch. In the first two ranges var1 <= 1824998498
         // throws instead of formatting.
         if (var0 < 100000) {
            if (var1 <= 1824998498) {
               throw new IllegalStateException();
            } else {
               return "<col=ffff00>" + var0 + "</col>";
            }
         } else if (var0 < 10000000) {
            if (var1 <= 1824998498) {
               throw new IllegalStateException();
            } else {
               return "<col=ffffff>" + var0 / 1000 + Alphabet.thousandSuffix + "</col>";
            }
         } else {
            return "<col=00ff80>" + var0 / 1000000 + Alphabet.millionSuffix + "</col>";
         }
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrap(var3, "ll.af(" + ')');
      }
   }

   public static String[] toStringArray(StringHolder var0) {
      if (var0 == null) {
         return var0.getStrings();
      }

      return null;
   }

   @Override
   void decodeObjects(Buffer var1) {
      this.originY = Math.min(this.originY * -1019072733, 4) * 1118337163;
      this.underlayIds = new short[1][64][64];
      this.overlayIds = new short[this.originY * -1019072733][64][64];
      this.overlayShapes = new byte[this.originY * -1019072733][64][64];
      this.overlayRotations = new byte[this.originY * -1019072733][64][64];
      this.objectSpawns = new TileChunk[this.originY * -1019072733][64][64][];
      if (var1.readUnsignedByte(935944651) != CacheIndexType.TYPE_ONE.id * 2050316303) {
         throw new IllegalStateException("");
      } else {
         int var2 = var1.readUnsignedByte(1613811941);
         int var3 = var1.readUnsignedByte(-580148903);
         int var4 = var1.readUnsignedByte(323149097);
         int var5 = var1.readUnsignedByte(159007209);
         if (var2 == this.sizeX * 1201070683
            && var3 == 855584789 * this.sizeY
            && this.baseX * 2135566130 == var4
            && this.baseY * 1099651673 == var5) {
            for (int var6 = 0; var6 < 8; var6++) {
               for (int var7 = 0; var7 < 8; var7++) {
                  this.readTileData(var6 + -1039089976 * this.baseX, var7 + 207278792 * this.baseY, var1, -1869474376);
               }
            }
         } else {
            throw new IllegalStateException("");
         }
      }
   }

   int getBaseXChecked(int var1) {
      try {
         return 2017597401 * this.baseX;
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrap(var3, "ll.ae(" + ')');
      }
   }

   int getBaseXUnscaled() {
      return 2017597401 * this.baseX;
   }
}
