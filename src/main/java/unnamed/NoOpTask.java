package unnamed;

/**
 * Every handler returns without reading the buffer, so events sent to this task have no effect.
 */
public class NoOpTask extends BaseTask {

   public NoOpTask(int handlerId) {
      super(handlerId);
   }

   @Override
   void onClick(PacketBuffer3 eventData, int guard) {
   }

   @Override
   void onScroll(PacketBuffer3 eventData, int guard) {
   }

   @Override
   void onDrag(PacketBuffer3 eventData, int guard) {
   }

   @Override
   void onEvent(PacketBuffer3 eventData, int value, int guard) {
      try {
         return;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "tx.ao()");
      }
   }

   @Override
   void onHover(PacketBuffer3 eventData, int guard) {
   }

   @Override
   void onFocus(PacketBuffer3 eventData, int guard) {
   }
}
