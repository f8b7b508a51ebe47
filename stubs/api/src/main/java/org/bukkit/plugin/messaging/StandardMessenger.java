// Stand-in for Bukkit's org.bukkit.plugin.messaging.StandardMessenger.
package org.bukkit.plugin.messaging;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.plugin.Plugin;
import org.jetbrains.annotations.NotNull;

/**
 * keeps the outgoing channels of each plugin.
 */
public final class StandardMessenger implements Messenger {

  private final Map<Plugin, Set<String>> outgoing = new ConcurrentHashMap<>();

  /**
   * Bukkit throws on reserved or overlong channel names; this stub accepts any.
   */
  @Override
  public void registerOutgoingPluginChannel(@NotNull final Plugin plugin, @NotNull final String channel) {
    this.outgoing.computeIfAbsent(plugin, p -> ConcurrentHashMap.newKeySet()).add(channel);
  }

  @Override
  public void unregisterOutgoingPluginChannel(@NotNull final Plugin plugin) {
    this.outgoing.remove(plugin);
  }

  @Override
  public boolean isOutgoingChannelRegistered(@NotNull final Plugin plugin, @NotNull final String channel) {
    return this.outgoing.getOrDefault(plugin, Set.of()).contains(channel);
  }
}
