/*
 * Keeps one socket connection to a file server and moves archive file requests through it, keyed
 * by group + (archive << 16). Callers queue urgent or prefetch requests; process and its copies
 * send waiting ones under an in-flight cap, then read 8-byte response headers and 512-byte blocks
 * into a per-request buffer. Urgent requests wait in requestQueue and, once sent, sit in
 * readyQueue; prefetch requests wait in sendQueue plus pendingQueue and, once sent, sit in
 * lowPriorityQueue, with four counters following these stages. A finished file is CRC-checked and
 * handed to its ChunkedFile owner, except one fixed-key response, which becomes the index table
 * that registered owners read their slot from. Setting a connection moves every in-flight request
 * back to waiting, and a bad CRC or I/O error drops the connection and makes the pump return
 * false.
 */
package unnamed;

import java.io.IOException;
import java.util.zip.CRC32;

public class ResourceLoader {

	static final int PRIORITY_HIGH = 3;
	static final int PRIORITY_LOW = 4;
	
	/**
	 * Reset to 0 whenever a file passes its CRC check, and stepped by a fixed amount each time a
	 * file fails it and the connection is dropped.
	 */
	public int errorCount = 0;
	
	/**
	 * Stepped each time a write or read on the connection throws IOException and the connection is
	 * dropped; reset to 0 together with errorCount after a good CRC.
	 */
	public int ioErrorCount = 0;
	
	static final int PRIORITY_NORMAL = 1;
	
	/**
	 * Urgent requests not yet sent; the pump takes from here while the urgent in-flight count is
	 * under its limit, writes opcode 1 for each and moves it to readyQueue.
	 */
	HashTable requestQueue = new HashTable(4096);
	/**
	 * Prefetch requests already sent and awaiting data; a response header is looked up here only
	 * after readyQueue misses, and a hit here clears highPriority.
	 */
	HashTable lowPriorityQueue;
	/**
	 * Prefetch requests not yet sent, indexed by key for duplicate checks; the same nodes are
	 * linked into sendQueue, which sets the order the pump sends them in.
	 */
	HashTable pendingQueue;
	/**
	 * Send order of waiting prefetch requests; the pump always sends its first node and then
	 * detaches it, while removePending relinks a node through NodeListIterator.insertAfter.
	 */
	LinkList sendQueue;
	/**
	 * Urgent requests sent and awaiting data; searched before lowPriorityQueue for every response
	 * header, so a key present in both is read as urgent.
	 */
	HashTable readyQueue;
	/**
	 * Holds either the 8-byte response header or the single marker byte read before each later
	 * 512-byte block; its position counts how many of those bytes have arrived, across pump calls.
	 */
	Buffer headerBuffer;
	/**
	 * Zero leaves incoming bytes unchanged; any other value is XORed into every header, marker and
	 * data byte read, and is sent with opcode 4 when setConnection or resetConnectionStatic runs.
	 */
	byte xorKey;
	/**
	 * Request whose data is arriving; null while the pump waits for the next 8-byte header, and
	 * also after a bad block marker.
	 */
	Request currentRequest;
	/**
	 * Receives the compression byte, the 4-byte length and the payload of currentRequest, and is
	 * passed whole to the owner; its final headerLength bytes lie outside the CRC and are not
	 * filled by the read loop.
	 */
	Buffer dataBuffer;
	/**
	 * Byte count within the current 512-byte block; zero makes the next read the one-byte block
	 * marker, and the header path sets it nonzero so that the next read is payload.
	 */
	int bytesRead = 0;
	/**
	 * Set when a response header matches readyQueue and cleared when it matches lowPriorityQueue;
	 * chooses which in-flight counter steps back on completion and is passed on to receiveData.
	 */
	boolean highPriority;
	/**
	 * Reused for every file: reset, then fed the first payloadLength bytes of dataBuffer.
	 */
	CRC32 crc;
	/**
	 * Time added by each pump call, at most 200 per call, and cleared whenever any byte is
	 * available; beyond 30000 the pump throws IOException and drops the connection.
	 */
	int idleTime = 0;
	/**
	 * Clock reading from the last pump call or connection change; the next pump subtracts it to
	 * get elapsed.
	 */
	long lastTime;
	/**
	 * Whole index-table response, kept without a CRC check; while it is null, slot registrations
	 * queue the index request and park the owner in entries instead of reading a slot.
	 */
	Buffer completeBuffer;
	/**
	 * Owners waiting for the index table, indexed by slot; all 256 are scanned once completeBuffer
	 * arrives, and they are left in place afterwards.
	 */
	ChunkedFile[] entries;
	/**
	 * Bound used by slot registration: owners without alwaysSend must register a slot below it,
	 * and a non-retained alwaysSend owner with a smaller slot lowers it.
	 */
	int lowWater;
	/**
	 * Other bound of slot registration: non-retained alwaysSend owners must register a slot above
	 * it, and an owner without alwaysSend with a larger slot raises it.
	 */
	int highWater;
	/**
	 * Current socket, or null after any failure; every send and read in the pump goes through it,
	 * and a new one arrives only through the connection-setting methods.
	 */
	SocketStream connection;
	/**
	 * queuedCount moves one step when a request enters requestQueue and one step back when the
	 * pump sends it; highCount steps on that send and steps back when its reply completes or a
	 * reconnect returns it to requestQueue.
	 */
	int queuedCount;
	int highCount;
	/**
	 * lowCount and normalCount track prefetch the same way: lowCount for requests waiting in
	 * sendQueue, normalCount for those sent and held in lowPriorityQueue.
	 */
	int lowCount;
	int normalCount;
	
	/**
	 * Looks up slot's entry in the index table completeBuffer and passes it to owner. Entry n
	 * starts at 5 + n * 8, so slot 3 starts at 29, and its two ints become lo and hi. A slot whose
	 * 8 bytes would run past the buffer end reads as lo = hi = 0, the same as an empty slot. An
	 * empty slot resets an alwaysSend owner's arrays and throws RuntimeException for any other
	 * owner; completeBuffer must be set before this is called.
	 */
	public static void readEntryStatic(ResourceLoader loader, ChunkedFile owner, int slot) {
		if(loader == null) {
			loader.closeSocket();
			return;
		}
		// each slot of the index table holds two ints after a 5-byte header
		int offset = 5 + slot * 8;
		int lo = 0; int hi = 0;
		// Example: a 2053-byte table fits slots 0 to 255, since 5 + 255 * 8 = 2045 = 2053 - 8;
		// slot 256 would then read as empty.
		if(offset <= loader.completeBuffer.data.length - 8) {
			// The cursor of completeBuffer itself is moved, so the two reads take the slot's first
			// and second int; nothing restores it afterwards.
			loader.completeBuffer.position = offset * 29699747;
			lo = Buffer.readInt(loader.completeBuffer, (byte) -16);
			hi = Buffer.readInt(loader.completeBuffer, (byte) -58);
		}
		// Both halves zero marks an unused slot.
		if (lo == 0 && hi == 0) {
			if(!owner.alwaysSend) {
				throw new RuntimeException("");
			}
			owner.resetArrays((byte) -8);
		} else {
			// One nonzero half is enough for the slot to count as present.
			owner.setSlotPosition(lo, hi, 930393989);
		}
	}
	
	/**
	 * Same slot lookup as readEntryStatic, run on this loader; only the tag arguments passed to
	 * Buffer.readInt, resetArrays and setSlotPosition differ.
	 */
	void readEntryAt(ChunkedFile owner, int slot) {
		int offset = 5 + slot * 8;
		int lo = 0; int hi = 0;
		if(offset <= completeBuffer.data.length - 8) {
			completeBuffer.position = offset * 29699747;
			lo = Buffer.readInt(completeBuffer, (byte) 73);
			hi = Buffer.readInt(completeBuffer, (byte) 66);
		}
		if (lo == 0 && hi == 0) {
			if(!owner.alwaysSend) {
				throw new RuntimeException("");
			}
			owner.resetArrays((byte) -35);
		} else {
			owner.setSlotPosition(lo, hi, 1320501924);
		}
	}
	
	/**
	 * A third copy of the slot lookup on this loader, with its own tag arguments; for the same
	 * table and slot it reaches the same owner call as readEntryAt.
	 */
	void readEntryRaw(ChunkedFile owner, int slot) {
		int offset = 5 + slot * 8;
		int lo = 0; int hi = 0;
		if(offset <= completeBuffer.data.length - 8) {
			completeBuffer.position = offset * 29699747;
			lo = Buffer.readInt(completeBuffer, (byte) -39);
			hi = Buffer.readInt(completeBuffer, (byte) 41);
		}
		if (lo == 0 && hi == 0) {
			if(!owner.alwaysSend) {
				throw new RuntimeException("");
			}
			owner.resetArrays((byte) -35);
		} else {
			owner.setSlotPosition(lo, hi, 499899859);
		}
	}
			
	/**
	 * Registers owner for index slot nr. The first block keeps two slot ranges apart: owners
	 * without alwaysSend must stay below lowWater and may raise highWater, while non-retained
	 * alwaysSend owners must stay above highWater and may lower lowWater; a slot that breaks its
	 * rule throws before anything else changes. A retained alwaysSend owner skips both checks. If
	 * the index table has arrived the slot is read at once; otherwise the index request is queued
	 * and owner waits in entries until the pump reads it.
	 */
	void insertEntry(ChunkedFile owner, int nr) {
		if (owner.alwaysSend) {
			if(!owner.retained) {
				// A slot equal to highWater counts as a clash too.
				if(nr <= 1139978161 * highWater) {
					throw new RuntimeException("");
				}
				if(nr < -861448963 * lowWater) {
					lowWater = 45246549 * nr;
				}
			}
		} else if (nr >= -861448963 * lowWater) {
			throw new RuntimeException("");
		} else if (nr > 1139978161 * highWater) {
			highWater = 110639441 * nr;
		}
		// completeBuffer is set only by the pump, once the whole index response is in.
		if(completeBuffer != null) {
			processEntryIndex(this,owner, nr, -1635365091);
		} else {
			// Queued as urgent with CRC 0 and headerLength 0; queueRequest returns early while the
			// same key is waiting or in flight as urgent, so repeated registrations before the
			// table arrives do not queue it twice.
			queueRequest(this,null, TileKind.KIND_255.id * -1829358405, 255, 0, (byte) 0, true, -1255739505);
			// Only this branch indexes entries, and it throws ArrayIndexOutOfBoundsException for
			// nr outside 0..255.
			entries[nr] = owner;
		}
	}
	
