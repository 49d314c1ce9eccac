/*
 * Returns a negative result when a's decoded tileIndex is smaller, so sorting runs in ascending
 * tile order; compare only forwards to compareTiles.
 */
package unnamed;

import java.util.Comparator;

// Orders scene tile builders by their decoded tile index.
public class SceneTileComparator implements Comparator<SceneTileBuilder> {
	int compareTiles(SceneTileBuilder a, SceneTileBuilder b) {
		return a.tileIndex * 582761865 - b.tileIndex * 582761865;
	}

	@Override
	public int compare(SceneTileBuilder a, SceneTileBuilder b) {
		return this.compareTiles(a, b);
	}
}
