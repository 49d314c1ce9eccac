/*
 * Decodes and caches table rows read from archive 38, where each row holds, per column, a list of
 * value type ids and a flat array of decoded cells. The static lookup methods check a shared
 * cache, and on a miss they fetch bytes through DefinitionArchives.loader, run decode, then
 * applyDefaults, and store the result. decode walks opcodes until 0 and hands each one to
 * decodeField, which fills values and indexes. Readers then pull a column's cells or the table id.
 */
package unnamed;

import net.runelite.api.dbtable.DBRowConfig;

public class DbRowDefinition extends Definition2 implements DBRowConfig {

   int[][] indexes;
   Object[][] values;
   /**
    * Shared by getById, loadById and lookupById, so a row decoded by any of them is returned by
    * all three.
    */
   static ResourceCache cache = new ResourceCache(64);
   /**
    * Holds the decoded table id multiplied by 56206281, and getTableID multiplies by 354674297 to
    * read it.
    */
   public int version = -56206281;
   static final int ROW_TYPE_ID = 1002;


   public static Object[] findValues(DbRowDefinition definition, int column, int guard) {
      if(definition == null) {
         return definition.getRowValuesChecked(column, column);
      }

      // Mirrors getRowValuesChecked; a column outside the array raises
      // ArrayIndexOutOfBoundsException, which the catch rewraps through ErrorWrapper.
      try {
         if(definition.values == null) {
            if(guard == -864887543) {
               throw new IllegalStateException();
            }

            return null;
         }

         return definition.values[column];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vc.as(" + ')');
      }
   }

   /**
    * Passes a guard that never equals -864887543, so a row without values yields null instead of
    * throwing.
    */
   public Object[] getValues(int column) {
      return findValues(this, column, 379427096);
   }

   public Object[] getRowColumns(int column) {
      return this.values == null?null:this.values[column];
   }

   @Override
   public int getTableID() {
      return this.version * 354674297;
   }

   /**
    * When getFile returns null, an empty definition with null values is still built and cached, so
    * later calls with that id return it without rereading the archive. DefinitionArchives.loader
    * must be set through setStore or setSource before the first miss.
    */
   public static DbRowDefinition getById(int id) {
      DbRowDefinition definition = (DbRowDefinition)cache.get(id);
      if(null != definition) {
         return definition;
      } else {
         byte[] data = DefinitionArchives.loader.getFile(38, id, (byte) 52);
         definition = new DbRowDefinition();
         if(null != data) {
            definition.decode(new Buffer(data), (byte) -64);
         }

         applyDefaults(definition, -1587414406);
         cache.put(definition, id);
         return definition;
      }
   }

   // opcode 3 holds the column types and values, opcode 4 the table id
   void decodeField(Buffer buffer, int opcode, byte guard) {
      // The guard must be 0 for opcode 3, which is what decode and decodeAll pass; any other value
      // throws IllegalStateException. Opcodes other than 3 and 4 consume no bytes here.
      try {
         if(opcode == 3) {
            if(guard != 0) {
               throw new IllegalStateException();
            }

            int count = buffer.readUnsignedByte(1872201028);
            // The count byte sizes both arrays only on the first opcode 3 record. Later records
            // reuse those arrays and read their count but ignore it, so every column number must
            // stay below the first count.
            if(null == this.values) {
               if(guard != 0) {
                  throw new IllegalStateException();
               }

               this.values = new Object[count][];
               this.indexes = new int[count][];
            }

            // Columns repeat until the byte 255, so 255 can never be used as a column index.
            for(int column = buffer.readUnsignedByte(590240512); 255 != column; column = buffer.readUnsignedByte(335937488)) {
               if(guard != 0) {
                  throw new IllegalStateException();
               }

               int typeCount = buffer.readUnsignedByte(1697874309);
               int[] types = new int[typeCount];

               for(int i = 0; i < typeCount; ++i) {
                  types[i] = buffer.readBigSmartSigned(1176953009);
               }

               Object[][] columns = this.values;
               int columnIndex = column;
               int rowCount = buffer.readBigSmartSigned(-1904943279);
               // Cells are stored row-major: with 2 types and 3 rows the array holds 6 cells, and
               // row 1, type 1 sits at index 1 * 2 + 1 = 3.
               Object[] cells = new Object[rowCount * types.length];

               for(int row = 0; row < rowCount; ++row) {
                  for(int typeIndex = 0; typeIndex < types.length; ++typeIndex) {
                     // Each cell is decoded by the handler that SceneryDefinition.lookupMode picks
                     // for the type id in that position.
                     cells[row * types.length + typeIndex] = SceneryDefinition.lookupMode(types[typeIndex], 1852116267).decodeValue(buffer, 1080775832);
                  }
               }

               columns[columnIndex] = cells;
               this.indexes[column] = types;
            }
         } else if(4 == opcode) {
            this.version = buffer.readVarInt((byte) 0) * 56206281;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vc.aq(" + ')');
      }
   }

   public static void setStore(Archive archive) {
      DefinitionArchives.loader = archive;
   }

   void clearInternal() {}

   void resetInternal() {}

   /**
    * Takes the same cache-then-archive path as getById, including caching an empty row when the
    * file is missing.
    */
   public static DbRowDefinition loadById(int id) {
      DbRowDefinition definition = (DbRowDefinition)cache.get(id);
      if(null != definition) {
         return definition;
      } else {
         byte[] data = DefinitionArchives.loader.getFile(38, id, (byte) 97);
         definition = new DbRowDefinition();
         if(null != data) {
            definition.decode(new Buffer(data), (byte) -123);
         }

         applyDefaults(definition, 238934317);
         cache.put(definition, id);
         return definition;
      }
   }

   DbRowDefinition() {}

   /**
    * Follows the same path as getById and loadById.
    */
   public static DbRowDefinition lookupById(int id) {
      DbRowDefinition definition = (DbRowDefinition)cache.get(id);
      if(null != definition) {
         return definition;
      } else {
         byte[] data = DefinitionArchives.loader.getFile(38, id, (byte) 72);
         definition = new DbRowDefinition();
         if(null != data) {
            definition.decode(new Buffer(data), (byte) -41);
         }

         applyDefaults(definition, 150100002);
         cache.put(definition, id);
         return definition;
      }
   }

   /**
    * Both methods reset the shared cache, so the next lookup of any id decodes from the archive
    * again.
    */
   public static void clearCache() {
      ResourceCache.reset(cache);
   }

   public static void clearCacheAll() {
      ResourceCache.reset(cache);
   }

   /**
    * A non-null definition is left unchanged, so rows are cached exactly as decoded.
    */
   public static void applyDefaults(DbRowDefinition definition, int guard) {
      if(definition == null) {
         definition.checkValue(guard);
         return;
      }

      try {
         return;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vc.av(" + ')');
      }
   }

   /**
    * Runs the same opcode loop as decode, but without ErrorWrapper rewrapping, so decoding errors
    * surface unwrapped.
    */
   void decodeAll(Buffer buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte(189258132);
         if(0 == opcode) {
            break;
         }

         this.decodeField(buffer, opcode, (byte) 0);
      }

   }

   public static void setSource(Archive archive) {
      DefinitionArchives.loader = archive;
   }

   public Object[] getRowValues(int column) {
      return this.values == null?null:this.values[column];
   }

   /**
    * Reads opcodes until a 0 byte. Each field call passes guard 0, the only value decodeField
    * accepts for opcode 3.
    */
   void decode(Buffer buffer, byte guard) {
      try {
         while(true) {
            int opcode = buffer.readUnsignedByte(-715432027);
            if(0 == opcode) {
               break;
            }

            this.decodeField(buffer, opcode, (byte) 0);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vc.af(" + ')');
      }
   }

   /**
    * Uses the same record layout as decodeField's opcode 3 and 4 branches, without guard checks or
    * exception wrapping.
    */
   void decodeEntry(Buffer buffer, int opcode) {
      if(opcode == 3) {
         int count = buffer.readUnsignedByte(277211593);
         if(null == this.values) {
            this.values = new Object[count][];
            this.indexes = new int[count][];
         }

         for(int column = buffer.readUnsignedByte(1445212396); 255 != column; column = buffer.readUnsignedByte(-593272574)) {
            int typeCount = buffer.readUnsignedByte(1459219362);
            int[] types = new int[typeCount];

            for(int i = 0; i < typeCount; ++i) {
               types[i] = buffer.readBigSmartSigned(-1731826246);
            }

            Object[][] columns = this.values;
            int columnIndex = column;
            int rowCount = buffer.readBigSmartSigned(-819057879);
            Object[] cells = new Object[rowCount * types.length];

            for(int row = 0; row < rowCount; ++row) {
               for(int typeIndex = 0; typeIndex < types.length; ++typeIndex) {
                  cells[row * types.length + typeIndex] = SceneryDefinition.lookupMode(types[typeIndex], 2006631894).decodeValue(buffer, 1080775832);
               }
            }

            columns[columnIndex] = cells;
            this.indexes[column] = types;
         }
      } else if(4 == opcode) {
         this.version = buffer.readVarInt((byte) 0) * 56206281;
      }

   }

   /**
    * Writes the three coordinates straight into the fields of a non-null renderer.
    */
   public static void setCoords(Renderer renderer, int x, int y, int z) {
      if(renderer != null) {
         renderer.coordX = x;
         renderer.coordY = y;
         renderer.coordZ = z;
      } else {
         renderer.setCoordinates(x, x, x);
      }
   }

   /**
    * When the row has no values, guard equal to -864887543 raises IllegalStateException. Any other
    * guard returns null.
    */
   public Object[] getRowValuesChecked(int column, int guard) {
      try {
         if(this.values == null) {
            if(guard == -864887543) {
               throw new IllegalStateException();
            }

            return null;
         }

         return this.values[column];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vc.as(" + ')');
      }
   }

   void checkValue(int guard) {
      try {
         ;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vc.av(" + ')');
      }
   }

}
