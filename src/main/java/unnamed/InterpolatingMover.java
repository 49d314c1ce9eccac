/*
 * Moves a Position from a captured start state to a target state over a time window. The render,
 * attach, update, draw and paint overrides each copy the current position as startState and the
 * segment's position as endState, then set startTime from the call time and endTime from
 * baseOffset and segment.cycle. The five translate overrides pass both endpoints to
 * Position.translate with the same arguments, so start and target stay in step. contains,
 * isVisible and isInside write the in-between position into the Position they are given and return
 * true once the window has run out.
 */
package unnamed;

public class InterpolatingMover extends RenderHandler {
   final Position endState;
   static final int DEFAULT_FLAGS = 0;
   static final int baseOffset = client.timingBase * 1994325457 - 1158721855;
   int endTime;
   int startTime;
   final Position startState = new Position();
   public static final int FULL_SCALE = 16384;

   InterpolatingMover() {
      this.endState = new Position();
      this.endTime = 0;
      this.startTime = 0;
   }

   // Clamps t to [0, 1], then interpolates the coordinates and turns the orientation the short way round.
   public static void lerpState(Position start, Position end, float t, Position out) {
      if(t < 0.0F) {
         t = 0.0F;
      }

      if(t > 1.0F) {
         t = 1.0F;
      }

      int dx = end.x * -1828580065 - start.x * -1828580065;
      int dy = end.y * -1101149553 - start.y * -1101149553;
      // The cast truncates toward zero, so with t = 0.5 and dx = 7 the step is 3, not 4.
      int stepX = (int)(t * (float)dx);
      int stepY = (int)(t * (float)dy);
      out.x = (start.x * -1828580065 + stepX) * 391325407;
      out.y = (start.y * -1101149553 + stepY) * -1352788881;
      // Masking keeps the difference in 0..2047 on a 2048-unit circle; anything above 1024 becomes
      // negative. From 2000 to 100 the masked difference is 148, a forward turn; from 100 to 2000
      // it is 1900, which becomes -148.
      int dAngle = end.orientation * 72054689 - start.orientation * 72054689 & 2047;
      if(dAngle > 1024) {
         dAngle = -(2048 - dAngle);
      }

      int angle = (int)((float)dAngle * t);
      // The second mask wraps the sum back into 0..2047 when the turn crosses zero.
      out.orientation = (start.orientation * 72054689 + angle & 2047) * 400043105;
   }

   /**
    * Returns where value lies between from and to, with no clamping. With value 15, from 10 and to
    * 20 the result is 0.5. contains calls it only after checking that the start time is below the
    * end time, so the divisor is never zero there.
    */
   public static float fraction(float value, int from, int to) {
      return (value - (float)from) / (float)(to - from);
   }

   /**
    * Passes both endpoints to Position.translate with the same arguments, as do offset, moveTo,
    * scroll and fill.
    */
   @Override
   void setBounds(int id, int s) {
      Position.translate(this.startState, id, s, -1172637217);
      Position.translate(this.endState, id, s, -1172637217);
   }

   @Override
   void offset(int id, int s) {
      Position.translate(this.startState, id, s, -1172637217);
      Position.translate(this.endState, id, s, -1172637217);
   }

   @Override
   void moveTo(int id, int s) {
      Position.translate(this.startState, id, s, -1172637217);
      Position.translate(this.endState, id, s, -1172637217);
   }

   @Override
   void scroll(int id, int s) {
      Position.translate(this.startState, id, s, -1172637217);
      Position.translate(this.endState, id, s, -1172637217);
   }

