/*
 * Abstract world-map icon that answers hit tests around its origin point. The anchored test
 * (isInsideArea, checkInsideArea, isVisibleAt) looks up a MapIconDefinition by the subclass's type
 * code and places a getWidth by getHeight box by its horizontal and vertical alignment codes. The
 * definition test (withinBounds and its copies) centers a box from getDefinition horizontally on
 * the origin. containsPoint, overlapsPoint and touchesPoint try the anchored test first and fall
 * back to the definition test. A negative type code means no type, and the anchored test then
 * fails.
 */
package unnamed;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.worldmap.WorldMapIcon;

public abstract class WorldMapElement implements WorldMapIcon {

	/**
	 * Set from the constructor's second argument; getCoordinate reads it through getPosition.
	 */
	public final PositionState position;
	/**
	 * Set from the constructor's first argument.
	 */
	public final PositionState origin;
	/**
	 * Stored scaled: every read here multiplies originX by 566101811 and originY by -269895479.
	 * New code must read them the same way to agree with the hit tests.
	 */
	int originX;
	int originY;
	static final int ICON_SIZE = 13;

	/**
	 * Forwards to the subclass's getTypeCode and passes any value straight through, negative
	 * included.
	 */
	@Override
	public int getType() {
		return getTypeCode(-1723335551);
	}

	/**
	 * Same check as isTypeSet, isTypeValid and hasTypeValue: a type code of zero or more counts as
	 * having a type.
	 */
	boolean hasType() {
		return getTypeCode(-648409408) >= 0;
	}

