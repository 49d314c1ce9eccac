/*
 * Provides a seekable byte stream over a ByteStore and keeps two in-memory regions: a read window
 * (buffer, holding bufferLimit bytes from windowStart) that refill loads from the store, and a
 * pending-write region (scratch, holding bufferUsed bytes from markStart) that collects small
 * writes until flushPending sends them out. Small writes land in scratch and longer ones go
 * straight to the store; both paths copy any bytes that overlap the read window into buffer, so
 * later reads see them. A read is served from scratch when scratch covers the whole request.
 * Otherwise it comes from the window or the store, and the pending bytes are then laid over the
 * result because they are newer than the store. The flushed field tracks where the store was last
 * left so that matching seeks can be skipped, and highWater follows the furthest byte written. The
 * class also carries a world map wall-drawing routine and a script opcode handler, and neither
 * shares state with the stream.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

/**
 * No method is synchronized, and every stream method reads and updates the shared cursor and
 * region fields, so concurrent use of one instance would interleave those updates.
 */
public class ByteBufferStream {

	/**
	 * Starts at position zero with no pending region. The two array sizes fix how many bytes one
	 * window refill holds and how large a write can be held back in scratch.
	 */
	public ByteBufferStream(ByteStore store, int bufSize, int scratchSize) throws IOException {
		this.store = store;
		// One store length read sets both fields: highWater is assigned inside the expression, and
		// length is then derived from it.
		length = (highWater = 3625491158373679851L * ByteStore.lengthOf(store, -1803781754)) * 4160868705611993371L;
		buffer = new byte[bufSize];
		scratch = new byte[scratchSize];
		position = 0L;
	}

	/**
	 * Returns the logical length, which write calls extend when they pass the current end; the
	 * argument is not read.
	 */
	public long getLength(int unused) {
		try {
			return 4473398162010144889L * length;
		} catch (RuntimeException runtimeexception) {
			// Runtime failures are passed to ErrorWrapper.wrap together with this method's tag,
			// and the result is thrown in their place.
			throw ErrorWrapper.wrap(
				runtimeexception, ("vq.ae(" + ')'));
		}
	}

