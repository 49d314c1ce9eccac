package unnamed;

import net.runelite.api.dbtable.DBRowConfig;

/**
 * One table row. values holds one cell array per column and indexes holds that column's type ids.
 * Both stay null until an opcode 3 is decoded.
 */
public class DbRowDefinition extends Definition2 implements DBRowConfig {

   int[][] indexes;
   Object[][] values;
   static ResourceCache cache = new ResourceCache(64);
   public int version = -56206281;
   static final int ROW_TYPE_ID = 1002;


   public static Object[] findValues(DbRowDefinition var0, int var1, int var2) {
      if(var0 == null) {
         return var0.getRowValuesChecked(var1, var1);
      }

      try {
         if(var0.values == null) {
            if(var2 == -864887543) {
               throw new IllegalStateException();
            }

            return null;
         }

         return var0.values[var1];
      } catch (RuntimeException var4) {
         throw ErrorWrapper.wrap(var4, "vc.as(" + ')');
      }
   }

   public Object[] getValues(int var1) {
      return findValues(this, var1, 379427096);
   }

   /**
    * Returns null when the row has no values. Otherwise the column id must be below the size read
    * by opcode 3.
    */
   public Object[] getRowColumns(int var1) {
      return this.values == null?null:this.values[var1];
   }

   @Override
   public int getTableID() {
      return this.version * 354674297;
   }

   /**
    * A cache miss reads the file from archive group 38. A missing file still gives an empty row,
    * and that row is cached, so the archive is not asked again.
    */
   public static DbRowDefinition getById(int var0) {
      DbRowDefinition var1 = (DbRowDefinition)cache.get(var0);
      if(null != var1) {
         return var1;
      } else {
         byte[] var2 = DefinitionArchives.loader.getFile(38, var0, (byte) 52);
         var1 = new DbRowDefinition();
         if(null != var2) {
            var1.decode(new Buffer(var2), (byte) -64);
         }

         applyDefaults(var1, -1587414406);
         cache.put(var1, var0);
         return var1;
      }
   }

   // opcode 3 holds the column types and values, opcode 4 the table id
   void decodeField(Buffer var1, int var2, byte var3) {
      try {
         if(var2 == 3) {
            if(var3 != 0) {
               throw new IllegalStateException();
            }

            // The first byte sizes both arrays. They are created only once, so a later opcode 3
            // keeps the first size, and a column id at or above it throws.
            int var4 = var1.readUnsignedByte(1872201028);
            if(null == this.values) {
               if(var3 != 0) {
                  throw new IllegalStateException();
               }

               this.values = new Object[var4][];
               this.indexes = new int[var4][];
            }

            // Column ids keep coming until the byte 255 ends the list.
            for(int var5 = var1.readUnsignedByte(590240512); 255 != var5; var5 = var1.readUnsignedByte(335937488)) {
               if(var3 != 0) {
                  throw new IllegalStateException();
               }

               // Each column holds a type count, the type ids and then a row count.
               int var6 = var1.readUnsignedByte(1697874309);
               int[] var7 = new int[var6];

               for(int var8 = 0; var8 < var6; ++var8) {
                  var7[var8] = var1.readBigSmartSigned(1176953009);
               }

               Object[][] var10 = this.values;
               int var9 = var5;
               int var11 = var1.readBigSmartSigned(-1904943279);
               // Cells are stored row by row, so the cell for row r and type t sits at r * types +
               // t. For example, 2 types and 3 rows give 6 slots, and row 1, type 0 is at index 2.
               Object[] var12 = new Object[var11 * var7.length];

               for(int var13 = 0; var13 < var11; ++var13) {
                  for(int var14 = 0; var14 < var7.length; ++var14) {
                     var12[var13 * var7.length + var14] = SceneryDefinition.lookupMode(var7[var14], 1852116267).decodeValue(var1, 1080775832);
                  }
               }

               var10[var9] = var12;
               this.indexes[var5] = var7;
            }
         } else if(4 == var2) {
            // The table id is stored encoded, and getTableID decodes it.
            this.version = var1.readVarInt((byte) 0) * 56206281;
         }

      } catch (RuntimeException var15) {
         throw ErrorWrapper.wrap(var15, "vc.aq(" + ')');
      }
   }

   public static void setStore(Archive var0) {
      DefinitionArchives.loader = var0;
   }

   void clearInternal() {}

   void resetInternal() {}

