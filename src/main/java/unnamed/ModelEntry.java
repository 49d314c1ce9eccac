/*
 * Sixteen fixed world-list row kinds, paired as free then members, each built with its own
 * background number from 0 to 15.
 */
package unnamed;

// World-list row kinds; spriteIndex picks the row background in AdData.backgroundSprites.
public class ModelEntry {
	/**
	 * Free rows take even numbers, and each members row takes the odd number after its free row.
	 */
	static final ModelEntry defaultFree = new ModelEntry(0);
	static final ModelEntry defaultMembers = new ModelEntry(1);
	static final ModelEntry firstKindFree = new ModelEntry(2);
	static final ModelEntry firstKindMembers = new ModelEntry(3);
	static final ModelEntry secondKindFree = new ModelEntry(4);
	static final ModelEntry secondKindMembers = new ModelEntry(5);
	static final ModelEntry warningKindFree = new ModelEntry(6);
	static final ModelEntry warningKindMembers = new ModelEntry(7);
	static final ModelEntry fourthKindFree = new ModelEntry(8);
	static final ModelEntry fourthKindMembers = new ModelEntry(9);
	static final ModelEntry fifthKindFree = new ModelEntry(10);
	static final ModelEntry fifthKindMembers = new ModelEntry(11);
	static final ModelEntry sixthKindFree = new ModelEntry(12);
	static final ModelEntry sixthKindMembers = new ModelEntry(13);
	static final ModelEntry seventhKindFree = new ModelEntry(14);
	static final ModelEntry seventhKindMembers = new ModelEntry(15);
	final int spriteIndex;

	ModelEntry(int spriteIndex) {
		// Stores the int product of the argument and a fixed factor rather than the argument
		// itself, so the field does not hold 0 to 15 directly.
		this.spriteIndex = spriteIndex * 1284065051;
	}
}
