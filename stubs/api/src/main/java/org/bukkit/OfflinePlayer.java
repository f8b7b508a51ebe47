// Stand-in for Bukkit's org.bukkit.OfflinePlayer.
package org.bukkit;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;

/**
 * a player who may or may not be online.
 */
public interface OfflinePlayer {

  @NotNull
  String getName();

  @NotNull
  UUID getUniqueId();

  boolean isOnline();
}
