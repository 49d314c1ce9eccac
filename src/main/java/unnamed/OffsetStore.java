/*
 * Static int array for the snapshot code; it is null until something assigns it.
 */
package unnamed;

// One of the arrays of the cached set saved and restored by ClientStateSnapshot.
public class OffsetStore {
	static int[] cachedOffsets;
}
