package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Walks outer's entries by index. A cached entry is returned when present; otherwise the entry is
 * decoded from outer.
 */
class NodeIterator3 implements Iterator {

   int cursor;
   final ResourceCache2 outer;
   public static Archive store;


   public Object nextNode() {
      // The cursor is stored encoded and is advanced before use, so the entry fetched is the one
      // just before the new decoded position. next does not check bounds, so call hasNext first.
      this.cursor -= 1802588173;
      int var2 = this.cursor * 1119650107 - 1;
      NoOpTask var3 = (NoOpTask)this.outer.cache.lookup(var2);
      return var3 != null?var3:ResourceCache2.decodeEntry(this.outer, var2, 65533);
   }


   @Override
   public boolean hasNext() {
      try {
         // True while the decoded cursor is below outer's entry count.
         return this.cursor * 1119650107 < TypedValueReader.entryCount(this.outer, -1475471072);
      } catch (RuntimeException var2) {
         throw ErrorWrapper.wrap(var2, "vf.hasNext(" + ')');
      }
   }


   @Override
   public Object next() {
      try {
         this.cursor -= 1802588173;
         int var1 = this.cursor * 1119650107 - 1;
         NoOpTask var2 = (NoOpTask)this.outer.cache.lookup(var1);
         return var2 != null?var2:ResourceCache2.decodeEntry(this.outer, var1, 65533);
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrap(var3, "vf.next(" + ')');
      }
   }


   public static boolean hasMoreNodes(NodeIterator3 var0) {
      if(var0 == null) {
         var0.hasNextNode();
      }

      return var0.cursor * 1119650107 < TypedValueReader.entryCount(var0.outer, 1823755236);
   }

   NodeIterator3(ResourceCache2 var1) {
      this.outer = var1;
   }


   @Override
   public void remove() {
      try {
         // The exception is caught and rethrown through ErrorWrapper.wrap, so callers see the
         // wrapped form.
         throw new UnsupportedOperationException();
      } catch (RuntimeException var2) {
         throw ErrorWrapper.wrap(var2, "vf.remove(" + ')');
      }
   }



   public Object nextNodeValue() {
      this.cursor -= 1802588173;
      int var2 = this.cursor * 1119650107 - 1;
      NoOpTask var3 = (NoOpTask)this.outer.cache.lookup(var2);
      return var3 != null?var3:ResourceCache2.decodeEntry(this.outer, var2, 65533);
   }

   public static void throwRemoveUnsupported(NodeIterator3 var0) {
      if(var0 == null) {
         var0.throwUnsupportedOp();
      }

      throw new UnsupportedOperationException();
   }


   public boolean hasMore() {
      return this.cursor * 1119650107 < TypedValueReader.entryCount(this.outer, 32807595);
   }


   public Object nextNodeOrNull() {
      this.cursor -= 1802588173;
      int var2 = this.cursor * 1119650107 - 1;
      NoOpTask var3 = (NoOpTask)this.outer.cache.lookup(var2);
      return var3 != null?var3:ResourceCache2.decodeEntry(this.outer, var2, 65533);
   }

   public void throwUnsupported() {
      throw new UnsupportedOperationException();
   }

   /**
    * Returns the config's own list, not a copy, so changes to it show up in the config.
    */
   public static ArrayList getList(ConfigLoader var0) {
      if(var0 == null) {
         var0.isLoaded();
      }

      return var0.config.labels;
   }

   public void throwUnsupportedOp() {
      throw new UnsupportedOperationException();
   }

   public boolean hasNextNode() {
      return this.cursor * 1119650107 < TypedValueReader.entryCount(this.outer, 1823755236);
   }
}
