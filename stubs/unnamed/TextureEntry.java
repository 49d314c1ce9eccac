/*
 * Stand-in for a rasterizer texture: decodes its definition (average colour, opaque flag and the
 * sprite file ids) and builds flat pixels of that colour; draws and animates nothing.
 */
package unnamed;

public class TextureEntry extends LinkedNode {
	int[] pixels;
	boolean dirty;
	boolean loaded;
	int[] textureIds;
	int lockCount;
	int pendingCount;
	// Average colour (RGB).
	int size;

	TextureEntry(Buffer buffer) {
		this.size = Buffer.readShortRaw(buffer, 0);
		this.loaded = buffer.readUnsignedByte(0) == 1;
		int count = buffer.readUnsignedByte(0);
		this.textureIds = new int[count];
		for (int index = 0; index < count; ++index) {
			this.textureIds[index] = Buffer.readShortRaw(buffer, 0);
		}
	}

	// False while a sprite file is missing.
	boolean load(double brightness, int size, Archive archive) {
		for (int id : this.textureIds) {
			if (archive.getFile(id, 0, (byte) 0) == null) {
				return false;
			}
		}
		int color = ColorUtil.gammaCorrect(this.size, brightness);
		this.pixels = new int[size * size];
		java.util.Arrays.fill(this.pixels, color);
		return true;
	}

	void unload() {
		this.pixels = null;
	}

	// Per-cycle animation of a texture in use; the stand-in does not animate.
	void release(int cycle) {
	}
}
