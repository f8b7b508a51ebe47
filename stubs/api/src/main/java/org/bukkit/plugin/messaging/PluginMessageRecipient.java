// Stand-in for Bukkit's org.bukkit.plugin.messaging.PluginMessageRecipient.
package org.bukkit.plugin.messaging;

import org.bukkit.plugin.Plugin;
import org.jetbrains.annotations.NotNull;

/**
 * one who gets plugin messages (through a player's connection to the proxy).
 */
public interface PluginMessageRecipient {

  /**
   * sends a plugin message on a channel that the plugin registered as outgoing.
   *
   * @param source the plugin.
   * @param channel the channel.
   * @param message the bytes.
   */
  void sendPluginMessage(@NotNull Plugin source, @NotNull String channel, byte @NotNull [] message);
}
