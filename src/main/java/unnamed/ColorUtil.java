/*
 * Raises each 8-bit channel of a packed RGB int to a gamma power and repacks it with the alpha
 * byte forced to 0xFF. It also has two small accessors that read, or scale, a field of another
 * object. The three gamma methods compute identical results. The class keeps one shared static
 * cache field, and its constructor throws.
 */
package unnamed;

public class ColorUtil {

	static final int NONE = -1;

	static ChunkedFile cache;

	public static int gammaAdjust(int rgb, double gamma) {
		// Each channel is divided by 256, raised to gamma and multiplied back by 256, then shifted
		// into place; e.g. a channel of 128 with gamma 2.0 gives 0.5^2 * 256 = 64.
		return -16777216 + ((int) (Math.pow((double) (rgb >> 16 & 255) / 256.0, gamma) * 256.0) << 16) + ((int) (Math.pow((double) (rgb >> 8 & 255) / 256.0, gamma) * 256.0) << 8) + (int) (Math.pow((double) (rgb & 255) / 256.0, gamma) * 256.0);
	}

	public static int rowCount(ArrayHolder grid) {
		// Reads the length of the first row, so grid.rows must hold at least one row.
		return grid.rows[0].length;
	}

	/**
	 * Always throws, so no instance is ever created and only the static members are usable.
	 */
	ColorUtil() throws Throwable {
		throw new Error();
	}

	public static int getWidth(EntityDefinition model) {
		return -367222243 * model.modelId;
	}

	public static int gammaCorrect(int rgb, double gamma) {
		return -16777216 + ((int) (Math.pow((double) (rgb >> 16 & 255) / 256.0, gamma) * 256.0) << 16) + ((int) (Math.pow((double) (rgb >> 8 & 255) / 256.0, gamma) * 256.0) << 8) + (int) (Math.pow((double) (rgb & 255) / 256.0, gamma) * 256.0);
	}

	public static int gammaTint(int rgb, double gamma) {
		return -16777216 + ((int) (Math.pow((double) (rgb >> 16 & 255) / 256.0, gamma) * 256.0) << 16) + ((int) (Math.pow((double) (rgb >> 8 & 255) / 256.0, gamma) * 256.0) << 8) + (int) (Math.pow((double) (rgb & 255) / 256.0, gamma) * 256.0);
	}
}
