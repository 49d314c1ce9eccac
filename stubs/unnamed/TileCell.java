// Stand-in for the wall object of a scene tile (one or two wall pieces); draws nothing.
package unnamed;

public class TileCell implements BoundaryObject {
	final Drawable first, second;
	final int firstMask, secondMask;
	// Read * -4732346877224747441L.
	long tag;
	Decoration primaryDecoration;
	Decoration secondaryDecoration;

	TileCell(Drawable first, Drawable second, int firstMask, int secondMask, long tag) {
		this.first = first;
		this.second = second;
		this.firstMask = firstMask;
		this.secondMask = secondMask;
		this.tag = tag * 3053642283348089007L;
	}

	@Override
	public int getId() {
		return Maths.unpackId(this.tag * -4732346877224747441L);
	}
}
