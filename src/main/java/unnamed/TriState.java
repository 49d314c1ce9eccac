/*
 * Three fixed instances, NONE, BASIC and ADVANCED, each carry a code and an index. All the Keyed
 * methods derive their key from the index alone. allValues, copyValues and valueArray each build a
 * new array in the same order, so a caller may change it without affecting others.
 * refreshAllWidgets is a separate static pass over client.scenes.
 */
package unnamed;

import java.util.Iterator;

public class TriState implements Keyed {
   public static final TriState BASIC = new TriState(1, 1);
   static final TriState NONE = new TriState(0, 0);
   public static final TriState ADVANCED = new TriState(2, 2);
   final int code;
   final int index;

   public static TriState[] allValues() {
      return new TriState[]{NONE, BASIC, ADVANCED};
   }

   @Override
   public int hashOf(int salt) {
      try {
         return 441166407 * this.index;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "tt.ao()");
      }
   }

   @Override
   public int key() {
      return 441166407 * this.index;
   }

   @Override
   public int keyAlt() {
      return this.index * 441166407;
   }

   TriState(int code, int index) {
      this.code = code * -1406121017;
      this.index = 1988157303 * index;
   }

   public static TriState[] copyValues() {
      return new TriState[]{NONE, BASIC, ADVANCED};
   }

   public static TriState[] valueArray() {
      return new TriState[]{NONE, BASIC, ADVANCED};
   }

   /**
    * For each scene, this reads each id in secondaryQueue, looks it up in worldEntityList and
    * calls hook on the entity with the current client cycle. Ids with no entry are skipped.
    * shouldRun must be below -1801133708, or the loop throws on its first pass.
    */
   static void refreshAllWidgets(int shouldRun) {
      try {
         Iterator iterator = client.scenes.iterator();

         while(iterator.hasNext()) {
            if(shouldRun >= -1801133708) {
               throw new IllegalStateException();
            }

            Scene scene = (Scene)iterator.next();

            for(int count = 0; count < ArrayUtil.count(scene.secondaryQueue, -219139390); ++count) {
               if(shouldRun >= -1801133708) {
                  throw new IllegalStateException();
               }

               int entityId = scene.secondaryQueue.getAt(count, (byte)98);
               PlayerMovement sourceEntity = (PlayerMovement)scene.worldEntityList.lookup(entityId);
               if(sourceEntity != null) {
                  sourceEntity.hook(client.cycle * -1542355843, -1364310267);
               }
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "tt.if()");
      }
   }
}
