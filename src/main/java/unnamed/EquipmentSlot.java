/*
 * Three fixed slot constants for indices 3, 5 and 8, each kept in the multiplied form that readers
 * decode.
 */
package unnamed;

// Slots of PlayerAppearance's equipment ids (index read * 147463163).
public class EquipmentSlot {
	static final EquipmentSlot PRIMARY_OVERRIDE_SLOT = new EquipmentSlot(3);
	static final EquipmentSlot SECONDARY_OVERRIDE_SLOT = new EquipmentSlot(5);
	static final EquipmentSlot RESET_SLOT = new EquipmentSlot(8);

	final int index;

	EquipmentSlot(int index) {
		this.index = index * -931875021;
	}
}
