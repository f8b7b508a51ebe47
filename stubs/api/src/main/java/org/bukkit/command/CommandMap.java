// Stand-in for Bukkit's org.bukkit.command.CommandMap.
package org.bukkit.command;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * the server's commands by label.
 */
public interface CommandMap {

  /**
   * registers a command under its label and under "fallbackPrefix:label".
   *
   * @param label the label.
   * @param fallbackPrefix the prefix, usually the plugin name.
   * @param command the command.
   *
   * @return false if the plain label was taken and only the prefixed one was registered.
   */
  boolean register(@NotNull String label, @NotNull String fallbackPrefix, @NotNull Command command);

  /**
   * runs a command line (without the slash).
   *
   * @param sender the sender.
   * @param commandLine the line.
   *
   * @return false if no command has that label.
   */
  boolean dispatch(@NotNull CommandSender sender, @NotNull String commandLine);

  /**
   * completes the last word of a command line (without the slash).
   *
   * @param sender the sender.
   * @param commandLine the line.
   *
   * @return the labels that start with a lone word, else the command's completions, or null if no command has
   *     that label.
   */
  List<String> tabComplete(@NotNull CommandSender sender, @NotNull String commandLine);
}
