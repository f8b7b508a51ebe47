/*
 * Admin commands under warpadmin, wadmin or warpa. create sends a new warp to the remote warp
 * service and reports the outcome to the sender. reload re-reads config.json off the main thread.
 * create does not touch the local cache itself; the new warp arrives through the WarpCreated event
 * that Warps subscribes to.
 */
package tr.com.renvolin.infumialib.addons.warp;

import cloud.commandframework.annotations.Argument;
import cloud.commandframework.annotations.CommandDescription;
import cloud.commandframework.annotations.CommandMethod;
import cloud.commandframework.annotations.CommandPermission;

import io.grpc.Status;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tr.com.renvolin.infumialib.platform.paper.api.misc.PaperProtobuf;
import tr.com.renvolin.infumialib.platform.paper.api.schedulers.Schedulers;
import tr.com.renvolin.infumialib.proto.FunctionalObserver;

@CommandMethod("warpadmin|wadmin|warpa")
record WarpAdminCommand(@NotNull WarpAddon addon) {
  @CommandMethod("create <name> [location]")
  @CommandDescription("Creates a warp.")
  @CommandPermission("infumialibrary.warp.command.warpadmin.create")
  public void create(
    @NotNull final CommandSender sender,
    @Argument(
      value = "name",
      description = "Specifies the warp name.")
    @NotNull final String name,
    @Argument(
      value = "location",
      description = "Specifies the warp location.")
    @Nullable final Location location
  ) {
    final Location position;
    final String createdBy;
    // Without an explicit location the sender's own position is used, which only a player has, so
    // consoles and other senders must pass one.
    if (location == null) {
      if (!(sender instanceof final Player player)) {
        sender.sendMessage(
          Component.text("You have to specify a location if you are not a player!").color(NamedTextColor.RED));
        return;
      }
      position = player.getLocation();
      // Players are recorded by UUID, while senders who give a location are recorded by their
      // sender name.
      createdBy = player.getUniqueId().toString();
    } else {
      position = location;
      createdBy = sender.getName();
    }
    Warps.STUB.create(
      PaperProtobuf.createWarp(
        name,
        createdBy,
        position
      ),
      new FunctionalObserver<>(
        () -> sender.sendMessage("Warp %s successfully created!".formatted(name)),
        throwable -> {
          // The failure's gRPC status code picks the message: a duplicate name comes back as
          // ALREADY_EXISTS, and any other code is reported as unknown with its stack trace
          // printed.
          switch (Status.fromThrowable(throwable).getCode()) {
            case ALREADY_EXISTS -> sender.sendMessage("Warp '%s' is already exist!".formatted(name));
            default -> {
              sender.sendMessage("Unknown error occurred!");
              throwable.printStackTrace();
            }
          }
        },
        null
      )
    );
  }

  @CommandMethod("reload")
  @CommandDescription("Reloads the files.")
  @CommandPermission("infumialibrary.warp.command.warpadmin.reload")
  public void reload(@NotNull final CommandSender sender) {
    // The reload runs asynchronously, and the task is bound to the addon so that stopping the
    // plugin closes it.
    Schedulers.async(task -> {
      this.addon.reloadFiles();
      sender.sendMessage("Reload complete!");
    }).run().bindWith(this.addon());
  }
}
