/*
 * Precomputed sine and cosine tables for a circle of 16384 units, scaled by 16384 and filled once
 * when the class loads. Every lookup masks its angle to 14 bits, so any int, including a negative
 * one, lands inside the table. Other helpers convert units to radians and turn an atan2 result
 * back into units.
 */
package unnamed;

public class Trig {
   static final int ANGLE_MASK = 16383;
   static final int TABLE_LENGTH = 16384;
   static final int CIRCLE_UNITS = 16384;
   static final int[] SIN_TABLE = new int[CIRCLE_UNITS];
   static ViewState pendingView;
   static final double UNITS_PER_RADIAN = 2607.5945876176133;
   static final int[] COS_TABLE = new int[CIRCLE_UNITS];

   // Sine and cosine scaled by 16384, with 16384 steps per full turn.
   static {
      // This is 2π / 16384. At cu = 4096, a quarter turn, the sine entry is 16384 and the cosine
      // entry truncates to 0.
      double RADIANS_PER_UNIT = 0.0003834951969714103;

      for(int cu = 0; cu < CIRCLE_UNITS; ++cu) {
         SIN_TABLE[cu] = (int)(16384.0D * Math.sin((double)cu * RADIANS_PER_UNIT));
         COS_TABLE[cu] = (int)(16384.0D * Math.cos((double)cu * RADIANS_PER_UNIT));
      }

   }

   public static int sin(int angle) {
      // The mask wraps negative angles: -1 becomes 16383, just short of a full turn.
      return SIN_TABLE[angle & 16383];
   }

   public static int cos(int angle) {
      return COS_TABLE[angle & 16383];
   }

   public static int sinMasked(int units) {
      return SIN_TABLE[units & ANGLE_MASK];
   }

   public static int cosMasked(int units) {
      return COS_TABLE[units & ANGLE_MASK];
   }

   public static float unitsToRadians(int units) {
      return (float)((float)(units & 16383) * 0.0003834951969714103D);
   }

   public static float unitsToRadiansMasked(int units) {
      return (float)((double)(units & 16383) * 0.0003834951969714103D);
   }

   public static int atan2Units(int y, int x) {
      // atan2 returns values from -π to π, and the mask moves negative results into the upper
      // half. atan2(-1, 0) gives -4096, which becomes 12288.
      return (int)Math.round(Math.atan2(y, x) * UNITS_PER_RADIAN) & 16383;
   }

   public static int cosAt(int value) {
      return COS_TABLE[value & 16383];
   }

   Trig() throws Throwable {
      throw new Error();
   }
}
