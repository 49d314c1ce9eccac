/*
 * Iterates over a ResourceCache2's entries by position, returning the entry from outer's cache
 * when present and decoding it through ResourceCache2.decodeEntry otherwise. hasNext, next and
 * remove wrap runtime errors with ErrorWrapper; the other members repeat the same steps without
 * wrapping. The cursor is kept multiplied and read back through 1119650107.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Walks outer's entries by index. A cached entry is returned when present; otherwise the entry is
 * decoded from outer.
 */
class CachedEntryIterator implements Iterator {

   int cursor;
   final ResourceCache2 outer;
   public static Archive store;


   public Object nextNode() {
      // The cursor is stored encoded and is advanced before use, so the entry fetched is the one
      // just before the new decoded position. next does not check bounds, so call hasNext first.
      this.cursor -= 1802588173;
      // On the first call, the decoded cursor goes from 0 to 1, so index 0 is fetched.
      int index = this.cursor * 1119650107 - 1;
      // A cached entry must be a NoOpTask, or the cast throws.
      NoOpTask entry = (NoOpTask)this.outer.cache.lookup(index);
      return entry != null?entry:ResourceCache2.decodeEntry(this.outer, index, 65533);
   }


   @Override
   public boolean hasNext() {
      try {
         // True while the decoded cursor is below outer's entry count.
         return this.cursor * 1119650107 < TypedValueReader.entryCount(this.outer, -1475471072);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vf.hasNext(" + ')');
      }
   }


   @Override
   public Object next() {
      try {
         this.cursor -= 1802588173;
         int index = this.cursor * 1119650107 - 1;
         NoOpTask entry = (NoOpTask)this.outer.cache.lookup(index);
         return entry != null?entry:ResourceCache2.decodeEntry(this.outer, index, 65533);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vf.next(" + ')');
      }
   }


   /**
    * Static form of hasNext, without ErrorWrapper wrapping.
    */
   public static boolean hasMoreNodes(CachedEntryIterator iterator) {
      if(iterator == null) {
         iterator.hasNextNode();
      }

      return iterator.cursor * 1119650107 < TypedValueReader.entryCount(iterator.outer, 1823755236);
   }

   /**
    * The cursor starts at 0, so iteration begins with entry 0.
    */
   CachedEntryIterator(ResourceCache2 cache) {
      this.outer = cache;
   }


   @Override
   public void remove() {
      try {
         // The exception is caught and rethrown through ErrorWrapper.wrap, so callers see the
         // wrapped form.
         throw new UnsupportedOperationException();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vf.remove(" + ')');
      }
   }



   /**
    * Same steps as next, without ErrorWrapper wrapping.
    */
   public Object nextNodeValue() {
      this.cursor -= 1802588173;
      int index = this.cursor * 1119650107 - 1;
      NoOpTask entry = (NoOpTask)this.outer.cache.lookup(index);
      return entry != null?entry:ResourceCache2.decodeEntry(this.outer, index, 65533);
   }

   /**
    * Ends in an UnsupportedOperationException, unwrapped.
    */
   public static void throwRemoveUnsupported(CachedEntryIterator iterator) {
      if(iterator == null) {
         iterator.throwUnsupportedOp();
      }

      throw new UnsupportedOperationException();
   }


   public boolean hasMore() {
      return this.cursor * 1119650107 < TypedValueReader.entryCount(this.outer, 32807595);
   }


   /**
    * Same steps as next, without ErrorWrapper wrapping.
    */
   public Object nextNodeOrNull() {
      this.cursor -= 1802588173;
      int index = this.cursor * 1119650107 - 1;
      NoOpTask entry = (NoOpTask)this.outer.cache.lookup(index);
      return entry != null?entry:ResourceCache2.decodeEntry(this.outer, index, 65533);
   }

   public void throwUnsupported() {
      throw new UnsupportedOperationException();
   }

   /**
    * Returns the config's own list, not a copy, so changes to it show up in the config.
    */
   public static ArrayList getList(ConfigLoader loader) {
      if(loader == null) {
         loader.isLoaded();
      }

      return loader.config.labels;
   }

   public void throwUnsupportedOp() {
      throw new UnsupportedOperationException();
   }

   /**
    * Same test as hasMore and hasNext, without wrapping.
    */
   public boolean hasNextNode() {
      return this.cursor * 1119650107 < TypedValueReader.entryCount(this.outer, 1823755236);
   }
}
