/*
 * Stand-in for a lit 3D model (and for the model-decoding helpers that share its name); it keeps
 * its scale, rotation and applied frame and draws nothing.
 */
package unnamed;

import java.awt.Shape;

public class Model extends CommandTable {
	static Model scene;
	static boolean $assertionsOff = true;
	// Shared decode buffer and scratch space.
	static byte[] buffer = new byte[0];
	static Object scratch;

	int scaleX = 128, scaleY = 128, scaleZ = 128;
	int rotations;
	FrameSet frames;
	int frame = -1;
	int dataSize;
	boolean vertical;
	LookupNode head;
	Object target;

	static Model copy(Model model, boolean shareAlpha) {
		Model copy = new Model();
		copy.scaleX = model.scaleX;
		copy.scaleY = model.scaleY;
		copy.scaleZ = model.scaleZ;
		copy.rotations = model.rotations;
		return copy;
	}

	void scale(int x, int y, int z) {
		this.scaleX = x;
		this.scaleY = y;
		this.scaleZ = z;
	}

	static void rotate90(Model model) {
		model.rotations = model.rotations + 1 & 3;
	}

	void applyFrames(FrameSet frames, int frame) {
		this.frames = frames;
		this.frame = frame;
	}

	int[] getFaceIndices1() {
		return new int[0];
	}

	Shape getConvexHullShape(int x, int y, int orientation, int z) {
		return null;
	}

	void prepare(boolean vertical) {
		this.vertical = vertical;
	}

	// A copy that shares the source model's data.
	static Model decodeModel(Model model, boolean vertical, Object scratch, byte[] buffer) {
		Model copy = Model.copy(model, true);
		copy.vertical = vertical;
		return copy;
	}

	void invalidate() {
		this.target = null;
	}

	@Override
	protected Model createModel() {
		return this;
	}
}
