package unnamed;

/**
 * Owner of the entries of a clan settings delta.
 */
public class BlockHost {

	// sender kinds a curve track may name, by index
	static PacketSender2[] senderTypes(int guard) {
		return new PacketSender2[] {PacketSender2.DEFAULT};
	}
}
