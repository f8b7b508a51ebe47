// Stand-in for Bukkit's org.bukkit.plugin.PluginManager.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * enables plugins and hands events to their listeners.
 */
public interface PluginManager {

  /**
   * registers each {@link org.bukkit.event.EventHandler} method of the listener for its event class.
   *
   * @param listener the listener.
   * @param plugin the plugin that owns it.
   */
  void registerEvents(@NotNull Listener listener, @NotNull Plugin plugin);

  void callEvent(@NotNull Event event);

  @Nullable
  Plugin getPlugin(@NotNull String name);

  void enablePlugin(@NotNull Plugin plugin);

  void disablePlugin(@NotNull Plugin plugin);
}
