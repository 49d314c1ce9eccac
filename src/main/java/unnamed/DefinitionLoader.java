/*
 * Builds kit definitions on demand. A cache hit returns at once; otherwise the record is read from
 * file group 10 of the default store, decoded, given defaults, joined to up to three pairs of
 * other definitions loaded recursively, optionally stripped, and then cached under its id.
 * getSequence follows the same cache-then-archive path with group 12 and no later steps.
 */
package unnamed;

public class DefinitionLoader extends Definition2 {

	public static ResourceCache cache = new ResourceCache(64);
	static ChunkedFile streamBuffer;
	protected static boolean focused;

    /**
     * guard is only compared against -1306138662, which throws at the first check reached. Any
     * other value lets the load go on, and every recursive call passes some other value.
     */
    public static KitDefinition loadDefinition(int id, int guard) {
        try {
            KitDefinition def = (KitDefinition) KitDefinition.cache.get(id);
            if (def != null) {
                if (guard == -1306138662) throw new IllegalStateException();
                return def;
            }
            // A null file still yields a definition; it keeps the constructor and applyDefaults
            // values.
            byte[] b = ResourceStore.defaults.getFile(10, id, (byte) 102);
            def = new KitDefinition();
            // The id is kept multiplied by -904742015, so the field does not hold the plain id.
            def.id = id * -904742015;
            if (b != null) {
                if (guard == -1306138662) throw new IllegalStateException();
                def.decode(new Buffer(b), (byte) 87);
            }
            KitDefinition.applyDefaults(def, (byte) 0);

            // Each link is tested against -1 through its own multiplier, and -1 means no link.
            // Only the first field of each pair is tested. Linked definitions come through this
            // same method, so they are taken from or added to the cache.
            if (-1 != def.partA * -295588255) {
                KitDefinition d1 = loadDefinition(def.partA * -295588255, -833759214);
                KitDefinition d2 = loadDefinition(-2130349613 * def.partB, -1431773728);
                KitDefinition.linkParts(def, d1, d2, -154518479);
            }
            if (-1 != 66013373 * def.altA) {
                if (guard == -1306138662) throw new IllegalStateException();
                KitDefinition d1 = loadDefinition(def.altA * 66013373, 899641928);
                KitDefinition d2 = loadDefinition(def.altB * 137702001, 990911520);
                def.setAlt(d1, d2, 516881398);
            }
            if (1648901351 * def.pairA != -1) {
                if (guard == -1306138662) throw new IllegalStateException();
                KitDefinition d1 = loadDefinition(def.pairA * 1648901351, -951960289);
                KitDefinition d2 = loadDefinition(def.pairB * 293019419, -2136874507);
                def.setPair(d1, d2, (byte) 0);
            }

            // Stripping runs only when membersOnly is off and the definition sets needsRebuild.
            if (!KitDefinition.membersOnly) {
                if (guard == -1306138662) throw new IllegalStateException();
                if (def.needsRebuild) {
                    if (guard == -1306138662) throw new IllegalStateException();
                    if (-295588255 * def.partA == -1) {
                        if (guard == -1306138662) throw new IllegalStateException();
                        if (def.altA * 66013373 == -1 && def.pairA * 1648901351 == -1) {
                            if (guard == -1306138662) throw new IllegalStateException();
                            // The suffix is added only when none of the three links is set.
                            def.name = def.name + Alphabet.SUFFIX_MARK;
                        }
                    }

                    def.title = Alphabet.EMPTY_TEXT;
                    def.isCached = false;
                    for (int i2 = 0; i2 < def.parts.length; i2++) {
                        if (guard == -1306138662) throw new IllegalStateException();
                        def.parts[i2] = null;
                    }

                    for (int i2 = 0; i2 < def.slots.length; i2++) {
                        if (guard == -1306138662) throw new IllegalStateException();
                        // Slot 4 is kept, while every other slot and its slotAlt entry, when that
                        // array exists, are cleared.
                        if (i2 != 4) {
                            if (guard == -1306138662) throw new IllegalStateException();
                            if (null != def.slotAlt) {
                                if (guard == -1306138662) throw new IllegalStateException();
                                def.slotAlt[i2] = null;
                            }
                            def.slots[i2] = null;
                        }
                    }

                    def.version = -679726594;
                    def.frame = 0;

                    if (def.linked != null) {
                        if (guard == -1306138662) throw new IllegalStateException();
                        boolean retained = false;
                        // Nodes whose layer is removable are unlinked during the walk. If any node
                        // stays, the table is kept; otherwise it is set to null.
                        for (LinkedNode node = ArraySorter2.first(def.linked); node != null; node = HashTable.next(def.linked)) {
                            if (guard == -1306138662) throw new IllegalStateException();
                            if (LayerRegistry.get((int) node.hash, -2008338430).removable) {
                                if (guard == -1306138662) throw new IllegalStateException();
                                node.unlink();
                            } else {
                                retained = true;
                            }
                        }

                        if (!retained) {
                            if (guard == -1306138662) throw new IllegalStateException();
                            def.linked = null;
                        }
                    }
                }
            }

            // The definition is cached only after the whole build, so a RuntimeException leaves
            // nothing cached and is rethrown wrapped with a method tag.
            KitDefinition.cache.put(def, id);
            return def;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "iz.an(" + ')');
        }
    }

    public static KitDefinition get(int id, int guard) {
        // The guard argument is ignored and 0 passed, so the throwing checks in loadDefinition
        // never fire from here.
        return loadDefinition(id, 0);
    }

    // Sequence (animation) definition by id (config group 12), cached; a missing file keeps the defaults.
    static ModelProvider getSequence(int id, int guard) {
        ModelProvider sequence = (ModelProvider) ModelProvider.primaryCache.get(id);
        if (sequence == null) {
            sequence = new ModelProvider();
            byte[] data = ModelProvider.archive == null ? null : ModelProvider.archive.getFile(12, id, (byte) 0);
            if (data != null) {
                sequence.decode(new Buffer(data));
            }
            // A definition built while archive was null is cached as well, so it keeps its
            // defaults as long as it stays in primaryCache.
            ModelProvider.primaryCache.put(sequence, id);
        }
        return sequence;
    }

    /**
     * Any attempt to construct this class throws Error.
     */
    DefinitionLoader() throws Throwable {
        throw new Error();
    }
}
