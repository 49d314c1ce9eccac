/*
 * Decodes a compact record of four integers into a Position: one flag byte followed by up to four
 * variable-width values. The three public methods read the same layout and differ only in the
 * constant they pass to position.set. Each returns false without touching the position when the
 * flag byte is 0, and true after setting all four values otherwise. The constructor throws, so
 * only the static methods are usable.
 */
package unnamed;

public class QuadDecoder {
    static final int typeFlagA = 5;
    static boolean ready;
    static ClientHolder scene;
    static final int typeFlagB = 7;

    /**
     * Bits 0–1, 2–3, 4–5 and 6–7 of the flag byte choose the encoding of the first to fourth
     * value. Kind 3 uses readIntStatic3, 2 uses readShortStatic, 1 a single signed readByte, and 0
     * means the value is 0. Values are read in order, so each value's bytes follow those of the
     * earlier ones. For flags 0x09 (00001001), the first value is one byte, the second is a
     * readShortStatic value, and the third and fourth are 0.
     */
    public static boolean decodeFirst(Buffer buffer, Position position) {
        byte flags = buffer.readByte(-1818829224);
        if (0 == flags) {
            return false;
        }
        int kindA = flags >> 0 & 3;
        int first;
        if (3 == kindA) {
            first = Buffer.readIntStatic3(buffer, (byte) 34);
        } else if (2 == kindA) {
            first = Buffer.readShortStatic(buffer, (short) -19888);
        } else if (kindA == 1) {
            first = buffer.readByte(-1717057840);
        } else {
            // Kind 0 consumes no bytes from the buffer.
            first = 0;
        }
        int kindB = flags >> 2 & 3;
        int second;
        if (3 == kindB) {
            second = Buffer.readIntStatic3(buffer, (byte) 44);
        } else if (kindB == 2) {
            second = Buffer.readShortStatic(buffer, (short) -22152);
        } else if (1 == kindB) {
            second = buffer.readByte(-1427899150);
        } else {
            second = 0;
        }
        int kindC = flags >> 4 & 3;
        int third;
        if (3 == kindC) {
            third = Buffer.readIntStatic3(buffer, (byte) -33);
        } else if (kindC == 2) {
            third = Buffer.readShortStatic(buffer, (short) -25558);
        } else if (1 == kindC) {
            third = buffer.readByte(-1958173859);
        } else {
            third = 0;
        }
        // flags is a signed byte, so >> sign-extends, but & 3 keeps only the two wanted bits. For
        // 0xC0 (-64), (-64 >> 6) & 3 = 3, giving the widest read.
        int kindD = flags >> 6 & 3;
        int fourth;
        if (kindD == 3) {
            fourth = Buffer.readIntStatic3(buffer, (byte) -24);
        } else if (kindD == 2) {
            fourth = Buffer.readShortStatic(buffer, (short) -12241);
        } else if (kindD == 1) {
            fourth = buffer.readByte(-1479765634);
        } else {
            fourth = 0;
        }
        position.set(first, second, third, fourth, -2097065922);
        return true;
    }


    /**
     * Same layout and return rule as decodeFirst; only the last argument to position.set differs.
     */
    public static boolean decodeSecond(Buffer buffer, Position position) {
        byte flags = buffer.readByte(-1635258552);
        if (0 == flags) {
            return false;
        }
        int kindA = flags >> 0 & 3;
        int first;
        if (3 == kindA) {
            first = Buffer.readIntStatic3(buffer, (byte) -98);
        } else if (2 == kindA) {
            first = Buffer.readShortStatic(buffer, (short) -21066);
        } else if (kindA == 1) {
            first = buffer.readByte(-1793707966);
        } else {
            first = 0;
        }
        int kindB = flags >> 2 & 3;
        int second;
        if (3 == kindB) {
            second = Buffer.readIntStatic3(buffer, (byte) -46);
        } else if (kindB == 2) {
            second = Buffer.readShortStatic(buffer, (short) -26927);
        } else if (1 == kindB) {
            second = buffer.readByte(-1412135990);
        } else {
            second = 0;
        }
        int kindC = flags >> 4 & 3;
        int third;
        if (3 == kindC) {
            third = Buffer.readIntStatic3(buffer, (byte) -35);
        } else if (kindC == 2) {
            third = Buffer.readShortStatic(buffer, (short) -13837);
        } else if (1 == kindC) {
            third = buffer.readByte(-1883470883);
        } else {
            third = 0;
        }
        int kindD = flags >> 6 & 3;
        int fourth;
        if (kindD == 3) {
            fourth = Buffer.readIntStatic3(buffer, (byte) -20);
        } else if (kindD == 2) {
            fourth = Buffer.readShortStatic(buffer, (short) -15672);
        } else if (kindD == 1) {
            fourth = buffer.readByte(-1444655247);
        } else {
            fourth = 0;
        }
        position.set(first, second, third, fourth, 2042240935);
        return true;
    }

    /**
     * Same layout and return rule as decodeFirst; only the last argument to position.set differs.
     */
    public static boolean decodeThird(Buffer buffer, Position position) {
        byte flags = buffer.readByte(-1669978641);
        if (0 == flags) {
            return false;
        }
        int kindA = flags >> 0 & 3;
        int first;
        if (3 == kindA) {
            first = Buffer.readIntStatic3(buffer, (byte) -23);
        } else if (2 == kindA) {
            first = Buffer.readShortStatic(buffer, (short) -19997);
        } else if (kindA == 1) {
            first = buffer.readByte(-2066723783);
        } else {
            first = 0;
        }
        int kindB = flags >> 2 & 3;
        int second;
        if (3 == kindB) {
            second = Buffer.readIntStatic3(buffer, (byte) 40);
        } else if (kindB == 2) {
            second = Buffer.readShortStatic(buffer, (short) -27097);
        } else if (1 == kindB) {
            second = buffer.readByte(-2100527093);
        } else {
            second = 0;
        }
        int kindC = flags >> 4 & 3;
        int third;
        if (3 == kindC) {
            third = Buffer.readIntStatic3(buffer, (byte) 49);
        } else if (kindC == 2) {
            third = Buffer.readShortStatic(buffer, (short) -28392);
        } else if (1 == kindC) {
            third = buffer.readByte(-1574006471);
        } else {
            third = 0;
        }
        int kindD = flags >> 6 & 3;
        int fourth;
        if (kindD == 3) {
            fourth = Buffer.readIntStatic3(buffer, (byte) -72);
        } else if (kindD == 2) {
            fourth = Buffer.readShortStatic(buffer, (short) -16186);
        } else if (kindD == 1) {
            fourth = buffer.readByte(-1377085379);
        } else {
            fourth = 0;
        }
        position.set(first, second, third, fourth, 1474635732);
        return true;
    }

    /**
     * Throws on construction, so the class is used only through its static methods.
     */
    QuadDecoder() throws Throwable {
        throw new Error();
    }
}
