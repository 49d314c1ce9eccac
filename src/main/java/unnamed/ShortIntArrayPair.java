/*
 * Keeps two parallel arrays, int ids and short types, which start at length 8 from the instance
 * initializer. The entry setters write the same index in both arrays, and the array setters
 * replace both references together without copying. The constructor fills the pair from an
 * NpcDefinition and pads the remaining slots.
 */
package unnamed;

public class ShortIntArrayPair {
	int[] ids;
	short[] types;
	public int[] getIds(int i) {
		try {
			return this.ids;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "vx.ao(" + ')');
		}
	}

	public short[] getTypes(int i) {
		try {
			return this.types;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "vx.an(" + ')');
		}
	}

	/**
	 * The index must be below the length of both arrays, or the write throws and is wrapped.
	 */
	public void setEntryWithFlag(int index, int id, short type, int flags) {
		try {
			this.ids[index] = id;
			this.types[index] = type;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "vx.ae(" + ')');
		}
	}

	public void setArraysWithFlag(int[] ids, short[] types, int flags) {
		try {
			this.ids = ids;
			this.types = types;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "vx.af(" + ')');
		}
	}

	/**
	 * The instance initializer runs before this body, so both 8-slot arrays already exist; a
	 * loader with 3 ids copies slots 0 to 2 and pads slots 3 to 7, while one with more than 8 ids
	 * makes arraycopy throw.
	 */
	public ShortIntArrayPair(NpcDefinition loader) {
		int i = 0;
		if (true == NpcDefinition.hasEntries(loader, -1692576977)) {
			i = loader.getIds(2010058015).length;
			System.arraycopy(loader.getIds(1927021812),0,this.ids,0,i);
			// The types copy uses the ids length, so the loader's types array must be at least
			// that long.
			System.arraycopy(loader.getTypes(977125024),0,this.types,0,i);
		}

		// unused slots are marked with -1
		for(int i1 = i ; i1 < 8 ; ++i1) {
			this.ids[i1] = -1 ;
			this.types[i1] = -1 ;
		}

	}

	public void setEntry(int index, int id, short type) {
		this.ids[index] = id ;
		this.types[index] = type ;
	}


	/**
	 * Stores the given references, so the arrays may hold more or fewer than 8 entries afterwards,
	 * and callers sharing them see later edits.
	 */
	public void setArrays(int[] ids, short[] types) {
		this.ids = ids ;
		this.types = types ;
	}

	public void putEntry(int index, int id, short type) {
		this.ids[index] = id ;
		this.types[index] = type ;
	}

	public void replaceArrays(int[] ids, short[] types) {
		this.ids = ids ;
		this.types = types ;
	}

	public void assignArrays(int[] ids, short[] types) {
		this.ids = ids ;
		this.types = types ;
	}

	public int[] getIdsView() {
		return ids;
	}

	public void swapArrays(int[] ids, short[] types) {
		this.ids = ids ;
		this.types = types ;
	}

	/**
	 * Returns the same live array as getIdsView and getIdsRef, not a copy.
	 */
	public int[] getIdsCopy() {
		return ids;
	}

	public int[] getIdsRef() {
		return ids;
	}

	{
		this.ids = new int[8];
		this.types = new short[8];
	}
}
