// Stand-in for Bukkit's org.bukkit.plugin.messaging.Messenger.
package org.bukkit.plugin.messaging;

import org.bukkit.plugin.Plugin;
import org.jetbrains.annotations.NotNull;

/**
 * the plugin message channels that plugins registered.
 */
public interface Messenger {

  void registerOutgoingPluginChannel(@NotNull Plugin plugin, @NotNull String channel);

  void unregisterOutgoingPluginChannel(@NotNull Plugin plugin);

  boolean isOutgoingChannelRegistered(@NotNull Plugin plugin, @NotNull String channel);
}
