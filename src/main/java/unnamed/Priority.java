/*
 * Provides three distinct Priority instances that are compared by identity, since equals is not
 * overridden. It also has a check that reports whether the session counter has reached the
 * client's session limit.
 */
package unnamed;

public class Priority {
   public static final Priority SECONDARY;
   public static final Priority PRIMARY;
   public static final Priority DEFAULT = new Priority();
   
   static {
      PRIMARY = new Priority();
      SECONDARY = new Priority();
   }
   
   Priority() {
   }

   static boolean isAboveThreshold(byte guard) {
      try {
         return Clip.sessionCounter.getValue(-274956363) >= client.sessionLimit * -1393649155;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("sd.ol(").append(')').toString());
      }
   }
}
