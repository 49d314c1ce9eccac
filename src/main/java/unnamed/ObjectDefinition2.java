/*
 * Holds one decoded object definition together with the static caches, archives and loaders around
 * it. getDefinition reads an entry's bytes from the static archive, and a decode loop passes each
 * nonzero opcode byte to decodeOpcode until a zero byte ends it. The result is kept in
 * definitionCache, and even an entry with no data is cached as a default instance. Each model
 * getter returns null for a negative id, then tries the shared modelCache, then loads from
 * OrderComparator.fileProvider, and caches only non-null results. Child lookup picks one entry of
 * modelIds by a variable value and loads it through the same definition cache. initArchives or one
 * of its variants must set the archives before any lookup; many int fields are stored scaled by a
 * constant and read through another, so every access to a field must keep the constants its other
 * accesses use.
 */
package unnamed;

import java.util.Arrays;

public class ObjectDefinition2 extends Definition2 {

    // Reads the attribute for one opcode from the buffer.
    void decodeOpcode(Buffer buffer, int opcode, short flag) {
        // Decodes a single attribute record. Opcodes 1 to 6 each read a model id. Opcodes 7, 10
        // and 13 read signed shorts, 8 reads a string, 9 and 14 read unsigned shorts, and 12 reads
        // a byte. Opcode 11 reads nothing and only clears flatShading. The decode loops in this
        // class all pass 276 as flag, so the flag checks fall through. Any other opcode except 17
        // and 18 consumes no bytes, so the loop then reads the next byte as a new opcode.
        try {
			if(opcode == 1) {
				if(flag != 276) {
					return;
				}
				// The id is stored multiplied by a constant, and getAnimation reads it back by
				// multiplying with -49596865. Changing either side alone breaks the lookup.
				animationId = buffer.readModelId(-1798115445) * -271468097;
			} else if(opcode == 2) {
				if(flag != 276) {
					throw new IllegalStateException();
				}
				tintColor = Buffer.readColor(buffer, (byte) 59) * -1342294113;
			} else if(opcode == 3) {
				modelId = buffer.readModelId(-1798115445) * -1619434029;
			} else if(4 == opcode) {
				interactModelId = buffer.readModelId(-1798115445) * 1086946791;
			} else if(opcode == 5) {
				if(flag != 276) {
					throw new IllegalStateException();
				}
				mapModelId = buffer.readModelId(-1798115445) * -191188449;
			} else if(6 == opcode) {
				if(flag != 276) {
					throw new IllegalStateException();
				}
				secondaryModelId = buffer.readModelId(-1798115445) * -600141305;
			} else if(7 == opcode) {
				sizeX = Buffer.readShort(buffer, (short) -563) * -1211173763;
			} else if(8 == opcode) {
				description = buffer.readString((byte) 69);
			} else if(9 == opcode) {
				if(flag != 276) {
					throw new IllegalStateException();
				}
				minimapColor = Buffer.readUnsignedShort(buffer, -713099861) * -1037429091;
			} else if(opcode == 10) {
				if(flag != 276) {
					return;
				}
				sizeY = Buffer.readShort(buffer, (short) -17101) * -795251879;
			} else if(11 == opcode) {
				if(flag != 276) {
					throw new IllegalStateException();
				}
				// Opcode 11 carries no payload. It replaces the constructor's default for
				// flatShading with 0, and a later 11 or 14 record overwrites it again, so the last
				// record wins.
				flatShading = 0;
			} else if(opcode == 12) {
				if(flag != 276) {
					throw new IllegalStateException();
				}
				wallHeight = buffer.readUnsignedByte(-659466611) * -948491201;
			} else if(13 == opcode) {
				if(flag != 276) {
					throw new IllegalStateException();
				}
				offsetY = Buffer.readShort(buffer, (short) -26607) * -291987039;
			} else if(14 == opcode) {
				if(flag != 276) {
					return;
				}
				flatShading = Buffer.readUnsignedShort(buffer, -740351436) * 815445735;
			} else {
				// Only opcodes 17 and 18 get past this block. Opcode 17 skips the inner test, 18
				// passes it, and every other opcode returns here without reading anything.
				if(opcode != 17) {
					if(flag != 276) {
						throw new IllegalStateException();
					}
					if(opcode != 18) {
						return;
					}
				}
				// Opcodes 17 and 18 share one layout. It has an unsigned short for mapIconIndex,
				// one for mapIconId, an extra fallback short for opcode 18 only, then a count byte
				// followed by count + 1 child ids.
				mapIconIndex = Buffer.readUnsignedShort(buffer, -1330400669) * 2001715249;
				if(65535 == -1753769775 * mapIconIndex) {
					if(flag != 276) {
						throw new IllegalStateException();
					}
					// A raw 65535 means no variable. The field gets the same value the constructor
					// assigns, which getChild's decoded comparison against -1 tests for.
					mapIconIndex = -2001715249;
				}
				mapIconId = Buffer.readUnsignedShort(buffer, -1277951835) * -888382687;
				if(mapIconId * -1546721055 == 65535) {
					// As with mapIconIndex, 65535 resets mapIconId to its constructor value, so
					// getChild skips the VarpTable lookup.
					mapIconId = 888382687;
				}
				// Opcode 17 has no fallback short, so its trailing slot is always -1.
				int fallbackId = -1;
				if(18 == opcode) {
					if(flag != 276) {
						throw new IllegalStateException();
					}
					fallbackId = Buffer.readUnsignedShort(buffer, 180362826);
					if(fallbackId == 65535) {
						if(flag != 276) {
							throw new IllegalStateException();
						}
						fallbackId = -1;
					}
				}
				int count = buffer.readUnsignedByte(197524667);
				// The array holds the count + 1 ids read from the buffer plus one trailing
				// fallback slot. For example, a count of 2 gives length 4, with slots 0 to 2 read
				// here and slot 3 set to fallbackId below.
				modelIds = new int[ count + 2 ];
				for(int index = 0; index <= count; index++) {
					if(flag != 276) {
						return;
					}
					modelIds[index] = Buffer.readUnsignedShort(buffer, 878048247);
					if(65535 == modelIds[index]) {
						if(flag != 276) {
							throw new IllegalStateException();
						}
						// Ids of 65535 become -1, which the child lookups treat as no child and
						// answer with null.
						modelIds[index] = -1;
					}
				}
				modelIds[count + 1] = fallbackId;
			}

			return;
		} catch (RuntimeException e) {
			// A runtime failure while decoding, such as reading past the buffer, is rethrown as
			// the exception ErrorWrapper.wrap builds from it and a short tag.
			throw ErrorWrapper.wrap(e, "ke.as(" + ')');
		}
    }
	
