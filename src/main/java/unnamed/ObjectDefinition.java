/*
 * Holds a definition whose only decoded property is a resource id, read from a byte opcode stream
 * where 0 ends the stream and 5 is followed by a short that sets resourceId. Static getById and
 * loadById first check a shared 64-entry ResourceCache. On a miss they fetch file group 16 from
 * the static archive, decode it through decodeAll into a fresh instance and cache that instance.
 * The archive field must be assigned before any load, and the clear methods reset the cache. A
 * separate static compareCollated orders two strings under a Collation, expanding ligatures and
 * falling back through raw, length and case-sensitive passes.
 */
package unnamed;

public class ObjectDefinition extends Definition2 {

    static final int OPCODE_ONE = 1;
    static final int OPCODE_RESOURCE_ID = 5;
    public static int counter;
    static final int OPCODE_END = 0;
    /**
     * Shared by both loaders; entries stay until one of the reset methods runs.
     */
    static ResourceCache cache = new ResourceCache(64);
    /**
     * Stays 0 when the stream carries no opcode 5, which includes definitions built for a missing
     * file.
     */
    public int resourceId = 0;
    public static Archive archive;

    ObjectDefinition() {
    }

    /**
     * Reads opcodes until 0, hands each to decodeOpcode with the guard value it requires, then
     * calls finish; readStream, decodeInto and decodeAll run the same loop.
     */
    void decode(Buffer buffer) {
        for (;;) {
            int opcode = buffer.readUnsignedByte(1271898560);
            if (OPCODE_END == opcode)
                break;
            decodeOpcode(buffer, opcode, 1463721031);
        }
        finish((byte) 71);
    }

    /**
     * Only opcode 5 reads from the buffer; any other opcode consumes no bytes. Runtime failures
     * are rethrown through ErrorWrapper with a tag string.
     */
    void decodeOpcode(Buffer buffer, int opcode, int guard) {
        try {
            if (opcode == OPCODE_RESOURCE_ID) {
                // For opcode 5 the guard must be exactly 1463721031, which is the value every
                // caller in this class passes.
                if (guard != 1463721031)
                    throw new IllegalStateException();
                // The raw short is stored multiplied by a fixed constant; readField and
                // applyOpcode store it with the same product.
                resourceId = Buffer.readShortRaw(buffer, 1334070509) * -736518677;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "jr.af(" + ')');
        }
    }

    /**
     * Static form of decode for a given instance: the same opcode loop, ending with finish.
     */
    public static void decodeInto(ObjectDefinition definition, Buffer buffer) {
        for (;;) {
            if (definition == null) {
                definition.readStream(buffer);
            }
            int opcode = buffer.readUnsignedByte(-32892493);
            if (OPCODE_END == opcode)
                break;
            definition.decodeOpcode(buffer, opcode, 1463721031);
        }
        definition.finish((byte) -13);
    }