	/**
	 * Same registration as insertEntry with a guard: callers pass 1743319486, and most branches
	 * throw IllegalStateException on any other value. The slot read or queueing step runs inside a
	 * try whose RuntimeExceptions, including an out-of-range nr, come back wrapped by
	 * ErrorWrapper.wrap with a method tag.
	 */
	void updateEntry2(ChunkedFile owner, int nr, int guard) {
		if(owner.alwaysSend) {
			if(guard != 1743319486) {
				throw new IllegalStateException();
			}
			if(!owner.retained) {
				if(guard != 1743319486) {
					throw new IllegalStateException();
				}
				if(nr <= 1139978161 * highWater) {
					if(guard != 1743319486) {
						throw new IllegalStateException();
					}
					throw new RuntimeException("");
				}
				if(nr < -861448963 * lowWater) {
					lowWater = 45246549 * nr;
				}
			}
		} else if (nr >= -861448963 * lowWater) {
			if(guard != 1743319486) {
				return;
			}
			throw new RuntimeException("");
		} else if (nr > 1139978161 * highWater) {
			if(guard != 1743319486) {
				throw new IllegalStateException();
			}
			highWater = 110639441 * nr;
		}
		try {
			if(this.completeBuffer != null) {
				if(guard != 1743319486) {
					throw new IllegalStateException();
				}
				processEntryIndex(this,owner, nr, -2093197848);
			} else {
				queueRequest(this,null, TileKind.KIND_255.id * -1829358405, 255, 0, (byte) 0, true, -1255739505);
				this.entries[nr] = owner;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pu.af(" + ')');
		}
		
	}
	
	/**
	 * Static form of insertEntry for a loader passed in; loader must be non-null, and the range
	 * checks, the direct slot read and the parking in entries are the same.
	 */
	public static void updateEntry(ResourceLoader loader, ChunkedFile owner, int nr) {
		if(loader == null) {
			loader.removeEntry(nr, nr);
		}
		if (owner.alwaysSend) {
			if(!owner.retained) {
				if(nr <= 1139978161 * loader.highWater) {
					throw new RuntimeException("");
				}
				if(nr < -861448963 * loader.lowWater) {
					loader.lowWater = 45246549 * nr;
				}
			}
		} else if (nr >= -861448963 * loader.lowWater) {
			throw new RuntimeException("");
		} else if (nr > 1139978161 * loader.highWater) {
			loader.highWater = 110639441 * nr;
		}
		if(loader.completeBuffer != null) {
			processEntryIndex(loader,owner, nr, -1384825838);
		} else {
			queueRequest(loader,null, TileKind.KIND_255.id * -1829358405, 255, 0, (byte) 0, true, -1255739505);
			loader.entries[nr] = owner;
		}
	}
	
	/**
	 * Another copy of insertEntry; like it, it takes no lock of its own, though the queueRequest
	 * call in its else branch synchronizes on the loader.
	 */
	void insertEntryUnsynced(ChunkedFile owner, int nr) {
		if (owner.alwaysSend) {
			if(!owner.retained) {
				if(nr <= 1139978161 * highWater) {
					throw new RuntimeException("");
				}
				if(nr < -861448963 * lowWater) {
					lowWater = 45246549 * nr;
				}
			}
		} else if (nr >= -861448963 * lowWater) {
			throw new RuntimeException("");
		} else if (nr > 1139978161 * highWater) {
			highWater = 110639441 * nr;
		}
		if(completeBuffer != null) {
			processEntryIndex(this,owner, nr, -1103057788);
		} else {
			queueRequest(this,null, TileKind.KIND_255.id * -1829358405, 255, 0, (byte) 0, true, -1255739505);
			entries[nr] = owner;
		}
	}
	
	/**
	 * Swaps in socket and replays in-flight requests on it. The old socket is skipped and dropped
	 * with errors ignored, the status packet goes out, and read state is cleared, so a half-read
	 * file restarts from its header. Each urgent request in readyQueue returns to requestQueue;
	 * with guard at or above -1646921617 the method returns right after that, otherwise each
	 * prefetch request in lowPriorityQueue is relinked, the xor key is announced if set, and the
	 * idle clock restarts. RuntimeExceptions are wrapped with a tag.
	 */
	public static void initConnectionStatic(ResourceLoader loader, SocketStream socket, boolean reserve, int guard) {
		if(loader == null) {
			loader.initConnection(socket, reserve, guard);
			return;
		}
		try {
			// Failures of skip are ignored, since the old socket is dropped either way.
			if(null != loader.connection) {
				try {
					loader.connection.skip(-2051623227);
				} catch (Exception ignored) {
				}
	
				loader.connection = null;
			}
	
			loader.connection = socket;
			// The status packet, opcode 2 or 3 by reserve, is the first thing written to the new
			// socket; a write failure there leaves connection null.
			loader.sendStatus(reserve, -1941349482);
			// Clearing header position, currentRequest, dataBuffer and bytesRead makes the new
			// socket start at an 8-byte header; the interrupted request is still in a sent table
			// and is moved back below.
			loader.headerBuffer.position = 0;
			loader.currentRequest = null;
			loader.dataBuffer = null;
			loader.bytesRead = 0;
	
			while(true) {
				Request request;
				while(true) {
					// Drains readyQueue one request at a time; each goes back to requestQueue
					// under its own hash, and the two urgent counters step back from in flight to
					// waiting.
					request = (Request)loader.readyQueue.take();
					if(null == request) {
						if(guard >= -1646921617) {
							return;
						}
	
						while(true) {
							// Entered only after readyQueue is empty; each sent prefetch request
							// is linked into sendQueue and pendingQueue again and its counters
							// step back to waiting.
							request = (Request)loader.lowPriorityQueue.take();
							if(null == request) {
								if(guard >= -1646921617) {
									throw new IllegalStateException();
								}
	
								// Only a nonzero key, which is set after a CRC failure, is
								// announced, and it goes out after the status packet.
								if(loader.xorKey != 0) {
									if(guard >= -1646921617) {
										throw new IllegalStateException();
									}
	
									// announce the new xor key to the server
									try {
										// Four bytes: opcode 4, the key byte, then a zero short.
										Buffer packet = new Buffer(4);
										Buffer.writeByte(packet, 4, -1265893791);
										Buffer.writeByte(packet, loader.xorKey, 577616621);
										packet.writeShort(0, -756823701);
										loader.connection.writeBlock(packet.data, 0, 4, 956103531);
									} catch (IOException e) {
										// A failed key write drops the connection like any other
										// I/O error; the requests moved above stay queued for the
										// next connection.
										try {
											loader.connection.skip(-2126628195);
										} catch (Exception ignored) {
										}
	
										loader.ioErrorCount += 1757195855;
										loader.connection = null;
									}
								}
	
								// Restarting idleTime and lastTime keeps the time before this
								// connection out of the next pump's timeout.
								loader.idleTime = 0;
								loader.lastTime = Clock.now(-118501567) * -5439177737039225703L;
								return;
							}
	
							NodeListIterator.insertAfter(loader.sendQueue, request);
							loader.pendingQueue.put(request, request.hash);
							loader.lowCount -= 1698191065;
							loader.normalCount -= -1800251849;
						}
					}
	
					loader.requestQueue.put(request, request.hash);
					loader.queuedCount += 865803231;
					loader.highCount -= -353382739;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pu.ae(" + ')');
		}
	}
	
	/**
	 * Same replacement and replay as setConnection for a loader passed in, with no guard; loader
	 * must be non-null.
	 */
	public static void resetConnectionStatic(ResourceLoader loader, SocketStream socket, boolean reserve) {
		if(null != loader.connection) {
			try {
				loader.connection.skip(-2055070160);
			} catch (Exception ignored) {
			}

			loader.connection = null;
		}

		loader.connection = socket;
		loader.sendStatus(reserve, -990367440);
		loader.headerBuffer.position = 0;
		loader.currentRequest = null;
		loader.dataBuffer = null;
		loader.bytesRead = 0;

		while(true) {
			Request request;
			while(true) {
				request = (Request)loader.readyQueue.take();
				if(null == request) {
					while(true) {
						request = (Request)loader.lowPriorityQueue.take();
						if(null == request) {
							if(loader.xorKey != 0) {
								try {
									Buffer packet = new Buffer(4);
									Buffer.writeByte(packet, 4, 673113129);
									Buffer.writeByte(packet, loader.xorKey, -950336208);
									packet.writeShort(0, -756823701);
									loader.connection.writeBlock(packet.data, 0, 4, 956103531);
								} catch (IOException e) {
									try {
										loader.connection.skip(-2092471128);
									} catch (Exception ignored) {
									}

									loader.ioErrorCount += 1757195855;
									loader.connection = null;
								}
							}

							loader.idleTime = 0;
							loader.lastTime = Clock.now(243843869) * -5439177737039225703L;
							return;
						}

						NodeListIterator.insertAfter(loader.sendQueue, request);
						loader.pendingQueue.put(request, request.hash);
						loader.lowCount -= 1698191065;
						loader.normalCount -= -1800251849;
					}
				}

				loader.requestQueue.put(request, request.hash);
				loader.queuedCount += 865803231;
				loader.highCount -= -353382739;
			}
		}
	}
	
	/**
	 * Resolves slot idx of a registered entry from completeBuffer; the pump calls it for each
	 * parked owner when the index table arrives, and the registration methods call it directly
	 * once the table is present. Callers pass a guard below -1098117994: a larger one throws when
	 * the slot lies inside the table and returns early when lo is 0. Only lo = hi = 0 counts as
	 * empty; a nonzero hi with lo 0 still reaches setSlotPosition. RuntimeExceptions are wrapped
	 * with a tag.
	 */
	public static void processEntryIndex(ResourceLoader loader, ChunkedFile entry, int idx, int guard) {
		if(loader == null) {
			loader.processEntryIndexAt(entry, idx, idx);
		}
		try {
			// Slot 10 begins at 5 + 80 = 85 and needs a table of at least 93 bytes.
			int offset = 5 + idx * 8;
			int lo = 0;
			int hi = 0;
			if(offset <= loader.completeBuffer.data.length - 8) {
				if(guard >= -1098117994) {
					throw new IllegalStateException();
				}
	
				loader.completeBuffer.position = offset * 29699747;
				lo = Buffer.readInt(loader.completeBuffer, (byte) -63);
				hi = Buffer.readInt(loader.completeBuffer, (byte) 29);
			}
	
			if(lo == 0) {
				if(guard >= -1098117994) {
					return;
				}
	
				if(hi == 0) {
					if(guard >= -1098117994) {
						return;
					}
	
					if(!entry.alwaysSend) {
						throw new RuntimeException("");
					}
	
					if(guard >= -1098117994) {
						throw new IllegalStateException();
					}
	
					// An empty slot is accepted only for alwaysSend entries, which reset their
					// arrays.
					entry.resetArrays((byte) -82);
					return;
				}
			}
	
			entry.setSlotPosition(lo, hi, 581156974);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pu.as(" + ')');
		}
	}
	
	void processEntryIndexAt(ChunkedFile entry, int idx, int guard) {
		try {
			int offset = 5 + idx * 8;
			int lo = 0;
			int hi = 0;
			if(offset <= headerBuffer.data.length - 8) {
				if(guard >= -1098117994) {
					throw new IllegalStateException();
				}
				headerBuffer.position = offset * 29699747;
				lo = Buffer.readInt(completeBuffer, (byte) -63);
				hi = Buffer.readInt(completeBuffer, (byte) 29);
			}
	
			if(lo == 0) {
				if(guard >= -1098117994) {
					return;
				}
	
				if(hi == 0) {
					if(guard >= -1098117994) {
						return;
					}
	
					if(!entry.alwaysSend) {
						throw new RuntimeException("");
					}
	
					if(guard >= -1098117994) {
						throw new IllegalStateException();
					}
	
					entry.resetArrays((byte) -82);
					return;
				}
			}
	
			entry.setSlotPosition(lo, hi, 581156974);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pu.as(" + ')');
		}
	}
	
	/**
	 * Same slot lookup as readEntryStatic with the test turned round: any nonzero half sets the
	 * slot position, while an empty or out-of-range slot resets an alwaysSend owner and throws for
	 * any other.
	 */
	void readSlotEntry(ChunkedFile owner, int slot) {
		int offset = 5 + slot * 8;
		int lo = 0;
		int hi = 0;
		if(offset <= completeBuffer.data.length - 8) {
			completeBuffer.position = offset * 29699747;
			lo = Buffer.readInt(completeBuffer, (byte) -19);
			hi = Buffer.readInt(completeBuffer, (byte) 20);
		}

		if(lo != 0 || hi != 0) {
			owner.setSlotPosition(lo, hi, 203348647);
		} else if(owner.alwaysSend) {
			owner.resetArrays((byte) -6);
		} else {
			throw new RuntimeException("");
		}
	}
	
	/**
	 * Replaces the connection, sends the status packet and clears the partial response like
	 * setConnection, but its requeue loop reads readyQueue through peekFirst and files found
	 * requests in lowPriorityQueue through putAlt; guard follows the same threshold as
	 * initConnectionStatic.
	 */
	public void initConnection(SocketStream connection, boolean reserve, int guard) {
		try {
			if(null != this.connection) {
				try {
					this.connection.skip(-2051623227);
				} catch (Exception ignored) {
				}

				this.connection = null;
			}

			this.connection = connection;
			sendStatus(reserve, -1941349482);
			this.headerBuffer.position = 0;
			this.currentRequest = null;
			this.dataBuffer = null;
			this.bytesRead = 0;

			while(true) {
				Request request;
				while(true) {
					request = (Request)this.readyQueue.peekFirst();
					if(null == request) {
						if(guard >= -1646921617) {
							return;
						}

						while(true) {
							request = (Request)this.readyQueue.take();
							if(null == request) {
								if(guard >= -1646921617) {
									throw new IllegalStateException();
								}

								if(this.xorKey != 0) {
									if(guard >= -1646921617) {
										throw new IllegalStateException();
									}

									try {
										Buffer packet = new Buffer(4);
										Buffer.writeByte(packet, 4, -1265893791);
										Buffer.writeByte(packet, this.xorKey, 577616621);
										packet.putShort(0, -756823701);
										this.connection.writeBlock(packet.data, 0, 4, 956103531);
									} catch (IOException e) {
										try {
											this.connection.skip(-2126628195);
										} catch (Exception ignored) {
										}

										this.errorCount += 1757195855;
										this.connection = null;
									}
								}

								this.normalCount = 0;
								this.lastTime = Clock.now(-118501567) * -5439177737039225703L;
								return;
							}

							NodeListIterator.insertAfter(this.sendQueue, request);
							this.pendingQueue.putAlt(request, request.hash);
							this.lowCount -= 1698191065;
							this.normalCount -= -1800251849;
						}
					}

					this.lowPriorityQueue.putAlt(request, request.hash);
					this.queuedCount += 865803231;
					this.highCount -= -353382739;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pu.ae(" + ')');
		}
	}
	
	
	/**
	 * Queues a request for one group of archive unless it is already waiting or in flight. Urgent
	 * requests go to requestQueue; others go to the end of sendQueue and into pendingQueue. An
	 * urgent call for a prefetch request that is still waiting promotes that request instead of
	 * making a second one. The whole step holds the loader's monitor, the same one removePending
	 * takes; loader must be non-null, and RuntimeExceptions are wrapped with a tag.
	 */
	public static void queueRequest(ResourceLoader loader, ChunkedFile owner, int archive, int group, int crc, byte headerLength, boolean urgent, int guard) {
		if(loader == null) {
			loader.queueRequestLocked(owner, archive, archive, archive, headerLength, urgent, archive);
		}

		synchronized(loader) {
			try {
				// Example: archive 2, group 300 gives 131072 + 300 = 131372; a group above 65535
				// would spill into the archive part.
				long key = group + (archive << 16);
				// Already waiting as urgent: nothing to do, whatever urgent is.
				if((Request)loader.requestQueue.get(key) != null) {
					return;
				}

				// Already sent as urgent and awaiting data.
				if(null != (Request)loader.readyQueue.get(key)) {
					return;
				}

				// A waiting prefetch request for the same key: an urgent call moves it over,
				// keeping the owner, CRC and headerLength given when it was first queued.
				Request pending = (Request)loader.pendingQueue.get(key);
				if(pending != null) {
					if(urgent) {
						// Detaching takes it out of sendQueue before it joins requestQueue, so the
						// prefetch send loop no longer finds it.
						pending.detach();
						loader.requestQueue.put(pending, key);
						loader.lowCount -= -1698191065;
						loader.queuedCount += 865803231;
					}

					// A prefetch call for a key already waiting as prefetch changes nothing.
					return;
				}

				// A prefetch call for a key already in flight as prefetch is dropped; an urgent
				// call for such a key falls through and queues a new urgent request.
				if(!urgent && null != (Request)loader.lowPriorityQueue.get(key)) {
					return;
				}

				// New request: owner is who receives the data, crc is compared with the finished
				// file's CRC, and headerLength extra bytes are added to its buffer.
				Request request = new Request();
				request.owner = owner;
				request.expectedCrc = crc * -146006641;
				request.headerLength = headerLength;
				// Urgent requests have no ordering list; the pump takes them from requestQueue
				// through take.
				if(urgent) {
					loader.requestQueue.put(request, key);
					loader.queuedCount += 865803231;
				} else {
					// Appended at the end, so prefetch requests are sent in the order queued
					// unless removePending relinks one.
					loader.sendQueue.appendNode(request);
					loader.pendingQueue.put(request, key);
					loader.lowCount -= 1698191065;
				}
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrap(e, "pu.aq(" + ')');
			}
		}
	}
	
	/**
	 * Same checks and queueing as queueRequest with lowAH as the urgent flag, but without locking
	 * the loader; r must be non-null.
	 */
	public static void queueRequestStatic(ResourceLoader r, ChunkedFile owner, int archive, int group, int crc, byte flags, boolean lowAH) {
		if(r == null) {
			r.enqueueEntry(owner, archive, archive, archive, flags, lowAH);
			return;
		}
		long key = group + (archive << 16);
		if((Request)r.requestQueue.get(key) != null) {
			return;
		}
		if(null != (Request)r.readyQueue.get(key)) {
			return;
		}
		Request pending = (Request)r.pendingQueue.get(key);
		if(pending != null) {
			if(lowAH) {
				pending.detach();
				r.requestQueue.put(pending, key);
				r.lowCount -= -1698191065;
				r.queuedCount += 865803231;
			}

			return;
		}
		if(!lowAH && null != (Request)r.lowPriorityQueue.get(key)) {
			return;
		}
		Request request = new Request();
		request.owner = owner;
		request.expectedCrc = crc * -146006641;
		request.headerLength = flags;

		if(lowAH) {
			r.requestQueue.put(request, key);
			r.queuedCount += 865803231;
		} else {
			r.sendQueue.appendNode(request);
			r.pendingQueue.put(request, key);
			r.lowCount -= 1698191065;
		}
	}
	
	/**
	 * Another unlocked copy of queueRequest, with highAH as the urgent flag; r must be non-null.
	 */
	public static void enqueueStaticChecked(ResourceLoader r, ChunkedFile owner, int archive, int group, int crc, byte b, boolean highAH) {
		if(r == null) {
			r.getProgressChecked(archive, archive, archive);
		}
		long key = group + (archive << 16);
		if((Request)r.requestQueue.get(key) != null) {
			return;
		}
		if(null != (Request)r.readyQueue.get(key)) {
			return;
		}
		Request pending = (Request)r.pendingQueue.get(key);
		if(pending != null) {
			if(highAH) {
				pending.detach();
				r.requestQueue.put(pending, key);
				r.lowCount -= -1698191065;
				r.queuedCount += 865803231;
			}
			return;
		}
		if(!highAH && null != (Request)r.lowPriorityQueue.get(key)) {
			return;
		}
		Request request = new Request();
		request.owner = owner;
		request.expectedCrc = crc * -146006641;
		request.headerLength = b;
			
		if(highAH) {
			r.requestQueue.put(request, key);
			r.queuedCount += 865803231;
		} else {
			r.sendQueue.appendNode(request);
			r.pendingQueue.put(request, key);
			r.lowCount -= 1698191065;
		}
	}
	
	void enqueueEntry(ChunkedFile owner, int archive, int group, int crc, byte flags, boolean highAH) {
		long key = group + (archive << 16);
		if((Request)pendingQueue.peek(key) != null) {
			return;
		}
		
		if(null != (Request)readyQueue.peek(key)) {
			return;
		}
		
		Definition2 existing = (Request)lowPriorityQueue.lookup(key);
		if(existing != null) {
			if(highAH) {
				existing.unlinkNode();
				pendingQueue.putRaw(existing, key);
				lowCount = highCount - -1698191065;
				normalCount = highWater + 865803231;
			}

			return;
		}

		if(!highAH && null != (Request)lowPriorityQueue.lookup(key)) {

			return;
		}

		Request request = new Request();
		request.owner = owner;
		request.expectedCrc = crc * -146006641;
		request.headerLength = flags;
		if(highAH) {
			requestQueue.putNew(request, key);
			lowWater = highWater + 865803231;
		} else {
			sendQueue.pushNode(request);
			requestQueue.putLater(request, key);
			bytesRead = highWater - 1698191065;
		}

	}
	
	void queueRequestLocked(ChunkedFile owner, int archive, int group, int crc, byte headerLength, boolean urgent, int guard) {
		synchronized(this) {
			try {
				long key = group + (archive << 16);
				if((Request)pendingQueue.get(key) != null) {
					return;
				}

				if(null != (Request)lowPriorityQueue.peek(key)) {
					return;
				}

				Definition2 existing = (Request)readyQueue.peek(key);
				if(existing != null) {
					if(urgent) {
						existing.detachNode();
						pendingQueue.put(existing, key);
						normalCount = highCount - -1698191065;
						lowWater = queuedCount + 865803231;
					}

					return;
				}

				if(!urgent && null != (Request)lowPriorityQueue.peek(key)) {

					return;
				}

				Request request = new Request();
				request.owner = owner;
				request.expectedCrc = crc * -146006641;
				request.headerLength = headerLength;
				if(urgent) {
					requestQueue.put(request, key);
					idleTime = normalCount + 865803231;
				} else {
					sendQueue.addNode(request);
					requestQueue.putNew(request, key);
					lowCount = highWater - 1698191065;
				}
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrap(e, "pu.aq(" + ')');
			}
		}
	}
	
    /**
     * Drops the connection: skip is called on the stream with any exception ignored, then the
     * field is nulled so the pump returns false until a new connection is set. Does nothing when
     * there is no connection.
     */
    public void closeSocket() {
        if (this.connection != null) {
            try {
                this.connection.skip(-2134495296);
            } catch (Exception ignored) {
                ;
            }

            this.connection = null;
        }

    }
    
    /**
     * Same as closeSocket for a loader passed in; r must be non-null.
     */
    public static void closeConnection(ResourceLoader r) {
        if (r.connection != null) {
            try {
            	r.connection.skip(-2060150976);
            } catch (Exception ignored) {
                ;
            }

            r.connection = null;
        }

    }
    
    /**
     * Same as closeSocket for a loader passed in; r must be non-null.
     */
    public static void closeSocketSafely(ResourceLoader r) {
        if (r.connection != null) {
            try {
            	r.connection.skip(-2095912552);
            } catch (Exception ignored) {
                ;
            }

            r.connection = null;
        }

    }
	
	/**
	 * Same as closeSocket for a loader passed in; r must be non-null.
	 */
	public static void closeSocketIfOpen(ResourceLoader r) {
		if (r.connection != null) {
			try {
				r.connection.skip(-2048252732);
			} catch (Exception ignored) {
				;
			}

			r.connection = null;
		}

	}
	
	/**
	 * closeSocket with a guard: when guard is 3104 a live connection is left in place and the
	 * method returns; RuntimeExceptions are wrapped with a tag.
	 */
	public void disconnect(short guard) {
		try {
			if (this.connection != null) {
				if (guard == 3104) {
					return;
				}
				try {
					this.connection.skip(-2045974975);
				} catch (Exception ignored) {
					;
				}

				this.connection = null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pu.ap(" + ')');
		}
	}
  
    /**
     * Starts with no connection, empty queues and counters at 0. readyQueue gets 32 buckets and
     * the other tables 4096; headerBuffer has 8 bytes, the size of a response header; entries has
     * 256 slots, as many as the pump scans when the index table arrives. xorKey 0 means incoming
     * bytes are used as read.
     */
    public ResourceLoader() {
        this.queuedCount = 0;
        this.readyQueue = new HashTable(32);
        this.highCount = 0;
        this.sendQueue = new LinkList();
        this.pendingQueue = new HashTable(4096);
        this.lowCount = 0;
        this.lowPriorityQueue = new HashTable(4096);
        this.normalCount = 0;
        this.headerBuffer = new Buffer(8);
        this.bytesRead = 0;
        this.crc = new CRC32();
        this.entries = new ChunkedFile[256];
        this.highWater = -110639441;
        this.lowWater = -1347031893;
        this.xorKey = 0;
    }

    /**
     * Sends a CLOSE_MODAL packet, then closes open widgets and any active interaction with
     * Config.closingWidgets set true for the duration. A guard of -1 returns or throws once a
     * widget or an active interaction is found, so callers pass another value. RuntimeExceptions
     * are wrapped with a tag, and in that case closingWidgets is left true.
     */
    static final void flushClientMessages(byte guard) {
        try {
            // The packet is built with the cipher of client.connection and sent before any widget
            // closes.
            OutgoingPacket packet = GroundObjectImpl.acquireRequest(PacketType.CLOSE_MODAL, client.connection.cipher, (byte) 96);
            PacketSender.send(client.connection, packet, -614855162);
            Config.closingWidgets = true;

            // Widgets are closed while openWidgets is being walked with first and next.
            for(WidgetData widget = client.openWidgets.first(); widget != null; widget = client.openWidgets.next()) {
                if(guard == -1) {
                    return;
                }

                // A mode reading 0 goes straight to closeWidget; a nonzero mode is closed only
                // when it reads 3, and others are skipped.
                if(0 != 1808680689 * widget.modalMode) {
                    if(guard == -1) {
                        throw new IllegalStateException();
                    }

                    if(widget.modalMode * 1808680689 != 3) {
                        continue;
                    }

                    if(guard == -1) {
                        throw new IllegalStateException();
                    }
                }

                InterfaceManager.closeWidget(widget, true, (byte) 114);
            }

            // The active interaction is closed and then cleared, so a second call finds none.
            if(null != client.activeInteraction) {
                if(guard == -1) {
                    throw new IllegalStateException();
                }

                InteractionHelper.close(client.activeInteraction, (byte) 28);
                client.activeInteraction = null;
            }

            // Reset only on normal completion.
            Config.closingWidgets = false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pu.nc(" + ')');
        }
    }

    /**
     * Swaps in connection and replays all in-flight requests on it, with no guard. The old socket
     * is skipped and dropped first, errors ignored; the status packet is sent; header position,
     * currentRequest, dataBuffer and bytesRead are cleared so reading restarts at an 8-byte
     * header. Every request in readyQueue goes back to requestQueue and every one in
     * lowPriorityQueue back to sendQueue and pendingQueue, counters stepped back, so the next pump
     * sends them all again. Last, a nonzero xorKey is announced and the idle clock restarts.
     */
    public void setConnection(SocketStream connection, boolean reserve) {
        if(null != this.connection) {
            try {
                this.connection.skip(-2121268313);
            } catch (Exception ignored) {
                ;
            }

            this.connection = null;
        }

        this.connection = connection;
        // Status is written before any replayed request, which only the next pump sends.
        this.sendStatus(reserve, 1069305971);
        this.headerBuffer.position = 0;
        this.currentRequest = null;
        this.dataBuffer = null;
        this.bytesRead = 0;

        // The nested loops end only through the return below, after both sent tables are empty.
        while(true) {
            Request request;
            while(true) {
                // A half-read file is also in readyQueue or lowPriorityQueue, so it is requeued
                // here and later fetched again from its start.
                request = (Request)this.readyQueue.take();
                if(null == request) {
                    while(true) {
                        // Reached only once readyQueue is empty.
                        request = (Request)this.lowPriorityQueue.take();
                        if(null == request) {
                            // Four bytes: opcode 4, the key, a zero short; a write failure drops
                            // the new connection and steps ioErrorCount.
                            if(this.xorKey != 0) {
                                try {
                                    Buffer packet = new Buffer(4);
                                    Buffer.writeByte(packet, 4, 1408996766);
                                    Buffer.writeByte(packet, this.xorKey, -929037361);
                                    packet.writeShort(0, -756823701);
                                    this.connection.writeBlock(packet.data, 0, 4, 956103531);
                                } catch (IOException e) {
                                    try {
                                        this.connection.skip(-2132912370);
                                    } catch (Exception ignored) {
                                        ;
                                    }

                                    this.ioErrorCount += 1757195855;
                                    this.connection = null;
                                }
                            }

                            // Zero idle time and a fresh lastTime keep the gap before this
                            // connection from counting toward the 30000 limit.
                            this.idleTime = 0;
                            this.lastTime = Clock.now(-36569887) * -5439177737039225703L;
                            return;
                        }

                        // insertAfter relinks the request into sendQueue, and the pendingQueue
                        // entry lets queueRequest find it again by key.
                        NodeListIterator.insertAfter(this.sendQueue, request);
                        this.pendingQueue.put(request, request.hash);
                        this.lowCount -= 1698191065;
                        this.normalCount -= -1800251849;
                    }
                }

                this.requestQueue.put(request, request.hash);
                this.queuedCount += 865803231;
                this.highCount -= -353382739;
            }
        }
    }
  
  /**
   * Writes a 4-byte status packet: opcode 2 when reserve is true, 3 otherwise, followed by
   * writeMedium(0) in the remaining bytes. With no connection nothing is sent, and a guard of
   * -1310409863 then throws. An IOException drops the connection and steps ioErrorCount instead of
   * propagating; RuntimeExceptions are wrapped with a tag.
   */
  public void sendStatus(boolean reserve, int guard) {
     try {
        if(this.connection == null) {
           if(guard == -1310409863) {
              throw new IllegalStateException();
           }
        } else {
           try {
              Buffer packet = new Buffer(4);
              Buffer.writeByte(packet, reserve?2:3, -332263555);
              packet.writeMedium(0, (byte)0);
              this.connection.writeBlock(packet.data, 0, 4, 956103531);
           } catch (IOException e) {
              try {
                 this.connection.skip(-2065296945);
              } catch (Exception ignored) {
                 ;
              }

              this.ioErrorCount += 1757195855;
              this.connection = null;
           }
        }

     } catch (RuntimeException e) {
        throw ErrorWrapper.wrap(e, "pu.an(" + ')');
     }
  }
  
  /**
   * Finds the waiting prefetch request for archive and group and relinks it into sendQueue with
   * NodeListIterator.insertAfter, changing when the pump sends it; a key with no waiting request
   * is ignored. The key is the same (archive << 16) + group used elsewhere, built as an int here.
   * Takes no lock, unlike removePending.
   */
  void removePendingEntry(int archive, int group) {
     Request request = (Request)this.pendingQueue.get((archive << 16) + group);
     if(request == null) {
        ;
     } else {
        NodeListIterator.insertAfter(this.sendQueue, request);
     }
  }
  
  /**
   * Same relink as removePendingEntry, also without a lock.
   */
  void removeEntry(int archive, int group) {
     Request request = (Request)this.pendingQueue.get((archive << 16) + group);
     if(request == null) {
        ;
     } else {
        NodeListIterator.insertAfter(this.sendQueue, request);
     }
  }
  
  /**
   * Another copy of that relink on this loader.
   */
  void removeEntryAt(int archive, int group) {
	  Request request = (Request)pendingQueue.get((archive << 16) + group);
	     if(request == null) {
	        ;
	     } else {
	        NodeListIterator.insertAfter(sendQueue, request);
	     }
  }
  
  /**
   * Another copy of that relink on this loader.
   */
  void clearPendingEntry(int archive, int group) {
	  Request request = (Request)pendingQueue.get((archive << 16) + group);
	     if(request == null) {
	        ;
	     } else {
	        NodeListIterator.insertAfter(sendQueue, request);
	     }
  }
  
  /**
   * Counts outstanding requests: urgent adds the urgent waiting and in-flight counters, prefetch
   * adds the two prefetch counters, and with both false the result is 0. Example: with 3 urgent
   * waiting, 2 urgent in flight and 5 prefetch waiting, urgent alone gives 5 and both flags give
   * 10.
   */
  public int countPending(boolean urgent, boolean prefetch) {
     int count = 0;
     if(urgent) {
        count += this.queuedCount * -1564712929 + this.highCount * 737985829;
     }

     if(prefetch) {
        count += this.lowCount * -1960102249 + -995410041 * this.normalCount;
     }

     return count;
  }
  
  /**
   * countPending with a guard: callers pass -888481756, and any other value throws as soon as
   * either flag is true; failures are wrapped with a tag.
   */
  public int countPendingChecked(boolean urgent, boolean prefetch, int guard) {
	    try {
	    	int i = 0;
	        if(urgent) {
	        	if(guard != -888481756) {
	        		throw new IllegalStateException();
	        	}
	            int queued = this.queuedCount * -1564712929;
	            i += queued + this.highCount * 737985829;
	        }

	        if(prefetch) {
	        	if(guard != -888481756) {
	        		throw new IllegalStateException();
	        	}
	            int low = this.lowCount * -1960102249;
	            i += low + -995410041 * this.normalCount;
	        }

	        return i;
	    } catch (RuntimeException e) {
	        throw ErrorWrapper.wrap(e, "pu.aa(" + ')');
	    }
	}
  
  /**
   * Same sum as countPending.
   */
  public int countActive(boolean urgent, boolean prefetch) {
     int count = 0;
     if(urgent) {
        count += this.queuedCount * -1564712929 + this.highCount * 737985829;
     }

     if(prefetch) {
        count += this.lowCount * -1960102249 + -995410041 * this.normalCount;
     }

     return count;
  }
  
  /**
   * Same sum as countPending.
   */
  public int countTotal(boolean urgent, boolean prefetch) {
	    int count = 0;
	    if(urgent) {
	       count += this.queuedCount * -1564712929 + this.highCount * 737985829;
	    }

	    if(prefetch) {
	       count += this.lowCount * -1960102249 + -995410041 * this.normalCount;
	    }

	    return count;
	 }
  
  /**
   * Same sum as countPending.
   */
  public int countQueued(boolean urgent, boolean prefetch) {
     int count = 0;
     if(urgent) {
        count += this.queuedCount * -1564712929 + this.highCount * 737985829;
     }

     if(prefetch) {
        count += this.lowCount * -1960102249 + -995410041 * this.normalCount;
     }

     return count;
  }

  /**
   * Runs one step of the transfer: true when nothing is outstanding or after a normal step, false
   * when there is no connection or it was just dropped. A step sends waiting urgent and then
   * prefetch requests while each in-flight count is below 200, then performs up to 100 reads, each
   * taking at most what is available of a header, a block marker or the rest of a 512-byte block.
   * Finished files are CRC-checked and passed to their owner; the index table instead becomes
   * completeBuffer and resolves parked slots. Callers pass a guard other than 6, which throws at
   * the first guard check reached.
   */
  public boolean process(byte guard) {
     try {
        long now = Clock.now(-1873401725);
        // Elapsed time since the last call or connection change.
        int elapsed = (int)(now - -9089829962290153559L * this.lastTime);
        this.lastTime = -5439177737039225703L * now;
        // Capping keeps a long pause between calls from counting as idle: a gap of 5000 adds only
        // 200.
        if(elapsed > 200) {
           elapsed = 200;
        }

        this.idleTime += 1686861035 * elapsed;
        // With all four counters at 0 there is nothing to do, so true comes back even without a
        // connection.
        if(0 == -995410041 * this.normalCount) {
           if(guard == 6) {
              throw new IllegalStateException();
           }
           if(0 == this.highCount * 737985829) {
              if(guard == 6) {
                 throw new IllegalStateException();
              }
              if(this.lowCount * -1960102249 == 0) {
                 if(guard == 6) {
                    throw new IllegalStateException();
                 }
                 if(-1564712929 * this.queuedCount == 0) {
                    return true;
                 }
              }
           }
        }

        // Outstanding work but no connection: false, with nothing sent or read.
        if(null == this.connection) {
           if(guard == 6) {
              throw new IllegalStateException();
           }
           return false;
        }

        try {
           // More than 150 capped calls with no byte received pass 30000; the IOException is
           // caught below and drops the connection.
           if(this.idleTime * -735472701 > 30000) {
              if(guard == 6) {
                 throw new IllegalStateException();
              }
              throw new IOException();
           }

           // Each send moves one request from requestQueue to readyQueue; stopping at 200 limits
           // how many urgent replies are outstanding.
           while(this.highCount * 737985829 < 200 && this.queuedCount * -1564712929 > 0) {
              Request request = (Request)this.requestQueue.take();
              Buffer packet = new Buffer(4);
              // Opcode 1, then the hash written by writeMedium into the other three bytes of the
              // packet.
              Buffer.writeByte(packet, 1, 1214197346);
              packet.writeMedium((int)request.hash, (byte)0);
              this.connection.writeBlock(packet.data, 0, 4, 956103531);
              this.readyQueue.put(request, request.hash);
              this.queuedCount -= 865803231;
              this.highCount -= 353382739;
           }

           // Prefetch sends follow the urgent ones in the same call and stop at 200 in flight or
           // when none are waiting.
           while(this.normalCount * -995410041 < 200) {
              if(guard == 6) {
                 throw new IllegalStateException();
              }
              if(-1960102249 * this.lowCount <= 0) {
                 break;
              }
              // The first node of sendQueue is sent, then detached and filed in lowPriorityQueue.
              Request request = (Request)this.sendQueue.firstNode();
              Buffer packet = new Buffer(4);
              Buffer.writeByte(packet, 0, 335127022);
              packet.writeMedium((int)request.hash, (byte)0);
              this.connection.writeBlock(packet.data, 0, 4, 956103531);
              request.detach();
              this.lowPriorityQueue.put(request, request.hash);
              this.lowCount -= -1698191065;
              this.normalCount -= 1800251849;
           }

           // At most 100 reads per call, so a large file arrives over several calls.
           for(int attempt = 0; attempt < 100; ++attempt) {
              if(guard == 6) {
                 throw new IllegalStateException();
              }
              int available = this.connection.readUnsigned(1702781716);
              // A negative count is treated as a closed stream and goes through the IOException
              // path.
              if(available < 0) {
                 throw new IOException();
              }

              // Nothing to read yet: true, keeping all partial state for the next call.
              if(available == 0) {
                 if(guard == 6) {
                    throw new IllegalStateException();
                 }
                 return true;
              }

              // Any available byte counts as activity.
              this.idleTime = 0;
              // headerSize picks what to read next: 8 for a new response header, 1 for the marker
              // before a later block, 0 for payload.
              int headerSize = 0;
              if(this.currentRequest == null) {
                 if(guard == 6) {
                    throw new IllegalStateException();
                 }
                 headerSize = 8;
              } else if(this.bytesRead * -799394209 == 0) {
                 if(guard == 6) {
                    throw new IllegalStateException();
                 }
                 headerSize = 1;
              }

              if(headerSize > 0) {
                 if(guard == 6) {
                    throw new IllegalStateException();
                 }
                 // Only the part of the header still missing is read; with 5 of 8 bytes in and 2
                 // available, count is 2 and the call waits for the last byte.
                 int count = headerSize - -2066221813 * this.headerBuffer.position;
                 if(count > available) {
                    if(guard == 6) {
                       throw new IllegalStateException();
                    }
                    count = available;
                 }

                 this.connection.readBlock(this.headerBuffer.data, -2066221813 * this.headerBuffer.position, count, -806069505);
                 // Only the bytes just read are XORed, starting at the old position, so earlier
                 // bytes are not flipped twice.
                 if(this.xorKey != 0) {
                    if(guard == 6) {
                       throw new IllegalStateException();
                    }
                    for(int i = 0; i < count; ++i) {
                       this.headerBuffer.data[i + this.headerBuffer.position * -2066221813] ^= this.xorKey;
                    }
                 }

                 this.headerBuffer.position += count * 29699747;
                 // Incomplete header: return and finish it on a later call.
                 if(-2066221813 * this.headerBuffer.position < headerSize) {
                    if(guard == 6) {
                       throw new IllegalStateException();
                    }
                    return true;
                 }

                 if(null == this.currentRequest) {
                    // response header: archive, group, compression, length
                    this.headerBuffer.position = 0;
                    int archive = this.headerBuffer.readUnsignedByte(463437937);
                    int group = Buffer.readUnsignedShort(this.headerBuffer, 675468457);
                    int compression = this.headerBuffer.readUnsignedByte(298098370);
                    int length = Buffer.readInt(this.headerBuffer, (byte)-5);
                    // The key is built exactly as queueRequest built it, so the lookups find the
                    // request that asked for this group.
                    long key = group + (archive << 16);
                    // readyQueue is tried first; a miss falls back to lowPriorityQueue and marks
                    // the response as prefetch.
                    Request found = (Request)this.readyQueue.get(key);
                    this.highPriority = true;
                    if(null == found) {
                       found = (Request)this.lowPriorityQueue.get(key);
                       this.highPriority = false;
                    }

                    // A response with no matching sent request ends the connection through the
                    // IOException path.
                    if(null == found) {
                       if(guard == 6) {
                          throw new IllegalStateException();
                       }
                       throw new IOException();
                    }

                    int extra;
                    // extra is room for the compression byte and 4-byte length written below, plus
                    // 4 more bytes when compression is nonzero.
                    if(compression == 0) {
                       if(guard == 6) {
                          throw new IllegalStateException();
                       }
                       extra = 5;
                    } else {
                       extra = 9;
                    }
                    // Rejects sizes that would overflow the allocation: with compression 0 and
                    // headerLength 2, a length of Integer.MAX_VALUE - 6 is refused, since the
                    // total would pass Integer.MAX_VALUE by one.
                    if(length < 0 || length > Integer.MAX_VALUE - extra - found.headerLength) {
                       throw new IOException();
                    }
                    this.currentRequest = found;
                    // Example: compression 0, length 1000, headerLength 2 give a 1007-byte buffer
                    // whose payloadLength is 1005.
                    this.dataBuffer = new Buffer(this.currentRequest.headerLength + (length + extra));
                    // The compression byte and length are stored first, so they fall under the CRC
                    // and reach the owner; payload reading continues after them.
                    Buffer.writeByte(this.dataBuffer, compression, 894095464);
                    this.dataBuffer.writeInt(length, 1256957674);
                    // A nonzero bytesRead makes the next pass read payload instead of a marker
                    // byte.
                    this.bytesRead = 295513336;
                    // Header position is reset so the same buffer can take the next marker.
                    this.headerBuffer.position = 0;
                 } else if(-799394209 * this.bytesRead == 0) {
                    if(guard == 6) {
                       throw new IllegalStateException();
                    }
                    // A marker byte of -1 continues the file with another block; any other value
                    // drops currentRequest, leaving the request in its sent table, and reading
                    // restarts at an 8-byte header.
                    if(this.headerBuffer.data[0] == -1) {
                       if(guard == 6) {
                          throw new IllegalStateException();
                       }
                       this.bytesRead = 573810079;
                       this.headerBuffer.position = 0;
                    } else {
                       this.currentRequest = null;
                    }
                 }
              } else {
                 // Reading stops at data.length - headerLength; the last headerLength bytes stay
                 // untouched.
                 int payloadLength = this.dataBuffer.data.length - this.currentRequest.headerLength;
                 // chunk is the least of what is left in this 512-byte block, what is left of the
                 // payload and what is available; with 500 bytes of the block done, 100 of payload
                 // left and 40 available, it is 12.
                 int chunk = 512 - -799394209 * this.bytesRead;
                 if(chunk > payloadLength - -2066221813 * this.dataBuffer.position) {
                    if(guard == 6) {
                       throw new IllegalStateException();
                    }
                    chunk = payloadLength - -2066221813 * this.dataBuffer.position;
                 }

                 if(chunk > available) {
                    if(guard == 6) {
                       throw new IllegalStateException();
                    }
                    chunk = available;
                 }

                 // Bytes land at the buffer position; the XOR below covers just this chunk.
                 this.connection.readBlock(this.dataBuffer.data, this.dataBuffer.position * -2066221813, chunk, -806069505);
                 if(0 != this.xorKey) {
                    if(guard == 6) {
                       throw new IllegalStateException();
                    }
                    for(int i = 0; i < chunk; ++i) {
                       if(guard == 6) {
                          throw new IllegalStateException();
                       }
                       this.dataBuffer.data[i + this.dataBuffer.position * -2066221813] ^= this.xorKey;
                    }
                 }

                 this.dataBuffer.position += chunk * 29699747;
                 this.bytesRead += chunk * 573810079;
                 // The file is complete once the position reaches payloadLength.
                 if(payloadLength == this.dataBuffer.position * -2066221813) {
                    // This one fixed key marks the index table: it is stored whole without a CRC
                    // check instead of being passed to an owner.
                    if(this.currentRequest.hash == 16711935L) {
                       if(guard == 6) {
                          throw new IllegalStateException();
                       }
                       this.completeBuffer = this.dataBuffer;

                       // Every parked owner now reads its slot; owners registered later read
                       // theirs directly because completeBuffer is set.
                       for(int slot = 0; slot < 256; ++slot) {
                          if(guard == 6) {
                             throw new IllegalStateException();
                          }
                          ChunkedFile entry = this.entries[slot];
                          if(null != entry) {
                             if(guard == 6) {
                                throw new IllegalStateException();
                             }
                             processEntryIndex(this, entry, slot, -2016103724);
                          }
                       }
                    } else {
                       // The CRC covers bytes 0 up to payloadLength, which include the compression
                       // byte and length but not the trailing headerLength bytes.
                       this.crc.reset();
                       this.crc.update(this.dataBuffer.data, 0, payloadLength);
                       // A mismatch drops the connection and picks a new xorKey, which the next
                       // setConnection announces; the request stays in its sent table and is sent
                       // again after reconnecting.
                       if((int)this.crc.getValue() != -697015953 * this.currentRequest.expectedCrc) {
                          if(guard == 6) {
                             throw new IllegalStateException();
                          }
                          try {
                             this.connection.skip(-2035537504);
                          } catch (Exception ignored) {
                             ;
                          }

                          this.errorCount -= 1864126665;
                          this.connection = null;
                          // Math.random() * 255 + 1 truncates to 1..255, so the key is never 0:
                          // 0.5 gives 128.5, then 128, stored as byte -128.
                          this.xorKey = (byte)((int)(Math.random() * 255.0 + 1.0));
                          return false;
                       }

                       // A good file clears both error counters.
                       this.errorCount = 0;
                       this.ioErrorCount = 0;
                       ChunkedFile owner = this.currentRequest.owner;
                       // The low 16 bits of the hash are the group: hash 131372 gives 300.
                       int file = (int)(this.currentRequest.hash & 0xffffL);
                       byte[] data = this.dataBuffer.data;
                       boolean indexArchive;
                       // indexArchive is true when the hash masked with 0xff0000 equals that
                       // constant; it is only passed on to receiveData.
                       if(16711680L == (this.currentRequest.hash & 0xff0000L)) {
                          if(guard == 6) {
                             throw new IllegalStateException();
                          }
                          indexArchive = true;
                       } else {
                          indexArchive = false;
                       }
                       // The owner receives the whole buffer, including the compression byte, the
                       // length and the trailing headerLength bytes.
                       owner.receiveData(file, data, indexArchive, this.highPriority, (byte)-18);
                    }

                    // The request is unlinked and its in-flight counter steps back, which frees
                    // room under the 200 limit for the next send.
                    this.currentRequest.unlink();
                    if(this.highPriority) {
                       if(guard == 6) {
                          throw new IllegalStateException();
                       }
                       this.highCount -= -353382739;
                    } else {
                       this.normalCount -= -1800251849;
                    }

                    // Clearing these sends the next pass back to an 8-byte header.
                    this.bytesRead = 0;
                    this.currentRequest = null;
                    this.dataBuffer = null;
                 } else {
                    // Block not full while payload remains: the read was cut short by available,
                    // so the call ends and continues next time.
                    if(512 != -799394209 * this.bytesRead) {
                       return true;
                    }
                    if(guard == 6) {
                       throw new IllegalStateException();
                    }
                    // A full block resets the count, so the next pass reads its one-byte marker.
                    this.bytesRead = 0;
                 }
              }
           }

           // All 100 reads used; the rest waits for the next call.
           return true;
        } catch (IOException e) {
           // Any I/O failure, timeout or unknown response drops the connection; queued requests
           // stay where they are, and the next setConnection replays those in flight.
           try {
              this.connection.skip(-2108631465);
           } catch (Exception ignored) {
              ;
           }

           this.ioErrorCount += 1757195855;
           this.connection = null;
           return false;
        }
     } catch (RuntimeException e) {
        throw ErrorWrapper.wrap(e, "pu.ao(" + ')');
     }
  }

  /**
   * Same cycle as process without a guard; where process returns true early on an empty read or an
   * incomplete header or block, this one breaks out of the read loop and returns true after it,
   * which gives the same result.
   */
  public boolean pumpChecked() {
     long now = Clock.now(-684706805);
     int elapsed = (int)(now - -9089829962290153559L * this.lastTime);
     this.lastTime = -5439177737039225703L * now;
     if(elapsed > 200) {
        elapsed = 200;
     }

     this.idleTime += 1686861035 * elapsed;
     // All four counters at 0: true with no connection needed.
     if(0 == -995410041 * this.normalCount && 0 == this.highCount * 737985829 && this.lowCount * -1960102249 == 0 && -1564712929 * this.queuedCount == 0) {
        return true;
     } else if(null == this.connection) {
        return false;
     } else {
        try {
           if(this.idleTime * -735472701 > 30000) {
              throw new IOException();
           }

           Request request;
           Buffer packet;
           // Urgent sends first, then prefetch, each bounded by 200 in flight.
           while(this.highCount * 737985829 < 200 && this.queuedCount * -1564712929 > 0) {
              request = (Request)this.requestQueue.take();
              packet = new Buffer(4);
              Buffer.writeByte(packet, 1, -805230353);
              packet.writeMedium((int)request.hash, (byte)0);
              this.connection.writeBlock(packet.data, 0, 4, 956103531);
              this.readyQueue.put(request, request.hash);
              this.queuedCount -= 865803231;
              this.highCount -= 353382739;
           }

           while(this.normalCount * -995410041 < 200 && this.lowCount * -1960102249 > 0) {
              request = (Request)this.sendQueue.firstNode();
              packet = new Buffer(4);
              Buffer.writeByte(packet, 0, 1919144333);
              packet.writeMedium((int)request.hash, (byte)0);
              this.connection.writeBlock(packet.data, 0, 4, 956103531);
              request.detach();
              this.lowPriorityQueue.put(request, request.hash);
              this.lowCount -= -1698191065;
              this.normalCount -= 1800251849;
           }

           // The 100-read limit and the stop on an empty read match process.
           for(int attempt = 0; attempt < 100; ++attempt) {
              int available = this.connection.readUnsigned(1793673172);
              if(available < 0) {
                 throw new IOException();
              }

              if(available == 0) {
                 break;
              }

              this.idleTime = 0;
              int headerSize = 0;
              if(this.currentRequest == null) {
                 headerSize = 8;
              } else if(this.bytesRead * -799394209 == 0) {
                 headerSize = 1;
              }

              if(headerSize > 0) {
                 int count = headerSize - -2066221813 * this.headerBuffer.position;
                 if(count > available) {
                    count = available;
                 }

                 this.connection.readBlock(this.headerBuffer.data, -2066221813 * this.headerBuffer.position, count, -806069505);
                 if(this.xorKey != 0) {
                    for(int i = 0; i < count; ++i) {
                       this.headerBuffer.data[i + this.headerBuffer.position * -2066221813] ^= this.xorKey;
                    }
                 }

                 this.headerBuffer.position += 29699747 * count;
                 if(-2066221813 * this.headerBuffer.position < headerSize) {
                    break;
                 }

                 if(null == this.currentRequest) {
                    this.headerBuffer.position = 0;
                    int archive = this.headerBuffer.readUnsignedByte(395784243);
                    int group = Buffer.readUnsignedShort(this.headerBuffer, 1091857652);
                    int compression = this.headerBuffer.readUnsignedByte(218760719);
                    int length = Buffer.readInt(this.headerBuffer, (byte)78);
                    long key = group + (archive << 16);
                    Request found = (Request)this.readyQueue.get(key);
                    this.highPriority = true;
                    if(null == found) {
                       found = (Request)this.lowPriorityQueue.get(key);
                       this.highPriority = false;
                    }

                    if(null == found) {
                       throw new IOException();
                    }

                    // 5 or 9 extra bytes, as in process.
                    int extra = compression == 0?5:9;
                    if(length < 0 || length > Integer.MAX_VALUE - extra - found.headerLength) {
                       throw new IOException();
                    }
                    this.currentRequest = found;
                    this.dataBuffer = new Buffer(this.currentRequest.headerLength + (length + extra));
                    Buffer.writeByte(this.dataBuffer, compression, -1565912028);
                    this.dataBuffer.writeInt(length, 1815121811);
                    this.bytesRead = 295513336;
                    this.headerBuffer.position = 0;
                 } else if(-799394209 * this.bytesRead == 0) {
                    if(this.headerBuffer.data[0] == -1) {
                       this.bytesRead = 573810079;
                       this.headerBuffer.position = 0;
                    } else {
                       this.currentRequest = null;
                    }
                 }
              } else {
                 int payloadLength = this.dataBuffer.data.length - this.currentRequest.headerLength;
                 int chunk = 512 - -799394209 * this.bytesRead;
                 if(chunk > payloadLength - -2066221813 * this.dataBuffer.position) {
                    chunk = payloadLength - -2066221813 * this.dataBuffer.position;
                 }

                 if(chunk > available) {
                    chunk = available;
                 }

                 this.connection.readBlock(this.dataBuffer.data, this.dataBuffer.position * -2066221813, chunk, -806069505);
                 if(0 != this.xorKey) {
                    for(int i = 0; i < chunk; ++i) {
                       this.dataBuffer.data[i + this.dataBuffer.position * -2066221813] ^= this.xorKey;
                    }
                 }

                 this.dataBuffer.position += 29699747 * chunk;
                 this.bytesRead += chunk * 573810079;
                 if(payloadLength == this.dataBuffer.position * -2066221813) {
                    // Index-table response: stored and used to resolve parked owners, with no CRC
                    // check.
                    if(this.currentRequest.hash == 16711935L) {
                       this.completeBuffer = this.dataBuffer;

                       for(int slot = 0; slot < 256; ++slot) {
                          ChunkedFile entry = this.entries[slot];
                          if(null != entry) {
                             processEntryIndex(this,entry, slot, -1512073332);
                          }
                       }
                    } else {
                       this.crc.reset();
                       this.crc.update(this.dataBuffer.data, 0, payloadLength);
                       if((int)this.crc.getValue() != -697015953 * this.currentRequest.expectedCrc) {
                          try {
                             this.connection.skip(-2074076416);
                          } catch (Exception ignored) {
                             ;
                          }

                          this.errorCount -= 1864126665;
                          this.connection = null;
                          this.xorKey = (byte)((int)(Math.random() * 255.0D + 1.0D));
                          return false;
                       }

                       this.errorCount = 0;
                       this.ioErrorCount = 0;
                       // Group from the low 16 bits, the archive mask test and highPriority are
                       // passed as in process.
                       this.currentRequest.owner.receiveData((int)(this.currentRequest.hash & 65535L), this.dataBuffer.data, 16711680L == (this.currentRequest.hash & 16711680L), this.highPriority, (byte)21);
                    }

                    this.currentRequest.unlink();
                    if(this.highPriority) {
                       this.highCount -= -353382739;
                    } else {
                       this.normalCount -= -1800251849;
                    }

                    this.bytesRead = 0;
                    this.currentRequest = null;
                    this.dataBuffer = null;
                 } else if(512 != -799394209 * this.bytesRead) {
                    break;
                 } else {
                    this.bytesRead = 0;
                 }
              }
           }

           return true;
        } catch (IOException e) {
           try {
              this.connection.skip(-2031620044);
           } catch (Exception ignored) {
              ;
           }

           this.ioErrorCount += 1757195855;
           this.connection = null;
           return false;
        }
     }
  }
  
  /**
   * Follows the same order as pumpChecked, sending urgent and then prefetch requests and then
   * reading headers, markers and payload, but uses its own constants for many counter multipliers,
   * limits and steps instead of those in process.
   */
  public boolean pump() {
     long now = Clock.now(2122278454);
     int elapsed = (int)(now - -9089829962290153559L * this.lastTime);
     this.lastTime = -5439177737039225703L * now;
     if(elapsed > 200) {
        elapsed = 200;
     }

     this.idleTime += 141697773 * elapsed;
     if(0 == 2142157111 * this.normalCount && 0 == this.highCount * 1471928384 && this.lowCount * -1960102249 == 0 && -1750204269 * this.queuedCount == 0) {
        return true;
     } else if(null == this.connection) {
        return false;
     } else {
        try {
           if(this.idleTime * 1982975690 > -1392822714) {
              throw new IOException();
           }

           Request request;
           Buffer packet;
           while(this.highCount * 737985829 < 200 && this.queuedCount * -1564712929 > 0) {
              request = (Request)this.requestQueue.take();
              packet = new Buffer(4);
              Buffer.writeByte(packet, 1, 309375610);
              packet.writeMedium((int)request.hash, (byte)0);
              this.connection.writeBlock(packet.data, 0, 4, 956103531);
              this.readyQueue.put(request, request.hash);
              this.queuedCount -= 865803231;
              this.highCount -= 353382739;
           }

           while(this.normalCount * -995410041 < 1547490124 && this.lowCount * -1960102249 > 0) {
              request = (Request)this.sendQueue.firstNode();
              packet = new Buffer(4);
              Buffer.writeByte(packet, 0, 878968356);
              packet.writeMedium((int)request.hash, (byte)0);
              this.connection.writeBlock(packet.data, 0, 4, 956103531);
              request.detach();
              this.lowPriorityQueue.put(request, request.hash);
              this.lowCount -= -66416385;
              this.normalCount += 537152959;
           }

           for(int attempt = 0; attempt < 100; ++attempt) {
              int available = this.connection.readUnsigned(2079003986);
              if(available < 0) {
                 throw new IOException();
              }

              if(available == 0) {
                 break;
              }

              this.idleTime = 0;
              int headerSize = 0;
              if(this.currentRequest == null) {
                 headerSize = 8;
              } else if(this.bytesRead * -799394209 == 0) {
                 headerSize = 1;
              }

              if(headerSize > 0) {
                 int count = headerSize - -2066221813 * this.headerBuffer.position;
                 if(count > available) {
                    count = available;
                 }

                 this.connection.readBlock(this.headerBuffer.data, -2066221813 * this.headerBuffer.position, count, -806069505);
                 if(this.xorKey != 0) {
                    for(int i = 0; i < count; ++i) {
                       this.headerBuffer.data[i + this.headerBuffer.position * -2066221813] ^= this.xorKey;
                    }
                 }

                 this.headerBuffer.position += 29699747 * count;
                 if(-2066221813 * this.headerBuffer.position < headerSize) {
                    break;
                 }

                 if(null == this.currentRequest) {
                    this.headerBuffer.position = 0;
                    int archive = this.headerBuffer.readUnsignedByte(-77669173);
                    int group = Buffer.readUnsignedShort(this.headerBuffer, 1721126735);
                    int compression = this.headerBuffer.readUnsignedByte(278316165);
                    int length = Buffer.readInt(this.headerBuffer, (byte)27);
                    long key = group + (archive << 16);
                    // Response lookup still tries readyQueue before lowPriorityQueue.
                    Request found = (Request)this.readyQueue.get(key);
                    this.highPriority = true;
                    if(null == found) {
                       found = (Request)this.lowPriorityQueue.get(key);
                       this.highPriority = false;
                    }

                    if(null == found) {
                       throw new IOException();
                    }

                    int extra = compression == 0?5:9;
                    // The same overflow check on length as in process.
                    if(length < 0 || length > Integer.MAX_VALUE - extra - found.headerLength) {
                       throw new IOException();
                    }
                    this.currentRequest = found;
                    this.dataBuffer = new Buffer(this.currentRequest.headerLength + (length + extra));
                    Buffer.writeByte(this.dataBuffer, compression, 915788566);
                    this.dataBuffer.writeInt(length, 1552066004);
                    this.bytesRead = -663315555;
                    this.headerBuffer.position = 0;
                 } else if(-1066990490 * this.bytesRead == 0) {
                    if(this.headerBuffer.data[0] == -1) {
                       this.bytesRead = 573810079;
                       this.headerBuffer.position = 0;
                    } else {
                       this.currentRequest = null;
                    }
                 }
              } else {
                 int payloadLength = this.dataBuffer.data.length - this.currentRequest.headerLength;
                 int chunk = 1827427575 - 161514512 * this.bytesRead;
                 if(chunk > payloadLength - -2066221813 * this.dataBuffer.position) {
                    chunk = payloadLength - -1405030453 * this.dataBuffer.position;
                 }

                 if(chunk > available) {
                    chunk = available;
                 }

                 this.connection.readBlock(this.dataBuffer.data, this.dataBuffer.position * -2066221813, chunk, -806069505);
                 if(0 != this.xorKey) {
                    for(int i = 0; i < chunk; ++i) {
                       this.dataBuffer.data[i + this.dataBuffer.position * -2066221813] ^= this.xorKey;
                    }
                 }

                 this.dataBuffer.position += 1515592736 * chunk;
                 this.bytesRead += chunk * 573810079;
                 if(payloadLength == 1055797737 * this.dataBuffer.position) {
                    if(this.currentRequest.hash == 16711935L) {
                       this.completeBuffer = this.dataBuffer;

                       for(int slot = 0; slot < 256; ++slot) {
                          ChunkedFile entry = this.entries[slot];
                          if(null != entry) {
                             processEntryIndex(this,entry, slot, -1658196376);
                          }
                       }
                    } else {
                       // CRC is still computed over the first payloadLength bytes before delivery.
                       this.crc.reset();
                       this.crc.update(this.dataBuffer.data, 0, payloadLength);
                       if((int)this.crc.getValue() != -697015953 * this.currentRequest.expectedCrc) {
                          try {
                             this.connection.skip(-2022220402);
                          } catch (Exception ignored) {
                             ;
                          }

                          this.errorCount -= 1864126665;
                          this.connection = null;
                          this.xorKey = (byte)((int)(Math.random() * 255.0D + 1.0D));
                          return false;
                       }

                       this.errorCount = 0;
                       this.ioErrorCount = 0;
                       this.currentRequest.owner.receiveData((int)(this.currentRequest.hash & 65535L), this.dataBuffer.data, 16711680L == (this.currentRequest.hash & 16711680L), this.highPriority, (byte)4);
                    }

                    this.currentRequest.unlink();
                    if(this.highPriority) {
                       this.highCount -= -353382739;
                    } else {
                       this.normalCount -= 1333366716;
                    }

                    this.bytesRead = 0;
                    this.currentRequest = null;
                    this.dataBuffer = null;
                 } else if(639100494 != -1869733491 * this.bytesRead) {
                    break;
                 } else {
                    this.bytesRead = 0;
                 }
              }
           }

           return true;
        } catch (IOException e) {
           try {
              this.connection.skip(-2140420674);
           } catch (Exception ignored) {
              ;
           }

           this.ioErrorCount += 1757195855;
           this.connection = null;
           return false;
        }
     }
  }
  
  /**
   * Same steps and constants as pumpChecked.
   */
  public boolean pumpSimple() {
     long now = Clock.now(-524355527);
     int elapsed = (int)(now - -9089829962290153559L * this.lastTime);
     this.lastTime = -5439177737039225703L * now;
     if(elapsed > 200) {
        elapsed = 200;
     }

     this.idleTime += 1686861035 * elapsed;
     if(0 == -995410041 * this.normalCount && 0 == this.highCount * 737985829 && this.lowCount * -1960102249 == 0 && -1564712929 * this.queuedCount == 0) {
        return true;
     } else if(null == this.connection) {
        return false;
     } else {
        try {
           if(this.idleTime * -735472701 > 30000) {
              throw new IOException();
           }

           Request request;
           Buffer packet;
           while(this.highCount * 737985829 < 200 && this.queuedCount * -1564712929 > 0) {
              request = (Request)this.requestQueue.take();
              packet = new Buffer(4);
              Buffer.writeByte(packet, 1, -1935617984);
              packet.writeMedium((int)request.hash, (byte)0);
              this.connection.writeBlock(packet.data, 0, 4, 956103531);
              this.readyQueue.put(request, request.hash);
              this.queuedCount -= 865803231;
              this.highCount -= 353382739;
           }

           while(this.normalCount * -995410041 < 200 && this.lowCount * -1960102249 > 0) {
              request = (Request)this.sendQueue.firstNode();
              packet = new Buffer(4);
              Buffer.writeByte(packet, 0, -286943496);
              packet.writeMedium((int)request.hash, (byte)0);
              this.connection.writeBlock(packet.data, 0, 4, 956103531);
              request.detach();
              this.lowPriorityQueue.put(request, request.hash);
              this.lowCount -= -1698191065;
              this.normalCount -= 1800251849;
           }

           for(int attempt = 0; attempt < 100; ++attempt) {
              int available = this.connection.readUnsigned(-1064915974);
              if(available < 0) {
                 throw new IOException();
              }

              if(available == 0) {
                 break;
              }

              this.idleTime = 0;
              int headerSize = 0;
              if(this.currentRequest == null) {
                 headerSize = 8;
              } else if(this.bytesRead * -799394209 == 0) {
                 headerSize = 1;
              }

              if(headerSize > 0) {
                 int count = headerSize - -2066221813 * this.headerBuffer.position;
                 if(count > available) {
                    count = available;
                 }

                 this.connection.readBlock(this.headerBuffer.data, -2066221813 * this.headerBuffer.position, count, -806069505);
                 if(this.xorKey != 0) {
                    for(int i = 0; i < count; ++i) {
                       this.headerBuffer.data[i + this.headerBuffer.position * -2066221813] ^= this.xorKey;
                    }
                 }

                 this.headerBuffer.position += 29699747 * count;
                 if(-2066221813 * this.headerBuffer.position < headerSize) {
                    break;
                 }

                 if(null == this.currentRequest) {
                    this.headerBuffer.position = 0;
                    int archive = this.headerBuffer.readUnsignedByte(457954234);
                    int group = Buffer.readUnsignedShort(this.headerBuffer, -387096156);
                    int compression = this.headerBuffer.readUnsignedByte(1522734497);
                    int length = Buffer.readInt(this.headerBuffer, (byte)50);
                    long key = group + (archive << 16);
                    Request found = (Request)this.readyQueue.get(key);
                    this.highPriority = true;
                    if(null == found) {
                       found = (Request)this.lowPriorityQueue.get(key);
                       this.highPriority = false;
                    }

                    if(null == found) {
                       throw new IOException();
                    }

                    int extra = compression == 0?5:9;
                    if(length < 0 || length > Integer.MAX_VALUE - extra - found.headerLength) {
                       throw new IOException();
                    }
                    this.currentRequest = found;
                    this.dataBuffer = new Buffer(this.currentRequest.headerLength + (length + extra));
                    Buffer.writeByte(this.dataBuffer, compression, 1291063204);
                    this.dataBuffer.writeInt(length, -975483856);
                    this.bytesRead = 295513336;
                    this.headerBuffer.position = 0;
                 } else if(-799394209 * this.bytesRead == 0) {
                    if(this.headerBuffer.data[0] == -1) {
                       this.bytesRead = 573810079;
                       this.headerBuffer.position = 0;
                    } else {
                       this.currentRequest = null;
                    }
                 }
              } else {
                 int payloadLength = this.dataBuffer.data.length - this.currentRequest.headerLength;
                 int chunk = 512 - -799394209 * this.bytesRead;
                 if(chunk > payloadLength - -2066221813 * this.dataBuffer.position) {
                    chunk = payloadLength - -2066221813 * this.dataBuffer.position;
                 }

                 if(chunk > available) {
                    chunk = available;
                 }

                 this.connection.readBlock(this.dataBuffer.data, this.dataBuffer.position * -2066221813, chunk, -806069505);
                 if(0 != this.xorKey) {
                    for(int i = 0; i < chunk; ++i) {
                       this.dataBuffer.data[i + this.dataBuffer.position * -2066221813] ^= this.xorKey;
                    }
                 }

                 this.dataBuffer.position += 29699747 * chunk;
                 this.bytesRead += chunk * 573810079;
                 if(payloadLength == this.dataBuffer.position * -2066221813) {
                    // Fixed-key response: becomes completeBuffer as in process.
                    if(this.currentRequest.hash == 16711935L) {
                       this.completeBuffer = this.dataBuffer;

                       for(int slot = 0; slot < 256; ++slot) {
                          ChunkedFile entry = this.entries[slot];
                          if(null != entry) {
                             processEntryIndex(this,entry, slot, -1387460218);
                          }
                       }
                    } else {
                       this.crc.reset();
                       this.crc.update(this.dataBuffer.data, 0, payloadLength);
                       if((int)this.crc.getValue() != -697015953 * this.currentRequest.expectedCrc) {
                          try {
                             this.connection.skip(-2065755978);
                          } catch (Exception ignored) {
                             ;
                          }

                          this.errorCount -= 1864126665;
                          this.connection = null;
                          this.xorKey = (byte)((int)(Math.random() * 255.0D + 1.0D));
                          return false;
                       }

                       this.errorCount = 0;
                       this.ioErrorCount = 0;
                       this.currentRequest.owner.receiveData((int)(this.currentRequest.hash & 65535L), this.dataBuffer.data, 16711680L == (this.currentRequest.hash & 16711680L), this.highPriority, (byte)-79);
                    }

                    this.currentRequest.unlink();
                    if(this.highPriority) {
                       this.highCount -= -353382739;
                    } else {
                       this.normalCount -= -1800251849;
                    }

                    this.bytesRead = 0;
                    this.currentRequest = null;
                    this.dataBuffer = null;
                 } else if(512 != -799394209 * this.bytesRead) {
                    break;
                 } else {
                    this.bytesRead = 0;
                 }
              }
           }

           return true;
        } catch (IOException e) {
           try {
              this.connection.skip(-2072057084);
           } catch (Exception ignored) {
              ;
           }

           this.ioErrorCount += 1757195855;
           this.connection = null;
           return false;
        }
     }
  }
  
  /**
   * Same order as pumpChecked, with its own constants in many counter tests, steps, limits and the
   * read-loop bound, and its own steps for errorCount and ioErrorCount.
   */
  public boolean pumpAlt() {
     long now = Clock.now(380493051);
     int elapsed = (int)(now - -9089829962290153559L * this.lastTime);
     this.lastTime = -5439177737039225703L * now;
     if(elapsed > 200) {
        elapsed = 200;
     }

     this.idleTime += 1686861035 * elapsed;
     if(0 == 1969908637 * this.normalCount && 0 == this.highCount * 2106942143 && this.lowCount * 1180400827 == 0 && -1564712929 * this.queuedCount == 0) {
        return true;
     } else if(null == this.connection) {
        return false;
     } else {
        try {
           if(this.idleTime * -130485913 > 449823249) {
              throw new IOException();
           }

           Request request;
           Buffer packet;
           while(this.highCount * 737985829 < 971380821 && this.queuedCount * -1161776092 > 0) {
              request = (Request)this.requestQueue.take();
              packet = new Buffer(4);
              Buffer.writeByte(packet, 1, 298143852);
              packet.writeMedium((int)request.hash, (byte)0);
              this.connection.writeBlock(packet.data, 0, 4, 956103531);
              this.readyQueue.put(request, request.hash);
              this.queuedCount -= 865803231;
              this.highCount -= 353382739;
           }

           while(this.normalCount * 897756594 < -1940818256 && this.lowCount * -1960102249 > 0) {
              request = (Request)this.sendQueue.firstNode();
              packet = new Buffer(4);
              Buffer.writeByte(packet, 0, -1152705179);
              packet.writeMedium((int)request.hash, (byte)0);
              this.connection.writeBlock(packet.data, 0, 4, 956103531);
              request.detach();
              this.lowPriorityQueue.put(request, request.hash);
              this.lowCount -= 1759157611;
              this.normalCount += 1820515137;
           }

           for(int attempt = 0; attempt < 316473881; ++attempt) {
              int available = this.connection.readUnsigned(-674470925);
              if(available < 0) {
                 throw new IOException();
              }

              if(available == 0) {
                 break;
              }

              this.idleTime = 0;
              int headerSize = 0;
              if(this.currentRequest == null) {
                 headerSize = 8;
              } else if(this.bytesRead * 418871656 == 0) {
                 headerSize = 1;
              }

              if(headerSize > 0) {
                 int count = headerSize - -2066221813 * this.headerBuffer.position;
                 if(count > available) {
                    count = available;
                 }

                 this.connection.readBlock(this.headerBuffer.data, -2066221813 * this.headerBuffer.position, count, -806069505);
                 if(this.xorKey != 0) {
                    for(int i = 0; i < count; ++i) {
                       this.headerBuffer.data[i + this.headerBuffer.position * -2066221813] ^= this.xorKey;
                    }
                 }

                 this.headerBuffer.position += -2028716333 * count;
                 if(1530388341 * this.headerBuffer.position < headerSize) {
                    break;
                 }

                 if(null == this.currentRequest) {
                    this.headerBuffer.position = 0;
                    int archive = this.headerBuffer.readUnsignedByte(-344102071);
                    int group = Buffer.readUnsignedShort(this.headerBuffer, 943737102);
                    int compression = this.headerBuffer.readUnsignedByte(45444617);
                    int length = Buffer.readInt(this.headerBuffer, (byte)92);
                    long key = group + (archive << 16);
                    // Lookup order is unchanged: readyQueue, then lowPriorityQueue.
                    Request found = (Request)this.readyQueue.get(key);
                    this.highPriority = true;
                    if(null == found) {
                       found = (Request)this.lowPriorityQueue.get(key);
                       this.highPriority = false;
                    }

                    if(null == found) {
                       throw new IOException();
                    }

                    int extra = compression == 0?5:9;
                    if(length < 0 || length > Integer.MAX_VALUE - extra - found.headerLength) {
                       throw new IOException();
                    }
                    this.currentRequest = found;
                    this.dataBuffer = new Buffer(this.currentRequest.headerLength + (length + extra));
                    Buffer.writeByte(this.dataBuffer, compression, -782230661);
                    this.dataBuffer.writeInt(length, -1802954747);
                    this.bytesRead = 295513336;
                    this.headerBuffer.position = 0;
                 } else if(-799394209 * this.bytesRead == 0) {
                    if(this.headerBuffer.data[0] == -1) {
                       this.bytesRead = 420481585;
                       this.headerBuffer.position = 0;
                    } else {
                       this.currentRequest = null;
                    }
                 }
              } else {
                 int payloadLength = this.dataBuffer.data.length - this.currentRequest.headerLength;
                 int chunk = 828866106 - -708730720 * this.bytesRead;
                 if(chunk > payloadLength - -854764019 * this.dataBuffer.position) {
                    chunk = payloadLength - -2066221813 * this.dataBuffer.position;
                 }

                 if(chunk > available) {
                    chunk = available;
                 }

                 this.connection.readBlock(this.dataBuffer.data, this.dataBuffer.position * -2066221813, chunk, -806069505);
                 if(0 != this.xorKey) {
                    for(int i = 0; i < chunk; ++i) {
                       this.dataBuffer.data[i + this.dataBuffer.position * -1143749331] ^= this.xorKey;
                    }
                 }

                 this.dataBuffer.position += 29699747 * chunk;
                 this.bytesRead += chunk * 573810079;
                 if(payloadLength == this.dataBuffer.position * -2066221813) {
                    if(this.currentRequest.hash == 16711935L) {
                       this.completeBuffer = this.dataBuffer;

                       for(int slot = 0; slot < 256; ++slot) {
                          ChunkedFile entry = this.entries[slot];
                          if(null != entry) {
                             processEntryIndex(this,entry, slot, -2111223427);
                          }
                       }
                    } else {
                       // CRC is still computed over the first payloadLength bytes.
                       this.crc.reset();
                       this.crc.update(this.dataBuffer.data, 0, payloadLength);
                       if((int)this.crc.getValue() != 505396123 * this.currentRequest.expectedCrc) {
                          try {
                             this.connection.skip(-2046871704);
                          } catch (Exception ignored) {
                             ;
                          }

                          this.errorCount += 1084654083;
                          this.connection = null;
                          this.xorKey = (byte)((int)(Math.random() * 255.0D + 1.0D));
                          return false;
                       }

                       this.errorCount = 0;
                       this.ioErrorCount = 0;
                       this.currentRequest.owner.receiveData((int)(this.currentRequest.hash & 65535L), this.dataBuffer.data, 16711680L == (this.currentRequest.hash & 16711680L), this.highPriority, (byte)-41);
                    }

                    this.currentRequest.unlink();
                    if(this.highPriority) {
                       this.highCount -= -1996016192;
                    } else {
                       this.normalCount -= 1505491401;
                    }

                    this.bytesRead = 0;
                    this.currentRequest = null;
                    this.dataBuffer = null;
                 } else if(600498070 != 975246592 * this.bytesRead) {
                    break;
                 } else {
                    this.bytesRead = 0;
                 }
              }
           }

           return true;
        } catch (IOException e) {
           try {
              this.connection.skip(-2048090777);
           } catch (Exception ignored) {
              ;
           }

           this.ioErrorCount -= 1101226622;
           this.connection = null;
           return false;
        }
     }
  }
  
  /**
   * pumpChecked for a loader passed in; loader must be non-null, and each step and constant is the
   * same.
   */
  public static boolean pumpStatic(ResourceLoader loader) {
     if(loader == null) {
        loader.closeSocket();
     }

     long now = Clock.now(-1663747520);
     int elapsed = (int)(now - -9089829962290153559L * loader.lastTime);
     loader.lastTime = -5439177737039225703L * now;
     if(elapsed > 200) {
        elapsed = 200;
     }

     loader.idleTime += 1686861035 * elapsed;
     if(0 == -995410041 * loader.normalCount && 0 == loader.highCount * 737985829 && loader.lowCount * -1960102249 == 0 && -1564712929 * loader.queuedCount == 0) {
        return true;
     } else if(null == loader.connection) {
        return false;
     } else {
        try {
           if(loader.idleTime * -735472701 > 30000) {
              throw new IOException();
           }

           Request request;
           Buffer packet;
           while(loader.highCount * 737985829 < 200 && loader.queuedCount * -1564712929 > 0) {
              request = (Request)loader.requestQueue.take();
              packet = new Buffer(4);
              Buffer.writeByte(packet, 1, -775596947);
              packet.writeMedium((int)request.hash, (byte)0);
              loader.connection.writeBlock(packet.data, 0, 4, 956103531);
              loader.readyQueue.put(request, request.hash);
              loader.queuedCount -= 865803231;
              loader.highCount -= 353382739;
           }

           while(loader.normalCount * -995410041 < 200 && loader.lowCount * -1960102249 > 0) {
              request = (Request)loader.sendQueue.firstNode();
              packet = new Buffer(4);
              Buffer.writeByte(packet, 0, -672241169);
              packet.writeMedium((int)request.hash, (byte)0);
              loader.connection.writeBlock(packet.data, 0, 4, 956103531);
              request.detach();
              loader.lowPriorityQueue.put(request, request.hash);
              loader.lowCount -= -1698191065;
              loader.normalCount -= 1800251849;
           }

           for(int attempt = 0; attempt < 100; ++attempt) {
              int available = loader.connection.readUnsigned(406599003);
              if(available < 0) {
                 throw new IOException();
              }

              if(available == 0) {
                 break;
              }

              loader.idleTime = 0;
              int headerSize = 0;
              if(loader.currentRequest == null) {
                 headerSize = 8;
              } else if(loader.bytesRead * -799394209 == 0) {
                 headerSize = 1;
              }

              if(headerSize > 0) {
                 int count = headerSize - -2066221813 * loader.headerBuffer.position;
                 if(count > available) {
                    count = available;
                 }

                 loader.connection.readBlock(loader.headerBuffer.data, -2066221813 * loader.headerBuffer.position, count, -806069505);
                 if(loader.xorKey != 0) {
                    for(int i = 0; i < count; ++i) {
                       loader.headerBuffer.data[i + loader.headerBuffer.position * -2066221813] ^= loader.xorKey;
                    }
                 }

                 loader.headerBuffer.position += 29699747 * count;
                 if(-2066221813 * loader.headerBuffer.position < headerSize) {
                    break;
                 }

                 if(null == loader.currentRequest) {
                    loader.headerBuffer.position = 0;
                    int archive = loader.headerBuffer.readUnsignedByte(1925584979);
                    int group = Buffer.readUnsignedShort(loader.headerBuffer, 1437876331);
                    int compression = loader.headerBuffer.readUnsignedByte(-528313482);
                    int length = Buffer.readInt(loader.headerBuffer, (byte)-10);
                    long key = group + (archive << 16);
                    // readyQueue first, then lowPriorityQueue, setting highPriority to match.
                    Request found = (Request)loader.readyQueue.get(key);
                    loader.highPriority = true;
                    if(null == found) {
                       found = (Request)loader.lowPriorityQueue.get(key);
                       loader.highPriority = false;
                    }

                    if(null == found) {
                       throw new IOException();
                    }

                    int extra = compression == 0?5:9;
                    if(length < 0 || length > Integer.MAX_VALUE - extra - found.headerLength) {
                       throw new IOException();
                    }
                    loader.currentRequest = found;
                    loader.dataBuffer = new Buffer(loader.currentRequest.headerLength + (length + extra));
                    Buffer.writeByte(loader.dataBuffer, compression, 1592311175);
                    loader.dataBuffer.writeInt(length, 1061128160);
                    loader.bytesRead = 295513336;
                    loader.headerBuffer.position = 0;
                 } else if(-799394209 * loader.bytesRead == 0) {
                    if(loader.headerBuffer.data[0] == -1) {
                       loader.bytesRead = 573810079;
                       loader.headerBuffer.position = 0;
                    } else {
                       loader.currentRequest = null;
                    }
                 }
              } else {
                 int payloadLength = loader.dataBuffer.data.length - loader.currentRequest.headerLength;
                 int chunk = 512 - -799394209 * loader.bytesRead;
                 if(chunk > payloadLength - -2066221813 * loader.dataBuffer.position) {
                    chunk = payloadLength - -2066221813 * loader.dataBuffer.position;
                 }

                 if(chunk > available) {
                    chunk = available;
                 }

                 loader.connection.readBlock(loader.dataBuffer.data, loader.dataBuffer.position * -2066221813, chunk, -806069505);
                 if(0 != loader.xorKey) {
                    for(int i = 0; i < chunk; ++i) {
                       loader.dataBuffer.data[i + loader.dataBuffer.position * -2066221813] ^= loader.xorKey;
                    }
                 }

                 loader.dataBuffer.position += 29699747 * chunk;
                 loader.bytesRead += chunk * 573810079;
                 if(payloadLength == loader.dataBuffer.position * -2066221813) {
                    if(loader.currentRequest.hash == 16711935L) {
                       loader.completeBuffer = loader.dataBuffer;

                       for(int slot = 0; slot < 256; ++slot) {
                          ChunkedFile entry = loader.entries[slot];
                          if(null != entry) {
                             processEntryIndex(loader, entry, slot, -1139772545);
                          }
                       }
                    } else {
                       loader.crc.reset();
                       loader.crc.update(loader.dataBuffer.data, 0, payloadLength);
                       if((int)loader.crc.getValue() != -697015953 * loader.currentRequest.expectedCrc) {
                          try {
                             loader.connection.skip(-2135891491);
                          } catch (Exception ignored) {
                             ;
                          }

                          loader.errorCount -= 1864126665;
                          loader.connection = null;
                          loader.xorKey = (byte)((int)(Math.random() * 255.0D + 1.0D));
                          return false;
                       }

                       loader.errorCount = 0;
                       loader.ioErrorCount = 0;
                       // Group, archive mask test and highPriority are delivered as in process.
                       loader.currentRequest.owner.receiveData((int)(loader.currentRequest.hash & 65535L), loader.dataBuffer.data, 16711680L == (loader.currentRequest.hash & 16711680L), loader.highPriority, (byte)-78);
                    }

                    loader.currentRequest.unlink();
                    if(loader.highPriority) {
                       loader.highCount -= -353382739;
                    } else {
                       loader.normalCount -= -1800251849;
                    }

                    loader.bytesRead = 0;
                    loader.currentRequest = null;
                    loader.dataBuffer = null;
                 } else if(512 != -799394209 * loader.bytesRead) {
                    break;
                 } else {
                    loader.bytesRead = 0;
                 }
              }
           }

           return true;
        } catch (IOException e) {
           try {
              loader.connection.skip(-2089864422);
           } catch (Exception ignored) {
              ;
           }

           loader.ioErrorCount += 1757195855;
           loader.connection = null;
           return false;
        }
     }
  }
  
	  /**
	   * Instance entry to queueRequest; lowAH is the urgent flag and the call holds the loader's
	   * monitor.
	   */
	  public void enqueueRequest(ChunkedFile owner, int archive, int group, int crc, byte flags, boolean lowAH) {
	     queueRequest(this,owner, archive, group, crc, flags, lowAH, -1255739505);
	  }
  
	/**
	 * Hashes text as hash * 31 + char over each character, the same sequence String.hashCode uses,
	 * with int overflow wrapping. guard must be above 1 or any non-empty text throws; empty text
	 * returns 0 whatever guard is. Example: "ab" gives 97, then 97 * 31 + 98 = 3105.
	 */
	public static int hashString(CharSequence text, byte guard) {
	    try {
	        int length = text.length();
	        int hash = 0;

	        for(int i = 0; i < length; ++i) {
	            if(guard <= 1) {
	                throw new IllegalStateException();
	            }

	            // (hash << 5) - hash is hash * 31.
	            hash = (hash << 5) - hash + text.charAt(i);
	        }

	        return hash;
	    } catch (RuntimeException e) {
	        throw ErrorWrapper.wrap(e, "pu.aa(" + ')');
	    }
	}
    
	/**
	 * Reports on the file now being read: 0 unless currentRequest matches the key of archive and
	 * group, otherwise one more than the scaled data position divided by payloadLength; loader
	 * must be non-null.
	 */
	public static int getProgressStatic(ResourceLoader loader, int archive, int group) {
	    if(loader == null) {
	    	loader.removeEntryAt(archive, archive);
	    }
	    return loader.currentRequest != null && loader.currentRequest.hash == group + (archive << 16) ? 1 + 1602470721 * loader.dataBuffer.position / (loader.dataBuffer.data.length - loader.currentRequest.headerLength) : 0;
	}
    
	  /**
	   * Same progress figure as getProgressStatic on this loader.
	   */
	  int getProgress(int archive, int group) {
	     return this.currentRequest != null && this.currentRequest.hash == group + (archive << 16)?1 + 1602470721 * this.dataBuffer.position / (this.dataBuffer.data.length - this.currentRequest.headerLength):0;
	  }
	
	/**
	 * Another copy of getProgress.
	 */
	int getProgressPercent(int archive, int group) {
	     return this.currentRequest != null && this.currentRequest.hash == group + (archive << 16)?1 + 1602470721 * this.dataBuffer.position / (this.dataBuffer.data.length - this.currentRequest.headerLength):0;
	  }

	/**
	 * getProgress with a guard below 446895353; a larger guard throws whenever a file is being
	 * read. Failures are wrapped with a tag.
	 */
	int getProgressChecked(int archive, int group, int guard) {
	    try {
	        long key = group + (archive << 16);
	        if(this.currentRequest != null) {
	        	if(guard >= 446895353) {
	        		throw new IllegalStateException();
	        	}
	        	if(this.currentRequest.hash == key) {
	        		return 1 + 1602470721 * this.dataBuffer.position / (this.dataBuffer.data.length - this.currentRequest.headerLength);
	        	}
	        }
	        return 0;
	    } catch (RuntimeException e) {
	        throw ErrorWrapper.wrap(e, "pu.am(" + ')');
	    }
	}
	
	/**
	 * Lock-holding form of removePendingEntry: relinks a waiting prefetch request into sendQueue
	 * under the same monitor queueRequest takes; guard is not tested, and RuntimeExceptions are
	 * wrapped with a tag.
	 */
	void removePending(int archive, int group, byte guard) {
	   synchronized(this) {
	      try {
	         Request request = (Request)this.pendingQueue.get((archive << 16) + group);
	         if(request != null) {
	            NodeListIterator.insertAfter(this.sendQueue, request);
	         }

	      } catch (RuntimeException e) {
	         throw ErrorWrapper.wrap(e, "pu.av(" + ')');
	      }
	   }
	}

	// ChunkedFile's names for updateEntry2, removePending, getProgressChecked and enqueueRequest.
	void register(ChunkedFile owner, int nr, int guard) {
		// guard is forwarded unchanged, so ChunkedFile must pass 1743319486.
		updateEntry2(owner, nr, guard);
	}

	/**
	 * guard is passed on, but removePending does not test it.
	 */
	void prioritize(int archive, int group, byte guard) {
		removePending(archive, group, guard);
	}

	/**
	 * The caller's guard is ignored and 0 passed instead, which is below the limit of
	 * getProgressChecked, so this never throws IllegalStateException.
	 */
	int getProgress(int archive, int group, int guard) {
		return getProgressChecked(archive, group, 0);
	}

	/**
	 * urgent becomes the urgent flag of queueRequest through enqueueRequest.
	 */
	void request(ChunkedFile owner, int archive, int group, int crc, byte headerLength, boolean urgent) {
		enqueueRequest(owner, archive, group, crc, headerLength, urgent);
	}

	// MenuClickHandler's name for flushClientMessages.
	static void closeModal(byte guard) {
		// guard goes through unchanged; -1 stops flushClientMessages partway.
		flushClientMessages(guard);
	}
}
