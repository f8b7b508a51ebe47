// Stand-in for Bukkit's org.bukkit.plugin.SimplePluginManager.
package org.bukkit.plugin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * the plugin manager of the server.
 */
public final class SimplePluginManager implements PluginManager {

  @NotNull
  private final Server server;

  private final Map<String, Plugin> plugins = new ConcurrentHashMap<>();

  public SimplePluginManager(@NotNull final Server server) {
    this.server = server;
  }

  /**
   * Unlike Bukkit, which throws IllegalPluginAccessException for a plugin that is not enabled,
   * this stub registers regardless.
   */
  @Override
  public void registerEvents(@NotNull final Listener listener, @NotNull final Plugin plugin) {
    for (final var method : listener.getClass().getDeclaredMethods()) {
      final var handler = method.getAnnotation(EventHandler.class);
      if (handler == null || method.isBridge() || method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
        continue;
      }
      HandlerList.of(method.getParameterTypes()[0]).register(listener, plugin, method, handler.priority());
    }
  }

  @Override
  public void callEvent(@NotNull final Event event) {
    HandlerList.of(event.getClass()).call(event);
  }

  @Override
  @Nullable
  public Plugin getPlugin(@NotNull final String name) {
    return this.plugins.get(name);
  }

  @Override
  public void enablePlugin(@NotNull final Plugin plugin) {
    // Bukkit also fires PluginEnableEvent here; this stub doesn't.
    this.plugins.put(plugin.getName(), plugin);
    ((JavaPlugin) plugin).setEnabled(true);
  }

  /**
   * disables the plugin, then tells the listeners, then drops its listeners and tasks.
   *
   * @param plugin the plugin.
   */
  @Override
  public void disablePlugin(@NotNull final Plugin plugin) {
    if (!plugin.isEnabled()) {
      return;
    }
    ((JavaPlugin) plugin).setEnabled(false);
    this.callEvent(new PluginDisableEvent(plugin));
    this.server.getScheduler().cancelTasks(plugin);
    // Bukkit also unregisters the plugin's services and plugin-message channels here; this stub
    // doesn't.
    HandlerList.unregisterAll(plugin);
  }
}
