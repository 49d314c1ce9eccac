/*
 * Both values are static and non-final, so they can be changed at run time.
 */
package unnamed;

// Tolerances of Skeleton's polynomial root finder.
public class Tolerances {
	static float absTolerance = 1.0E-5F;
	static float relTolerance = 1.0E-4F;
}
