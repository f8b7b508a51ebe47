/*
 * Wires the warp commands into the shared command manager. It registers the warps suggestion
 * provider that the warp name argument uses, then parses both command records so their annotations
 * become commands.
 */
package tr.com.renvolin.infumialib.addons.warp;

import cloud.commandframework.annotations.AnnotationParser;
import cloud.commandframework.meta.SimpleCommandMeta;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.platform.paper.api.Renvolin;

interface WarpCommands {
  static void register(@NotNull final WarpAddon addon) {
    final var manager = Renvolin.commandManager();
    //noinspection ConstantConditions
    manager.parserRegistry().registerSuggestionProvider("warps", (context, s) -> {
      final var sender = context.getSender();
      // Non-player senders such as the console get every name, unfiltered.
      if (!(sender instanceof Player)) {
        // A copy taken under the shared list's lock, since a pub-sub thread may change the list.
        return List.copyOf(Warps.WARP_NAMES);
      }
      final var hasAnyPermission = sender.hasPermission("infumialibrary.warp.command.warp.*");
      // The wildcard holder sees all names, the same rule the warp command applies.
      if (hasAnyPermission) {
        return List.copyOf(Warps.WARP_NAMES);
      }
      // Other players are offered only the names they hold the per-warp permission for, matching
      // the check in the warp command.
      return List.copyOf(Warps.WARP_NAMES).stream()
        .filter(warp -> sender.hasPermission("infumialibrary.warp.command.warp." + warp))
        .toList();
    });
    final var parser = new AnnotationParser<>(manager, CommandSender.class, p -> SimpleCommandMeta.empty());
    parser.parse(new WarpAdminCommand(addon));
    parser.parse(new WarpCommand(addon));
  }
}
