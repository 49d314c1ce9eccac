/*
 * Defines fixed Tier constants, each built from a code and a slot that are stored scaled by
 * constants. The key, keyAlt and hashOf methods all return the unscaled slot, so the slot is what
 * tells tiers apart. The static helpers open a settings view and read scaled values from other
 * objects.
 */
package unnamed;

public class Tier implements Keyed {
   static final String CHARACTER_ID_KEY = "JX_CHARACTER_ID";
   public final int codeValue;
   public static final Tier LOW;
   public static final Tier NONE;
   public static final Tier DEFAULT = new Tier(3, 0);
   public static final Tier HIGH;
   final int slotValue;
   public static final Tier MEDIUM;
   static final Tier SECOND;
   static final Tier FIRST;
   static final Tier THIRD;

   Tier(int code, int slot) {
      this.codeValue = code * 1722237769;
      this.slotValue = slot * 219299917;
   }

   @Override
   public int hashOf(int seed) {
      try {
         return this.slotValue * 1898117253;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "fw.ao(" + ')');
      }
   }

   @Override
   public int key() {
      return this.slotValue * 1898117253;
   }

   @Override
   public int keyAlt() {
      return this.slotValue * 1898117253;
   }

   /**
    * Throws a NullPointerException for null folders. Otherwise the folders argument is not used,
    * and the view is created from the settings file's archive.
    */
   public static ByteStore wrapValue(FolderNames folders, boolean flag) {
      // Dereferences the null argument so that a NullPointerException is thrown
      if (folders == null) {
         folders.open();
      }

      return ViewFactory.create("2", LocalFile.SETTINGS_FILE.archive, flag, (byte)-69);
   }

   static {
      // LOW and FIRST share slot 2, and NONE and SECOND are both built from code 2 and slot 3.
      // Lookups by key therefore cannot tell these pairs apart.
      HIGH = new Tier(4, 1);
      LOW = new Tier(0, 2);
      NONE = new Tier(2, 3);
      MEDIUM = new Tier(1, 4);
      FIRST = new Tier(1, 2);
      SECOND = new Tier(2, 3);
      THIRD = new Tier(3, 10);
   }

   static boolean clientFlag(byte dummy) {
      try {
         return client.clientFlag;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "tf.mc(" + ')');
      }
   }

   public static int paddingOf(TextBuffer element) {
      return 313733705 * element.padding;
   }

   public static int priorityOf(AdData entry) {
      return 6880969 * entry.priority;
   }
}
