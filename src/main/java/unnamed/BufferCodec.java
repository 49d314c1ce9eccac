package unnamed;

/**
 * Read and write hooks over a Buffer, plus a static count helper.
 */
public interface BufferCodec {

    void readFrom(Buffer buffer);

    void writeTo(Buffer buffer);

    void writeField(Buffer buffer, int fieldId);

    void readBody(Buffer buffer);

    void writeBody(Buffer buffer);

    public static int readCount(CountedNode node) {
        if (node == null) {
            node.verify();
        }
        return -1331588017 * node.count;
    }

}
