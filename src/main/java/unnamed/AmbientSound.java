/*
 * Keeps one static list of sound emitters shared by all callers. add appends an entry per placed
 * object. remove drops every entry at the same x and y with the same definition whose plane is the
 * given one or the one above.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * An ambient sound emitter: a placed object whose definition carries a sound, kept while the
 * object stands in the scene.
 */
public class AmbientSound {

	static final ArrayList emitters = new ArrayList();

	final int plane;
	final int x;
	final int y;
	final int orientation;
	final LocDefinition definition;

	AmbientSound(int plane, int x, int y, LocDefinition definition, int orientation) {
		this.plane = plane;
		this.x = x;
		this.y = y;
		this.definition = definition;
		this.orientation = orientation;
	}

	static void add(int plane, int x, int y, LocDefinition definition, int orientation) {
		emitters.add(new AmbientSound(plane, x, y, definition, orientation));
	}

	static void remove(int plane, int x, int y, LocDefinition definition) {
		// An explicit Iterator allows removing entries while looping, and every matching entry is
		// removed, duplicates included.
		for (Iterator it = emitters.iterator(); it.hasNext();) {
			AmbientSound sound = (AmbientSound) it.next();
			// Matching plane + 1 means remove(0, ...) also removes an emitter recorded on plane 1.
			// The definition must be the same instance, not merely an equal one.
			if ((sound.plane == plane || sound.plane == plane + 1) && sound.x == x && sound.y == y && sound.definition == definition) {
				it.remove();
			}
		}
	}
}
