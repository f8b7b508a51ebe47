// Stand-in for Bukkit's org.bukkit.entity.Entity.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.jetbrains.annotations.NotNull;

/**
 * a thing with a position in a world.
 */
public interface Entity {

  @NotNull
  UUID getUniqueId();

  @NotNull
  Location getLocation();

  @NotNull
  World getWorld();

  /**
   * moves the entity to the given location.
   *
   * @param location the location.
   *
   * @return true if it moved.
   */
  boolean teleport(@NotNull Location location);
}
