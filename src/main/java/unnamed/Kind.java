package unnamed;

public class Kind {

   static final int LIMIT = 338;
   static final Kind ONE;
   final int index;
   static final Kind ZERO = new Kind(0);

   static {
       // The MapSquare header readers require their leading byte to equal ONE's index.
       ONE = new Kind(1);
   }

   Kind(int var1) {
       this.index = var1 * -1049062349;
   }

    public static int lookupName(int var0, byte var1) {
        try {
            return NameTable.lookup(Config.names[var0]);
        } catch (RuntimeException var4) {
            throw ErrorWrapper.wrap(var4, "lo.af(" + ')');
        }
    }
}
