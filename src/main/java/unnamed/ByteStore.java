/*
 * Wraps a RandomAccessFile with a byte limit and keeps an encoded copy of the file pointer in
 * position, which every read, write and seek updates alongside the real pointer. A write that
 * would pass the limit is refused with an EOFException after one byte is written at the limit
 * offset. Full reads loop until the requested count arrives or end of file. Closing goes through
 * closeFile or its static and sync-aware twins, each of which nulls the handle so later closes do
 * nothing. Many methods wrap a RuntimeException with ErrorWrapper or pass checked exceptions out
 * through rethrow.
 */
package unnamed;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.SyncFailedException;

public final class ByteStore {

	/**
	 * Null once closed; every close path checks for null first, so a second close does nothing.
	 */
	RandomAccessFile file;

	// Maximum length, stored multiplied by an encoding constant.
	final long limit;

	// Current file pointer, stored multiplied by an encoding constant.
	long position;

	static final int MARKER = 17;

	static final int FLAG = 1;

	/**
	 * Moves the real pointer first and only then records the encoded position, so a failed seek
	 * leaves the field unchanged.
	 */
	public final void seek(final long pos) throws IOException {
		try {
			this.file.seek(pos);
			this.position = 167232285817148487L * pos;
		} catch (RuntimeException _ex) {
			throw ErrorWrapper.wrap(_ex, "vn.ao(" + ')');
		}
	}