    /**
     * Called once after opcode 0 by every decoding loop.
     */
    void finish(byte guard) {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "jr.as(" + ')');
        }
    }

    /**
     * Applies one opcode that the caller has already read: for 5 it reads the short as
     * decodeOpcode does, and other opcodes are ignored.
     */
    public static void applyOpcode(ObjectDefinition definition, Buffer buffer, int opcode) {
        if (definition == null) {
            definition.decodeAll(buffer, opcode);
        } else {
            if (opcode == OPCODE_RESOURCE_ID) {
                definition.resourceId = Buffer.readShortRaw(buffer, -985641143) * -736518677;
            }
        }
    }

    /**
     * Returns the cached instance when present. Otherwise it fetches the file; a null result still
     * produces a new definition with default fields, and that definition is cached as well, so
     * later calls for a missing id skip the archive.
     */
    public static ObjectDefinition getById(int id) {
        ObjectDefinition obj = (ObjectDefinition) cache.get(id);
        if (obj != null)
            return obj;
        byte[] data = archive.getFile(16, id, (byte) 74);
        obj = new ObjectDefinition();
        if (null != data)
            obj.decodeAll(new Buffer(data), 1848146597);
        cache.put(obj, id);
        return obj;
    }

    /**
     * clearCache, clearAllCaches and flushCache all reset the same cache.
     */
    public static void clearCache() {
        ResourceCache.reset(cache);
    }

    /**
     * Compares two strings under the given collation rules. The ligatures
     * \u00c6, \u00e6, \u0152, \u0153 and \u00df are expanded into two characters while comparing.
     */
    public static int compareCollated(CharSequence a, CharSequence b,
                                      Collation rules, byte guard) {
        // Every branch checks that guard is 6 and otherwise throws IllegalStateException. A
        // negative result means a sorts first.
        try {
            int size1 = a.length();
            int size2 = b.length();
            int i = 0;
            int j = 0;
            // second character of an expanded ligature, still to be compared
            int pendingA = 0;
            int pendingB = 0;
            // pendingA and pendingB hold a char code of at least 69, so subtracting them keeps the
            // loop and both exhaustion checks going until the queued letter has been compared,
            // even once the index has reached the length.
            while (i - pendingA < size1 || j - pendingB < size2) {
                // a ran out while b still has characters, so a sorts first; for example "ab"
                // against "abc" reaches i=2, j=2 and returns -1 here.
                if (i - pendingA >= size1) {
                    if (guard != 6)
                        throw new IllegalStateException();
                    return -1;
                }
                if (j - pendingB >= size2) {
                    if (guard != 6)
                        throw new IllegalStateException();
                    return 1;
                }
                char charA;
                if (0 != pendingA) {
                    charA = (char) pendingA;
                    pendingA = 0;
                } else {
                    charA = a.charAt(i++);
                }
                char charB;
                if (0 != pendingB) {
                    if (guard != 6)
                        throw new IllegalStateException();
                    charB = (char) pendingB;
                    pendingB = 0;
                } else {
                    charB = b.charAt(j++);
                }
                // A ligature is compared as itself in this step and its second letter (E, e or s,
                // codes 69, 101, 115) is queued for the next step, so one ligature lines up
                // against two characters of the other string.
                if ('\u00c6' == charA) {
                    if (guard != 6)
                        throw new IllegalStateException();
                    pendingA = 69;
                } else if (charA == '\u00e6') {
                    if (guard != 6)
                        throw new IllegalStateException();
                    pendingA = 101;
                } else if ('\u00df' == charA) {
                    if (guard != 6)
                        throw new IllegalStateException();
                    pendingA = 115;
                } else if ('\u0152' == charA) {
                    pendingA = 69;
                } else if ('\u0153' == charA) {
                    if (guard != 6)
                        throw new IllegalStateException();
                    pendingA = 101;
                } else {
                    pendingA = 0;
                }
                if ('\u00c6' == charB) {
                    if (guard != 6)
                        throw new IllegalStateException();
                    pendingB = 69;
                } else if (charB == '\u00e6') {
                    if (guard != 6)
                        throw new IllegalStateException();
                    pendingB = 101;
                } else if ('\u00df' == charB) {
                    if (guard != 6)
                        throw new IllegalStateException();
                    pendingB = 115;
                } else if ('\u0152' == charB) {
                    if (guard != 6)
                        throw new IllegalStateException();
                    pendingB = 69;
                } else if (charB == '\u0153') {
                    if (guard != 6)
                        throw new IllegalStateException();
                    pendingB = 101;
                } else {
                    pendingB = 0;
                }
                // Both characters are mapped through CharNormalizer under the rules before they
                // are compared.
                charA = CharNormalizer.normalize(charA, rules, (byte) -9);
                charB = CharNormalizer.normalize(charB, rules, (byte) 0);
                // Characters count as equal if they match after normalization, after upper-casing
                // or after lower-casing; only otherwise is the charCode difference returned.
                if (charB != charA) {
                    if (guard != 6)
                        throw new IllegalStateException();
                    if (Character.toUpperCase(charA) != Character
                            .toUpperCase(charB)) {
                        if (guard != 6)
                            throw new IllegalStateException();
                        charA = Character.toLowerCase(charA);
                        charB = Character.toLowerCase(charB);
                        if (charB != charA) {
                            if (guard != 6)
                                throw new IllegalStateException();
                            return TextRenderState.charCode(charA, rules, -1434229096)
                                    - TextRenderState.charCode(charB,
                                    rules, -43038628);
                        }
                    }
                }
            }
            // Reaching here means the first pass found no difference, so the remaining passes
            // break the tie.
            if (guard != 6)
                throw new IllegalStateException();
            // The second pass compares raw characters, with no ligature expansion or
            // normalization, up to the shorter length and with the same case-insensitive test.
            int lengthA = Math.min(size1, size2);
            for (int index = 0; index < lengthA; index++) {
                if (guard != 6)
                    throw new IllegalStateException();
                char charA;
                char charB;
                if (Collation.REVERSE == rules) {
                    if (guard != 6)
                        throw new IllegalStateException();
                    // With REVERSE the index counts back from the last character of each string,
                    // so strings of different length are aligned at their ends.
                    int indexA = size1 - 1 - index;
                    int indexB = size2 - 1 - index;
                    charA = a.charAt(indexA);
                    charB = b.charAt(indexB);
                } else {
                    charA = a.charAt(index);
                    charB = b.charAt(index);
                }
                if (charB != charA) {
                    if (guard != 6)
                        throw new IllegalStateException();
                    if (Character.toUpperCase(charA) != Character
                            .toUpperCase(charB)) {
                        if (guard != 6)
                            throw new IllegalStateException();
                        charA = Character.toLowerCase(charA);
                        charB = Character.toLowerCase(charB);
                        if (charA != charB) {
                            if (guard != 6)
                                throw new IllegalStateException();
                            return TextRenderState.charCode(charA, rules, 1016435732)
                                    - TextRenderState.charCode(charB, rules,
                                    1593376339);
                        }
                    }
                }
            }
            // Next the longer string sorts later; for example lengths 5 and 3 give 2.
            int diff = size1 - size2;
            if (0 != diff) {
                if (guard != 6)
                    throw new IllegalStateException();
                return diff;
            }
            // The final pass is case-sensitive and runs front to back whatever the rules, so
            // strings differing only in case still get a nonzero order; 0 comes back only when
            // every raw character matches.
            for (int index = 0; index < lengthA; index++) {
                if (guard != 6)
                    throw new IllegalStateException();
                char charA = a.charAt(index);
                char charB = b.charAt(index);
                if (charA != charB) {
                    if (guard != 6)
                        throw new IllegalStateException();
                    return TextRenderState.charCode(charA, rules, -1621295356)
                            - TextRenderState.charCode(charB, rules,
                            -500380500);
                }
            }
            return 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "jr.ao(" + ')');
        }
    }

    public static void clearAllCaches() {
        ResourceCache.reset(cache);
    }

    public static void flushCache() {
        ResourceCache.reset(cache);
    }

    /**
     * The same opcode loop as decode.
     */
    void readStream(Buffer buffer) {
        for (;;) {
            int opcode = buffer.readUnsignedByte(285070931);
            if (OPCODE_END == opcode)
                break;
            decodeOpcode(buffer, opcode, 1463721031);
        }
        finish((byte) 28);
    }

    void prepare() {
    }

    /**
     * Reads one opcode's payload with no guard check: 5 sets resourceId as decodeOpcode does, and
     * other opcodes are ignored.
     */
    void readField(Buffer buffer, int opcode) {
        if (opcode == OPCODE_RESOURCE_ID) {
            resourceId = Buffer.readShortRaw(buffer, 86391429) * -736518677;
        }
    }

    /**
     * The same lookup and caching as getById, differing only in the byte passed to getFile.
     */
    public static ObjectDefinition loadById(int id) {
        ObjectDefinition obj = (ObjectDefinition) cache.get(id);
        if (obj != null)
            return obj;
        byte[] data = archive.getFile(16, id, (byte) 25);
        obj = new ObjectDefinition();
        if (null != data)
            obj.decodeAll(new Buffer(data), 1848146597);
        cache.put(obj, id);
        return obj;
    }

    void initDefaults() {
    }

    /**
     * Used by both loaders; its own guard parameter is not checked here. Runtime errors anywhere
     * in the loop, including the guard check in decodeOpcode, are wrapped with ErrorWrapper.
     */
    void decodeAll(Buffer buffer, int guard) {
        try {
            for (;;) {
                int opcode = buffer.readUnsignedByte(-650252477);
                if (OPCODE_END == opcode)
                    break;
                decodeOpcode(buffer, opcode, 1463721031);
            }
            finish((byte) 1);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "jr.ae(" + ')');
        }
    }
}
