/*
 * An immutable record of one NPC transform: replacement model ids, two short arrays for
 * recolouring and a priority flag. The arrays are kept as passed in, so later changes made through
 * the caller's references show through.
 */
package unnamed;

// A model and colour override of an NPC, numbered from ActorEntity.transformCounter.
public class EntityUpdate {
	final int uid;
	final int[] replaceModels;
	final short[] recolorFrom;
	final short[] recolorTo;
	final boolean highPriority;

	EntityUpdate(int uid, int[] replaceModels, short[] recolorFrom, short[] recolorTo, boolean highPriority) {
		this.uid = uid;
		this.replaceModels = replaceModels;
		this.recolorFrom = recolorFrom;
		this.recolorTo = recolorTo;
		this.highPriority = highPriority;
	}
}
