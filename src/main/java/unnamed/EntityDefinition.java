/*
 * Holds an entity definition (model id, sizes, offsets, rotation and five action strings) decoded
 * from a stream of opcodes ended by 0, where each opcode picks a field and the bytes that follow.
 * Values are stored multiplied by one constant and read back through another, so readers go
 * through the getters or repeat their constants. Static helpers turn a definition into a
 * rectangle, rotated freely in computeBounds or by quarter turns in buildBounds. applyServerState
 * copies a selected world's settings into client globals. The decoders share one field layout but
 * differ in which opcodes they accept and in error wrapping.
 */
package unnamed;

public class EntityDefinition extends Definition2 {
    
    public static ResourceCache cache = new ResourceCache(64);
    /**
     * Five slots, filled by opcodes 15 to 19; a blank string is stored as null.
     */
    String[] actions;
    public boolean hasOptions;
    int modelId;
    int width;
    int height;
    int depth;
    int rotation;
    int ambient;
    int contrast;
    static final int HEIGHT_OPCODE = 5;
    static final int CONTRAST_OPCODE = 6;
    static final int DEPTH_OPCODE = 7;
    
    /**
     * All values start at zero with no actions, and a decoder leaves them so for any opcode the
     * stream lacks.
     */
    public EntityDefinition(){
        this.actions = new String[5];
        this.hasOptions = false;
        this.width = 0;
        this.height = 0;
        this.depth = 0;
        this.contrast = 0;
        this.rotation = 0;
        this.ambient = 0;
        this.modelId = 0;
    }
    
    /**
     * Reads unsigned bytes as opcodes until a 0, handing each other byte to the guarded
     * decodeOpcode with guard -58.
     */
    public void decode(final Buffer buffer) {
        while (true) {
          final int opcode = buffer.readUnsignedByte(-354242008);
          if (opcode == 0) { return; }
          this.decodeOpcode(buffer, opcode, (byte) -58);
        }
      }
    
    /**
     * Opcodes 1 and 11 carry no data, while 12 and 20 consume a string and a short that are thrown
     * away so later fields stay aligned. Any opcode not listed reads nothing, so the next byte is
     * taken as an opcode.
     */
    void decodeOpcode(final Buffer buffer, final int opcode, final byte guard) {
      try {
        if (opcode != 1) {
          if (opcode == 2) {
            // modelId comes from one unsigned byte, so it is 0..255 before scaling.
            this.modelId = 282144821 * buffer.readUnsignedByte(862792157);
          } else if (opcode == 4) {
            // Opcodes 4 to 7 use readShortStatic; 8 and 9 use readShortRaw instead.
            this.width = -460023297 * Buffer.readShortStatic(buffer, (short)-27905);
          } else if (opcode == HEIGHT_OPCODE) {
            this.height = -384887471 * Buffer.readShortStatic(buffer, (short)-13901);
          } else if (opcode == CONTRAST_OPCODE) {
            // Opcode 6 fills depth and opcode 7 fills contrast, the same as in the other two
            // decoders.
            this.depth = 767496157 * Buffer.readShortStatic(buffer, (short)-15175);
          } else if (opcode == DEPTH_OPCODE) {
            this.contrast = 668255787 * Buffer.readShortStatic(buffer, (short)-21430);
          } else if (opcode == 8) {
            this.rotation = 1460159319 * Buffer.readShortRaw(buffer, 1471210370);
          } else if (opcode == 9) {
            this.ambient = -1451195617 * Buffer.readShortRaw(buffer, 1932433417);
          } else if (opcode != 11) {
            if (opcode != 12) {
              if (opcode >= 15 && opcode < 20) {
                // Opcode 15 maps to index 0 and opcode 19 to index 4, the last slot of actions.
                final int index = opcode - 15;
                this.actions[index] = buffer.readString(-1815726132);
                // A string equal to Alphabet.BLANK, ignoring case, clears the slot. A guard of 2
                // or more throws here instead, but every caller shown passes a negative guard.
                if (this.actions[index].equalsIgnoreCase(Alphabet.BLANK)) {
                  if (guard >= 2) throw new IllegalStateException();
                  this.actions[index] = null;
                }
              } else if (opcode == 14) {
                this.hasOptions = true;
              } else if (opcode == 20) {
                Buffer.readShortRaw(buffer, -241916699);
              }
            } else {
              buffer.readString(196757397);
            }
          }
        }
      } catch (RuntimeException e) {
        throw ErrorWrapper.wrap(e, "jc.ae(" + ')');
      }
      }
    
