/*
 * A plain holder bound to one WorldMapView at construction; the view is final, while the four
 * range fields stay writable.
 */
package unnamed;

// The range of region cells of a WorldMapView to draw: first column and row, and their counts.
// WorldMapView stores the fields multiplied and reads startX * 549502809, startY * 119368031,
// width * -1667284197 and height * 1601024511.
public class TileBounds {

	final WorldMapView view;

	int startX;

	int startY;

	int width;

	int height;

	TileBounds(WorldMapView view) {
		this.view = view;
	}
}
