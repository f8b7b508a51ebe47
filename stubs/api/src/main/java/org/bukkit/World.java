// Stand-in for Bukkit's org.bukkit.World.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * a world of the server.
 */
public interface World {

  @NotNull
  String getName();

  @NotNull
  Location getSpawnLocation();

  @NotNull
  List<Player> getPlayers();

  @NotNull
  Chunk getChunkAt(@NotNull Location location);
}
