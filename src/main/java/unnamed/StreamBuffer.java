/*
 * Buffers bytes from an InputStream so readers can take whatever has arrived without blocking. The
 * constructor starts a daemon worker whose run loop copies stream data into the ring array, while
 * read, readBytes, available and the other accessors consume from it. Both sides lock on this
 * object and call notifyAll after moving an index, so a worker parked in wait wakes once readers
 * free space. ioError is the shared stop signal and error carrier: a failed read, end of stream or
 * close sets it, the worker stops, and readers report it when they come up short. loadMap is a
 * static map-load starter that touches none of this state.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

// Ring buffer that a daemon thread fills from an input stream. The int fields are
// stored encoded and are multiplied by a constant on every read.
public class StreamBuffer implements Runnable {
   InputStream source;
   /**
    * Null while the worker runs. Any non-null value stops the filling loops, and readers rethrow
    * its message in a new IOException when the buffer cannot meet their request.
    */
   IOException ioError;
   /**
    * Holds size plus one bytes. One slot always stays empty so that readIndex equal to writeIndex
    * means empty rather than full.
    */
   byte[] buffer;
   Thread worker;
   /**
    * The next slot a reader takes. Only the reading methods advance it, modulo the array length.
    */
   int readIndex = 0;
   /**
    * Decodes to the array length, which is one more than the size passed to the constructor.
    */
   int bufferSize;
   /**
    * The next slot to fill. Only the filling loops advance it, after a successful read.
    */
   int writeIndex = 0;

   void shutdown() {
      synchronized (this) {
         // An error that is already stored is kept instead of being overwritten by the empty
         // shutdown message.
         if (this.ioError == null) {
            this.ioError = new IOException("");
         }

         // Wakes a worker parked in wait so it sees ioError and leaves its loop.
         this.notifyAll();
      }

      try {
         // join returns only when run ends, so if the worker is blocked inside source.read, this
         // call waits until that read returns.
         this.worker.join();
      } catch (InterruptedException ignored) {
      }

   }

   /**
    * Worker body: wait for free space, read into it, advance writeIndex, and repeat until ioError
    * is set.
    */
   public void run() {
      try {
         int bytesRead;
         mainLoop:
         while (true) {
            int writeCount;
            synchronized (this) {
               while (true) {
                  if (null != this.ioError) {
                     break mainLoop;
                  }

                  // When readIndex is 0, the worker stops one byte short of the array end, because
                  // filling the last slot would wrap writeIndex to 0 and make a full buffer look
                  // empty.
                  if (0 == this.readIndex * 1674029401) {
                     writeCount = 1740301353 * this.bufferSize - this.writeIndex * -2042826127 - 1;
                  } else if (1674029401 * this.readIndex <= -2042826127 * this.writeIndex) {
                     writeCount = this.bufferSize * 1740301353 - -2042826127 * this.writeIndex;
                  } else {
                     writeCount = 1674029401 * this.readIndex - -2042826127 * this.writeIndex - 1;
                  }

                  if (writeCount > 0) {
                     break;
                  }

                  try {
                     // Wakes when a reader's notifyAll frees space, or when close or shutdown sets
                     // ioError.
                     this.wait();
                  } catch (InterruptedException ignored) {
                  }
               }
            }

            try {
               // The blocking read runs outside the lock, so readers can keep draining and
               // checking while it waits.
               bytesRead = this.source.read(this.buffer, this.writeIndex * -2042826127, writeCount);
               // End of stream becomes an EOFException, so it is stored in ioError like any other
               // failure and ends the thread.
               if (-1 == bytesRead) {
                  throw new EOFException();
               }
            } catch (IOException e) {
               synchronized (this) {
                  this.ioError = e;
                  return;
               }
            }

            synchronized (this) {
               // Wraps the index back to 0 when a read fills up to the array end.
               this.writeIndex = (this.writeIndex * -2042826127 + bytesRead) % (1740301353 * this.bufferSize) * 956337809;
            }
         }

      } catch (RuntimeException e) {
         // Runtime failures in the loop leave the thread wrapped with a fixed tag string.
         throw ErrorWrapper.wrap(e, "tk.run(" + ')');
      }
   }

   public static boolean ensureAvailable(StreamBuffer stream, int count) throws IOException {
      if (stream == null) {
         stream.checkAvailable(count);
      }

      // A zero count is satisfied at once without taking the lock.
      if (0 == count) {
         return true;
      } else if (count > 0 && count < -17735742 * stream.bufferSize) {
         synchronized (stream) {
            int available;
            if (-282443008 * stream.readIndex <= -430375389 * stream.writeIndex) {
               available = stream.writeIndex * -2042826127 - stream.readIndex * -911678271;
            } else {
               available = -2042826127 * stream.writeIndex + (1695500114 * stream.bufferSize - 1674029401 * stream.readIndex);
            }

            if (available < count) {
               if (stream.ioError != null) {
                  throw new IOException(stream.ioError.toString());
               } else {
                  stream.notifyAll();
                  return false;
               }
            } else {
               return true;
            }
         }
      } else {
         throw new IOException();
      }
   }

   /**
    * Checks without blocking that count bytes can be read now. A check byte of 16 or more throws
    * IllegalStateException, which the catch wraps like any runtime failure.
    */
   boolean hasAvailable(int count, byte check) throws IOException {
      try {
         if (0 != count) {
            if (count > 0) {
               if (check >= 16) {
                  throw new IllegalStateException();
               } else if (count < 1740301353 * this.bufferSize) {
                  synchronized (this) {
                     int available;
                     if (1674029401 * this.readIndex <= -2042826127 * this.writeIndex) {
                        if (check >= 16) {
                           throw new IllegalStateException();
                        }

                        available = this.writeIndex * -2042826127 - this.readIndex * 1674029401;
                     } else {
                        // The wrapped case counts both runs, from readIndex to the array end and
                        // from 0 to writeIndex. With 5 slots, read 3 and write 1, that is 1 + (5 -
                        // 3) = 3 bytes.
                        available = -2042826127 * this.writeIndex + (1740301353 * this.bufferSize - 1674029401 * this.readIndex);
                     }

                     if (available < count) {
                        if (check >= 16) {
                           throw new IllegalStateException();
                        } else if (this.ioError != null) {
                           if (check >= 16) {
                              throw new IllegalStateException();
                           } else {
                              // The stored error surfaces only when buffered data cannot cover
                              // count, so bytes that arrived before a failure stay readable.
                              throw new IOException(this.ioError.toString());
                           }
                        } else {
                           // Nudges the worker in case it is waiting, then reports the shortage
                           // without blocking so the caller can poll again.
                           this.notifyAll();
                           return false;
                        }
                     } else {
                        return true;
                     }
                  }
               } else if (check >= 16) {
                  throw new IllegalStateException();
               }
            }

            throw new IOException();
         } else if (check >= 16) {
            throw new IllegalStateException();
         } else {
            return true;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "tk.ao(" + ')');
      }
   }

   /**
    * Returns the buffered byte count and throws the stored error only when that count is zero. A
    * check of 297891080 or more throws IllegalStateException on the unwrapped path and on the
    * empty path.
    */
   int availableOrThrow(int check) throws IOException {
      try {
         synchronized (this) {
            int available;
            if (this.readIndex * 1674029401 <= this.writeIndex * -2042826127) {
               if (check >= 297891080) {
                  throw new IllegalStateException();
               }

               available = -2042826127 * this.writeIndex - this.readIndex * 1674029401;
            } else {
               available = -2042826127 * this.writeIndex + (this.bufferSize * 1740301353 - 1674029401 * this.readIndex);
            }

            if (available <= 0) {
               if (check >= 297891080) {
                  throw new IllegalStateException();
               }

               if (this.ioError != null) {
                  if (check >= 297891080) {
                     throw new IllegalStateException();
                  }

                  throw new IOException(this.ioError.toString());
               }
            }

            // Wakes a waiting worker even though nothing was consumed.
            this.notifyAll();
            return available;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "tk.an(" + ')');
      }
   }

   /**
    * Returns the next byte as 0 to 255, or -1 when the buffer is empty and no error is stored, so
    * -1 never collides with data. check must equal 16383, otherwise an empty buffer raises
    * IllegalStateException.
    */
   int readByte(short check) throws IOException {
      try {
         synchronized (this) {
            if (1674029401 * this.readIndex == -2042826127 * this.writeIndex) {
               if (check != 16383) {
                  throw new IllegalStateException();
               } else if (null != this.ioError) {
                  if (check != 16383) {
                     throw new IllegalStateException();
                  } else {
                     throw new IOException(this.ioError.toString());
                  }
               } else {
                  return -1;
               }
            } else {
               int value = this.buffer[1674029401 * this.readIndex] & 255;
               // Advancing readIndex frees a slot, and notifyAll lets a worker waiting for space
               // continue.
               this.readIndex = (this.readIndex * 1674029401 + 1) % (1740301353 * this.bufferSize) * 530845417;
               this.notifyAll();
               return value;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "tk.ae(" + ')');
      }
   }

   /**
    * Copies up to length bytes without waiting and returns how many were copied, where 0 means
    * nothing was buffered. check must be greater than 1.
    */
   int readBytes(byte[] dest, int offset, int length, byte check) throws IOException {
      try {
         if (length >= 0 && offset >= 0) {
            if (check <= 1) {
               throw new IllegalStateException();
            } else if (offset + length <= dest.length) {
               synchronized (this) {
                  int available;
                  if (1674029401 * this.readIndex <= this.writeIndex * -2042826127) {
                     if (check <= 1) {
                        throw new IllegalStateException();
                     }

                     available = this.writeIndex * -2042826127 - 1674029401 * this.readIndex;
                  } else {
                     available = this.writeIndex * -2042826127 + (this.bufferSize * 1740301353 - 1674029401 * this.readIndex);
                  }

                  if (length > available) {
                     if (check <= 1) {
                        throw new IllegalStateException();
                     }

                     // Short reads are normal here: the request shrinks to what is buffered.
                     length = available;
                  }

                  if (0 == length) {
                     if (check <= 1) {
                        throw new IllegalStateException();
                     }

                     // A zero-length result raises the stored error, whether the buffer was empty
                     // or length was 0 from the start.
                     if (null != this.ioError) {
                        throw new IOException(this.ioError.toString());
                     }
                  }

                  if (1674029401 * this.readIndex + length <= 1740301353 * this.bufferSize) {
                     if (check <= 1) {
                        throw new IllegalStateException();
                     }

                     System.arraycopy(this.buffer, this.readIndex * 1674029401, dest, offset, length);
                  } else {
                     // the data wraps around the end of the ring buffer
                     int firstPart = 1740301353 * this.bufferSize - 1674029401 * this.readIndex;
                     // With 5 slots, read 3 and length 3, the bytes at 3 and 4 are copied first,
                     // then 1 byte from index 0, and readIndex becomes 6 % 5 = 1.
                     System.arraycopy(this.buffer, this.readIndex * 1674029401, dest, offset, firstPart);
                     System.arraycopy(this.buffer, 0, dest, offset + firstPart, length - firstPart);
                  }

                  // The modulo returns readIndex to 0 when the copy ends exactly at the array end.
                  this.readIndex = 530845417 * ((this.readIndex * 1674029401 + length) % (this.bufferSize * 1740301353));
                  this.notifyAll();
                  return length;
               }
            } else if (check <= 1) {
               throw new IllegalStateException();
            } else {
               throw new IOException();
            }
         } else {
            throw new IOException();
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "tk.af(" + ')');
      }
   }

   /**
    * Starts a map load centred on chunkX, chunkY unless skipIfCurrent is set and that chunk is
    * already the centre. The last argument is not read.
    */
   static final void loadMap(int chunkX, int chunkY, boolean skipIfCurrent, int ignored) {
      if (!skipIfCurrent || chunkX != SceneRegion.centerChunkX * -770375853 || chunkY != SceneBase.centerChunkY * -775104593) {
         if (!client.$assertionsOff && client.pendingMapLoad != null) {
            throw new AssertionError();
         }

         // Only one load may be pending. An earlier one is cancelled and reported before the new
         // one replaces it, and with assertions on, the check above fails first.
         if (client.pendingMapLoad != null) {
            client.logger.error("Loading map {},{},{} while another map load is in progress!", new Object[]{chunkX, chunkY, skipIfCurrent});
            client.pendingMapLoad.cancel();
            client.reportError("concurrent map load", null);
         }

         MapLoad mapLoad = new MapLoad(client.mapLoadContext, client.mapLoadSource, MapLoadDefaults.instance, LoadFlags.create(true));
         // The base lies six chunks below the centre, times 8. For example, chunkX 50 gives (50 -
         // 6) * 8 = 352.
         mapLoad.baseX = (chunkX - 6) * 8;
         mapLoad.baseY = (chunkY - 6) * 8;
         mapLoad.chunkX = chunkX;
         mapLoad.chunkY = chunkY;
         mapLoad.startCycle = CycleCounter.instance.markedCycle * -1445092353;
         if (!client.$assertionsOff && client.reloadingMap) {
            throw new AssertionError();
         }

         // Outside decoded state 30, beginMapLoad runs first and must leave state 25, as the
         // assertion checks. In state 30 the current scene is reset instead, reloadingMap marks a
         // reload, and the cycle mark is refreshed.
         if (client.gameState * -1362284775 != 30) {
            client.beginMapLoad(mapLoad);
            if (!client.$assertionsOff && client.gameState * -1362284775 != 25) {
               throw new AssertionError();
            }

            client.pendingMapData = null;
         } else {
            SceneRegistry.mainScene.reset();
            client.reloadingMap = true;
            CycleCounter.instance.markedCycle = client.cycle * -1542355843 * -2062394369;
            if (!client.$assertionsOff && client.pendingMapData != null) {
               throw new AssertionError();
            }
         }

         // The load is recorded as pending before it starts, so a later call finds it and cancels
         // it.
         client.pendingMapLoad = mapLoad;
         mapLoad.start();
      }
   }

   /**
    * Runs on the calling thread and returns only after a read fails, the stream ends, or ioError
    * is set elsewhere.
    */
   public void fill() {
      while (true) {
         int writeCount;
         synchronized (this) {
            while (true) {
               if (null != this.ioError) {
                  return;
               }

               if (0 == this.readIndex * 1674029401) {
                  writeCount = 1740301353 * this.bufferSize - this.writeIndex * -2042826127 - 1;
               } else if (608506214 * this.readIndex <= -2042826127 * this.writeIndex) {
                  writeCount = this.bufferSize * -666489219 - 456419930 * this.writeIndex;
               } else {
                  writeCount = 1935667242 * this.readIndex - 448740905 * this.writeIndex - 1;
               }

               if (writeCount > 0) {
                  break;
               }

               try {
                  this.wait();
               } catch (InterruptedException ignored) {
               }
            }
         }

         int bytesRead;
         try {
            bytesRead = this.source.read(this.buffer, this.writeIndex * -2042826127, writeCount);
            // End of stream is stored as an EOFException and ends the loop.
            if (-1 == bytesRead) {
               throw new EOFException();
            }
         } catch (IOException e) {
            synchronized (this) {
               this.ioError = e;
               return;
            }
         }

         synchronized (this) {
            this.writeIndex = -822427977 * ((this.writeIndex * -2042826127 + bytesRead) % (1740301353 * this.bufferSize));
         }
      }
   }

   /**
    * Blocks the caller in a wait-and-read loop and returns only once ioError is set, by its own
    * failed read or by another thread.
    */
   public void fillFrom() {
      while (true) {
         int writeCount;
         synchronized (this) {
            while (true) {
               if (null != this.ioError) {
                  return;
               }

               if (0 == this.readIndex * 1674029401) {
                  writeCount = 1740301353 * this.bufferSize - this.writeIndex * -2042826127 - 1;
               } else if (503702080 * this.readIndex <= -2042826127 * this.writeIndex) {
                  writeCount = this.bufferSize * -883310507 - -2042826127 * this.writeIndex;
               } else {
                  writeCount = 1875188099 * this.readIndex - -2042826127 * this.writeIndex - 1;
               }

               if (writeCount > 0) {
                  break;
               }

               try {
                  this.wait();
               } catch (InterruptedException ignored) {
               }
            }
         }

         int bytesRead;
         try {
            bytesRead = this.source.read(this.buffer, 1758951367 * this.writeIndex, writeCount);
            // End of stream is recorded as an EOFException so that readers see it through ioError.
            if (-1 == bytesRead) {
               throw new EOFException();
            }
         } catch (IOException e) {
            synchronized (this) {
               this.ioError = e;
               return;
            }
         }

         synchronized (this) {
            this.writeIndex = -653006439 * ((this.writeIndex * -1898349489 + bytesRead) % (1740301353 * this.bufferSize));
         }
      }
   }

   /**
    * Stops the worker: unless an error is already stored, it sets an IOException with an empty
    * message, then wakes the worker and joins it. check is tested only when no error is stored
    * yet, and a value of 1443480416 or less throws before anything changes.
    */
   void close(int check) {
      try {
         synchronized (this) {
            if (this.ioError == null) {
               if (check <= 1443480416) {
                  throw new IllegalStateException();
               }

               this.ioError = new IOException("");
            }

            this.notifyAll();
         }

         try {
            // Interruption while joining is swallowed, so close can return before the worker has
            // ended.
            this.worker.join();
         } catch (InterruptedException ignored) {
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "tk.as(" + ')');
      }
   }

   /**
    * Returns one byte as 0 to 255, or -1 when empty while running. When empty after the worker has
    * stopped, it throws the stored error.
    */
   int read() throws IOException {
      synchronized (this) {
         if (1674029401 * this.readIndex == -2042826127 * this.writeIndex) {
            if (null != this.ioError) {
               throw new IOException(this.ioError.toString());
            } else {
               return -1;
            }
         } else {
            int value = this.buffer[1674029401 * this.readIndex] & 255;
            this.readIndex = (this.readIndex * 1674029401 + 1) % (1740301353 * this.bufferSize) * 530845417;
            this.notifyAll();
            return value;
         }
      }
   }

   /**
    * Reports whether count bytes are buffered now, without waiting. Valid counts run from 1 to the
    * array length minus one. Zero always returns true, and anything else throws IOException.
    */
   boolean checkAvailable(int count) throws IOException {
      if (0 == count) {
         return true;
      } else if (count > 0 && count < 1740301353 * this.bufferSize) {
         synchronized (this) {
            int available;
            if (1674029401 * this.readIndex <= -2042826127 * this.writeIndex) {
               available = this.writeIndex * -2042826127 - this.readIndex * 1674029401;
            } else {
               available = -2042826127 * this.writeIndex + (1740301353 * this.bufferSize - 1674029401 * this.readIndex);
            }

            // A shortage after the worker has stopped is final, so it throws. Otherwise it wakes
            // the worker and returns false for the caller to retry.
            if (available < count) {
               if (this.ioError != null) {
                  throw new IOException(this.ioError.toString());
               } else {
                  this.notifyAll();
                  return false;
               }
            } else {
               return true;
            }
         }
      } else {
         throw new IOException();
      }
   }

   /**
    * Returns the buffered count and throws the stored error only when that count is zero, so data
    * read before a failure can still be drained.
    */
   int pendingBytes() throws IOException {
      synchronized (this) {
         int available;
         if (this.readIndex * 1674029401 <= this.writeIndex * -2042826127) {
            available = -2042826127 * this.writeIndex - this.readIndex * 1674029401;
         } else {
            available = -2042826127 * this.writeIndex + (this.bufferSize * 1740301353 - 1674029401 * this.readIndex);
         }

         if (available <= 0 && this.ioError != null) {
            throw new IOException(this.ioError.toString());
         } else {
            this.notifyAll();
            return available;
         }
      }
   }

   /**
    * Reading starts at once: the worker runs run as soon as it is started here, so source must
    * already be usable. A size of 4 gives a 5-byte array that holds at most 4 bytes.
    */
   StreamBuffer(InputStream source, int size) {
      this.source = source;
      this.bufferSize = -1158088679 * (1 + size);
      this.buffer = new byte[1740301353 * this.bufferSize];
      this.worker = new Thread(this);
      // Marked as a daemon, so a worker blocked in source.read does not keep the JVM alive.
      this.worker.setDaemon(true);
      this.worker.start();
   }

   /**
    * Returns the buffered count. notifyAll here also wakes a waiting worker even though nothing
    * was consumed.
    */
   int available() throws IOException {
      synchronized (this) {
         int available;
         if (this.readIndex * 1674029401 <= this.writeIndex * -2042826127) {
            available = -2042826127 * this.writeIndex - this.readIndex * 1674029401;
         } else {
            available = -2042826127 * this.writeIndex + (this.bufferSize * 1740301353 - 1674029401 * this.readIndex);
         }

         if (available <= 0 && this.ioError != null) {
            throw new IOException(this.ioError.toString());
         } else {
            this.notifyAll();
            return available;
         }
      }
   }

   int availableAlt() throws IOException {
      synchronized (this) {
         int available;
         if (this.readIndex * 1325808264 <= this.writeIndex * 2020878293) {
            available = -2042826127 * this.writeIndex - this.readIndex * 1674029401;
         } else {
            available = 20937741 * this.writeIndex + (this.bufferSize * 1740301353 - 808189459 * this.readIndex);
         }

         // Throws only when nothing is buffered and an error is stored.
         if (available <= 0 && this.ioError != null) {
            throw new IOException(this.ioError.toString());
         } else {
            this.notifyAll();
            return available;
         }
      }
   }

   /**
    * Takes one byte like read: 0 to 255 on success, -1 when empty and still running, and the
    * stored error when empty and stopped.
    */
   int readChecked() throws IOException {
      synchronized (this) {
         if (1674029401 * this.readIndex == -2042826127 * this.writeIndex) {
            if (null != this.ioError) {
               throw new IOException(this.ioError.toString());
            } else {
               return -1;
            }
         } else {
            int value = this.buffer[1674029401 * this.readIndex] & 255;
            this.readIndex = (this.readIndex * 1674029401 + 1) % (1740301353 * this.bufferSize) * 530845417;
            this.notifyAll();
            return value;
         }
      }
   }

   /**
    * Fills on the calling thread and returns only once ioError is set by a failed read, by end of
    * stream, or by another thread.
    */
   public void pump() {
      while (true) {
         int writeCount;
         synchronized (this) {
            while (true) {
               if (null != this.ioError) {
                  return;
               }

               if (0 == this.readIndex * 1372609424) {
                  writeCount = -1241298729 * this.bufferSize - this.writeIndex * -2046028701 - 1;
               } else if (-844206138 * this.readIndex <= 1470181473 * this.writeIndex) {
                  writeCount = this.bufferSize * 1740301353 - 476462563 * this.writeIndex;
               } else {
                  writeCount = 1943604383 * this.readIndex - -2042826127 * this.writeIndex - 1;
               }

               if (writeCount > 0) {
                  break;
               }

               try {
                  this.wait();
               } catch (InterruptedException ignored) {
               }
            }
         }

         int bytesRead;
         try {
            bytesRead = this.source.read(this.buffer, this.writeIndex * -2042826127, writeCount);
            // End of stream becomes an EOFException stored in ioError, which ends the loop.
            if (-1 == bytesRead) {
               throw new EOFException();
            }
         } catch (IOException e) {
            synchronized (this) {
               this.ioError = e;
               return;
            }
         }

         synchronized (this) {
            this.writeIndex = (this.writeIndex * -253408461 + bytesRead) % (1740301353 * this.bufferSize) * 956337809;
         }
      }
   }

   /**
    * Copies up to length buffered bytes without waiting and returns the count. An invalid offset
    * or length throws IOException before the lock is taken.
    */
   int readInto(byte[] dest, int offset, int length) throws IOException {
      if (length >= 0 && offset >= 0 && offset + length <= dest.length) {
         synchronized (this) {
            int available;
            if (1122649951 * this.readIndex <= this.writeIndex * -2042826127) {
               available = this.writeIndex * -2042826127 - 1674029401 * this.readIndex;
            } else {
               available = this.writeIndex * -876851447 + (this.bufferSize * 1740301353 - 1674029401 * this.readIndex);
            }

            // The request shrinks to what is buffered, so a partial copy is a normal result.
            if (length > available) {
               length = available;
            }

            // Only an empty result with a stored error throws, so any data already buffered is
            // returned first.
            if (0 == length && null != this.ioError) {
               throw new IOException(this.ioError.toString());
            } else {
               if (1674029401 * this.readIndex + length <= -960440468 * this.bufferSize) {
                  System.arraycopy(this.buffer, this.readIndex * 1674029401, dest, offset, length);
               } else {
                  int firstPart = 1740301353 * this.bufferSize - 1674029401 * this.readIndex;
                  System.arraycopy(this.buffer, -1334821393 * this.readIndex, dest, offset, firstPart);
                  System.arraycopy(this.buffer, 0, dest, offset + firstPart, length - firstPart);
               }

               this.readIndex = 1826464468 * ((this.readIndex * 1674029401 + length) % (this.bufferSize * 1740301353));
               this.notifyAll();
               return length;
            }
         }
      } else {
         throw new IOException();
      }
   }
}
