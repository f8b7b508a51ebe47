// Stand-in for the Minecraft 1.17 server's net.minecraft.server.level.WorldServer (the server side of a world).
package net.minecraft.server.level;

import net.minecraft.world.level.border.WorldBorder;

import org.jetbrains.annotations.NotNull;

/**
 * a world on the server, which owns the world's one border.
 */
public class WorldServer {

  @NotNull
  private final WorldBorder worldBorder = new WorldBorder();

  @NotNull
  public WorldBorder getWorldBorder() {
    return this.worldBorder;
  }
}
