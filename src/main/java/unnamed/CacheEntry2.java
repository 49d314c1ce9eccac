/*
 * Two unrelated pieces share this class: a small record read from a Buffer, and a routine that
 * locates the on-disk cache directory. The record reads a short version and then five floats in a
 * fixed order; every float except posX starts at Float.MAX_VALUE until read. resolveCacheFile
 * reads a pointer file named after the cache key and variant and checks that the directory it
 * names exists and is writable. Otherwise it searches known roots or falls back to a default under
 * PairSlot.label, moves files over from an extra directory if one is listed, and rewrites the
 * pointer file when the choice changed. clampLevel rescales the low seven bits of a level.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public class CacheEntry2 {

	static final int FRAME_SIZE = 12;
	float posX;
	float posY = Float.MAX_VALUE;
	float sizeX;
	int version;
	float sizeY;
	CacheEntry2 parent;
	/**
	 * 72, six frames of FRAME_SIZE.
	 */
	public static final int MAX_SIZE = FRAME_SIZE * 6;
	float rotation = Float.MAX_VALUE;

	/**
	 * The order is version, posX, posY, rotation, sizeY, sizeX, with sizeY before sizeX; the
	 * source must be positioned at the record start. readFields reads the same layout without
	 * wrapping errors.
	 */
	void readHeader(Buffer src, int clip, int length) {
		try {
			this.version = Buffer.readShortStatic(src, (short) -30568) * 504026943;
			this.posX = Buffer.readFloatStatic3(src, (byte) -23);
			this.posY = Buffer.readFloatStatic3(src, (byte) -25);
			this.rotation = Buffer.readFloatStatic3(src, (byte) -3);
			this.sizeY = Buffer.readFloatStatic3(src, (byte) -19);
			this.sizeX = Buffer.readFloatStatic3(src, (byte) -47);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "fh.ao(" + ')');
		}
	}

	/**
	 * Keeps bits 7 to 15 of level and replaces the low seven bits with their value times
	 * param1/128, clamped to 2..126; bits above 15 are dropped. Example: level 320 has low part 64
	 * and high part 256, and with param1 64 the low part becomes 32, giving 288. Level -1 returns
	 * 12345678. A scheduled of 6 throws IllegalStateException whenever clamping is needed.
	 */
	static final int clampLevel(int level, int param1, byte scheduled) {
		try {
			if (level == -1) {
				return 12345678;
			}

			// A negative param1 makes scaled negative, which the clamp raises to 2.
			int scaled = (level & 127) * param1 / 128;
			if (scaled < 2) {
				if (scheduled == 6) {
					throw new IllegalStateException();
				}
				scaled = 2;
			} else if (scaled > 126) {
				if (scheduled == 6) {
					throw new IllegalStateException();
				}
				scaled = 126;
			}

			return scaled + (level & 65408);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "fh.ac(" + ')');
		}
	}

	void readFields(Buffer src, int length) {
		this.version = Buffer.readShortStatic(src, (short) -21228) * 504026943;
		this.posX = Buffer.readFloatStatic3(src, (byte) 18);
		this.posY = Buffer.readFloatStatic3(src, (byte) -78);
		this.rotation = Buffer.readFloatStatic3(src, (byte) -43);
		this.sizeY = Buffer.readFloatStatic3(src, (byte) 73);
		this.sizeX = Buffer.readFloatStatic3(src, (byte) -34);
	}

	CacheEntry2() {
		this.sizeY = Float.MAX_VALUE;
		this.sizeX = Float.MAX_VALUE;
	}

	/**
	 * Returns the cache directory for cacheKey and variant. alternate picks a numbered set, and
	 * only 0 enables the root search. scheduled must be below -1709922198, or the first check
	 * throws IllegalStateException. Errors while reading the pointer file are printed rather than
	 * thrown, so a damaged file leads to the search or the default instead of a failure.
	 */
	static File resolveCacheFile(String cacheKey, String variant, int alternate, int scheduled) {
		try {
			final String suffix;
			// Example: alternate 2 gives suffix "2", so the pointer file is
			// acme_cl_<key>_<variant>2.dat and the default directory uses acmecache2.
			if (alternate == 0) {
				suffix = "";
				if (scheduled >= -1709922198) {
					throw new IllegalStateException();
				}
			} else {
				suffix = "" + alternate;
			}

			// CacheState.cacheFile is set as a side effect, and the write step below reuses it.
			CacheState.cacheFile = new File(PairSlot.label, "acme_cl_" + cacheKey + "_" + variant + suffix + ".dat");
			boolean regenerate = false;
			String primaryDir = null;
			String extraDir = null;

			if (CacheState.cacheFile.exists()) {
				if (scheduled >= -1709922198) {
					throw new IllegalStateException();
				}

				ByteStore file = null;

				try {
					file = new ByteStore(CacheState.cacheFile, "rw", 10000L);
					// The buffer is sized to the whole file and filled in a loop; a -1 before it
					// is full means the file ended early and is treated as an IO error.
					Buffer buffer = new Buffer((int) ByteStore.lengthOf(file, -1947043491));

					// position is kept scaled: offsets are read by multiplying by -2066221813, and
					// increments are stored multiplied by 29699747.
					while (-2066221813 * buffer.position < buffer.data.length) {
						if (scheduled >= -1709922198) {
							throw new IllegalStateException();
						}

						int bytesRead = file.readChunk(buffer.data, -2066221813 * buffer.position, buffer.data.length - -2066221813 * buffer.position, (byte) -62);
						if (-1 == bytesRead) {
							throw new IOException();
						}

						buffer.position += bytesRead * 29699747;
					}

					buffer.position = 0;
					int version = buffer.readUnsignedByte(379489671);
					// versions 1 to 3 are known; anything else is rejected
					header: {
						if (version >= 1) {
							if (scheduled >= -1709922198) {
								throw new IllegalStateException();
							}

							if (version <= 3) {
								int extraCount = 0;
								// Versions 2 and 3 add a count byte, and only the value 1 makes a
								// second path be read.
								if (version > 1) {
									if (scheduled >= -1709922198) {
										throw new IllegalStateException();
									}

									extraCount = buffer.readUnsignedByte(393273866);
								}

								// Versions 1 and 2 hold terminated strings; version 3 uses the
								// checked string form.
								if (version <= 2) {
									if (scheduled >= -1709922198) {
										throw new IllegalStateException();
									}

									primaryDir = buffer.readStringWithTerminator((byte) 72);
									if (extraCount == 1) {
										if (scheduled >= -1709922198) {
											throw new IllegalStateException();
										}

										extraDir = buffer.readStringWithTerminator((byte) 49);
									}

									break header;
								}

								primaryDir = buffer.readStringChecked((byte) -21);
								if (extraCount == 1) {
									if (scheduled >= -1709922198) {
										throw new IllegalStateException();
									}

									extraDir = buffer.readStringChecked((byte) -58);
								}

								break header;
							}

							if (scheduled >= -1709922198) {
								throw new IllegalStateException();
							}
						}

						// Version 0 or above 3 reaches this throw; the catch below prints it and
						// primaryDir stays null.
						throw new IOException("" + version);
					}
				} catch (Exception exception) {
					exception.printStackTrace();
				} finally {
					try {
						if (null != file) {
							if (scheduled >= -1709922198) {
								throw new IllegalStateException();
							}

							file.closeQuietly((byte) -31);
						}
					} catch (IOException ignored) {
					}
				}

				// A recorded directory is kept only if it still exists and a test file can be
				// written there; otherwise the code continues as if no pointer file existed.
				if (null != primaryDir) {
					if (scheduled >= -1709922198) {
						throw new IllegalStateException();
					}

					if (!new File(primaryDir).exists()) {
						if (scheduled >= -1709922198) {
							throw new IllegalStateException();
						}

						primaryDir = null;
					}
				}

				if (null != primaryDir) {
					if (scheduled >= -1709922198) {
						throw new IllegalStateException();
					}

					if (!FileTester.isWritable(new File(primaryDir, "test.dat"), true, -1986323031)) {
						if (scheduled >= -1709922198) {
							throw new IllegalStateException();
						}

						primaryDir = null;
					}
				}
			}

			File lookupDir;
			if (null == primaryDir) {
				if (scheduled >= -1709922198) {
					throw new IllegalStateException();
				}

				if (alternate == 0) {
					if (scheduled >= -1709922198) {
						throw new IllegalStateException();
					}

					// Folders form the outer loop, so every root is tried with the first folder
					// name before the second. The first existing, writable
					// <root><folder>/<cacheKey>/ wins.
					search:
					for (int folder = 0; folder < CacheFolders.names.length; ++folder) {
						if (scheduled >= -1709922198) {
							throw new IllegalStateException();
						}

						for (int root = 0; root < CacheRoots.paths.length; ++root) {
							if (scheduled >= -1709922198) {
								throw new IllegalStateException();
							}

							lookupDir = new File(CacheRoots.paths[root] + CacheFolders.names[folder] + File.separatorChar + cacheKey + File.separatorChar);
							if (lookupDir.exists() && FileTester.isWritable(new File(lookupDir, "test.dat"), true, -1775745088)) {
								if (scheduled >= -1709922198) {
									throw new IllegalStateException();
								}

								primaryDir = lookupDir.toString();
								regenerate = true;
								break search;
							}
						}
					}
				}
			}

			if (primaryDir == null) {
				if (scheduled >= -1709922198) {
					throw new IllegalStateException();
				}

				// Last resort, for example <label>/acmecache/<key>/<variant>/ when alternate is 0;
				// this path is not checked for existence or writability.
				primaryDir = PairSlot.label + File.separatorChar + "acmecache" + suffix + File.separatorChar + cacheKey + File.separatorChar + variant + File.separatorChar;
				regenerate = true;
			}

			if (null != extraDir) {
				if (scheduled >= -1709922198) {
					throw new IllegalStateException();
				}

				// Every file in the extra directory is renamed into primaryDir. The first failed
				// rename stops the rest, and a null listing is caught the same way.
				lookupDir = new File(extraDir);
				File target = new File(primaryDir);

				try {
					File[] choices = lookupDir.listFiles();

					for (int i = 0; i < choices.length; ++i) {
						if (scheduled >= -1709922198) {
							throw new IllegalStateException();
						}

						File choice = choices[i];
						if (!choice.renameTo(new File(target, choice.getName()))) {
							throw new IOException();
						}
					}
				} catch (Exception exception) {
					exception.printStackTrace();
				}

				// Set even when moving failed, so the rewritten pointer file names only
				// primaryDir.
				regenerate = true;
			}

			// The pointer file is rewritten as version 3 with a flag byte and the chosen path; IO
			// errors are printed and the directory is still returned.
			if (regenerate) {
				if (scheduled >= -1709922198) {
					throw new IllegalStateException();
				}

				lookupDir = new File(primaryDir);
				File oldDir = null;

				try {
					ByteStore file = new ByteStore(CacheState.cacheFile, "rw", 10000L);
					Buffer buffer = new Buffer(500);
					Buffer.writeByteStatic2(buffer, 3, -340320342);
					int hasOldDir;
					if (oldDir != null) {
						if (scheduled >= -1709922198) {
							throw new IllegalStateException();
						}

						hasOldDir = 1;
					} else {
						hasOldDir = 0;
					}
					Buffer.writeByteStatic2(buffer, hasOldDir, -49217168);
					Buffer.writeStringStatic(buffer, lookupDir.getPath(), 1785639253);
					if (oldDir != null) {
						Buffer.writeStringStatic(buffer, oldDir.getPath(), 1785639253);
					}

					file.write(buffer.data, 0, -2066221813 * buffer.position, (short) 31657);
					file.closeQuietly((byte) -101);
				} catch (IOException exception) {
					exception.printStackTrace();
				}
			}

			lookupDir = new File(primaryDir);
			return lookupDir;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "fh.an(" + ')');
		}
	}

	// CacheConfig's name for resolveCacheFile.
	static File resolve(String cacheKey, String variant, int alternate, int scheduled) {
		return resolveCacheFile(cacheKey, variant, alternate, scheduled);
	}
}
