/*
 * A BaseTask whose six event handlers all ignore their buffers and do nothing.
 */
package unnamed;

public class NoOpTask extends BaseTask {

   public NoOpTask(int handlerId) {
      super(handlerId);
   }

   @Override
   void onClick(Buffer eventData, int guard) {
   }

   @Override
   void onScroll(Buffer eventData, int guard) {
   }

   @Override
   void onDrag(Buffer eventData, int guard) {
   }

   @Override
   void onEvent(Buffer eventData, int value, int guard) {
      try {
         return;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "tx.ao()");
      }
   }

   @Override
   void onHover(Buffer eventData, int guard) {
   }

   @Override
   void onFocus(Buffer eventData, int guard) {
   }
}
