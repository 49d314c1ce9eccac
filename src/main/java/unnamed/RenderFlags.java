/*
 * Holds fixed constants and one mutable static, lastUpdate. The constructor throws an Error, so
 * any attempt to create an instance fails.
 */
package unnamed;

public class RenderFlags {
   static final int SIZE_LIMIT = 507;
   static final int FLAG_TWO = 2;
   static final int FLAG_ONE = 1;
   static final int BUFFER_SIZE = 128;
   static final int SHIFT_BITS = 16;
   static int lastUpdate;

   RenderFlags() throws Throwable {
      throw new Error();
   }
}
