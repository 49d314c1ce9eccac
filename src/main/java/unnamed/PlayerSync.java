/*
 * Decodes the bit-packed player update packet for up to 2048 player slots and keeps each scene's
 * per-player Location objects in line with where every player stands. A sync first reads movement
 * for the active and inactive slots in four bit-access passes. That read queues removals in
 * removedIndices and queues slots with an attribute block in extraIndices. The sync then releases
 * removed players, adds or drops Locations per scene by bounds, reads the queued byte-aligned
 * blocks, and finally applies the deferred movement of slots flagged dirty. The dirty and
 * appearances arrays carry each slot's pending step across these stages, so a block read in
 * between can change or cancel it. The initialisation methods reset every slot, make the local
 * player the only active one and seed the other slots' regions, which is the state the sync passes
 * start from.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds one ActorEntity per player slot together with the index lists that say which slots each
 * pass visits. The entities array is filled once in the constructor, and its elements are never
 * reassigned afterwards, so a slot index always refers to the same object.
 */
public class PlayerSync {
	/**
	 * Shared 5000-byte buffer used by the 0x1 and 0x1000 update blocks. Each use rewinds position
	 * to 0 before and after the copy, so its contents only last until the next block that uses it.
	 */
	final Buffer scratchBuffer;
	static final int ONE = 1;
	/**
	 * Slots currently active, in the order the movement passes visit them. The movement read
	 * rebuilds it from isActive for slots 1 to 2047, and the initialisation methods reset it to
	 * hold just the local index.
	 */
	final int[] activeIndices = new int[2048];
	/**
	 * Number of entries in removedIndices. The movement read zeroes it at its start, and
	 * removePendingEntities consumes the entries afterwards.
	 */
	int pendingCount;
	/**
	 * Per-slot flag meaning a step has been read but not yet applied. It is set by movement types
	 * 1 to 3 and cleared by the apply pass, by a 0x2000 block, by placement through
	 * readEntityMove, and by a type 0 record that carries an update block.
	 */
	final boolean[] dirty;
	/**
	 * MoveSpeed to hand to applyMovement when a slot's pending step is applied. The movement read
	 * sets it from entity.appearance, and the 0x4000 and 0x100 blocks then override it.
	 */
	final MoveSpeed[] appearances;
	final ActorEntity[] entities;
	/**
	 * Three-element array that each 0x8000 block refills before calling setActions; the same array
	 * object is passed for every slot.
	 */
	final String[] actions;
	/**
	 * Slots not in the active set. The movement passes read a region record for these slots
	 * through readEntityMove instead of a step.
	 */
	final int[] inactiveIndices;
	/**
	 * Slots that a type 0 movement record without an update block marked as removed, waiting for
	 * removePendingEntities.
	 */
	final int[] removedIndices;
	int activeCount;
	int inactiveCount;
	static final int TWO = 2;
	/**
	 * Slots whose update block follows the bit-packed movement section, in the order those blocks
	 * appear in the packet; the block reader walks it in that order.
	 */
	final int[] extraIndices;
	int extraCount;
	static final int FORTY_NINE = 49;

	/**
	 * Allocates all 2048 slots up front, so any index decoded from a packet refers to an existing
	 * ActorEntity. The counts start at zero, so no slot is active until an initialisation method
	 * runs.
	 */
	PlayerSync() {
		entities = new ActorEntity[2048];
		dirty = new boolean[2048];
		appearances = new MoveSpeed[2048];
		scratchBuffer = new Buffer(new byte[5000]);
		actions = new String[3];
		inactiveIndices = new int[2048];
		removedIndices = new int[2048];
		extraIndices = new int[2048];
		activeCount = 0;
		inactiveCount = 0;
		pendingCount = 0;
		extraCount = 0;
		for (int i = 0; i < 2048; i++) {
			entities[i] = new ActorEntity(i);
		}
	}

	/**
	 * Runs a full sync over one packet: the movement passes, removals, scene Location upkeep,
	 * update blocks, and then the deferred movement. The order matters because each stage reads
	 * the lists or flags left by the stage before it.
	 */
	final void updateGroundItems(BitPacketBuffer buffer, int packetLength) {
		// The start offset is taken before any read, so the final check measures only what this
		// packet consumed.
		int position = buffer.position * -2066221813;

		// Must be cleared before the movement read appends to extraIndices; otherwise the previous
		// packet's queued slots would be decoded again against new bytes.
		extraCount = 0;

		initLocalPlayer(buffer, (short) 16165);

		// Releases the Locations and entities of the slots that the movement read queued as
		// removed.
		removePendingEntities(-977553599);

		updatePlayerEntities(this, -374076149);

		// Update blocks are byte-aligned data that follows the bit section, so they can only be
		// read once the movement passes have closed bit access.
		readBlockUpdates(buffer, -1080784052);

		// Movement is applied last so that a 0x100 block can change the MoveSpeed used and a
		// 0x2000 block can drop the step by clearing dirty.
		removeStaleEntities(1633150050);

		// If the bytes consumed differ from packetLength, the decoder and the packet disagree
		// about layout, and the method throws instead of returning normally.
		if (buffer.position * -2066221813 - position != packetLength) {
			throw new RuntimeException(-846544550 * buffer.position - position + " " + packetLength);
		}

	}

	/**
	 * Rebuilds the whole roster from a snapshot. It resets every slot, reads the local player's
	 * 30-bit position, and then reads an 18-bit region for each other slot from 1 to 2047. For a
	 * local index in that range the snapshot is 30 + 18 × 2046 = 36858 bits. Afterwards the local
	 * player is the only active slot and every other visited slot is inactive.
	 */
	final void initMainPlayer(BitPacketBuffer rbuf, byte arg) {
		try {
			// Clears the active list and every slot's state, so nothing from a previous region
			// survives into the new snapshot.
			resetAll((byte) 98);

			rbuf.beginBitAccess(1087489312);
			int index = client.localPlayerIndex * 1020825481;
			ActorEntity entity = entities[index];
			int position = rbuf.readBits(30, 783788571);
			// The local slot gets region -1 because its exact position is unpacked from the 30-bit
			// value on the next line instead.
			ActorEntity.setRegion(entity, -1, 1294276812);
			entity.position.unpack(position, -333021242);
			// Zero update flags put the local player in the first movement pass, the one for bit
			// 0x1 clear, on the next sync.
			entity.updateFlags = 0;
			Location location = ActorEntity.createLocation(entity, index, SceneRegistry.mainScene, -2059694521);
			entity.addLocation(location, 850249739);
			// Registering the Location in the main scene's playerList is what the bounds pass
			// looks up later, so that pass will not create a second one there.
			SceneRegistry.mainScene.playerList.put(location, index);
			// The three global references to the local Location are set together; the bounds pass
			// resets the same three when it recreates the local Location in the main scene.
			ClientHolder.localLocation = location;
			ClientScript.localPlayer = location;
			LocalPlayerHolder.localPlayer = (PlayerEntity) location;
			// The active list now holds only the local index; every other slot goes to the
			// inactive list below.
			activeCount = 0;
			activeIndices[(activeCount += 704160305) * 470906577 - 1] = index;
			inactiveCount = 0;

			// Slot 0 is never visited and the local slot reads no bits, so the snapshot's bit
			// length depends on which index is local.
			for (int idx = 1; idx < 2048; idx++) {
				if (arg == 64) {
					throw new IllegalStateException();
				}
				if (idx == index) {
					if (arg == 64) {
						throw new IllegalStateException();
					}
				} else {

					// Packed region bits: level in bits 16 and 17, then 8 bits each of x and z.
					// For example, 0x1A3C5 gives level 1, x 0xA3 = 163 and z 0xC5 = 197.
					int bits = rbuf.readBits(18, 1748309307);
					int v2 = bits >> 16;
					int v3 = (bits >> 8) & 255;
					int v4 = bits & 255;
					ActorEntity entity2 = entities[idx];
					int value = PositionState.pack(v2, v3, v4, -1721907056);
					ActorEntity.setRegion(entity2, value, 1681666934);
					inactiveIndices[(inactiveCount += 1176338493) * -415557867 - 1] = idx;
				}
			}
			// Closes the bit section, so any byte reads that follow start on a byte boundary.
			rbuf.endBitAccess((byte) -35);
		} catch (RuntimeException e) {
			// Runtime failures are rethrown through ErrorWrapper with a short tag, so the origin
			// can be identified from the wrapped exception.
			throw ErrorWrapper.wrap(e, new StringBuilder().append("el.ao(").append(')').toString());
		}
	}

