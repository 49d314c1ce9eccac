// Stands in for the host API: the client's packet buffer.
package net.runelite.api;

public interface PacketBuffer {
}
