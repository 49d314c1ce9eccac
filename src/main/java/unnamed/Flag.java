/*
 * Defines 32 Flag constants, one for each bit of an int. Each mask is stored as the bit times
 * 505613339, and key, keyAlt and hashOf all multiply it by -759173613, so all three return the
 * same value. The class also carries two static helpers: a tile comparison by index, and a routine
 * that picks a game state, can clear the text input, then resets selection and packet state.
 */
package unnamed;

public class Flag implements Keyed {

   static final Flag FLAG_BIT_28;
   public static final Flag FLAG_BIT_1;
   public static final Flag FLAG_BIT_2;
   public static final Flag FLAG_BIT_3;
   static final Flag FLAG_BIT_6;
   static final Flag FLAG_BIT_5;
   static final Flag FLAG_BIT_31;
   static final Flag FLAG_BIT_7;
   // stored encoded; every read decodes it with the matching multiplier
   final int mask;
   static final Flag FLAG_BIT_9;
   static final Flag FLAG_BIT_14;
   static final Flag FLAG_BIT_11;
   public static final Flag FLAG_BIT_8;
   static final Flag FLAG_BIT_13;
   static final Flag FLAG_BIT_4;
   static final Flag FLAG_BIT_15;
   public static final Flag FLAG_BIT_16;
   static final Flag FLAG_BIT_17;
   static final Flag FLAG_BIT_18;
   static final Flag FLAG_BIT_19;
   static final Flag FLAG_BIT_20;
   static final Flag FLAG_BIT_21;
   public static final Flag FLAG_BIT_30;
   static final Flag FLAG_BIT_12;
   static final Flag FLAG_BIT_23;
   public static final Flag FLAG_BIT_25;
   static final Flag FLAG_BIT_26;
   public static final Flag FLAG_BIT_27;
   static final Flag FLAG_BIT_24;
   public static final Flag FLAG_BIT_29;
   public static final Flag FLAG_BIT_10;
   static final Flag FLAG_BIT_22;
   public static final Flag FLAG_BIT_0 = new Flag(1);

   static {
      // Each constant's argument is 2 raised to the number in its name, so FLAG_BIT_10 gets 1024;
      // FLAG_BIT_31 uses Integer.MIN_VALUE, the sign bit.
      FLAG_BIT_1 = new Flag(2);
      FLAG_BIT_2 = new Flag(4);
      FLAG_BIT_3 = new Flag(8);
      FLAG_BIT_4 = new Flag(16);
      FLAG_BIT_5 = new Flag(32);
      FLAG_BIT_6 = new Flag(64, true);
      FLAG_BIT_7 = new Flag(128);
      FLAG_BIT_8 = new Flag(256, true);
      FLAG_BIT_9 = new Flag(512);
      FLAG_BIT_10 = new Flag(1024);
      FLAG_BIT_11 = new Flag(2048);
      FLAG_BIT_12 = new Flag(4096);
      FLAG_BIT_13 = new Flag(8192);
      FLAG_BIT_14 = new Flag(16384);
      FLAG_BIT_15 = new Flag(32768);
      FLAG_BIT_16 = new Flag(65536);
      FLAG_BIT_17 = new Flag(131072);
      FLAG_BIT_18 = new Flag(262144);
      FLAG_BIT_19 = new Flag(524288);
      FLAG_BIT_20 = new Flag(1048576);
      FLAG_BIT_21 = new Flag(2097152);
      FLAG_BIT_22 = new Flag(4194304);
      FLAG_BIT_23 = new Flag(8388608);
      FLAG_BIT_24 = new Flag(16777216);
      FLAG_BIT_25 = new Flag(33554432);
      FLAG_BIT_26 = new Flag(67108864, true);
      FLAG_BIT_27 = new Flag(134217728);
      FLAG_BIT_28 = new Flag(268435456);
      FLAG_BIT_29 = new Flag(536870912, true);
      FLAG_BIT_30 = new Flag(1073741824, true);
      FLAG_BIT_31 = new Flag(Integer.MIN_VALUE);
   }


   /**
    * The result is left's decoded tile index minus right's: negative when left sorts first and zero
    * when the indexes are equal.
    */
   public static int compareByOrder(SceneTileComparator comparator, SceneTileBuilder left, SceneTileBuilder right) {
      return comparator == null?comparator.compareTiles(left, left):left.tileIndex * 582761865 - right.tileIndex * 582761865;
   }

   @Override
   public int key() {
      return this.mask * -759173613;
   }

   Flag(int bit) {
      this(bit, false);
   }

   Flag(int bit, boolean flag) {
      this.mask = bit * 505613339;
   }

   @Override
   public int hashOf(int guard) {
      try {
         return this.mask * -759173613;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "va.ao(" + ')');
      }
   }

   @Override
   public int keyAlt() {
      return this.mask * -759173613;
   }

   static void logout(boolean clearTexts, int guard) {
      try {
         // The state stays 0 when none of the checks below pass.
         int state = 0;
         // The checks run in order and the first match wins: a session count below the limit gives
         // 12, and otherwise the client check, the primary check or the secondary check gives 10.
         if(Clip.sessionCounter.current(-274956363) < client.sessionLimit * -1393649155) {
            state = 12;
         } else if(client.checkState(ClientHolder.instance, -1926934064)) {
            state = 10;
         } else {
            // Reaching the primary check needs a guard above 673925099; a smaller guard throws
            // IllegalStateException here.
            if(guard <= 673925099) {
               throw new IllegalStateException();
            }

            if(ClientHolder.instance.checkPrimaryState(1874258121)) {
               state = 10;
            } else {
               if(guard <= 673925099) {
                  throw new IllegalStateException();
               }

               if(ClientHolder.instance.checkSecondaryState(447750850)) {
                  if(guard <= 673925099) {
                     return;
                  }

                  state = 10;
               }
            }
         }

         Slot.setGameState(state, (byte) 1);
         // With clearTexts set, both texts, the input, the counter and the input buffer are cleared so
         // the next screen starts empty.
         if(clearTexts) {
            GameState.primaryText = "";
            client.resetInput(-1);
            GameState.secondaryText = "";
            Slot.counter = 0;
            BufferSource.inputText = "";
         }

         // Runs on every path that neither throws nor returns early, after the state change and
         // any clearing.
         GroundItem.updateSelection(140072336);
         Packet.reset((byte) 76);
      } catch (RuntimeException e) {
         // Any runtime failure in the checks or resets is rewrapped by ErrorWrapper with this
         // method's tag.
         throw ErrorWrapper.wrap(e, "va.al(" + ')');
      }
   }
   
}
