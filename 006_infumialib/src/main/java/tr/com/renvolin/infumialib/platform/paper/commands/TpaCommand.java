package tr.com.renvolin.infumialib.platform.paper.commands;

import com.karuslabs.commons.command.tree.nodes.Argument;
import com.karuslabs.commons.command.tree.nodes.Literal;
import com.karuslabs.commons.command.types.WordType;

import java.util.concurrent.CompletableFuture;

import org.bukkit.command.CommandSender;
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
          .suggests((ctx, builder) -> CompletableFuture.completedFuture(null))
          .executes((sender, ctx) -> {
          })
      );
  }
}
