// Stand-in for the Karus Labs command library's com.karuslabs.commons.command.dispatcher.Dispatcher: it keeps a
// plugin's command trees and, on update, puts each root into the server's command map.
package com.karuslabs.commons.command.dispatcher;

import com.karuslabs.commons.command.tree.nodes.Literal;
import com.karuslabs.commons.command.tree.nodes.Node;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginIdentifiableCommand;
import org.bukkit.plugin.Plugin;
import org.jetbrains.annotations.NotNull;

/**
 * the command trees of a plugin.
 */
public final class Dispatcher {

  @NotNull
  private final Plugin plugin;

  private final Map<String, Literal<CommandSender>> roots = new ConcurrentHashMap<>();

  private final Map<String, Root> registered = new ConcurrentHashMap<>();

  private Dispatcher(@NotNull final Plugin plugin) {
    this.plugin = plugin;
  }

  @NotNull
  public static Dispatcher of(@NotNull final Plugin plugin) {
    return new Dispatcher(plugin);
  }

  /**
   * builds and keeps a command tree; {@link #update()} makes it reachable.
   *
   * @param command the root's builder.
   *
   * @return the root.
   */
  @NotNull
  public Literal<CommandSender> register(@NotNull final Literal.Builder<CommandSender> command) {
    final var root = command.build();
    this.roots.put(root.getName(), root);
    final var known = this.registered.get(root.getName());
    if (known != null) {
      known.node = root;
    }
    return root;
  }

  /**
   * puts the roots that are not yet there into the server's command map.
   */
  public void update() {
    this.roots.forEach((name, root) -> this.registered.computeIfAbsent(name, n -> {
      final var command = new Root(root);
      this.plugin.getServer().getCommandMap().register(n, this.plugin.getName(), command);
      return command;
    }));
  }

  /**
   * a command tree as a server command.
   */
  private final class Root extends Command implements PluginIdentifiableCommand {

    @NotNull
    private volatile Node<CommandSender> node;

    private Root(@NotNull final Node<CommandSender> node) {
      super(node.getName());
      this.node = node;
    }

    @Override
    public boolean execute(@NotNull final CommandSender sender, @NotNull final String label, @NotNull final String[] args) {
      final var input = String.join(" ", label, String.join(" ", args)).trim();
      final Map<String, Object> arguments = new HashMap<>();
      var current = this.node;
      for (final var word : args) {
        current = Root.child(current, word, arguments);
        if (current == null) {
          sender.sendMessage(ChatColor.RED + "Incorrect argument for command: /" + input);
          return false;
        }
      }
      final var execution = current.getExecution();
      if (execution == null) {
        sender.sendMessage(ChatColor.RED + "Unknown or incomplete command: /" + input);
        return false;
      }
      execution.execute(sender, new CommandContext<>(sender, input, arguments));
      return true;
    }

    @Override
    @NotNull
    public List<String> tabComplete(@NotNull final CommandSender sender, @NotNull final String alias, @NotNull final String[] args) {
      final var input = alias + " " + String.join(" ", args);
      final Map<String, Object> arguments = new HashMap<>();
      var current = this.node;
      for (int i = 0; i < args.length - 1 && current != null; i++) {
        current = Root.child(current, args[i], arguments);
      }
      final List<String> result = new ArrayList<>();
      if (current == null || args.length == 0) {
        return result;
      }
      final var context = new CommandContext<>(sender, input, arguments);
      for (final var child : current.getChildren()) {
        final var future = child.listSuggestions(context, new SuggestionsBuilder(input, input.length() - args[args.length - 1].length()));
        final var suggestions = future == null ? null : future.join();
        if (suggestions != null) {
          result.addAll(suggestions.getList());
        }
      }
      return result;
    }

    @Override
    @NotNull
    public Plugin getPlugin() {
      return Dispatcher.this.plugin;
    }

    /**
     * This stub takes the first child whose parse accepts the word and never goes back if a later
     * word then fails; Brigadier's own parsing tries every child that fits and keeps the best
     * result.
     */
    private static Node<CommandSender> child(@NotNull final Node<CommandSender> node, @NotNull final String word,
                                             @NotNull final Map<String, Object> arguments) {
      for (final var child : node.getChildren()) {
        final var value = child.parse(new StringReader(word));
        if (value != null) {
          arguments.put(child.getName(), value);
          return child;
        }
      }
      return null;
    }
  }
}
