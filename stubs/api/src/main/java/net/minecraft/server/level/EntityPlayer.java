// Stand-in for the Minecraft 1.17 server's net.minecraft.server.level.EntityPlayer (the server side of a player).
package net.minecraft.server.level;

import net.minecraft.server.network.PlayerConnection;

import org.jetbrains.annotations.NotNull;

/**
 * a player on the server, with the connection to its client in {@code b}.
 */
public class EntityPlayer {

  @NotNull
  public PlayerConnection b;

  public EntityPlayer(@NotNull final String name) {
    this.b = new PlayerConnection(name);
  }
}
