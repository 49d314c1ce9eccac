/*
 * Holds an int value and a string read from a Buffer and passes both to DrawTarget.applyText. The
 * three readers decode the int first and the string second, and the four writers make the same
 * call with the same two values. refreshDisplay is a static helper that clears a definition cache.
 */
package unnamed;

public class TextSlot extends BlockBase {
   final BlockHost host;
   String text;
   public static final int typeId = 0;
   int value;

   @Override
   void readFrom(Buffer buffer) {
      this.value = Buffer.readIntStatic3(buffer, (byte) -37) * 2628473;
      // The string comes straight after the four-byte int, so all three readers keep this order.
      this.text = buffer.readString(-677821065);
   }

   @Override
   void decodeInto(Buffer buffer, byte mode) {
      try {
         this.value = Buffer.readIntStatic3(buffer, (byte) 72) * 2628473;
         this.text = buffer.readString(92006561);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("gh.ao(").append(')').toString());
      }
   }

   @Override
   void writeToFlagged(DrawTarget target, int variant) {
      try {
         target.applyText(this.value * -758358327, this.text, -286737184);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("gh.an(").append(')').toString());
      }
   }

   @Override
   void readAlt(Buffer buffer) {
      this.value = Buffer.readIntStatic3(buffer, (byte) 76) * 2628473;
      this.text = buffer.readString(-17287351);
   }

   @Override
   void writeDefault(DrawTarget target) {
      target.applyText(this.value * -758358327, this.text, 343246373);
   }

   @Override
   void writeTo(DrawTarget target) {
      target.applyText(this.value * -758358327, this.text, 945405677);
   }

   @Override
   void writeCompact(DrawTarget target) {
      target.applyText(this.value * -758358327, this.text, 908275854);
   }

   TextSlot(BlockHost host) {
      this.host = host;
   }

   /**
    * Each call resets the whole ObjectDefinition.cache through ResourceCache.reset, whatever id is
    * passed.
    */
   public static void refreshDisplay(int id) {
      try {
         ResourceCache.reset(ObjectDefinition.cache);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("gh.an(").append(')').toString());
      }
   }
}
