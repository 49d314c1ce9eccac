/*
 * Fixed set of constant instances, each holding an id and a label, all built once in the static
 * initializer. Eight plain constants get indices 0 to 7, and TYPE_5 is a grouped constant with
 * index -1 that is given an array of five of the others.
 */
package unnamed;

public class Kind2 {

    public static final Kind2 TYPE_5;
    public static final Kind2 TYPE_7;
    final int id;
    final String label;
    static final Kind2 TYPE_4;
    static final Kind2 TYPE_1;
    static final Kind2 TYPE_3;
    static final Kind2 TYPE_2;
    static final Kind2 TYPE_8;
    static final Kind2 TYPE_6;
    static final Kind2 TYPE_0;

    static {
        TYPE_7 = new Kind2(7, 0, "", "");
        TYPE_1 = new Kind2(1, 1, "", "");
        TYPE_3 = new Kind2(3, 2, "", "");
        TYPE_4 = new Kind2(4, 3, "", "");
        TYPE_2 = new Kind2(2, 4, "", "");
        TYPE_6 = new Kind2(6, 5, "", "");
        TYPE_8 = new Kind2(8, 6, "", "");
        TYPE_0 = new Kind2(0, 7, "", "");
        // Must come after the assignments above: the array reads five of those constants, and a
        // blank static final cannot be read by simple name before it is assigned.
        TYPE_5 = new Kind2(5, -1, "", "", true, new Kind2[]{TYPE_7, TYPE_1, TYPE_3, TYPE_2, TYPE_4});
    }

    Kind2(int id, int index, String name, String label, boolean grouped, Kind2[] members) {
        this.id = -708525345 * id;
        this.label = label;
    }

    public static boolean isPresent(PositionState region) {
        // For a non-null region the answer is whether its state field times a constant differs
        // from -1.
        return region == null ? region.hasIndex() : region.state * 458647745 != -1;
    }

    @Override
    public String toString() {
        try {
            return this.label;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "uw.toString(" + ')');
        }
    }

    public String getLabel() {
        return this.label;
    }

    Kind2(int id, int index, String name, String label) {
        this.id = id * -708525345;
        this.label = label;
    }
}
