/*
 * Keeps a width and height and derives from them a center point plus signed edge offsets (left,
 * top, right, bottom) measured from that center. The recenter methods place the center at half the
 * size, while setExtents and applyExtents place it at a given point minus an offset. Width and
 * height must already hold the wanted size before either kind of call, since the right and bottom
 * edges are computed from them. Separate range checks test three coordinates against width and
 * store the result in outOfBounds, and plain accessors expose the edges, center, enabled flag and
 * maxSize.
 */
package unnamed;

public class ClipRect {
	public static final float FLOAT_SEVENTY_FIVE = 75.0f;
	public static final float FLOAT_TEN_THOUSAND = 10000.0f;
	/**
	 * FLOAT_REMAINDER equals FLOAT_TEN_THOUSAND minus FLOAT_SEVENTY_FIVE.
	 */
	public static final float FLOAT_REMAINDER = 9925.0f;
	public boolean enabled;
	static final int MAX_BUFFER = 512;
	static final int MIN_BUFFER = 128;
	int[] buffer;
	int left;
	int top;
	int right;
	int bottom;
	int width;
	int height;
	int origin;
	public TextureLoader target;
	public int maxSize;
	/**
	 * The center is kept so that left = -centerX and right = width - centerX, with the same
	 * relation for top and bottom against height.
	 */
	int centerX;
	int centerY;
	TextureSlot viewHolder = new TextureSlot();
	/**
	 * Written by the range-check methods; true when any of the three checked values falls outside
	 * 0..width.
	 */
	boolean outOfBounds;
	static final float FLOAT_RATIO = 1.0075567f;
	static final float FLOAT_SCALE = 75.56675f;

	/**
	 * Starts enabled, with origin 0, maxSize 512 and a 1024-entry buffer; center and edges stay 0
	 * until a recenter or extents method runs.
	 */
	ClipRect() {
		viewHolder = new TextureSlot();
		outOfBounds = false;
		enabled = true;
		origin = 0;
		maxSize = 512;
		buffer = new int[1024];
	}

	/**
	 * Each of x, y and z must lie in 0..width inclusive, so a value equal to width still counts as
	 * inside; y and z are compared with width too, not height.
	 */
	void checkRangeY(int x, int y, int z) {
		outOfBounds = x < 0 || x > width || (y < 0 || y > width || (z < 0 || z > width));
	}


	public int getRight() {
		return right;
	}

	public int getTop() {
		return top;
	}

	/**
	 * Integer division puts the extra pixel of an odd size on the right or bottom: width 7, height
	 * 4 gives centerX 3, centerY 2, left -3, right 4, top -2, bottom 2.
	 */
	void recenterBounds() {
		centerX = width / 2;
		centerY = height / 2;
		left = -centerX;
		right = width - centerX;
		top = -centerY;
		bottom = height - centerY;
	}

	void recenterOffset() {
		centerX = width / 2;
		centerY = height / 2;
		left = -centerX;
		right = width - centerX;
		top = -centerY;
		bottom = height - centerY;
	}

	void recenterFull() {
		centerX = width / 2;
		centerY = height / 2;
		left = -centerX;
		right = width - centerX;
		top = -centerY;
		bottom = height - centerY;
	}

	void recenterAll() {
		centerX = width / 2;
		centerY = height / 2;
		left = -centerX;
		right = width - centerX;
		top = -centerY;
		bottom = height - centerY;
	}

	/**
	 * Does the same arithmetic on the given instance, which must not be null.
	 */
	public static void recenter(ClipRect clipRect) {
		clipRect.centerX = clipRect.width / 2;
		clipRect.centerY = clipRect.height / 2;
		clipRect.left = -clipRect.centerX;
		clipRect.right = clipRect.width - clipRect.centerX;
		clipRect.top = -clipRect.centerY;
		clipRect.bottom = clipRect.height - clipRect.centerY;
	}

	/**
	 * The center is an absolute point shifted by an offset: x 10 with offsetX 4 gives centerX 6,
	 * left -6 and right width - 6, so the rectangle need not be centered.
	 */
	void setExtents(int x, int offsetX, int y, int offsetY) {
		centerX = x - offsetX;
		centerY = y - offsetY;
		left = -centerX;
		right = width - centerX;
		top = -centerY;
		bottom = height - centerY;
	}

	public static void applyExtents(ClipRect clipRect, int x, int offsetX, int y, int offsetY) {
		if (clipRect == null) {
			clipRect.setGeometry(x, x, x, x);
			return;
		}
		clipRect.centerX = x - offsetX;
		clipRect.centerY = y - offsetY;
		clipRect.left = -clipRect.centerX;
		clipRect.right = clipRect.width - clipRect.centerX;
		clipRect.top = -clipRect.centerY;
		clipRect.bottom = clipRect.height - clipRect.centerY;
	}

	public static void clearCached(WeightedCacheNode entry) {
		if (entry == null) {
			entry.releaseHook();
		}
		// Only the node's value is cleared; nothing else on the entry is changed here.
		entry.value = null;
	}

	public void setMaxSize(int size) {
		maxSize = size;
	}

	public void setEnabled(boolean state) {
		enabled = state;
	}

	public int getLeft() {
		return left;
	}

	public int getBottom() {
		return bottom;
	}

	public int getMaxSize() {
		return maxSize;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public static boolean hasNoLink(LinkNode node) {
		return null == node.link;
	}

	public static void checkRange(ClipRect clipRect, int x, int y, int z) {
		if (clipRect == null) {
			clipRect.getLeft();
		}
		clipRect.outOfBounds = x < 0 || x > clipRect.width || y < 0 || (y > clipRect.width || z < 0 || z > clipRect.width);
	}

	void updateOutOfBoundsX(int x, int y, int z) {
		outOfBounds = x < 0 || x > width || (y < 0 || y > width || z < 0 || z > width);
	}

	void checkRangeX(int x, int y, int z) {
		outOfBounds = x < 0 || x > width || y < 0 || (y > width || z < 0 || z > width);
	}

	public int getCenterX() {
		return centerX;
	}

	public int getCenterY() {
		return centerY;
	}

	void setGeometry(int x, int offsetX, int y, int offsetY) {
		left = x - offsetX;
		bottom = y - offsetY;
		top = -top;
		right = left - right;
		width = -bottom;
		bottom = height - right;
	}
}
