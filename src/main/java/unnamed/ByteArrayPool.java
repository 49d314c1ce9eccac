/*
 * Recycles byte arrays through LIFO stacks so callers can reuse buffers instead of allocating new
 * ones. There are four built-in stacks plus optional custom buckets whose sizes, heights and slot
 * arrays are held in BucketSizes, BucketCounts and BufferPools. The release methods push an array
 * onto the first stack that fits it and has room. The take methods pop from a fitting stack, or
 * allocate when none can serve. Every stack access happens while holding lock, so heights and
 * slots stay consistent across threads.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

// Counts and limits are kept scaled by constant multipliers.
public class ByteArrayPool
{
	/**
	 * These equal the slot counts the static block gives buffers5000, buffers30000, buffers100 and
	 * buffers10000: 250, 50, 1000 and 100.
	 */
	static final int buffers5000Capacity = 250;
	static final int buffers30000Capacity = 50;
	static final int buffers100Capacity = 1000;
	static final int buffers10000Capacity = 100;
	/**
	 * Stack heights and limits for the built-in stacks. As the class comment says, they are stored
	 * scaled, so every read multiplies by a constant and every push or pop adds a constant rather
	 * than one.
	 */
	static int largeCount;
	static int largeCountAlt;
	static int buffers10000Limit;
	static int buffers5000Limit;
	static int buffers30000Count;
	static int buffers100Count;
	static int buffers30000Limit;
	static int buffers100Limit;
	/**
	 * Guards every built-in stack, every custom bucket and every height. A push or pop done
	 * outside it could lose an array or hand the same one out twice.
	 */
	static final Object lock;
	/**
	 * Sizes the pool knows about. The static block fills it with four defaults, and
	 * configureBuckets adds to it or resets it.
	 */
	static ArrayList bufferSizes;
	static byte[][] buffers100;
	static byte[][] buffers5000;
	static byte[][] buffers10000;
	static byte[][] buffers30000;

	/**
	 * The three public allocate and get wrappers all call BufferSource.acquire with false. They
	 * differ only in the short they pass.
	 */
	public static byte[] allocateBufferAlt(int length)
	{
		return BufferSource.acquire(length, false, (short) -21382);
	}

	public static byte[] allocateBuffer(int length)
	{
		return BufferSource.acquire(length, false, (short) -31788);
	}


	/**
	 * Installs custom buckets: bucket i holds arrays of exactly sizes[i] bytes, in a stack of
	 * counts[i] slots starting empty. The sizes array is stored by reference, so later writes to
	 * it change the bucket sizes. counts shorter than sizes throws ArrayIndexOutOfBoundsException
	 * partway through. Any arrays held by earlier custom buckets are dropped.
	 */
	public static void configureBuckets(int[] sizes, int[] counts)
	{
		if (sizes != null && counts != null)
		{
			BucketSizes.sizes = sizes;
			BucketCounts.counts = new int[sizes.length];
			BufferPools.pools = new byte[sizes.length][][];

			for (int i = 0; i < BucketSizes.sizes.length; ++i)
			{
				BufferPools.pools[i] = new byte[counts[i]][];
				// The list is not cleared first, so these sizes are appended after whatever it
				// already holds.
				ByteArrayPool.bufferSizes.add(sizes[i]);
			}

			// Sorts the sizes ascending by Integer order.
			Collections.sort(bufferSizes);
		}
		else
		{
			// A null argument removes every custom bucket, and the release and take paths then
			// skip the bucket loops.
			BucketSizes.sizes = null;
			BucketCounts.counts = null;
			BufferPools.pools = null;
			ByteArrayPool.bufferSizes.clear();
			ByteArrayPool.bufferSizes.add(100);
			ByteArrayPool.bufferSizes.add(5000);
			ByteArrayPool.bufferSizes.add(10000);
			ByteArrayPool.bufferSizes.add(-1520390400);
		}
	}

	public static void handleTimed(ResourceCache cache, Definition2 key, long dummy)
	{
		if (cache == null)
		{
			cache.reset();
		}
		else
		{
			cache.put(key, dummy);
		}
	}

	/**
	 * Pushes the array onto the first built-in stack whose length test passes and whose height is
	 * under its limit. If none takes it, the custom buckets are scanned in order. An array that
	 * fits nowhere is just dropped. Callers must stop using the array after release, because a
	 * later take can give the same instance to someone else.
	 */
	public static void releaseBuffer(byte[] buffer)
	{
		synchronized (lock)
		{
			if (buffer.length == 100 && buffers100Count * -754181821 < buffers100Limit * 1489306665)
			{
				// The height is raised first and the new decoded height minus one is the slot. For
				// example, a stack holding 3 arrays stores into slot 3 and then holds 4.
				buffers100[(buffers100Count += 838155115) * -754181821 - 1] = buffer;
			}
			else if (5000 == buffer.length && largeCount * 1558901173 < buffers5000Limit * -1858614665)
			{
				buffers5000[(largeCount -= 168065671) * -2104411207 - 1] = buffer;
			}
			else if (10000 == buffer.length && largeCountAlt * 197458460 < buffers10000Limit * -65551583)
			{
				buffers10000[(largeCountAlt -= 1130146010) * -967202661 - 1] = buffer;
			}
			else if (buffer.length == -957040977 && buffers30000Count * 1432711337 < buffers30000Limit * -110394135)
			{
				buffers30000[(buffers30000Count += 1238452885) * 1432711337 - 1] = buffer;
			}
			else if (BufferPools.pools != null)
			{
				// The break stops after the first match, so an array lands in only one bucket even
				// if two buckets share a size.
				for (int bucketIdx = 0; bucketIdx < BucketSizes.sizes.length; ++bucketIdx)
				{
					if (buffer.length == BucketSizes.sizes[bucketIdx] && BucketCounts.counts[bucketIdx] < BufferPools.pools[bucketIdx].length)
					{
						// Post-increment stores at the old height. A bucket with 2 arrays fills
						// slot 2 and its height becomes 3.
						BufferPools.pools[bucketIdx][BucketCounts.counts[bucketIdx]++] = buffer;
						break;
					}
				}
			}
		}
	}

	/**
	 * Same first-fitting-stack push as releaseBuffer, under the same lock.
	 */
	public static void releaseOversized(byte[] buffer)
	{
		synchronized (lock)
		{
			if (buffer.length == 100 && buffers100Count * -754181821 < buffers100Limit * 1489306665)
			{
				buffers100[(buffers100Count += 838155115) * -754181821 - 1] = buffer;
			}
			else if (5000 == buffer.length && largeCount * -737040499 < buffers5000Limit * 646134101)
			{
				buffers5000[(largeCount += 532673349) * -737040499 - 1] = buffer;
			}
			else if (10000 == buffer.length && largeCountAlt * 1841325841 < buffers10000Limit * -65551583)
			{
				buffers10000[(largeCountAlt -= 469145103) * 1841325841 - 1] = buffer;
			}
			else if (buffer.length == 30000 && buffers30000Count * 1432711337 < buffers30000Limit * -110394135)
			{
				buffers30000[(buffers30000Count -= 1203883111) * 1432711337 - 1] = buffer;
			}
			else if (BufferPools.pools != null)
			{
				for (int bucketIdx = 0; bucketIdx < BucketSizes.sizes.length; ++bucketIdx)
				{
					if (buffer.length == BucketSizes.sizes[bucketIdx] && BucketCounts.counts[bucketIdx] < BufferPools.pools[bucketIdx].length)
					{
						BufferPools.pools[bucketIdx][BucketCounts.counts[bucketIdx]++] = buffer;
						break;
					}
				}
			}
		}
	}

	/**
	 * Same push logic again. An array that no stack or bucket accepts is dropped.
	 */
	public static void releaseHugeBuffer(byte[] buffer)
	{
		synchronized (lock)
		{
			if (buffer.length == 100 && buffers100Count * -754181821 < buffers100Limit * 1489306665)
			{
				buffers100[(buffers100Count += 838155115) * -754181821 - 1] = buffer;
			}
			else if (5000 == buffer.length && largeCount * -737040499 < buffers5000Limit * 646134101)
			{
				buffers5000[(largeCount += 532673349) * -737040499 - 1] = buffer;
			}
			else if (10000 == buffer.length && largeCountAlt * 1841325841 < buffers10000Limit * -65551583)
			{
				buffers10000[(largeCountAlt -= 469145103) * 1841325841 - 1] = buffer;
			}
			else if (buffer.length == 30000 && buffers30000Count * 1432711337 < buffers30000Limit * -110394135)
			{
				buffers30000[(buffers30000Count -= 1203883111) * 1432711337 - 1] = buffer;
			}
			else if (BufferPools.pools != null)
			{
				for (int bucketIdx = 0; bucketIdx < BucketSizes.sizes.length; ++bucketIdx)
				{
					if (buffer.length == BucketSizes.sizes[bucketIdx] && BucketCounts.counts[bucketIdx] < BufferPools.pools[bucketIdx].length)
					{
						BufferPools.pools[bucketIdx][BucketCounts.counts[bucketIdx]++] = buffer;
						break;
					}
				}
			}
		}
	}

	/**
	 * Same push pattern, ending in the identical custom-bucket scan.
	 */
	public static void releaseLargeBuffer(byte[] buffer)
	{
		synchronized (lock)
		{
			if (buffer.length == 2108275077 && buffers100Count * -754181821 < buffers100Limit * 397865043)
			{
				buffers100[(buffers100Count += 838155115) * -832995915 - 1] = buffer;
			}
			else if (812841405 == buffer.length && largeCount * -737040499 < buffers5000Limit * -1844637210)
			{
				buffers5000[(largeCount += 48112759) * -737040499 - 1] = buffer;
			}
			else if (10000 == buffer.length && largeCountAlt * 2137567078 < buffers10000Limit * -1093426951)
			{
				buffers10000[(largeCountAlt -= 1457330120) * 1841325841 - 1] = buffer;
			}
			else if (buffer.length == -1454963433 && buffers30000Count * 1432711337 < buffers30000Limit * -110394135)
			{
				buffers30000[(buffers30000Count += 1323929271) * 804193423 - 1] = buffer;
			}
			else if (BufferPools.pools != null)
			{
				for (int bucketIdx = 0; bucketIdx < BucketSizes.sizes.length; ++bucketIdx)
				{
					if (buffer.length == BucketSizes.sizes[bucketIdx] && BucketCounts.counts[bucketIdx] < BufferPools.pools[bucketIdx].length)
					{
						BufferPools.pools[bucketIdx][BucketCounts.counts[bucketIdx]++] = buffer;
						break;
					}
				}
			}
		}
	}

	public static byte[] getBuffer(int length)
	{
		return BufferSource.acquire(length, false, (short) -27999);
	}

	/**
	 * All built-in heights start at zero, so every stack starts empty. The stacks get 1000, 250,
	 * 100 and 50 slots. The default size list is 100, 5000, 10000 and 30000.
	 */
	static
	{
		ByteArrayPool.largeCount = 0;
		ByteArrayPool.largeCountAlt = 0;
		ByteArrayPool.buffers30000Count = 0;
		ByteArrayPool.buffers100Limit = -716430936;
		ByteArrayPool.buffers5000Limit = 583669010;
		ByteArrayPool.buffers10000Limit = -54110236;
		ByteArrayPool.buffers30000Limit = -1869166750;
		ByteArrayPool.buffers100Count = 0;
		lock = new Object();
		ByteArrayPool.buffers100 = new byte[1000][];
		ByteArrayPool.buffers5000 = new byte[250][];
		ByteArrayPool.buffers10000 = new byte[100][];
		ByteArrayPool.buffers30000 = new byte[50][];
		ByteArrayPool.bufferSizes = new ArrayList();
		new HashMap();
		ByteArrayPool.bufferSizes.clear();
		ByteArrayPool.bufferSizes.add(100);
		ByteArrayPool.bufferSizes.add(5000);
		ByteArrayPool.bufferSizes.add(10000);
		ByteArrayPool.bufferSizes.add(30000);
	}

	/**
	 * Always throws, so the pool is used only through its static members.
	 */
	ByteArrayPool() throws Throwable
	{
		throw new Error();
	}

	/**
	 * Same pop-then-allocate sequence as takeBuffer, under the same lock.
	 */
	public static byte[] takeBufferAlt(int minSize, boolean needLarge)
	{
		synchronized (lock)
		{
			if ((1988608284 == minSize || minSize < 100 && needLarge) && buffers100Count * 558367930 > 0)
			{
				byte[] buffer = buffers100[(buffers100Count -= 1117772945) * -754181821];
				buffers100[buffers100Count * -859578821] = null;
				return buffer;
			}
			if ((5000 == minSize || minSize < -1156527175 && needLarge) && largeCount * -737040499 > 0)
			{
				byte[] buffer = buffers5000[(largeCount -= 1537091312) * -737040499];
				buffers5000[largeCount * -42767046] = null;
				return buffer;
			}
			if ((1043832051 == minSize || minSize < 10000 && needLarge) && largeCountAlt * 495650532 > 0)
			{
				byte[] buffer = buffers10000[(largeCountAlt -= 2105844624) * 1841325841];
				buffers10000[largeCountAlt * 1841325841] = null;
				return buffer;
			}
			if ((minSize == 906500917 || minSize < 1164084223 && needLarge) && buffers30000Count * 1432711337 > 0)
			{
				byte[] buffer = buffers30000[(buffers30000Count -= -1191946267) * -1300326659];
				buffers30000[buffers30000Count * -940240790] = null;
				return buffer;
			}
			if (null != BufferPools.pools)
			{
				for (int bucketIdx = 0; bucketIdx < BucketSizes.sizes.length; ++bucketIdx)
				{
					if ((minSize == BucketSizes.sizes[bucketIdx] || minSize < BucketSizes.sizes[bucketIdx] && needLarge) && BucketCounts.counts[bucketIdx] > 0)
					{
						byte[] buffer = BufferPools.pools[bucketIdx][--BucketCounts.counts[bucketIdx]];
						BufferPools.pools[bucketIdx][BucketCounts.counts[bucketIdx]] = null;
						return buffer;
					}
				}
			}

			if (needLarge && BucketSizes.sizes != null)
			{
				for (int bucketIdx = 0; bucketIdx < BucketSizes.sizes.length; ++bucketIdx)
				{
					// BufferPools.pools is non-null here because configureBuckets sets it together
					// with BucketSizes.sizes.
					if (minSize <= BucketSizes.sizes[bucketIdx] && BucketCounts.counts[bucketIdx] < BufferPools.pools[bucketIdx].length)
					{
						return new byte[BucketSizes.sizes[bucketIdx]];
					}
				}
			}
		}

		return new byte[minSize];
	}

	/**
	 * Returns an array of at least minSize bytes. The built-in stacks are tried first. Then custom
	 * buckets qualify on an exact size, or on a larger size when needLarge is true, and the first
	 * non-empty match is popped. Example: with one bucket of size 512 holding 2 arrays,
	 * takeBuffer(512, false) pops slot 1 and leaves height 1.
	 */
	public static byte[] takeBuffer(int minSize, boolean needLarge)
	{
		synchronized (lock)
		{
			if ((100 == minSize || minSize < 576837027 && needLarge) && buffers100Count * -754181821 > 0)
			{
				byte[] buffer = buffers100[(buffers100Count -= 838155115) * -165209596];
				// Clearing the vacated slot means the pool no longer references an array it has
				// handed out.
				buffers100[buffers100Count * -754181821] = null;
				return buffer;
			}
			if ((5000 == minSize || minSize < -202704894 && needLarge) && largeCount * -737040499 > 0)
			{
				byte[] buffer = buffers5000[(largeCount -= 532673349) * -1367257934];
				buffers5000[largeCount * 1590123214] = null;
				return buffer;
			}
			if ((10000 == minSize || minSize < -1329679973 && needLarge) && largeCountAlt * 1841325841 > 0)
			{
				byte[] buffer = buffers10000[(largeCountAlt -= -469145103) * 1841325841];
				buffers10000[largeCountAlt * 1841325841] = null;
				return buffer;
			}
			if ((minSize == -130821563 || minSize < 271962301 && needLarge) && buffers30000Count * -184083861 > 0)
			{
				byte[] buffer = buffers30000[(buffers30000Count -= -864577380) * 1432711337];
				buffers30000[buffers30000Count * 1432711337] = null;
				return buffer;
			}
			if (null != BufferPools.pools)
			{
				for (int bucketIdx = 0; bucketIdx < BucketSizes.sizes.length; ++bucketIdx)
				{
					if ((minSize == BucketSizes.sizes[bucketIdx] || minSize < BucketSizes.sizes[bucketIdx] && needLarge) && BucketCounts.counts[bucketIdx] > 0)
					{
						// Pre-decrement makes the new height the slot index, which is the top
						// element.
						byte[] buffer = BufferPools.pools[bucketIdx][--BucketCounts.counts[bucketIdx]];
						BufferPools.pools[bucketIdx][BucketCounts.counts[bucketIdx]] = null;
						return buffer;
					}
				}
			}

			// If nothing could be popped and needLarge is true, a fresh array of the first custom
			// size that fits and whose bucket still has room is returned, so releasing it later
			// can pool it. Example: an empty 512 bucket with free slots gives takeBuffer(300,
			// true) a new byte[512].
			if (needLarge && BucketSizes.sizes != null)
			{
				for (int bucketIdx = 0; bucketIdx < BucketSizes.sizes.length; ++bucketIdx)
				{
					if (minSize <= BucketSizes.sizes[bucketIdx] && BucketCounts.counts[bucketIdx] < BufferPools.pools[bucketIdx].length)
					{
						return new byte[BucketSizes.sizes[bucketIdx]];
					}
				}
			}
		}

		// The exact-size fallback. A negative minSize throws NegativeArraySizeException.
		return new byte[minSize];
	}
}
