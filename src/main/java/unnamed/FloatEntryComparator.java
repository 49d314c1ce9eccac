/*
 * Compares map entries whose values are Float objects so that larger values sort first. compare
 * and compareEntries both delegate to compareEntryValues, which compares the second entry's value
 * against the first's. Entries whose values are not Float fail with a ClassCastException, and a
 * null value fails with a NullPointerException; compare wraps either one through ErrorWrapper. The
 * class also keeps the RequestHeaders object passed to its constructor, and offers a static helper
 * that stores a state and flags for one key in an ArraySorter. Equality falls back to Object
 * identity.
 */
package unnamed;

import java.util.Comparator;
import java.util.Map;

class FloatEntryComparator implements Comparator {
   final RequestHeaders outer;
   public static int lastCounter;
   
   @Override
   public boolean equals(Object other) {
      try {
         return super.equals(other);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("sb.equals(").append(')').toString());
      }
   }
   
   public int compareEntries(Object first, Object second) {
      return compareEntryValues(this, (Map.Entry)first, (Map.Entry)second, 692386373);
   }
   
   @Override
   public int compare(Object first, Object second) {
      try {
         return compareEntryValues(this, (Map.Entry)first, (Map.Entry)second, 692386373);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("sb.compare(").append(')').toString());
      }
   }
   
   // Orders entries by their Float value, largest first.
   public static int compareEntryValues(FloatEntryComparator comparator, Map.Entry first, Map.Entry second, int guard) {
      if (comparator == null) {
         comparator.compareFloatValues(first, first, guard);
      }
      
      try {
         // Swapping the operands reverses natural order. For values 2.0 and 5.0 it computes 5.0
         // compared with 2.0, giving 1, so the 5.0 entry sorts first. Float.compareTo ranks NaN
         // above every other value, so NaN entries come first.
         return ((Float)second.getValue()).compareTo((Float)first.getValue());
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("sb.ao(").append(')').toString());
      }
   }
   
   FloatEntryComparator(RequestHeaders outer) {
      this.outer = outer;
   }
   
   public static boolean equalsInherited(FloatEntryComparator comparator, Object other) {
      if (comparator == null) {
         comparator.identityEquals(other);
      }
      
      return comparator.super$equals(other);
   }
   
   /**
    * Records the state and the flags under the same key in the sorter's two maps, keeping both
    * lookups in step for that key.
    */
   public static void putEntry(ArraySorter sorter, int key, TriState state, DefaultFlags flags) {
      if (sorter == null) {
         sorter.register(key, state, flags);
      } else {
         sorter.stateMap.put(key, state);
         sorter.flagMap.put(key, flags);
      }
   }
   
   public boolean identityEquals(Object other) {
      return super.equals(other);
   }
   
   int compareFloatValues(Map.Entry first, Map.Entry second, int guard) {
      try {
         return ((Float)second.getValue()).compareTo((Float)first.getValue());
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("sb.ao(").append(')').toString());
      }
   }
   
   int compareFloatValuesPlain(Map.Entry first, Map.Entry second) {
      // Uses the same reversed comparison as compareFloatValues, without exception wrapping.
      return ((Float)second.getValue()).compareTo((Float)first.getValue());
   }
   
   private boolean super$equals(Object other) {
      return super.equals(other);
   }
}
