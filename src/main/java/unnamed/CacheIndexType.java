/*
 * Holds two shared instances built from ids 0 and 1, plus a helper that turns a dy/dx vector into
 * a wrapped angle.
 */
package unnamed;

public class CacheIndexType
{
	static final CacheIndexType TYPE_ZERO;
	static final CacheIndexType TYPE_ONE;
	static int counter;
	final int id;
	
	static
	{
		TYPE_ZERO = new CacheIndexType(0);
		TYPE_ONE = new CacheIndexType(1);
	}

	CacheIndexType(int j)
	{
		id = j * -976840977;
	}

	// Angle of the vector in units of 2048 per full turn
	public static int getAngle(int dy, int dx, byte dummy)
	{
		try
		{
			double angle = Math.atan2(dy, dx);
			// Radians times 2048/(2π) give turn units, and subtracting 512 shifts by a quarter
			// turn, so dy=0, dx=1 gives -512, which the mask wraps to 1536.
			int deg = (int) Math.round(angle * 325.94932345220167) - 512;
			deg &= 0x7ff;

			return deg;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "lr.an(" + ')');
		}
	}

	static final int INDEX_ID = 45;
	static final String MAIN_FILE_NAME = "main_file_cache.idx255";
}
