/*
 * Holds several unrelated helpers: checks over a ChunkedFile's entries, a handler for three script
 * opcodes that read NpcDefinition data, a cached SceneryDefinition loader, a byte fetch and a
 * clamp. The checks share matchCount. Each check resets it, walks entries 0 to size-1, changes it
 * for every entry that is absent or already loaded, and then compares the scaled total against the
 * scaled size.
 */
package unnamed;

public class ScriptEngine {

    static final int MAX_ASCII = 127;
    final ChunkedFile dataSource;
    /**
     * Holds source.entryCount scaled by a constant; the loops read it back with -2052018743.
     */
    final int size;
    /**
     * Scratch counter that each check rewrites from zero, so its value means nothing between
     * calls.
     */
    int matchCount = 0;

    static final int LIMIT = 10000;
    static int[] scratchBuffer;

    public static byte[] loadBytes(int id, int extra) {
        try {
            return BufferSource.fetchBytes(id, false, (short)-31804);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dc.ae(" + ')');
        }
    }

    /**
     * Clamps the value to 128..383: 50 becomes 128, 400 becomes 383, and 200 is returned
     * unchanged.
     */
    static final int clampToRange(int value, int extra) {
        try {
            return Math.min(Math.max(value, 128), 383);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dc.is(" + ')');
        }
    }

    /**
     * An entry counts when dataSource reports it absent or loaded, so only entries that exist but
     * are not loaded are skipped. This check's add and compare constants differ from the others',
     * so its constants must change together.
     */
    boolean passesThreshold() {
        this.matchCount = 0;

        for(int i = 0; i < this.size * -2052018743; ++i) {
            if(!this.dataSource.entryExists(i, 1499145679) || this.dataSource.isEntryLoaded(i, -1770133694)) {
                this.matchCount += 1452660647;
            }
        }

        return this.matchCount * 318960580 >= this.size * 262726977;
    }

    /**
     * Reads the entry count once; entries added to source later are not seen by the checks.
     */
    ScriptEngine(ChunkedFile source, String label) {
        this.dataSource = source;
        this.size = source.entryCount(1844157442) * 1192033401;
    }

    boolean passesStrictThreshold() {
        this.matchCount = 0;

        for(int i = 0; i < this.size * -2052018743; ++i) {
            if(!this.dataSource.entryExists(i, 492410155) || this.dataSource.isEntryLoaded(i, -1770133694)) {
                this.matchCount += 868668231;
            }
        }

        return this.matchCount * 801813560 >= this.size * -2052018743;
    }

    boolean passesNegativeThreshold() {
        this.matchCount = 0;

        for(int i = 0; i < this.size * -2052018743; ++i) {
            if(!this.dataSource.entryExists(i, 1560911423) || this.dataSource.isEntryLoaded(i, -1770133694)) {
                this.matchCount -= 845541721;
            }
        }

        return this.matchCount * 220117271 >= this.size * -2052018743;
    }

    /**
     * Returns 1 when it handles the opcode and 2 when the opcode is not one of its three. A pop
     * lowers ScriptFrame.intStackSize and reads at the new size; a push raises it and writes at
     * the new size minus one.
     */
    static int executeScriptOp(int opcode, ClientScript script, boolean flag, byte guard) {
        try {
            int slot;
            int[] intStack;
            if(6754 == opcode) {
                // Opcode 6754 pops an id and pushes that definition's name, or an empty string
                // when there is no definition.
                NpcDefinition loader = NpcDefinitionLoader.getLoader(ScriptStack.intStack[(ScriptFrame.intStackSize -= 1342351555) * 673925099], (byte)-79);
                ScriptStack.stringStack[(StackCounters.stringStackSize += 1181831999) * -710402881 - 1] = loader != null?loader.name:"";
                return 1;
            } else if(opcode == 6764) {
                if(guard <= 1) {
                    throw new IllegalStateException();
                } else {
                    // Opcode 6764 pops two values, the id below the slot index, then pushes
                    // frameAt and lengthAt for that slot in that order; it needs a guard above 1.
                    ScriptFrame.intStackSize -= -1610264186;
                    NpcDefinition loader = NpcDefinitionLoader.getLoader(ScriptStack.intStack[673925099 * ScriptFrame.intStackSize], (byte)-27);
                    slot = ScriptStack.intStack[ScriptFrame.intStackSize * 673925099 + 1];
                    ScriptStack.intStack[(ScriptFrame.intStackSize += 1342351555) * 673925099 - 1] = loader.frameAt(slot, (byte)15);
                    ScriptStack.intStack[(ScriptFrame.intStackSize += 1342351555) * 673925099 - 1] = loader.lengthAt(slot, (byte)-32);
                    return 1;
                }
            } else if(6765 == opcode) {
                // Opcode 6765 pops an id and pushes frameCount, or 0 when there is no definition;
                // the guard must exceed 1 only when a definition exists.
                NpcDefinition loader = NpcDefinitionLoader.getLoader(ScriptStack.intStack[(ScriptFrame.intStackSize -= 1342351555) * 673925099], (byte)-66);
                intStack = ScriptStack.intStack;
                slot = (ScriptFrame.intStackSize += 1342351555) * 673925099 - 1;
                int count;
                if(null != loader) {
                    if(guard <= 1) {
                        throw new IllegalStateException();
                    }

                    count = loader.frameCount * 38262107;
                } else {
                    count = 0;
                }

                intStack[slot] = count;
                return 1;
            } else {
                return 2;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dc.bo(" + ')');
        }
    }

    /**
     * A cache hit returns at once, except that a guard equal to -1117564322 throws there. A miss
     * reads file id of group 13 and builds and caches a definition even when there is no data, so
     * that definition keeps its defaults apart from key.
     */
    public static SceneryDefinition loadDefinition(int id, int guard) {
        try {
            SceneryDefinition definition = (SceneryDefinition)SceneryDefinition.configCache.get(id);
            if(definition != null) {
                if(guard == -1117564322) {
                    throw new IllegalStateException();
                } else {
                    return definition;
                }
            } else {
                byte[] data = ArchiveContainer.archive.getFile(13, id, (byte)90);
                definition = new SceneryDefinition();
                definition.key = id * 142103439;
                if(null != data) {
                    definition.decodeFields(new Buffer(data), (byte)-39);
                }

                SceneryDefinition.configCache.put(definition, id);
                return definition;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dc.an(" + ')');
        }
    }

    /**
     * Counts entries the same way as passesNegativeThreshold and compares with the same constants;
     * the guard must be 10 whenever there is an entry to visit, or the method throws.
     */
    boolean passesFilter(byte guard) {
        try {
            this.matchCount = 0;

            for(int i = 0; i < this.size * -2052018743; ++i) {
                if(guard != 10) {
                    throw new IllegalStateException();
                }

                if(this.dataSource.entryExists(i, 949886921)) {
                    if(guard != 10) {
                        throw new IllegalStateException();
                    }

                    // An entry that exists but is not loaded is skipped and not counted.
                    if(!this.dataSource.isEntryLoaded(i, -1770133694)) {
                        continue;
                    }

                    if(guard != 10) {
                        throw new IllegalStateException();
                    }
                }

                this.matchCount -= 845541721;
            }

            boolean result;
            if(this.matchCount * 220117271 >= this.size * -2052018743) {
                if(guard != 10) {
                    throw new IllegalStateException();
                }

                result = true;
            } else {
                result = false;
            }

            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dc.ao(" + ')');
        }
    }

    /**
     * Uses the same steps and constants as passesNegativeThreshold.
     */
    boolean passesFilterFull() {
        this.matchCount = 0;

        for(int i = 0; i < this.size * -2052018743; ++i) {
            if(!this.dataSource.entryExists(i, 480286565) || this.dataSource.isEntryLoaded(i, -1770133694)) {
                this.matchCount -= 845541721;
            }
        }

        return this.matchCount * 220117271 >= this.size * -2052018743;
    }
}
