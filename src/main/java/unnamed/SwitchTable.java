/*
 * Parses a byte array into per-entry values for the entries picked out by a mask. A header buffer
 * reads an entry count and one mask byte per entry, while a body buffer starting after the masks
 * supplies the values flagged by mask bits 1, 2 and 4. Entries are first collected in shared
 * static arrays of length 500 and then copied into instance arrays sized to fit, so total entries
 * must stay within 500 and two constructions must not overlap.
 */
package unnamed;

public class SwitchTable {
    static int[] offsetsC;
    static int[] offsetsB;
    static int[] offsetsA;
    boolean hasSwitch = false;
    int[] valuesD;
    int count = -1;
    int[] indexes;
    int[] valuesB;
    int[] valuesC;
    static int[] scratch = new int[500];
    TerrainData switches = null;

    static {
        offsetsB = new int[500];
        offsetsA = new int[500];
        offsetsC = new int[500];
    }

    public static Object[] toObjectArray(ScriptObject object) {
        if (object == null) {
            object.validate();
        }

        return object.toArray();
    }

    SwitchTable(byte[] bs, TerrainData switches) {
        this.switches = switches;
        Buffer header = new Buffer(bs);
        Buffer body = new Buffer(bs);
        header.position = 59399494;
        int size = header.readUnsignedByte(1452141797);
        int last = -1;
        int total = 0;
        // Entry values follow directly after the per-entry mask bytes.
        body.position = (header.position * -2066221813 + size) * 29699747;

        for (int idx = 0; idx < size; idx++) {
            int mask = header.readUnsignedByte(724310277);
            // A zero mask means the entry has no values and it is left out entirely.
            if (mask > 0) {
                if (this.switches.groupValues[idx] != 0) {
                    // Insert the nearest preceding zero-group entry with empty values.
                    for (int prev = idx - 1; prev > last; prev--) {
                        if (this.switches.groupValues[prev] == 0) {
                            scratch[total] = prev;
                            offsetsB[total] = 0;
                            offsetsA[total] = 0;
                            offsetsC[total] = 0;
                            total++;
                            break;
                        }
                    }
                }

                scratch[total] = idx;
                int fill = 0;
                // Group 3 entries fill absent values with 128, all others with 0. Example: mask 5
                // on a group 3 entry reads offsetsB and offsetsC from the body and sets offsetsA
                // to 128.
                if (this.switches.groupValues[idx] == 3) {
                    fill = 128;
                }

                if ((mask & 1) != 0) {
                    offsetsB[total] = body.readSmartUnsignedChecked(2120279100);
                } else {
                    offsetsB[total] = fill;
                }

                if ((mask & 2) != 0) {
                    offsetsA[total] = body.readSmartUnsignedChecked(1006057769);
                } else {
                    offsetsA[total] = fill;
                }

                if ((mask & 4) != 0) {
                    offsetsC[total] = body.readSmartUnsignedChecked(-1036049693);
                } else {
                    offsetsC[total] = fill;
                }

                last = idx;
                total++;
                if (this.switches.groupValues[idx] == 5) {
                    this.hasSwitch = true;
                }
            }
        }

        // Unless the body reads end exactly at bs.length, construction throws RuntimeException and
        // no instance arrays are built.
        if (body.position * -2066221813 != bs.length) {
            throw new RuntimeException();
        } else {
            this.count = total;
            this.indexes = new int[total];
            this.valuesB = new int[total];
            this.valuesC = new int[total];
            this.valuesD = new int[total];

            for (int k = 0; k < total; k++) {
                this.indexes[k] = scratch[k];
                this.valuesB[k] = offsetsB[k];
                // offsetsA feeds valuesC and offsetsC feeds valuesD, so the array names do not
                // pair up by letter.
                this.valuesC[k] = offsetsA[k];
                this.valuesD[k] = offsetsC[k];
            }

            header.position = body.position * 1;
        }
    }
}