    /**
     * Each getter multiplies the stored field by a fixed constant. The guarded forms only add a
     * wrap of any RuntimeException.
     */
    public int getContrast(final int guard){
      try {
        return -127416189 * this.contrast;
      } catch (RuntimeException e) {
        throw ErrorWrapper.wrap(e, "jc.am(" + ')');
      }
    }
    
    public int getAmbient(final byte guard) {
        try {
          return 1589721311 * this.ambient;
        } catch (RuntimeException e) {
          throw ErrorWrapper.wrap(e, "jc.ap(" + ')');
        }
      }
    
    public int getWidth(final int guard) {
        try {
          return 113731071 * this.width;
        } catch (RuntimeException e) {
          throw ErrorWrapper.wrap(e, "jc.as(" + ')');
        }
      }
    
    public int getHeight(final byte guard) {
        try {
          return -1210494031 * this.height;
        } catch (RuntimeException e) {
          throw ErrorWrapper.wrap(e, "jc.aq(" + ')');
        }
      }
    
    public int getModelId() {
        return -367222243 * this.modelId;
      }
    
    /**
     * The members flag is written and pushed to DrawTarget only when it differs from the client's,
     * and the logo is reloaded only when the world's flags differ from the current ones.
     */
    static void applyServerState(ServerState state, byte guard){
        try {
            if(ServerState.isMembers(state, -1675784815) != client.isMembersWorld){
                if (guard != 1) throw new IllegalStateException();
                client.isMembersWorld = ServerState.isMembers(state, -1675784815);
                DrawTarget.setActive(ServerState.isMembers(state, -1675784815), 1664686614);
            }

            if(-1372537075 * client.worldFlags != state.flags){
                ChunkedFile archive = ColorUtil.cache;
                int flags = state.flags;
                // The checks run in order, so FLAG_BIT_29 wins over FLAG_BIT_30, which wins over
                // FLAG_BIT_8. With none of them set, the plain logo loads.
                if((flags & Flag.FLAG_BIT_29.hashOf(1762961395)) != 0){
                    if (guard != 1) throw new IllegalStateException();
                    DecorTypes.logo = CacheConfig.loadFileStore(archive, "logo_deadman_mode", "", (byte)77);
                } else if((flags & Flag.FLAG_BIT_30.hashOf(475016867)) != 0){
                    if (guard != 1) throw new IllegalStateException();
                    DecorTypes.logo = CacheConfig.loadFileStore(archive, "logo_seasonal_mode", "", (byte) 70);
                } else if((flags & Flag.FLAG_BIT_8.hashOf(-1038502166)) != 0){
                    if (guard != 1) throw new IllegalStateException();
                    DecorTypes.logo = CacheConfig.loadFileStore(archive, "logo_speedrunning", "", (byte) 38);
                } else  {
                    DecorTypes.logo = CacheConfig.loadFileStore(archive, "logo", "", (byte) 86);
                }
            }

            // Endpoint, world id, flags and region are always copied, before the two port-like
            // values are chosen.
            ClientQueue.endpoint = state.endpoint;
            client.selectedWorldId = state.id * -795280813;
            client.worldFlags = 476719045 * state.flags;
            DrawTarget.region = state.region;
            int primary;
            // serverMode 0 gives the fixed values 43594 and 443. Otherwise both come from the
            // world id: if state.id read through -538659269 is 5, the values are 40005 and 50005.
            if(0 == client.serverMode * -475933431) {
                // With serverMode 0 and a guard other than 1, the view is refreshed and the method
                // returns before areaSlot and the rest are set.
                if (guard != 1) {
                    client.refreshView();
                    return;
                }
                primary = 43594;
            } else {
                primary = -538659269 * state.id + 40000;
            }

            AreaRecord.areaSlot = 850022755 * primary;
            int secondary;
            if(-475933431 * client.serverMode == 0) {
                if (guard != 1) throw new IllegalStateException();
                secondary = 443;
            } else {
                secondary = 50000 + -538659269 * state.id;
            }

            CompositeModel.instanceCounter = -1212507083 * secondary;
            // activeSlot is derived from areaSlot, so it has to be set after areaSlot.
            Metrics.activeSlot = -462679289 * AreaRecord.areaSlot;
            client.refreshView();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "jc.ai(" + ')');
        }
    }
    
    public int getRotationRaw(){
        return this.rotation * 441538663;
    }
    public int getWidth(){
        return 113731071 * this.width;
    }
    /**
     * getWidthScaled and getRotationScaled use other constants than getWidth and getRotation, so
     * they give different numbers for the same field.
     */
    public int getWidthScaled(){
        return -367222243 * this.width;
    }
    public int getRotationScaled(){
        return this.rotation * 2075640240;
    }
    public int getDepth(final int guard){
        try {
            return 577290357 * this.depth;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "jc.av(" + ')');
        }
    }
    public int getRotation(){
        return this.rotation * 441538663;
    }
    public int getRotation(final int guard){
        try {
            return this.rotation * 441538663;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "jc.aa(" + ')');
        }
    }
    public int getHeight(){
        return -1210494031 * this.height;
    }
    public int getAmbient(){
        return 1589721311 * this.ambient;
    }
    public int getContrast(){
        return -127416189 * this.contrast;
    }
    /**
     * Reads modelId through the multiplier that getWidthScaled uses, the same one as getModelId.
     */
    public int getModelIdScaled(final int guard){
        try {
            return -367222243 * this.modelId;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "jc.af(" + ')');
        }
    }
    public int getHeightRaw(){
        return this.height * -1210494031;
    }

    /**
     * Gives the same result as getWidth for a non-null definition.
     */
    public static int widthOf(EntityDefinition definition) {
        return 113731071 * definition.width;
    }

    /**
     * Uses the same loop as decode(Buffer) but passes guard -40 and wraps any RuntimeException.
     */
    public static void decodeDefinition(EntityDefinition definition, Buffer buffer, byte guard) {
        if (definition == null) {
            definition.decode(buffer, guard);
            return;
        }
        try {
            while (true) {
                int opcode = buffer.readUnsignedByte(-433622910);
                if (opcode == 0) { return; }
                definition.decodeOpcode(buffer, opcode, (byte) -40);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "jc.an(" + ')');
        }
    }

    /**
     * Opcodes 5, 7 and 9 are stored with the same multipliers as the instance decoders. Opcodes
     * 1 and 11 fall through and read nothing.
     */
    public static void decodeOpcode(EntityDefinition definition, Buffer buffer, int opcode) {
        if (definition == null) {
            definition.getRotationRaw();
        }
        if (opcode == 2) {
            definition.modelId = 282144821 * buffer.readUnsignedByte(994477594);
        } else if (opcode == 4) {
            definition.width = -460023297 * Buffer.readShortStatic(buffer, (short) -10465);
        } else if (opcode == 5) {
            definition.height = -384887471 * Buffer.readShortStatic(buffer, (short) -32052);
        } else if (opcode == 6) {
            definition.depth = 767496157 * Buffer.readShortStatic(buffer, (short) -29293);
        } else if (opcode == 7) {
            definition.contrast = 668255787 * Buffer.readShortStatic(buffer, (short) -15101);
        } else if (opcode == 8) {
            definition.rotation = 1460159319 * Buffer.readShortRaw(buffer, -1742349397);
        } else if (opcode == 9) {
            definition.ambient = -1451195617 * Buffer.readShortRaw(buffer, -2095070149);
        } else if (opcode == 12) {
            buffer.readString(-524125399);
        } else if (opcode == 14) {
            definition.hasOptions = true;
        } else if (opcode >= 15 && opcode < 20) {
            final int index = opcode - 15;
            definition.actions[index] = buffer.readString(-729243754);
            // Unlike the guarded instance decoder, this one always clears a blank action.
            if (definition.actions[index].equalsIgnoreCase(Alphabet.BLANK)) {
                definition.actions[index] = null;
            }
        } else if (opcode == 20) {
            Buffer.readShortRaw(buffer, 1535740479);
        }
    }

    /**
     * Passes guard -69 to the instance decoder and adds no error wrapping.
     */
    public static void decodeDefinition(EntityDefinition definition, Buffer buffer) {
        if (definition == null) {
            definition.getModelId();
        }
        while (true) {
            int opcode = buffer.readUnsignedByte(1568631974);
            if (opcode == 0) { return; }
            definition.decodeOpcode(buffer, opcode, (byte) -69);
        }
    }

    // Axis-aligned bounds of the definition's rectangle rotated by the given angle around (x, y)
    public static PooledRect computeBounds(int x, int y, int angle, EntityDefinition definition, int guard) {
        try {
            // Depth and contrast give the centre offset; rotation and ambient give the full size,
            // halved with integer division, so odd sizes lose one.
            int offsetX = definition.getDepth(-1239639579);
            int offsetY = definition.getContrast(-1620898827);
            int halfWidth = definition.getRotation(1169791776) / 2;
            int halfHeight = definition.getAmbient((byte) -24) / 2;
            // The cosine table is indexed by angle & 0x7ff, so angles wrap at 2048. Both trig
            // values are fixed point and divided by 65536.
            double cos = TrigTables.cosine[angle & 0x7ff] / 65536.0;
            double sin = ChunkedFile.sine(angle, (byte) 40) / 65536.0;
            // The offset is rotated by the angle and then added to (x, y) to find the centre.
            int rotatedX = (int) (offsetX * cos - sin * offsetY);
            int rotatedY = (int) (offsetX * sin + offsetY * cos);
            int centerX = x + rotatedX;
            int centerY = y + rotatedY;
            // cornerA and cornerB are the two rotated half-diagonals, and their plus and minus
            // pairs give the four corners. For example, with cos 1, sin 0, halfWidth 10 and
            // halfHeight 5, the corners span x-10..x+10 and y-5..y+5, so the bounds are 21 by 11.
            int cornerAx = (int) (halfWidth * cos - halfHeight * sin);
            int cornerAy = (int) (cos * halfHeight + halfWidth * sin);
            int cornerBx = (int) (halfHeight * sin + cos * halfWidth);
            int cornerBy = (int) (cos * halfHeight - sin * halfWidth);
            int x1 = centerX - cornerAx;
            int y1 = centerY + cornerAy;
            int x2 = cornerBx + centerX;
            int y2 = centerY + cornerBy;
            int x3 = centerX + cornerAx;
            int y3 = centerY - cornerAy;
            int x4 = centerX - cornerBx;
            int y4 = centerY - cornerBy;
            int minX = Math.min(x1, Math.min(x2, Math.min(x3, x4)));
            int maxX = Math.max(x1, Math.max(x2, Math.max(x3, x4)));
            int minY = Math.min(y1, Math.min(y2, Math.min(y3, y4)));
            int maxY = Math.max(y1, Math.max(y2, Math.max(y3, y4)));
            // The 1 is added so the size counts both edge coordinates.
            int boundsWidth = 1 + (maxX - minX);
            int boundsHeight = maxY - minY + 1;
            PooledRect bounds;
            // The pool is read under its lock. An empty pool allocates a new rectangle; otherwise
            // poolSize is lowered through its multiplier and the top entry is reset to the new
            // position and size.
            synchronized (PooledRect.pool) {
                if (5463805 * PooledRect.poolSize == 0) {
                    // A guard at or above 1954085910 throws, but only on the allocating branch.
                    if (guard >= 1954085910) throw new IllegalStateException();
                    bounds = new PooledRect(minX, minY, boundsWidth, boundsHeight);
                } else {
                    PooledRect.poolSize -= -230674859;
                    PooledRect.setPosition(PooledRect.pool[PooledRect.poolSize * 5463805], minX, minY, 1936889745);
                    PooledRect.pool[PooledRect.poolSize * 5463805].setSize(boundsWidth, boundsHeight, 333553040);
                    bounds = PooledRect.pool[PooledRect.poolSize * 5463805];
                }
            }
            return bounds;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "jc.ao(" + ')');
        }
    }

    /**
     * Matches the static decoder. Opcodes 1, 3, 10, 11, 13 and anything above 20 read nothing.
     */
    void decodeOpcode(final Buffer buffer, final int opcode) {
        if (opcode == 2) {
            this.modelId = 282144821 * buffer.readUnsignedByte(2073942365);
        } else if (opcode == 4) {
            this.width = -460023297 * Buffer.readShortStatic(buffer, (short) -1100);
        } else if (opcode == 5) {
            this.height = -384887471 * Buffer.readShortStatic(buffer, (short) -6355);
        } else if (opcode == 6) {
            this.depth = 767496157 * Buffer.readShortStatic(buffer, (short) -24343);
        } else if (opcode == 7) {
            this.contrast = 668255787 * Buffer.readShortStatic(buffer, (short) -23757);
        } else if (opcode == 8) {
            this.rotation = 1460159319 * Buffer.readShortRaw(buffer, 1363837106);
        } else if (opcode == 9) {
            this.ambient = -1451195617 * Buffer.readShortRaw(buffer, 1945720081);
        } else if (opcode == 12) {
            buffer.readString(623929770);
        } else if (opcode == 14) {
            this.hasOptions = true;
        } else if (opcode >= 15 && opcode < 20) {
            final int index = opcode - 15;
            this.actions[index] = buffer.readString(-1621291383);
            if (this.actions[index].equalsIgnoreCase(Alphabet.BLANK)) {
                this.actions[index] = null;
            }
        } else if (opcode == 20) {
            Buffer.readShortRaw(buffer, 1237824706);
        }
    }

    /**
     * Reads each opcode with readOpcode rather than readUnsignedByte, and still stops at 0.
     */
    public void decode(final Buffer buffer, final byte guard) {
        try {
            while (true) {
                final int opcode = buffer.readOpcode(-433622910);
                if (opcode == 0) { return; }
                this.decodeOpcode(buffer, opcode, (byte) -40);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "jc.an(" + ')');
        }
    }

    /**
     * All four setters write the same ArchiveHolder.archive, so the last call decides which
     * archive is held.
     */
    public static void setArchive(final Archive archive) {
        ArchiveHolder.archive = archive;
      }
    public static void setArchiveAlt(final Archive archive) {
        ArchiveHolder.archive = archive;
      }
    public static void setArchiveSecondary(final Archive archive) {
        ArchiveHolder.archive = archive;
      }
    public static void setArchiveTertiary(final Archive archive) {
        ArchiveHolder.archive = archive;
      }

    // Footprint of an entity at fine (x, y) turned by orientation (0..2047), from the pool.
    static IntRect buildBounds(int x, int y, int orientation, EntityDefinition definition, int guard) {
        int width = definition.getWidth(437600317);
        int height = definition.getHeight((byte) 0);
        // The test (orientation + 256) & 1023 >= 512 swaps the sides for turns near 512 and 1536.
        // For example, 512 gives 768 and swaps, 0 gives 256 and keeps them, and 768 gives 0 and
        // keeps them.
        if ((orientation + 256 & 1023) >= 512) {
            int swap = width;
            width = height;
            height = swap;
        }
        // Integer halving means a width of 5 spans x-2 to x+2.
        return IntRect.obtain(x - width / 2, y - height / 2, x + width / 2, y + height / 2);
    }
}
