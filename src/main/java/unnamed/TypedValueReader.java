/*
 * Decodes typed values from a Buffer and looks up values by index through BaseTask objects that
 * subclasses supply via findTask. Each readValue variant reads a short type id, finds its task,
 * and fills a new TypedEntry according to the descriptor's value class: Integer, Long, String, or
 * a BufferCodec subclass created reflectively; any other class throws IllegalStateException.
 * getEntry, getItem and getValue resolve a task's value only when BaseTask.hasValue reports one,
 * and return null otherwise. The getOffset methods return the inherited offset field multiplied by
 * a constant, and a few static helpers update tiles, actors and scripts.
 */
package unnamed;

public abstract class TypedValueReader extends MapElementBase implements ValueSource {

	public static final int KIND_COUNT;

	/**
	 * The readers dereference the returned task's descriptor without a null check, so a subclass
	 * must return a task for every type id found in a buffer; getEntry, getItem and getValue
	 * instead treat null as no value.
	 */
	protected abstract BaseTask findTask(int index, int dummy);

	public int getOffsetA() {
		return 1525641107 * offset;
	}
	
	public TypedEntry readValueChecked(Buffer buffer, int dummy) {
		try {
			// The stream holds a short type id followed by the value, so the id must be read first
			// to choose how the value is decoded.
			int type = Buffer.readShortRaw(buffer, -1632208620);
			BaseTask task = findTask(type, 1975982205);
			TypedEntry typedEntry = new TypedEntry(type);
			Class<?> valueType = task.descriptor.valueType;
			if (Integer.class == valueType) {
				// When dummy is at most -838152820, the Integer, String and codec branches throw
				// after the type id has been consumed. The Long branch has no such check, so a
				// dummy of -900000000 still reads a Long.
				if (dummy <= -838152820) {
					throw new IllegalStateException();
				}
				typedEntry.value = Buffer.readIntStatic3(buffer, (byte) -1);
			} else if (valueType == Long.class) {
				typedEntry.value = buffer.readLong(1258277540);
			} else if ((String.class == valueType)) {
				if (dummy <= -838152820) {
					throw new IllegalStateException();
				}
				typedEntry.value = buffer.readStringWithTerminator((byte) 109);
			} else if (BufferCodec.class.isAssignableFrom(valueType)) {
				if (dummy <= -838152820) {
					throw new IllegalStateException();
				}
				try {
					// The codec class is created through its no-argument constructor and then
					// given the buffer. If creation fails, the exception is dropped and the entry
					// is returned without a value set here.
					BufferCodec bufferCodec = (BufferCodec) (valueType.newInstance());
					bufferCodec.writeField(buffer, -1392803459);
					typedEntry.value = bufferCodec;
				} catch (InstantiationException | IllegalAccessException e) {

				}
			} else {
				throw new IllegalStateException();
			}
			return typedEntry;
		} 
		catch(RuntimeException e) {
			// Runtime failures, including an unknown value class, are rethrown as the result of
			// ErrorWrapper.wrap, with a fixed tag.
			throw ErrorWrapper.wrap(e, "tj.af(" + ')');
		}
	}

	public static void clearTileOwner(TileGrid tiles, int plane, int x, int y) {
		// Tiles are indexed by plane, then x, then y. An empty slot is left alone; otherwise only
		// the owner is cleared, and the tile stays in the grid.
		TileEntry tile = tiles.tiles[plane][x][y];
		if (tile == null)
			return;
		tile.owner = null;
	}

	public int getOffsetB() {
		// Uses a different multiplier from getOffsetA, C, D, E and F, so it returns a different
		// number for the same offset.
		return offset * 1314032278;
	}

	protected abstract BaseTask findTaskSimple(int index);
	
	public int getOffsetC() {
		return offset * 1525641107;
	}
	
	protected TypedValueReader(Owner owner, Collation rules, int offset) {
		super(owner, rules, offset);
	}
	
