// Stand-in for Bukkit's org.bukkit.event.player.PlayerQuitEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * a player leaves.
 */
public class PlayerQuitEvent extends PlayerEvent {

  public PlayerQuitEvent(@NotNull final Player player) {
    super(player);
  }
}
