/*
 * Queues bytes in a circular array that a daemon thread, started by the constructor, sends to an
 * OutputStream. Producers copy into free space under the object's monitor and then call notifyAll.
 * The thread waits while the buffer is empty, flushing the stream first, then writes pending bytes
 * outside the lock and advances readPos. One slot always stays unused, so equal positions mean
 * empty. The first IOException is latched in error, which makes producers throw and the loop
 * return. Closing sets closed, then wakes and joins the thread; the thread closes the stream and
 * latches an error so later writes fail.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

// Positions and capacity are stored scaled by constant multipliers.
public class RingBufferWriter implements Runnable {

    /**
     * Backing array whose length is the decoded capacity. The bytes from readPos up to writePos,
     * wrapping at the end, are the ones not yet sent.
     */
    byte[] buffer;
    OutputStream output;
    /**
     * Daemon thread running run(). The close methods join it.
     */
    Thread writer;
    /**
     * Index of the next byte to send, held in encoded form. Only the send loops change it, and
     * always under the monitor.
     */
    int readPos = 0;

    /**
     * Runs the same send loop as run() for target on the calling thread. It returns once an error
     * is latched, or once a requested close has closed the stream.
     */
    public static void drain(RingBufferWriter target) {
        if (target == null) {
            target.closeStream();
        }

        while (true) {
            int available;
            synchronized (target) {
                while (true) {
                    if (null != target.error) {
                        return;
                    }

                    // Counts pending bytes, including the wrapped case. With capacity 8, readPos 6
                    // and writePos 2, the second branch gives 2 + (8 - 6) = 4.
                    if (-1568554255 * target.readPos <= -504993791 * target.writePos) {
                        available = -504993791 * target.writePos - -1568554255 * target.readPos;
                    } else {
                        available = -504993791 * target.writePos + (2059392839 * target.capacity - -1568554255 * target.readPos);
                    }

                    if (available > 0) {
                        break;
                    }

                    // The stream is flushed whenever the queue runs empty, so bytes it buffers are
                    // not held while the thread sleeps.
                    try {
                        target.output.flush();
                    } catch (IOException ioexception) {
                        target.error = ioexception;
                        return;
                    }

                    // With nothing pending, a requested close is carried out here and the loop
                    // returns.
                    if (target.closeWhenStopped(-1958975008)) {
                        return;
                    }

                    try {
                        // wait releases the monitor until a producer or a close call invokes
                        // notifyAll. An interrupt just repeats the checks.
                        target.wait();
                    } catch (InterruptedException interruptedexception) {
                        // Ignore
                    }
                }
            }

            // Writing outside the lock lets producers keep adding while the stream blocks.
            // Producers only fill the free region, which never includes the bytes counted in
            // available.
            try {
                if (target.readPos * -1568554255 + available <= 2059392839 * target.capacity) {
                    target.output.write(target.buffer, -1568554255 * target.readPos, available);
                } else {
                    // Wrapped data needs two writes. With capacity 8, readPos 6 and available 4,
                    // indices 6 and 7 go first, then 2 bytes from index 0.
                    int firstPart = 2059392839 * target.capacity - -1568554255 * target.readPos;
                    target.output.write(target.buffer, -1568554255 * target.readPos, firstPart);
                    target.output.write(target.buffer, 0, available - firstPart);
                }
            } catch (IOException ioexception) {
                synchronized (target) {
                    target.error = ioexception;
                }

                // After a write failure the error is latched and the loop ends without closing the
                // stream.
                return;
            }

            synchronized (target) {
                // Advances past the sent bytes modulo capacity, for example (6 + 4) % 8 = 2, and
                // stores the result in encoded form.
                target.readPos = (available + -1568554255 * target.readPos) % (2059392839 * target.capacity) * 143060497;
            }

            // A close requested during the write takes effect here, after the current chunk, even
            // if producers queued more bytes meanwhile.
            if (target.closeWhenStopped(-1291732692)) {
                break;
            }
        }
    }

    /**
     * Copies len bytes of data, starting at off, into target's buffer, all or nothing. Bad bounds
     * throw a bare IOException, and a latched error is rethrown with its text.
     */
    public static void writeTo(RingBufferWriter target, byte[] data, int off, int len) throws IOException {
        if (target == null) {
            target.closeWhenStopped(off);
        }

        if (len < 0 || off < 0 || len + off > data.length) {
            throw new IOException();
        }

        synchronized (target) {
            if (null != target.error) {
                throw new IOException(target.error.toString());
            }

            int available;
            if (-1568554255 * target.readPos <= -504993791 * target.writePos) {
                // Free space is capacity minus pending bytes minus the reserved slot. With
                // capacity 8, readPos 2 and writePos 6, this gives 2 + (8 - 6) - 1 = 3.
                available = target.readPos * -1568554255 + (target.capacity * 2059392839 - target.writePos * -504993791) - 1;
            } else {
                available = target.readPos * -1568554255 - -504993791 * target.writePos - 1;
            }

            // A request larger than the free space fails before anything is copied, so nothing of
            // it is queued.
            if (available < len) {
                throw new IOException("");
            }

            if (target.writePos * -504993791 + len <= 2059392839 * target.capacity) {
                System.arraycopy(data, off, target.buffer, target.writePos * -504993791, len);
            } else {
                // firstPart fills up to the array end, and the rest restarts at index 0. With
                // capacity 8, writePos 6 and len 3, this copies 2 bytes and then 1.
                int firstPart = ((target.capacity * 2059392839) - -504993791 * target.writePos);
                System.arraycopy(data, off, target.buffer, -504993791 * target.writePos, firstPart);
                System.arraycopy(data, firstPart + off, target.buffer, 0, len - firstPart);
            }

            // New write index modulo capacity, for example (6 + 3) % 8 = 1, stored in encoded
            // form.
            target.writePos = (len + target.writePos * -504993791) % (2059392839 * target.capacity) * 676960257;
            // Wakes the writer thread if it is waiting on an empty buffer.
            target.notifyAll();
        }
    }

    /**
     * Body of the writer thread. The send loop repeats until closeWhenStopped reports a close
     * after a write, or until an error or a close found while the buffer is empty makes it return.
     * Runtime exceptions leave wrapped with a tag.
     */
    @Override
    public void run() {
        try {
            do {
                int available;
                synchronized (this) {
                    while (true) {
                        if (null != this.error) {
                            return;
                        }

                        if (-1568554255 * this.readPos <= -504993791 * this.writePos) {
                            available = -504993791 * this.writePos - -1568554255 * this.readPos;
                        } else {
                            available = -504993791 * this.writePos + (2059392839 * this.capacity - -1568554255 * this.readPos);
                        }

                        if (available > 0) {
                            break;
                        }

                        try {
                            this.output.flush();
                        } catch (IOException ioexception) {
                            this.error = ioexception;
                            return;
                        }

                        if (this.closeWhenStopped(-1047400638)) {
                            return;
                        }

                        try {
                            this.wait();
                        } catch (InterruptedException interruptedexception) {
                            // Ignore.
                        }
                    }
                }

                try {
                    if (-1568554255 * this.readPos + available <= 2059392839 * this.capacity) {
                        this.output.write(this.buffer, -1568554255 * this.readPos, available);
                    } else {
                        int firstPart = 2059392839 * this.capacity - -1568554255 * this.readPos;

                        this.output.write(this.buffer, -1568554255 * this.readPos, firstPart);
                        this.output.write(this.buffer, 0, available - firstPart);
                    }
                } catch (IOException ioexception) {
                    synchronized (this) {
                        this.error = ioexception;
                    }

                    break;
                }

                synchronized (this) {
                    this.readPos = (available + -1568554255 * this.readPos) % (2059392839 * this.capacity) * 143060497;
                }
            } while (!this.closeWhenStopped(-1207646796));
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "to.run(" + ')');
        }
    }

    /**
     * Encoded array length, one larger than the size requested in the constructor, so a full
     * buffer never looks empty.
     */
    int capacity;
    /**
     * Index where the next queued byte goes, in encoded form. Producers advance it under the
     * monitor.
     */
    int writePos = 0;
    /**
     * The first failure, latched. Once it is set, producers throw and every send loop returns.
     * Closing also sets it, to an IOException with an empty message if nothing had failed, so
     * writes after close are refused.
     */
    IOException error;
    /**
     * Set by the close methods under the monitor. The send loops read it through closeWhenStopped.
     */
    boolean closed;

    /**
     * Requests close, wakes the thread and waits for it to end. An interrupted join is ignored, so
     * this can return while the thread still runs.
     */
    public static void stopQuietly(RingBufferWriter target) {
        if (target == null) {
            target.stop();
        }

        // Setting closed and calling notifyAll under the same lock means a thread waiting for data
        // rechecks and sees the flag.
        synchronized (target) {
            target.closed = true;
            target.notifyAll();
        }

        try {
            target.writer.join();
        } catch (InterruptedException interruptedexception) {
            // Ignore
        }
    }

    /**
     * Performs the same close-and-join as stopQuietly for a non-null target, with runtime
     * exceptions wrapped with a tag.
     */
    public static void shutdown(RingBufferWriter target, byte dummy) {
        if (target == null) {
            target.signalClose(dummy);
            return;
        }

        try {
            synchronized (target) {
                target.closed = true;
                target.notifyAll();
            }

            try {
                target.writer.join();
            } catch (InterruptedException interruptedexception) {
                // Ignore
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "to.ae(" + ')');
        }
    }

    /**
     * Performs the same close-and-join on this instance, with runtime exceptions wrapped with a
     * tag.
     */
    void signalClose(byte dummy) {
        try {
            RingBufferWriter self = this;

            synchronized (self) {
                self.closed = true;
                self.notifyAll();
            }

            try {
                self.writer.join();
            } catch (InterruptedException interruptedexception) {
                // Ignore
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "to.ae(" + ')');
        }
    }

    /**
     * Returns false while no close is requested. Otherwise it closes the output, keeps an earlier
     * error or records the close failure, and makes sure error is set so producers refuse further
     * data. It then returns true to end the send loop.
     */
    boolean closeWhenStopped(int dummy) {
        try {
            RingBufferWriter self = this;

            if (self.closed) {
                if (dummy >= -886511149) {
                    throw new IllegalStateException();
                }

                try {
                    self.output.close();
                } catch (IOException ioexception) {
                    if (null == self.error) {
                        if (dummy >= -886511149) {
                            throw new IllegalStateException();
                        }

                        self.error = new IOException(ioexception);
                    }
                }

                if (self.error == null) {
                    self.error = new IOException("");
                }

                return true;
            }

            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "to.ao(" + ')');
        }
    }

    /**
     * Close-and-join on this instance. An interrupted join returns early without error.
     */
    void stop() {
        synchronized (this) {
            this.closed = true;
            this.notifyAll();
        }

        try {
            this.writer.join();
        } catch (InterruptedException interruptedexception) {
            // Ignore
        }
    }

    /**
     * Same close handling as closeWhenStopped, without tag wrapping. It returns true once closed,
     * after closing the stream and latching an error.
     */
    boolean closeStream() {
        if (this.closed) {
            try {
                this.output.close();
            } catch (IOException ioexception) {
                if (null == this.error) {
                    this.error = new IOException(ioexception);
                }
            }

            if (this.error == null) {
                this.error = new IOException("");
            }

            return true;
        }

        return false;
    }

    /**
     * Gives the same result as closeStream.
     */
    boolean finishClose() {
        if (this.closed) {
            try {
                this.output.close();
            } catch (IOException ioexception) {
                if (null == this.error) {
                    this.error = new IOException(ioexception);
                }
            }

            if (this.error == null) {
                this.error = new IOException("");
            }

            return true;
        }

        return false;
    }

    /**
     * Same all-or-nothing copy into the buffer as writeTo, on this instance.
     */
    void push(byte[] data, int off, int len) throws IOException {
        if (len < 0 || off < 0 || len + off > data.length) {
            throw new IOException();
        }

        synchronized (this) {
            if (null != this.error) {
                throw new IOException(this.error.toString());
            }

            int available;
            if (-1568554255 * this.readPos <= -504993791 * this.writePos) {
                available = this.readPos * -1568554255 + (this.capacity * 2059392839 - this.writePos * -504993791) - 1;
            } else {
                available = this.readPos * -1568554255 - -504993791 * this.writePos - 1;
            }

            if (available < len) {
                throw new IOException("");
            }

            if (this.writePos * -504993791 + len <= 2059392839 * this.capacity) {
                System.arraycopy(data, off, this.buffer, this.writePos * -504993791, len);
            } else {
                int firstPart = this.capacity * 2059392839 - -504993791 * this.writePos;
                System.arraycopy(data, off, this.buffer, -504993791 * this.writePos, firstPart);
                System.arraycopy(data, firstPart + off, this.buffer, 0, len - firstPart);
            }

            this.writePos = (len + this.writePos * -504993791) % (2059392839 * this.capacity) * 676960257;

            this.notifyAll();
        }
    }

    /**
     * Same copy as push, with the bounds checks nested. A negative offset or length, or one that
     * overruns data, falls through to the bare IOException at the end, and runtime failures are
     * wrapped with a tag.
     */
    void writeBytes(byte[] data, int off, int len, int dummy) throws IOException {
        try {
            RingBufferWriter self = this;

            if (len >= 0 && off >= 0) {
                if (dummy <= 282334573) {
                    throw new IllegalStateException();
                }

                if (len + off <= data.length) {
                    synchronized (self) {
                        if (null != self.error) {
                            throw new IOException(self.error.toString());
                        }

                        int available;
                        if (-1568554255 * self.readPos <= -504993791 * self.writePos) {
                            if (dummy <= 282334573) {
                                throw new IllegalStateException();
                            }

                            available = self.readPos * -1568554255 + (self.capacity * 2059392839 - self.writePos * -504993791) - 1;
                        } else {
                            available = self.readPos * -1568554255 - -504993791 * self.writePos - 1;
                        }

                        if (available < len) {
                            throw new IOException("");
                        }

                        if (self.writePos * -504993791 + len <= 2059392839 * self.capacity) {
                            System.arraycopy(data, off, self.buffer, self.writePos * -504993791, len);
                        } else {
                            int firstPart = ((self.capacity * 2059392839) - -504993791 * self.writePos);
                            System.arraycopy(data, off, self.buffer, -504993791 * self.writePos, firstPart);
                            System.arraycopy(data, firstPart + off, self.buffer, 0, len - firstPart);
                        }

                        self.writePos = (len + self.writePos * -504993791) % (2059392839 * self.capacity) * 676960257;
                        self.notifyAll();
                    }

                    return;
                }

                if (dummy <= 282334573) {
                    throw new IllegalStateException();
                }
            }

            throw new IOException();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "to.an(" + ')');
        }
    }

    /**
     * The array gets one slot more than bufferSize, so bufferSize 4 gives a 5-byte array holding
     * at most 4 queued bytes. The thread is a daemon, so it does not keep the JVM running; it
     * starts at once and waits until data arrives.
     */
    RingBufferWriter(OutputStream os, int bufferSize) {
        this.output = os;

        this.capacity = (1 + bufferSize) * -1666669961;
        this.buffer = new byte[2059392839 * this.capacity];
        this.writer = new Thread(this);
        this.writer.setDaemon(true);
        this.writer.start();
    }

    /**
     * Runs the send loop on the calling thread until an error or a close, like drain.
     */
    public void flushAll() {
        while (true) {
            int available;

            synchronized (this) {
                while (true) {
                    if (null != this.error) {
                        return;
                    }

                    if (-1568554255 * this.readPos <= -504993791 * this.writePos) {
                        available = -504993791 * this.writePos - -1568554255 * this.readPos;
                    } else {
                        available = -504993791 * this.writePos + (this.capacity * 2059392839 - -1568554255 * this.readPos);
                    }

                    if (available > 0) {
                        break;
                    }

                    try {
                        this.output.flush();
                    } catch (IOException ioexception) {
                        this.error = ioexception;
                        return;
                    }

                    if (this.closeWhenStopped(-1193168388)) {
                        return;
                    }

                    try {
                        this.wait();
                    } catch (InterruptedException interruptedexception) {
                        // Ignore.
                    }
                }
            }

            try {
                if (this.readPos * -1568554255 + available <= this.capacity * 2059392839) {
                    this.output.write(this.buffer, -1568554255 * this.readPos, available);
                } else {
                    int firstPart = this.capacity * 2059392839 - -1568554255 * this.readPos;
                    this.output.write(this.buffer, this.readPos * -1568554255, firstPart);
                    this.output.write(this.buffer, 0, available - firstPart);
                }
            } catch (IOException ioexception) {
                synchronized (this) {
                    this.error = ioexception;
                }

                break;
            }

            synchronized (this) {
                this.readPos = (available + -1568554255 * this.readPos) % (2059392839 * this.capacity) * 143060497;
            }

            if (this.closeWhenStopped(-975252845)) {
                break;
            }
        }
    }

    /**
     * Same all-or-nothing copy as push.
     */
    void put(byte[] data, int off, int len) throws IOException {
        if (len < 0 || off < 0 || len + off > data.length) {
            throw new IOException();
        }

        synchronized (this) {
            if (null != this.error) {
                throw new IOException(this.error.toString());
            }

            int available;
            if (-1568554255 * this.readPos <= -504993791 * this.writePos) {
                available = this.readPos * -1568554255 + (this.capacity * 2059392839 - this.writePos * -504993791) - 1;
            } else {
                available = this.readPos * -1568554255 - -504993791 * this.writePos - 1;
            }

            if (available < len) {
                throw new IOException("");
            }

            if (this.writePos * -504993791 + len <= 2059392839 * this.capacity) {
                System.arraycopy(data, off, this.buffer, this.writePos * -504993791, len);
            } else {
                int firstPart = this.capacity * 2059392839 - -504993791 * this.writePos;
                System.arraycopy(data, off, this.buffer, -504993791 * this.writePos, firstPart);
                System.arraycopy(data, firstPart + off, this.buffer, 0, len - firstPart);
            }

            this.writePos = (len + this.writePos * -504993791) % (2059392839 * this.capacity) * 676960257;

            this.notifyAll();
        }
    }

    /**
     * Same all-or-nothing copy as push.
     */
    void enqueue(byte[] data, int off, int len) throws IOException {
        if (len < 0 || off < 0 || len + off > data.length) {
            throw new IOException();
        }

        synchronized (this) {
            if (null != this.error) {
                throw new IOException(this.error.toString());
            }

            int available;
            if (-1568554255 * this.readPos <= -504993791 * this.writePos) {
                available = this.readPos * -1568554255 + (this.capacity * 2059392839 - this.writePos * -504993791) - 1;
            } else {
                available = this.readPos * -1568554255 - -504993791 * this.writePos - 1;
            }

            if (available < len) {
                throw new IOException("");
            }

            if (this.writePos * -504993791 + len <= 2059392839 * this.capacity) {
                System.arraycopy(data, off, this.buffer, this.writePos * -504993791, len);
            } else {
                int firstPart = this.capacity * 2059392839 - -504993791 * this.writePos;
                System.arraycopy(data, off, this.buffer, -504993791 * this.writePos, firstPart);
                System.arraycopy(data, firstPart + off, this.buffer, 0, len - firstPart);
            }

            this.writePos = (len + this.writePos * -504993791) % (2059392839 * this.capacity) * 676960257;
            this.notifyAll();
        }
    }

    static SoundMixer soundMixer;

    // Queues all of data for the writer thread (ScriptOpcodes.sendDefaultCommand on ClientSettings.connection).
    public void write(byte[] data) {
        // A latched error, bad bounds or a full buffer surface as an UncheckedIOException carrying
        // the IOException, so callers need no throws clause.
        try {
            writeTo(this, data, 0, data.length);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
