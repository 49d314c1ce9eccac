/*
 * Runs a slice of an ArrayStoreTask array, calling each job from index workEnd up to but not
 * including workStart; call, runJobsInRange, runJobs and the static runJobsFor all loop over that
 * same range. The object holds its range fixed once built. The static helpers read a widget's
 * text, reset a cache and rename a friends chat.
 */
package unnamed;

import java.awt.Image;
import java.util.concurrent.Callable;

class CurveLoadTask implements Callable {
   final ArrayStoreTask[] jobs;
   final int workEnd;
   final Loader loader;
   public static int loadCount = 0;
   static final String accessMode = "rw";
   public static final int loadRetries = 25;
   static final int bufferSize = 128;
   static Image placeholderImage;
   final int workStart;

   /**
    * The arguments are stored as given, so workEnd is the lower bound of the range and workStart
    * is the upper bound.
    */
   CurveLoadTask(Loader loader, int workEnd, int workStart, ArrayStoreTask[] jobs) {
      this.loader = loader;
      this.workEnd = workEnd;
      this.workStart = workStart;
      this.jobs = jobs;
   }

   public Object runJobsInRange() {
      // If workEnd is not below workStart, no job runs and null is returned.
      for(int i = this.workEnd; i < this.workStart; ++i) {
         this.jobs[i].call();
      }

      return null;
   }

   public Object runJobs() {
      for(int i = this.workEnd; i < this.workStart; ++i) {
         this.jobs[i].call();
      }

      return null;
   }

   /**
    * Returns the widget's text only when the flag count is non-zero and the text is neither null
    * nor blank. A check of zero or more throws IllegalStateException on either path past the first
    * test.
    */
   static String getSpellVerb(Widget2 widget, byte check) {
      try {
         if (0 == BufferSource.count(Bits.flagsOf(widget, (byte)-21), (byte)65)) {
            if (check >= 0) {
               throw new IllegalStateException();
            }

            return null;
         }

         if (null != widget.text) {
            if (check >= 0) {
               throw new IllegalStateException();
            }

            if (!widget.text.trim().isEmpty()) {
               return widget.text;
            }
         }

         return null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "fx.ob(" + ')');
      }
   }

   public static void resetState(byte check) {
      try {
         ResourceCache.reset(CacheKeys.primary);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "fx.ao(" + ')');
      }
   }

   @Override
   public Object call() {
      try {
         // A RuntimeException from any job stops the loop, so the jobs after it do not run.
         for(int i = this.workEnd; i < this.workStart; ++i) {
            this.jobs[i].call();
         }

         return null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "fx.call(" + ')');
      }
   }

   public static Object runJobsFor(CurveLoadTask task) {
      for(int i = task.workEnd; i < task.workStart; ++i) {
         task.jobs[i].call();
      }

      return null;
   }

   public static void applyName(FriendsChat chat, String name) {
      // Dereferences the null argument so that a NullPointerException is thrown
      if (chat == null) {
         chat.getOwner();
      }

      // The chat is non-null here, because a null chat has already thrown.
      chat.name = FormattedException.normalizeText(name, (byte)27);
   }
}
