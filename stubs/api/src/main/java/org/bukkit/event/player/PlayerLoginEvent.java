// Stand-in for Bukkit's org.bukkit.event.player.PlayerLoginEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * a player logs in, before joining.
 */
public class PlayerLoginEvent extends PlayerEvent {

  public PlayerLoginEvent(@NotNull final Player player) {
    super(player);
  }
}