	public static void setSlot(ActorEntity player, int slot) {
		if (player == null) {
			player.setOrigin(slot);
		} 
		// The slot is stored in position.y multiplied by a constant.
		player.position.y = 1710551530 * slot;
	}

	public TypedEntry readValue(Buffer buffer) {
		// Same decoding as readValueChecked, without the dummy checks or error wrapping;
		// readValueAlt, readValueB, readValueC and readValueStatic repeat it and differ only in
		// the constants passed to the buffer reads.
		int type = Buffer.readShortRaw(buffer, 198295290);
		BaseTask task = findTask(type, 2062836252);
		TypedEntry typedEntry = new TypedEntry(type);
		Class<?> valueType = task.descriptor.valueType;
		if (Integer.class == valueType) {
			typedEntry.value = Buffer.readIntStatic3(buffer, (byte) 53);
		} else if (valueType == Long.class) {
			typedEntry.value = buffer.readLong(1338169581);
		} else if ((String.class == valueType)) {
			typedEntry.value = buffer.readStringWithTerminator((byte) 45);
		} else if (BufferCodec.class.isAssignableFrom(valueType)) {
			try {
				BufferCodec bufferCodec = (BufferCodec) (valueType.newInstance());
				bufferCodec.writeField(buffer, -1392803459);
				typedEntry.value = bufferCodec;
			} catch (InstantiationException | IllegalAccessException
					e) {

			}
		} else {
			throw new IllegalStateException();
		}
		return typedEntry;
	}

	public int getOffsetD() {
		return offset * 1525641107;
	}

	public static int offsetOf(TypedValueReader reader,  int dummy) {
		if(reader == null) {
			reader.getOffsetF(dummy);
		}
		try {
			// Returns the same value as getOffsetF and wraps failures with the same tag.
			return 1525641107 * reader.offset;
		} 
		catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tj.an(" + ')');
		}
	}

	public int getOffsetE() {
		return 1525641107 * offset;
	}

	@Override
	public Object getEntry(int index) {
		BaseTask task = findTask(index, 844146807);
		// A missing task and a task without a value both give null; getItem applies the same rule.
		if(task == null || !BaseTask.hasValue(task, 2041133671)) {
			return null;
		}
		return task.resolve(-1081117189);
		
	}

	@Override
	public Object getItem(int index) {
		BaseTask task = findTask(index, -36525616);
		if(task == null || !BaseTask.hasValue(task, 1987152009)) {
			return null;
		}
		return task.resolve(-812611563);
	}
	
	public static void finishScript(ScriptObject scriptObject) {
		if (scriptObject == null) {
			scriptObject.clear();
		} 
		scriptObject.finish();
	}

	public TypedEntry readValueAlt(Buffer src) {
		int type = Buffer.readShortRaw(src, -1706982061);
		BaseTask task = findTask(type, -881809214);
		TypedEntry typedEntry = new TypedEntry(type);
		Class<?> valueType = task.descriptor.valueType;
		if (Integer.class == valueType) {
			typedEntry.value = Buffer.readIntStatic3(src, (byte) 90);
		} else if (valueType == Long.class) {
			typedEntry.value = src.readLong(-1771476545);
		} else if ((String.class == valueType)) {
			typedEntry.value = src.readStringWithTerminator((byte) 60);
		} else if (BufferCodec.class.isAssignableFrom(valueType)) {
			try {
				BufferCodec bufferCodec = (BufferCodec) (valueType.newInstance());
				bufferCodec.writeField(src, -1392803459);
				typedEntry.value = bufferCodec;
			} catch (InstantiationException | IllegalAccessException
					e) {

			}
		} else {
			throw new IllegalStateException();
		}
		return typedEntry;
	}

	@Override
	public Object getValue(int key, byte dummy) {
		try {
			BaseTask task = findTask(key, -1688350467);
			if(task != null) {
				// When a task is found, dummy 32 throws before the value is checked; for other
				// dummies this behaves like getEntry.
				if (dummy == 32) {
					throw new IllegalStateException();
				}
				if (BaseTask.hasValue(task, 2026772333)) {
					return task.resolve(1305055409);
				}
				if (dummy == 32) {
					throw new IllegalStateException();
				}
			}
			return null;
		}
		catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tj.ae(" + ')');
		}
	}
	