    /**
     * Returns the model named by mapModelId, loading and caching it on a miss. If check is at or
     * below -1629126150, IllegalStateException is thrown on the unset-id path, on a cache hit and
     * after a successful load. A failed load returns null without the check and is not cached, so
     * the next call retries the archive.
     */
    public PixelFrame getModelLoaded(int check) {
		try {
			if(-1458812449 * mapModelId < 0) {
				if(check <= -1629126150) {
					throw new IllegalStateException();
				}
				return null;
			}
			PixelFrame model = (PixelFrame) modelCache.get(-1458812449 * mapModelId);
			if(model != null) {
				if(check <= -1629126150) {
					throw new IllegalStateException();
				}
				return model;
			}
			model = ArchiveContainer.loadFrame(OrderComparator.fileProvider, mapModelId * -1458812449, 0, (byte) -68);
			if(model != null) {
				if(check <= -1629126150) {
					throw new IllegalStateException();
				}
				modelCache.put(model, mapModelId * -1458812449);
			}
			return model;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ke.aa(" + ')');
		}
	}

    /**
     * Draws the scene at the plane decoded from its own plane field, passing x and y straight to
     * SceneDrawer.draw.
     */
    static final void drawAt(Scene scene, int x, int y, byte unused) {
		try {
			SceneDrawer.draw(scene, -1445092353 * scene.plane, x, y, (byte) -6);

			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ke.kd(" + ')');
		}
	}

    /**
     * Returns a new array built by Arrays.copyOf with the same length and contents, so later
     * writes to the result leave arrayIn untouched. A null arrayIn gives null.
     */
    public static int[] copyIntArray(Widget2 widget, int[] arrayIn) {
		if (widget == null) {
			widget.getOpacity();
		}

		int[] arrayOut = arrayIn != null ? Arrays.copyOf(arrayIn, arrayIn.length) : null;

		return arrayOut;
	}
	
    // Fills the key code table, with a different layout on Microsoft systems.
    static void initKeyTable(byte check) {
		// The two branches write different sets of table slots, and slots not listed keep whatever
		// they already held. The match is case-insensitive because osName is lowercased first. On
		// the Microsoft branch, any check other than 0 throws IllegalStateException before any
		// slot is written.
		try {
			if(Installer.osName.toLowerCase().indexOf("microsoft") != -1) {
				if (check != 0) {
					throw new IllegalStateException();
				}
				KeyCodes.table[186] = 57;
				KeyCodes.table[187] = 27;
				KeyCodes.table[188] = 71;
				KeyCodes.table[189] = 26;
				KeyCodes.table[190] = 72;
				KeyCodes.table[191] = 73;
				KeyCodes.table[192] = 58;
				KeyCodes.table[219] = 42;
				KeyCodes.table[220] = 74;
				KeyCodes.table[221] = 43;
				KeyCodes.table[222] = 59;
				KeyCodes.table[223] = 28;
			} else {
				KeyCodes.table[44] = 71;
				KeyCodes.table[45] = 26;
				KeyCodes.table[46] = 72;
				KeyCodes.table[47] = 73;
				KeyCodes.table[59] = 57;
				KeyCodes.table[61] = 27;
				KeyCodes.table[91] = 42;
				KeyCodes.table[92] = 74;
				KeyCodes.table[93] = 43;
				KeyCodes.table[192] = 28;
				KeyCodes.table[222] = 58;
				KeyCodes.table[520] = 59;
			}

			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ke.ao(" + ')');
		}
	}
	
    /**
     * Decodes the scaled field back to the value opcode 9 read, or to the encoded default when no
     * opcode 9 record was present.
     */
    public int getMinimapColor() {
        return minimapColor * 1697980341;
    }
    
    /**
     * Picks a child definition from modelIds. The index comes from VariableState when mapIconIndex
     * is set, otherwise from VarpTable when mapIconId is set, otherwise -1. An index from 0 to
     * length - 2 selects that slot, and anything else selects the trailing fallback slot. For
     * example, with modelIds [10, 11, 12, -1], index 1 gives definition 11, while index 7 or -1
     * gives -1 and so null. modelIds must be set by opcode 17 or 18 first. A check at or above
     * -309180228 throws on most paths.
     */
    public final ObjectDefinition2 getChild(int check) {
		try {
			int index = -1;
			if(-1 != -1753769775 * mapIconIndex) {
				if(check >= -309180228) {
					throw new IllegalStateException();
				}
				index = VariableState.getValue(-1753769775 * mapIconIndex, (byte) 70);
			} else if(mapIconId * -1546721055 != -1) {
				if(check >= -309180228) {
					throw new IllegalStateException();
				}
				index = VarpTable.values[mapIconId * -1546721055];
			}
			int childId;
			if(index >= 0) {
				if(check >= -309180228) {
					throw new IllegalStateException();
				}
				if(index < modelIds.length - 1) {
					childId = modelIds[index];
				} else {
					if(check >= -309180228) {
						throw new IllegalStateException();
					}
					childId = modelIds[modelIds.length - 1];
				}
			} else {
				childId = modelIds[modelIds.length - 1];
			}
		
			if(-1 != childId) {
				if(check >= -309180228) {
					throw new IllegalStateException();
				}
				return ObjectDefinition2.get(childId, (byte) -116);
			}
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ke.aq(" + ')');
		}
    }

    /**
     * Uses the same selection as getChild without the check guards. The range test on index is
     * folded into one condition, so an out-of-range or negative index goes straight to the
     * fallback slot.
     */
    public final ObjectDefinition2 resolveChild() {
        int index = -1;
        if (-1 != -1753769775 * mapIconIndex) {
            index = VariableState.getValue(-1753769775 * mapIconIndex, (byte) 60);
        } else if (mapIconId * -1546721055 != -1) {
            index = VarpTable.values[mapIconId * -1546721055];
        }
        int childId;
        if (index >= 0 && index < modelIds.length - 1) {
            childId = modelIds[index];
        } else {
            childId = modelIds[modelIds.length - 1];
        }
        if (-1 != childId) {
            return ObjectDefinition2.get(childId, (byte) 0);
        }
        return null;
    }

    /**
     * Uses the same selection as resolveChild and loads the chosen id through the shared
     * definition cache.
     */
    public final ObjectDefinition2 fetchChild() {
        int index = -1;
        if (-1 != -1753769775 * mapIconIndex) {
            index = VariableState.getValue(-1753769775 * mapIconIndex, (byte) 127);
        } else if (mapIconId * -1546721055 != -1) {
            index = VarpTable.values[mapIconId * -1546721055];
        }
        int childId;
        if (index >= 0 && index < modelIds.length - 1) {
            childId = modelIds[index];
        } else {
            childId = modelIds[modelIds.length - 1];
        }
        if (-1 != childId) {
            return ObjectDefinition2.get(childId, (byte) 4);
        }
        return null;
    }
    
    // Converts hue, saturation and lightness in [0, 1] to a packed 24-bit RGB value.
    public static final int hslToRgb(double hue, double saturation, double lightness) {
        // Converts HSL to RGB. tempA and tempB bound each channel, and the red and blue hues are
        // the hue shifted by plus and minus one third and wrapped back into 0 to 1. Each channel
        // then rises, holds at tempA, falls, or stays at tempB across four hue bands. Zero
        // saturation skips all of this and gives grey. For example, lightness 0.5 gives 128 in
        // each channel, which is 8421504.
        try {
			double r = lightness;
			double g = lightness;
			double b = lightness;
			if(0.0 != saturation) {
				double tempA = 0.0;
				if(lightness < 0.5) {
					tempA = (1.0 + saturation) * lightness;
				} else {
					tempA = lightness + saturation - saturation * lightness;
				}
			
				double tempB = 2.0 * lightness - tempA;
				double hR = 0.3333333333333333 + hue;
				double hG = hue;
				double hB = hue - 0.3333333333333333;
				if(hR > 1.0) {
					--hR;
				}
				if(hB < 0.0) {
					++hB;
				}
				// The four tests split the hue into bands below 1/6, 1/2 and 2/3 and the rest. For
				// example, hue 0, saturation 1 and lightness 0.25 give tempA 0.5 and tempB 0, with
				// hR at 1/3, so red falls in the second band and equals 0.5.
				if(6.0 * hR < 1.0) {
					r = tempB + (tempA - tempB) * 6.0 * hR;
				} else if(2.0 * hR < 1.0) {
					r = tempA;
				} else if(hR * 3.0 < 2.0) {
					r = tempB + (tempA - tempB) * (0.6666666666666666 - hR) * 6.0;
				} else {
					r = tempB;
				}

				if(6.0 * hG < 1.0) {
					g = tempB + (tempA - tempB) * 6.0 * hG;
				} else if(2.0 * hG < 1.0) {
					g = tempA;
				} else if(hG * 3.0 < 2.0) {
					g = tempB + (tempA - tempB) * (0.6666666666666666 - hG) * 6.0;
				} else {
					g = tempB;
				}

				if(hB * 6.0 < 1.0) {
					b = tempB + hB * (6.0 * (tempA - tempB));
				} else if(hB * 2.0 < 1.0) {
					b = tempA;
				} else if(hB * 3.0 < 2.0) {
					b = (0.6666666666666666 - hB) * (tempA - tempB) * 6.0 + tempB;
				} else {
					b = tempB;
				}
			}

			// Each channel is scaled by 256, truncated and shifted into bits 16, 8 and 0. In the
			// example above, red 0.5 becomes 128 << 16 = 8388608, and green and blue are 0.
			int hslInt = (int) (256.0 * r) << 16;
			hslInt += (int) (256.0 * g) << 8;
			hslInt += (int) (256.0 * b);
			return hslInt;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ke.ao(" + ')');
		}
    }
	
    /**
     * Holds the map model id, written by opcode 5 and read back through -1458812449 by each map
     * model getter.
     */
    int mapModelId;
    public static final int NONE = -1;
    static final int ZERO = 0;

    /**
     * Shares modelCache entries with loadMapModel, fetchMapModel, resolveMapModel and
     * getModelLoaded, so the first of them to load an id serves the others.
     */
    public PixelFrame getMapModel() {
        if (-1458812449 * mapModelId < 0) {
            return null;
        }
        PixelFrame model = (PixelFrame) modelCache.get(mapModelId * -1458812449);
        if (model != null) {
            return model;
        } else {
            model = ArchiveContainer.loadFrame(OrderComparator.fileProvider, mapModelId * -1458812449, 0, (byte) -75);
            if (null != model) {
                modelCache.put(model, -1458812449 * mapModelId);
            }

            return model;
        }
    }
	
    /**
     * Loads a raster through Loader2 using both fileProvider and secondaryArchive, and caches it
     * in otherModelCache rather than modelCache. check must be 63 on the unset-id path and after a
     * successful load, or IllegalStateException is thrown. A cache hit returns without testing
     * check.
     */
    public ClippedRaster getAnimation(byte check) {
		try {
			if (-1 == -49596865 * animationId) {
				if (check != 63) {
					throw new IllegalStateException();
				}
				return null;
			}
			ClippedRaster raster = (ClippedRaster) otherModelCache.get(-49596865 * animationId);
			if (raster != null) {
				return raster;
			}
			raster = Loader2.loadRaster(OrderComparator.fileProvider, EntityEvents.secondaryArchive, -49596865 * animationId, 0, -123390327);
			if (raster != null) {
				if (check != 63) {
					throw new IllegalStateException();
				}
				otherModelCache.put(raster, -49596865 * animationId);
			}
			return raster;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ke.aw(" + ')');
		}
	}
    /**
     * The encoded default that the constructor leaves in place when no opcode 1 record is decoded.
     */
    int animationId = 271468097;
	
    /**
     * Loads the model named by interactModelId. A check of 0 throws on the unset-id path and on a
     * cache hit, but a fresh load is cached and returned without testing it.
     */
    public PixelFrame getModelCached(byte check) {
		try {
			if(-1905769001 * interactModelId < 0) {
				if (check == 0) {
					throw new IllegalStateException();
				}
				return null;
			}
			PixelFrame model = (PixelFrame) modelCache.get(interactModelId * -1905769001);
			if(model != null) {
				if (check == 0) {
					throw new IllegalStateException();
				}
				return model;
			}
			model = ArchiveContainer.loadFrame(OrderComparator.fileProvider, interactModelId * -1905769001, 0, (byte) -2);
			if(null != model) {
				modelCache.put(model, -1905769001 * interactModelId);
			}
			return model;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ke.ap(" + ')');
		}
	}

    /**
     * The static form of getModelCached for a given definition, without the guard. It uses the
     * same cache key, so both return the same cached model.
     */
    public static PixelFrame getInteractModelOf(ObjectDefinition2 definition) {
        if (-1905769001 * definition.interactModelId < 0) {
            return null;
        }
        PixelFrame model = (PixelFrame) modelCache.get(definition.interactModelId * -1905769001);
        if (model != null) {
            return model;
        }
        model = ArchiveContainer.loadFrame(OrderComparator.fileProvider, definition.interactModelId * -1905769001, 0, (byte) -33);
        if (null != model) {
            modelCache.put(model, -1905769001 * definition.interactModelId);
        }
        return model;
    }
	
    int modelId;
	
    /**
     * Supplies the raw definition bytes. It is null until an initArchives variant runs, and until
     * then getDefinition fails.
     */
    static Archive archive;
	
    /**
     * Applies the child selection of getChild to the given definition, without guards.
     */
    public static ObjectDefinition2 getChildOf(ObjectDefinition2 definition) {
		if (definition == null) {
			definition.getMinimapColor();
		}

		int index = -1;
		if(-1 != -1753769775 * definition.mapIconIndex) {
			index = VariableState.getValue(-1753769775 * definition.mapIconIndex, (byte) 116);
		} else if(definition.mapIconId * -1546721055 != -1) {
			index = VarpTable.values[definition.mapIconId * -1546721055];
		}
		int childId;
		if(index >= 0 && index < definition.modelIds.length - 1) {
			childId = definition.modelIds[index];
		} else {
			childId = definition.modelIds[definition.modelIds.length - 1];
		}
	
		if(-1 != childId) {
			return ObjectDefinition2.get(childId, (byte) -54);
		}
		return null;
    }
    int secondaryModelId;
    static final int DEFAULT_FLAG_BITS = 70;
    /**
     * Shared by main, map, interact and secondary models. The key is the decoded id alone, so
     * fields that hold the same id share one entry.
     */
    static ResourceCache modelCache = new ResourceCache(64);
	
    String description;
    public int flatShading;
    public int offsetY;
    public int sizeX;
    public int sizeY;
    int mapIconIndex;
    /**
     * Keyed by definition id. It also keeps the default instances created for ids that have no
     * data.
     */
    static ResourceCache definitionCache = new ResourceCache(64);
    static final int COLOR_MASK_RGB = 16777215;
    public int wallHeight;
    /**
     * The encoded default tint, kept until an opcode 2 record replaces it.
     */
    public int tintColor = -285095839;
    int mapIconId;

    /**
     * Replaces every "%1" in the description with the decimal form of value, rescanning from the
     * start after each swap. For example, "%1 of %1" with value 3 becomes "3 of 3". Text with no
     * marker comes back unchanged.
     */
    public static String formatDescription(ObjectDefinition2 definition, int value) {
		String text = definition.description;

		while (true) {
			int markerIndex = text.indexOf("%1");
			if (markerIndex < 0) {
				return text;
			}

			text = new StringBuilder()
					.append(text.substring(0, markerIndex))
					.append(Scene.toDecimalString(value, false, -832812176))
					.append(text.substring(2 + markerIndex))
					.toString();
		}
	}

    public int minimapColor = 394407662;
    /**
     * Holds only rasters from getAnimation. It is kept apart from modelCache so that a raster and
     * a model with the same id do not collide.
     */
    static ResourceCache otherModelCache = new ResourceCache(20);
    int interactModelId;
    /**
     * Stays null until opcode 17 or 18 is decoded, and the child lookups need it. Its last slot is
     * always the fallback id.
     */
    public int[] modelIds;
	
    /**
     * Sets each scaled field to its encoded default. description starts empty, so the formatting
     * methods work without an opcode 8 record. mapIconIndex and mapIconId get the same values
     * decodeOpcode stores for a raw 65535.
     */
    ObjectDefinition2() {
        modelId = 1619434029;
        mapModelId = 191188449;
        interactModelId = -1086946791;
        secondaryModelId = 600141305;
        sizeX = 0;
        sizeY = 0;
        flatShading = -815445735;
        description = "";
        wallHeight = 948491201;
        offsetY = 0;
        mapIconIndex = -2001715249;
        mapIconId = 888382687;
    }
	
    /**
     * Reads opcodes with readOpcode rather than readUnsignedByte, and stops at the first 0. Bytes
     * after the terminator are left unread.
     */
    void decodeLoopWith(Buffer buffer, int check) {
		try {
			for (; ; ) {
				int opcode = buffer.readOpcode(760392054);
				if (0 == opcode) {
					break;
				}
				decodeOpcode(buffer, opcode, (short) 276);
			}
			if (check >= 734152480) {
				return;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ke.af(" + ')');
		}
	}

    /**
     * Follows the same record layout as decodeOpcode, without flag checks or error wrapping.
     * Opcodes it does not handle consume no bytes.
     */
    void decodeField(Buffer buffer, int opcode) {
        if (opcode == 1) {
            animationId = buffer.readModelId(-1798115445) * -271468097;
        } else if (opcode == 2) {
            tintColor = Buffer.readColor(buffer, (byte) 85) * 1406564853;
        } else if (opcode == 3) {
            modelId = buffer.readModelId(-1798115445) * -1619434029;
        } else if (4 == opcode) {
            interactModelId = buffer.readModelId(-1798115445) * 1086946791;
        } else if (opcode == 5) {
            mapModelId = buffer.readModelId(-1798115445) * -191188449;
        } else if (6 == opcode) {
            secondaryModelId = buffer.readModelId(-1798115445) * -600141305;
        } else if (7 == opcode) {
            sizeX = Buffer.readShort(buffer, (short) -28238) * 861215895;
        } else if (8 == opcode) {
            description = buffer.readString((byte) 56);
        } else if (9 == opcode) {
            minimapColor = Buffer.readUnsignedShort(buffer, -1076874424) * -1037429091;
        } else if (opcode == 10) {
            sizeY = Buffer.readShort(buffer, (short) -6621) * -795251879;
        } else if (11 == opcode) {
            flatShading = 0;
        } else if (opcode == 12) {
            wallHeight = buffer.readUnsignedByte(382286847) * -948491201;
        } else if (13 == opcode) {
            offsetY = Buffer.readShort(buffer, (short) -19095) * -291987039;
        } else if (14 == opcode) {
            flatShading = Buffer.readUnsignedShort(buffer, -726173659) * 815445735;
        } else if (opcode == 17 || opcode == 18) {
            mapIconIndex = Buffer.readUnsignedShort(buffer, 1434888593) * 2001715249;
            if (65535 == -1753769775 * mapIconIndex) {
                mapIconIndex = -2001715249;
            }

            mapIconId = Buffer.readUnsignedShort(buffer, -1949416860) * -888382687;
            if (mapIconId * -1546721055 == 65535) {
                mapIconId = 888382687;
            }

            int fallbackId = -1;
            if (18 == opcode) {
                fallbackId = Buffer.readUnsignedShort(buffer, -726081);
                if (fallbackId == 65535) {
                    fallbackId = -1;
                }
            }

            int count = buffer.readUnsignedByte(-212784901);
            // Same layout as in decodeOpcode: count + 1 ids read, plus one trailing fallback slot.
            modelIds = new int[count + 2];

            for (int index = 0; index <= count; ++index) {
                modelIds[index] = Buffer.readUnsignedShort(buffer, 1194261428);
                if (65535 == modelIds[index]) {
                    modelIds[index] = -1;
                }
            }

            modelIds[count + 1] = fallbackId;
        }

    }
	
    /**
     * Returns the cached definition for id, or fetches its bytes from archive and decodes them.
     * When the archive has no data, a default instance is still cached, so later calls for that id
     * skip the archive.
     */
    public static ObjectDefinition2 getDefinition(int id) {
        ObjectDefinition2 definition = (ObjectDefinition2) definitionCache.get(id);
        if (definition != null) {
            return definition;
        } else {
            byte[] data = archive.getFile(32, id, (byte) 54);
            definition = new ObjectDefinition2();
            if (null != data) {
                decodeFrom(definition, new Buffer(data), -467908201);
            }

            definitionCache.put(definition, id);
            return definition;
        }
    }

    /**
     * Looks the id up through getDefinition, sharing its cache.
     */
    static ObjectDefinition2 get(int id, byte guard) {
        return getDefinition(id);
    }
	
    /**
     * Loads the model named by modelId, with the same null, cache and load order as the map model
     * getters.
     */
    public PixelFrame getModelMain() {
        if (-1765983653 * modelId < 0) {
            return null;
        }
        PixelFrame model = (PixelFrame) modelCache.get(-1765983653 * modelId);
        if (model != null) {
            return model;
        } else {
            model = ArchiveContainer.loadFrame(OrderComparator.fileProvider, -1765983653 * modelId, 0, (byte) -13);
            if (model != null) {
                modelCache.put(model, -1765983653 * modelId);
            }

            return model;
        }
    }

    /**
     * The static form of getModel for a given definition. It shares the cache key, so both return
     * the same cached model.
     */
    public static PixelFrame getModelOf(ObjectDefinition2 definition) {
        if (definition == null) {
            return definition.loadSecondaryModel();
        }
        if (-1765983653 * definition.modelId < 0) {
            return null;
        }
        PixelFrame model = (PixelFrame) modelCache.get(-1765983653 * definition.modelId);
        if (model != null) {
            return model;
        }
        model = ArchiveContainer.loadFrame(OrderComparator.fileProvider, -1765983653 * definition.modelId, 0, (byte) -30);
        if (model != null) {
            modelCache.put(model, -1765983653 * definition.modelId);
        }
        return model;
    }

    /**
     * The static form of loadSecondaryModel, keyed by the decoded secondaryModelId.
     */
    public static PixelFrame getSecondaryModelOf(ObjectDefinition2 definition) {
        if (definition.secondaryModelId * 1396063159 < 0) {
            return null;
        }
        PixelFrame model = (PixelFrame) modelCache.get(1396063159 * definition.secondaryModelId);
        if (model != null) {
            return model;
        }
        model = ArchiveContainer.loadFrame(OrderComparator.fileProvider, 1396063159 * definition.secondaryModelId, 0, (byte) -18);
        if (null != model) {
            modelCache.put(model, 1396063159 * definition.secondaryModelId);
        }
        return model;
    }

    /**
     * Does the same as getModelMain and reads the same cache entry.
     */
    public PixelFrame getModel() {
        if (-1765983653 * modelId < 0) {
            return null;
        }
        PixelFrame model = (PixelFrame) modelCache.get(-1765983653 * modelId);
        if (model != null) {
            return model;
        } else {
            model = ArchiveContainer.loadFrame(OrderComparator.fileProvider, -1765983653 * modelId, 0, (byte) -31);
            if (model != null) {
                modelCache.put(model, -1765983653 * modelId);
            }

            return model;
        }
    }

    /**
     * Repeats getMapModel. A failed load caches nothing, so each call retries.
     */
    public PixelFrame loadMapModel() {
        if (-1458812449 * mapModelId < 0) {
            return null;
        }
        PixelFrame model = (PixelFrame) modelCache.get(-1458812449 * mapModelId);
        if (model != null) {
            return model;
        }
        model = ArchiveContainer.loadFrame(OrderComparator.fileProvider, mapModelId * -1458812449, 0, (byte) -38);
        if (model != null) {
            modelCache.put(model, mapModelId * -1458812449);
        }
        return model;
    }

    /**
     * Repeats getMapModel over the same cache entry.
     */
    public PixelFrame fetchMapModel() {
        if (-1458812449 * mapModelId < 0) {
            return null;
        }
        PixelFrame model = (PixelFrame) modelCache.get(-1458812449 * mapModelId);
        if (model != null) {
            return model;
        }
        model = ArchiveContainer.loadFrame(OrderComparator.fileProvider, mapModelId * -1458812449, 0, (byte) -92);
        if (model != null) {
            modelCache.put(model, mapModelId * -1458812449);
        }
        return model;
    }

    /**
     * Repeats getMapModel over the same cache entry.
     */
    public PixelFrame resolveMapModel() {
        if (-1458812449 * mapModelId < 0) {
            return null;
        }
        PixelFrame model = (PixelFrame) modelCache.get(-1458812449 * mapModelId);
        if (model != null) {
            return model;
        }
        model = ArchiveContainer.loadFrame(OrderComparator.fileProvider, mapModelId * -1458812449, 0, (byte) -10);
        if (model != null) {
            modelCache.put(model, mapModelId * -1458812449);
        }
        return model;
    }

    /**
     * Loads the model named by secondaryModelId. A negative decoded id returns null before the
     * cache is touched.
     */
    public PixelFrame loadSecondaryModel() {
        if (secondaryModelId * 1396063159 < 0) {
            return null;
        }
        PixelFrame model = (PixelFrame) modelCache.get(1396063159 * secondaryModelId);
        if (model != null) {
            return model;
        }
        model = ArchiveContainer.loadFrame(OrderComparator.fileProvider, 1396063159 * secondaryModelId, 0, (byte) -90);
        if (null != model) {
            modelCache.put(model, 1396063159 * secondaryModelId);
        }
        return model;
    }

    /**
     * Repeats loadSecondaryModel over the same cache entry.
     */
    public PixelFrame fetchSecondaryModel() {
        if (secondaryModelId * 1396063159 < 0) {
            return null;
        }
        PixelFrame model = (PixelFrame) modelCache.get(1396063159 * secondaryModelId);
        if (model != null) {
            return model;
        }
        model = ArchiveContainer.loadFrame(OrderComparator.fileProvider, 1396063159 * secondaryModelId, 0, (byte) -87);
        if (null != model) {
            modelCache.put(model, 1396063159 * secondaryModelId);
        }
        return model;
    }

    /**
     * Reads opcode bytes from the buffer's current position until a 0, and decodes each one into
     * this instance. The buffer must start at a record, because unhandled opcodes consume nothing.
     */
    void decodeLoop(Buffer buffer) {
        
            for (;;) {
                int opcode = buffer.readUnsignedByte(2028713562);
                if (0 == opcode) {
                    return;
                }

                decodeOpcode(buffer, opcode, (short) 276);
            }
        
    }

    /**
     * The static form of decodeLoop. It stops at the first 0 byte.
     */
    public static void decodeInto(ObjectDefinition2 thiz, Buffer buffer) {
		if (thiz == null) {
			thiz.getModel();
		}

		for (;;) {
			int opcode = buffer.readUnsignedByte(1282187603);
			if (0 == opcode) {
				break;
			}
		
			thiz.decodeOpcode(buffer, opcode, (short) 276);
		}
    }

    /**
     * The decoder that getDefinition and getDefinitionAlt use. It reads byte opcodes until a 0 and
     * rethrows any runtime failure wrapped with a tag.
     */
    public static void decodeFrom(ObjectDefinition2 thiz, Buffer buffer, int check) {
        if (thiz == null) {
        	thiz.decodeLoopWith(buffer, check);
        }

        try {
            for (;;) {
                int opcode = buffer.readUnsignedByte(760392054);
                if (0 == opcode) {
                    if (check >= 734152480) {
                        return;
                    }

                    return;
                }

                thiz.decodeOpcode(buffer, opcode, (short) 276);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ke.af(" + ')');
        }
    }
	
    /**
     * Shares definitionCache with getDefinition, so either method returns the same instance for an
     * id once one of them has loaded it.
     */
    public static ObjectDefinition2 getDefinitionAlt(int id) {
        ObjectDefinition2 definition = (ObjectDefinition2) definitionCache.get(id);
        if (null != definition) {
            return definition;
        } else {
            byte[] data = archive.getFile(32, id, (byte) 120);
            definition = new ObjectDefinition2();
            if (null != data) {
                decodeFrom(definition, new Buffer(data), -1305554509);
            }

            ObjectDefinition2.definitionCache.put(definition, id);
            return definition;
        }
    }
	
    /**
     * Sets the definition, model and raster archives, then fills the two check fields on the
     * shared world state. It must run before any definition or model lookup.
     */
    public static void initArchivesSecond(Archive definitionArchive, Archive modelArchive, Archive secondaryArchive) {
        archive = definitionArchive;
        OrderComparator.fileProvider = modelArchive;
        EntityEvents.secondaryArchive = secondaryArchive;

        final WorldState worldState = ResourceIndex.worldState;

		// Derived from Arrays.hashCode of the client class's signers, which is 0 for a null array,
		// and from whether assertions are off.
		worldState.signatureCheck = (Arrays.hashCode(ClientHolder.instance.getClass().getSigners()) >> 2) * -1664696032 - 1989992704 + ((Model.$assertionsOff ? 1 : 0) - 1) * -314981888;
        worldState.clientCheck = client.getToken();
    }
	
    /**
     * Sets the same three archives and check fields as initArchivesSecond.
     */
    public static void initArchives(Archive definitionArchive, Archive modelArchive, Archive secondaryArchive) {
        archive = definitionArchive;
		OrderComparator.fileProvider = modelArchive;
		EntityEvents.secondaryArchive = secondaryArchive;

		final WorldState worldState = ResourceIndex.worldState;

		worldState.signatureCheck = (Arrays.hashCode(ClientHolder.instance.getClass().getSigners()) >> 2) * -1664696032 - 1989992704 + ((Model.$assertionsOff ? 1 : 0) - 1) * -314981888;
        worldState.clientCheck = client.getToken();
    }

    /**
     * Resets all three caches, so the next request for an id decodes the definition or loads the
     * model again.
     */
    public static void clearCachesAlt() {
		ResourceCache.reset(definitionCache);
		ResourceCache.reset(modelCache);
		ResourceCache.reset(otherModelCache);
    }

    /**
     * Sets the same three archives and check fields as initArchives.
     */
    public static void initArchivesAlt(Archive definitionArchive, Archive modelArchive, Archive secondaryArchive) {
        archive = definitionArchive;
        OrderComparator.fileProvider = modelArchive;
        EntityEvents.secondaryArchive = secondaryArchive;

        final WorldState worldState = ResourceIndex.worldState;

        worldState.signatureCheck = (Arrays.hashCode(ClientHolder.instance.getClass().getSigners()) >> 2) * -1664696032 - 1989992704 + ((Model.$assertionsOff ? 1 : 0) - 1) * -314981888;
        worldState.clientCheck = client.getToken();
    }
	
    /**
     * The static form of getChild, with the same guard: a check at or above -309180228 throws on
     * most paths.
     */
    public static ObjectDefinition2 getChildFor(ObjectDefinition2 definition, int check) {
		if (definition == null) {
			definition.getChild(check);
		}

		try {
			int index = -1;
			if(-1 != -1753769775 * definition.mapIconIndex) {
				if(check >= -309180228) {
					throw new IllegalStateException();
				}
				index = VariableState.getValue(-1753769775 * definition.mapIconIndex, (byte) 70);
			} else if(definition.mapIconId * -1546721055 != -1) {
				if(check >= -309180228) {
					throw new IllegalStateException();
				}
				index = VarpTable.values[definition.mapIconId * -1546721055];
			}
			int childId;
			if(index >= 0) {
				if(check >= -309180228) {
					throw new IllegalStateException();
				}
				if(index < definition.modelIds.length - 1) {
					childId = definition.modelIds[index];
				} else {
					if(check >= -309180228) {
						throw new IllegalStateException();
					}
					childId = definition.modelIds[definition.modelIds.length - 1];
				}
			} else {
				childId = definition.modelIds[definition.modelIds.length - 1];
			}
		
			if(-1 != childId) {
				if(check >= -309180228) {
					throw new IllegalStateException();
				}
				return ObjectDefinition2.get(childId, (byte) -116);
			}
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ke.aq(" + ')');
		}
    }
	
    /**
     * Tests check only after a successful load and before caching. A wrong value therefore throws
     * and leaves the model uncached, while the unset-id path and cache hits ignore it.
     */
    public PixelFrame getModelOrLoad(int check) {
		try {
			if(-1765983653 * modelId < 0) {
				return null;
			}
			PixelFrame model = (PixelFrame) modelCache.get(-1765983653 * modelId);
			if(model != null) {
				return model;
			}
			model = ArchiveContainer.loadFrame(OrderComparator.fileProvider, -1765983653 * modelId, 0, (byte) -50);
			if(model != null) {
				if (check != -1734547549) {
					throw new IllegalStateException();
				}
				modelCache.put(model, -1765983653 * modelId);
			}
			return model;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ke.am(" + ')');
		}
	}

    /**
     * Uses the same "%1" substitution as formatDescription, and wraps any runtime failure with a
     * tag.
     */
    public String getFormattedDescription(int value, int flag) {
        try {
            String text = this.description;

            while (true) {
                int markerIndex = text.indexOf("%1");
                if (markerIndex < 0) {
                    return text;
                }

                text = new StringBuilder()
                        .append(text.substring(0, markerIndex))
                        .append(Scene.toDecimalString(value, false, -832812176))
                        .append(text.substring(2 + markerIndex))
                        .toString();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ke.av(" + ')');
        }
    }

    /**
     * Uses the same "%1" substitution as formatDescription, without error wrapping.
     */
    public String formatDescriptionFor(int value) {
        String text = this.description;

        while (true) {
            int markerIndex = text.indexOf("%1");
            if (markerIndex < 0) {
                return text;
            }

            text = new StringBuilder()
					.append(text.substring(0, markerIndex))
					.append(Scene.toDecimalString(value, false, -832812176))
					.append(text.substring(2 + markerIndex))
					.toString();
        }
    }

    /**
     * Loads the model named by secondaryModelId. A check at or below -193229029 throws on a cache
     * hit or after a successful load, but not when the id is unset.
     */
    public PixelFrame getModelAlt(int check) {
		try {
			if (secondaryModelId * 1396063159 < 0) {
				return null;
			}
			PixelFrame model = (PixelFrame) modelCache.get(1396063159 * secondaryModelId);
			if (model != null) {
				if (check <= -193229029) {
					throw new IllegalStateException();
				}
				return model;
			}
			model = ArchiveContainer.loadFrame(OrderComparator.fileProvider, 1396063159 * secondaryModelId, 0, (byte) -3);
			if (null != model) {
				if (check <= -193229029) {
					throw new IllegalStateException();
				}
				modelCache.put(model, 1396063159 * secondaryModelId);
			}
			return model;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ke.ax(" + ')');
		}
	}
	
    /**
     * Resets the definition, model and raster caches in one call.
     */
    public static void clearCaches() {
        ResourceCache.reset(definitionCache);
        ResourceCache.reset(modelCache);
        ResourceCache.reset(otherModelCache);
    }
	
    /**
     * Resets the same three caches as clearCaches.
     */
    public static void clearCachesAll() {
		ResourceCache.reset(definitionCache);
		ResourceCache.reset(modelCache);
		ResourceCache.reset(otherModelCache);
    }

    // Drops static references held by other classes.
    static void clearStatics(byte unused) {
		// Each assignment only drops a static reference, so the referenced objects are not closed
		// or released here.
		try {
			OrderComparator.cacheStore = null;
			ReleasableHolder.releasable = null;
			ArraySorter2.sharedBuffer = null;
			DateValidator.sharedInstance = null;
			TransientHolder.transientRef = null;
			InputManager.activeInstance = null;
			StaticHolder.heldRef = null;
			BufferPools.pool = null;
			WorldMapLabelElement.sharedLabels = null;
			SavedMenuEntry.cachedEntry = null;
			Owner.currentOwner = null;

			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ke.gs(" + ')');
		}
	}
}
