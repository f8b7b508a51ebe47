// Stand-in for the Minecraft 1.17 server's net.minecraft.network.protocol.Packet (a packet of the game protocol).
package net.minecraft.network.protocol;

/**
 * a packet sent to a client; the stand-in's packets are records whose text shows the values they carry.
 *
 * @param <T> the kind of listener that handles the packet on the receiving side.
 */
public interface Packet<T> {
}
