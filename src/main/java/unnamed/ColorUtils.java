/*
 * Converts HSL colours to packed 0xRRGGBB ints and parses the NPC update message, applying it to a
 * Scene's NPCs. The three hslToRgb methods have identical bodies. readEntityUpdates reads the
 * message in a fixed order. First a bit-packed movement section fills the client's updated and
 * removed index lists. Then MapIconDefinition.readLocations reads from the same buffer. Then a
 * flag-driven block of extra fields is read for each updated NPC, and every NPC still marked
 * pendingRemoval is detached. The work is bracketed by client.beforeNpcUpdate and afterNpcUpdate
 * and ends with a check that the whole packet was consumed.
 */
package unnamed;

import net.runelite.api.events.AnimationChanged;

//noinspection ALL
public class ColorUtils {

    /**
     * Returns the row at index one of skeleton.restData; the array reference itself is returned,
     * so writes through it change the skeleton's data.
     */
    public static float[] getFloatRow(Skeleton skeleton, int one) {
        return skeleton.restData[one];
    }
    public static final int SUB_ID = 0x3;
    /**
     * Takes hue, sat and lum as fractions in 0..1 and returns 0xRRGGBB. Example: sat 0 skips the
     * whole branch, so lum 0.5 gives 0.5 for each channel, 128 each, 0x808080.
     */
    public static final int hslToRgbA(double hue, double sat, double lum) {
        double r = lum;
        double g = lum;
        double b = lum;
        // With no saturation every channel equals lum, which yields a grey.
        if (0.0 != sat) {
            double q;
            // q is the channel maximum. Below half lightness it scales lum up by sat; above it, it
            // closes the gap to 1. At sat 1 and lum 0.5 both forms give q = 1.0.
            if (lum < 0.5) {
                q = lum * (1.0 + sat);
            } else {
                q = sat + lum - sat * lum;
            }
            // p is the channel minimum, mirrored around lum, so (p + q) / 2 == lum.
            double p = lum * 2.0 - q;
            // The red, green and blue sample points sit a third of the hue circle apart and are
            // wrapped back into 0..1. With hue 0.5 this gives tr about 0.833, tg 0.5 and tb about
            // 0.167.
            double tr = hue + 1.0 / 3.0;
            if (tr > 1.0) {
                tr -= 1.0;
            }
            double tg = hue;
            double tb = hue - 1.0 / 3.0;
            if (tb < 0.0) {
                tb += 1.0;
            }
            // Each channel follows the same curve. It rises from p to q over the first sixth,
            // holds q up to one half, falls back to p by two thirds, and stays at p after that.
            // For hue 0.5, sat 1 and lum 0.5, red lands in the last branch and becomes p = 0.
            if (6.0 * tr < 1.0) {
                r = p + 6.0  * (q - p) * tr;
            } else if (2.0 * tr < 1.0) {
                r = q;
            } else if (tr * 3.0 < 2.0) {
                r = p + 6.0 * ((2.0 / 3.0 - tr) * (q - p));
            } else {
                r = p;
            }
            // Green at tg 0.5 falls in the falling third, since tg * 2 is not below 1. It comes
            // out just under 1.0, so it truncates to 255.
            if (tg * 6.0 < 1.0) {
                g = p + tg * (6.0 * (q - p));
            } else if (tg * 2.0 < 1.0) {
                g = q;
            } else if (tg * 3.0 < 2.0) {
                g = p + 6.0 * ((2.0 / 3.0 - tg) * (q - p));
            } else {
                g = p;
            }
            // Blue at tb just over 1/6 misses the rising sixth and takes q, so the hue 0.5 example
            // ends as 0x00FFFF.
            if (6.0 * tb < 1.0) {
                b = p + tb * (6.0 * (q - p));
            } else if (2.0 * tb < 1.0) {
                b = q;
            } else if (3.0 * tb < 2.0) {
                b = p + (2.0 / 3.0 - tb) * (q - p) * 6.0;
            } else {
                b = p;
            }
        }
        // Scaling by 256 and clamping maps 1.0 to 255 rather than 256, and each channel then fits
        // in eight bits. Only the upper end is clamped, so the channels are expected to stay in
        // 0..1.
        final int c0 = Math.min((int) (r * 256.0), 255);
        final int c1 = Math.min((int) (g * 256.0), 255);
        final int c2 = Math.min((int) (b * 256.0), 255);
        // Blue occupies the low byte, green the next and red bits 16 to 23. The bytes never
        // overlap, so the additions act like an OR.
        return c2 + ((c0 << 16) + (c1 << 8));
    }
    /**
     * Same computation as hslToRgbA line for line, so it returns the same value for the same
     * arguments.
     */
    public static final int hslToRgbB(double hue, double sat, double lum) {
        double r = lum;
        double g = lum;
        double b = lum;
        if (0.0 != sat) {
            double q;
            if (lum < 0.5) {
                q = lum * (1.0 + sat);
            } else {
                q = sat + lum - sat * lum;
            }
            double p = lum * 2.0 - q;
            double tr = hue + 1.0 / 3.0;
            if (tr > 1.0) {
                tr -= 1.0;
            }
            double tg = hue;
            double tb = hue - 1.0 / 3.0;
            if (tb < 0.0) {
                tb += 1.0;
            }
            if (6.0 * tr < 1.0) {
                r = p + 6.0  * (q - p) * tr;
            } else if (2.0 * tr < 1.0) {
                r = q;
            } else if (tr * 3.0 < 2.0) {
                r = p + 6.0 * ((2.0 / 3.0 - tr) * (q - p));
            } else {
                r = p;
            }
            if (tg * 6.0 < 1.0) {
                g = p + tg * (6.0 * (q - p));
            } else if (tg * 2.0 < 1.0) {
                g = q;
            } else if (tg * 3.0 < 2.0) {
                g = p + 6.0 * ((2.0 / 3.0 - tg) * (q - p));
            } else {
                g = p;
            }
            if (6.0 * tb < 1.0) {
                b = p + tb * (6.0 * (q - p));
            } else if (2.0 * tb < 1.0) {
                b = q;
            } else if (3.0 * tb < 2.0) {
                b = p + (2.0 / 3.0 - tb) * (q - p) * 6.0;
            } else {
                b = p;
            }
        }
        final int c0 = Math.min((int) (r * 256.0), 255);
        final int c1 = Math.min((int) (g * 256.0), 255);
        final int c2 = Math.min((int) (b * 256.0), 255);
        return c2 + ((c0 << 16) + (c1 << 8));
    }
    /**
     * The constructor always throws, so the class is only used through its static members.
     */
    ColorUtils() throws Throwable { throw new Error(); }
    /**
     * Same computation as hslToRgbA line for line, so it returns the same value for the same
     * arguments.
     */
    public static final int hslToRgbC(double hue, double sat, double lum) {
        double r = lum;
        double g = lum;
        double b = lum;
        if (0.0 != sat) {
            double q;
            if (lum < 0.5) {
                q = lum * (1.0 + sat);
            } else {
                q = sat + lum - sat * lum;
            }
            double p = lum * 2.0 - q;
            double tr = hue + 1.0 / 3.0;
            if (tr > 1.0) {
                tr -= 1.0;
            }
            double tg = hue;
            double tb = hue - 1.0 / 3.0;
            if (tb < 0.0) {
                tb += 1.0;
            }
            if (6.0 * tr < 1.0) {
                r = p + 6.0  * (q - p) * tr;
            } else if (2.0 * tr < 1.0) {
                r = q;
            } else if (tr * 3.0 < 2.0) {
                r = p + 6.0 * ((2.0 / 3.0 - tr) * (q - p));
            } else {
                r = p;
            }
            if (tg * 6.0 < 1.0) {
                g = p + tg * (6.0 * (q - p));
            } else if (tg * 2.0 < 1.0) {
                g = q;
            } else if (tg * 3.0 < 2.0) {
                g = p + 6.0 * ((2.0 / 3.0 - tg) * (q - p));
            } else {
                g = p;
            }
            if (6.0 * tb < 1.0) {
                b = p + tb * (6.0 * (q - p));
            } else if (2.0 * tb < 1.0) {
                b = q;
            } else if (3.0 * tb < 2.0) {
                b = p + (2.0 / 3.0 - tb) * (q - p) * 6.0;
            } else {
                b = p;
            }
        }
        final int c0 = Math.min((int) (r * 256.0), 255);
        final int c1 = Math.min((int) (g * 256.0), 255);
        final int c2 = Math.min((int) (b * 256.0), 255);
        return c2 + ((c0 << 16) + (c1 << 8));
    }
    /**
     * firstTime is not read here. It is only passed on to the before and after hooks and to
     * readLocations.
     */
    static final void readEntityUpdates(Scene scene, boolean firstTime, BitPacketBuffer packet, byte guids) {
        // This runs outside the try, so an exception from it propagates without the ErrorWrapper
        // tag applied below.
        client.beforeNpcUpdate(scene, firstTime, packet);
        try {
            // Both lists are refilled for every message. The counts must start at zero so that
            // their first writes land in slot 0.
            client.removedNpcCount = 0;
            client.updatedNpcCount = 0;
            // The movement section is read as bit fields, starting here.
            packet.beginBitAccess(1986441760);
            // An 8-bit count, 0..255, of how many of the locally tracked NPCs the message still
            // describes. They are the first entityCount keys of primaryQueue.
            int entityCount = packet.readBits(8, 23932440);
            // When the server describes fewer NPCs than are tracked, every key past entityCount is
            // marked pendingRemoval and recorded for the removal pass at the end.
            if (entityCount < ArrayUtil.size(scene.primaryQueue, -219139390)) {
                // Every check of guids in this method either throws IllegalStateException or calls
                // afterNpcUpdate and returns. With guids below 16 none of them fire.
                if(guids >= 16)
                {
                    throw new IllegalStateException();
                }
                for (int entityId = entityCount; entityId < ArrayUtil.size(scene.primaryQueue, -219139390); ++entityId) {
                    if(guids >= 16) {
                        throw new IllegalStateException();
                    }
                    int removedKey = scene.primaryQueue.get(entityId, (byte) 100);
                    // The stored counter is advanced by one constant, and the slot index is read
                    // back through its product with a second constant. The final removal loop
                    // reads the count through that same product, so the two places must stay in
                    // step.
                    client.removedNpcIndices[(client.removedNpcCount += 309722031) * 1682586447 - 1] = removedKey;
                    NpcEntity removedEntity = (NpcEntity) scene.npcList.get(removedKey);
                    removedEntity.pendingRemoval = true;
                }
            }
            // A message that describes more NPCs than are tracked cannot be matched to local keys,
            // so parsing aborts with an empty-message RuntimeException, which the catch then
            // wraps.
            if (entityCount > ArrayUtil.size(scene.primaryQueue, -219139390)) {
                if(guids >= 16)
                {
                    throw new IllegalStateException();
                }
                throw new RuntimeException("");
            }
            // Keys are still read by index in the loop below. Only the kept ones are added back,
            // so NPCs removed here or by type 3 drop out of the queue.
            scene.primaryQueue.clear((byte) -122);
            for (int i = 0; i < entityCount; ++i) {
                if(guids >= 16)
                {
                    client.afterNpcUpdate(scene, firstTime, packet);
                    return;
                }
                int key = scene.primaryQueue.get(i, (byte) 74);
                NpcEntity entity = (NpcEntity) scene.npcList.get(key);
                // A 0 bit means this NPC has no movement and no flag block this tick; it is simply
                // kept.
                int updateType = packet.readBits(1, 751611229);
                if (0 == updateType) {
                    if(guids >= 16)
                    {
                        throw new IllegalStateException();
                    }
                    ArrayUtil.add(scene.primaryQueue, key, -1775452516);
                } else {
                    // A two-bit type follows. 0 keeps the NPC and schedules a flag block. 1 is a
                    // single step. 2 is a one- or two-part step. 3 removes the NPC.
                    updateType = packet.readBits(2, 164887087);
                    if (0 == updateType) {
                        ArrayUtil.add(scene.primaryQueue, key, -1775452516);
                        client.updatedNpcIndices[(client.updatedNpcCount += 1965818675) * 162770939 - 1] = key;
                    } else if (1 == updateType) {
                        if(guids >= 16)
                        {
                            throw new IllegalStateException();
                        }
                        ArrayUtil.add(scene.primaryQueue, key, -1775452516);
                        // A 3-bit value is passed to move with MoveMode.DEFAULT. The trailing bit
                        // then decides whether a flag block follows later for this NPC.
                        int updatedChunkRelX = packet.readBits(3, 1334813336);
                        entity.move(updatedChunkRelX, MoveMode.DEFAULT, -241987045);
                        boolean notify = packet.readBits(1, 1842941415) == 1;
                        if (notify) {
                            client.updatedNpcIndices[(client.updatedNpcCount += 1965818675) * 162770939 - 1] = key;
                        }
                    } else if (2 == updateType) {
                        if(guids >= 16)
                        {
                            client.afterNpcUpdate(scene, firstTime, packet);
                            return;
                        }
                        ArrayUtil.add(scene.primaryQueue, key, -1775452516);
                        // A set bit means two 3-bit values are applied with MoveSpeed.RUN. A clear
                        // bit means a single value is applied with MoveSpeed.CRAWL.
                        boolean jump = packet.readBits(1, 1772742394) == 1;
                        if (jump) {
                            if(guids >= 16)
                            {
                                throw new IllegalStateException();
                            }
                            int x0 = packet.readBits(3, 30039363);
                            entity.move(x0, MoveSpeed.RUN, -241987045);
                            int y0 = packet.readBits(3, 735441470);
                            entity.move(y0, MoveSpeed.RUN, -241987045);
                        } else {
                            int x0 = packet.readBits(3, 1336942237);
                            entity.move(x0, MoveSpeed.CRAWL, -241987045);
                        }
                        // As in type 1, this bit decides whether the NPC is added to the updated
                        // list and so gets a flag block later.
                        boolean notify = packet.readBits(1, 1949290535) == 1;
                        if (notify) {
                            if(guids >= 16)
                            {
                                throw new IllegalStateException();
                            }
                            client.updatedNpcIndices[(client.updatedNpcCount += 1965818675) * 162770939 - 1] = key;
                        }
                    } else if (3 == updateType) {
                        if(guids >= 16)
                        {
                            throw new IllegalStateException();
                        }
                        // The NPC is not re-added to primaryQueue and is marked for the removal
                        // pass after the flag blocks.
                        client.removedNpcIndices[(client.removedNpcCount += 309722031) * 1682586447 - 1] = key;
                        entity.pendingRemoval = true;
                    }
                }
            }
            // This must run after the movement bits and before the flag blocks, because all three
            // sections read the same buffer in sequence.
            MapIconDefinition.readLocations(scene, firstTime, packet, -537194846);
            // Flag blocks appear in the packet in the same order the updated list was filled by
            // the movement section.
            for (int i = 0; i < client.updatedNpcCount * 162770939; ++i) {
                int entityId = client.updatedNpcIndices[i];
                NpcEntity entity = (NpcEntity) scene.npcList.get(entityId);
                // The flag word is one to three bytes. Bit 0x40 of the first byte means a second
                // byte follows as bits 8 to 15, and bit 0x8000 means a third byte follows as bits
                // 16 to 23. Example: bytes 0x50, 0x80, 0x02 give 0x28050, selecting blocks 0x10
                // and 0x20000.
                int updateId = packet.readUnsignedByte(689489868);
                if (0 != (updateId & 0x40)) { if(guids >= 16)
                {
                    client.afterNpcUpdate(scene, firstTime, packet);
                    return;
                } updateId += packet.readUnsignedByte(976103772) << 8; }
                if ((updateId & 0x8000) != 0) { if(guids >= 16)
                {
                    throw new IllegalStateException();
                } updateId += packet.readUnsignedByte(-873849469) << 16; }
                // The flag blocks below must be read in exactly this order, since each consumes
                // its fields from the buffer. Reordering these ifs shifts every later read.
                if ((updateId & 0x80) != 0) {
                    if(guids >= 16)
                    {
                        throw new IllegalStateException();
                    }
                    // Hitsplats come first. A byte count is followed by that many entries, each
                    // ending in a delay, and they are stamped with the current client cycle.
                    int damageCount = packet.readUnsignedByte(33887740);
                    for (int ii = 0; ii < damageCount; ++ii) {
                        if(guids >= 16)
                        {
                            throw new IllegalStateException();
                        }
                        int hitType = -1;
                        int damage = -1;
                        int armor = -1;
                        int hit0 = packet.readSmart(-960606295);
                        // 32767 marks the long form, whose four more smarts hold the type, damage,
                        // a second type and a third value. 32766 means no type and no damage
                        // field. Any other value is the type, followed by a single damage smart.
                        if (32767 == hit0) {
                            hit0 = packet.readSmart(-1118239010);
                            damage = packet.readSmart(1133174023);
                            hitType = packet.readSmart(454360326);
                            armor = packet.readSmart(914238482);
                        } else if (32766 == hit0) {
                            hit0 = -1;
                        } else {
                            if(guids >= 16)
                            {
                                throw new IllegalStateException();
                            }
                            damage = packet.readSmart(-579017121);
                        }
                        int hitDelay = packet.readSmart(-2096939869);
                        entity.addHitsplat(hit0, damage, hitType, armor, client.cycle * -1542355843, hitDelay, (byte) 102);
                    }
                    // The health-bar section follows the hitsplats and is read only inside the
                    // 0x80 block. A zero count reads nothing more.
                    int hit2Count = packet.readUnsignedByteAdd(1577053718);
                    if (hit2Count > 0) {if(guids >= 16)
                    {
                        client.afterNpcUpdate(scene, firstTime, packet);
                        return;
                    }
                        for (int ii = 0; ii < hit2Count; ++ii) {
                            int hitType = packet.readSmart(-1478300267);
                            int duration = packet.readSmart(-948405130);
                            // A duration of 32767 removes the bar of that type. None of the
                            // remaining bar fields are present for it.
                            if (32767 == duration) {
                                entity.removeHealthBar(hitType, 1186735777);
                                continue;
                            }
                            int hit0 = packet.readSmart(1518293162);
                            int shield = packet.readUnsignedByteAdd(1581402729);
                            // The second value byte is present only when the duration is positive.
                            // Otherwise health is taken as equal to the shield byte already read.
                            int health = duration > 0 ? packet.readUnsignedByte(-502664407) : shield;
                            entity.addHealthBar(hitType, client.cycle * -1542355843, duration, hit0, shield, health, -1253221793);
                        }
                    }
                }
                if ((updateId & 4) != 0) {
                    if(guids >= 16)
                    {
                        client.afterNpcUpdate(scene, firstTime, packet);
                        return;
                    }
                    // The short and byte of this block are read and discarded. Reading them keeps
                    // the buffer aligned for the blocks after it.
                    Buffer.readShortStatic3(packet, -953986572);
                    packet.skipByte((byte) 121);
                }
                if (0 != (updateId & 0x10)) {
                    if(guids >= 16)
                    {
                        throw new IllegalStateException();
                    }
                    // 65535 is the unsigned form of "no animation" and is turned into -1.
                    int animationIndex = Buffer.readShortRaw(packet, 1237236286);
                    if (65535 == animationIndex) {
                        if(guids >= 16)
                        {
                            throw new IllegalStateException();
                        } /* unsigned short */
                        animationIndex = -1;
                    }
                    int delay = packet.readUnsignedByte(-407190372);
                    // The same non-empty animation sent again is handled by the sequence's
                    // restartMode. Mode 1 restarts it fully with the new delay, mode 2 only resets
                    // the loop count, and any other mode leaves it running untouched.
                    if (-2046318331 * entity.animation == animationIndex && -1 != animationIndex) {
                        int actionType = DefinitionLoader.getSequence(animationIndex, 189754039).restartMode * 1474348511;
                        if (1 == actionType) {
                            if(guids >= 16)
                            {
                                throw new IllegalStateException();
                            }
                            entity.animationFrame = 0;
                            entity.animationFrameCycle = 0;
                            entity.animationDelay = delay * -582287651;
                            entity.animationLoopCount = 0;
                        }
                        if (2 == actionType) {
                            if(guids >= 16)
                            {
                                client.afterNpcUpdate(scene, firstTime, packet);
                                return;
                            }
                            entity.animationLoopCount = 0;
                        }
                    } else {
                        animationUpdate: {
                            // A new animation replaces the running one unless both exist and the
                            // new one's priority is strictly lower. Equal priority replaces, and
                            // -1 always clears.
                            if (-1 != animationIndex) {
                                if(guids >= 16)
                                {
                                    throw new IllegalStateException();
                                }
                                if (-1 != -2046318331 * entity.animation) {
                                    if(guids >= 16)
                                    {
                                        throw new IllegalStateException();
                                    }
                                    // a lower-priority animation does not replace the running one
                                    if (DefinitionLoader.getSequence(animationIndex, 78627751).priority * 61351155 < DefinitionLoader.getSequence(-2046318331 * entity.animation, 1795650079).priority * 61351155) {
                                        break animationUpdate;
                                    }
                                    if(guids >= 16)
                                    {
                                        throw new IllegalStateException();
                                    }
                                }
                            }
                            entity.animation = -964969523 * animationIndex;
                            int typeCheckerIndex = -1;

                            ActorBase actor = entity;
                            notifyAnimation: {
                                if (actor instanceof NpcEntity) {
                                    // these NPC ids raise no AnimationChanged event
                                    switch (((NpcEntity) actor).getId()) {
                                        case 8615:
                                        case 8616:
                                        case 8617:
                                        case 8618:
                                        case 8619:
                                        case 8620:
                                        case 8621:
                                        case 8622:
                                            break notifyAnimation;
                                        default:
                                            break;
                                    }
                                }
                                // While ActorBase.deferEvents is set, no event is posted now.
                                // Instead bit 0x2 is recorded in deferredEventFlags on the actor.
                                if (ActorBase.deferEvents) actor.deferredEventFlags |= 0x2;
                                else {
                                    AnimationChanged animationChanged = new AnimationChanged();
                                    animationChanged.setActor(actor);
                                    ClientHolder.instance.getCallbacks().post(animationChanged);
                                }
                            }
                            // Whenever the animation is replaced it starts from frame 0 with the
                            // packet's delay, and the current path length is recorded alongside
                            // it.
                            entity.animationFrame = 0;
                            entity.animationFrameCycle = 0;
                            entity.animationDelay = -582287651 * delay;
                            entity.animationLoopCount = 0;
                            entity.animationPathLength = entity.pathLength * 1049168633;
                        }
                    }
                }
                if (0 != (updateId & 0x1)) {
                    if(guids >= 16)
                    {
                        client.afterNpcUpdate(scene, firstTime, packet);
                        return;
                    }
                    // The new definition comes from AnimationLoader.load. updateDefinition is
                    // called before the field is replaced, and Settings.onDefinitionUpdated is
                    // called after. This block runs before 0x400 and 0x800, so those size their
                    // recolour arrays from the definition it sets.
                    int entityModelId = packet.readUnsignedShortAdd((byte) 1);
                    NpcDefinition entityDefinition = AnimationLoader.load(entityModelId, (byte) -10);
                    entity.updateDefinition(entityDefinition);
                    entity.definition = entityDefinition;
                    Settings.onDefinitionUpdated(entity, -154470972);
                }
                if (0 != (updateId & 0x20)) {
                    if(guids >= 16)
                    {
                        throw new IllegalStateException();
                    }
                    // onOverheadTextChanged is called after the new text is stored, then the
                    // display timer is reset.
                    entity.overheadText = packet.readString(456750465);
                    entity.onOverheadTextChanged(-1);
                    entity.overheadTextCycles = 1510593724;
                }
                if (0 != (updateId & 0x8)) {
                    if(guids >= 16)
                    {
                        throw new IllegalStateException();
                    }
                    // Three fields are read in order: an unsigned little-endian short, a short,
                    // and a byte whose value 1 sets faceInstant.
                    int coordinate = packet.readUnsignedShortLE((short) 136);
                    int height = Buffer.readShortStatic3(packet, -953986572);
                    boolean back = packet.readUnsignedByte(1552426558) == 1;
                    entity.targetFaceX = -1491502473 * coordinate;
                    entity.targetFaceY = 573639757 * height;
                    entity.faceInstant = back;
                }
                if (0 != (updateId & 0x4000)) {
                    if(guids >= 16)
                    {
                        throw new IllegalStateException();
                    }
                    // A whole 32-bit int is read and stored unchanged into customValue.
                    entity.customValue = 1472268389 * packet.readInt(-1796611078);
                }
                if (0 != (updateId & 0x400)) {
                    if(guids >= 16)
                    {
                        client.afterNpcUpdate(scene, firstTime, packet);
                        return;
                    }
                    // In the mask byte, bit 1 clears the transform and ignores the other bits.
                    // Otherwise bit 2 adds a model list, bit 4 recolour-from values, bit 8
                    // recolour-to values and bit 16 a priority byte.
                    int updateMask = Buffer.readByteComplementStatic2(packet, 1236437285);
                    if (1 == (updateMask & 0x1)) {
                        entity.clearTransform(1613609532);
                    } else {
                        int[] replaceModels = null;
                        if (2 == (updateMask & 0x2)) {
                            if(guids >= 16)
                            {
                                client.afterNpcUpdate(scene, firstTime, packet);
                                return;
                            }
                            // The model count is sent in the packet, and each id of 65535 is
                            // stored as -1.
                            int modelCount = Buffer.readByteComplementStatic2 (packet, 803660980);
                            replaceModels = new int[modelCount];
                            for (int model = 0; model < modelCount; ++model) {
                                if(guids >= 16)
                                {
                                    throw new IllegalStateException();
                                }
                                int defaultIndex = Buffer.readShortStatic3(packet, -953986572);
                                if (65535 == defaultIndex) {
                                    if(guids >= 16)
                                    {
                                        throw new IllegalStateException();
                                    }
                                    defaultIndex = -1;
                                }
                                replaceModels[model] = defaultIndex;
                            }
                        }
                        short[] recolorFrom = null;
                        // The packet does not carry this array's length. It equals the length of
                        // the current definition's recolorTargets, or 0 when that is null, so a
                        // wrong definition misaligns every later read.
                        if (4 == (updateMask & 0x4)) {
                            int index = 0;
                            if (null != entity.definition.recolorTargets) {
                                if(guids >= 16)
                                {
                                    throw new IllegalStateException();
                                }
                                index = entity.definition.recolorTargets.length;
                            }
                            recolorFrom = new short[index];
                            for (int i0 = 0; i0 < index; ++i0) {
                                if(guids >= 16)
                                {
                                    throw new IllegalStateException();
                                }
                                int color = Buffer.readShortRaw(packet, -663864682);
                                recolorFrom[i0] = (short) color;
                            }
                        }
                        short[] recolorTo = null;
                        // This length likewise comes from the definition's retextureTargets, or 0
                        // when null.
                        if (8 == (updateMask & 0x8)) {
                            if(guids >= 16)
                            {
                                throw new IllegalStateException();
                            }
                            int index = 0;
                            if (null != entity.definition.retextureTargets) {
                                index = entity.definition.retextureTargets.length;
                            }
                            recolorTo = new short[index];
                            for (int i0 = 0; i0 < index; ++i0) {
                                int color = packet.readUnsignedShortLE((short) 136);
                                recolorTo[i0] = (short) color;
                            }
                        }
                        boolean highPriority = false;
                        if (0 != (updateMask & 0x10)) {
                            if(guids >= 16)
                            {
                                throw new IllegalStateException();
                            }
                            highPriority = 1 == Buffer.readByteComplementStatic2(packet, -1214971685);
                        }
                        // Each transform gets a fresh id from the shared
                        // ActorEntity.transformCounter, which is advanced before the EntityUpdate
                        // is built.
                        int entityUid = (ActorEntity.transformCounter += 1998784077) * 1586864773 - 1;
                        EntityUpdate entityUpdate = new EntityUpdate(entityUid, replaceModels, recolorFrom, recolorTo, highPriority);
                        ActorEntity.setTransform(entity, entityUpdate, -1520386917);
                    }
                }
                if (0 != (updateId & 0x40000)) {
                    if(guids >= 16)
                    {
                        throw new IllegalStateException();
                    }
                    // Each head icon is an index byte, an unsigned short and a 32-bit value. That
                    // value's top half is the archive and its low 16 bits the file. Example:
                    // 0x00050003 gives archive 5, file 3.
                    int headIconCount = packet.readUnsignedByte(1566319025);
                    for (int ii = 0; ii < headIconCount; ++ii) {
                        if(guids >= 16) {
                            throw new IllegalStateException();
                        }
                        int headIconIndice = packet.readUnsignedByteAdd(1240625933);
                        int collectable = packet.readUnsignedShortLE((short) 136);
                        int spriteId = Buffer.readIntStatic3(packet, (byte) 59);
                        int archiveId = spriteId >> 16;
                        int spriteFile = spriteId & '\uffff';
                        entity.setHeadIcon(headIconIndice, collectable, archiveId, spriteFile, (byte) 107);
                    }
                }
                if (0 != (updateId & 0x1000)) {
                    // Start and end are sent as offsets from the current client cycle and stored
                    // as absolute cycles. Four bytes, each decoded differently, are then passed to
                    // recolor.set.
                    entity.recolorStartCycle = -1230209701 * (-1542355843 * client.cycle + Buffer.readShortStatic3(packet, -953986572));
                    entity.recolorEndCycle = (client.cycle * -1542355843 + packet.readUnsignedShortLE((short) 136)) * -555971031;
                    int bookRight = packet.readByteAdd(-1479289395);
                    int berserkerPulse = Buffer.readByteNegStatic(packet, (byte) 25);
                    int skyLord = Buffer.readByteNegStatic(packet, (byte) 14);
                    // Masking with 0xff and then casting to byte leaves the same byte as the cast
                    // alone.
                    int immolate = packet.readUnsignedByteNeg(-2068325050) & 0xff;
                    entity.recolor.set((byte) bookRight, (byte) berserkerPulse, (byte) skyLord, (byte) immolate);
                }
                if (0 != (updateId & 0x200)) {
                    if(guids >= 16)
                    {
                        client.afterNpcUpdate(scene, firstTime, packet);
                        return;
                    }
                    // The four positions arrive as signed byte offsets. They are made absolute
                    // below by adding pathX[0] and pathY[0], which means the current position.
                    entity.exactMoveStartX = 1584576451 * packet.readByteAdd(-1716502688);
                    entity.exactMoveStartY = -1781495375 * Buffer.readByteComplementStatic(packet, (byte) 0);
                    entity.exactMoveEndX = -106721111 * packet.readByteAdd(-1872429164);
                    entity.exactMoveEndY = 784596103 * Buffer.readByteNegStatic(packet, (byte) -18);
                    // Both timing shorts are offsets from the current client cycle, stored as
                    // absolute cycles.
                    entity.exactMoveStartCycle = -1269909141 * (Buffer.readShortStatic3(packet, -953986572) + client.cycle * -1542355843);
                    entity.exactMoveEndCycle = -1929402105 * (Buffer.readShortRaw(packet, -880056498) + -1542355843 * client.cycle);
                    entity.exactMoveDirection = -1098690239 * Buffer.readShortStatic3(packet, -953986572);
                    // Clearing both path lengths drops any queued steps, so the exact move
                    // replaces normal pathing.
                    entity.pathLength = 0;
                    entity.animationPathLength = 0;
                    entity.exactMoveStartX += 1584576451 * entity.pathX[0];
                    entity.exactMoveStartY += -1781495375 * entity.pathY[0];
                    entity.exactMoveEndX += -106721111 * entity.pathX[0];
                    entity.exactMoveEndY += 784596103 * entity.pathY[0];
                }
                if (0 != (updateId & 0x2)) {
                    if(guids >= 16)
                    {
                        throw new IllegalStateException();
                    }
                    // The target index is built from a little-endian short as bits 0 to 15 plus a
                    // byte shifted into bits 16 to 23. Example: 0x1234 and 0x02 give 0x021234.
                    // onInteractingChanged runs after each partial update.
                    int effectIndex = packet.readUnsignedShortLE((short) 136);
                    entity.interactingIndex = -267468297 * effectIndex;
                    entity.onInteractingChanged(-1);
                    int effectHeight = Buffer.readByteComplementStatic2(packet, -423402513) << 16;
                    entity.interactingIndex += effectHeight * -267468297;
                    entity.onInteractingChanged(-1);
                    // The all-ones 24-bit value, 0xFFFFFF, is replaced by a fixed value, and the
                    // change is announced once more.
                    if (16777215 == -206286905 * entity.interactingIndex) {
                        if(guids >= 16)
                        {
                            throw new IllegalStateException();
                        }
                        entity.interactingIndex = 267468297;
                        entity.onInteractingChanged(-1);
                    }
                }
                if (0 != (updateId & 0x2000)) {
                    if(guids >= 16)
                    {
                        client.afterNpcUpdate(scene, firstTime, packet);
                        return;
                    }
                    entity.setOverheadMessage(packet.readString(540558420), (byte) 55);
                }
                if (0 != (updateId & 0x10000)) {
                    if(guids >= 16)
                    {
                        client.afterNpcUpdate(scene, firstTime, packet);
                        return;
                    }
                    // A zero byte clears the equipment. Otherwise each of the eight bits marks a
                    // slot whose id (a little-endian int) and variant (a signed smart) follow, and
                    // unset slots get -1 for both. Example: 0x05 reads slots 0 and 2.
                    int hasFlags = packet.readUnsignedByteNeg(-2067305989);
                    if (0 == hasFlags) {
                        entity.clearEquipment(704883236);
                    } else {
                        int[] equipmentIDs = new int[8];
                        short[] equipmentVariantIDs = new short[8];
                        for (int i0 = 0; i0 < 8; ++i0) {
                            if(guids >= 16)
                            {
                                client.afterNpcUpdate(scene, firstTime, packet);
                                return;
                            }
                            if((hasFlags & (1 << i0)) != 0) {
                                if(guids >= 16)
                                {
                                    throw new IllegalStateException();
                                }
                                int equipmentID = packet.readIntLE(-1798115445);
                                int equipmentVariantID = Buffer.readSmartSignedStatic(packet, 617684205);
                                equipmentIDs[i0] = equipmentID;
                                equipmentVariantIDs[i0] = (short) equipmentVariantID;
                            } else {
                                equipmentIDs[i0] = -1;
                                equipmentVariantIDs[i0] = -1;
                            }
                        }
                        entity.setEquipment(equipmentIDs, equipmentVariantIDs, -19477797);
                    }
                }
                if (0 != (updateId & 0x800)) {
                    // The layout matches the 0x400 block, but most fields use different byte
                    // encodings. It also draws ids from ActorEntity.appearanceOverrideCounter, and
                    // the result goes to setAppearanceOverride instead of setTransform.
                    int updateMask = packet.readUnsignedByteNeg(-2126329353);
                    if (1 == (updateMask & 0x1)) {
                        if(guids >= 16)
                        {
                            throw new IllegalStateException();
                        }
                        entity.clearAppearanceOverride((byte) -12);
                    } else {
                        int[] replaceModels = null;
                        if (2 == (updateMask & 0x2)) {
                            if(guids >= 16)
                            {
                                throw new IllegalStateException();
                            }
                            int modelCount = packet.readUnsignedByte(-296990435);
                            replaceModels = new int[modelCount];
                            for (int model = 0; model < modelCount; ++model) {
                                if(guids >= 16)
                                {
                                    client.afterNpcUpdate(scene, firstTime, packet);
                                    return;
                                }
                                int defaultIndex = packet.readUnsignedShortAdd((byte) 1);
                                if (65535 == defaultIndex) {
                                    if(guids >= 16)
                                    {
                                        throw new IllegalStateException();
                                    }
                                    defaultIndex = -1;
                                }
                                replaceModels[model] = defaultIndex;
                            }
                        }
                        short[] recolorFrom = null;
                        if (4 == (updateMask & 0x4)) {
                            if(guids >= 16)
                            {
                                throw new IllegalStateException();
                            }
                            // As in 0x400, the array length is taken from the current definition's
                            // recolorTargets, never from the packet.
                            int index = 0;
                            if (null != entity.definition.recolorTargets) {
                                if(guids >= 16)
                                {
                                    client.afterNpcUpdate(scene, firstTime, packet);
                                    return;
                                }
                                index = entity.definition.recolorTargets.length;
                            }
                            recolorFrom = new short[index];
                            for (int i0 = 0; i0 < index; ++i0) {
                                if(guids >= 16)
                                {
                                    client.afterNpcUpdate(scene, firstTime, packet);
                                    return;
                                }
                                int color = packet.readUnsignedShortLE((short) 136);
                                recolorFrom[i0] = (short) color;
                            }
                        }
                        short[] recolorTo = null;
                        if (8 == (updateMask & 0x8)) {
                            int index = 0;
                            if (null != entity.definition.retextureTargets) {
                                if(guids >= 16)
                                {
                                    throw new IllegalStateException();
                                }
                                index = entity.definition.retextureTargets.length;
                            }
                            recolorTo = new short[index];
                            for (int i0 = 0; i0 < index; ++i0) {
                                if(guids >= 16)
                                {
                                    throw new IllegalStateException();
                                }
                                int color = Buffer.readShortRaw(packet, 1635735512);
                                recolorTo[i0] = (short) color;
                            }
                        }
                        boolean highPriority = false;
                        if (0 != (updateMask & 0x10)) {
                            if(guids >= 16)
                            {
                                client.afterNpcUpdate(scene, firstTime, packet);
                                return;
                            }
                            highPriority = 1 == packet.readUnsignedByte(-843267119);
                        }
                        int entityUid = -1 + (ActorEntity.appearanceOverrideCounter += 352650189) * -1869635323;
                        EntityUpdate entityUpdate = new EntityUpdate(entityUid, replaceModels, recolorFrom, recolorTo, highPriority);
                        entity.setAppearanceOverride(entityUpdate, -1433095305);
                    }
                }
                if (0 != (updateId & 0x20000)) {
                    // Each of the fifteen low bits of this int decides whether its sequence id is
                    // read from the packet. A clear bit takes the definition's default instead, so
                    // only set bits consume bytes. Example: mask 0x9 reads the idle and walk ids,
                    // and every other id keeps its default.
                    int movementUpdateMask = Buffer.readIntStatic3(packet, (byte) 23);
                    entity.idleSequence = -1776833957 * (0 != (movementUpdateMask & 0x1) ? packet.readUnsignedShortLE((short) 136) : entity.definition.idleAnimation * -48944315);
                    entity.turnLeftSequence = 154355339 * (0 != (movementUpdateMask & 0x2) ? packet.readUnsignedShortLE((short) 136) : entity.definition.turnLeftAnimation * 838820823);
                    entity.turnRightSequence = 1946665553 * (0 != (movementUpdateMask & 0x4) ? packet.readUnsignedShortAdd((byte) 1) : entity.definition.turnRightAnimation * -825028049);
                    entity.walkSequence = -808946601 * (0 != (movementUpdateMask & 0x8) ? Buffer.readShortStatic3(packet, -953986572) : entity.definition.walkAnimation * 168332879);
                    entity.walkBackSequence = 537257341 * (0 != (movementUpdateMask & 0x10) ? Buffer.readShortStatic3(packet, -953986572) : entity.definition.walkBackAnimation * -1380561967);
                    entity.walkLeftSequence = 1940265613 * (0 != (movementUpdateMask & 0x20) ? Buffer.readShortStatic3(packet, -953986572) : entity.definition.walkLeftAnimation * -817827055);
                    entity.walkRightSequence = 1540830961 * (0 != (movementUpdateMask & 0x40) ? Buffer.readShortStatic3(packet, -953986572) : entity.definition.walkRightAnimation * 334626719);
                    entity.runSequence = 780924943 * (0 != (movementUpdateMask & 0x80) ? packet.readUnsignedShortLE((short) 136) : entity.definition.runAnimation * 307301969);
                    entity.runBackSequence = -1370006847 * (0 != (movementUpdateMask & 0x100) ? Buffer.readShortStatic3(packet, -953986572) : entity.definition.runBackAnimation * 149220747);
                    entity.runLeftSequence = 1146517737 * (0 != (movementUpdateMask & 0x200) ? packet.readUnsignedShortAdd((byte) 1) : entity.definition.runLeftAnimation * 1837757159);
                    entity.runRightSequence = 1300259671 * (0 != (movementUpdateMask & 0x400) ? packet.readUnsignedShortLE((short) 136) : entity.definition.runRightAnimation * 4966457);
                    entity.crawlSequence = -1526399931 * (0 != (movementUpdateMask & 0x800) ? packet.readUnsignedShortAdd((byte) 1) : entity.definition.crawlAnimation * -634818637);
                    entity.crawlBackSequence = -482758361 * (0 != (movementUpdateMask & 0x1000) ? Buffer.readShortStatic3(packet, -953986572) : entity.definition.crawlBackAnimation * -1370611315);
                    entity.crawlLeftSequence = -405801279 * (0 != (movementUpdateMask & 0x2000) ? packet.readUnsignedShortLE((short) 136) : entity.definition.crawlLeftAnimation * 381248087);
                    entity.crawlRightSequence = -681324117 * (0 != (movementUpdateMask & 0x4000) ? Buffer.readShortRaw(packet, 1014687943) : 1086958793 * entity.definition.crawlRightAnimation);
                }
                if (0 != (updateId & 0x100)) {
                    if(guids >= 16)
                    {
                        throw new IllegalStateException();
                    }
                    // The combat level is a single byte, read with the add-byte form.
                    int combatLevel = packet.readUnsignedByteAdd(1985941228);
                    entity.setCombatLevel(combatLevel, -2106331653);
                }
            }
            // The removal pass runs only after every flag block has been read. This lets NPCs
            // marked here still use their definition during parsing, and entries whose
            // pendingRemoval is false are left in place.
            for (int i0 = 0; i0 < client.removedNpcCount * 1682586447; ++i0) {
                if(guids >= 16)
                {
                    throw new IllegalStateException();
                }
                int key = client.removedNpcIndices[i0];
                NpcEntity entity = (NpcEntity) scene.npcList.get(key);
                if(entity.pendingRemoval) {
                    if(guids >= 16)
                    {
                        throw new IllegalStateException();
                    }
                    // The definition is dropped through updateDefinition and then the field before
                    // LocationUtil.removeActor detaches the NPC.
                    entity.updateDefinition((NpcDefinition) null);
                    entity.definition = null;
                    LocationUtil.removeActor(entity);
                }
            }
            // Any read that ended short of, or past, the packet length means the layout was
            // misread. The message then fails with both numbers in its text, and afterNpcUpdate
            // runs only on the matching path.
            if (packet.position * -2066221813 != client.connection.packetLength * -1056703755) {
                if(guids >= 16)
                {
                    client.afterNpcUpdate(scene, firstTime, packet);
                    return;
                }
                throw new RuntimeException(packet.position * -2066221813 + Strings.separator + client.connection.packetLength * -1056703755);
            } else {
                client.afterNpcUpdate(scene, firstTime, packet);
            }
        } catch (RuntimeException e) {
            // Every RuntimeException from parsing, including the size and length checks above, is
            // rethrown through ErrorWrapper.wrap with a fixed tag.
            throw ErrorWrapper.wrap(e, "ld.kq(" + ')');
        }
    }
}
