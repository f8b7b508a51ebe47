// Stand-in for Bukkit's org.bukkit.event.player.PlayerJoinEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * a player has joined.
 */
public class PlayerJoinEvent extends PlayerEvent {

  public PlayerJoinEvent(@NotNull final Player player) {
    super(player);
  }
}
