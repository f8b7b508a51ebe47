// Stand-in for Bukkit's org.bukkit.block.Block.
package org.bukkit.block;

import org.bukkit.Location;
import org.jetbrains.annotations.NotNull;

/**
 * a block of a world.
 */
public interface Block {

  @NotNull
  Location getLocation();
}
