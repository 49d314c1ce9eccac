package unnamed;

/**
 * Read and write hooks over a PacketBuffer3, plus a static count helper.
 */
public interface BufferCodec {

    void readFrom(PacketBuffer3 buffer);

    void writeTo(PacketBuffer3 buffer);

    void writeField(PacketBuffer3 buffer, int fieldId);

    void readBody(PacketBuffer3 buffer);

    void writeBody(PacketBuffer3 buffer);

    public static int readCount(CountedNode node) {
        if (node == null) {
            node.verify();
        }
        return -1331588017 * node.count;
    }

}