   @Override
   void fill(int id, int s, short guard) {
      try {
         Position.translate(this.startState, id, s, -1172637217);
         Position.translate(this.endState, id, s, -1172637217);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "tr.ae()");
      }
   }

   /**
    * Begins a new motion from initialState toward segment.position. The stored start time is built
    * from time - 1, one tick before the call.
    */
   @Override
   void render(Position initialState, PathState segment, int time, byte guard) {
      try {
         this.startState.copyFrom(initialState, 2026839012);
         this.endState.copyFrom(segment.position, 1227472115);
         this.startTime = (time - 1) * 1353040747;
         this.endTime = 645991885 * baseOffset + segment.cycle * -1509570155;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "tr.ao()");
      }
   }

   /**
    * Captures start, target and time window in the same shape as render.
    */
   @Override
   void attach(Position currentState, PathState segment, int time) {
      this.startState.copyFrom(currentState, -1143323050);
      this.endState.copyFrom(segment.position, -399066569);
      this.startTime = (time - 1) * -1910799062;
      this.endTime = baseOffset * -40259154 + -479799192 * segment.cycle;
   }

   @Override
   void update(Position currentState, PathState segment, int time) {
      this.startState.copyFrom(currentState, 1358143785);
      this.endState.copyFrom(segment.position, -93408848);
      this.startTime = (time - 1) * 1353040747;
      this.endTime = 645991885 * baseOffset + segment.cycle * -1509570155;
   }

   @Override
   void draw(Position initialState, PathState segment, int time) {
      this.startState.copyFrom(initialState, 1107265951);
      this.endState.copyFrom(segment.position, -2101019158);
      this.startTime = (time - 1) * 1353040747;
      this.endTime = baseOffset * 645991885 + -1509570155 * segment.cycle;
   }

   @Override
   void paint(Position initialState, PathState segment, int time) {
      this.startState.copyFrom(initialState, -1742165792);
      this.endState.copyFrom(segment.position, 1779604985);
      this.startTime = (time - 1) * 1769591216;
      this.endTime = baseOffset * -296346358 + -1509570155 * segment.cycle;
   }

   /**
    * When the window is empty or inverted, the track snaps to endState and the motion counts as
    * finished. Otherwise lerpState clamps the fraction and fills track, and true is returned once
    * the unclamped fraction reaches 1.
    */
   @Override
   boolean contains(Position track, int time, int trackIndex, int trackLength) {
      boolean done = false;
      if(this.startTime * 1620791619 >= this.endTime * 1468008399) {
         track.set(this.endState);
         done = true;
      } else {
         // Adding TickClock.subTick lets the fraction fall between whole ticks. For example, a
         // start of 10, an end of 20, time 14 and a sub-tick of 0.5 give 0.45.
         float timeInterval = fraction((float)time + (float)TickClock.subTick, 1620791619 * this.startTime, 1468008399 * this.endTime);
         lerpState(this.startState, this.endState, timeInterval, track);
         if(timeInterval >= 1.0F) {
            done = true;
         }
      }

      return done;
   }

   /**
    * Does the same as contains with inline arithmetic, but without the sub-tick, so the fraction
    * moves only in whole ticks.
    */
   @Override
   boolean isVisible(Position track, int time, int trackIndex) {
      boolean done = false;
      if(this.startTime * 1620791619 >= this.endTime * 1468008399) {
         track.copyFrom(this.endState, 2069122908);
         done = true;
      } else {
         float timeInterval = (float)(time - this.startTime * 1620791619) / (float)(1468008399 * this.endTime - this.startTime * 1620791619);
         Position interpolatedPositionWorld = this.startState;
         Position interpolatedFinalPositionWorld = this.endState;
         float w = timeInterval;
         // Only w is clamped. The raw timeInterval is kept for the completion test below.
         w = Math.max(0.0F, Math.min(w, 1.0F));
         int dx = interpolatedFinalPositionWorld.getX(1522803016) - interpolatedPositionWorld.getX(1522803016);
         int dy = interpolatedFinalPositionWorld.getY(2031551213) - interpolatedPositionWorld.getY(1681822874);
         Position.setCoords(track, interpolatedPositionWorld.getX(1522803016) + (int)((float)dx * w), interpolatedPositionWorld.getY(-1311682405) + (int)(w * (float)dy), (byte)-31);
         int oa = Position.orientationOf(interpolatedPositionWorld, -316365259);
         int ob = Position.orientationOf(interpolatedFinalPositionWorld, 845069309);
         // This is the same shortest-turn rule as lerpState: a masked difference of 1900 becomes
         // -148.
         int dr = ob - oa & 2047;
         if(dr > 1024) {
            dr -= 2048;
         }

         track.setOrientation(Position.orientationOf(interpolatedPositionWorld, -997135387) + (int)((float)dr * w), (short)-6258);
         if(timeInterval >= 1.0F) {
            done = true;
         }
      }

      return done;
   }

   /**
    * Does the same as isVisible, with x used as the time.
    */
   @Override
   boolean isInside(Position destination, int x, int opacity) {
      boolean done = false;
      if(-46693158 * this.startTime >= this.endTime * 1341531895) {
         destination.copyFrom(this.endState, -1138237894);
         done = true;
      } else {
         float timeInterval = (float)(x - this.startTime * 1620791619) / (float)(1468008399 * this.endTime - this.startTime * 1620791619);
         Position interpolatedPositionWorld = this.startState;
         Position interpolatedFinalPositionWorld = this.endState;
         float w = timeInterval;
         w = Math.max(0.0F, Math.min(w, 1.0F));
         int dx = interpolatedFinalPositionWorld.getX(1522803016) - interpolatedPositionWorld.getX(1522803016);
         int dy = interpolatedFinalPositionWorld.getY(-1458306103) - interpolatedPositionWorld.getY(1760752989);
         Position.setCoords(destination, interpolatedPositionWorld.getX(1522803016) + (int)((float)dx * w), interpolatedPositionWorld.getY(358173121) + (int)(w * (float)dy), (byte)-57);
         int oa = Position.orientationOf(interpolatedPositionWorld, -434753998);
         int ob = Position.orientationOf(interpolatedFinalPositionWorld, -480070293);
         int dr = ob - oa & 2047;
         if(dr > 1024) {
            dr -= 2048;
         }

         destination.setOrientation(Position.orientationOf(interpolatedPositionWorld, -1589617493) + (int)((float)dr * w), (short)20319);
         if(timeInterval >= 1.0F) {
            done = true;
         }
      }

      return done;
   }
}
