// Stand-in for Bukkit's org.bukkit.event.server.PluginDisableEvent.
package org.bukkit.event.server;

import org.bukkit.event.Event;
import org.bukkit.plugin.Plugin;
import org.jetbrains.annotations.NotNull;

/**
 * a plugin was disabled.
 */
public class PluginDisableEvent extends Event {

  /**
   * Bukkit inherits this from PluginEvent instead.
   */
  @NotNull
  private final Plugin plugin;

  public PluginDisableEvent(@NotNull final Plugin plugin) {
    this.plugin = plugin;
  }

  @NotNull
  public Plugin getPlugin() {
    return this.plugin;
  }
}
