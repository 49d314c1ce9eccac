/*
 * unpackId keeps bits 20 and up, so tag 0x300000 gives 3.
 */
package unnamed;

public class Maths {
	static Archive archive;

	// Object id held in a scene tag.
	static int unpackId(long tag) {
		return (int) (tag >>> 20 & 0xffffffffL);
	}

	static int getIdFromTag(long tag) {
		return unpackId(tag);
	}
}
