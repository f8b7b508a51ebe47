// Stand-in for Bukkit's org.bukkit.Bukkit (the static gate to the running server).
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.help.HelpMap;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * the static gate to the one running server.
 */
public final class Bukkit {

  private static Server server;

  private Bukkit() {
  }

  /**
   * sets the running server; called once by the host.
   *
   * @param server the server.
   */
  public static void setServer(@NotNull final Server server) {
    Bukkit.server = server;
  }

  @NotNull
  public static Server getServer() {
    return Bukkit.server;
  }

  @NotNull
  public static PluginManager getPluginManager() {
    return Bukkit.server.getPluginManager();
  }

  @NotNull
  public static BukkitScheduler getScheduler() {
    return Bukkit.server.getScheduler();
  }

  @NotNull
  public static Collection<? extends Player> getOnlinePlayers() {
    return Bukkit.server.getOnlinePlayers();
  }

  @Nullable
  public static Player getPlayerExact(@NotNull final String name) {
    return Bukkit.server.getPlayerExact(name);
  }

  @Nullable
  public static World getWorld(@NotNull final String name) {
    return Bukkit.server.getWorld(name);
  }

  @NotNull
  public static ConsoleCommandSender getConsoleSender() {
    return Bukkit.server.getConsoleSender();
  }

  @NotNull
  public static HelpMap getHelpMap() {
    return Bukkit.server.getHelpMap();
  }

  public static boolean isPrimaryThread() {
    return Bukkit.server.isPrimaryThread();
  }
}
