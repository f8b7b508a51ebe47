/*
 * Builds a /tpa command tree that moves the player running it to another online player, named by
 * one word. While typing, suggestions list online player names that start with the typed text.
 * When run, the command rejects senders that are not players, looks up the named player, and
 * teleports to that player's current location, with a colored message for each outcome.
 */
package tr.com.renvolin.infumialib.platform.paper.commands;

import com.karuslabs.commons.command.tree.nodes.Argument;
import com.karuslabs.commons.command.tree.nodes.Literal;
import com.karuslabs.commons.command.types.WordType;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.platform.paper.RenvolinLib;

public final class TpaCommand {

  /**
   * Returns an unbuilt builder, so registration stays with the caller's dispatcher.
   */
  @NotNull
  public static Literal.Builder<CommandSender> command(@NotNull final RenvolinLib plugin) {
    // Accepts one word after /tpa as the player name, so input with spaces is cut at the space.
    return Literal.<CommandSender>of("tpa")
      .then(
        Argument
          .<CommandSender, String>of("player", WordType.word())
          .suggests((ctx, builder) -> {
            // Both sides are lowercased with the root locale, so typing "st" offers both "Steve"
            // and "stan".
            plugin.getServer().getOnlinePlayers().stream()
              .map(Player::getName)
              .filter(name -> name.toLowerCase(Locale.ROOT).startsWith(builder.getRemainingLowerCase()))
              .forEach(builder::suggest);
            // The names are collected at once, so the returned future is already complete.
            return CompletableFuture.completedFuture(builder.build());
          })
          .executes((sender, ctx) -> {
            // Only a Player has a location to move, so the console and other senders get an error
            // instead.
            if (!(sender instanceof Player player)) {
              sender.sendMessage(Component.text("Only players can use /tpa.", NamedTextColor.RED));
              return;
            }
            final var name = ctx.getArgument("player", String.class);
            // Unlike the prefix suggestions, this needs the whole name, so a partial name such as
            // "Ste" yields null and the not-online reply.
            final var target = plugin.getServer().getPlayerExact(name);
            if (target == null) {
              sender.sendMessage(Component.text("Player " + name + " is not online.", NamedTextColor.RED));
              return;
            }
            // The target gives no consent; the sender moves to wherever the target stands at this
            // moment.
            player.teleport(target.getLocation());
            // This uses the server's stored name rather than the typed text.
            player.sendMessage(Component.text("Teleported to " + target.getName() + ".", NamedTextColor.GREEN));
          })
      );
  }
}
