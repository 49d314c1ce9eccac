/*
 * Kind holds two shared instances, ZERO and ONE, each storing its constructor argument times a
 * constant in index; lookupName maps a Config.names entry through NameTable.
 */
package unnamed;

public class Kind {

   static final int LIMIT = 338;
   static final Kind ONE;
   final int index;
   static final Kind ZERO = new Kind(0);

   static {
       ONE = new Kind(1);
   }

   Kind(int index) {
       this.index = index * -1049062349;
   }

    public static int lookupName(int index, byte guard) {
        try {
            return NameTable.lookup(Config.names[index]);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lo.af(" + ')');
        }
    }
}
