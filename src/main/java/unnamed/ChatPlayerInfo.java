/*
 * Stores a chat player's world, sceneY and rank as scaled integers, and reports the world through
 * the ChatPlayer interface on top of the naming data it inherits. Setters store each argument
 * multiplied by one fixed constant, and getters multiply the stored field by another constant
 * before returning it. Every new read or write of these fields must therefore use the same
 * constant pair as the existing methods. The positive-value checks apply the read constant before
 * comparing with zero.
 */
package unnamed;

import net.runelite.api.ChatPlayer;

public class ChatPlayerInfo extends NameableItem implements ChatPlayer {
   /**
    * The starting value is a preset scaled constant, not a plain world number, so read it only
    * through getWorld or the other getters.
    */
   public int world = 1087816465;
   public int sceneY;
   public int rank;
   static final int FLAG_COUNT = 3;

   /**
    * Both setters store each argument times the write constant. Values written any other way will
    * not read back through getWorld.
    */
   void setState(int world, int sceneY, int unused) {
      try {
         this.world = -1087816465 * world;
         this.sceneY = 16045143 * sceneY;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("se.bk(").append(')').toString());
      }
   }

   public int getWorldId(int guard) {
      try {
         return -1111657969 * this.world;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("se.bd(").append(')').toString());
      }
   }

   void setLocation(int world, int sceneY) {
      this.world = -1087816465 * world;
      this.sceneY = 16045143 * sceneY;
   }

   @Override
   public int getWorld() {
      return this.world * -1111657969;
   }

   ChatPlayerInfo() {
   }

   public int getWorldValue() {
      return -1111657969 * this.world;
   }

   /**
    * Returns true only when the world value read back through the constant is greater than zero.
    * Zero or a negative value gives false.
    */
   public static boolean hasPositiveWorld(ChatPlayerInfo player, short guard) {
      if (player == null) {
         player.hasPendingCount(guard);
      }

      try {
         boolean positive;
         if (-1111657969 * player.world > 0) {
            if (guard <= 1409) {
               throw new IllegalStateException();
            }

            positive = true;
         } else {
            positive = false;
         }

         return positive;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("se.bu(").append(')').toString());
      }
   }

   /**
    * Rank is read through its own constant, which differs from the one used for world.
    */
   public int getPendingCount() {
      return this.rank * -540940597;
   }

   /**
    * Applies the same greater-than-zero test as hasPositiveWorld, but to rank read back through
    * its own constant.
    */
   public boolean hasPendingCount(short guard) {
      try {
         boolean positive;
         if (-540940597 * this.rank > 0) {
            if (guard <= 1409) {
               throw new IllegalStateException();
            }

            positive = true;
         } else {
            positive = false;
         }

         return positive;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("se.bu(").append(')').toString());
      }
   }

   /**
    * Both name accessors return the inherited primaryName key, whatever argument is passed.
    */
   NameKey getUsername(byte guard) {
      return primaryName;
   }

   NameKey getName(byte guard) {
      return primaryName;
   }
}
