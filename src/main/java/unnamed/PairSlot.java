/*
 * Holds two ints read as consecutive four-byte values and passes them together to
 * DrawTarget.applyPair. The three readers decode first and then second, and the four writers send
 * the same pair. getName returns a Collation's name field; the static fields hold shared text and
 * resource references.
 */
package unnamed;

public class PairSlot extends BlockBase {
    static String pendingText;
    // the user's home directory with a trailing slash, chosen by CacheConfig.initCache
    static String label;
    int first;
    final BlockHost host;
    static final int MAX_SIZE = 12;
    int second;
    static final int SHIFT = 4;
    static ResourceHolder holder;
    static ResourceGroup group;

    @Override
    void decodeInto(Buffer buffer, byte mode) {
        try {
            // first must be read before second; swapping the two calls would swap the values,
            // because both come from consecutive ints in the buffer.
            this.first = Buffer.readIntStatic3(buffer, (byte) -16) * 835389767;
            this.second = Buffer.readIntStatic3(buffer, (byte) 45) * 1938616325;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gl.ao(").append(')').toString());
        }
    }

    @Override
    void writeToFlagged(DrawTarget target, int variant) {
        try {
            target.applyPair(this.first * -1631334281, this.second * 1241144525, -933491455);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gl.an(").append(')').toString());
        }
    }

    public static String getName(Collation rules) {
        return rules.name;
    }

    @Override
    void writeCompact(DrawTarget target) {
        target.applyPair(this.first * -1631334281, this.second * 1241144525, -1129737822);
    }

    @Override
    void readAlt(Buffer buffer) {
        this.first = Buffer.readIntStatic3(buffer, (byte) 2) * 835389767;
        this.second = Buffer.readIntStatic3(buffer, (byte) 29) * 1938616325;
    }

    @Override
    void readFrom(Buffer buffer) {
        this.first = Buffer.readIntStatic3(buffer, (byte) 97) * 835389767;
        this.second = Buffer.readIntStatic3(buffer, (byte) -26) * 1938616325;
    }

    @Override
    void writeDefault(DrawTarget target) {
        target.applyPair(this.first * -1631334281, this.second * 1241144525, -1166080387);
    }

    @Override
    void writeTo(DrawTarget target) {
        target.applyPair(this.first * -1631334281, this.second * 1241144525, -2138618222);
    }

    PairSlot(BlockHost host) {
        this.host = host;
    }
}
