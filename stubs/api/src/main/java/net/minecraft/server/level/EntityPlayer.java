// Stand-in for the Minecraft 1.17 server's net.minecraft.server.level.EntityPlayer (the server side of a player).
package net.minecraft.server.level;

import net.minecraft.server.network.PlayerConnection;

/**
 * a player on the server, with the connection to its client in {@code b}.
 */
public class EntityPlayer {

  public PlayerConnection b;

  public EntityPlayer(final String name) {
    this.b = new PlayerConnection(name);
  }
}
