// Stand-in for Bukkit's org.bukkit.entity.Player.
package org.bukkit.entity;

import java.net.InetSocketAddress;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.messaging.PluginMessageRecipient;
import org.jetbrains.annotations.NotNull;

/**
 * an online player.
 */
public interface Player extends Entity, OfflinePlayer, CommandSender, PluginMessageRecipient {

  @Override
  @NotNull
  String getName();

  /**
   * Bukkit marks this nullable, while here it is declared non-null.
   */
  @NotNull
  InetSocketAddress getAddress();
}
