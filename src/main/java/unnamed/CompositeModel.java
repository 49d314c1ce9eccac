/*
 * The rotation and translation parts are created with the object and only changed in place, so any
 * holder of either part sees a reset. The static port counter is zeroed by clearRegistry during
 * client reset, and flushPending only posts a chat message.
 */
package unnamed;

// A rotation plus translation (read by Matrix4.setFromTransform); plus statics of the same
// original class: the second connection port and two social/reset hooks.
public class CompositeModel {
	// Second connection port (443 or 50000 + world), written * -1212507083.
	static int instanceCounter;

	Quaternion primary = new Quaternion();
	Translation secondary = new Translation();

	// Back to no rotation and no translation.
	void resetParts(int guard) {
		this.primary.set(0.0F, 0.0F, 0.0F, guard);
		this.secondary.set(0.0F, 0.0F, 0.0F, guard);
	}

	// The friend list is full: tell the player.
	static void flushPending(int guard) {
		DrawTarget.addMessage("Your friend list is full.", 2108178259);
	}

	// Part of the client reset: the next login starts on the first port again.
	static void clearRegistry(int guard) {
		instanceCounter = 0;
	}

	static final class Translation {
		float x, y, z;

		void set(float x, float y, float z, int guard) {
			this.x = x;
			this.y = y;
			this.z = z;
		}
	}
}
