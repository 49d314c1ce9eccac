/*
 * Static helpers for color math, stream draining and shared setup. gammaCorrect adjusts a packed
 * RGB color. flushBuffer drains a RingBufferWriter into its output stream; it shares readPos,
 * writePos and error with writers under the buffer's monitor, blocks in wait() when nothing is
 * pending, and stops on an error or when closeWhenStopped returns true. The remaining methods
 * install archives and flags on shared classes.
 */
package unnamed;

import java.io.IOException;

public class StreamUtil {

  static final int BUFFER_SIZE = 9;
  ClientScript owner;
  int offset = -1673743243;
  String[] names;
  static final int MAX_LEVEL = 5;
  int[] sizes;

  StreamUtil() {
  }

  /**
   * The second argument is not read.
   */
  static void setSettingFlag(boolean settingFlag, int unused) {
    try {
      client.settingFlag = settingFlag;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, new StringBuilder().append("cv.oi(").append(')').toString());
    }
  }

  /**
   * Each 8-bit channel is divided by 256, raised to gamma, multiplied by 256 and truncated. For
   * example, channel 64 at gamma 0.5 becomes sqrt(0.25) * 256 = 128. Subtracting 16777216 equals
   * adding 0xFF000000 in 32-bit arithmetic, so the result gets a full alpha byte.
   */
  public static int gammaCorrect(int color, double gamma) {
    try {
      int r2 = (int) (Math.pow((255 & (color >> 16)) / 256.0, gamma) * 256.0D);
      int g2 = (int) (256.0D * Math.pow((color >> 8 & 255) / 256.0, gamma));
      int l2 = (int) (256.0D * Math.pow((color & 255) / 256.0, gamma));
      return (r2 << 16) + g2 * 256 + l2 - 16777216;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, new StringBuilder().append("cv.ao(").append(')').toString());
    }
  }

  public static void flushBuffer(RingBufferWriter ringBuffer) {
    if (ringBuffer == null) {
      ringBuffer.closeStream();
    }

    do {
      int count;
      synchronized (ringBuffer) {
        while (true) {
          if (null != ringBuffer.error) {
            return;
          }

          // Counts the pending bytes. Without wrap, the count is write minus read; otherwise it is
          // write plus capacity minus read. For example, capacity 100, read 90 and write 10 give
          // 20.
          if (-1568554255 * ringBuffer.readPos <= ringBuffer.writePos * -504993791) {
            count = -504993791 * ringBuffer.writePos - -1568554255 * ringBuffer.readPos;
          } else {
            count = -504993791 * ringBuffer.writePos + (2059392839 * ringBuffer.capacity - -1568554255 * ringBuffer.readPos);
          }

          if (count > 0) {
            break;
          }

          // With nothing pending, the stream is flushed before the close check and the wait, so
          // earlier bytes reach the output; an interrupt just restarts the check.
          try {
            ringBuffer.output.flush();
          } catch (IOException e) {
            ringBuffer.error = e;
            return;
          }

          if (ringBuffer.closeWhenStopped(-1877433166)) {
            return;
          }

          try {
            ringBuffer.wait();
          } catch (InterruptedException e) {
            continue;
          }
        }
      }

      try {
        // Writes in one piece unless the data wraps; otherwise it writes from read to the end of
        // the buffer, then the rest from index 0. In the example above, that is 10 bytes at 90,
        // then 10 at 0.
        if (ringBuffer.readPos * -1568554255 + count <= ringBuffer.capacity * 2059392839) {
          ringBuffer.output.write(ringBuffer.buffer, -1568554255 * ringBuffer.readPos, count);
        } else {
          int part1 = 2059392839 * ringBuffer.capacity - -1568554255 * ringBuffer.readPos;
          ringBuffer.output.write(ringBuffer.buffer, -1568554255 * ringBuffer.readPos, part1);
          ringBuffer.output.write(ringBuffer.buffer, 0, count - part1);
        }
      } catch (IOException e) {
        // The failure is recorded under the lock so other threads see it, and the drain stops.
        synchronized (ringBuffer) {
          ringBuffer.error = e;
        }

        return;
      }

      // Read advances only after the write completes, so writers cannot reuse bytes still being
      // sent; (90 + 20) % 100 gives 10.
      synchronized (ringBuffer) {
        ringBuffer.readPos = 143060497 * ((count + ringBuffer.readPos * -1568554255) % (2059392839 * ringBuffer.capacity));
      }
    } while (!ringBuffer.closeWhenStopped(-1673000802));

  }

  /**
   * Installs the archives and flag read later by LocDefinition and TextEntry; the last argument is
   * not read.
   */
  public static void setDefinitionLoaders(Archive archive1, Archive archive2, boolean flag, int unused) {
    try {
      LocDefinition.archive = archive1;
      TextEntry.sharedCache = archive2;
      LocDefinition.enabled = flag;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, new StringBuilder().append("cv.ao(").append(')').toString());
    }
  }
}
