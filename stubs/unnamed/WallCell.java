// Stand-in for the wall-decoration object of a scene tile; draws nothing.
package unnamed;

public class WallCell {
	final Drawable first, second;
	final int mask, orientation, offsetX, offsetY;
	// Read * -7693401070401507971L.
	long tag;
	Decoration primaryDecoration;
	Decoration secondaryDecoration;

	WallCell(Drawable first, Drawable second, int mask, int orientation, int offsetX, int offsetY, long tag) {
		this.first = first;
		this.second = second;
		this.mask = mask;
		this.orientation = orientation;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.tag = tag * -8345161230571801643L;
	}
}