	/**
	 * Tries the anchored test first, then the definition bounds. The guards passed (-400241722 and
	 * 1161429506) lie above the thresholds in isInsideArea and withinBounds, so neither method
	 * throws IllegalStateException.
	 */
	boolean containsPoint(final int x, final int y, int guard) {
		try {
			if (isInsideArea(this, x, y, -400241722)) {
				return true;
			} else {
				return this.withinBounds(x, y, 1161429506);
			}
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lt.au(" + ')');
		}
	}

	public abstract int getTypeCode(int guard);

	@Override
	public WorldPoint getCoordinate() {
		final PositionState region = this.getPosition();
		// Each coordinate part is read through its own multiplier, and the state field supplies
		// the WorldPoint plane.
		return new WorldPoint(region.x * -1391372025, region.y * 885260401, region.state * 458647745);
	}

	/**
	 * Static form of isTypeDefined. It returns true when the type code is zero or more, but a
	 * guard at or below 1260029855 turns that true case into an IllegalStateException, which is
	 * then wrapped. A negative code returns false whatever the guard.
	 */
	public static boolean hasTypeOf(WorldMapElement element, int guard) {
		if (element == null) {
			element.isTypeDefined(guard);
		}

		try {
			boolean defined;
			if (element.getTypeCode(-1614845451) >= 0) {
				if (guard <= 1260029855) {
					throw new IllegalStateException();
				}

				defined = true;
			} else {
				defined = false;
			}

			return defined;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lt.aj(" + ')');
		}
	}

	/**
	 * Definition-based hit test, with ox and oy as the read origin. x must lie in [ox - w/2, ox +
	 * w/2] and y in [oy, oy + h], both ends inclusive, where w and h are the definition's size
	 * read through their multipliers. For ox 50, w 10, oy 20 and h 8, the box covers x 45..55 and
	 * y 20..28. A null definition gives false.
	 */
	boolean withinBounds(int x, int y, int guard) {
		try {
			MapIconDef def = this.getDefinition((byte) 115);
			if (null == def) {
				// A guard at or below -203826456 throws here and at the later in-range checks
				// instead of returning.
				if (guard <= -203826456) {
					throw new IllegalStateException();
				} else {
					return false;
				}
			} else if (x >= 566101811 * this.originX - def.width * 1179207711 / 2) {
				if (guard <= -203826456) {
					throw new IllegalStateException();
				} else if (x <= this.originX * 566101811 + 1179207711 * def.width / 2) {
					if (y >= -269895479 * this.originY) {
						if (guard <= -203826456) {
							throw new IllegalStateException();
						} else {
							return y <= -269895479 * this.originY + -1762444229 * def.height;
						}
					} else {
						return false;
					}
				} else {
					if (guard <= -203826456) {
						throw new IllegalStateException();
					}

					return false;
				}
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lt.ac(" + ')');
		}
	}

	/**
	 * These sizes drive the anchored tests; withinBounds uses the MapIconDef sizes instead.
	 */
	abstract int getWidth(int guard);

	abstract int getHeight(int guard);

	boolean isTypeSet() {
		return this.getTypeCode(-611841272) >= 0;
	}

	public abstract int getPlane();

	abstract MapIconDef getNormalDef();

	abstract MapIconDef getAltDef();

	/**
	 * Same box as withinBounds without guard checks. withinBoundsWide, withinBoundsAlt and
	 * isPointInside repeat it, differing only in the byte passed to getDefinition.
	 */
	boolean withinBoundsLoose(final int x, final int y) {
		MapIconDef def = this.getDefinition((byte) 119);
		if (null == def) {
			return false;
		} else if (x >= 566101811 * originX - def.width * 1179207711 / 2 && x <= originX * 566101811 + 1179207711 * def.width / 2) {
			if (y >= -269895479 * originY) {
				return y <= -269895479 * originY + -1762444229 * def.height;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	abstract int getOffsetX();

	abstract int getOffsetY();

	/**
	 * Same two-step test as containsPoint, without exception wrapping; the guards passed again
	 * stay above both thresholds.
	 */
	boolean overlapsPoint(final int x, final int y) {
		if (isInsideArea(this, x, y, 741379253)) {
			return true;
		} else {
			return this.withinBounds(x, y, 1922648427);
		}
	}

	public static boolean isPointInside(WorldMapElement element, final int x, final int y) {
		if (element == null) {
			return element.hasTypeValue();
		}
		final MapIconDef def = element.getDefinition((byte) 118);
		if (null == def) {
			return false;
		} else if (x >= 566101811 * element.originX - def.width * 1179207711 / 2 && x <= element.originX * 566101811 + 1179207711 * def.width / 2) {
			if (y >= -269895479 * element.originY) {
				return y <= -269895479 * element.originY + -1762444229 * def.height;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * The first argument becomes origin and the second becomes position.
	 */
	WorldMapElement(final PositionState origin, final PositionState position) {
		this.origin = origin;
		this.position = position;
	}

	boolean touchesPoint(final int x, final int y) {
		if (isInsideArea(this, x, y, -506706687)) {
			return true;
		} else {
			return this.withinBounds(x, y, 1180725741);
		}
	}

	boolean isTypeValid() {
		return this.getTypeCode(-612359600) >= 0;
	}

	/**
	 * Anchored test without guard checks, using the same ranges as isInsideArea.
	 */
	boolean isVisibleAt(final int x, final int y) {
		if (!hasTypeOf(this, 1368584738)) {
			return false;
		} else {
			// The definition comes from LoadRequest.lookup by type code; hasTypeOf has already
			// confirmed that the code is zero or more.
			final MapIconDefinition definition = LoadRequest.lookup(this.getTypeCode(-1596523112), -133414052);
			final int width = this.getWidth(766288848);
			final int height = this.getHeight(1535434695);
			// Horizontal alignment 0 covers [ox, ox + width), 1 centers on ox over [ox - width/2,
			// ox + width/2], and 2 covers (ox - width, ox]. Any other code leaves x unchecked.
			// Arrow cases do not fall through.
			switch (103233939 * definition.icon.horizontal) {
				case 0 -> {
					if (x < this.originX * 566101811 || x >= 566101811 * this.originX + width) {
						return false;
					}
				}
				case 1 -> {
					// With ox 100 and width 13, x passes from 94 to 106 inclusive.
					if (x < this.originX * 566101811 - width / 2 || x > 566101811 * this.originX + width / 2) {
						return false;
					}
				}
				case 2 -> {
					if (x <= 566101811 * this.originX - width || x > this.originX * 566101811) {
						return false;
					}
				}
			}

			// Vertical alignment 0 covers [oy, oy + height) toward larger y, 1 covers (oy -
			// height, oy] toward smaller y, and 2 centers over [oy - height/2, oy + height/2].
			// Other codes leave y unchecked.
			switch (definition.type.code * -2015156517) {
				case 0 -> {
					if (y < -269895479 * this.originY || y >= -269895479 * this.originY + height) {
						return false;
					}
				}
				case 1 -> {
					if (y <= -269895479 * this.originY - height || y > this.originY * -269895479) {
						return false;
					}
				}
				case 2 -> {
					if (y < this.originY * -269895479 - height / 2 || y > -269895479 * this.originY + height / 2) {
						return false;
					}
				}
			}

			return true;
		}
	}

	/**
	 * Guarded anchored test used by containsPoint, overlapsPoint and touchesPoint, with the same
	 * ranges as isVisibleAt. A guard at or below -528746637 throws once a lower-bound check
	 * passes, so callers must pass a larger value.
	 */
	public static boolean isInsideArea(WorldMapElement element, int x, int y, int guard) {
		if (element == null) {
			return element.checkInsideArea(x, x, x);
		}
		try {
			// hasTypeOf is called with 1589088458, which is above its own threshold, so a typed
			// element does not throw there.
			if (!hasTypeOf(element, 1589088458)) {
				if (guard <= -528746637) {
					throw new IllegalStateException();
				} else {
					return false;
				}
			} else {
				MapIconDefinition definition = LoadRequest.lookup(element.getTypeCode(-236515954), 717994268);
				int width = element.getWidth(747885801);
				int height = element.getHeight(1535434695);
				switch (103233939 * definition.icon.horizontal) {
					case 0 -> {
						if (x < element.originX * 566101811) {
							return false;
						}

						if (guard <= -528746637) {
							throw new IllegalStateException();
						}

						if (x >= 566101811 * element.originX + width) {
							return false;
						}
					}
					case 1 -> {
						if (x < element.originX * 566101811 - width / 2) {
							return false;
						}

						if (guard <= -528746637) {
							throw new IllegalStateException();
						}

						if (x > 566101811 * element.originX + width / 2) {
							if (guard <= -528746637) {
								throw new IllegalStateException();
							}

							return false;
						}
					}
					case 2 -> {
						if (x <= 566101811 * element.originX - width) {
							return false;
						}

						if (guard <= -528746637) {
							throw new IllegalStateException();
						}

						if (x > element.originX * 566101811) {
							if (guard <= -528746637) {
								throw new IllegalStateException();
							}

							return false;
						}
					}
				}

				switch (definition.type.code * -2015156517) {
					case 0 -> {
						if (y < -269895479 * element.originY) {
							return false;
						}

						if (guard <= -528746637) {
							throw new IllegalStateException();
						}

						if (y >= -269895479 * element.originY + height) {
							return false;
						}
					}
					case 1 -> {
						if (y <= -269895479 * element.originY - height) {
							return false;
						}

						if (guard <= -528746637) {
							throw new IllegalStateException();
						}

						if (y > element.originY * -269895479) {
							if (guard <= -528746637) {
								throw new IllegalStateException();
							}

							return false;
						}
					}
					case 2 -> {
						if (y < element.originY * -269895479 - height / 2) {
							return false;
						}

						if (guard <= -528746637) {
							throw new IllegalStateException();
						}

						if (y > -269895479 * element.originY + height / 2) {
							if (guard <= -528746637) {
								throw new IllegalStateException();
							}

							return false;
						}
					}
				}

				return true;
			}
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lt.al(" + ')');
		}
	}

	/**
	 * Subclasses supply the MapIconDef for the definition-based tests; a null return makes those
	 * tests answer false.
	 */
	abstract MapIconDef getDefinition(final byte guard);

	abstract int getFlags();

	/**
	 * Writes the shared client.clientFlag field.
	 */
	static void setClientFlag(boolean flag, int guard) {
		try {
			client.clientFlag = flag;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lt.ma(" + ')');
		}
	}

	boolean withinBoundsWide(int x, int y) {
		MapIconDef def = this.getDefinition((byte) 126);
		if (null == def) {
			return false;
		} else {
			if (x >= 566101811 * this.originX - def.width * 1179207711 / 2 && x <= this.originX * 566101811 + 1179207711 * def.width / 2) {
				if (y >= -269895479 * this.originY) {
					return y <= -269895479 * this.originY + -1762444229 * def.height;
				}
				return false;
			} else {
				return false;
			}
		}
	}

	public PositionState getPosition() {
		return position;
	}

	/**
	 * Appends one menu entry to the parallel arrays of entries when the count, read through its
	 * multiplier, is below options.length; otherwise it writes nothing and returns -1. The flags
	 * argument goes into itemIds, index goes into worldViewIds and flag goes into forceLeftClicks.
	 * subMenus at the slot is cleared.
	 */
	public static int addEntry(EntryList entries, String label, String tooltip, int id, int opcode, int param1, int param2, int flags, boolean flag, int index) {
		if (-676541019 * entries.count < entries.options.length) {
			entries.options[-676541019 * entries.count] = label;
			entries.targets[-676541019 * entries.count] = tooltip;
			entries.identifiers[-676541019 * entries.count] = id;
			entries.types[entries.count * -676541019] = opcode;
			entries.params0[entries.count * -676541019] = param1;
			entries.params1[-676541019 * entries.count] = param2;
			entries.itemIds[-676541019 * entries.count] = flags;
			entries.worldViewIds[entries.count * -676541019] = index;
			entries.forceLeftClicks[entries.count * -676541019] = flag;
			entries.subMenus[-676541019 * entries.count] = null;
			// The count is advanced first; the return then reads it back through the multiplier
			// and subtracts one.
			return (entries.count += -1224147) * -676541019 - 1;
		} else {
			return -1;
		}
	}

	boolean withinBoundsAlt(int x, int y) {
		MapIconDef def = this.getDefinition((byte) 109);
		if (null == def) {
			return false;
		} else {
			if (x >= 566101811 * this.originX - def.width * 1179207711 / 2 && x <= this.originX * 566101811 + 1179207711 * def.width / 2) {
				if (y >= -269895479 * this.originY) {
					return y <= -269895479 * this.originY + -1762444229 * def.height;
				}
				return false;
			} else {
				return false;
			}
		}
	}

	boolean hasTypeValue() {
		return getTypeCode(-1412247853) >= 0;
	}

	/**
	 * Script handler for opcodes 3500, 3501 and 3502. Each pops one int id, pushes 1 or 0 from a
	 * client.selectedSet query (contains, containsAt, or containsMasked with 65280), and returns
	 * 1. Any other opcode returns 2 without touching the stack. For the handled opcodes, a guard
	 * other than 1188348080 throws.
	 */
	static int executeIntOp(int opcode, ClientScript script, boolean flag, int guard) {
		try {
			if (opcode == 3500) {
				if (guard != 1188348080) {
					throw new IllegalStateException();
				} else {
					// The size steps down to read the top value, then back up by the same step, so
					// the result overwrites that slot and the stack size ends where it began.
					int id = ScriptStack.intStack[(ScriptFrame.intStackSize -= 1342351555) * 673925099];
					ScriptStack.intStack[(ScriptFrame.intStackSize += 1342351555) * 673925099 - 1] = client.selectedSet.contains(id, (short) -19443) ? 1 : 0;
					return 1;
				}
			} else if (3501 == opcode) {
				if (guard != 1188348080) {
					throw new IllegalStateException();
				} else {
					int id = ScriptStack.intStack[(ScriptFrame.intStackSize -= 1342351555) * 673925099];
					ScriptStack.intStack[(ScriptFrame.intStackSize += 1342351555) * 673925099 - 1] = client.selectedSet.containsAt(id, -1767086609) ? 1 : 0;
					return 1;
				}
			} else if (opcode == 3502) {
				if (guard != 1188348080) {
					throw new IllegalStateException();
				} else {
					int id = ScriptStack.intStack[(ScriptFrame.intStackSize -= 1342351555) * 673925099];
					ScriptStack.intStack[(ScriptFrame.intStackSize += 1342351555) * 673925099 - 1] = client.selectedSet.containsMasked(id, 65280) ? 1 : 0;
					return 1;
				}
			} else {
				return 2;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lt.bl(" + ')');
		}
	}

	/**
	 * Finds the first ground item on tile [x][y][z] whose item id equals id & 0x7fff and sets its
	 * flags, and the loop stops at that first match. The mask drops every bit above the low 15, so
	 * id 0x8005 matches item 5. A null deque does nothing, and guard 1 throws.
	 */
	static void updateLocObject(int x, int y, int z, int id, int flags, byte guard) {
		try {
			NodeDeque queue = SceneRegistry.mainScene.tileObjects[x][y][z];
			if (null != queue) {
				if (guard == 1) {
					throw new IllegalStateException();
				}

				for (GroundItem item = (GroundItem) queue.getFirst(); item != null; item = (GroundItem) NodeDeque.getNext(queue)) {
					if (item.itemId * -2066494245 == (id & '\u7fff')) {
						if (guard == 1) {
							throw new IllegalStateException();
						}

						item.setFlagsChecked(flags, 1847663152);
						break;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lt.jh(" + ')');
		}
	}

	/**
	 * Instance form of hasTypeOf with the same guard rule: a guard at or below 1260029855 throws
	 * when the type code is zero or more.
	 */
	boolean isTypeDefined(int guard) {
		try {
			boolean defined;
			if (this.getTypeCode(-1614845451) >= 0) {
				if (guard <= 1260029855) {
					throw new IllegalStateException();
				}

				defined = true;
			} else {
				defined = false;
			}

			return defined;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lt.aj(" + ')');
		}
	}

	/**
	 * Same guarded anchored test as isInsideArea, written with classic switch cases. Each case
	 * ends in break, so there is no fall-through.
	 */
	boolean checkInsideArea(int x, int y, int guard) {
		try {
			if (!hasTypeOf(this, 1589088458)) {
				if (guard <= -528746637) {
					throw new IllegalStateException();
				} else {
					return false;
				}
			} else {
				MapIconDefinition icon = LoadRequest.lookup(this.getTypeCode(-236515954), 717994268);
				int width = this.getWidth(747885801);
				int height = this.getHeight(1535434695);
				switch (103233939 * icon.icon.horizontal) {
					case 0:
						if (x < this.originX * 566101811) {
							return false;
						}

						if (guard <= -528746637) {
							throw new IllegalStateException();
						}

						if (x >= 566101811 * this.originX + width) {
							return false;
						}
						break;
					case 1:
						if (x < this.originX * 566101811 - width / 2) {
							return false;
						}

						if (guard <= -528746637) {
							throw new IllegalStateException();
						}

						if (x > 566101811 * this.originX + width / 2) {
							if (guard <= -528746637) {
								throw new IllegalStateException();
							}

							return false;
						}
						break;
					case 2:
						if (x <= 566101811 * this.originX - width) {
							return false;
						}

						if (guard <= -528746637) {
							throw new IllegalStateException();
						}

						if (x > this.originX * 566101811) {
							if (guard <= -528746637) {
								throw new IllegalStateException();
							}

							return false;
						}
						break;
				}

				switch (icon.type.code * -2015156517) {
					case 0:
						if (y < -269895479 * this.originY) {
							return false;
						}

						if (guard <= -528746637) {
							throw new IllegalStateException();
						}

						if (y >= -269895479 * this.originY + height) {
							return false;
						}
						break;
					case 1:
						if (y <= -269895479 * this.originY - height) {
							return false;
						}

						if (guard <= -528746637) {
							throw new IllegalStateException();
						}

						if (y > this.originY * -269895479) {
							if (guard <= -528746637) {
								throw new IllegalStateException();
							}

							return false;
						}
						break;
					case 2:
						if (y < this.originY * -269895479 - height / 2) {
							return false;
						}

						if (guard <= -528746637) {
							throw new IllegalStateException();
						}

						if (y > -269895479 * this.originY + height / 2) {
							if (guard <= -528746637) {
								throw new IllegalStateException();
							}

							return false;
						}
						break;
					default:
						break;
				}

				return true;
			}
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lt.al(" + ')');
		}
	}
}
