// Stand-in for Bukkit's org.bukkit.command.SimpleCommandMap (cloud reads its knownCommands field).
package org.bukkit.command;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

/**
 * the command map that keeps commands in a map by lower case label.
 */
public class SimpleCommandMap implements CommandMap {

  protected final Map<String, Command> knownCommands = new ConcurrentHashMap<>();

  @Override
  public boolean register(@NotNull final String label, @NotNull final String fallbackPrefix, @NotNull final Command command) {
    final var lower = label.toLowerCase(Locale.ROOT).trim();
    this.knownCommands.put(fallbackPrefix.toLowerCase(Locale.ROOT).trim() + ":" + lower, command);
    // Aliases are not registered here, and a command that loses the plain label keeps its old
    // label, whereas Bukkit also registers its aliases and relabels it to the prefixed label.
    final var registered = this.knownCommands.putIfAbsent(lower, command) == null;
    if (registered) {
      command.setLabel(lower);
    }
    command.registered = true;
    return registered;
  }

  @Override
  public boolean dispatch(@NotNull final CommandSender sender, @NotNull final String commandLine) {
    final var args = commandLine.split(" ");
    final var command = this.knownCommands.get(args[0].toLowerCase(Locale.ROOT));
    if (command == null) {
      return false;
    }
    command.execute(sender, args[0], Arrays.copyOfRange(args, 1, args.length));
    return true;
  }

  @Override
  public List<String> tabComplete(@NotNull final CommandSender sender, @NotNull final String commandLine) {
    // -1 keeps a trailing empty word, the one being completed.
    final var args = commandLine.split(" ", -1);
    if (args.length == 1) {
      return this.knownCommands.keySet().stream().filter(label -> label.startsWith(args[0].toLowerCase(Locale.ROOT))).sorted().toList();
    }
    final var command = this.knownCommands.get(args[0].toLowerCase(Locale.ROOT));
    if (command == null) {
      return null;
    }
    return command.tabComplete(sender, args[0], Arrays.copyOfRange(args, 1, args.length));
  }
}
