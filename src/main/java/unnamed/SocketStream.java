/*
 * Defines the abstract read, write and lifecycle operations of a socket-backed byte stream, plus
 * static factories that build the concrete BufferedSocketStream. createStream only delegates to
 * wrapSocket, so both return the same kind of stream for the same socket, timeout and buffer size.
 * The constructor is package-private, so subclasses must be declared in this package.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public abstract class SocketStream {

    public abstract int readTag() throws IOException;

    public abstract int readShort() throws IOException;

    public abstract void skip(int n);

    public abstract boolean isAvailable(int n) throws IOException;

    public abstract int readInto(byte[] dst, int off, int len) throws IOException;

    public abstract int readVarInt() throws IOException;

    public abstract boolean tryReserve(int minBytes, int durationMs) throws IOException;

    public abstract void write(byte[] buf, int off, int len) throws IOException;

    public abstract void writeAll(byte[] buf, int off, int len) throws IOException;

    public abstract int available() throws IOException;

    public abstract void flush();

    public abstract int peek() throws IOException;

    public abstract int readSignedByte(byte pad) throws IOException;

    public abstract int readLength() throws IOException;

    public abstract int readLongPart() throws IOException;

    public abstract boolean ready(int n) throws IOException;

    public abstract void reset();

    public abstract void disconnect();

    public abstract void release();

    public abstract int readFully(byte[] dst, int off, int len) throws IOException;

    public abstract int readInt() throws IOException;

    public abstract void writeBlock(byte[] data, int off, int len, int pad) throws IOException;

    public abstract int readBlock(byte[] dst, int off, int len, int pad) throws IOException;

    SocketStream() {
    }

    public static SocketStream createStream(Socket socket, int timeoutMs, int bufSize) throws IOException {
        return wrapSocket(socket, timeoutMs, bufSize);
    }

    /**
     * Every stream built through either factory comes from this one line, so changing the concrete
     * type here changes both.
     */
    public static SocketStream wrapSocket(Socket socket, int timeoutMs, int bufSize) throws IOException {
        return new BufferedSocketStream(socket, timeoutMs, bufSize);
    }

    public abstract int readUnsigned(int flags) throws IOException;

    public abstract int remaining() throws IOException;

}
