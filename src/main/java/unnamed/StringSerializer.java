package unnamed;

/**
 * Handles String values. Every write goes through Buffer.writeStringStatic3 and every read through
 * Buffer.readString, so the two formats must stay in step.
 */
final class StringSerializer implements ValueHandler {

   static final int TYPE_ONE = 1;
   static final int TYPE_NEG_TWO = -2;


   /**
    * Writes the same bytes as writeStringValue but skips the ErrorWrapper wrapping.
    */
   void writeString(String var1, Buffer var2) {
      Buffer.writeStringStatic3(var2, var1, (byte) 73);
   }


   @Override
   public Object readKeyed(Buffer var1, int var2) {
      try {
         return var1.readString(-1663993349);
      } catch (RuntimeException var4) {
         throw ErrorWrapper.wrap(var4, "vg.an(" + ')');
      }
   }


   @Override
   public void writeWithFlag(Object var1, Buffer var2, byte var3) {
      try {
         // A non-String value fails this cast inside the try, so the error is wrapped. writeSlot,
         // writeKey and writeValue cast outside any try, so their ClassCastException propagates
         // unwrapped.
         writeStringValue(this, (String)var1, var2, -430151294);
      } catch (RuntimeException var5) {
         throw ErrorWrapper.wrap(var5, "vg.ao(" + ')');
      }
   }

   public static ConnectionConfig getEquipment(PlayerAppearance var0, int var1) {
      if(var0 == null) {
         var0.getEquipmentIds();
      }

      return Dispatcher.loadDefinition(var1 - 749679474, (byte) 0);
   }

   public static void writeStringValue(StringSerializer var0, String var1, Buffer var2, int var3) {
      if(var0 == null) {
         var0.writeStringOut(var1, var2, var3);
         return;
      }

      try {
         Buffer.writeStringStatic3(var2, var1, (byte) 66);
      } catch (RuntimeException var5) {
         throw ErrorWrapper.wrap(var5, "vg.am(" + ')');
      }
   }


   @Override
   public void writeSlot(Object var1, Buffer var2) {
      writeStringValue(this, (String)var1, var2, -1117727522);
   }


   @Override
   public void writeKey(Object var1, Buffer var2) {
      writeStringValue(this, (String)var1, var2, -31943278);
   }


   @Override
   public Object readValue(Buffer var1) {
      return var1.readString(666275515);
   }


   @Override
   public Object readSlot(Buffer var1) {
      return var1.readString(438199536);
   }


   @Override
   public void writeValue(Object var1, Buffer var2) {
      writeStringValue(this, (String)var1, var2, 1162943400);
   }

   void writeStringOut(String var1, Buffer var2, int var3) {
      try {
         Buffer.writeStringStatic3(var2, var1, (byte) 66);
      } catch (RuntimeException var5) {
         throw ErrorWrapper.wrap(var5, "vg.am(" + ')');
      }
   }

}
