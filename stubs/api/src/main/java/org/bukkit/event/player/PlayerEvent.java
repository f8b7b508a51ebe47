// Stand-in for Bukkit's org.bukkit.event.player.PlayerEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.jetbrains.annotations.NotNull;

/**
 * an event about an online player.
 */
public abstract class PlayerEvent extends Event {

  @NotNull
  protected final Player player;

  protected PlayerEvent(@NotNull final Player who) {
    this.player = who;
  }

  @NotNull
  public final Player getPlayer() {
    return this.player;
  }
}
