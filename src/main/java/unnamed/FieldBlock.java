/*
 * Decodes a block of four values (left, top, width and height) from a Buffer and passes them to a
 * DrawTarget's setBounds. Each field is stored multiplied by one constant and is multiplied by
 * another when read back. decode, decodeFields and decodeValues read the same four values with the
 * same calls in the same order, and applyBounds, applyTo, applyRegion and apply make the same
 * setBounds call. The static helpers write one cell of a DrawTarget and test whether a code is
 * reserved.
 */
package unnamed;

public class FieldBlock extends BlockBase {
   /**
    * Holds the decoded value times 1317220031, not the raw value, and is multiplied by 1885815103
    * before use.
    */
   int width;
   int height;
   final BlockHost host;
   /**
    * Every decode method overwrites this starting value.
    */
   int left = 616730873;
   int top;
   static final int FLAG_A = 11;
   static final int FLAG_B = 28;
   static ChunkedFile pool;

   @Override
   void applyBounds(DrawTarget target) {
      target.setBounds(this.left * 483577527, -1551015643 * this.top, this.width * 1885815103, 1354719737 * this.height, -2112790217);
   }

   @Override
   void decodeFields(Buffer buffer) {
      // Any change to these four reads must be made in decode and decodeValues too, because all
      // three methods decode the same block.
      this.left = Buffer.tagExists(buffer, 1833312687) * -616730873;
      this.top = Buffer.readIntStatic3(buffer, (byte)24) * -232664403;
      this.width = buffer.readUnsignedByte(1137769087) * 1317220031;
      this.height = buffer.readUnsignedByte(-183054804) * 152670281;
   }

   FieldBlock(BlockHost host) {
      this.host = host;
   }

   @Override
   void decode(Buffer buffer, byte check) {
      try {
         this.left = Buffer.tagExists(buffer, 1994898283) * -616730873;
         this.top = Buffer.readIntStatic3(buffer, (byte)-10) * -232664403;
         this.width = buffer.readUnsignedByte(1824275532) * 1317220031;
         this.height = buffer.readUnsignedByte(518849161) * 152670281;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "fz.ao(" + ')');
      }
   }

   /**
    * Returns the index written, or -1 when nothing changes. Values 126 and 127 are always refused.
    * A write to the locked index is refused when there is no active index or the active cell holds
    * less than 125. A write that matches the cell's current value is refused. For example, writing
    * 5 into cell 3, which holds 2 and is not locked, sets cells[3] to 5, calls refresh and returns
    * 3.
    */
   public static int writeCell(DrawTarget target, int index, byte value) {
      // Dereferences the null argument so that a NullPointerException is thrown
      if (target == null) {
         target.setArea(index, index, index, index);
      }

      if (126 != value && 127 != value) {
         // The locked and active indexes are stored scaled, so they are multiplied back before
         // they are compared. An active index of -1 means there is none.
         if (target.lockedIndex * 1075505075 == index && (target.activeIndex * -627583723 == -1 || target.cells[target.activeIndex * -627583723] < 125)) {
            return -1;
         } else if (value == target.cells[index]) {
            return -1;
         } else {
            target.cells[index] = value;
            target.refresh(-1259177510);
            return index;
         }
      } else {
         return -1;
      }
   }

   @Override
   void decodeValues(Buffer buffer) {
      this.left = Buffer.tagExists(buffer, -1396184011) * -616730873;
      this.top = Buffer.readIntStatic3(buffer, (byte)-10) * -232664403;
      this.width = buffer.readUnsignedByte(1609100370) * 1317220031;
      this.height = buffer.readUnsignedByte(-420870594) * 152670281;
   }

   @Override
   void applyTo(DrawTarget target) {
      target.setBounds(this.left * 483577527, -1551015643 * this.top, this.width * 1885815103, 1354719737 * this.height, -954812900);
   }

   @Override
   void applyRegion(DrawTarget target) {
      target.setBounds(this.left * 483577527, -1551015643 * this.top, this.width * 1885815103, 1354719737 * this.height, -1244704415);
   }

   @Override
   void apply(DrawTarget target, int check) {
      try {
         // A RuntimeException from setBounds is wrapped with this method's tag.
         target.setBounds(this.left * 483577527, -1551015643 * this.top, this.width * 1885815103, 1354719737 * this.height, -1344329090);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "fz.an(" + ')');
      }
   }

   // Codes 10 through 17 count as reserved
   public static boolean isReservedCode(int code, byte check) {
      // For any code other than 10, a check of 39 or less throws IllegalStateException before the
      // code is tested.
      try {
         if (code != 10) {
            if (check <= 39) {
               throw new IllegalStateException();
            }

            if (11 != code && 12 != code && (code != 13 && 14 != code)) {
               if (check <= 39) {
                  throw new IllegalStateException();
               }

               if (code != 15) {
                  if (check <= 39) {
                     throw new IllegalStateException();
                  }

                  if (16 != code) {
                     if (check <= 39) {
                        throw new IllegalStateException();
                     }

                     if (17 != code) {
                        return false;
                     }
                  }
               }
            }
         }

         return true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "fz.ao(" + ')');
      }
   }
}
