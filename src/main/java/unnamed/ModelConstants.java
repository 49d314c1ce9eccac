/*
 * Holds the shared source texture ids that body recolouring swaps; it has no logic.
 */
package unnamed;

// Texture ids of the five body-colour slots; PlayerAppearance swaps entry i for TEXTURE_TARGETS[i][colour].
// Filled with the other recolour tables (PlayerAppearance.RECOLOR_SOURCES, TEXTURE_TARGETS).
public class ModelConstants {

	public static short[] TEXTURE_SOURCES;
}
