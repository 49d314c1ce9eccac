/*
 * Decodes gzip data held in a Buffer into a caller-supplied array. Each decode method checks the
 * two gzip ID bytes at the buffer's start index, skips the fixed 10-byte header, drops the 8-byte
 * trailer and feeds the rest to a raw-deflate Inflater. That Inflater is created on first use and
 * reset after every attempt, so one instance serves all calls; the methods differ only in how they
 * report failures.
 */
package unnamed;

import java.util.zip.Inflater;

/**
 * Decodes gzip streams from a Buffer into a caller-sized array, reusing one raw-deflate
 * Inflater across calls.
 */
public class Decompressor {

    /**
     * Shared raw-deflate inflater; null until the first decode, then reset after each one so the
     * next call starts clean.
     */
    Inflater inflater;

    public static void decompressInto(Decompressor decompressor, Buffer buffer, byte[] dst) {
        if (decompressor == null) {
            decompressor.decompressGzip(buffer, dst);
            return;
        }

        // The start index is the buffer's position field times a fixed constant; 0x1f and -117
        // (0x8b as a signed byte) are the gzip ID bytes, and anything else throws.
        if ((buffer.data[buffer.position * -2066221813] == 0x1f) && (buffer.data[1 + -2066221813 * buffer.position] == -117)) {
            if (decompressor.inflater == null) {
                decompressor.inflater = new Inflater(true);
            }

            try {
                // Input starts after the 10-byte header and stops before the 8-byte trailer: a
                // 100-byte array with start 0 gives offset 10 and length 82. The header is taken
                // to have no optional fields.
                decompressor.inflater.setInput(buffer.data, -2066221813 * buffer.position + 10, buffer.data.length - (8 + (-2066221813 * buffer.position + 10)));
                // Fills at most dst.length bytes and the returned count is ignored, so the caller
                // must size dst to the expected output.
                decompressor.inflater.inflate(dst);
            } catch (Exception e) {
                // Any failure, including the checked DataFormatException, resets the inflater
                // before rethrowing, so a later call does not see stale input.
                decompressor.inflater.reset();
                throw new RuntimeException("");
            }

            decompressor.inflater.reset();
        } else {
            throw new RuntimeException("");
        }

    }

    public void decompressDefault(Buffer buffer, byte[] dst) {
        this.decompressChecked(buffer, dst, 1234092202);
    }

    /**
     * Ignores all three arguments; the no-argument constructor delegates here, leaving inflater
     * null.
     */
    Decompressor(int unused1, int unused2, int unused3) {
    }

    public void decompressChecked(Buffer buffer, byte[] dst, int check) {
        try {
            if (buffer.data[buffer.position * -2066221813] == 31) {
                // With this check value the method returns as soon as the first ID byte matches,
                // without inflating; the value decompressDefault passes never takes this path.
                if (check == 1309877700) {
                    return;
                }

                if (buffer.data[1 + -2066221813 * buffer.position] == -117) {
                    if (this.inflater == null) {
                        if (check == 1309877700) {
                            throw new IllegalStateException();
                        }

                        this.inflater = new Inflater(true);
                    }

                    try {
                        this.inflater.setInput(buffer.data, -2066221813 * buffer.position + 10, buffer.data.length - (8 + (-2066221813 * buffer.position + 10)));
                        this.inflater.inflate(dst);
                    } catch (Exception e) {
                        this.inflater.reset();
                        throw new RuntimeException("");
                    }

                    this.inflater.reset();
                    return;
                }
            }

            throw new RuntimeException("");
        } catch (RuntimeException e) {
            // Every RuntimeException raised here, including the bad-header one, is rethrown
            // through ErrorWrapper with a fixed tag.
            throw ErrorWrapper.wrap(e, "wa.ao(" + ')');
        }
    }

    public void decompressUnchecked(Buffer buffer, byte[] dst) {
        if ((buffer.data[buffer.position * -2066221813] == 0x1f) && (buffer.data[1 + -2066221813 * buffer.position] == -117)) {
            if (inflater == null) {
                inflater = new Inflater(true);
            }

            try {
                inflater.setInput(buffer.data, -2066221813 * buffer.position + 10, buffer.data.length - (8 + (-2066221813 * buffer.position + 10)));
                inflater.inflate(dst);
            } catch (Exception e) {
                inflater.reset();
                throw new RuntimeException("");
            }

            inflater.reset();
        } else {
            throw new RuntimeException("");
        }

    }

    public Decompressor() {
        this(-1, 1000000, 1000000);
    }

    public void decompressGzip(Buffer buffer, byte[] dst) {
        if ((buffer.data[buffer.position * -2066221813] == 0x1f) && (buffer.data[1 + -2066221813 * buffer.position] == -117)) {
            if (inflater == null) {
                inflater = new Inflater(true);
            }

            try {
                inflater.setInput(buffer.data, -2066221813 * buffer.position + 10, buffer.data.length - (8 + (-2066221813 * buffer.position + 10)));
                inflater.inflate(dst);
            } catch (Exception e) {
                inflater.reset();
                throw new RuntimeException("");
            }

            inflater.reset();
        } else {
            throw new RuntimeException("");
        }

    }


}
