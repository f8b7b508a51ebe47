// Stand-in for Bukkit's org.bukkit.command.CommandSender (a Paper sender is an adventure Audience).
package org.bukkit.command;

import net.kyori.adventure.audience.Audience;

import org.bukkit.Server;
import org.jetbrains.annotations.NotNull;

/**
 * one who runs commands and gets messages: a player or the console.
 */
public interface CommandSender extends Audience {

  void sendMessage(@NotNull String message);

  @NotNull
  String getName();

  @NotNull
  Server getServer();

  /**
   * checks a permission node; a node not given explicitly is held by operators only.
   *
   * @param name the node.
   *
   * @return true if the sender holds it.
   */
  boolean hasPermission(@NotNull String name);

  boolean isOp();

  void setOp(boolean value);
}