	protected abstract BaseTask findTaskAlt(int index);

	public TypedEntry readValueB(Buffer src) {
		int type = Buffer.readShortRaw(src, 476382139);
		BaseTask task = findTask(type, 1540137976);
		TypedEntry typedEntry = new TypedEntry(type);
		Class<?> valueType = task.descriptor.valueType;
		if (Integer.class == valueType) {
			typedEntry.value = Buffer.readIntStatic3(src, (byte) 55);
		} else if (valueType == Long.class) {
			typedEntry.value = src.readLong(-1420537514);
		} else if ((String.class == valueType)) {
			typedEntry.value = src.readStringWithTerminator((byte) 109);
		} else if (BufferCodec.class.isAssignableFrom(valueType)) {
			try {
				BufferCodec bufferCodec = (BufferCodec) (valueType.newInstance());
				bufferCodec.writeField(src, -1392803459);
				typedEntry.value = bufferCodec;
			} catch (InstantiationException | IllegalAccessException
					e) {

			}
		} else {
			throw new IllegalStateException();
		}
		return typedEntry;
	}

	public TypedEntry readValueC(Buffer src) {
		int type = Buffer.readShortRaw(src, -672621114);
		BaseTask task = findTask(type, 867575607);
		TypedEntry typedEntry = new TypedEntry(type);
		Class<?> valueType = task.descriptor.valueType;
		if (Integer.class == valueType) {
			typedEntry.value = Buffer.readIntStatic3(src, (byte) 98);
		} else if (valueType == Long.class) {
			typedEntry.value = src.readLong(1312335101);
		} else if ((String.class == valueType)) {
			typedEntry.value = src.readStringWithTerminator((byte) 68);
		} else if (BufferCodec.class.isAssignableFrom(valueType)) {
			try {
				BufferCodec bufferCodec = (BufferCodec) (valueType.newInstance());
				bufferCodec.writeField(src, -1392803459);
				typedEntry.value = bufferCodec;
			} catch (InstantiationException | IllegalAccessException
					e) {

			}
		} else {
			throw new IllegalStateException();
		}
		return typedEntry;
	}

	public static TypedEntry readValueStatic(TypedValueReader valueReader, Buffer buffer) {
		if(valueReader == null) {
			valueReader.getOffsetC();
		}
		int type = Buffer.readShortRaw(buffer, -774692352);
		// Decodes through the given reader's own findTask, so the subclass lookup applies just as
		// in the instance readers.
		BaseTask task = valueReader.findTask(type,  -408183386);
		TypedEntry entry = new TypedEntry(type);
		Class<?> valueType = task.descriptor.valueType;
		if (Integer.class == valueType) {
			entry.value = Buffer.readIntStatic3(buffer, (byte) 99
					);
		} else if (valueType == Long.class) {
			entry.value = buffer.readLong(1192372174
					);
		} else if ((String.class == valueType)) {
			entry.value = buffer.readStringWithTerminator((byte) 45
					);
		} else if (BufferCodec.class.isAssignableFrom(valueType)) {
			try {
				BufferCodec bufferCodec = (BufferCodec) (valueType.newInstance());
				bufferCodec.writeField(buffer, -1392803459);
				entry.value = bufferCodec;
			} catch (InstantiationException | IllegalAccessException
					e) {
				
			}
		} else {
			throw new IllegalStateException();
		}
		return entry;
	}

	public int getOffsetF(int dummy) {
		try {
			return offset * 1525641107;
		} 
		catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tj.an(" + ')');
		}
	}

	static {
		// KIND_COUNT is assigned here once, when the class is initialised.
		KIND_COUNT = 11;
	}

	// Number of entries, the file count given at construction.
	static int entryCount(TypedValueReader reader, int guard) {
		// Returns the same number as getOffsetC for the given reader.
		return reader.offset * 1525641107;
	}
}
