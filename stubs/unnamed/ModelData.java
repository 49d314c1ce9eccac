// Stand-in for an unlit 3D model: keeps its source bytes and recolour/retexture pairs.
package unnamed;

public class ModelData {
	final byte[] data;
	final ModelData[] parts;
	final java.util.ArrayList<short[]> recolors = new java.util.ArrayList<>();
	final java.util.ArrayList<short[]> retextures = new java.util.ArrayList<>();

	ModelData(byte[] data) {
		this.data = data;
		this.parts = null;
	}

	ModelData(ModelData[] parts, int count) {
		this.data = null;
		this.parts = java.util.Arrays.copyOf(parts, count);
	}

	// Null when the archive does not hold the model.
	static ModelData load(Archive archive, int id, int file) {
		byte[] data = archive.getFile(id, file, (byte) 0);
		return data == null ? null : new ModelData(data);
	}

	void recolor(short from, short to) {
		this.recolors.add(new short[] {from, to});
	}

	void retexture(short from, short to) {
		this.retextures.add(new short[] {from, to});
	}

	static Model light(ModelData data, int ambient, int contrast, int x, int y, int z) {
		return new Model();
	}

	static Model toModel(ModelData data, int ambient, int contrast, int x, int y, int z) {
		return ModelData.light(data, ambient, contrast, x, y, z);
	}
}
