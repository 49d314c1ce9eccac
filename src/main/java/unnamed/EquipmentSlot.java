package unnamed;

public class EquipmentSlot {
}
