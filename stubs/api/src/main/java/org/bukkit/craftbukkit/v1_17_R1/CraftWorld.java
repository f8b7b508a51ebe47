// Stand-in for CraftBukkit 1.17's org.bukkit.craftbukkit.v1_17_R1.CraftWorld.
package org.bukkit.craftbukkit.v1_17_R1;

import java.util.List;

import net.minecraft.server.level.WorldServer;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * a world of the server, with its spawn at (0, 64, 0).
 */
public class CraftWorld implements World {

  @NotNull
  private final CraftServer server;

  @NotNull
  private final String name;

  @NotNull
  private final WorldServer handle = new WorldServer();

  public CraftWorld(@NotNull final CraftServer server, @NotNull final String name) {
    this.server = server;
    this.name = name;
  }

  @Override
  @NotNull
  public String getName() {
    return this.name;
  }

  @Override
  @NotNull
  public Location getSpawnLocation() {
    // The spawn is always (0, 64, 0) here, whereas CraftBukkit returns the world's stored spawn
    // point.
    return new Location(this, 0, 64, 0);
  }

  @Override
  @NotNull
  public List<Player> getPlayers() {
    return this.server.playersIn(this);
  }

  @Override
  @NotNull
  public Chunk getChunkAt(@NotNull final Location location) {
    return new CraftChunk(location.getBlockX() >> 4, location.getBlockZ() >> 4);
  }

  /**
   * the server side of this world.
   */
  @NotNull
  public WorldServer getHandle() {
    return this.handle;
  }
}
