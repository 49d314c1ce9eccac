/*
 * Groups static helpers beside a RuntimeException whose message is built with String.format: a
 * 12-bit field read from PackedTable.packedValues, a scaled position setter, an inclusive-bounds
 * region render and text normalisation. The helpers share no state with each other or with the
 * exception.
 */
package unnamed;

public class FormattedException extends RuntimeException
{
	
	static final int CAPACITY = 22;
	static final int LEVEL = 4;
	public static String label;
	static final boolean DEBUG = false;

	// The top 12 bits of the packed entry; all bits set means "none" (-1).
	public static int extractField(int index, int shift) {
        try {
            // Example: an entry whose top 12 bits are 0x00A yields 10. An index outside the array
            // throws, and the exception is rethrown through ErrorWrapper.wrap.
            int mask = (int) (PackedTable.packedValues[index] >>> 52 & 0xFFFL);
            return mask == 0xFFF ? -1 : mask;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rg.aa(" + ')');
        }
    }

	public static void setPosition(ChatPlayerInfo player, int posX, int posY) {
			if (player == null) {
				player.setState(posX, posX, posX);
			} else {
				// Stores posX and posY multiplied by fixed constants, not the raw values.
				player.world = -1087816465 * posX;
				player.sceneY = 16045143 * posY;
			}
	}

	public static boolean tryDrawRect(TileGrid target, int x, int y, int width, int height, int lineColor, CommandTable commandTable, int commandIndex, long delay, int x1, int y1, int x2, int y2) {
		if (target == null) {
			return target.render(x, x, x, x, x, x, commandTable, x, delay, x);
		}
		// A null commandTable returns true without drawing. The bounds are inclusive, so x1=10 and
		// x2=19 render a width of 10.
		return commandTable == null || TileGrid.renderRegion(target, x, x1, y1, x2 - x1 + 1, y2 - y1 + 1, y, width, height, commandTable, commandIndex, true, delay, 0);
	}

	public static String normalizeText(CharSequence input, byte mode) {
        try {
            String result = StringUtil.normalize(Collation.apply(input, 1668335288));
            // A null result from normalisation becomes "", so the method never returns null.
            return result == null ? "" : result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rg.ae(" + ')');
        }
    }

	public FormattedException(String message, Object[] args)
	{
		// A malformed format string or mismatched args makes String.format throw during
		// construction.
		super(String.format(message, args));
	}
}