   public static DbRowDefinition loadById(int var0) {
      DbRowDefinition var1 = (DbRowDefinition)cache.get(var0);
      if(null != var1) {
         return var1;
      } else {
         byte[] var2 = DefinitionArchives.loader.getFile(38, var0, (byte) 97);
         var1 = new DbRowDefinition();
         if(null != var2) {
            var1.decode(new Buffer(var2), (byte) -123);
         }

         applyDefaults(var1, 238934317);
         cache.put(var1, var0);
         return var1;
      }
   }

   DbRowDefinition() {}

   public static DbRowDefinition lookupById(int var0) {
      DbRowDefinition var1 = (DbRowDefinition)cache.get(var0);
      if(null != var1) {
         return var1;
      } else {
         byte[] var2 = DefinitionArchives.loader.getFile(38, var0, (byte) 72);
         var1 = new DbRowDefinition();
         if(null != var2) {
            var1.decode(new Buffer(var2), (byte) -41);
         }

         applyDefaults(var1, 150100002);
         cache.put(var1, var0);
         return var1;
      }
   }

   public static void clearCache() {
      ResourceCache.reset(cache);
   }

   public static void clearCacheAll() {
      ResourceCache.reset(cache);
   }

   public static void applyDefaults(DbRowDefinition var0, int var1) {
      if(var0 == null) {
         var0.checkValue(var1);
         return;
      }

      try {
         return;
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrap(var3, "vc.av(" + ')');
      }
   }

   /**
    * Opcode 0 ends the record. Every other opcode goes to decodeField, which acts only on 3 and 4.
    */
   void decodeAll(Buffer var1) {
      while(true) {
         int var2 = var1.readUnsignedByte(189258132);
         if(0 == var2) {
            break;
         }

         this.decodeField(var1, var2, (byte) 0);
      }

   }

   public static void setSource(Archive var0) {
      DefinitionArchives.loader = var0;
   }

   public Object[] getRowValues(int var1) {
      return this.values == null?null:this.values[var1];
   }

   void decode(Buffer var1, byte var2) {
      try {
         while(true) {
            int var3 = var1.readUnsignedByte(-715432027);
            if(0 == var3) {
               break;
            }

            this.decodeField(var1, var3, (byte) 0);
         }

      } catch (RuntimeException var4) {
         throw ErrorWrapper.wrap(var4, "vc.af(" + ')');
      }
   }

   void decodeEntry(Buffer var1, int var2) {
      if(var2 == 3) {
         int var3 = var1.readUnsignedByte(277211593);
         if(null == this.values) {
            this.values = new Object[var3][];
            this.indexes = new int[var3][];
         }

         for(int var4 = var1.readUnsignedByte(1445212396); 255 != var4; var4 = var1.readUnsignedByte(-593272574)) {
            int var5 = var1.readUnsignedByte(1459219362);
            int[] var6 = new int[var5];

            for(int var7 = 0; var7 < var5; ++var7) {
               var6[var7] = var1.readBigSmartSigned(-1731826246);
            }

            Object[][] var9 = this.values;
            int var8 = var4;
            int var10 = var1.readBigSmartSigned(-819057879);
            Object[] var11 = new Object[var10 * var6.length];

            for(int var12 = 0; var12 < var10; ++var12) {
               for(int var13 = 0; var13 < var6.length; ++var13) {
                  var11[var12 * var6.length + var13] = SceneryDefinition.lookupMode(var6[var13], 2006631894).decodeValue(var1, 1080775832);
               }
            }

            var9[var8] = var11;
            this.indexes[var4] = var6;
         }
      } else if(4 == var2) {
         this.version = var1.readVarInt((byte) 0) * 56206281;
      }

   }

   public static void setCoords(Renderer var0, int var1, int var2, int var3) {
      if(var0 != null) {
         var0.coordX = var1;
         var0.coordY = var2;
         var0.coordZ = var3;
      } else {
         var0.setCoordinates(var1, var1, var1);
      }
   }

   /**
    * When the row has no values, var2 equal to -864887543 raises IllegalStateException. Any other
    * var2 returns null.
    */
   public Object[] getRowValuesChecked(int var1, int var2) {
      try {
         if(this.values == null) {
            if(var2 == -864887543) {
               throw new IllegalStateException();
            }

            return null;
         }

         return this.values[var1];
      } catch (RuntimeException var4) {
         throw ErrorWrapper.wrap(var4, "vc.as(" + ')');
      }
   }

   void checkValue(int var1) {
      try {
         ;
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrap(var3, "vc.av(" + ')');
      }
   }

}
