/*
 * Both methods do the same thing: they append a packet to the connection's queue, and nothing is
 * written to the socket here.
 */
package unnamed;

public class PacketSender {
	// Queues a finished packet on the connection; client writes the queue out to the server.
	static void send(client.Connection connection, OutgoingPacket packet, int guard) {
		connection.add(packet);
	}

	static void sendPacket(client.Connection connection, OutgoingPacket packet, int guard) {
		connection.add(packet);
	}
}
