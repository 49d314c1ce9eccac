/*
 * Defines the contract shared by the channel update operations: two Buffer readers, one taking a
 * variant and one not, and five apply methods that each take the target ClanChannelImpl. It also
 * supplies a static helper that pops a typed value from the script stacks.
 */
package unnamed;

/**
 * Base type for operations that are decoded from a Buffer and then applied to a
 * ClanChannelImpl in one of several forms.
 */
public abstract class FrameOperation extends LinkedNode {
   static final int opcodeLimit = 19;

   abstract void decodeInto(Buffer buffer, int variant);

   abstract void writeTo(ClanChannelImpl channel);

   abstract void writeToFlagged(ClanChannelImpl channel, int variant);

   abstract void writeCompact(ClanChannelImpl channel);

   abstract void writeAlt(ClanChannelImpl channel);

   abstract void readFrom(Buffer buffer);

   abstract void writeDefault(ClanChannelImpl channel);

   FrameOperation() {
   }

   /**
    * Picks the stack from the loader's scaled typeId: 0 pops from the int stack, 2 from the string
    * stack, any other value throws. The size counter is lowered before it is used as the index, so
    * the element just below the old size is returned. A null loader always ends in
    * IllegalStateException.
    */
   static Object popValueOfType2(PixelFrameLoader loader, int guard) {
      try {
         if (loader == null) {
            if (guard >= -1122797425) {
               throw new IllegalStateException();
            }

            throw new IllegalStateException("popValueOfType() failure - null baseVarType");
         } else {
            switch (loader.typeId * -1356795157) {
               case 0:
                  return ScriptStack.intStack[(ScriptFrame.intStackSize -= 1342351555) * 673925099];
               case 2:
                  return ScriptStack.stringStack[(StackCounters.stringStackSize -= 1181831999) * -710402881];
               default:
                  throw new IllegalStateException("popValueOfType() failure - unsupported type");
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("gf.ca(").append(')').toString());
      }
   }
}
