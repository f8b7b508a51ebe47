// Stand-in for Bukkit's org.bukkit.Server (with Paper's getCommandMap).
package org.bukkit;

import java.util.Collection;
import java.util.List;

import org.bukkit.command.CommandMap;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.help.HelpMap;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * the running game server.
 */
public interface Server {

  @NotNull
  String getName();

  @NotNull
  PluginManager getPluginManager();

  @NotNull
  BukkitScheduler getScheduler();

  @NotNull
  Messenger getMessenger();

  @NotNull
  CommandMap getCommandMap();

  @NotNull
  HelpMap getHelpMap();

  @NotNull
  ConsoleCommandSender getConsoleSender();

  @NotNull
  Collection<? extends Player> getOnlinePlayers();

  /**
   * finds the online player of exactly this name, ignoring case.
   *
   * @param name the name.
   *
   * @return the player, or null when none is online.
   */
  @Nullable
  Player getPlayerExact(@NotNull String name);

  @Nullable
  World getWorld(@NotNull String name);

  @NotNull
  List<World> getWorlds();

  boolean isPrimaryThread();
}
