/*
 * Serializes String values through a Buffer for ValueHandler. Every reader returns
 * buffer.readString and every writer ends in Buffer.writeStringStatic3, so all readers share one
 * path and all writers share one path.
 */
package unnamed;

final class StringSerializer implements ValueHandler {

   static final int TYPE_ONE = 1;
   static final int TYPE_NEG_TWO = -2;


   void writeString(String text, Buffer buffer) {
      Buffer.writeStringStatic3(buffer, text, (byte) 73);
   }


   @Override
   public Object readKeyed(Buffer buffer, int guard) {
      try {
         return buffer.readString(-1663993349);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vg.an(" + ')');
      }
   }


   @Override
   public void writeWithFlag(Object value, Buffer buffer, byte guard) {
      // A non-String value fails the cast with ClassCastException. Here it is rewrapped by
      // ErrorWrapper, whereas writeSlot, writeKey and writeValue let it propagate unwrapped.
      try {
         writeStringValue(this, (String)value, buffer, -430151294);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vg.ao(" + ')');
      }
   }

   public static ConnectionConfig getEquipment(PlayerAppearance appearance, int id) {
      if(appearance == null) {
         appearance.getEquipmentIds();
      }

      // The id is shifted down by 749679474 before the definition lookup.
      return Dispatcher.loadDefinition(id - 749679474, (byte) 0);
   }

   public static void writeStringValue(StringSerializer serializer, String text, Buffer buffer, int guard) {
      if(serializer == null) {
         serializer.writeStringOut(text, buffer, guard);
         return;
      }

      // For a non-null serializer the text goes straight to Buffer.writeStringStatic3, and any
      // runtime failure there is rewrapped with the vg.am tag.
      try {
         Buffer.writeStringStatic3(buffer, text, (byte) 66);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vg.am(" + ')');
      }
   }


   @Override
   public void writeSlot(Object value, Buffer buffer) {
      writeStringValue(this, (String)value, buffer, -1117727522);
   }


   @Override
   public void writeKey(Object value, Buffer buffer) {
      writeStringValue(this, (String)value, buffer, -31943278);
   }


   @Override
   public Object readValue(Buffer buffer) {
      return buffer.readString(666275515);
   }


   @Override
   public Object readSlot(Buffer buffer) {
      return buffer.readString(438199536);
   }


   @Override
   public void writeValue(Object value, Buffer buffer) {
      writeStringValue(this, (String)value, buffer, 1162943400);
   }

   void writeStringOut(String text, Buffer buffer, int guard) {
      try {
         Buffer.writeStringStatic3(buffer, text, (byte) 66);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vg.am(" + ')');
      }
   }

}
