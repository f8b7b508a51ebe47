// Stand-in for CraftBukkit 1.17's console command sender; prints what the console is sent.
package org.bukkit.craftbukkit.v1_17_R1.command;

import net.kyori.adventure.text.Component;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.craftbukkit.v1_17_R1.CraftServer;
import org.jetbrains.annotations.NotNull;

/**
 * the console; it holds every permission.
 */
public final class CraftConsoleCommandSender implements ConsoleCommandSender {

  @NotNull
  private final CraftServer server;

  public CraftConsoleCommandSender(@NotNull final CraftServer server) {
    this.server = server;
  }

  @Override
  public void sendMessage(@NotNull final String message) {
    CraftServer.print("[to CONSOLE] " + ChatColor.stripColor(message));
  }

  @Override
  public void sendMessage(@NotNull final Component message) {
    this.sendMessage(CraftServer.plain(message));
  }

  @Override
  @NotNull
  public String getName() {
    return "CONSOLE";
  }

  @Override
  @NotNull
  public Server getServer() {
    return this.server;
  }

  @Override
  public boolean hasPermission(@NotNull final String name) {
    // Always true here; in CraftBukkit the console is only an operator, so nodes whose default
    // excludes operators are still refused.
    return true;
  }

  @Override
  public boolean isOp() {
    return true;
  }

  @Override
  public void setOp(final boolean value) {
    throw new UnsupportedOperationException("the console is always an operator");
  }
}
