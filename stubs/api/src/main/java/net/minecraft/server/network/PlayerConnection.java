// Stand-in for the Minecraft 1.17 server's net.minecraft.server.network.PlayerConnection (a player's game connection);
// prints each packet it sends with the values it carries.
package net.minecraft.server.network;

import net.minecraft.network.protocol.Packet;

import org.jetbrains.annotations.NotNull;

/**
 * the connection to one player's client.
 */
public class PlayerConnection {

  @NotNull
  private final String playerName;

  public PlayerConnection(@NotNull final String playerName) {
    this.playerName = playerName;
  }

  public void sendPacket(@NotNull final Packet<?> packet) {
    synchronized (System.out) {
      System.out.println("[packet to " + this.playerName + "] " + packet);
      System.out.flush();
    }
  }
}