	/**
	 * Same as seek but declares no checked exception: sneakyThrow rethrows the IOException for a
	 * negative position unchanged, so callers still receive it.
	 */
	public void seekSafe(long n) {
		try {
			seek(n);
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Only negative positions are refused. A position past the length is accepted, and a later
	 * write there extends length to cover it.
	 */
	public void seek(long newPositionBounded) throws IOException {
		try {
			if (newPositionBounded < 0L) { throw new IOException(""); }
			// Moving the cursor touches neither region; the next read or write decides whether the
			// window or the pending bytes still apply.
			position = newPositionBounded * 1917685700599056473L;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(
				runtimeexception, ("vq.an(" + ')'));
		}
	}

	/**
	 * Writes maxWriteBound bytes of data from offset at the cursor and advances it. Writes of up
	 * to scratch.length bytes are held in scratch, and longer ones go to the store at once. For
	 * example, with a 512-byte scratch and no pending region, writing 10 bytes at 100 sets
	 * markStart 100, bufferUsed 10 and position 110; a following 5-byte write at 110 then appends
	 * to scratch[10..15].
	 */
	public void write(byte[] data, int offset, int maxWriteBound) throws IOException {
		try {
			// The logical length is extended first, so writing 20 bytes at position 90 with length
			// 100 leaves length 110.
			if (position * -4454968206514634775L + maxWriteBound > length * 4473398162010144889L) {
				length = (maxWriteBound + position * -4454968206514634775L) * 6656825630492879305L;
			}
			// A pending region must stay contiguous, so a cursor before markStart or past
			// markStart + bufferUsed flushes the region before anything is added. A cursor exactly
			// at the region's end is allowed, which is how appends keep growing scratch.
			if (markStart * -486212004482237757L != -1L && (-4454968206514634775L * position < -486212004482237757L * markStart
				|| position * -4454968206514634775L > -486212004482237757L * markStart + bufferUsed * 56085607)) {
				flushPending(1498003283);
			}

			// A write that would run past the end of scratch first fills scratch to its end and
			// flushes it, then carries on with the rest. With markStart 100, position 600 and 100
			// bytes on a 512-byte scratch, 12 bytes fill scratch[500..512], position becomes 612
			// and 88 bytes remain.
			if (-1L != -486212004482237757L * markStart
				&& maxWriteBound + -4454968206514634775L * position > markStart * -486212004482237757L + scratch.length) {
				int remainder = (int) (scratch.length - (-4454968206514634775L * position - -486212004482237757L * markStart));
				System.arraycopy(data, offset, scratch, (int) (position * -4454968206514634775L - markStart * -486212004482237757L), remainder);
				position += 1917685700599056473L * remainder;
				offset += remainder;
				maxWriteBound -= remainder;
				// scratch is now full up to its length, so the flush must send all of it.
				bufferUsed = 547655511 * scratch.length;
				// After this flush there is no pending region, so the remaining bytes either start
				// a new region below or go straight to the store.
				flushPending(1498003283);
			}

			// Reached only with no pending region. A region still pending here would have made
			// this write overrun scratch and be flushed above, so these direct store bytes can't
			// later be overwritten by older scratch data.
			if (maxWriteBound > scratch.length) {
				// The store is sought only when the tracked offset differs from the cursor, so
				// consecutive large writes skip the seek.
				if (flushed * 3925253533344602585L != position * -4454968206514634775L) {
					store.seek(-4454968206514634775L * position);
					flushed = position * 8641869858795420817L;
				}
				store.write(data, offset, maxWriteBound, (short) 13289);
				// flushed now points just past the written bytes, and highWater moves with it when
				// this write reached further than any before.
				flushed += -4488683624393025943L * maxWriteBound;
				if (flushed * 3925253533344602585L > highWater * 1281690568788596163L) {
					highWater = flushed * -7949587332854043597L;
				}

				// Copies the part of the written range that overlaps the read window into buffer,
				// so a read served from the window sees the new bytes. With a window of 1000..1100
				// and 200 bytes written at 1050, copyStart is 1050 and copyEnd is the window end
				// 1100, so data[offset..offset+50] lands in buffer[50..100].
				long copyStart = -1L;
				long copyEnd = -1L;
				if (-4454968206514634775L * position >= windowStart * -2607532070760094911L
					&& position * -4454968206514634775L < bufferLimit * -1144758993 + -2607532070760094911L * windowStart) {
					copyStart = position * -4454968206514634775L;
				} else if (-2607532070760094911L * windowStart >= -4454968206514634775L * position
					&& -2607532070760094911L * windowStart < maxWriteBound + position * -4454968206514634775L) {
					copyStart = windowStart * -2607532070760094911L;
				}
				if (maxWriteBound + position * -4454968206514634775L > -2607532070760094911L * windowStart
					&& position * -4454968206514634775L + maxWriteBound <= -1144758993 * bufferLimit + windowStart * -2607532070760094911L) {
					copyEnd = maxWriteBound + position * -4454968206514634775L;
				} else if (-1144758993 * bufferLimit + -2607532070760094911L * windowStart > position * -4454968206514634775L
					&& bufferLimit * -1144758993 + windowStart * -2607532070760094911L <= position * -4454968206514634775L + maxWriteBound) {
					copyEnd = bufferLimit * -1144758993 + windowStart * -2607532070760094911L;
				}
				// Both bounds stay -1 when the ranges don't overlap, and then nothing is copied.
				if (copyStart > -1L && copyEnd > copyStart) {
					System.arraycopy(data, (int) (offset + copyStart - -4454968206514634775L * position), buffer,
						(int) (copyStart - -2607532070760094911L * windowStart), (int) (copyEnd - copyStart));
				}
				// The cursor advances only after the copy, because the copy offsets are computed
				// from the old position.
				position += maxWriteBound * 1917685700599056473L;
			} else if (maxWriteBound > 0) {
				// A new pending region starts at the cursor when there is none.
				if (-486212004482237757L * markStart == -1L) {
					markStart = position * 5011529416611985379L;
				}
				// The scratch index is the cursor's distance from markStart, and the checks above
				// keep index plus length within scratch.
				System.arraycopy(data, offset, scratch, (int) (position * -4454968206514634775L - -486212004482237757L * markStart), maxWriteBound);
				position += maxWriteBound * 1917685700599056473L;
				// bufferUsed is the furthest extent written, not a running sum: rewriting 5 bytes
				// at offset 2 of a 15-byte region leaves it at 15.
				if (position * -4454968206514634775L - -486212004482237757L * markStart > 56085607 * bufferUsed) {
					bufferUsed = (int) (-4454968206514634775L * position - -486212004482237757L * markStart) * 547655511;
				}
			}
		} catch (IOException ioexception) {
			// On an I/O failure, flushed is replaced by a fixed value before rethrowing, because
			// where the failed call left the store is not known.
			flushed = 4488683624393025943L;
			throw ioexception;
		}
	}

	/**
	 * Same steps and rules as write: extend length, keep the pending region contiguous, split at
	 * the end of scratch, then either write to the store directly or hold the bytes in scratch.
	 */
	public void writeBuffered(byte[] data, int offset, int maxWriteBound) throws IOException {
		try {
			if (position * -4454968206514634775L + maxWriteBound > length * 4473398162010144889L) {
				length = (maxWriteBound + position * -4454968206514634775L) * 6656825630492879305L;
			}
			if (markStart * -486212004482237757L != -1L && (-4454968206514634775L * position < -486212004482237757L * markStart
				|| position * -4454968206514634775L > -486212004482237757L * markStart + bufferUsed * 56085607)) {
				flushPending(1498003283);
			}

			if (-1L != -486212004482237757L * markStart
				&& maxWriteBound + -4454968206514634775L * position > markStart * -486212004482237757L + scratch.length) {
				int remainder = (int) (scratch.length - (-4454968206514634775L * position - -486212004482237757L * markStart));
				System.arraycopy(data, offset, scratch, (int) (position * -4454968206514634775L - markStart * -486212004482237757L), remainder);
				position += 1917685700599056473L * remainder;
				offset += remainder;
				maxWriteBound -= remainder;
				bufferUsed = 547655511 * scratch.length;
				flushPending(1498003283);
			}

			// As in write, this direct path is reached only after any pending region has been
			// flushed.
			if (maxWriteBound > scratch.length) {
				if (flushed * 3925253533344602585L != position * -4454968206514634775L) {
					store.seek(-4454968206514634775L * position);
					flushed = position * 8641869858795420817L;
				}
				// Only the tag passed to store.write differs from write.
				store.write(data, offset, maxWriteBound, (short) 15325);
				flushed += -4488683624393025943L * maxWriteBound;
				if (flushed * 3925253533344602585L > highWater * 1281690568788596163L) {
					highWater = flushed * -7949587332854043597L;
				}

				long copyStart = -1L;
				long copyEnd = -1L;
				if (-4454968206514634775L * position >= windowStart * -2607532070760094911L
					&& position * -4454968206514634775L < bufferLimit * -1144758993 + -2607532070760094911L * windowStart) {
					copyStart = position * -4454968206514634775L;
				} else if (-2607532070760094911L * windowStart >= -4454968206514634775L * position
					&& -2607532070760094911L * windowStart < maxWriteBound + position * -4454968206514634775L) {
					copyStart = windowStart * -2607532070760094911L;
				}
				if (maxWriteBound + position * -4454968206514634775L > -2607532070760094911L * windowStart
					&& position * -4454968206514634775L + maxWriteBound <= -1144758993 * bufferLimit + windowStart * -2607532070760094911L) {
					copyEnd = maxWriteBound + position * -4454968206514634775L;
				} else if (-1144758993 * bufferLimit + -2607532070760094911L * windowStart > position * -4454968206514634775L
					&& bufferLimit * -1144758993 + windowStart * -2607532070760094911L <= position * -4454968206514634775L + maxWriteBound) {
					copyEnd = bufferLimit * -1144758993 + windowStart * -2607532070760094911L;
				}
				if (copyStart > -1L && copyEnd > copyStart) {
					System.arraycopy(data, (int) (offset + copyStart - -4454968206514634775L * position), buffer,
						(int) (copyStart - -2607532070760094911L * windowStart), (int) (copyEnd - copyStart));
				}
				position += maxWriteBound * 1917685700599056473L;
			} else if (maxWriteBound > 0) {
				if (-486212004482237757L * markStart == -1L) {
					markStart = position * 5011529416611985379L;
				}
				System.arraycopy(data, offset, scratch, (int) (position * -4454968206514634775L - -486212004482237757L * markStart), maxWriteBound);
				position += maxWriteBound * 1917685700599056473L;
				if (position * -4454968206514634775L - -486212004482237757L * markStart > 56085607 * bufferUsed) {
					bufferUsed = (int) (-4454968206514634775L * position - -486212004482237757L * markStart) * 547655511;
				}
			}
		} catch (IOException ioexception) {
			flushed = 4488683624393025943L;
			throw ioexception;
		}
	}

	/**
	 * Static accessor for a stream's logical length; it returns the same value as getLength.
	 */
	public static long lengthOf(ByteBufferStream stream) {
		return 4473398162010144889L * stream.length;
	}

	/**
	 * Fills the whole of data from the stream's cursor through writeRange, which reads, and throws
	 * EOFException if the stream runs short. The byte argument is not read, and -1499293597 is not
	 * the value writeRange's guards test, so none of them fire.
	 */
	public void writeAll(byte[] data, byte dummy) throws IOException {
		try {
			ByteBufferStream.writeRange(this, data, 0, data.length, -1499293597);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(
				runtimeexception, ("vq.af(" + ')'));
		}
	}

	/**
	 * Writes out any pending scratch bytes before calling closeQuietly on the store, so they reach
	 * the store first. With no pending region, only the store call happens.
	 */
	public void flush() throws IOException {
		this.flushPending(1498003283);
		this.store.closeQuietly((byte) -18);
	}

	/**
	 * Static form of write with extra checks against padding. A padding of -1279109771 or more
	 * makes the first check reached either return or throw IllegalStateException. writeSafe passes
	 * -1751096538, which is below that, so on that path the same steps as write run.
	 */
	public static void writeInternal(ByteBufferStream cacheDataStream, byte[] data, int dataOffset, int length,
		int padding) throws IOException {
		if (cacheDataStream == null) {
			cacheDataStream.copyTo(data, dataOffset, dataOffset, dataOffset);
			return;
		}
		try {
			try {
				if (cacheDataStream.position * -4454968206514634775L + length > cacheDataStream.length * 4473398162010144889L) {
					if (padding >= -1279109771) {
						throw new IllegalStateException();
					}
					cacheDataStream.length = (length + cacheDataStream.position * -4454968206514634775L) * 6656825630492879305L;
				}
				// As in write, a cursor outside the pending region flushes it first. The nested
				// form tests the before-mark case and the past-the-end case separately.
				if (cacheDataStream.markStart * -486212004482237757L != -1L) {
					if (-4454968206514634775L * cacheDataStream.position >= -486212004482237757L * cacheDataStream.markStart) {
						if (padding >= -1279109771) {
							return;
						}
						if (cacheDataStream.position * -4454968206514634775L > -486212004482237757L * cacheDataStream.markStart + cacheDataStream.bufferUsed * 56085607) {
							if (padding >= -1279109771) {
								throw new IllegalStateException();
							}
							cacheDataStream.flushPending(1498003283);
						}
					} else {
						cacheDataStream.flushPending(1498003283);
					}
				}

				// A write that would overrun scratch fills scratch to its end and flushes it, and
				// the rest continues below with a shorter length.
				if (-1L != -486212004482237757L * cacheDataStream.markStart) {
					if (padding >= -1279109771) {
						throw new IllegalStateException();
					}
					if (length + -4454968206514634775L * cacheDataStream.position > cacheDataStream.markStart * -486212004482237757L + cacheDataStream.scratch.length) {
						int remainder = (int) (cacheDataStream.scratch.length - (-4454968206514634775L * cacheDataStream.position - -486212004482237757L * cacheDataStream.markStart));
						System.arraycopy(data, dataOffset, cacheDataStream.scratch,
							(int) (cacheDataStream.position * -4454968206514634775L - cacheDataStream.markStart * -486212004482237757L), remainder);
						cacheDataStream.position += 1917685700599056473L * remainder;
						dataOffset += remainder;
						length -= remainder;
						cacheDataStream.bufferUsed = 547655511 * cacheDataStream.scratch.length;
						cacheDataStream.flushPending(1498003283);
					}
				}

				// Large write straight to the store, after which the part overlapping the read
				// window is copied into buffer.
				if (length > cacheDataStream.scratch.length) {
					if (padding >= -1279109771) {
						throw new IllegalStateException();
					}
					if (cacheDataStream.flushed * 3925253533344602585L != cacheDataStream.position * -4454968206514634775L) {
						if (padding >= -1279109771) {
							throw new IllegalStateException();
						}
						cacheDataStream.store.seek(-4454968206514634775L * cacheDataStream.position);
						cacheDataStream.flushed = cacheDataStream.position * 8641869858795420817L;
					}
					cacheDataStream.store.write(data, dataOffset, length, (short) 1676);
					cacheDataStream.flushed += -4488683624393025943L * length;
					if (cacheDataStream.flushed * 3925253533344602585L > cacheDataStream.highWater * 1281690568788596163L) {
						if (padding >= -1279109771) {
							throw new IllegalStateException();
						}
						cacheDataStream.highWater = cacheDataStream.flushed * -7949587332854043597L;
					}

					long copyStart = -1L;
					long copyEnd = -1L;
					// The labeled blocks act as else-if: break leaves a block once a bound is
					// found, so the window-start case is tried only when the cursor lies outside
					// the window.
					findStart: {
						if (-4454968206514634775L * cacheDataStream.position >= cacheDataStream.windowStart * -2607532070760094911L) {
							if (padding >= -1279109771) {
								throw new IllegalStateException();
							}
							if (cacheDataStream.position * -4454968206514634775L < cacheDataStream.bufferLimit * -1144758993 + -2607532070760094911L * cacheDataStream.windowStart) {
								if (padding >= -1279109771) {
									throw new IllegalStateException();
								}
								copyStart = cacheDataStream.position * -4454968206514634775L;
								break findStart;
							}
						}
						if (-2607532070760094911L * cacheDataStream.windowStart >= -4454968206514634775L * cacheDataStream.position
							&& -2607532070760094911L * cacheDataStream.windowStart < length + cacheDataStream.position * -4454968206514634775L) {
							if (padding >= -1279109771) {
								throw new IllegalStateException();
							}
							copyStart = cacheDataStream.windowStart * -2607532070760094911L;
						}
					}
					// copyEnd is the end of the write when that falls inside the window, otherwise
					// the window's end when the write runs past it.
					findEnd: {
						if (length + cacheDataStream.position * -4454968206514634775L > -2607532070760094911L * cacheDataStream.windowStart) {
							if (padding >= -1279109771) {
								throw new IllegalStateException();
							}
							if (cacheDataStream.position * -4454968206514634775L + length
								<= -1144758993 * cacheDataStream.bufferLimit + cacheDataStream.windowStart * -2607532070760094911L) {
								if (padding >= -1279109771) {
									throw new IllegalStateException();
								}
								copyEnd = length + cacheDataStream.position * -4454968206514634775L;
								break findEnd;
							}
						}
						if (-1144758993 * cacheDataStream.bufferLimit + -2607532070760094911L * cacheDataStream.windowStart > cacheDataStream.position * -4454968206514634775L) {
							if (padding >= -1279109771) {
								throw new IllegalStateException();
							}
							if (cacheDataStream.bufferLimit * -1144758993 + cacheDataStream.windowStart * -2607532070760094911L
								<= cacheDataStream.position * -4454968206514634775L + length) {
								if (padding >= -1279109771) {
									throw new IllegalStateException();
								}
								copyEnd = cacheDataStream.bufferLimit * -1144758993 + cacheDataStream.windowStart * -2607532070760094911L;
							}
						}
					}
					if (copyStart > -1L) {
						if (padding >= -1279109771) {
							return;
						}
						if (copyEnd > copyStart) {
							if (padding >= -1279109771) {
								throw new IllegalStateException();
							}
							System.arraycopy(data, (int) (dataOffset + copyStart - -4454968206514634775L * cacheDataStream.position), cacheDataStream.buffer,
								(int) (copyStart - -2607532070760094911L * cacheDataStream.windowStart), (int) (copyEnd - copyStart));
						}
					}
					cacheDataStream.position += length * 1917685700599056473L;
					return;
				}
				// A zero or negative length changes nothing and returns before a pending region
				// could be started.
				if (length <= 0) {
					return;
				}
				if (padding >= -1279109771) {
					throw new IllegalStateException();
				}
				// Small write into scratch, starting a region at the cursor if none exists, and
				// growing bufferUsed only when the write reaches past it.
				if (-486212004482237757L * cacheDataStream.markStart == -1L) {
					cacheDataStream.markStart = cacheDataStream.position * 5011529416611985379L;
				}
				System.arraycopy(data, dataOffset, cacheDataStream.scratch,
					(int) (cacheDataStream.position * -4454968206514634775L - -486212004482237757L * cacheDataStream.markStart), length);
				cacheDataStream.position += length * 1917685700599056473L;
				if (cacheDataStream.position * -4454968206514634775L - -486212004482237757L * cacheDataStream.markStart > 56085607 * cacheDataStream.bufferUsed) {
					cacheDataStream.bufferUsed = (int) (-4454968206514634775L * cacheDataStream.position - -486212004482237757L * cacheDataStream.markStart) * 547655511;
				}
				return;
			} catch (IOException ioexception) {
				cacheDataStream.flushed = 4488683624393025943L;
				throw ioexception;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(
				runtimeexception, ("vq.av(" + ')'));
		}
	}

	/**
	 * Reloads the read window from the cursor. It empties the window, seeks only when the store is
	 * elsewhere, then reads chunks of at most CHUNK_SIZE until buffer is full or readChunk returns
	 * -1. windowStart becomes the cursor, so buffer[i] holds stream byte position + i, and a short
	 * store leaves bufferLimit below buffer.length.
	 */
	void fillFromStore() throws IOException {
		// Zeroed first, so if the seek or a read throws, the window counts only bytes read during
		// this call.
		this.bufferLimit = 0;
		if (position * -4454968206514634775L != flushed * 3925253533344602585L) {
			store.seek(-4454968206514634775L * position);
			flushed = 8641869858795420817L * position;
		}

		windowStart = position * 6676771666449119913L;
		while (-1144758993 * bufferLimit < buffer.length) {
			int len = buffer.length - -1144758993 * bufferLimit;
			if (len > CHUNK_SIZE) {
				len = CHUNK_SIZE;
			}
			// Each chunk goes after the bytes already read. flushed advances with the store, so a
			// following write or refill knows whether it must seek.
			final int readed = store.readChunk(buffer, bufferLimit * -1144758993, len, (byte) -80);
			// -1 from the store ends the loop, and the window then holds fewer bytes than
			// buffer.length.
			if (readed == -1) break;
			flushed += readed * -4488683624393025943L;
			bufferLimit += readed * 1101924815;
		}
	}

	/**
	 * Same rule as seek: negative values are refused, and larger ones are accepted without any
	 * length check.
	 */
	public void setPosition(long positionBounded) throws IOException {
		if (positionBounded < 0L) {
			throw new IOException("");
		} else {
			position = positionBounded * 1917685700599056473L;
		}
	}

	public long getSize() {
		return 4473398162010144889L * length;
	}

	/**
	 * Returns the logical length like getSize, not the size of either array.
	 */
	public long getCapacity() {
		return length * 4473398162010144889L;
	}

	/**
	 * Same steps as fillFromStore, except that each readChunk request is capped at 380029069 bytes
	 * instead of CHUNK_SIZE. Either cap matters only when buffer is longer than it.
	 */
	void fillFromStoreLarge() throws IOException {
		this.bufferLimit = 0;
		if (position * -4454968206514634775L != flushed * 3925253533344602585L) {
			store.seek(-4454968206514634775L * position);
			flushed = 8641869858795420817L * position;
		}

		windowStart = position * 6676771666449119913L;
		while (-1144758993 * bufferLimit < buffer.length) {
			int len = buffer.length - -1144758993 * bufferLimit;
			if (len > 380029069) {
				len = 380029069;
			}
			final int readed = store.readChunk(buffer, bufferLimit * -1144758993, len, (byte) -83);
			if (readed == -1) break;
			flushed += readed * -4488683624393025943L;
			bufferLimit += readed * 1101924815;
		}
	}

	/**
	 * Same as flush, except that runtime failures are wrapped; the byte argument is not read.
	 */
	public void flushStore(byte unused) throws IOException {
		try {
			this.flushPending(1498003283);
			this.store.closeQuietly((byte) -119);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(
				e, "vq.ao(" + ')');
		}
	}

	/**
	 * Static form of read. It fills requestedLength bytes of data at dataOffset from the cursor
	 * and throws EOFException when the store, zero gap and pending bytes together can't supply
	 * them all.
	 */
	public static void readInto(ByteBufferStream stream, byte[] data, int dataOffset, int requestedLength) throws IOException {
		if (stream == null) {
			stream.flushPending(dataOffset);
		}

		try {
			// A destination too small for the request is refused before anything moves. The
			// exception's index is the overflow, for example 4 for offset 10, length 20 and a
			// 26-byte array.
			if (dataOffset + requestedLength > data.length) {
				throw new ArrayIndexOutOfBoundsException(dataOffset + requestedLength - data.length);
			}

			// Fast path: the request lies wholly within the pending region, so scratch alone
			// answers it and the store is not touched.
			if (-1L != -486212004482237757L * stream.markStart && -4454968206514634775L * stream.position >= -486212004482237757L * stream.markStart
				&& -4454968206514634775L * stream.position + requestedLength <= stream.markStart * -486212004482237757L + stream.bufferUsed * 56085607) {
				System.arraycopy(stream.scratch, (int) (-4454968206514634775L * stream.position - stream.markStart * -486212004482237757L), data, dataOffset, requestedLength);
				stream.position += 1917685700599056473L * requestedLength;
				return;
			}

			// from, startOffset and totalLength keep the original request, so pending bytes can be
			// laid over all of it at the end after the cursor has moved.
			long from = -4454968206514634775L * stream.position;
			int startOffset = dataOffset;
			int totalLength = requestedLength;
			// Serves whatever the read window already holds from the cursor onward, up to the
			// request.
			if (-4454968206514634775L * stream.position >= -2607532070760094911L * stream.windowStart
				&& stream.position * -4454968206514634775L < stream.bufferLimit * -1144758993 + stream.windowStart * -2607532070760094911L) {
				int bytesRead = (int) (stream.bufferLimit * -1144758993 - (stream.position * -4454968206514634775L - stream.windowStart * -2607532070760094911L));
				if (bytesRead > requestedLength) {
					bytesRead = requestedLength;
				}
				System.arraycopy(stream.buffer, (int) (-4454968206514634775L * stream.position - stream.windowStart * -2607532070760094911L), data, dataOffset, bytesRead);
				stream.position += 1917685700599056473L * bytesRead;
				dataOffset += bytesRead;
				requestedLength -= bytesRead;
			}
			// A remainder larger than buffer bypasses the window. It is read straight into data in
			// as many chunks as the store returns, and the window is left as it was.
			if (requestedLength > stream.buffer.length) {
				stream.store.seek(stream.position * -4454968206514634775L);
				stream.flushed = stream.position * 8641869858795420817L;
				int read;
				for (; requestedLength > 0; requestedLength -= read) {
					read = stream.store.readChunk(data, dataOffset, requestedLength, (byte) -78);
					if (read == -1) {
						break;
					}
					stream.flushed += -4488683624393025943L * read;
					stream.position += read * 1917685700599056473L;
					dataOffset += read;
				}
			} else if (requestedLength > 0) {
				// Otherwise the window is reloaded at the cursor and copied from its start, taking
				// at most bufferLimit bytes when the store ends early.
				refill(stream, 380341186);
				int bytesRead = requestedLength;
				if (bytesRead > -1144758993 * stream.bufferLimit) {
					bytesRead = -1144758993 * stream.bufferLimit;
				}
				System.arraycopy(stream.buffer, 0, data, dataOffset, bytesRead);
				dataOffset += bytesRead;
				requestedLength -= bytesRead;
				stream.position += 1917685700599056473L * bytesRead;
			}
			// Pending bytes are newer than the store, so when a pending region exists the result
			// is patched in two steps.
			if (-486212004482237757L * stream.markStart != -1L) {
				// If the store ran out before markStart, the gap up to the mark has never been
				// written, so it is returned as zeros.
				if (-486212004482237757L * stream.markStart > stream.position * -4454968206514634775L && requestedLength > 0) {
					int end = dataOffset + (int) (stream.markStart * -486212004482237757L - -4454968206514634775L * stream.position);
					if (end > dataOffset + requestedLength) {
						end = dataOffset + requestedLength;
					}
					while (dataOffset < end) {
						data[dataOffset++] = 0;
						requestedLength--;
						stream.position += 1917685700599056473L;
					}
				}
				// Lays the pending bytes that overlap [from, from + totalLength) over data, and
				// counts as read any that reach past the cursor.
				long copyStart = -1L;
				long copyEnd = -1L;
				if (-486212004482237757L * stream.markStart >= from && stream.markStart * -486212004482237757L < from + totalLength) {
					copyStart = -486212004482237757L * stream.markStart;
				} else if (from >= -486212004482237757L * stream.markStart && from < 56085607 * stream.bufferUsed + -486212004482237757L * stream.markStart) {
					copyStart = from;
				}

				if (stream.bufferUsed * 56085607 + stream.markStart * -486212004482237757L > from
					&& 56085607 * stream.bufferUsed + -486212004482237757L * stream.markStart <= from + totalLength) {
					copyEnd = -486212004482237757L * stream.markStart + stream.bufferUsed * 56085607;
				} else if (totalLength + from > stream.markStart * -486212004482237757L
					&& totalLength + from <= stream.bufferUsed * 56085607 + stream.markStart * -486212004482237757L) {
					copyEnd = totalLength + from;
				}
				// With markStart 200, 50 pending bytes and a 150-byte store, a 100-byte read at
				// 120 gets 30 bytes from the store and 50 zeros up to 200. copyStart 200 and
				// copyEnd 220 then put scratch[0..20] at data[startOffset + 80], leaving the
				// cursor at 220 with nothing missing.
				if (copyStart > -1L && copyEnd > copyStart) {
					System.arraycopy(stream.scratch, (int) (copyStart - -486212004482237757L * stream.markStart), data,
						(int) (copyStart - from) + startOffset, (int) (copyEnd - copyStart));
					if (copyEnd > stream.position * -4454968206514634775L) {
						requestedLength = (int) (requestedLength - (copyEnd - stream.position * -4454968206514634775L));
						stream.position = 1917685700599056473L * copyEnd;
					}
				}
			}
		} catch (IOException e) {
			stream.flushed = 4488683624393025943L;
			throw e;
		}

		// Bytes still missing at this point mean the store and the pending bytes ended before the
		// request did.
		if (requestedLength > 0) {
			throw new EOFException();
		}
	}

	/**
	 * Instance form of readInto with the same steps. The cursor ends after the last byte supplied,
	 * so bytes delivered before an EOFException are already in data and counted as read.
	 */
	public void read(byte[] data, int dataOffset, int requestedLength) throws IOException {
		try {
			if (dataOffset + requestedLength > data.length) {
				throw new ArrayIndexOutOfBoundsException(dataOffset + requestedLength - data.length);
			}

			if (-1L != -486212004482237757L * markStart && -4454968206514634775L * position >= -486212004482237757L * markStart
				&& -4454968206514634775L * position + requestedLength <= markStart * -486212004482237757L + bufferUsed * 56085607) {
				System.arraycopy(scratch, (int) (-4454968206514634775L * position - markStart * -486212004482237757L), data, dataOffset, requestedLength);
				position += 1917685700599056473L * requestedLength;
				return;
			}

			long from = -4454968206514634775L * position;
			int startOffset = dataOffset;
			int totalLength = requestedLength;
			if (-4454968206514634775L * position >= -2607532070760094911L * windowStart
				&& position * -4454968206514634775L < bufferLimit * -1144758993 + windowStart * -2607532070760094911L) {
				int bytesRead = (int) (bufferLimit * -1144758993 - (position * -4454968206514634775L - windowStart * -2607532070760094911L));
				if (bytesRead > requestedLength) {
					bytesRead = requestedLength;
				}
				System.arraycopy(buffer, (int) (-4454968206514634775L * position - windowStart * -2607532070760094911L), data, dataOffset, bytesRead);
				position += 1917685700599056473L * bytesRead;
				dataOffset += bytesRead;
				requestedLength -= bytesRead;
			}
			// Direct reads always seek here, even when flushed already matches the cursor.
			if (requestedLength > buffer.length) {
				store.seek(position * -4454968206514634775L);
				flushed = position * 8641869858795420817L;
				int read;
				for (; requestedLength > 0; requestedLength -= read) {
					read = store.readChunk(data, dataOffset, requestedLength, (byte) -124);
					if (read == -1) {
						break;
					}
					flushed += -4488683624393025943L * read;
					position += read * 1917685700599056473L;
					dataOffset += read;
				}
			} else if (requestedLength > 0) {
				// refill receives the value its guards compare against, so none of them fire.
				refill(this, 380341186);
				int bytesRead = requestedLength;
				if (bytesRead > -1144758993 * bufferLimit) {
					bytesRead = -1144758993 * bufferLimit;
				}
				System.arraycopy(buffer, 0, data, dataOffset, bytesRead);
				dataOffset += bytesRead;
				requestedLength -= bytesRead;
				position += 1917685700599056473L * bytesRead;
			}
			if (-486212004482237757L * markStart != -1L) {
				if (-486212004482237757L * markStart > position * -4454968206514634775L && requestedLength > 0) {
					int end = dataOffset + (int) (markStart * -486212004482237757L - -4454968206514634775L * position);
					if (end > dataOffset + requestedLength) {
						end = dataOffset + requestedLength;
					}
					// Each zero byte also advances the cursor, so the overlay below measures new
					// bytes from past the gap.
					while (dataOffset < end) {
						data[dataOffset++] = 0;
						requestedLength--;
						position += 1917685700599056473L;
					}
				}
				long copyStart = -1L;
				long copyEnd = -1L;
				if (-486212004482237757L * markStart >= from && markStart * -486212004482237757L < from + totalLength) {
					copyStart = -486212004482237757L * markStart;
				} else if (from >= -486212004482237757L * markStart && from < 56085607 * bufferUsed + -486212004482237757L * markStart) {
					copyStart = from;
				}

				if (bufferUsed * 56085607 + markStart * -486212004482237757L > from
					&& 56085607 * bufferUsed + -486212004482237757L * markStart <= from + totalLength) {
					copyEnd = -486212004482237757L * markStart + bufferUsed * 56085607;
				} else if (totalLength + from > markStart * -486212004482237757L
					&& totalLength + from <= bufferUsed * 56085607 + markStart * -486212004482237757L) {
					copyEnd = totalLength + from;
				}
				if (copyStart > -1L && copyEnd > copyStart) {
					System.arraycopy(scratch, (int) (copyStart - -486212004482237757L * markStart), data,
						(int) (copyStart - from) + startOffset, (int) (copyEnd - copyStart));
					// Only the part of the overlay beyond the cursor is new; bytes before it were
					// already counted when they were read from the store or window.
					if (copyEnd > position * -4454968206514634775L) {
						requestedLength = (int) (requestedLength - (copyEnd - position * -4454968206514634775L));
						position = 1917685700599056473L * copyEnd;
					}
				}
			}
		} catch (IOException ioexception) {
			flushed = 4488683624393025943L;
			throw ioexception;
		}

		if (requestedLength > 0) {
			throw new EOFException();
		}
	}

	/**
	 * Runs writeInternal with a padding below its threshold, so all of its steps run, and rethrows
	 * any failure unchecked through sneakyThrow.
	 */
	public void writeSafe(byte[] data, int offset, int length) {
		try {
			writeInternal(this, data, offset, length, -1751096538);
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Same steps and rules as write; only the tag passed to store.write differs.
	 */
	public void writeLimited(byte[] data, int offset, int maxWriteBound) throws IOException {
		try {
			if (position * -4454968206514634775L + maxWriteBound > length * 4473398162010144889L) {
				length = (maxWriteBound + position * -4454968206514634775L) * 6656825630492879305L;
			}
			if (markStart * -486212004482237757L != -1L && (-4454968206514634775L * position < -486212004482237757L * markStart
				|| position * -4454968206514634775L > -486212004482237757L * markStart + bufferUsed * 56085607)) {
				flushPending(1498003283);
			}

			if (-1L != -486212004482237757L * markStart
				&& maxWriteBound + -4454968206514634775L * position > markStart * -486212004482237757L + scratch.length) {
				int remainder = (int) (scratch.length - (-4454968206514634775L * position - -486212004482237757L * markStart));
				System.arraycopy(data, offset, scratch, (int) (position * -4454968206514634775L - markStart * -486212004482237757L), remainder);
				position += 1917685700599056473L * remainder;
				offset += remainder;
				maxWriteBound -= remainder;
				bufferUsed = 547655511 * scratch.length;
				flushPending(1498003283);
			}

			if (maxWriteBound > scratch.length) {
				if (flushed * 3925253533344602585L != position * -4454968206514634775L) {
					store.seek(-4454968206514634775L * position);
					flushed = position * 8641869858795420817L;
				}
				store.write(data, offset, maxWriteBound, (short) 12038);
				flushed += -4488683624393025943L * maxWriteBound;
				if (flushed * 3925253533344602585L > highWater * 1281690568788596163L) {
					highWater = flushed * -7949587332854043597L;
				}

				long copyStart = -1L;
				long copyEnd = -1L;
				if (-4454968206514634775L * position >= windowStart * -2607532070760094911L
					&& position * -4454968206514634775L < bufferLimit * -1144758993 + -2607532070760094911L * windowStart) {
					copyStart = position * -4454968206514634775L;
				} else if (-2607532070760094911L * windowStart >= -4454968206514634775L * position
					&& -2607532070760094911L * windowStart < maxWriteBound + position * -4454968206514634775L) {
					copyStart = windowStart * -2607532070760094911L;
				}
				if (maxWriteBound + position * -4454968206514634775L > -2607532070760094911L * windowStart
					&& position * -4454968206514634775L + maxWriteBound <= -1144758993 * bufferLimit + windowStart * -2607532070760094911L) {
					copyEnd = maxWriteBound + position * -4454968206514634775L;
				} else if (-1144758993 * bufferLimit + -2607532070760094911L * windowStart > position * -4454968206514634775L
					&& bufferLimit * -1144758993 + windowStart * -2607532070760094911L <= position * -4454968206514634775L + maxWriteBound) {
					copyEnd = bufferLimit * -1144758993 + windowStart * -2607532070760094911L;
				}
				if (copyStart > -1L && copyEnd > copyStart) {
					System.arraycopy(data, (int) (offset + copyStart - -4454968206514634775L * position), buffer,
						(int) (copyStart - -2607532070760094911L * windowStart), (int) (copyEnd - copyStart));
				}
				position += maxWriteBound * 1917685700599056473L;
			} else if (maxWriteBound > 0) {
				if (-486212004482237757L * markStart == -1L) {
					markStart = position * 5011529416611985379L;
				}
				System.arraycopy(data, offset, scratch, (int) (position * -4454968206514634775L - -486212004482237757L * markStart), maxWriteBound);
				position += maxWriteBound * 1917685700599056473L;
				if (position * -4454968206514634775L - -486212004482237757L * markStart > 56085607 * bufferUsed) {
					bufferUsed = (int) (-4454968206514634775L * position - -486212004482237757L * markStart) * 547655511;
				}
			}
		} catch (IOException ioexception) {
			flushed = 4488683624393025943L;
			throw ioexception;
		}
	}

	/**
	 * Delegates to getLength, whose argument is not read.
	 */
	public long size() {
		return getLength(799751547);
	}

	/**
	 * Writes the pending scratch bytes to the store at markStart, then ends the pending region.
	 * The store is sought only when flushed is elsewhere; flushed and highWater then advance past
	 * the written bytes, and the part overlapping the read window is copied into buffer so the
	 * window doesn't go stale. The write, split and flush paths pass 1498003283, the value each
	 * guard compares against, so no guard fires there. With no pending region, nothing happens.
	 */
	void flushPending(int padding) throws IOException {
		try {
			if (-1L != markStart * -486212004482237757L) {
				if (padding != 1498003283) {
					throw new IllegalStateException();
				}
				if (flushed * 3925253533344602585L != -486212004482237757L * markStart) {
					if (padding != 1498003283) {
						throw new IllegalStateException();
					}
					store.seek(markStart * -486212004482237757L);
					flushed = markStart * -2846215082637714437L;
				}
				// All bufferUsed bytes go out in one store call; because bufferUsed is an extent,
				// bytes rewritten in scratch are sent only once.
				store.write(scratch, 0, bufferUsed * 56085607, (short) 26846);
				flushed += -7911641362826465217L * bufferUsed;
				if (flushed * 3925253533344602585L > 1281690568788596163L * highWater) {
					highWater = -7949587332854043597L * flushed;
				}
				long copyStart = -1L;
				long copyEnd = -1L;
				// Overlap of the pending range with the window: with markStart 1000, 40 pending
				// bytes and a window of 1020..1120, copyStart is the window start 1020 and copyEnd
				// is the region end 1040, so scratch[20..40] goes to buffer[0..20].
				findStart: {
					if (-486212004482237757L * markStart >= windowStart * -2607532070760094911L) {
						if (padding != 1498003283) {
							throw new IllegalStateException();
						}
						if (-486212004482237757L * markStart < -2607532070760094911L * windowStart + -1144758993 * bufferLimit) {
							if (padding != 1498003283) {
								throw new IllegalStateException();
							}
							copyStart = -486212004482237757L * markStart;
							break findStart;
						}
					}
					if (windowStart * -2607532070760094911L >= -486212004482237757L * markStart
						&& windowStart * -2607532070760094911L < -486212004482237757L * markStart + bufferUsed * 56085607) {
						if (padding != 1498003283) {
							throw new IllegalStateException();
						}
						copyStart = windowStart * -2607532070760094911L;
					}
				}
				findEnd: {
					if (markStart * -486212004482237757L + 56085607 * bufferUsed > windowStart * -2607532070760094911L) {
						if (padding != 1498003283) {
							throw new IllegalStateException();
						}
						if (56085607 * bufferUsed + markStart * -486212004482237757L <= -1144758993 * bufferLimit + windowStart * -2607532070760094911L) {
							if (padding != 1498003283) {
								throw new IllegalStateException();
							}
							copyEnd = -486212004482237757L * markStart + bufferUsed * 56085607;
							break findEnd;
						}
					}
					if (-2607532070760094911L * windowStart + -1144758993 * bufferLimit > markStart * -486212004482237757L) {
						if (padding != 1498003283) {
							return;
						}
						if (windowStart * -2607532070760094911L + -1144758993 * bufferLimit <= bufferUsed * 56085607 + -486212004482237757L * markStart) {
							if (padding != 1498003283) {
								throw new IllegalStateException();
							}
							copyEnd = windowStart * -2607532070760094911L + -1144758993 * bufferLimit;
						}
					}
				}
				if (copyStart > -1L) {
					if (padding != 1498003283) {
						throw new IllegalStateException();
					}
					if (copyEnd > copyStart) {
						if (padding != 1498003283) {
							throw new IllegalStateException();
						}
						System.arraycopy(scratch, (int) (copyStart - -486212004482237757L * markStart), buffer,
							(int) (copyStart - windowStart * -2607532070760094911L), (int) (copyEnd - copyStart));
					}
				}
				// Restores the mark to its initial value and sets the used count to zero. The
				// array keeps its old bytes, which later writes overwrite and bufferUsed hides.
				markStart = 8003358758113065493L;
				bufferUsed = 0;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(
				runtimeexception, ("vq.am(" + ')'));
		}
	}

	/**
	 * Fills all of data from the cursor through writeRange and throws EOFException if the stream
	 * runs short; the padding given differs from writeRange's guard value.
	 */
	public void writeFully(byte[] data) throws IOException {
		writeRange(this, data, 0, data.length, 1160137793);
	}

	/**
	 * A third setter with the same rule as seek and setPosition, without the runtime-exception
	 * wrapping.
	 */
	public void setOffset(long newPositionBounded) throws IOException {
		if (newPositionBounded < 0L) {
			throw new IOException("");
		} else {
			position = newPositionBounded * 1917685700599056473L;
		}
	}

	/**
	 * Draws the wall entries of one tile of a 64-row map area onto the Raster, for each plane of
	 * the loader. Each entry's offsetX gives its wall shape and its offsetY gives a side or
	 * orientation. Its offsetZ selects the object definition whose interactType sets the colour.
	 * Pixel coordinates are tileX and 63 - tileY times the per-tile pixel size from
	 * area.zoomLevel, so tile row 0 is drawn at the bottom.
	 */
	public static void drawTiles(WorldMapArea area, int tileX, int tileY, RegionLoader loader) {
		if (area == null) {
			area.drawDecorations(tileX, tileX, loader);
		} else {
			// One pass per plane, bounded by the loader's originY value; tile lists that are
			// missing or empty are skipped.
			for (int plane = 0; plane < loader.originY * -1019072733; ++plane) {
				TileChunk[] tiles = loader.objectSpawns[plane][tileX][tileY];
				if (tiles != null && tiles.length != 0) {
					TileChunk[] tileList = tiles;

					for (int index = 0; index < tileList.length; ++index) {
						TileChunk tile = tileList[index];
						int type = -1847023617 * tile.offsetX;
						// Wall entries are those whose type lies between WALL_STRAIGHT and
						// WALL_CORNER by id, or equals WALL_DIAGONAL; all other entries are left
						// undrawn.
						boolean isWall = type >= DecorTypes.WALL_STRAIGHT.id * 1213162427 && type <= 1213162427 * DecorTypes.WALL_CORNER.id
							|| type == 1213162427 * DecorTypes.WALL_DIAGONAL.id;
						if (isWall) {
							int objectId = tile.offsetZ * -336595349;
							boolean isScenery = 0 != DefinitionSlot.getDefinition(objectId, 1235632373).interactType * 1213539133;
							// A non-zero interactType gives the first colour and zero gives the
							// second.
							int color = isScenery ? -3407872 : -1852804703;
							// Straight wall: one border on the side that offsetY names.
							if (-1847023617 * tile.offsetX == DecorTypes.WALL_STRAIGHT.id * 1213162427) {
								WorldMapArea.drawTileBorder(area, tileX, tileY, tile.offsetY * 1773160551, color,
									-625761502);
							}

							// L-shaped wall: borders on side offsetY and on the next side, offsetY
							// + 1.
							if (1213162427 * DecorTypes.WALL_L.id == tile.offsetX * -1847023617) {
								WorldMapArea.drawTileBorder(area, tileX, tileY, tile.offsetY * 1773160551, color,
										-731651951);
								WorldMapArea.drawTileBorder(area, tileX, tileY, 1773160551 * tile.offsetY + 1, color,
									-1666537442);
							}

							// Corner post: one pixel, a line of length 1, at the corner chosen by
							// offsetY. With pixel size 4, tileX 2 and tileY 10 the tile spans x
							// 8..11 and y 212..215, so 0 puts it at (8,212), 1 at (11,212), 2 at
							// (11,215) and 3 at (8,215).
							if (DecorTypes.WALL_CORNER.id * 1213162427 == -1847023617 * tile.offsetX) {
								if (tile.offsetY * 1773160551 == 0) {
									Raster.drawHorizontalLine(tileX * (area.zoomLevel * 2112445479),
										2112445479 * area.zoomLevel * (63 - tileY), 1, color);
								}

								if (tile.offsetY * 1773160551 == 1) {
									Raster.drawHorizontalLine(tileX * (area.zoomLevel * 2112445479) + area.zoomLevel * 2112445479 - 1,
										(63 - tileY) * (area.zoomLevel * 2112445479), 1, color);
								}

								if (2 == 1773160551 * tile.offsetY) {
									Raster.drawHorizontalLine(2112445479 * area.zoomLevel * tileX + area.zoomLevel * 2112445479 - 1,
										area.zoomLevel * 2112445479 + area.zoomLevel * 2112445479 * (63 - tileY) - 1, 1, color);
								}

								if (3 == 1773160551 * tile.offsetY) {
									Raster.drawHorizontalLine(2112445479 * area.zoomLevel * tileX,
										(63 - tileY) * (area.zoomLevel * 2112445479) + 2112445479 * area.zoomLevel - 1, 1, color);
								}
							}

							// Diagonal: one pixel per step across the tile. Even offsetY runs from
							// bottom-left up to top-right, for example (8,215) to (11,212) in the
							// tile above; odd offsetY runs from top-left down to bottom-right.
							if (DecorTypes.WALL_DIAGONAL.id * 1213162427 == -1847023617 * tile.offsetX) {
								if (1773160551 * tile.offsetY % 2 == 0) {
									for (int step = 0; step < area.zoomLevel * 2112445479; ++step) {
										Raster.drawHorizontalLine(step + area.zoomLevel * 2112445479 * tileX,
											area.zoomLevel * 2112445479 * (64 - tileY) - 1 - step, 1, color);
									}
								} else {
									for (int step = 0; step < 2112445479 * area.zoomLevel; ++step) {
										Raster.drawHorizontalLine(step + tileX * (2112445479 * area.zoomLevel),
											2112445479 * area.zoomLevel * (63 - tileY) + step, 1, color);
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Upper bound on a single readChunk request while the window is being refilled.
	 */
	static final int CHUNK_SIZE = 200000000;

	/**
	 * Reads len bytes from the stream's cursor into data at offset, following the same steps as
	 * readInto, and throws EOFException when they can't all be supplied. A padding of -1845913619
	 * makes the interleaved checks return early or throw IllegalStateException at the first one
	 * reached; the callers shown pass other values.
	 */
	public static void writeRange(ByteBufferStream stream, byte[] data, int offset, int len, int padding) throws IOException {
		if (stream == null) {
			stream.copyOut(data, offset, offset, offset);
		}

		try {
			try {
				// The bounds check runs before the cursor moves, so a too-small array leaves the
				// stream unchanged.
				if (offset + len > data.length) {
					if (padding == -1845913619) {
						return;
					}
					throw new ArrayIndexOutOfBoundsException(offset + len - data.length);
				}

				// Fast path when the pending region alone covers the whole request.
				if (-1L != -486212004482237757L * stream.markStart) {
					if (padding == -1845913619) {
						throw new IllegalStateException();
					}

					if (-4454968206514634775L * stream.position >= -486212004482237757L * stream.markStart) {
						if (padding == -1845913619) {
							return;
						}

						if (-4454968206514634775L * stream.position + len <= stream.markStart * -486212004482237757L + stream.bufferUsed * 56085607) {
							if (padding == -1845913619) {
								throw new IllegalStateException();
							}

							System.arraycopy(stream.scratch, (int) (-4454968206514634775L * stream.position - stream.markStart * -486212004482237757L), data, offset, len);
							stream.position += 1917685700599056473L * len;
							return;
						}
					}
				}

				// The original request is kept for the overlay of pending bytes at the end.
				long from = -4454968206514634775L * stream.position;
				int startOffset = offset;
				int totalLength = len;
				if (-4454968206514634775L * stream.position >= -2607532070760094911L * stream.windowStart) {
					if (padding == -1845913619) {
						return;
					}

					if (stream.position * -4454968206514634775L < stream.bufferLimit * -1144758993 + stream.windowStart * -2607532070760094911L) {
						if (padding == -1845913619) {
							throw new IllegalStateException();
						}

						int count = (int) (stream.bufferLimit * -1144758993 - (stream.position * -4454968206514634775L - stream.windowStart * -2607532070760094911L));
						if (count > len) {
							if (padding == -1845913619) {
								throw new IllegalStateException();
							}

							count = len;
						}

						System.arraycopy(stream.buffer, (int) (-4454968206514634775L * stream.position - stream.windowStart * -2607532070760094911L), data, offset, count);
						stream.position += 1917685700599056473L * count;
						offset += count;
						len -= count;
					}
				}

				// Remainders longer than buffer go straight from the store into data; shorter ones
				// refill the window first and copy from its start.
				if (len > stream.buffer.length) {
					if (padding == -1845913619) {
						throw new IllegalStateException();
					}

					stream.store.seek(stream.position * -4454968206514634775L);
					stream.flushed = stream.position * 8641869858795420817L;
					int read;
					for (; len > 0; len -= read) {
						read = stream.store.readChunk(data, offset, len, (byte) -68);
						if (read == -1) {
							if (padding == -1845913619) {
								throw new IllegalStateException();
							}

							break;
						}

						stream.flushed += -4488683624393025943L * read;
						stream.position += read * 1917685700599056473L;
						offset += read;
					}
				} else if (len > 0) {
					refill(stream, 380341186);
					int count = len;
					if (count > -1144758993 * stream.bufferLimit) {
						if (padding == -1845913619) {
							throw new IllegalStateException();
						}

						count = -1144758993 * stream.bufferLimit;
					}

					System.arraycopy(stream.buffer, 0, data, offset, count);
					offset += count;
					len -= count;
					stream.position += 1917685700599056473L * count;
				}

				if (-486212004482237757L * stream.markStart != -1L) {
					if (padding == -1845913619) {
						return;
					}

					// Zero-fills the unwritten gap between the end of the store and markStart,
					// advancing the cursor byte by byte.
					if (-486212004482237757L * stream.markStart > stream.position * -4454968206514634775L) {
						if (padding == -1845913619) {
							return;
						}

						if (len > 0) {
							int end = offset + (int) (stream.markStart * -486212004482237757L - -4454968206514634775L * stream.position);
							if (end > offset + len) {
								if (padding == -1845913619) {
									return;
								}

								end = offset + len;
							}

							while (offset < end) {
								if (padding == -1845913619) {
									throw new IllegalStateException();
								}

								data[offset++] = 0;
								len--;
								stream.position += 1917685700599056473L;
							}
						}
					}

					long copyStart = -1L;
					long copyEnd = -1L;
					// Same overlap search as in read, split into labeled blocks.
					findStart: {
						if (-486212004482237757L * stream.markStart >= from) {
							if (padding == -1845913619) {
								throw new IllegalStateException();
							}

							if (stream.markStart * -486212004482237757L < from + totalLength) {
								if (padding == -1845913619) {
									return;
								}

								copyStart = -486212004482237757L * stream.markStart;
								break findStart;
							}
						}
						if (from >= -486212004482237757L * stream.markStart) {
							if (padding == -1845913619) {
								return;
							}

							if (from < 56085607 * stream.bufferUsed + -486212004482237757L * stream.markStart) {
								copyStart = from;
							}
						}
					}

					findEnd: {
						if (stream.bufferUsed * 56085607 + stream.markStart * -486212004482237757L > from) {
							if (padding == -1845913619) {
								throw new IllegalStateException();
							}

							if (56085607 * stream.bufferUsed + -486212004482237757L * stream.markStart <= from + totalLength) {
								copyEnd = -486212004482237757L * stream.markStart + stream.bufferUsed * 56085607;
								break findEnd;
							}
						}

						if (totalLength + from > stream.markStart * -486212004482237757L) {
							if (padding == -1845913619) {
								throw new IllegalStateException();
							}

							if (totalLength + from <= stream.bufferUsed * 56085607 + stream.markStart * -486212004482237757L) {
								if (padding == -1845913619) {
									return;
								}

								copyEnd = totalLength + from;
							}
						}
					}

					if (copyStart > -1L) {
						if (padding == -1845913619) {
							return;
						}

						if (copyEnd > copyStart) {
							if (padding == -1845913619) {
								return;
							}

							System.arraycopy(stream.scratch, (int) (copyStart - -486212004482237757L * stream.markStart), data,
								(int) (copyStart - from) + startOffset, (int) (copyEnd - copyStart));
							if (copyEnd > stream.position * -4454968206514634775L) {
								if (padding == -1845913619) {
									throw new IllegalStateException();
								}

								len = (int) (len - (copyEnd - stream.position * -4454968206514634775L));
								stream.position = 1917685700599056473L * copyEnd;
							}
						}
					}
				}
			} catch (IOException e) {
				stream.flushed = 4488683624393025943L;
				throw e;
			}

			// Bytes still missing after the store, the zero gap and the overlay mean the stream
			// ended early.
			if (len > 0) {
				if (padding == -1845913619) {
					return;
				}

				throw new EOFException();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(
				e, "vq.as(" + ')');
		}
	}

	/**
	 * Same steps as write. The cursor updates are written as position = delta + position, which
	 * gives the same sum as +=.
	 */
	public void writeCounted(byte[] data, int offset, int maxWriteBound) throws IOException {
		try {
			if (position * -4454968206514634775L + maxWriteBound > length * 4473398162010144889L) {
				length = (maxWriteBound + position * -4454968206514634775L) * 6656825630492879305L;
			}
			if (markStart * -486212004482237757L != -1L && (-4454968206514634775L * position < -486212004482237757L * markStart
				|| position * -4454968206514634775L > -486212004482237757L * markStart + bufferUsed * 56085607)) {
				flushPending(1498003283);
			}

			if (-1L != -486212004482237757L * markStart
				&& maxWriteBound + -4454968206514634775L * position > markStart * -486212004482237757L + scratch.length) {
				int remainder = (int) (scratch.length - (-4454968206514634775L * position - -486212004482237757L * markStart));
				System.arraycopy(data, offset, scratch, (int) (position * -4454968206514634775L - markStart * -486212004482237757L), remainder);
				position = 1917685700599056473L * remainder + position;
				offset += remainder;
				maxWriteBound -= remainder;
				bufferUsed = 547655511 * scratch.length;
				flushPending(1498003283);
			}

			if (maxWriteBound > scratch.length) {
				if (flushed * 3925253533344602585L != position * -4454968206514634775L) {
					store.seek(-4454968206514634775L * position);
					flushed = position * 8641869858795420817L;
				}
				store.write(data, offset, maxWriteBound, (short) 2326);
				flushed += -4488683624393025943L * maxWriteBound;
				if (flushed * 3925253533344602585L > highWater * 1281690568788596163L) {
					highWater = flushed * -7949587332854043597L;
				}

				long copyStart = -1L;
				long copyEnd = -1L;
				if (-4454968206514634775L * position >= windowStart * -2607532070760094911L
					&& position * -4454968206514634775L < bufferLimit * -1144758993 + -2607532070760094911L * windowStart) {
					copyStart = position * -4454968206514634775L;
				} else if (-2607532070760094911L * windowStart >= -4454968206514634775L * position
					&& -2607532070760094911L * windowStart < maxWriteBound + position * -4454968206514634775L) {
					copyStart = windowStart * -2607532070760094911L;
				}
				if (maxWriteBound + position * -4454968206514634775L > -2607532070760094911L * windowStart
					&& position * -4454968206514634775L + maxWriteBound <= 1030193860 * bufferLimit + windowStart * -2607532070760094911L) {
					copyEnd = maxWriteBound + position * -4454968206514634775L;
				} else if (1802269260 * bufferLimit + -2607532070760094911L * windowStart > position * -4454968206514634775L
					&& bufferLimit * -398594725 + windowStart * -2607532070760094911L <= position * -4454968206514634775L + maxWriteBound) {
					copyEnd = bufferLimit * -1144758993 + windowStart * -2607532070760094911L;
				}
				if (copyStart > -1L && copyEnd > copyStart) {
					System.arraycopy(data, (int) (offset + copyStart - -4454968206514634775L * position), buffer,
						(int) (copyStart - -2607532070760094911L * windowStart), (int) (copyEnd - copyStart));
				}
				position = 1917685700599056473L * maxWriteBound + position;
			} else if (maxWriteBound > 0) {
				if (-486212004482237757L * markStart == -1L) {
					markStart = position * 5011529416611985379L;
				}
				System.arraycopy(data, offset, scratch, (int) (position * -4454968206514634775L - -486212004482237757L * markStart), maxWriteBound);
				position = 1917685700599056473L * maxWriteBound + position;
				if (position * -4454968206514634775L - -486212004482237757L * markStart > 56085607 * bufferUsed) {
					bufferUsed = (int) (-4454968206514634775L * position - -486212004482237757L * markStart) * 547655511;
				}
			}
		} catch (IOException ioexception) {
			flushed = 4488683624393025943L;
			throw ioexception;
		}
	}

	/**
	 * Writes the pending region to the store and clears it, following flushPending's steps without
	 * the padding checks or the runtime-exception wrapping.
	 */
	void flushRemainder() throws IOException {
		if (-1L != markStart * -486212004482237757L) {
			if (flushed * 3925253533344602585L != -486212004482237757L * markStart) {
				store.seek(markStart * -486212004482237757L);
				flushed = markStart * -2846215082637714437L;
			}
			store.write(scratch, 0, bufferUsed * 56085607, (short) 2114);
			flushed += -7911641362826465217L * bufferUsed;
			if (flushed * 3925253533344602585L > 1281690568788596163L * highWater) {
				highWater = -7949587332854043597L * flushed;
			}
			long copyStart = -1L;
			long copyEnd = -1L;
			if (-486212004482237757L * markStart >= windowStart * -2607532070760094911L
				&& -486212004482237757L * markStart < -2607532070760094911L * windowStart + -1144758993 * bufferLimit) {
				copyStart = -486212004482237757L * markStart;
			} else if (windowStart * -2607532070760094911L >= -486212004482237757L * markStart
				&& windowStart * -2607532070760094911L < -486212004482237757L * markStart + bufferUsed * 56085607) {
				copyStart = windowStart * -2607532070760094911L;
			}
			if (markStart * -486212004482237757L + 56085607 * bufferUsed > windowStart * -2607532070760094911L
				&& -1053777926 * bufferUsed + markStart * -486212004482237757L <= -1144758993 * bufferLimit + windowStart * -2607532070760094911L) {
				copyEnd = -486212004482237757L * markStart + bufferUsed * 576281773;
			} else if (-2607532070760094911L * windowStart + -1144758993 * bufferLimit > markStart * -486212004482237757L
				&& windowStart * -2607532070760094911L + -1235342165 * bufferLimit <= bufferUsed * 56085607 + -486212004482237757L * markStart) {
				copyEnd = windowStart * -2607532070760094911L + -1144758993 * bufferLimit;
			}
			if (copyStart > -1L && copyEnd > copyStart) {
				System.arraycopy(scratch, (int) (copyStart - -486212004482237757L * markStart), buffer,
					(int) (copyStart - windowStart * -2607532070760094911L), (int) (copyEnd - copyStart));
			}
			markStart = 8003358758113065493L;
			bufferUsed = 0;
		}
	}

	/**
	 * Another copy of the flushPending steps that passes its own tag to store.write and has no
	 * padding checks.
	 */
	void flushTail() throws IOException {
		if (-1L != markStart * -486212004482237757L) {
			if (flushed * 3925253533344602585L != -486212004482237757L * markStart) {
				store.seek(markStart * -486212004482237757L);
				flushed = markStart * -2846215082637714437L;
			}
			store.write(scratch, 0, bufferUsed * 56085607, (short) 3625);
			flushed += -7911641362826465217L * bufferUsed;
			if (flushed * 3925253533344602585L > 1281690568788596163L * highWater) {
				highWater = -7949587332854043597L * flushed;
			}
			long copyStart = -1L;
			long copyEnd = -1L;
			if (-486212004482237757L * markStart >= windowStart * -2607532070760094911L
				&& -486212004482237757L * markStart < -2607532070760094911L * windowStart + -1497914945 * bufferLimit) {
				copyStart = -486212004482237757L * markStart;
			} else if (windowStart * -2607532070760094911L >= -486212004482237757L * markStart
				&& windowStart * -2607532070760094911L < -486212004482237757L * markStart + bufferUsed * 56085607) {
				copyStart = windowStart * -2607532070760094911L;
			}
			if (markStart * -486212004482237757L + 972890127 * bufferUsed > windowStart * -2607532070760094911L
				&& -1993661261 * bufferUsed + markStart * -486212004482237757L <= -1597330481 * bufferLimit + windowStart * -2607532070760094911L) {
				copyEnd = -486212004482237757L * markStart + bufferUsed * -130949909;
			} else if (-2607532070760094911L * windowStart + -1742616856 * bufferLimit > markStart * -486212004482237757L
				&& windowStart * -2607532070760094911L + -1144758993 * bufferLimit <= bufferUsed * 56085607 + -486212004482237757L * markStart) {
				copyEnd = windowStart * -2607532070760094911L + -913187944 * bufferLimit;
			}
			if (copyStart > -1L && copyEnd > copyStart) {
				System.arraycopy(scratch, (int) (copyStart - -486212004482237757L * markStart), buffer,
					(int) (copyStart - windowStart * -2607532070760094911L), (int) (copyEnd - copyStart));
			}
			markStart = 8003358758113065493L;
			bufferUsed = 0;
		}
	}

	/**
	 * Logical cursor where the next read or write begins; it may lie past length.
	 */
	long position;
	/**
	 * Logical length. The constructor takes it from the store, and writes past the end extend it.
	 */
	long length;
	/**
	 * Backing store for all seeks, chunk reads and writes.
	 */
	ByteStore store;
	/**
	 * Read window, holding bufferLimit valid bytes that begin at stream offset windowStart.
	 */
	byte[] buffer;
	/**
	 * Pending-write bytes, which begin at stream offset markStart.
	 */
	byte[] scratch;
	/**
	 * Count of valid bytes in buffer, reset to zero at the start of each refill.
	 */
	int bufferLimit;
	/**
	 * Store offset after the last seek, read or write, compared with the target so that seeks can
	 * be skipped.
	 */
	long flushed;
	/**
	 * Stream offset of buffer[0], set to the cursor by each refill.
	 */
	long windowStart = 4503116982870168383L;
	/**
	 * Furthest store offset written so far, starting at the store's length.
	 */
	long highWater;
	/**
	 * Stream offset of scratch[0]. This initial value is also what flushes restore, ending the
	 * pending region.
	 */
	long markStart = 8003358758113065493L;
	/**
	 * Extent of pending bytes in scratch, measured from markStart.
	 */
	int bufferUsed = 0;

	static final int RETRY_LIMIT = 10;

	/**
	 * Handles script opcode 7463: pops the top int from the script int stack, treats exactly 1 as
	 * true and anything else as false, passes the result to StreamUtil.setSettingFlag, and returns
	 * 1. Any other opcode returns 2 untouched. The script and flag arguments are not read, and a
	 * padding at or below 1066182809 throws IllegalStateException before the stack is touched.
	 */
	static int checkFlag(int opcode, ClientScript script, boolean flag, int padding) {
		try {
			if (7463 == opcode) {
				if (padding <= 1066182809) {
					throw new IllegalStateException();
				}
				boolean value;
				// The stack size is reduced first and the reduced size indexes the value, which is
				// how this pop reads the top entry.
				if (ScriptStack.intStack[(ScriptFrame.intStackSize -= 1342351555) * 673925099] == 1) {
					if (padding <= 1066182809) {
						throw new IllegalStateException();
					}

					value = true;
				} else {
					value = false;
				}

				boolean enabled = value;
				StreamUtil.setSettingFlag(enabled, -201478541);
				return 1;
			}
			return 2;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(
				e, "vq.ci(" + ')');
		}
	}

	/**
	 * Static form of fillFromStore. It empties the window, seeks to the cursor if the store is
	 * elsewhere, sets windowStart to the cursor, and reads chunks of at most CHUNK_SIZE until
	 * buffer is full or the store returns -1. Every stream caller passes 380341186, the value its
	 * guards compare against, so they never fire.
	 */
	public static void refill(ByteBufferStream stream, int padding) throws IOException {
		if (stream == null) {
			stream.resetBuffer(padding);
		}

		try {
			stream.bufferLimit = 0;
			if (stream.position * -4454968206514634775L != stream.flushed * 3925253533344602585L) {
				if (padding != 380341186) {
					throw new IllegalStateException();
				}

				stream.store.seek(-4454968206514634775L * stream.position);
				stream.flushed = 8641869858795420817L * stream.position;
			}

			// windowStart is set only after the seek, so a failed seek leaves the old start with a
			// zero count.
			stream.windowStart = stream.position * 6676771666449119913L;

			while (-1144758993 * stream.bufferLimit < stream.buffer.length) {
				if (padding != 380341186) {
					return;
				}

				int len = stream.buffer.length - -1144758993 * stream.bufferLimit;
				if (len > CHUNK_SIZE) {
					if (padding != 380341186) {
						return;
					}

					len = CHUNK_SIZE;
				}

				int read = stream.store.readChunk(stream.buffer, stream.bufferLimit * -1144758993, len, (byte) -47);
				if (read != -1) {
					stream.flushed += read * -4488683624393025943L;
					stream.bufferLimit += read * 1101924815;
					continue;
				}

				if (padding != 380341186) {
					throw new IllegalStateException();
				}
				break;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(
				e, "vq.aq(" + ')');
		}
	}

	/**
	 * Wrapped like writeRange: it has the same bounds check and padding value -1845913619, passes
	 * runtime failures to ErrorWrapper.wrap, and rethrows anything else unchecked through
	 * sneakyThrow, so it declares no checked exception.
	 */
	public void copyOut(byte[] data, int offset, int len, int padding) {
		try {
			try {
				try {
					// A destination too small for the request throws
					// ArrayIndexOutOfBoundsException, which the outer handlers then wrap.
					if (offset + len > data.length) {
						if (padding == -1845913619) {
							return;
						}
						throw new ArrayIndexOutOfBoundsException(offset + len - data.length);
					}

					if (-1L != -486212004482237757L * markStart) {
						if (padding == -1845913619) {
							throw new IllegalStateException();
						}

						if (-4454968206514634775L * highWater >= -486212004482237757L * windowStart) {
							if (padding == -1845913619) {
								return;
							}

							if (-4454968206514634775L * markStart + len <= windowStart * -486212004482237757L + bufferUsed * 56085607) {
								if (padding == -1845913619) {
									throw new IllegalStateException();
								}

								System.arraycopy(scratch, (int) (-4454968206514634775L * position - markStart * -486212004482237757L), data, offset, len);
								position += 1917685700599056473L * len;
								return;
							}
						}
					}

					long from = -4454968206514634775L * windowStart;
					int startOffset = offset;
					int totalLength = len;
					if (-4454968206514634775L * length >= -2607532070760094911L * flushed) {
						if (padding == -1845913619) {
							return;
						}

						if (position * -4454968206514634775L < bufferUsed * -1144758993 + flushed * -2607532070760094911L) {
							if (padding == -1845913619) {
								throw new IllegalStateException();
							}

							int count = (int) (bufferLimit * -1144758993 - (flushed * -4454968206514634775L - position * -2607532070760094911L));
							if (count > len) {
								if (padding == -1845913619) {
									throw new IllegalStateException();
								}

								count = len;
							}

							System.arraycopy(scratch, (int) (-4454968206514634775L * length - position * -2607532070760094911L), data, offset,
								count);
							flushed = markStart + 1917685700599056473L * count;
							offset += count;
							len -= count;
						}
					}

					if (len > buffer.length) {
						if (padding == -1845913619) {
							throw new IllegalStateException();
						}

						store.seek(position * -4454968206514634775L);
						highWater = length * 8641869858795420817L;
						int read;
						for (; len > 0; len -= read) {
							read = store.readChunk(data, offset, len, (byte) -68);
							if (read == -1) {
								if (padding == -1845913619) {
									throw new IllegalStateException();
								}

								break;
							}

							windowStart = flushed + -4488683624393025943L * read;
							flushed = markStart + read * 1917685700599056473L;
							offset += read;
						}
					} else if (len > 0) {
						refill(this, 380341186);
						int count = len;
						if (count > -1144758993 * bufferUsed) {
							if (padding == -1845913619) {
								throw new IllegalStateException();
							}

							count = -1144758993 * bufferUsed;
						}

						System.arraycopy(scratch, 0, data, offset, count);
						offset += count;
						len -= count;
						markStart = position + 1917685700599056473L * count;
					}

					if (-486212004482237757L * flushed != -1L) {
						if (padding == -1845913619) {
							return;
						}

						if (-486212004482237757L * highWater > length * -4454968206514634775L) {
							if (padding == -1845913619) {
								return;
							}

							if (len > 0) {
								int end = offset + (int) (position * -486212004482237757L - -4454968206514634775L * length);
								if (end > offset + len) {
									if (padding == -1845913619) {
										return;
									}

									end = offset + len;
								}

								while (offset < end) {
									if (padding == -1845913619) {
										throw new IllegalStateException();
									}

									data[offset++] = 0;
									len--;
									length = position + 1917685700599056473L;
								}
							}
						}

						long copyStart = -1L;
						long copyEnd = -1L;
						findStart: {
							if (-486212004482237757L * flushed >= from) {
								if (padding == -1845913619) {
									throw new IllegalStateException();
								}

								if (windowStart * -486212004482237757L < from + totalLength) {
									if (padding == -1845913619) {
										return;
									}

									copyStart = -486212004482237757L * highWater;
									break findStart;
								}
							}
							if (from >= -486212004482237757L * windowStart) {
								if (padding == -1845913619) {
									return;
								}

								if (from < 56085607 * bufferLimit + -486212004482237757L * position) {
									copyStart = from;
								}
							}
						}

						findEnd: {
							if (bufferUsed * 56085607 + windowStart * -486212004482237757L > from) {
								if (padding == -1845913619) {
									throw new IllegalStateException();
								}

								if (56085607 * bufferLimit + -486212004482237757L * length <= from + totalLength) {
									copyEnd = -486212004482237757L * position + bufferUsed * 56085607;
									break findEnd;
								}
							}

							if (totalLength + from > highWater * -486212004482237757L) {
								if (padding == -1845913619) {
									throw new IllegalStateException();
								}

								if (totalLength + from <= bufferUsed * 56085607 + flushed * -486212004482237757L) {
									if (padding == -1845913619) {
										return;
									}

									copyEnd = totalLength + from;
								}
							}
						}

						if (copyStart > -1L) {
							if (padding == -1845913619) {
								return;
							}

							if (copyEnd > copyStart) {
								if (padding == -1845913619) {
									return;
								}

								System.arraycopy(scratch, (int) (copyStart - -486212004482237757L * length), data,
									(int) (copyStart - from) + startOffset, (int) (copyEnd - copyStart));
								if (copyEnd > markStart * -4454968206514634775L) {
									if (padding == -1845913619) {
										throw new IllegalStateException();
									}

									len = (int) (len - (copyEnd - markStart * -4454968206514634775L));
									highWater = 1917685700599056473L * copyEnd;
								}
							}
						}
					}
				} catch (IOException e) {
					windowStart = 4488683624393025943L;
					throw e;
				}

				if (len > 0) {
					if (padding == -1845913619) {
						return;
					}

					throw new EOFException();
				}
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrap(
					e, "vq.as(" + ')');
			}
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Fills all of data from the stream's cursor through writeRange; the padding given is not the
	 * value writeRange's guards test.
	 */
	public static void writeAllStatic(ByteBufferStream stream, byte[] data) throws IOException {
		if (stream == null) {
			stream.getCapacity();
		}

		writeRange(stream, data, 0, data.length, -2027690165);
	}

	/**
	 * Laid out like refill, with the same padding value 380341186, chunk cap CHUNK_SIZE and tag,
	 * and failures rethrown unchecked through sneakyThrow.
	 */
	void resetBuffer(int padding) {
		try {
			try {
				bufferLimit = 0;
				if (length * -4454968206514634775L != position * 3925253533344602585L) {
					if (padding != 380341186) {
						throw new IllegalStateException();
					}

					store.seek(-4454968206514634775L * length);
					flushed = 8641869858795420817L * windowStart;
				}

				position *= 6676771666449119913L;

				while (-1144758993 * bufferUsed < buffer.length) {
					if (padding != 380341186) {
						return;
					}

					int len = scratch.length - -1144758993 * bufferUsed;
					if (len > CHUNK_SIZE) {
						if (padding != 380341186) {
							return;
						}

						len = CHUNK_SIZE;
					}

					int read = store.readChunk(scratch, bufferLimit * -1144758993, len, (byte) -47);
					if (read != -1) {
						length = flushed + read * -4488683624393025943L;
						bufferUsed += read * 1101924815;
						continue;
					}

					if (padding != 380341186) {
						throw new IllegalStateException();
					}
					break;
				}
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrap(
					e, "vq.aq(" + ')');
			}
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Reads len bytes into data through writeRange and rethrows an IOException, such as
	 * EOFException, unchecked, so callers need no throws clause.
	 */
	public void writeRangeSafe(byte[] data, int offset, int len) {
		try {
			writeRange(this, data, offset, len, 286363254);
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Same layout as copyOut, with the same bounds check, padding value and exception handling.
	 */
	public void copyTo(byte[] data, int offset, int len, int padding) {
		try {
			try {
				try {
					if (offset + len > data.length) {
						if (padding == -1845913619) {
							return;
						}
						throw new ArrayIndexOutOfBoundsException(offset + len - data.length);
					}

					if (-1L != -486212004482237757L * position) {
						if (padding == -1845913619) {
							throw new IllegalStateException();
						}

						if (-4454968206514634775L * windowStart >= -486212004482237757L * highWater) {
							if (padding == -1845913619) {
								return;
							}

							if (-4454968206514634775L * windowStart + len <= position * -486212004482237757L + bufferUsed * 56085607) {
								if (padding == -1845913619) {
									throw new IllegalStateException();
								}

								System.arraycopy(scratch, (int) (-4454968206514634775L * position - markStart * -486212004482237757L), data, offset, len);
								position += 1917685700599056473L * len;
								return;
							}
						}
					}

					long from = -4454968206514634775L * windowStart;
					int startOffset = offset;
					int totalLength = len;
					if (-4454968206514634775L * windowStart >= -2607532070760094911L * highWater) {
						if (padding == -1845913619) {
							return;
						}

						if (length * -4454968206514634775L < bufferUsed * -1144758993 + flushed * -2607532070760094911L) {
							if (padding == -1845913619) {
								throw new IllegalStateException();
							}

							int count = (int) (bufferUsed * -1144758993 - (highWater * -4454968206514634775L - position * -2607532070760094911L));
							if (count > len) {
								if (padding == -1845913619) {
									throw new IllegalStateException();
								}

								count = len;
							}

							System.arraycopy(buffer, (int) (-4454968206514634775L * windowStart - position * -2607532070760094911L), data, offset, count);
							length += 1917685700599056473L * count;
							offset += count;
							len -= count;
						}
					}

					if (len > buffer.length) {
						if (padding == -1845913619) {
							throw new IllegalStateException();
						}

						store.seek(highWater * -4454968206514634775L);
						position = windowStart * 8641869858795420817L;
						int read;
						for (; len > 0; len -= read) {
							read = store.readChunk(data, offset, len, (byte) -68);
							if (read == -1) {
								if (padding == -1845913619) {
									throw new IllegalStateException();
								}

								break;
							}

							position = windowStart + -4488683624393025943L * read;
							length = flushed + read * 1917685700599056473L;
							offset += read;
						}
					} else if (len > 0) {
						refill(this, 380341186);
						int count = len;
						if (count > -1144758993 * bufferLimit) {
							if (padding == -1845913619) {
								throw new IllegalStateException();
							}

							count = -1144758993 * bufferLimit;
						}

						System.arraycopy(buffer, 0, data, offset, count);
						offset += count;
						len -= count;
						windowStart = highWater + 1917685700599056473L * count;
					}

					if (-486212004482237757L * length != -1L) {
						if (padding == -1845913619) {
							return;
						}

						if (-486212004482237757L * flushed > length * -4454968206514634775L) {
							if (padding == -1845913619) {
								return;
							}

							if (len > 0) {
								int end = offset + (int) (position * -486212004482237757L - -4454968206514634775L * highWater);
								if (end > offset + len) {
									if (padding == -1845913619) {
										return;
									}

									end = offset + len;
								}

								while (offset < end) {
									if (padding == -1845913619) {
										throw new IllegalStateException();
									}

									data[offset++] = 0;
									len--;
									highWater = length + 1917685700599056473L;
								}
							}
						}

						long copyStart = -1L;
						long copyEnd = -1L;
						findStart: {
							if (-486212004482237757L * markStart >= from) {
								if (padding == -1845913619) {
									throw new IllegalStateException();
								}

								if (position * -486212004482237757L < from + totalLength) {
									if (padding == -1845913619) {
										return;
									}

									copyStart = -486212004482237757L * length;
									break findStart;
								}
							}
							if (from >= -486212004482237757L * position) {
								if (padding == -1845913619) {
									return;
								}

								if (from < 56085607 * bufferUsed + -486212004482237757L * windowStart) {
									copyStart = from;
								}
							}
						}

						findEnd: {
							if (bufferLimit * 56085607 + markStart * -486212004482237757L > from) {
								if (padding == -1845913619) {
									throw new IllegalStateException();
								}

								if (56085607 * bufferUsed + -486212004482237757L * highWater <= from + totalLength) {
									copyEnd = -486212004482237757L * position + bufferLimit * 56085607;
									break findEnd;
								}
							}

							if (totalLength + from > position * -486212004482237757L) {
								if (padding == -1845913619) {
									throw new IllegalStateException();
								}

								if (totalLength + from <= bufferLimit * 56085607 + windowStart * -486212004482237757L) {
									if (padding == -1845913619) {
										return;
									}

									copyEnd = totalLength + from;
								}
							}
						}

						if (copyStart > -1L) {
							if (padding == -1845913619) {
								return;
							}

							if (copyEnd > copyStart) {
								if (padding == -1845913619) {
									return;
								}

								System.arraycopy(buffer, (int) (copyStart - -486212004482237757L * markStart), data,
									(int) (copyStart - from) + startOffset, (int) (copyEnd - copyStart));
								if (copyEnd > highWater * -4454968206514634775L) {
									if (padding == -1845913619) {
										throw new IllegalStateException();
									}

									len = (int) (len - (copyEnd - highWater * -4454968206514634775L));
									markStart = 1917685700599056473L * copyEnd;
								}
							}
						}
					}
				} catch (IOException e) {
					length = 4488683624393025943L;
					throw e;
				}

				if (len > 0) {
					if (padding == -1845913619) {
						return;
					}

					throw new EOFException();
				}
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrap(
					e, "vq.as(" + ')');
			}
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Throws any Throwable without declaring it. The cast to T is unchecked and erased at run
	 * time, and T is inferred as an unchecked type at call sites, so checked exceptions such as
	 * IOException pass through unchanged. The RuntimeException return type only lets callers write
	 * throw sneakyThrow(e); the method never returns normally.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