	/**
	 * The int argument is not read on lengthOf's path for a live store; this returns the file's
	 * current length.
	 */
	public long length() {
		try {
			return lengthOf(this, -2082629016);
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	public final void write(byte[] b, int off, int len, short var) throws IOException {
		try {
			// Decodes position and limit to compare plain byte counts; e.g. limit 100, position 95
			// and len 10 gives 105 > 100, so none of b is written.
			if (this.position * 6731648285535753591L + len > 3943965824187264483L * this.limit) {
				// Callers passing 1024 or less get a silent return on overflow; writeBytes passes
				// 31657 and so reaches the EOFException path.
				if (var <= 1024)
					return;
				// Writing one byte at the limit offset leaves the file at least limit + 1 bytes
				// long before the exception is thrown.
				this.file.seek(3943965824187264483L * this.limit);
				this.file.write(1);
				throw new EOFException();
			} else {
				this.file.write(b, off, len);
				// Advances the encoded position by len, matching the pointer move
				// RandomAccessFile.write makes.
				this.position += 167232285817148487L * len;
			}
		} catch (RuntimeException _ex) {
			throw ErrorWrapper.wrap(_ex, "vn.an(" + ')');
		}
	}

	/**
	 * While the file is open, a code of 1912971124 or less throws IllegalStateException; the
	 * callers shown pass larger values. A SyncFailedException from the descriptor sync is
	 * swallowed, so the close still happens.
	 */
	public final void closeFile(boolean sync, int code) throws IOException {
		try {
			if (null != this.file) {
				if (code <= 1912971124)
					throw new IllegalStateException();

				if (sync) {
					if (code <= 1912971124)
						throw new IllegalStateException();

					try {
						this.file.getFD().sync();
					} catch (SyncFailedException _ex) {
						;
					}
				}

				this.file.close();
				this.file = null;
			}
		} catch (RuntimeException _ex) {
			throw ErrorWrapper.wrap(_ex, "vn.af(" + ')');
		}
	}

	/**
	 * Behaves the same as closeNoSync: both close without syncing.
	 */
	public final void close() throws IOException {
		this.closeFile(false, 1993146160);
	}

	public final void closeNoSync() throws IOException {
		this.closeFile(false, 2042387680);
	}

	/**
	 * Unchecked wrapper over write that passes a flag above 1024, so overflow raises EOFException
	 * rather than being skipped.
	 */
	public void writeBytes(byte[] b, int off, int len) {
		try {
			this.write(b, off, len, (short) 31657);
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	/**
	 * Loops because read may return fewer bytes than asked; each pass moves off, shrinks len and
	 * adds to position. A guard of 1337923055 throws IllegalStateException, and a len of zero or
	 * less returns at once.
	 */
	public void readChecked(byte[] dst, int off, int len, int guard) throws IOException {
		try {
			while (len > 0) {
				if (guard == 1337923055)
					throw new IllegalStateException();

				int read = this.file.read(dst, off, len);
				if (-1 == read) {
					if (guard == 1337923055)
						throw new IllegalStateException();

					// End of file before len bytes arrive throws, leaving the bytes read so far in
					// dst and already counted in position.
					throw new EOFException();
				}
				this.position += 167232285817148487L * read;
				off += read;
				len -= read;
			}
		} catch (RuntimeException _ex) {
			throw ErrorWrapper.wrap(_ex, "vn.av(" + ')');
		}
	}

	/**
	 * Closes a still-open file without sync when the object is collected.
	 */
	@Override
	protected void finalize() throws Throwable {
		try {
			if (this.file != null)
				this.closeQuietly((byte) -25);
		} catch (RuntimeException _ex) {
			throw ErrorWrapper.wrap(_ex, "vn.finalize(" + ')');
		}
	}

	protected void releaseResources() throws Throwable {
		if (this.file != null)
			this.closeQuietly((byte) -27);
	}

	public final void writeBounded(byte[] b, int off, int len) throws IOException {
		if (this.position * 6731648285535753591L + len > 3943965824187264483L * this.limit) {
			this.file.seek(3943965824187264483L * this.limit);
			this.file.write(1);
			throw new EOFException();
		} else {
			this.file.write(b, off, len);
			this.position += 167232285817148487L * len;
		}
	}

	/**
	 * Single read with no looping: returns the count, which may be below len, or -1 at end of
	 * file, and only a positive count moves position.
	 */
	public static int readInto(ByteStore store, byte[] dst, int off, int len) throws IOException {
		int read = store.file.read(dst, off, len);
		if (read > 0)
			store.position += 167232285817148487L * read;

		return read;
	}

	/**
	 * A maxLengthInBytes of -1 means no limit (Long.MAX_VALUE). An existing file already longer
	 * than the limit is deleted before it is opened.
	 */
	public ByteStore(final File file, final String mode, final long maxLengthInBytes) throws IOException {
		long maxLength = maxLengthInBytes;
		if (-1L == maxLengthInBytes)
			maxLength = Long.MAX_VALUE;

		if (file.length() > maxLength)
			file.delete();

		this.file = new RandomAccessFile(file, mode);
		this.limit = 1483170419237470155L * maxLength;
		this.position = 0L;
		// Rewrite the first byte in place to check the file is writable.
		int b = this.file.read();
		if (-1 != b && !mode.equals("r")) {
			this.file.seek(0L);
			this.file.write(b);
		}

		// Returns the pointer to the start after the probe read so it agrees with the zero
		// position set above.
		this.file.seek(0L);
	}

	/**
	 * Static form of closeWithSync, with no code check.
	 */
	public static void closeHandle(ByteStore store, boolean sync) throws IOException {
		if (null != store.file) {
			if (sync) {
				try {
					store.file.getFD().sync();
				} catch (SyncFailedException _ex) {
					;
				}
			}

			store.file.close();
			store.file = null;
		}
	}

	public void seekQuietly(long pos) {
		try {
			this.seek(pos);
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	/**
	 * Returns the current file length; the int argument is not read.
	 */
	public static long lengthOf(ByteStore store, int ignored) throws IOException {
		if (store == null)
			return store.fileSize(ignored);

		try {
			return store.file.length();
		} catch (RuntimeException _ex) {
			throw ErrorWrapper.wrap(_ex, "vn.as(" + ')');
		}
	}

	/**
	 * The byte argument is not read; closes without sync through closeFile.
	 */
	public final void closeQuietly(byte y) throws IOException {
		try {
			this.closeFile(false, 1941523211);
		} catch (RuntimeException _ex) {
			throw ErrorWrapper.wrap(_ex, "vn.ae(" + ')');
		}
	}

	public final void closeWithSync(boolean sync) throws IOException {
		if (null != this.file) {
			if (sync) {
				try {
					this.file.getFD().sync();
				} catch (SyncFailedException _ex) {
					;
				}
			}

			this.file.close();
			this.file = null;
		}
	}

	/**
	 * Unchecked form of closeFile, passing a code above its guard.
	 */
	public void closeWith(boolean sync) {
		try {
			this.closeFile(sync, 1941523211);
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	/**
	 * A positive read with verbose zero or above throws after the bytes are already in dst but
	 * before position is updated, so callers need a negative verbose. Returns -1 at end of file,
	 * as RandomAccessFile.read does.
	 */
	public final int readChunk(byte[] dst, int off, int len, byte verbose) throws IOException {
		try {
			int read = this.file.read(dst, off, len);
			if (read > 0) {
				if (verbose >= 0)
					throw new IllegalStateException();

				this.position += 167232285817148487L * read;
			}

			return read;
		} catch (RuntimeException _ex) {
			throw ErrorWrapper.wrap(_ex, "vn.aq(" + ')');
		}
	}

	public static void readFullyOf(ByteStore store, byte[] dst, int off, int len) throws IOException {
		try {
			if (store == null) {
				store.finalize();
				return;
			}

			while (len > 0) {
				int read = store.file.read(dst, off, len);
				if (-1 == read)
					throw new EOFException();

				store.position += 167232285817148487L * read;
				off += read;
				len -= read;
			}
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	/**
	 * readFully, readAll and readBlock share one loop: read until len bytes arrive, throwing
	 * EOFException at end of file.
	 */
	public void readFully(byte[] dst, int off, int len) throws IOException {
		while (len > 0) {
			int read = this.file.read(dst, off, len);
			if (-1 == read)
				throw new EOFException();

			this.position += 167232285817148487L * read;
			off += read;
			len -= read;
		}
	}

	public void readAll(byte[] dst, int off, int len) throws IOException {
		while (len > 0) {
			final int success = this.file.read(dst, off, len);
			if (success == -1)
				throw new EOFException();

			this.position += success * 167232285817148487L;
			off += success;
			len -= success;
		}
	}

	public void readHashed(byte[] dst, int off, int len) {
		try {
			while (len > 0) {
				int read = this.file.read(dst, off, len);
				if (read == -1)
					throw new EOFException();

				// Decodes the position, adds the bytes read and re-encodes it, rather than adding
				// an encoded delta as the other read loops do.
				this.position = (this.position * 6731648285535753591L + read) * 167232285817148487L;
				off += read;
				len -= read;
			}
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	public void readBlock(byte[] dst, int off, int len) throws IOException {
		while (len > 0) {
			int read = this.file.read(dst, off, len);
			if (-1 == read)
				throw new EOFException();

			this.position += 167232285817148487L * read;
			off += read;
			len -= read;
		}
	}

	public final long fileSize(int ignored) {
		try {
			try {
				return this.file.length();
			} catch (RuntimeException _ex) {
				throw ErrorWrapper.wrap(_ex, "vn.as(" + ')');
			}
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast is unchecked and erased, so the original throwable is thrown unchanged. This
		// never returns; the RuntimeException return type only lets callers write throw
		// rethrow(t).
		throw (T) thrown;
	}

}
