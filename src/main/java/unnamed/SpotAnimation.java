/*
 * A linked-list node that holds one spot animation for an actor, with its id, frame, cycle, tilt
 * and height, exposed through RuneLite's ActorSpotAnim. Each setter and getter applies a fixed
 * multiplier, so code that reads the public fields directly sees the scaled value rather than the
 * one passed in. The class also holds three static helpers: deselect, sleepMillis and gcd.
 */
package unnamed;

import net.runelite.api.ActorSpotAnim;

public class SpotAnimation extends LinkedNode implements ActorSpotAnim {
   public int id;
   public int frame;
   public int cycle;
   public int tilt;
   public int height;
   static final int SLOT_COUNT = 3;

   @Override
   public int getId() {
      return 1021878383 * this.id;
   }

   @Override
   public int getFrame() {
      return frame * -376121357;
   }

   @Override
   public void setCycle(int value) {
      this.cycle = value * -1254969281;
   }

   @Override
   public int getCycle() {
      return -160350273 * this.cycle;
   }

   @Override
   public void setHeight(int value) {
      this.height = value * 66415349;
   }

   @Override
   public int getHeight() {
      return 735736157 * this.height;
   }

   @Override
   public void setId(int value) {
      this.id = value * 1657061007;
   }

   @Override
   public void setFrame(int value) {
      this.frame = value * 777427259;
   }

   /**
    * When a widget is selected, this looks up the selected child and runs its selectionHandler as
    * a ScriptEvent if it has one. It then clears the selected item id and the flag and refreshes
    * that widget. The shouldRun argument must exceed 1793282703, or the method throws or skips the
    * reset.
    */
   static void deselect(int shouldRun) {
      try {
         if(!client.widgetSelected) {
            if(shouldRun <= 1793282703) {
               throw new IllegalStateException();
            }

         } else {
            Widget2 justHovered = NpcDefinitionLoader.widgets.getChild(GameState.selectedSpellWidget * 278861595, 284243771 * client.selectedSpellChild, 1938669834);

            clearSelection: {
               // A null lookup still clears the selection and passes null to refreshWidget.
               if(null != justHovered) {
                  if(shouldRun <= 1793282703) {
                     break clearSelection;
                  }

                  if(null != justHovered.selectionHandler) {
                     if(shouldRun <= 1793282703) {
                        throw new IllegalStateException();
                     }

                     ScriptEvent ab = new ScriptEvent();
                     ab.widget = justHovered;
                     ab.handler = justHovered.selectionHandler;
                     MenuManager.runScript(ab, (short) -15190);
                  }
               }

               client.selectedSpellItemId = 207591847;
               client.widgetSelected = false;
               InteractionHelper.refreshWidget(justHovered, (byte) 21);
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "tz.ly()");
      }
   }

   public SpotAnimation(int id, int height, int tilt, int frame) {
      this.id = -1657061007;
      this.frame = 0;
      this.cycle = 0;
      this.tilt = 0;
      this.height = 0;
      this.id = id * 1657061007;
      this.height = height * 66415349;
      this.tilt = -1976445399 * tilt;
      this.frame = frame * 777427259;
   }

   /**
    * An interrupt just ends the sleep early; the InterruptedException clears the thread's
    * interrupt status and nothing restores it.
    */
   static final void sleepMillis(long ms) {
      try {
         try {
            Thread.sleep(ms);
         } catch (InterruptedException e) {
            // interruption is ignored
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "tz.an()");
      }
   }

   /**
    * Euclid's algorithm, after a swap so that a >= b. gcd(12, 18) swaps to (18, 12), then goes to
    * (12, 6) and (6, 0), and returns 6. A zero b returns a unchanged.
    */
   public static int gcd(int a, int b, int shouldRun) {
      try {
         if(b > a) {
            if(shouldRun <= -1626892205) {
               throw new IllegalStateException();
            }

            int temp = a;
            a = b;
            b = temp;
         }

         while(0 != b) {
            if(shouldRun <= -1626892205) {
               throw new IllegalStateException();
            }

            int temp = a % b;
            a = b;
            b = temp;
         }

         return a;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "tz.an()");
      }
   }
}