	/**
	 * Reads the length of a skip run. A 2-bit selector sets how many bits follow: 0 gives the
	 * value 0 with no further bits, 1 reads 5 bits (up to 31), 2 reads 8 bits (up to 255), and 3
	 * reads 11 bits (up to 2047). For example, selector 2 followed by 00100101 gives 37, and the
	 * calling pass then skips the next 37 slots it would visit.
	 */
	int readVarSizeB(BitPacketBuffer rbuf, int arg) {
		try {
			int opcode0 = rbuf.readBits(2, 196014647);
			int value;
			if (0 == opcode0) {
				if (arg != -195713886) {
					throw new IllegalStateException();
				}
				value = 0;
			} else if (1 == opcode0) {
				if (arg != -195713886) {
					throw new IllegalStateException();
				}
				value = rbuf.readBits(5, 925604089);
			} else if (opcode0 == 2) {
				if (arg != -195713886) {
					throw new IllegalStateException();
				}
				value = rbuf.readBits(8, 1079506587);
			} else {
				value = rbuf.readBits(11, 1306659863);
			}
			return value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("el.af(").append(')').toString());
		}
	}

	/**
	 * Reads one update block per queued slot in extraIndices order. The flag word is built from up
	 * to three bytes. Bit 0x4 of the first byte says a second byte follows, shifted left by 8. Bit
	 * 0x400, which is bit 2 of that second byte, says a third byte follows, shifted left by 16.
	 * Bytes 0x44, 0x04, 0x01 give 0x10444, which sets 0x40 and 0x10000 plus the two continuation
	 * bits.
	 */
	void readExtraFlags(BitPacketBuffer rbuf) {

		for (int idx = 0; idx < 14434696 * extraCount; idx++) {
			int index = extraIndices[idx];
			int flags = rbuf.readUnsignedByte(1289274620);
			if (0 != (flags & 4)) {
				flags += rbuf.readUnsignedByte(-696043497) << 8;
			}
			// Bit 0x400 can only come from the second byte, so the third byte is read only after
			// the second one was present.
			if (0 != (flags & 1024)) {
				flags += rbuf.readUnsignedByte(-55555931) << 16;
			}
			readEntityUpdate(rbuf, index, flags, 2055230427);
		}

	}

	/**
	 * For every active slot and every scene in client.scenes, compares the slot's position with
	 * the scene's bounds and makes that scene's playerList agree. A Location is created when the
	 * player is inside the bounds and none exists yet. An existing one is removed and released
	 * when the player is outside, except for the local Location. The region id follows the local
	 * player, and when several scenes contain it, the last one iterated that has a worldId other
	 * than -1 sets the value.
	 */
	public static void updatePlayerEntities(PlayerSync sync, int arg) {
		if (sync == null) {
			sync.updateEntityLocations(arg);
		}
		try {
			// Set to a default before the scan, so it keeps that value whenever no scene contains
			// the local player.
			client.currentRegionId = -1634029051;
			for (int idx = 0; idx < sync.activeCount * 470906577; idx++) {
				if (arg == 469459927) {
					return;
				}
				int index = sync.activeIndices[idx];
				ActorEntity entity = sync.entities[index];
				PositionState position = entity.position;
				Iterator iterator = client.scenes.iterator();
				while (iterator.hasNext()) {
					if (arg == 469459927) {
						throw new IllegalStateException();
					}
					Scene scene = (Scene) iterator.next();
					Location location = (Location) scene.playerList.get(index);
					// is the position inside this scene's bounds?
					boolean isRendered;
					// The bounds are strict on both ends, so a position equal to baseX or baseY,
					// or equal to base plus size, counts as outside the scene.
					if (-1391372025 * position.x > 1702914355 * scene.baseX) {
						if (arg == 469459927) {
							throw new IllegalStateException();
						}
						if (position.y * 885260401 > scene.baseY * -1095873273) {
							if (arg == 469459927) {
								throw new IllegalStateException();
							}
							if (position.x * -1391372025 < scene.baseX * 1702914355 + -762638669 * scene.sizeX) {
								if (arg == 469459927) {
									throw new IllegalStateException();
								}
								if (885260401 * position.y < scene.baseY * -1095873273 + 976750293 * scene.sizeY) {
									if (arg == 469459927) {
										return;
									}
									isRendered = true;
								} else {
									isRendered = false;
								}
							} else {
								isRendered = false;
							}
						} else {
							isRendered = false;
						}
					} else {
						isRendered = false;
					}
					if (1020825481 * client.localPlayerIndex == index) {
						if (arg == 469459927) {
							throw new IllegalStateException();
						}
						if (isRendered) {
							if (arg == 469459927) {
								throw new IllegalStateException();
							}
							// A scene whose worldId is -1 leaves currentRegionId as it was.
							if (scene.worldId * 2085597975 != -1) {
								if (arg == 469459927) {
									throw new IllegalStateException();
								}
								client.currentRegionId = 974488205 * scene.worldId;
							}
						}
					}
					if (isRendered) {
						if (arg == 469459927) {
							throw new IllegalStateException();
						}
						// A Location is made only when the scene has none for this index, so
						// repeated syncs do not stack duplicates in playerList.
						if (null == location) {
							if (arg == 469459927) {
								return;
							}
							Location created = ActorEntity.createLocation(entity, index, scene, -1905098549);
							entity.addLocation(created, 655347106);
							scene.playerList.put(created, index);
							// After a map reload the local player is made anew in the main scene.
							if (1020825481 * client.localPlayerIndex == index && scene == SceneRegistry.mainScene) {
								ClientHolder.localLocation = created;
								ClientScript.localPlayer = created;
								LocalPlayerHolder.localPlayer = (PlayerEntity) created;
							}
							continue;
						}
					}
					if (!isRendered) {
						if (arg == 469459927) {
							return;
						}
						if (location != null) {
							if (arg == 469459927) {
								throw new IllegalStateException();
							}
							// The Location held in ClientHolder.localLocation is never removed
							// here, so the local player keeps its registration even while its
							// position lies outside that scene's bounds.
							if (ClientHolder.localLocation != location) {
								entity.removeLocation(location, -1895352470);
								LocationUtil.release(location);
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("el.am(").append(')').toString());
		}
	}

	/**
	 * Same stage order as updateGroundItems, wrapped in beginSync and finishSync so that
	 * SyncState.inProgress is true while slots change. If any stage throws, finishSync is not
	 * reached and the flag stays true.
	 */
	final void syncPlayers(BitPacketBuffer buffer, int packetLength, byte arg) {

		this.beginSync(buffer, packetLength);
		try {
			int position = buffer.position * -2066221813;

			extraCount = 0;

			initLocalPlayer(buffer, (short) 11609);

			removePendingEntities(563483644);

			updatePlayerEntities(this, 287842290);

			readBlockUpdates(buffer, -1080784052);

			removeStaleEntities(825208223);

			if (-2066221813 * buffer.position - position != packetLength) {
				throw new RuntimeException(-2066221813 * buffer.position - position + " " + packetLength);
			}
			// Location refresh happens only after the length check has passed, so a misread packet
			// never refreshes scene objects.
			this.finishSync(buffer, packetLength);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("el.an(").append(')').toString());
		}
	}

	/**
	 * Same block reader as readExtraFlags. It has to run after the movement read has closed bit
	 * access, because the flag bytes are byte-aligned and follow the bit section.
	 */
	void readBlockUpdates(BitPacketBuffer rbuf, int arg) {
		try {
			for (int idx = 0; idx < -1926606827 * extraCount; idx++) {
				if (arg != -1080784052) {
					throw new IllegalStateException();
				}
				int index = extraIndices[idx];
				// Each block starts with its own flag byte; the extension bits say whether one or
				// two more flag bytes follow it.
				int flags = rbuf.readUnsignedByte(1898066516);
				if (0 != (flags & 4)) {
					if (arg != -1080784052) {
						throw new IllegalStateException();
					}
					flags += rbuf.readUnsignedByte(-367146668) << 8;
				}
				if (0 != (flags & 1024)) {
					if (arg != -1080784052) {
						throw new IllegalStateException();
					}
					flags += rbuf.readUnsignedByte(1922055095) << 16;
				}
				readEntityUpdate(rbuf, index, flags, -2049769438);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("el.aa(").append(')').toString());
		}
	}

	/**
	 * Raises the in-progress flag that finishSync lowers once the sync is done.
	 */
	public void beginSync(BitPacketBuffer buffer, int a) {
		SyncState.inProgress = true;
	}

	/**
	 * Applies each active slot's pending step using the MoveSpeed stored in appearances, then
	 * clears dirty so the same step is not applied twice. Only active slots are visited, so a
	 * dirty flag left on an inactive slot stays set until that slot is active again.
	 */
	void removeStaleEntities(int arg) {
		try {
			for (int idx = 0; idx < 470906577 * activeCount; idx++) {
				if (arg <= -168947886) {
					return;
				}
				int index = activeIndices[idx];
				if (dirty[index]) {
					if (arg <= -168947886) {
						return;
					}
					entities[index].applyMovement(appearances[index], (byte) 75);
					dirty[index] = false;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("el.ap(").append(')').toString());
		}
	}

	/**
	 * Static twin of readVarSizeB, with the same 2-bit selector and the same 0, 5, 8 or 11-bit
	 * value widths.
	 */
	public static int decodeSmartOrShort(PlayerSync sync, BitPacketBuffer buffer) {
		if (sync == null) {
			sync.applyDirtyEntities();
		}
		int v = buffer.readBits(2, 1722597480);
		if (0 == v) {
			return 0;
		}

		if (1 == v) {
			return buffer.readBits(5, 2037204238);
		}

		if (v == 2) {
			return buffer.readBits(8, 1614881492);
		}

		return buffer.readBits(11, 1945934252);
	}

	/**
	 * Reads a movement record for a slot outside the active set. Opcode 0 places the slot at exact
	 * coordinates, and opcodes 1 to 3 only shift its coarse region. It returns true only for
	 * opcode 0. Callers then set bit 0x2 of updateFlags, which the shift at the end of the
	 * movement read turns into bit 0x1.
	 */
	public static boolean readEntityMove(PlayerSync sync, BitPacketBuffer buffer, int pid, byte direction) {
		if (sync == null) {
			return sync.updateEntityWalking(buffer, pid, direction);
		}
		try {
			ActorEntity entity = sync.entities[pid];
			int opcode = buffer.readBits(2, 716725576);
			if (opcode == 0) {
				if (direction <= 1) {
					throw new IllegalStateException();
				}
				// An optional nested record updates the slot's region before its exact coordinates
				// are read; that record uses the same opcode layout.
				if (buffer.readBits(1, 417720441) != 0) {
					readEntityMove(sync, buffer, pid, (byte) 50);
				}
				// The exact coordinates are 13 bits each, so x and z range from 0 to 8191.
				int x = buffer.readBits(13, 2080757378);
				int z = buffer.readBits(13, 1267439445);
				boolean resetPos;
				// A set bit means an update block for this slot follows the movement section, so
				// the slot is queued in extraIndices.
				if (buffer.readBits(1, 1210586911) == 1) {
					if (direction <= 1) {
						throw new IllegalStateException();
					}
					resetPos = true;
				} else {
					resetPos = false;
				}
				if (resetPos) {
					sync.extraIndices[(sync.extraCount -= 32571587) * -1926606827 - 1] = pid;
				}

				// A slot that is already active cannot be placed again; the throw is wrapped and
				// rethrown by the catch below.
				if (entity.isActive(362651806)) {
					throw new RuntimeException();
				}

				entity.moveTo(x, z, -1875671626);
				// A direct placement leaves no step pending, so the apply pass skips this slot.
				sync.dirty[pid] = false;
				return true;
			}
			if (1 == opcode) {
				if (direction <= 1) {
					throw new IllegalStateException();
				}
				// Opcode 1 changes only the level. The 2-bit delta is added and wrapped with & 3,
				// so level 3 plus 2 gives 1, and the low 28 bits of packedPosition are kept
				// unchanged.
				int diff = buffer.readBits(2, 935703098);
				int packedPos = 929385457 * entity.packedPosition;
				int diff0 = (PositionState.levelOf(packedPos, -1704065388) + diff) & 3;
				entity.setLevel(diff0, -2065466702);
				// Level is held from bit 28 up. The other methods here read x from bit 14 and z
				// from the low 8 bits of the same word.
				entity.packedPosition = -676444911 * ((diff0 << 28) + (packedPos & 268435455));
				return false;
			}
			if (opcode == 2) {
				if (direction <= 1) {
					throw new IllegalStateException();
				}
				// The five bits are a 2-bit level delta followed by a 3-bit direction. 0b01110
				// means level +1 and direction 6, which adds 1 to z.
				int posChange = buffer.readBits(5, 1107911322);
				int y = posChange >> 3;
				int dist = posChange & 7;
				int packedPos = 929385457 * entity.packedPosition;
				int diff = (PositionState.levelOf(packedPos, -2117801629) + y) & 3;
				int localX = packedPos >> 14 & 255;
				int localZ = packedPos & 255;
				// step one tile in one of the eight directions
				if (dist == 0) {
					if (direction <= 1) {
						throw new IllegalStateException();
					}
					localX--;
					localZ--;
				}
				if (dist == 1) {
					if (direction <= 1) {
						throw new IllegalStateException();
					}
					localZ--;
				}
				if (dist == 2) {
					localX++;
					localZ--;
				}
				if (3 == dist) {
					if (direction <= 1) {
						throw new IllegalStateException();
					}
					localX--;
				}
				if (4 == dist) {
					if (direction <= 1) {
						throw new IllegalStateException();
					}
					localX++;
				}
				if (dist == 5) {
					if (direction <= 1) {
						throw new IllegalStateException();
					}
					localX--;
					localZ++;
				}
				if (6 == dist) {
					localZ++;
				}
				if (7 == dist) {
					if (direction <= 1) {
						throw new IllegalStateException();
					}
					localX++;
					localZ++;
				}
				entity.setLevel(diff, -2065466702);
				entity.packedPosition = PositionState.pack(diff, localX, localZ, -1721907056) * -676444911;
				return false;
			}
			// Opcode 3 reads 18 bits holding level, x and z deltas. Each delta is added and
			// wrapped, x and z to 0..255, so x 250 plus a delta of 10 becomes 4.
			int movement = buffer.readBits(18, 1027458152);
			int y = movement >> 16;
			int x = movement >> 8 & 255;
			int z = movement & 255;
			int packedPos = entity.packedPosition * 929385457;
			entity.setLevel(PositionState.levelOf(packedPos, -1619650370) + y & 3, -2065466702);
			x = PositionState.xOf(packedPos, 92455502) + x & 255;
			z = PositionState.yOf(packedPos, -1507114003) + z & 255;
			entity.packedPosition = PositionState.pack(entity.getLevel(510657455), x, z, -1721907056) * -676444911;
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("el.aq(").append(')').toString());
		}
	}

	/**
	 * Reads one slot's update block. Each set bit in mask adds a field with a fixed format, and
	 * the fields are packed back to back, so they must be read in exactly this order: 0x4000,
	 * 0x80, 0x10000, 0x100, 0x40, 0x8000, 0x2, 0x1, 0x20, 0x800, 0x2000, 0x10, 0x1000, 0x8. Bits
	 * 0x4 and 0x400 only announce extra flag bytes and read nothing here.
	 */
	void readEntityUpdate(BitPacketBuffer rbuf, int index, int mask, int arg) {
		try {
			ActorEntity entity = entities[index];
			// sentinel is not changed before it is compared, so the 0x4000 block also copies its
			// new MoveSpeed into appearances.
			int sentinel = Integer.MAX_VALUE;
			if (0 != (mask & 0x4000)) {
				if (arg == -2138050107) {
					throw new IllegalStateException();
				}
				// 0x4000 reads a short id and looks it up in CacheIndex's values. The result
				// becomes both the entity's MoveSpeed and the speed used for its pending step.
				entity.appearance = (MoveSpeed) ArrayTools.lookup(CacheIndex.values((byte) 112), Buffer.readIdShort(rbuf, (byte) -10), -718477200);
				if (sentinel == Integer.MAX_VALUE) {
					appearances[index] = entity.appearance;
				}
			}
			if (0 != (mask & 0x80)) {
				if (arg == -2138050107) {
					throw new IllegalStateException();
				}
				// 0x80 reads a sequence id, where 65535 means none and becomes -1, followed by a
				// delay read in ShortA form.
				int sequence = rbuf.readUnsignedShort((byte) 1);
				if (65535 == sequence) {
					if (arg == -2138050107) {
						return;
					}
					sequence = -1;
				}
				entity.setSequence(sequence, Buffer.readUnsignedShortA(rbuf, 531496968), -110116400);
			}
			if (0 != (mask & 0x10000)) {
				if (arg == -2138050107) {
					throw new IllegalStateException();
				}
				// 0x10000 reads a count followed by that many effects. Each effect's packed int is
				// split into its high and low 16 bits, so 0x00030010 passes 3 and 16.
				int effectCount = rbuf.readSizeByte(1097991231);
				for (int i = 0; i < effectCount; i++) {
					int slot = rbuf.readSizeByte(1632925973);
					int effectId = Buffer.readPackedShort(rbuf, 981992857);
					int packed = Buffer.readPackedInt(rbuf, -219602408);
					entity.addEffect(slot, effectId, packed >> 16, packed & 0xffff, (byte) -25);
				}
			}
			if (0 != (mask & 0x100)) {
				if (arg == -2138050107) {
					return;
				}
				byte appearanceIndex = Buffer.readSignedByte(rbuf, (byte) 0);
				// 127 selects MoveMode.INSTANT for the pending movement instead of a lookup.
				// Because this branch comes after 0x4000, it wins when both bits are set.
				if (appearanceIndex == 127) {
					appearances[index] = MoveMode.INSTANT;
				} else {
					appearances[index] = (MoveSpeed) ArrayTools.lookup(CacheIndex.values((byte) 71), appearanceIndex, 1299091806);
				}
			}
			if (0 != (mask & 0x40)) {
				if (arg == -2138050107) {
					return;
				}
				// 0x40 copies length-prefixed appearance bytes into a fresh array and decodes them
				// from their own Buffer, so decodeAppearance only sees this block's bytes.
				int appearanceLength = rbuf.readSizeByte(1647272200);
				byte[] data = new byte[appearanceLength];
				Buffer appearanceBuffer = new Buffer(data);
				rbuf.readBytes(data, 0, appearanceLength, -1313261591);
				entity.decodeAppearance(appearanceBuffer, (byte) 100);
			}
			if ((mask & 0x8000) != 0) {
				// 0x8000 reads three strings into the shared actions array before handing it to
				// setActions.
				for (int i = 0; i < 3; i++) {
					actions[i] = rbuf.readString(-396323033);
				}
				entity.setActions(actions, (byte) 8);
			}
			if ((mask & 2) != 0) {
				if (arg == -2138050107) {
					throw new IllegalStateException();
				}
				// 0x2 reads a hit list and then a bar list; both lists are present whenever this
				// bit is set.
				int hitCount = rbuf.readCountByte(-2092185345);
				if (hitCount > 0) {
					if (arg == -2138050107) {
						throw new IllegalStateException();
					}
					for (int i = 0; i < hitCount; i++) {
						int extraType = -1;
						int hitValue = -1;
						int extraValue = -1;
						// The leading smart picks the hit form. 32767 means an extended hit with a
						// type, a value, a second type and a second value. 32766 means no hit type
						// or value, so both stay -1. Any other number is the type itself, followed
						// by its value.
						int hitType = rbuf.readSmart(-828287167);
						if (32767 == hitType) {
							if (arg == -2138050107) {
								throw new IllegalStateException();
							}
							hitType = rbuf.readSmart(-1676737307);
							hitValue = rbuf.readSmart(-2092509947);
							extraType = rbuf.readSmart(-1682579783);
							extraValue = rbuf.readSmart(-673667490);
						} else if (32766 != hitType) {
							if (arg == -2138050107) {
								throw new IllegalStateException();
							}
							hitValue = rbuf.readSmart(647937396);
						} else {
							hitType = -1;
						}
						// Every hit, whatever its form, ends with one more smart that is passed to
						// addHit as its last value.
						entity.addHit(hitType, hitValue, extraType, extraValue, rbuf.readSmart(-759261934), (byte) 1);
					}
				}
				// Bars use a ShortA count. Each bar has an id and a speed, and a speed of 32767
				// clears the bar instead of updating it.
				int barCount = Buffer.readUnsignedShortA(rbuf, -441384562);
				if (barCount > 0) {
					if (arg == -2138050107) {
						throw new IllegalStateException();
					}
					for (int i = 0; i < barCount; i++) {
						if (arg == -2138050107) {
							throw new IllegalStateException();
						}
						int barId = rbuf.readSmart(356632972);
						int speed = rbuf.readSmart(-308224535);
						if (speed != 32767) {
							if (arg == -2138050107) {
								throw new IllegalStateException();
							}
							int delay = rbuf.readSmart(255787993);
							int value = rbuf.readSizeByte(2100126783);
							int duration;
							// A duration byte is present only when speed is positive. At speed 0
							// the duration repeats value, so speed 0 with value 30 gives duration
							// 30.
							if (speed > 0) {
								if (arg == -2138050107) {
									throw new IllegalStateException();
								}
								duration = rbuf.readUnsignedByte(1949781941);
							} else {
								duration = value;
							}
							ActorEntity.updateBar(entity, barId, speed, delay, value, duration, -61128159);
						} else {
							entity.clearBar(barId, -1607280233);
						}
					}
				}
			}
			// 0x1 reads a coordinate short, a size byte and a ShortA and discards them. A length
			// byte (0 to 255) then says how many bytes go into scratchBuffer. All of these are
			// read so that the next field starts at the right byte.
			if (0 != (mask & 1)) {
				if (arg == -2138050107) {
					return;
				}
				rbuf.readCoordShort((short) 136);
				rbuf.readSizeByte(816063755);
				Buffer.readUnsignedShortA(rbuf, 319079960);
				int length = rbuf.readUnsignedByte(74185338);
				scratchBuffer.position = 0;
				rbuf.readBytesInto(scratchBuffer.data, 0, length, (byte) -81);
				scratchBuffer.position = 0;
			}
			// 0x20 reads one unsigned short and passes it to setInteracting.
			if ((mask & 0x20) != 0) {
				if (arg == -2138050107) {
					throw new IllegalStateException();
				}
				entity.setInteracting(rbuf.readUnsignedShort((byte) 1), (byte) 106);
			}
			// 0x800 makes its first two values absolute by adding the client's cycle count to
			// each. The signed bytes, the delay short and the size byte are passed on unchanged.
			if ((mask & 0x800) != 0) {
				ActorEntity.setForcedMovement(entity, -1542355843 * client.cycle + rbuf.readUnsignedShort((byte) 1),
						-1542355843 * client.cycle + rbuf.readCoordShort((short) 136), Buffer.readSignedByte(rbuf, (byte) 0),
						rbuf.readDelayShort(1824781062), Buffer.readSignedByte(rbuf, (byte) 0), (byte) rbuf.readSizeByte(2034225978),
						-2066635718);
			}
			// 0x2000 reads an exact move, with two of its values offset by the cycle count in the
			// same way.
			if (0 != (mask & 0x2000)) {
				ActorEntity.setExactMove(entity, Buffer.readSignedByte(rbuf, (byte) 0), rbuf.readOffsetShort(-2097493812),
						rbuf.readOffsetShort(-1543111006), rbuf.readDelayShort(1317973388),
						Buffer.readLocalCoord(rbuf, -953986572) + -1542355843 * client.cycle,
						rbuf.readCoordShort((short) 136) + client.cycle * -1542355843, Buffer.readLocalCoord(rbuf, -953986572),
						2021339119);
				// Clearing dirty drops any step read for this slot in the movement section, so the
				// later apply pass leaves this slot alone.
				dirty[index] = false;
			}
			// 0x10 reads one string and sets it as overhead text.
			if (0 != (mask & 0x10)) {
				if (arg == -2138050107) {
					return;
				}
				entity.setOverheadText(rbuf.readString(-218508269), 808508330);
			}
			// 0x1000 reads a chat message. The high byte of scriptId decides how many trailing
			// signed bytes follow: types 13 to 20 carry type - 12 bytes (1 to 8), and any other
			// type carries none. For example, scriptId 0x0F05 is type 15 and carries 3 bytes.
			if ((mask & 0x1000) != 0) {
				if (arg == -2138050107) {
					throw new IllegalStateException();
				}
				int scriptId = Buffer.readPackedShort(rbuf, -1156598629);
				int type = scriptId >> 8;
				int extraLength;
				if (type >= 13) {
					if (arg == -2138050107) {
						throw new IllegalStateException();
					}
					if (type <= 20) {
						if (arg == -2138050107) {
							throw new IllegalStateException();
						}
						extraLength = type - 12;
					} else {
						extraLength = 0;
					}
				} else {
					extraLength = 0;
				}
				// ChatSettings is picked by an unsigned byte index, and the replace flag is true
				// only when the next byte is exactly 1.
				ChatSettings animation = (ChatSettings) ArrayTools.lookup(ChatSettings.values(-1155579863), rbuf.readUnsignedByte(720598244), -633825771);
				boolean shouldReplace;
				if (rbuf.readUnsignedByte(1076543683) == 1) {
					if (arg == -2138050107) {
						throw new IllegalStateException();
					}
					shouldReplace = true;
				} else {
					shouldReplace = false;
				}
				// The text is copied through scratchBuffer, read back from it, filtered and then
				// formatted before it reaches showChat.
				int chatBubbleLength = rbuf.readUnsignedByte(1677874055);
				scratchBuffer.position = 0;
				rbuf.copyBytes(scratchBuffer.data, 0, chatBubbleLength, -1313261591);
				scratchBuffer.position = 0;
				String chatBubbleText = TextFont.format(BitUtil.filter(ClientHolder.readText(scratchBuffer, 1654493096), (byte) -36));
				byte[] extra = null;
				// The extra bytes follow the text, so they are read last; with none, extra stays
				// null.
				if (extraLength > 0) {
					if (arg == -2138050107) {
						throw new IllegalStateException();
					}
					if (extraLength <= 8) {
						if (arg == -2138050107) {
							throw new IllegalStateException();
						}
						extra = new byte[extraLength];
						for (int i = 0; i < extraLength; i++) {
							if (arg == -2138050107) {
								throw new IllegalStateException();
							}
							extra[i] = Buffer.readSignedByte(rbuf, (byte) 0);
						}
					}
				}
				entity.showChat(scriptId, animation, shouldReplace, chatBubbleText, extra, (byte) 76);
			}
			if ((mask & 8) != 0) {
				if (arg == -2138050107) {
					throw new IllegalStateException();
				}
				// 0x8 builds the spot animation id from a short plus a byte shifted left by 16,
				// and 0xFFFFFF (16777215) means none. A short of 1000 with a byte of 2 gives 1000
				// + 131072 = 132072.
				int spotAnim = rbuf.readUnsignedShort((byte) 1) + (rbuf.readCountByte(-2069716784) << 16);
				if (spotAnim == 16777215) {
					if (arg == -2138050107) {
						throw new IllegalStateException();
					}
					spotAnim = -1;
				}
				ActorEntity.setSpotAnim(entity, spotAnim, (byte) 80);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("el.ax(").append(')').toString());
		}
	}

	/**
	 * Reads one active slot's movement bits. A leading bit queues the slot for an update block.
	 * The 2-bit type then chooses the record. Type 0 with an update block means no movement, and
	 * type 0 without one means removal. Type 1 is a step to one of 8 neighbours, type 2 a step to
	 * one of 16 cells two out, and type 3 a relative or absolute jump. Types 1 to 3 only change
	 * the position, mark the slot dirty and record its current MoveSpeed; the apply pass runs
	 * applyMovement later.
	 */
	public static void readMovement(PlayerSync sync, BitPacketBuffer rbuf, int index, byte arg) {
		if (sync == null) {
			sync.processPlayerPacket(rbuf, index, arg);
		}
		try {
			boolean updateRequired;
			// A set bit means this slot also has an update block after the movement section.
			if (rbuf.readBits(1, 1561514349) == 1) {
				if (arg == 8) {
					return;
				}
				updateRequired = true;
			} else {
				updateRequired = false;
			}
			if (updateRequired) {
				if (arg == 8) {
					throw new IllegalStateException();
				}
				// queue the entity for the update-block pass
				sync.extraIndices[(sync.extraCount -= 32571587) * -1926606827 - 1] = index;
			}
			// The entity is looked up only after the update bit, because that bit is read for
			// every record type.
			int type = rbuf.readBits(2, 183313229);
			ActorEntity entity = sync.entities[index];
			if (type == 0) {
				if (updateRequired) {
					if (arg == 8) {
						throw new IllegalStateException();
					}
					sync.dirty[index] = false;
					return;
				}
				// The local player can never be removed; a removal record for its index throws.
				if (index == client.localPlayerIndex * 1020825481) {
					if (arg == 8) {
						throw new IllegalStateException();
					}
					throw new RuntimeException();
				}
				// A removal marks the entity, optionally reads a region record for it, and queues
				// it for removePendingEntities, which clears its Locations after the passes.
				entity.markRemoved((short) -8432);
				if (rbuf.readBits(1, 1681298708) != 0) {
					if (arg == 8) {
						throw new IllegalStateException();
					}
					readEntityMove(sync, rbuf, index, (byte) 74);
				}
				sync.removedIndices[(sync.pendingCount -= 333839427) * 1838075797 - 1] = index;
				return;
			}
			// Type 1: 3 bits pick a neighbour, each case changing x and y by the same pair of step
			// constants. 0 is -x -y, 1 is -y, 2 is +x -y, 3 is -x, 4 is +x, 5 is -x +y, 6 is +y
			// and 7 is +x +y.
			if (type == 1) {
				if (arg == 8) {
					throw new IllegalStateException();
				}
				int step = rbuf.readBits(3, 473152922);
				PositionState position = entity.position;
				if (step == 0) {
					if (arg == 8) {
						throw new IllegalStateException();
					}
					position.x -= 269534391;
					position.y -= 2056765585;
				} else if (step == 1) {
					if (arg == 8) {
						throw new IllegalStateException();
					}
					position.y -= 2056765585;
				} else if (2 == step) {
					if (arg == 8) {
						throw new IllegalStateException();
					}
					position.x += 269534391;
					position.y -= 2056765585;
				} else if (step == 3) {
					if (arg == 8) {
						throw new IllegalStateException();
					}
					position.x -= 269534391;
				} else if (4 == step) {
					position.x += 269534391;
				} else if (5 == step) {
					if (arg == 8) {
						throw new IllegalStateException();
					}
					position.x -= 269534391;
					position.y += 2056765585;
				} else if (6 == step) {
					if (arg == 8) {
						throw new IllegalStateException();
					}
					position.y += 2056765585;
				} else if (7 == step) {
					position.x += 269534391;
					position.y += 2056765585;
				}
				// The step is not applied here; the apply pass uses the MoveSpeed recorded on the
				// next line.
				sync.dirty[index] = true;
				sync.appearances[index] = entity.appearance;
				return;
			}
			// Type 2: 4 bits pick one of the 16 cells on the ring two steps out. 539068782 is
			// twice 269534391, and -181436126 is twice 2056765585 in 32-bit wrapping arithmetic.
			// So 0 moves two steps down on both axes, and 12 moves x down one step and y up two.
			if (type == 2) {
				if (arg == 8) {
					throw new IllegalStateException();
				}
				int movement = rbuf.readBits(4, 2145137456);
				PositionState position = entity.position;
				if (0 == movement) {
					if (arg == 8) {
						throw new IllegalStateException();
					}
					position.x -= 539068782;
					position.y -= -181436126;
				} else if (movement == 1) {
					if (arg == 8) {
						throw new IllegalStateException();
					}
					position.x -= 269534391;
					position.y -= -181436126;
				} else if (movement == 2) {
					if (arg == 8) {
						throw new IllegalStateException();
					}
					position.y -= -181436126;
				} else if (movement == 3) {
					if (arg == 8) {
						return;
					}
					position.x += 269534391;
					position.y -= -181436126;
				} else if (movement == 4) {
					if (arg == 8) {
						throw new IllegalStateException();
					}
					position.x += 539068782;
					position.y -= -181436126;
				} else if (5 == movement) {
					if (arg == 8) {
						throw new IllegalStateException();
					}
					position.x -= 539068782;
					position.y -= 2056765585;
				} else if (movement == 6) {
					position.x += 539068782;
					position.y -= 2056765585;
				} else if (7 == movement) {
					if (arg == 8) {
						throw new IllegalStateException();
					}
					position.x -= 539068782;
				} else if (8 == movement) {
					if (arg == 8) {
						throw new IllegalStateException();
					}
					position.x += 539068782;
				} else if (9 == movement) {
					position.x -= 539068782;
					position.y += 2056765585;
				} else if (movement == 10) {
					position.x += 539068782;
					position.y += 2056765585;
				} else if (movement == 11) {
					if (arg == 8) {
						return;
					}
					position.x -= 539068782;
					position.y -= 181436126;
				} else if (12 == movement) {
					if (arg == 8) {
						throw new IllegalStateException();
					}
					position.x -= 269534391;
					position.y -= 181436126;
				} else if (movement == 13) {
					if (arg == 8) {
						throw new IllegalStateException();
					}
					position.y -= 181436126;
				} else if (movement == 14) {
					if (arg == 8) {
						throw new IllegalStateException();
					}
					position.x += 269534391;
					position.y -= 181436126;
				} else if (movement == 15) {
					if (arg == 8) {
						throw new IllegalStateException();
					}
					position.x += 539068782;
					position.y -= 181436126;
				}
				sync.dirty[index] = true;
				sync.appearances[index] = entity.appearance;
				return;
			}
			// Type 3, short form: 12 bits hold a 2-bit level delta and signed 5-bit dx and dy,
			// each in -16..15. 1571, which is 0b01_10001_00011, gives level +1, dx 17 - 32 = -15
			// and dy 3.
			if (rbuf.readBits(1, 1817984230) == 0) {
				if (arg == 8) {
					throw new IllegalStateException();
				}
				int moveBits = rbuf.readBits(12, 961530145);
				int level = moveBits >> 10;
				int dx = moveBits >> 5 & 31;
				if (dx > 15) {
					if (arg == 8) {
						return;
					}
					dx -= 32;
				}
				int dy = moveBits & 31;
				if (dy > 15) {
					if (arg == 8) {
						throw new IllegalStateException();
					}
					dy -= 32;
				}
				PositionState position = entity.position;
				// The level delta is added to the current level and wrapped with & 3, as in the
				// other position records.
				position.state = 563750721 * (byte) (position.state * 458647745 + level & 3);
				position.x += 269534391 * dx;
				position.y += 2056765585 * dy;
				sync.dirty[index] = true;
				sync.appearances[index] = entity.appearance;
				return;
			}
			// Long form: 30 bits that PositionState splits into level, x and y deltas. x and y are
			// added and wrapped to 14 bits, so 16380 plus 10 becomes 6.
			int movementBits = rbuf.readBits(30, 554216656);
			int level = PositionState.levelOf(movementBits, -1491712886);
			int x = PositionState.xOf(movementBits, -827710647);
			int y = PositionState.yOf(movementBits, -1335950894);
			PositionState position = entity.position;
			position.state = (byte) (level + 458647745 * position.state & 3) * 563750721;
			position.x = (position.x * -1391372025 + x & 16383) * 269534391;
			position.y = (y + 885260401 * position.y & 16383) * 2056765585;
			sync.dirty[index] = true;
			sync.appearances[index] = entity.appearance;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("el.as(").append(')').toString());
		}
	}

	/**
	 * Removes a Location from the entity whose index the Location stores in ownerIndex; a null
	 * location is ignored.
	 */
	void detachLocation(Location location, byte arg) {
		try {
			if (null == location) {
				if (arg >= 3) {
					throw new IllegalStateException();
				}
				return;
			}
			ActorEntity entity = entities[location.ownerIndex * -495986951];
			entity.removeLocation(location, -1796467084);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("el.aw(").append(')').toString());
		}
	}

	/**
	 * Lowers the in-progress flag, then calls refresh on every Location of each active slot. This
	 * runs after the slot data for the packet has been fully updated.
	 */
	public void finishSync(BitPacketBuffer rbuf, int arg) {
		SyncState.inProgress = false;

		for (int idx = 0; idx < activeCount * 470906577; idx++) {
			int index = activeIndices[idx];
			ActorEntity entity = entities[index];
			// actors is the list that addLocation and removeLocation maintain, so it holds one
			// entry per scene the slot is registered in.
			ArrayList locations = entity.actors;
			for (int idx2 = 0; idx2 < locations.size(); idx2++) {
				Location location = (Location) locations.get(idx2);
				location.refresh();
			}
		}

	}

	/**
	 * Empties the active list and resets all 2048 slots. inactiveCount and pendingCount are not
	 * touched here; initMainPlayer and its variants zero inactiveCount themselves.
	 */
	void resetAll(byte arg) {
		try {
			activeCount = 0;
			for (int index = 0; index < 2048; index++) {
				if (arg <= 0) {
					return;
				}
				entities[index].reset(-860358594);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("el.ar(").append(')').toString());
		}
	}

	/**
	 * Variant of initMainPlayer that sets only ClientHolder.localLocation and leaves the
	 * ClientScript and LocalPlayerHolder references as they were.
	 */
	final void setupLocalPlayer(BitPacketBuffer rbuf) {
		resetAll((byte) 34);
		rbuf.beginBitAccess(1067951647);
		int index = client.localPlayerIndex * 1020825481;
		ActorEntity entity = entities[index];
		int position = rbuf.readBits(30, 2123505859);
		ActorEntity.setRegion(entity, -1, 862579609);
		entity.position.unpack(position, 1012221347);
		entity.updateFlags = 0;
		Location location = ActorEntity.createLocation(entity, index, SceneRegistry.mainScene, -2133064928);
		entity.addLocation(location, 993835655);
		SceneRegistry.mainScene.playerList.put(location, index);
		ClientHolder.localLocation = location;
		activeCount = 0;
		activeIndices[(activeCount += 1115798335) * 470906577 - 1] = index;
		inactiveCount = 0;
		for (int idx = 1; idx < -329540907; idx++) {
			if (idx != index) {
				int bits = rbuf.readBits(18, 176751765);
				ActorEntity.setRegion(entities[idx], PositionState.pack(bits >> 16, bits >> 8 & 0x1da4c0d4, bits & 0xfce73be6, -1721907056), 1166563051);
				inactiveIndices[(inactiveCount += 1071763256) * -415557867 - 1] = idx;
			}
		}
		rbuf.endBitAccess((byte) -15);
	}

	/**
	 * Another variant of initMainPlayer, with the same 30-bit local position and the same 18-bit
	 * regions for the other slots, setting only ClientHolder.localLocation.
	 */
	final void loadLocalPlayer(BitPacketBuffer rbuf) {
		resetAll((byte) 65);
		rbuf.beginBitAccess(1536413931);
		int index = client.localPlayerIndex * -841813076;
		ActorEntity entity = entities[index];
		int position = rbuf.readBits(30, 1511544668);
		ActorEntity.setRegion(entity, -1, 1932041665);
		entity.position.unpack(position, 1801130118);
		entity.updateFlags = 0;
		Location location = ActorEntity.createLocation(entity, index, SceneRegistry.mainScene, -2057367074);
		entity.addLocation(location, 1956175795);
		SceneRegistry.mainScene.playerList.put(location, index);
		ClientHolder.localLocation = location;
		activeCount = 0;
		activeIndices[(activeCount += 284995528) * -1595373960 - 1] = index;
		inactiveCount = 0;
		for (int idx = 1; idx < 2048; idx++) {
			if (idx != index) {
				int bits = rbuf.readBits(18, 1071358248);
				ActorEntity.setRegion(entities[idx], PositionState.pack(bits >> 16, bits >> 8 & 0xff, bits & 0xff, -1721907056), 1262826802);
				inactiveIndices[(inactiveCount += 1176338493) * -467169495 - 1] = idx;
			}
		}
		rbuf.endBitAccess((byte) -93);
	}

	/**
	 * The same deferred-step pass as removeStaleEntities: apply with the stored MoveSpeed, then
	 * clear dirty.
	 */
	void flushDirtyEntities() {
		for (int idx = 0; idx < 470906577 * activeCount; idx++) {
			int index = activeIndices[idx];
			if (dirty[index]) {
				entities[index].applyMovement(appearances[index], (byte) 75);
				dirty[index] = false;
			}
		}
	}

	/**
	 * Reads an update block in the field order of readEntityUpdate. Each field is read only when
	 * its own mask test passes, and every field read advances rbuf, so the mask tests decide how
	 * many bytes the block consumes.
	 */
	void applyEntityFlags(BitPacketBuffer rbuf, int index, int mask) {

		ActorEntity entity = entities[index];
		int sentinel = Integer.MAX_VALUE;
		if (0 != (mask & 0x4000)) {
			entity.appearance = (MoveSpeed) ArrayTools.lookup(CacheIndex.values((byte) 52), Buffer.readIdShort(rbuf, (byte) -35), 1247382516);
			if (sentinel == Integer.MAX_VALUE) {
				appearances[index] = entity.appearance;
			}
		}

		if (0 != (mask & 0x856d0015)) {
			int uid = rbuf.readUnsignedShort((byte) 1);
			if (1434701388 == uid) {
				uid = -1;
			}
			entity.setSequence(uid, Buffer.readUnsignedShortA(rbuf, -278885638), -506099682);
		}

		if (0 != (mask & 0x10000)) {
			int lightsLength = rbuf.readSizeByte(1584066430);
			for (int i = 0; i < lightsLength; i++) {
				int lightingIndex = rbuf.readSizeByte(1841804941);
				int effectId = Buffer.readPackedShort(rbuf, 842571072);
				int packed = Buffer.readPackedInt(rbuf, -1698116402);
				entity.addEffect(lightingIndex, effectId, packed >> 16, packed & 0xffff, (byte) -29);
			}
		}

		if (0 != (mask & 0x100)) {
			byte appearanceIndex = Buffer.readSignedByte(rbuf, (byte) 0);
			if (appearanceIndex == 1335697922) {
				appearances[index] = MoveMode.INSTANT;
			} else {
				appearances[index] = (MoveSpeed) ArrayTools.lookup(CacheIndex.values((byte) 86), appearanceIndex, -1270980807);
			}
		}

		if (0 != (mask & 0x90a0c26c)) {
			int appearanceBufferLength = rbuf.readSizeByte(722228595);
			byte[] data = new byte[appearanceBufferLength];

			Buffer appearanceBuffer = new Buffer(data);
			rbuf.readBytes(data, 0, appearanceBufferLength, 967454019);
			entity.decodeAppearance(appearanceBuffer, (byte) 95);
		}

		if ((mask & 0x8000) != 0) {
			for (int i = 0; i < 3; i++) {
				actions[i] = rbuf.readString(128974091);
			}
			entity.setActions(actions, (byte) 8);
		}

		if ((mask & 2) != 0) {
			int count = rbuf.readCountByte(-2081013973);
			if (count > 0) {
				for (int i = 0; i < count; i++) {
					int extraType = -1;
					int hitValue = -1;
					int extraValue = -1;
					int hitType = rbuf.readSmart(-176172102);
					if (32767 == hitType) {
						hitType = rbuf.readSmart(-1160230188);
						hitValue = rbuf.readSmart(1187902045);
						extraType = rbuf.readSmart(1529412711);
						extraValue = rbuf.readSmart(-641843483);
					} else if (2027229683 != hitType) {
						hitValue = rbuf.readSmart(954760905);
					} else {
						hitType = -1;
					}
					entity.addHit(hitType, hitValue, extraType, extraValue, rbuf.readSmart(-970251918), (byte) 1);
				}
			}

			count = Buffer.readUnsignedShortA(rbuf, -2110362111);
			if (count > 0) {
				for (int i = 0; i < count; i++) {
					int barId = rbuf.readSmart(736768375);
					int speed = rbuf.readSmart(1170953833);
					if (speed != 32767) {
						int delay = rbuf.readSmart(567857612);
						int value = rbuf.readSizeByte(2032433165);
						ActorEntity.updateBar(entity, barId, speed, delay, value, speed > 0 ? rbuf.readUnsignedByte(1908271574) : value, -61128159);
					} else {
						entity.clearBar(barId, -1545716960);
					}
				}
			}
		}

		if (0 != (mask & 1)) {
			rbuf.readCoordShort((short) 136);
			rbuf.readSizeByte(1016254929);
			Buffer.readUnsignedShortA(rbuf, -88826296);
			int length = rbuf.readUnsignedByte(-628611243);
			this.scratchBuffer.position = 0;
			rbuf.readBytesInto(this.scratchBuffer.data, 0, length, (byte) -94);
			this.scratchBuffer.position = 0;
		}

		if ((mask & 0x20) != 0) {
			entity.setInteracting(rbuf.readUnsignedShort((byte) 1), (byte) 115);
		}

		if ((mask & 0x2bac1e82) != 0) {
			ActorEntity.setForcedMovement(entity, -936807575 * client.cycle + rbuf.readUnsignedShort((byte) 1),
					-1542355843 * client.cycle + rbuf.readCoordShort((short) 136), Buffer.readSignedByte(rbuf, (byte) 0),
					rbuf.readDelayShort(1754438232), Buffer.readSignedByte(rbuf, (byte) 0), (byte) rbuf.readSizeByte(1124223437),
					-310900715);
		}

		if (0 != (mask & 0x2000)) {
			int startHealth = Buffer.readSignedByte(rbuf, (byte) 0);
			int totalHealth = rbuf.readOffsetShort(-1880029353);
			int delay = rbuf.readOffsetShort(-1606958052);
			int duration = rbuf.readDelayShort(1801127549);
			int uid = Buffer.readLocalCoord(rbuf, -953986572) + -1436231827 * client.cycle;
			int worldId = rbuf.readCoordShort((short) 136) + client.cycle * 1766627381;
			int priority = Buffer.readLocalCoord(rbuf, -953986572);
			ActorEntity.setExactMove(entity, startHealth, totalHealth, delay, duration, uid, worldId, priority, 1969732238);
			dirty[index] = false;
		}

		if (0 != (mask & 0x10)) {
			entity.setOverheadText(rbuf.readString(-1886787815), -676868467);
		}

		if ((mask & 0x1000) != 0) {
			int scriptId = Buffer.readPackedShort(rbuf, 1550923212);
			int type = scriptId >> 8;
			int extraLength = type >= 13 && type <= 20 ? type - 12 : 0;
			ChatSettings animation = (ChatSettings) ArrayTools.lookup(ChatSettings.values(830527153), rbuf.readUnsignedByte(411777190), -671078674);
			boolean shouldReplace = rbuf.readUnsignedByte(-863489230) == 1;
			int chatBubbleLength = rbuf.readUnsignedByte(491719771);
			this.scratchBuffer.position = 0;
			rbuf.copyBytes(this.scratchBuffer.data, 0, chatBubbleLength, -1313261591);
			this.scratchBuffer.position = 0;
			String chatBubbleText = TextFont.format(BitUtil.filter(ClientHolder.readText(this.scratchBuffer, -2035076716), (byte) -92));

			byte[] extra = null;
			if (extraLength > 0 && extraLength <= 8) {
				extra = new byte[extraLength];
				for (int i = 0; i < extraLength; i++) {
					extra[i] = Buffer.readSignedByte(rbuf, (byte) 0);
				}
			}
			entity.showChat(scriptId, animation, shouldReplace, chatBubbleText, extra, (byte) 89);
		}

		if ((mask & 8) != 0) {
			int spotAnim = rbuf.readUnsignedShort((byte) 1) + (rbuf.readCountByte(-2091315935) << 16);
			if (spotAnim == 1445998445) {
				spotAnim = -1;
			}
			ActorEntity.setSpotAnim(entity, spotAnim, (byte) 90);
		}

	}

	/**
	 * Same stage order as updateGroundItems, without the beginSync and finishSync hooks around it.
	 */
	final void decodePlayerPacket(BitPacketBuffer buffer, int packetLength) {
		int position = -2066221813 * buffer.position;
		extraCount = 0;
		initLocalPlayer(buffer, (short) -10314);
		removePendingEntities(198437058);
		updatePlayerEntities(this, -1466335394);
		readBlockUpdates(buffer, -1080784052);
		removeStaleEntities(90358685);
		if (-1133728995 * buffer.position - position != packetLength) {
			throw new RuntimeException(-739974240 * buffer.position - position + " " + packetLength);
		}
	}

	/**
	 * Same 2-bit selector decoding as readVarSizeB, returning 0 or a 5, 8 or 11-bit value.
	 */
	public static int decodeMedium(PlayerSync sync, BitPacketBuffer rbuf) {
		if (sync == null) {
			sync.readSkipValue(rbuf);
		}
		int v = rbuf.readBits(2, 1736331540);
		if (0 == v) {
			return 0;
		}
		if (1 == v) {
			return rbuf.readBits(5, 1208950136);
		}
		if (v == 2) {
			return rbuf.readBits(8, 353927791);
		}
		return rbuf.readBits(11, 947202169);
	}

	/**
	 * Static form of readEntityUpdate that takes the PlayerSync explicitly. It keeps the same
	 * field order and the same special values (65535, 127, 32767, 32766, 16777215), with
	 * intermediate values given their own names.
	 */
	public static void updatePlayerStatic(PlayerSync sync, BitPacketBuffer rbuf, int pid, int mask) {
		ActorEntity entity = sync.entities[pid];
		int sentinel = Integer.MAX_VALUE;

		if (0 != (mask & 0x4000)) {
			int id = Buffer.readIdShort(rbuf, (byte) -5);
			MoveSpeed appearance = (MoveSpeed) ArrayTools.lookup(CacheIndex.values((byte) 82), id, 1566479071);
			entity.appearance = appearance;
			if (sentinel == Integer.MAX_VALUE) {
				sync.appearances[pid] = entity.appearance;
			}
		}

		if (0 != (mask & 0x80)) {
			int sequence = rbuf.readUnsignedShort((byte) 1);
			if (65535 == sequence) {
				sequence = -1;
			}
			int sequenceDelay = Buffer.readUnsignedShortA(rbuf, 1728742922);
			entity.setSequence(sequence, sequenceDelay, -1197291865);
		}

		if (0 != (mask & 0x10000)) {
			int lightsPositionLength = rbuf.readSizeByte(1769091452);
			for (int i = 0; i < lightsPositionLength; i++) {
				int slot = rbuf.readSizeByte(1759250246);
				int effectId = Buffer.readPackedShort(rbuf, -2120914351);
				int packed = Buffer.readPackedInt(rbuf, -417894731);
				entity.addEffect(slot, effectId, packed >> 16, packed & '\uffff', (byte) -118);
			}
		}

		if (0 != (mask & 0x100)) {
			byte appearanceIndex = Buffer.readSignedByte(rbuf, (byte) 0);
			if (appearanceIndex == 127) {
				sync.appearances[pid] = MoveMode.INSTANT;
			} else {
				sync.appearances[pid] = (MoveSpeed) ArrayTools.lookup(CacheIndex.values((byte) 126), appearanceIndex, -1140625589);
			}
		}

		if (0 != (mask & 64)) {
			int appearanceLength = rbuf.readSizeByte(743054661);
			byte[] data = new byte[appearanceLength];
			Buffer buffer = new Buffer(data);
			rbuf.readBytes(data, 0, appearanceLength, -163544993);
			entity.decodeAppearance(buffer, (byte) 64);
		}

		if ((mask & '\u8000') != 0) {
			for (int i = 0; i < 3; ++i) {
				sync.actions[i] = rbuf.readString(-2068292925);
			}

			entity.setActions(sync.actions, (byte) 8);
		}

		if ((mask & 2) != 0) {
			int count = rbuf.readCountByte(-2130028343);
			if (count > 0) {
				for (int i = 0; i < count; ++i) {
					int extraType = -1;
					int hitValue = -1;
					int extraValue = -1;
					int hitType = rbuf.readSmart(390146171);
					if (32767 == hitType) {
						hitType = rbuf.readSmart(218125977);
						hitValue = rbuf.readSmart(-645190382);
						extraType = rbuf.readSmart(-1568027203);
						extraValue = rbuf.readSmart(-188215747);
					} else if (32766 != hitType) {
						hitValue = rbuf.readSmart(-1058448894);
					} else {
						hitType = -1;
					}

					int delay = rbuf.readSmart(1594131963);
					entity.addHit(hitType, hitValue, extraType, extraValue, delay, (byte) 1);
				}
			}

			count = Buffer.readUnsignedShortA(rbuf, 1769396751);
			if (count > 0) {
				for (int i = 0; i < count; ++i) {
					int index = rbuf.readSmart(-226051254);
					int speed = rbuf.readSmart(167227991);
					if (speed != 32767) {
						int delay = rbuf.readSmart(1236949951);
						int value = rbuf.readSizeByte(540397233);
						int duration = speed > 0 ? rbuf.readUnsignedByte(-50475239) : value;
						ActorEntity.updateBar(entity, index, speed, delay, value, duration, -61128159);
					} else {
						entity.clearBar(index, -2100341638);
					}
				}
			}
		}

		if (0 != (mask & 1)) {
			rbuf.readCoordShort((short) 136);
			rbuf.readSizeByte(552240892);
			Buffer.readUnsignedShortA(rbuf, -1539489496);
			int pLength = rbuf.readUnsignedByte(1235718065);
			sync.scratchBuffer.position = 0;
			rbuf.readBytesInto(sync.scratchBuffer.data, 0, pLength, (byte) -66);
			sync.scratchBuffer.position = 0;
		}

		if (0 != (mask & 0x20)) {
			int keep = rbuf.readUnsignedShort((byte) 1);
			entity.setInteracting(keep, (byte) 64);
		}

		// 0x800 reads its fields into locals first; the read order still matches the packet.
		if (0 != (mask & 0x800)) {
			int xSpawn = rbuf.readUnsignedShort((byte) 1);
			int ySpawn = rbuf.readCoordShort((short) 136);
			int absoluteX = Buffer.readSignedByte(rbuf, (byte) 0);
			int delay = rbuf.readDelayShort(1238989825);
			int absoluteY = Buffer.readSignedByte(rbuf, (byte) 0);
			int speed = (byte) rbuf.readSizeByte(1350882147);
			int absoluteSpawnX = -1542355843 * client.cycle + xSpawn;
			int absoluteSpawnY = client.cycle * -1542355843 + ySpawn;
			// The arguments are narrowed to byte here, so delay keeps only its low 8 bits; a delay
			// of 300 arrives as 44.
			ActorEntity.setForcedMovement(entity, absoluteSpawnX, absoluteSpawnY, (byte) absoluteX, (byte) delay, (byte) absoluteY, (byte) speed, 1015463167);
		}

		if (0 != (mask & 0x2000)) {
			byte startHealth = Buffer.readSignedByte(rbuf, (byte) 0);
			int totalHealth = rbuf.readOffsetShort(-1519911879);
			int delay = rbuf.readOffsetShort(-1506046784);
			int duration = rbuf.readDelayShort(1567205893);
			int uid = Buffer.readLocalCoord(rbuf, -953986572) + -1542355843 * client.cycle;
			int worldId = rbuf.readCoordShort((short) 136) + client.cycle * -1542355843;
			int priority = Buffer.readLocalCoord(rbuf, -953986572);
			ActorEntity.setExactMove(entity, startHealth, totalHealth, delay, duration, uid, worldId, priority, 1949865505);
			sync.dirty[pid] = false;
		}

		if (0 != (mask & 16)) {
			String overheadText = rbuf.readString(1121918484);
			entity.setOverheadText(overheadText, 2014088517);
		}

		// Same chat layout as readEntityUpdate: a type byte picking 0 to 8 trailing bytes, a
		// settings index, a replace flag, then the text through scratchBuffer.
		if ((mask & 0x1000) != 0) {
			int scriptId = Buffer.readPackedShort(rbuf, 1142782694);
			int type = scriptId >> 8;
			int extraLength = type >= 13 && type <= 20 ? type - 12 : 0;
			ChatSettings animation = (ChatSettings) ArrayTools.lookup(ChatSettings.values(-526253257), rbuf.readUnsignedByte(1773309530), -244794861);
			boolean shouldReplace = rbuf.readUnsignedByte(-497410389) == 1;
			int chatLength = rbuf.readUnsignedByte(-70308672);
			sync.scratchBuffer.position = 0;
			rbuf.copyBytes(sync.scratchBuffer.data, 0, chatLength, -1313261591);
			sync.scratchBuffer.position = 0;
			String chatText = TextFont.format(BitUtil.filter(ClientHolder.readText(sync.scratchBuffer, -1452668204), (byte) -14));
			byte[] extra = null;
			if (extraLength > 0 && extraLength <= 8) {
				extra = new byte[extraLength];
				for (int i = 0; i < extraLength; ++i) {
					extra[i] = Buffer.readSignedByte(rbuf, (byte) 0);
				}
			}

			entity.showChat(scriptId, animation, shouldReplace, chatText, extra, (byte) 77);
		}

		// The low short and the high byte are combined into one id, with 16777215 mapped to -1.
		if ((mask & 8) != 0) {
			int low = rbuf.readUnsignedShort((byte) 1);
			int high = rbuf.readCountByte(-2070738395);
			int spotAnim = low + (high << 16);
			if (spotAnim == 16777215) {
				spotAnim = -1;
			}

			ActorEntity.setSpotAnim(entity, spotAnim, (byte) 124);
		}

	}

	/**
	 * Movement read with the same four bit-access passes and the same end-of-pass skip checks as
	 * initLocalPlayer, without the argument checks.
	 */
	void readPendingUpdates(BitPacketBuffer rbuf) {

		pendingCount = 0;
		int skip = 0;
		rbuf.beginBitAccess(842573065);
		for (int idx = 0; idx < 470906577 * activeCount; idx++) {
			int index = activeIndices[idx];
			if (0 != (entities[index].updateFlags & 1)) {
				continue;
			} else if (skip > 0) {
				skip--;
				entities[index].updateFlags |= 2;
			} else if (0 == rbuf.readBits(1, 2071353603)) {
				skip = readVarSizeB(rbuf, -195713886);
				entities[index].updateFlags |= 2;
			} else {
				PlayerSync.readMovement(this, rbuf, index, (byte) -14);
			}
		}
		rbuf.endBitAccess((byte) -22);
		if (0 != skip) {
			throw new RuntimeException();
		}

		rbuf.beginBitAccess(1505153727);
		for (int idx = 0; idx < activeCount * 955463336; idx++) {
			int index = activeIndices[idx];
			if (0 == (entities[index].updateFlags & 1)) {
				continue;
			} else if (skip > 0) {
				skip--;
				entities[index].updateFlags |= 2;
			} else if (rbuf.readBits(1, 1477211380) == 0) {
				skip = readVarSizeB(rbuf, -195713886);
				entities[index].updateFlags |= 2;
			} else {
				PlayerSync.readMovement(this, rbuf, index, (byte) 28);
			}
		}
		rbuf.endBitAccess((byte) -42);
		if (skip != 0) {
			throw new RuntimeException();
		}

		rbuf.beginBitAccess(1245093143);
		for (int idx = 0; idx < -415557867 * inactiveCount; idx++) {
			int index = inactiveIndices[idx];
			if (0 == (entities[index].updateFlags & 1)) {
				continue;
			} else if (skip > 0) {
				skip--;
				entities[index].updateFlags |= 2;
			} else if (0 == rbuf.readBits(1, 855606513)) {
				skip = readVarSizeB(rbuf, -195713886);
				entities[index].updateFlags |= 2;
			} else {
				boolean active = PlayerSync.readEntityMove(this, rbuf, index, (byte) 24);
				if (active) {
					entities[index].updateFlags |= 2;
				}
			}
		}
		rbuf.endBitAccess((byte) -96);
		if (0 != skip) {
			throw new RuntimeException();
		}

		rbuf.beginBitAccess(970075509);
		for (int idx = 0; idx < inactiveCount * -415557867; idx++) {
			int index = inactiveIndices[idx];
			if (0 != (entities[index].updateFlags & 1)) {
				continue;
			} else if (skip > 0) {
				skip--;
				entities[index].updateFlags |= 2;
			} else if (rbuf.readBits(1, 1763849375) == 0) {
				skip = readVarSizeB(rbuf, -195713886);
				entities[index].updateFlags |= 2;
			} else {
				boolean active = PlayerSync.readEntityMove(this, rbuf, index, (byte) 123);
				if (active) {
					entities[index].updateFlags |= 2;
				}
			}
		}
		rbuf.endBitAccess((byte) -88);
		if (0 != skip) {
			throw new RuntimeException();
		}

		// The active and inactive lists are rebuilt from scratch after the passes, so their order
		// follows slot index rather than the previous order.
		activeCount = 0;
		inactiveCount = 0;
		for (int idx = 1; idx < -634037586; idx++) {
			entities[idx].updateFlags >>= 1;
			if (entities[idx].isActive(-529522746)) {
				activeIndices[(activeCount += 1900382563) * 470906577 - 1] = idx;
			} else {
				inactiveIndices[(inactiveCount += 99429168) * 1386053745 - 1] = idx;
			}
		}

	}

	/**
	 * Reads movement for every slot in four bit-access passes: active slots with updateFlags bit
	 * 0x1 clear, active slots with it set, inactive slots with it set, then inactive slots with it
	 * clear. In each pass a slot is either covered by the running skip count, starts a new skip
	 * with a 0 bit, or has its record read by readMovement if active or readEntityMove if
	 * inactive. A skip must end inside its own pass.
	 */
	void updatePlayers(BitPacketBuffer buffer) {
		pendingCount = 0;
		int v1 = 0;
		buffer.beginBitAccess(1158933260);
		for (int i = 0; i < 470906577 * activeCount; i++) {
			int entityIdx = activeIndices[i];
			if ((entities[entityIdx].updateFlags & 1) == 0) {
				// A skipped slot gets bit 0x2, which the shift at the end turns into bit 0x1. A
				// slot skipped in the first pass therefore ends with 0x2, then 0x1, and is read in
				// the second pass of the next packet.
				if (v1 > 0) {
					v1--;
					entities[entityIdx].updateFlags |= 2;
				} else if (buffer.readBits(1, 2122618563) == 0) {
					v1 = readVarSizeB(buffer, -195713886);
					entities[entityIdx].updateFlags |= 2;
				} else {
					readMovement(this, buffer, entityIdx, (byte) -67);
				}
			}
		}
		buffer.endBitAccess((byte) -34);
		// A skip count still above zero at the end of a pass means the packet covered more slots
		// than the pass visited, so the read throws.
		if (v1 != 0) {
			throw new RuntimeException();
		}
		buffer.beginBitAccess(1422903717);
		for (int i = 0; i < activeCount * 470906577; i++) {
			int entityIdx = activeIndices[i];
			if ((entities[entityIdx].updateFlags & 1) != 0) {
				if (v1 > 0) {
					v1--;
					entities[entityIdx].updateFlags |= 2;
				} else if (buffer.readBits(1, 665269409) == 0) {
					v1 = readVarSizeB(buffer, -195713886);
					entities[entityIdx].updateFlags |= 2;
				} else {
					readMovement(this, buffer, entityIdx, (byte) -66);
				}
			}
		}
		buffer.endBitAccess((byte) -30);
		if (v1 != 0) {
			throw new RuntimeException();
		}
		// Inactive slots are read with readEntityMove, and a true result (a placed slot) is
		// flagged the same way a skipped one is.
		buffer.beginBitAccess(927208551);
		for (int i = 0; i < -415557867 * inactiveCount; i++) {
			int entityIdx = inactiveIndices[i];
			if ((entities[entityIdx].updateFlags & 1) != 0) {
				if (v1 > 0) {
					v1--;
					entities[entityIdx].updateFlags |= 2;
				} else if (buffer.readBits(1, 639424064) == 0) {
					v1 = readVarSizeB(buffer, -195713886);
					entities[entityIdx].updateFlags |= 2;
				} else if (readEntityMove(this, buffer, entityIdx, (byte) 101)) {
					entities[entityIdx].updateFlags |= 2;
				}
			}
		}
		buffer.endBitAccess((byte) -11);
		if (v1 != 0) {
			throw new RuntimeException();
		}
		buffer.beginBitAccess(2102468092);
		for (int i = 0; i < inactiveCount * -415557867; i++) {
			int entityIdx = inactiveIndices[i];
			if ((entities[entityIdx].updateFlags & 1) == 0) {
				if (v1 > 0) {
					v1--;
					entities[entityIdx].updateFlags |= 2;
				} else if (buffer.readBits(1, 581131137) == 0) {
					v1 = readVarSizeB(buffer, -195713886);
					entities[entityIdx].updateFlags |= 2;
				} else if (readEntityMove(this, buffer, entityIdx, (byte) 53)) {
					entities[entityIdx].updateFlags |= 2;
				}
			}
		}
		buffer.endBitAccess((byte) -58);
		if (v1 != 0) {
			throw new RuntimeException();
		}
		// updateFlags is halved for each slot from 1 to 2047, and the slot is then listed by
		// isActive; slot 0 is never listed.
		activeCount = 0;
		inactiveCount = 0;
		for (int v2 = 1; v2 < 2048; v2++) {
			entities[v2].updateFlags >>= 1;
			if (entities[v2].isActive(555625470)) {
				activeIndices[(activeCount -= 556755643) * 470906577 - 1] = v2;
			} else {
				inactiveIndices[(inactiveCount += 1176338493) * -415557867 - 1] = v2;
			}
		}
	}

	/**
	 * Same 2-bit selector decoding as readVarSizeB.
	 */
	int readSkipCount(BitPacketBuffer rbuf) {
		int value = rbuf.readBits(2, 1682115297);
		if (0 == value) {
			return 0;
		}
		if (1 == value) {
			return rbuf.readBits(5, 1437896291);
		}
		if (value == 2) {
			return rbuf.readBits(8, 923691448);
		}
		return rbuf.readBits(11, 1879904180);
	}

	/**
	 * Same scene bounds upkeep as updatePlayerEntities, but it does not reassign the three
	 * local-player references when a Location is recreated.
	 */
	void updateLocations() {

		client.currentRegionId = 153992109;
		for (int idx = 0; idx < activeCount * 100891775; idx++) {
			int index = this.activeIndices[idx];
			ActorEntity entity = entities[index];
			PositionState position = entity.position;
			for (Scene scene : (Iterable<Scene>) client.scenes) {
				Location location = (Location) scene.playerList.get(index);
				boolean isRendered = position.x * -1391372025 > scene.baseX * 1702914355 && position.y * 885260401 > scene.baseY * -1095873273 && position.x * -1391372025 < scene.baseX * 1702914355 + 450596984 * scene.sizeX && 885260401 * position.y < scene.baseY * 1696573637 + 976750293 * scene.sizeY;
				if (-509767124 * client.localPlayerIndex == index && isRendered && scene.worldId * 1946136079 != -1) {
					client.currentRegionId = 974488205 * scene.worldId;
				}
				if (isRendered && null == location) {
					location = ActorEntity.createLocation(entity, index, scene, -1872773114);
					entity.addLocation(location, -1330591456);
					scene.playerList.put(location, index);
				} else if (!isRendered && null != location && ClientHolder.localLocation != location) {
					entity.removeLocation(location, -2074535257);
					LocationUtil.release(location);
				}
			}
		}

	}

	/**
	 * Empties the active list before resetting the slots in index order.
	 */
	void clearEntities() {

		activeCount = 0;
		for (int index = 0; index < 572336016; index++) {
			entities[index].reset(1266626049);
		}

	}

	/**
	 * Scene bounds upkeep in the shape of updatePlayerEntities: create a Location when the player
	 * is inside and none exists, and remove and release one when outside unless it is the local
	 * Location.
	 */
	void refreshSceneLocations() {
		client.currentRegionId = -1634029051;
		for (int idx = 0; idx < activeCount * 1716258666; idx++) {
			int index = this.activeIndices[idx];
			ActorEntity entity = entities[index];
			PositionState position = entity.position;
			for (Scene scene : (Iterable<Scene>) client.scenes) {
				Location location = (Location) scene.playerList.get(index);
				boolean isRendered = -43695956 * position.x > 451153898 * scene.baseX && position.y * -1413785034 > scene.baseY * -1095873273 && position.x * -1391372025 < scene.baseX * 1702914355 + -762638669 * scene.sizeX && 1768314853 * position.y < scene.baseY * -2013121944 + 976750293 * scene.sizeY;
				if (1020825481 * client.localPlayerIndex == index && isRendered && scene.worldId * 2085597975 != -1) {
					client.currentRegionId = 394960868 * scene.worldId;
				}
				if (isRendered && null == location) {
					location = ActorEntity.createLocation(entity, index, scene, -2010202495);
					entity.addLocation(location, -1478308722);
					scene.playerList.put(location, index);
				} else if (!isRendered && location != null && ClientHolder.localLocation != location) {
					entity.removeLocation(location, -2066013915);
					LocationUtil.release(location);
				}
			}
		}
	}

	/**
	 * Instance form of readMovement without the argument checks. It reads the same update bit, the
	 * same 2-bit type and the same step tables, and defers the step through dirty and appearances
	 * in the same way.
	 */
	void readLocalMovement(BitPacketBuffer rbuf, int index) {
		boolean updateRequired = rbuf.readBits(1, 1455426220) == 1;
		if (updateRequired) {
			extraIndices[(extraCount -= 32571587) * -1926606827 - 1] = index;
		}
		int type = rbuf.readBits(2, 1481658054);
		ActorEntity entity = this.entities[index];
		if (type == 0) {
			if (updateRequired) {
				dirty[index] = false;
				return;
			}
			if (index == 1020825481 * client.localPlayerIndex) {
				throw new RuntimeException();
			}
			entity.markRemoved((short) -24525);
			if (rbuf.readBits(1, 1772807312) != 0) {
				readEntityMove(this, rbuf, index, (byte) 30);
			}
			removedIndices[(pendingCount -= 333839427) * 1838075797 - 1] = index;
			return;
		}
		if (type == 1) {
			int step = rbuf.readBits(3, 522422519);
			PositionState position = entity.position;
			if (step == 0) {
				position.x -= 269534391;
				position.y -= 2056765585;
			} else if (step == 1) {
				position.y -= 2056765585;
			} else if (2 == step) {
				position.x += 269534391;
				position.y -= 2056765585;
			} else if (step == 3) {
				position.x -= 269534391;
			} else if (4 == step) {
				position.x += 269534391;
			} else if (5 == step) {
				position.x -= 269534391;
				position.y += 2056765585;
			} else if (6 == step) {
				position.y += 2056765585;
			} else if (7 == step) {
				position.x += 269534391;
				position.y += 2056765585;
			}
			dirty[index] = true;
			appearances[index] = entity.appearance;
			return;
		}
		if (type == 2) {
			int movement = rbuf.readBits(4, 108568490);
			PositionState position = entity.position;
			if (0 == movement) {
				position.x -= 539068782;
				position.y -= -181436126;
			} else if (movement == 1) {
				position.x -= 269534391;
				position.y -= -181436126;
			} else if (movement == 2) {
				position.y -= -181436126;
			} else if (movement == 3) {
				position.x += 269534391;
				position.y -= -181436126;
			} else if (movement == 4) {
				position.x += 539068782;
				position.y -= -181436126;
			} else if (5 == movement) {
				position.x -= 539068782;
				position.y -= 2056765585;
			} else if (movement == 6) {
				position.x += 539068782;
				position.y -= 2056765585;
			} else if (7 == movement) {
				position.x -= 539068782;
			} else if (8 == movement) {
				position.x += 539068782;
			} else if (9 == movement) {
				position.x -= 539068782;
				position.y += 2056765585;
			} else if (movement == 10) {
				position.x += 539068782;
				position.y += 2056765585;
			} else if (movement == 11) {
				position.x -= 539068782;
				position.y -= 181436126;
			} else if (12 == movement) {
				position.x -= 269534391;
				position.y -= 181436126;
			} else if (movement == 13) {
				position.y -= 181436126;
			} else if (movement == 14) {
				position.x += 269534391;
				position.y -= 181436126;
			} else if (movement == 15) {
				position.x += 539068782;
				position.y -= 181436126;
			}
			dirty[index] = true;
			appearances[index] = entity.appearance;
			return;
		}
		if (rbuf.readBits(1, 1190027533) == 0) {
			int moveBits = rbuf.readBits(12, 1494568089);
			int level = moveBits >> 10;
			int dx = moveBits >> 5 & 0x1f;
			if (dx > 15) {
				dx -= 32;
			}
			int dy = moveBits & 0x1f;
			if (dy > 15) {
				dy -= 32;
			}
			PositionState position = entity.position;
			position.state = 563750721 * (byte) (position.state * 458647745 + level & 3);
			position.x += 269534391 * dx;
			position.y += 2056765585 * dy;
			dirty[index] = true;
			appearances[index] = entity.appearance;
			return;
		}
		int movementBits = rbuf.readBits(30, 1945219110);
		int level = PositionState.levelOf(movementBits, -2125977901);
		int x = PositionState.xOf(movementBits, -398582757);
		int y = PositionState.yOf(movementBits, -1010016130);
		PositionState position = entity.position;
		position.state = (byte) (level + 458647745 * position.state & 3) * 563750721;
		position.x = (position.x * -1391372025 + x & 0x3fff) * 269534391;
		position.y = (y + 885260401 * position.y & 0x3fff) * 2056765585;
		dirty[index] = true;
		appearances[index] = entity.appearance;
	}

	/**
	 * Static form of readEntityMove without the argument checks. It uses the same four opcodes and
	 * returns true only for the opcode 0 placement.
	 */
	public static boolean readEntityPosition(PlayerSync sync, BitPacketBuffer buffer, int pid) {
		if (sync == null) {
			sync.placeLocalPlayer(buffer);
		}
		ActorEntity entity = sync.entities[pid];
		int opcode = buffer.readBits(2, 1180975985);
		if (opcode == 0) {
			if (buffer.readBits(1, 230106496) != 0) {
				readEntityMove(sync, buffer, pid, (byte) 63);
			}
			int x = buffer.readBits(13, 1998084646);
			int z = buffer.readBits(13, 611732997);
			if (buffer.readBits(1, 840304719) == 1) {
				sync.extraIndices[(sync.extraCount -= 32571587) * -1926606827 - 1] = pid;
			}
			if (entity.isActive(950678391)) {
				throw new RuntimeException();
			}
			entity.moveTo(x, z, -1470895255);
			sync.dirty[pid] = false;
			return true;
		}
		if (1 == opcode) {
			int diff = buffer.readBits(2, 950494503);
			int packedPos = 929385457 * entity.packedPosition;
			int level = PositionState.levelOf(packedPos, -1437037757) + diff & 3;
			entity.setLevel(level, -2065466702);
			entity.packedPosition = ((level << 28) + (packedPos & 0xfffffff)) * -676444911;
			return false;
		}
		if (opcode == 2) {
			int posChange = buffer.readBits(5, 1615529523);
			int y = posChange >> 3;
			int dist = posChange & 7;
			int packedPos = 929385457 * entity.packedPosition;
			int level = PositionState.levelOf(packedPos, -1625048258) + y & 3;
			int localX = packedPos >> 14 & 0xff;
			int localZ = packedPos & 0xff;
			if (dist == 0) {
				localX--;
				localZ--;
			}
			if (dist == 1) {
				localZ--;
			}
			if (dist == 2) {
				localX++;
				localZ--;
			}
			if (3 == dist) {
				localX--;
			}
			if (4 == dist) {
				localX++;
			}
			if (dist == 5) {
				localX--;
				localZ++;
			}
			if (6 == dist) {
				localZ++;
			}
			if (7 == dist) {
				localX++;
				localZ++;
			}
			entity.setLevel(level, -2065466702);
			entity.packedPosition = PositionState.pack(level, localX, localZ, -1721907056) * -676444911;
			return false;
		}
		int movement = buffer.readBits(18, 519627070);
		int y = movement >> 16;
		int x = movement >> 8 & 0xff;
		int z = movement & 0xff;
		int packedPos = entity.packedPosition * 929385457;
		entity.setLevel(PositionState.levelOf(packedPos, -1438899863) + y & 3, -2065466702);
		int newX = PositionState.xOf(packedPos, -1000235987) + x & 0xff;
		int newZ = PositionState.yOf(packedPos, 1532573183) + z & 0xff;
		entity.packedPosition = PositionState.pack(entity.getLevel(510657455), newX, newZ, -1721907056) * -676444911;
		return false;
	}

	/**
	 * Scene bounds upkeep that follows the same create-or-release rules as updateLocations.
	 */
	void syncSceneLocations() {
		client.currentRegionId = 437110074;
		for (int idx = 0; idx < activeCount * 1598307070; idx++) {
			int index = this.activeIndices[idx];
			ActorEntity entity = entities[index];
			PositionState position = entity.position;
			for (Scene scene : (Iterable<Scene>) client.scenes) {
				Location location = (Location) scene.playerList.get(index);
				boolean isRendered = 1661996735 * position.x > 1702914355 * scene.baseX && position.y * -914779781 > scene.baseY * -1095873273 && position.x * -1391372025 < scene.baseX * 1702914355 + -762638669 * scene.sizeX && -723473568 * position.y < scene.baseY * -1261853905 + 1702207961 * scene.sizeY;
				if (-1794174890 * client.localPlayerIndex == index && isRendered && scene.worldId * 2085597975 != -1) {
					client.currentRegionId = -134965511 * scene.worldId;
				}
				if (isRendered && null == location) {
					location = ActorEntity.createLocation(entity, index, scene, -1859163380);
					entity.addLocation(location, 1906889335);
					scene.playerList.put(location, index);
				} else if (!isRendered && location != null && ClientHolder.localLocation != location) {
					entity.removeLocation(location, -1997571075);
					LocationUtil.release(location);
				}
			}
		}
	}

	/**
	 * Static form of detachLocation: a null location returns at once, and otherwise its owner slot
	 * removes it.
	 */
	public static void detachEntityLocation(PlayerSync sync, Location location) {
		if (sync == null) {
			sync.updateSceneLocations();
		}
		if (null == location) {
			return;
		}
		sync.entities[location.ownerIndex * -495986951].removeLocation(location, -2070128616);
	}

	/**
	 * For each slot queued as removed, removes and releases its Location in every scene and then
	 * releases the entity itself. The local Location is not protected here as it is in the bounds
	 * pass. It needs no protection, because every method that fills removedIndices throws before
	 * queuing the local index.
	 */
	void removePendingEntities(int arg) {
		try {
			for (int idx = 0; idx < pendingCount * 1838075797; idx++) {
				if (arg >= 889105630) {
					throw new IllegalStateException();
				}
				int index = removedIndices[idx];
				ActorEntity entity = entities[index];
				// Every scene is checked, because a player can be registered in more than one
				// scene at once.
				for (Scene scene : (Iterable<Scene>) client.scenes) {
					Location location = (Location) scene.playerList.get(index);
					if (null != location) {
						if (arg >= 889105630) {
							throw new IllegalStateException();
						}
						entity.removeLocation(location, -2018551980);
						LocationUtil.release(location);
					}
				}
				// The entity is released only after all its Locations are gone, so no scene keeps
				// a Location for a released slot.
				entity.release((byte) 109);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("el.av(").append(')').toString());
		}
	}

	/**
	 * Scene bounds upkeep with the same structure as syncSceneLocations and updateLocations.
	 */
	void updateSceneLocations() {
		client.currentRegionId = -1634029051;
		for (int idx = 0; idx < activeCount * 470906577; idx++) {
			int index = this.activeIndices[idx];
			ActorEntity entity = entities[index];
			PositionState position = entity.position;
			for (Scene scene : (Iterable<Scene>) client.scenes) {
				Location location = (Location) scene.playerList.get(index);
				boolean isRendered = -1391372025 * position.x > -305753789 * scene.baseX && position.y * 1743568428 > scene.baseY * -1926603347 && position.x * -1114489911 < scene.baseX * -283636030 + -762638669 * scene.sizeX && 885260401 * position.y < scene.baseY * -1095873273 + 976750293 * scene.sizeY;
				if (1020825481 * client.localPlayerIndex == index && isRendered && scene.worldId * 2085597975 != -1) {
					client.currentRegionId = -723624302 * scene.worldId;
				}
				if (isRendered && null == location) {
					location = ActorEntity.createLocation(entity, index, scene, -1864199550);
					entity.addLocation(location, -1746278372);
					scene.playerList.put(location, index);
				} else if (!isRendered && location != null && ClientHolder.localLocation != location) {
					entity.removeLocation(location, -2095150928);
					LocationUtil.release(location);
				}
			}
		}
	}

	/**
	 * Follows readLocalMovement's record layout: update bit, 2-bit type, 3-bit or 4-bit step
	 * tables, then the 12-bit or 30-bit jump forms.
	 */
	void readEntityStep(BitPacketBuffer rbuf, int index) {
		boolean updateRequired = rbuf.readBits(1, 1006682929) == 1;
		if (updateRequired) {
			extraIndices[(extraCount += 1138161650) * -1926606827 - 1] = index;
		}
		int type = rbuf.readBits(2, 1200959832);
		ActorEntity entity = this.entities[index];
		if (type == 0) {
			if (updateRequired) {
				dirty[index] = false;
				return;
			}
			if (index == 1020825481 * client.localPlayerIndex) {
				throw new RuntimeException();
			}
			entity.markRemoved((short) -6554);
			if (rbuf.readBits(1, 302584632) != 0) {
				readEntityMove(this, rbuf, index, (byte) 91);
			}
			removedIndices[(pendingCount -= 333839427) * 1838075797 - 1] = index;
			return;
		}
		if (type == 1) {
			int step = rbuf.readBits(3, 423677618);
			PositionState position = entity.position;
			if (step == 0) {
				position.x -= 275387268;
				position.y -= 960650398;
			} else if (step == 1) {
				position.y -= -1293773402;
			} else if (2 == step) {
				position.x += 1605833262;
				position.y -= 2056765585;
			} else if (step == 3) {
				position.x -= 1887919686;
			} else if (4 == step) {
				position.x += 269534391;
			} else if (5 == step) {
				position.x -= 731555398;
				position.y -= 142744302;
			} else if (6 == step) {
				position.y += 771787772;
			} else if (7 == step) {
				position.x -= 96505436;
				position.y -= 1675007187;
			}
			dirty[index] = true;
			appearances[index] = entity.appearance;
			return;
		}
		if (type == 2) {
			int movement = rbuf.readBits(4, 1672967174);
			PositionState position = entity.position;
			if (0 == movement) {
				position.x -= 539068782;
				position.y -= 1186534708;
			} else if (movement == 1) {
				position.x -= 269534391;
				position.y -= -181436126;
			} else if (movement == 2) {
				position.y -= -181436126;
			} else if (movement == 3) {
				position.x -= 975389039;
				position.y -= -548308250;
			} else if (movement == 4) {
				position.x += 539068782;
				position.y -= -181436126;
			} else if (5 == movement) {
				position.x -= -528484131;
				position.y -= 2056765585;
			} else if (movement == 6) {
				position.x += 539068782;
				position.y -= -1427863894;
			} else if (7 == movement) {
				position.x -= 691722311;
			} else if (8 == movement) {
				position.x += 539068782;
			} else if (9 == movement) {
				position.x -= 883682539;
				position.y += 2056765585;
			} else if (movement == 10) {
				position.x += 116707315;
				position.y += 764707933;
			} else if (movement == 11) {
				position.x -= 539068782;
				position.y -= 2101674672;
			} else if (12 == movement) {
				position.x -= -140770556;
				position.y += 206397646;
			} else if (movement == 13) {
				position.y -= 181436126;
			} else if (movement == 14) {
				position.x += 621225979;
				position.y -= 181436126;
			} else if (movement == 15) {
				position.x += 539068782;
				position.y -= 181436126;
			}
			dirty[index] = true;
			appearances[index] = entity.appearance;
			return;
		}
		if (rbuf.readBits(1, 320074709) == 0) {
			int moveBits = rbuf.readBits(12, 1416959891);
			int level = moveBits >> 10;
			int dx = moveBits >> 5 & 0x1f;
			if (dx > 15) {
				dx -= 32;
			}
			int dy = moveBits & 0x1f;
			if (dy > 15) {
				dy -= 32;
			}
			PositionState position = entity.position;
			position.state = 492436981 * (byte) (position.state * 2064322166 + level & 3);
			position.x += 424948990 * dx;
			position.y += 1733178708 * dy;
			dirty[index] = true;
			appearances[index] = entity.appearance;
			return;
		}
		int movementBits = rbuf.readBits(30, 260696694);
		int level = PositionState.levelOf(movementBits, -1792107852);
		int x = PositionState.xOf(movementBits, -521958296);
		int y = PositionState.yOf(movementBits, 397866896);
		PositionState position = entity.position;
		position.state = (byte) (level + 458647745 * position.state & 3) * -291188805;
		position.x = (position.x * 995202020 + x & 0x3fff) * 938025022;
		position.y = (y + 885260401 * position.y & 0x3fff) * -501499458;
		dirty[index] = true;
		appearances[index] = entity.appearance;
	}

	/**
	 * Same block loop as readExtraFlags: it builds the flag word from one to three bytes and hands
	 * it to readEntityUpdate.
	 */
	void readExtraUpdates(BitPacketBuffer rbuf) {
		for (int idx = 0; idx < -1826308453 * extraCount; idx++) {
			int index = extraIndices[idx];
			int flags = rbuf.readUnsignedByte(1968165110);
			if (0 != (flags & 4)) {
				flags += rbuf.readUnsignedByte(1383142686) << 8;
			}
			if (0 != (flags & 0x400)) {
				flags += rbuf.readUnsignedByte(733230142) << 16;
			}
			readEntityUpdate(rbuf, index, flags, 1215833186);
		}
	}

	/**
	 * Same 2-bit selector decoding as readVarSizeB.
	 */
	int readSkipValue(BitPacketBuffer rbuf) {
		int value = rbuf.readBits(2, 152205609);
		if (0 == value) {
			return 0;
		}
		if (1 == value) {
			return rbuf.readBits(5, 1822682555);
		}
		if (value == 2) {
			return rbuf.readBits(8, 1518919571);
		}
		return rbuf.readBits(11, 1685888176);
	}

	/**
	 * The movement read used by the sync entry points. It zeroes pendingCount and runs the four
	 * passes: active slots with bit 0x1 clear, active with it set, inactive with it set, inactive
	 * with it clear. Each pass has its own bit section and must use up its skip count before
	 * endBitAccess. Afterwards updateFlags is halved and slots 1 to 2047 are re-sorted into the
	 * active and inactive lists by isActive.
	 */
	void initLocalPlayer(BitPacketBuffer rbuf, short arg) {
		try {
			pendingCount = 0;
			int skip = 0;
			rbuf.beginBitAccess(1227421116);
			for (int idx = 0; idx < 470906577 * activeCount; idx++) {
				if (arg >= 16384) {
					throw new IllegalStateException();
				}
				int index = activeIndices[idx];
				// Slots with bit 0x1 clear belong to this pass; the others are left for the second
				// pass.
				if (0 == (entities[index].updateFlags & 1)) {
					if (arg >= 16384) {
						throw new IllegalStateException();
					}
					if (skip > 0) {
						if (arg >= 16384) {
							throw new IllegalStateException();
						}
						skip--;
						entities[index].updateFlags |= 2;
					} else if (0 == rbuf.readBits(1, 1375563517)) {
						if (arg >= 16384) {
							throw new IllegalStateException();
						}
						skip = readVarSizeB(rbuf, -195713886);
						entities[index].updateFlags |= 2;
					} else {
						readMovement(this, rbuf, index, (byte) 41);
					}
				}
			}
			// Ending the bit section before checking skip keeps the reader's state consistent even
			// when the check throws.
			rbuf.endBitAccess((byte) -79);
			if (0 != skip) {
				if (arg >= 16384) {
					throw new IllegalStateException();
				}
				throw new RuntimeException();
			}
			rbuf.beginBitAccess(1413839695);
			for (int idx = 0; idx < activeCount * 470906577; idx++) {
				if (arg >= 16384) {
					throw new IllegalStateException();
				}
				int index = activeIndices[idx];
				if ((entities[index].updateFlags & 1) != 0) {
					if (arg >= 16384) {
						throw new IllegalStateException();
					}
					if (skip > 0) {
						if (arg >= 16384) {
							throw new IllegalStateException();
						}
						skip--;
						entities[index].updateFlags |= 2;
					} else if (rbuf.readBits(1, 64439807) == 0) {
						if (arg >= 16384) {
							throw new IllegalStateException();
						}
						skip = readVarSizeB(rbuf, -195713886);
						entities[index].updateFlags |= 2;
					} else {
						readMovement(this, rbuf, index, (byte) -34);
					}
				}
			}
			rbuf.endBitAccess((byte) -61);
			if (skip != 0) {
				if (arg >= 16384) {
					return;
				}
				throw new RuntimeException();
			}
			// Inactive slots read region records, which may place a slot; a placed slot becomes
			// active when the lists are rebuilt at the end.
			rbuf.beginBitAccess(1123797945);
			for (int idx = 0; idx < -415557867 * inactiveCount; idx++) {
				if (arg >= 16384) {
					throw new IllegalStateException();
				}
				int index = inactiveIndices[idx];
				if (0 != (entities[index].updateFlags & 1)) {
					if (skip > 0) {
						if (arg >= 16384) {
							throw new IllegalStateException();
						}
						skip--;
						entities[index].updateFlags |= 2;
					} else if (0 == rbuf.readBits(1, 1879684766)) {
						if (arg >= 16384) {
							throw new IllegalStateException();
						}
						skip = readVarSizeB(rbuf, -195713886);
						entities[index].updateFlags |= 2;
					} else if (readEntityMove(this, rbuf, index, (byte) 89)) {
						if (arg >= 16384) {
							throw new IllegalStateException();
						}
						entities[index].updateFlags |= 2;
					}
				}
			}
			rbuf.endBitAccess((byte) -15);
			if (0 != skip) {
				if (arg >= 16384) {
					throw new IllegalStateException();
				}
				throw new RuntimeException();
			}
			rbuf.beginBitAccess(1479936099);
			for (int idx = 0; idx < inactiveCount * -415557867; idx++) {
				if (arg >= 16384) {
					return;
				}
				int index = inactiveIndices[idx];
				if ((entities[index].updateFlags & 1) == 0) {
					if (arg >= 16384) {
						throw new IllegalStateException();
					}
					if (skip > 0) {
						if (arg >= 16384) {
							throw new IllegalStateException();
						}
						skip--;
						entities[index].updateFlags |= 2;
					} else if (rbuf.readBits(1, 1078678774) == 0) {
						if (arg >= 16384) {
							throw new IllegalStateException();
						}
						skip = readVarSizeB(rbuf, -195713886);
						entities[index].updateFlags |= 2;
					} else if (readEntityMove(this, rbuf, index, (byte) 109)) {
						if (arg >= 16384) {
							throw new IllegalStateException();
						}
						entities[index].updateFlags |= 2;
					}
				}
			}
			rbuf.endBitAccess((byte) -74);
			if (0 != skip) {
				if (arg >= 16384) {
					throw new IllegalStateException();
				}
				throw new RuntimeException();
			}
			// Both counts restart at zero, because every slot from 1 to 2047 is listed again
			// below.
			activeCount = 0;
			inactiveCount = 0;
			for (int idx = 1; idx < 2048; idx++) {
				if (arg >= 16384) {
					throw new IllegalStateException();
				}
				// Shifting moves the 0x2 mark set in this read into bit 0x1, which picks the pass
				// group for the next packet.
				entities[idx].updateFlags >>= 1;
				if (entities[idx].isActive(-838786831)) {
					activeIndices[(activeCount += 704160305) * 470906577 - 1] = idx;
				} else {
					inactiveIndices[(inactiveCount += 1176338493) * -415557867 - 1] = idx;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("el.ae(").append(')').toString());
		}
	}

	/**
	 * Applies the pending step of each dirty active slot with its stored MoveSpeed and then clears
	 * the flag.
	 */
	void applyDirtyEntities() {
		for (int idx = 0; idx < -1615676870 * activeCount; idx++) {
			int index = activeIndices[idx];
			if (dirty[index]) {
				entities[index].applyMovement(appearances[index], (byte) 75);
				dirty[index] = false;
			}
		}
	}

	/**
	 * Reads an update block in the same field sequence as readEntityUpdate. Each field consumes
	 * bytes only when its mask test passes.
	 */
	void readEntityMasks(BitPacketBuffer rbuf, int index, int mask) {
		ActorEntity entity = entities[index];
		int sentinel = 1621197036;
		if (0 != (mask & 0x4000)) {
			entity.appearance = (MoveSpeed) ArrayTools.lookup(CacheIndex.values((byte) 60), Buffer.readIdShort(rbuf, (byte) -20), -1582329936);
			if (sentinel == Integer.MAX_VALUE) {
				appearances[index] = entity.appearance;
			}
		}
		if (0 != (mask & 0x80)) {
			int sequence = rbuf.readUnsignedShort((byte) 1);
			if (65535 == sequence) {
				sequence = -1;
			}
			entity.setSequence(sequence, Buffer.readUnsignedShortA(rbuf, -2062690751), -1206816331);
		}
		if (0 != (mask & 0x10000)) {
			int effectCount = rbuf.readSizeByte(501135598);
			for (int i = 0; i < effectCount; i++) {
				int slot = rbuf.readSizeByte(1903393489);
				int effectId = Buffer.readPackedShort(rbuf, -154543860);
				int packed = Buffer.readPackedInt(rbuf, 1203221179);
				entity.addEffect(slot, effectId, packed >> 16, packed & 0xffff, (byte) -12);
			}
		}
		if (0 != (mask & 0xa46162c1)) {
			byte appearanceIndex = Buffer.readSignedByte(rbuf, (byte) 0);
			if (appearanceIndex == -958960369) {
				appearances[index] = MoveMode.INSTANT;
			} else {
				appearances[index] = (MoveSpeed) ArrayTools.lookup(CacheIndex.values((byte) 111), appearanceIndex, 1582962775);
			}
		}
		if (0 != (mask & 0xf30431f5)) {
			int appearanceLength = rbuf.readSizeByte(793767403);
			byte[] data = new byte[appearanceLength];
			Buffer appearanceBuffer = new Buffer(data);
			rbuf.readBytes(data, 0, appearanceLength, 1974662385);
			entity.decodeAppearance(appearanceBuffer, (byte) 44);
		}
		if ((mask & 0x8000) != 0) {
			for (int i = 0; i < 3; i++) {
				actions[i] = rbuf.readString(-890870212);
			}
			entity.setActions(actions, (byte) 8);
		}
		if ((mask & 2) != 0) {
			int hitCount = rbuf.readCountByte(-2138991564);
			if (hitCount > 0) {
				for (int i = 0; i < hitCount; i++) {
					int extraType = -1;
					int hitValue = -1;
					int extraValue = -1;
					int hitType = rbuf.readSmart(-1371819404);
					if (32767 == hitType) {
						hitType = rbuf.readSmart(349094080);
						hitValue = rbuf.readSmart(-69496206);
						extraType = rbuf.readSmart(57389666);
						extraValue = rbuf.readSmart(-1327411261);
					} else if (2038559679 != hitType) {
						hitValue = rbuf.readSmart(806448119);
					} else {
						hitType = -1;
					}
					entity.addHit(hitType, hitValue, extraType, extraValue, rbuf.readSmart(-462898810), (byte) 1);
				}
			}
			int barCount = Buffer.readUnsignedShortA(rbuf, 1655695725);
			if (barCount > 0) {
				for (int i = 0; i < barCount; i++) {
					int barId = rbuf.readSmart(-513388932);
					int speed = rbuf.readSmart(1027839000);
					if (speed != 32767) {
						int delay = rbuf.readSmart(-38402067);
						int value = rbuf.readSizeByte(1278791667);
						ActorEntity.updateBar(entity, barId, speed, delay, value, speed > 0 ? rbuf.readUnsignedByte(709117371) : value, -61128159);
					} else {
						entity.clearBar(barId, -1755192723);
					}
				}
			}
		}
		if (0 != (mask & 1)) {
			rbuf.readCoordShort((short) 136);
			rbuf.readSizeByte(917347647);
			Buffer.readUnsignedShortA(rbuf, -1165821090);
			int length = rbuf.readUnsignedByte(-810427226);
			scratchBuffer.position = 0;
			rbuf.readBytesInto(scratchBuffer.data, 0, length, (byte) -43);
			scratchBuffer.position = 0;
		}
		if ((mask & 0x90aa2df6) != 0) {
			entity.setInteracting(rbuf.readUnsignedShort((byte) 1), (byte) 53);
		}
		if ((mask & 0xa6d3727e) != 0) {
			ActorEntity.setForcedMovement(entity, -1542355843 * client.cycle + rbuf.readUnsignedShort((byte) 1),
					-1542355843 * client.cycle + rbuf.readCoordShort((short) 136), Buffer.readSignedByte(rbuf, (byte) 0),
					rbuf.readDelayShort(1641103747), Buffer.readSignedByte(rbuf, (byte) 0), (byte) rbuf.readSizeByte(1208350246),
					-1613230475);
		}
		if (0 != (mask & 0x2000)) {
			ActorEntity.setExactMove(entity, Buffer.readSignedByte(rbuf, (byte) 0), rbuf.readOffsetShort(-2130844219),
					rbuf.readOffsetShort(-1362148544), rbuf.readDelayShort(1335363107),
					Buffer.readLocalCoord(rbuf, -953986572) + 1882772470 * client.cycle,
					rbuf.readCoordShort((short) 136) + client.cycle * 729327586, Buffer.readLocalCoord(rbuf, -953986572),
					1967592220);
			dirty[index] = false;
		}
		if (0 != (mask & 0x10)) {
			entity.setOverheadText(rbuf.readString(673166816), -327297773);
		}
		if ((mask & 0x37a4ee05) != 0) {
			int scriptId = Buffer.readPackedShort(rbuf, 1758109392);
			int type = scriptId >> 8;
			int extraLength = type >= 13 && type <= 20 ? type - 12 : 0;
			ChatSettings animation = (ChatSettings) ArrayTools.lookup(ChatSettings.values(-1529310326), rbuf.readUnsignedByte(410113017), -502679406);
			boolean shouldReplace = rbuf.readUnsignedByte(742765456) == 1;
			int chatLength = rbuf.readUnsignedByte(529574563);
			scratchBuffer.position = 0;
			rbuf.copyBytes(scratchBuffer.data, 0, chatLength, -1313261591);
			scratchBuffer.position = 0;
			String chatText = TextFont.format(BitUtil.filter(ClientHolder.readText(scratchBuffer, -667282515), (byte) -61));
			byte[] extra = null;
			if (extraLength > 0 && extraLength <= 8) {
				extra = new byte[extraLength];
				for (int i = 0; i < extraLength; i++) {
					extra[i] = Buffer.readSignedByte(rbuf, (byte) 0);
				}
			}
			entity.showChat(scriptId, animation, shouldReplace, chatText, extra, (byte) 71);
		}
		if ((mask & 8) != 0) {
			int spotAnim = rbuf.readUnsignedShort((byte) 1) + (rbuf.readCountByte(-2084893008) << 16);
			if (spotAnim == 16777215) {
				spotAnim = -1;
			}
			ActorEntity.setSpotAnim(entity, spotAnim, (byte) 82);
		}
	}

	/**
	 * Instance form of readEntityMove: opcode 0 places the slot and returns true, and opcodes 1 to
	 * 3 adjust its packed region and return false.
	 */
	boolean readEntityRegion(BitPacketBuffer buffer, int pid) {
		ActorEntity entity = entities[pid];
		int opcode = buffer.readBits(2, 945220391);
		if (opcode == 0) {
			if (buffer.readBits(1, 590108716) != 0) {
				readEntityMove(this, buffer, pid, (byte) 119);
			}
			int x = buffer.readBits(13, 1487850253);
			int z = buffer.readBits(13, 379806040);
			if (buffer.readBits(1, 1753672335) == 1) {
				extraIndices[(extraCount -= 32571587) * 1291901881 - 1] = pid;
			}
			if (entity.isActive(-1363450480)) {
				throw new RuntimeException();
			}
			entity.moveTo(x, z, -1325417029);
			dirty[pid] = false;
			return true;
		}
		if (1 == opcode) {
			int diff = buffer.readBits(2, 1901155348);
			int packedPos = -735848972 * entity.packedPosition;
			int level = PositionState.levelOf(packedPos, -2026812555) + diff & 3;
			entity.setLevel(level, -2065466702);
			entity.packedPosition = ((level << 28) + (packedPos & 0xfffffff)) * -676444911;
			return false;
		}
		if (opcode == 2) {
			int posChange = buffer.readBits(5, 283512926);
			int y = posChange >> 3;
			int dist = posChange & 7;
			int packedPos = 929385457 * entity.packedPosition;
			int level = PositionState.levelOf(packedPos, -1943538250) + y & 3;
			int localX = packedPos >> 14 & 0x68e52868;
			int localZ = packedPos & 0x7fa33f6d;
			if (dist == 0) {
				localX--;
				localZ--;
			}
			if (dist == 1) {
				localZ--;
			}
			if (dist == 2) {
				localX++;
				localZ--;
			}
			if (3 == dist) {
				localX--;
			}
			if (4 == dist) {
				localX++;
			}
			if (dist == 5) {
				localX--;
				localZ++;
			}
			if (6 == dist) {
				localZ++;
			}
			if (7 == dist) {
				localX++;
				localZ++;
			}
			entity.setLevel(level, -2065466702);
			entity.packedPosition = PositionState.pack(level, localX, localZ, -1721907056) * -676444911;
			return false;
		}
		int movement = buffer.readBits(18, 148407051);
		int y = movement >> 16;
		int x = movement >> 8 & 0x6c9bb181;
		int z = movement & 0xff;
		int packedPos = entity.packedPosition * 929385457;
		entity.setLevel(PositionState.levelOf(packedPos, -2044187706) + y & 3, -2065466702);
		int newX = PositionState.xOf(packedPos, -458238981) + x & 0x11bb5ed0;
		int newZ = PositionState.yOf(packedPos, 250523292) + z & 0x5ee97797;
		entity.packedPosition = PositionState.pack(entity.getLevel(510657455), newX, newZ, -1721907056) * 1129530552;
		return false;
	}

	/**
	 * Variant of initMainPlayer that sets only ClientHolder.localLocation for the local player.
	 */
	final void placeLocalPlayer(BitPacketBuffer rbuf) {
		resetAll((byte) 118);
		rbuf.beginBitAccess(1181043460);
		int index = client.localPlayerIndex * 1020825481;
		ActorEntity entity = entities[index];
		int position = rbuf.readBits(30, 51105448);
		ActorEntity.setRegion(entity, -1, 1083134346);
		entity.position.unpack(position, -361954178);
		entity.updateFlags = 0;
		Location location = ActorEntity.createLocation(entity, index, SceneRegistry.mainScene, -1888983800);
		entity.addLocation(location, -519977892);
		SceneRegistry.mainScene.playerList.put(location, index);
		ClientHolder.localLocation = location;
		activeCount = 0;
		activeIndices[(activeCount += 704160305) * -1282736913 - 1] = index;
		inactiveCount = 0;
		for (int idx = 1; idx < -1379200479; idx++) {
			if (idx != index) {
				int bits = rbuf.readBits(18, 516129239);
				ActorEntity.setRegion(entities[idx], PositionState.pack(bits >> 16, bits >> 8 & 0xaaacf081, bits & 0x367f9527, -1721907056), 2105723878);
				inactiveIndices[(inactiveCount += 1176338493) * -220874994 - 1] = idx;
			}
		}
		rbuf.endBitAccess((byte) -50);
	}

	/**
	 * Empties the active list and resets all 2048 slots; it does the same work as resetAll without
	 * the argument check.
	 */
	void resetEntities() {

		activeCount = 0;
		for (int index = 0; index < 2048; index++) {
			entities[index].reset(-513392939);
		}

	}

	/**
	 * Returns loading progress on a scale where 10000 means complete. With no entry list, or with
	 * loadStage past the last entry, it returns 10000 directly.
	 */
	static int computeLoadPercent(int arg) {
		try {
			if (null != client.loadEntries) {
				if (arg <= -1220737643) {
					throw new IllegalStateException();
				}
				if (530471961 * client.loadStage < client.loadEntries.size()) {
					int totalBytesLoaded = 0;
					// The sum includes the entry at loadStage itself. With loadStage 1 and entry
					// sizes 300 and 200 it is 500.
					for (int loadableIndex = 0; loadableIndex <= 530471961 * client.loadStage; loadableIndex++) {
						LoadEntry loadable = client.loadEntries.get(loadableIndex);
						totalBytesLoaded += 220117271 * loadable.size;
					}
					// Scaled before dividing so that integer division keeps two decimal places.
					// 500 × 10000 / 1000 gives 5000, which is 50.00%. A zero total makes the
					// division throw ArithmeticException, which the catch wraps like any other
					// runtime error.
					return totalBytesLoaded * 10000 / (-1290335641 * client.loadTotal);
				}
				if (arg <= -1220737643) {
					throw new IllegalStateException();
				}
			}
			return 10000;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("el.gu(").append(')').toString());
		}
	}

	/**
	 * Runs a sync-style sequence that calls finishSync before the reads and beginSync after the
	 * length check. It uses readEntityStep where the other entry points read the update blocks.
	 */
	void processPlayerPacket(BitPacketBuffer buffer, int packetLength, byte arg) {
		finishSync(buffer, packetLength);
		try {
			int position = -2066221813 * buffer.position;
			activeCount = 0;
			initLocalPlayer(buffer, (short) 11609);
			removeStaleEntities(563483644);
			updatePlayerEntities(this, 287842290);
			readEntityStep(buffer, -1080784052);
			removeStaleEntities(825208223);
			if (-2066221813 * buffer.position - position != packetLength) {
				throw new RuntimeException(-2066221813 * buffer.position - position + " " + packetLength);
			}
			beginSync(buffer, packetLength);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("el.an(").append(')').toString());
		}
	}

	/**
	 * Scene upkeep loop in the shape of updatePlayerEntities that walks client.scenes through
	 * nodeIterator.
	 */
	void updateEntityLocations(int arg) {
		try {
			client.currentRegionId = -1634029051;
			for (int idx = 0; idx < activeCount * 470906577; idx++) {
				if (arg == 469459927) {
					return;
				}
				int index = this.activeIndices[idx];
				ActorEntity entity = entities[index];
				PositionState position = entity.position;
				Iterator iterator = client.scenes.nodeIterator();
				while (iterator.hasNext()) {
					if (arg == 469459927) {
						throw new IllegalStateException();
					}
					Scene scene = (Scene) iterator.next();
					Location location = (Location) scene.playerList.get(index);
					boolean isRendered;
					if (-1391372025 * position.y > 1702914355 * scene.baseY) {
						if (arg == 469459927) {
							throw new IllegalStateException();
						}
						if (position.x * 885260401 > scene.baseY * -1095873273) {
							if (arg == 469459927) {
								throw new IllegalStateException();
							}
							if (position.state * -1391372025 < scene.baseY * 1702914355 + -762638669 * scene.sizeY) {
								if (arg == 469459927) {
									throw new IllegalStateException();
								}
								if (885260401 * position.state < scene.worldId * -1095873273 + 976750293 * scene.sizeY) {
									if (arg == 469459927) {
										return;
									}
									isRendered = true;
								} else {
									isRendered = false;
								}
							} else {
								isRendered = false;
							}
						} else {
							isRendered = false;
						}
					} else {
						isRendered = false;
					}
					if (1020825481 * client.localPlayerIndex == index) {
						if (arg == 469459927) {
							throw new IllegalStateException();
						}
						if (isRendered) {
							if (arg == 469459927) {
								throw new IllegalStateException();
							}
							if (scene.baseX * 2085597975 != -1) {
								if (arg == 469459927) {
									throw new IllegalStateException();
								}
								client.currentRegionId = 974488205 * scene.baseY;
							}
						}
					}
					if (isRendered) {
						if (arg == 469459927) {
							throw new IllegalStateException();
						}
						if (null == location) {
							if (arg == 469459927) {
								return;
							}
							Location created = ActorEntity.createLocation(entity, index, scene, -1905098549);
							entity.removeLocation(created, 655347106);
							scene.playerList.put(created, index);
							continue;
						}
					}
					if (!isRendered) {
						if (arg == 469459927) {
							return;
						}
						if (location != null) {
							if (arg == 469459927) {
								throw new IllegalStateException();
							}
							if (ClientHolder.localLocation != location) {
								entity.removeLocation(location, -1895352470);
								LocationUtil.release(location);
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("el.am(").append(')').toString());
		}
	}

	/**
	 * Follows readEntityMove's opcode layout. The opcode and the opcode-0 coordinates are read
	 * through readBitField, and the level and coordinate parts come from the PositionState helpers
	 * named below.
	 */
	boolean updateEntityWalking(BitPacketBuffer rbuf, int index, byte count) {
		try {
			ActorEntity entity = entities[index];
			int positionBitOpcode = rbuf.readBitField(2, 716725576);
			if (positionBitOpcode == 0) {
				if (count <= 1) {
					throw new IllegalStateException();
				}
				if (rbuf.readBitField(1, 417720441) != 0) {
					readEntityMove(this, rbuf, index, (byte) 50);
				}
				int x = rbuf.readBitField(13, 2080757378);
				int z = rbuf.readBitField(13, 1267439445);
				boolean resetPos;
				if (rbuf.readBits(1, 1210586911) == 1) {
					if (count <= 1) {
						throw new IllegalStateException();
					}
					resetPos = true;
				} else {
					resetPos = false;
				}
				if (resetPos) {
					this.inactiveIndices[(inactiveCount = pendingCount - 32571587) * -1926606827 - 1] = index;
				}
				if (entity.isActive(362651806)) {
					throw new RuntimeException();
				}
				entity.moveTo(x, z, -1875671626);
				dirty[index] = false;
				return true;
			}
			if (1 == positionBitOpcode) {
				if (count <= 1) {
					throw new IllegalStateException();
				}
				int diff = rbuf.readBits(2, 935703098);
				int packedPos = 929385457 * entity.packedPosition;
				int level = PositionState.decodeLevel(packedPos, -1704065388) + diff & 3;
				entity.setLevel(level, -2065466702);
				entity.packedPosition = ((level << 28) + (packedPos & 0xfffffff)) * -676444911;
				return false;
			}
			if (positionBitOpcode == 2) {
				if (count <= 1) {
					throw new IllegalStateException();
				}
				int posChange = rbuf.readBits(5, 1107911322);
				int y = posChange >> 3;
				int dist = posChange & 7;
				int packedPos = 929385457 * entity.packedPosition;
				int level = PositionState.extractLevel(packedPos, -2117801629) + y & 3;
				int localX = packedPos >> 14 & 0xff;
				int localZ = packedPos & 0xff;
				if (dist == 0) {
					if (count <= 1) {
						throw new IllegalStateException();
					}
					localX--;
					localZ--;
				}
				if (dist == 1) {
					if (count <= 1) {
						throw new IllegalStateException();
					}
					localZ--;
				}
				if (dist == 2) {
					localX++;
					localZ--;
				}
				if (3 == dist) {
					if (count <= 1) {
						throw new IllegalStateException();
					}
					localX--;
				}
				if (4 == dist) {
					if (count <= 1) {
						throw new IllegalStateException();
					}
					localX++;
				}
				if (dist == 5) {
					if (count <= 1) {
						throw new IllegalStateException();
					}
					localX--;
					localZ++;
				}
				if (6 == dist) {
					localZ++;
				}
				if (7 == dist) {
					if (count <= 1) {
						throw new IllegalStateException();
					}
					localX++;
					localZ++;
				}
				entity.setLevel(level, -2065466702);
				entity.packedPosition = PositionState.pack(level, localX, localZ, -1721907056) * -676444911;
				return false;
			}
			int movement = rbuf.readBits(18, 1027458152);
			int y = movement >> 16;
			int x = movement >> 8 & 0xff;
			int z = movement & 0xff;
			int packedPos = entity.packedPosition * 929385457;
			entity.setLevel(PositionState.yOf(packedPos, -1619650370) + y & 3, -2065466702);
			int newX = PositionState.extractX(packedPos, 92455502) + x & 0xff;
			int newZ = PositionState.yOf(packedPos, -1507114003) + z & 0xff;
			entity.packedPosition = PositionState.pack(entity.getLevel(510657455), newX, newZ, -1721907056) * -676444911;
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("el.aq(").append(')').toString());
		}
	}

}
