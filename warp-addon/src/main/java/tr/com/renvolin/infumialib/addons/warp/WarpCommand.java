/*
 * Player-only teleport command. It looks the warp up in the local cache, checks a wildcard or
 * per-warp permission, picks a server from the warp's group, then asks that server's pod, through
 * the portal gRPC service, to accept the player at the warp position. The player is moved to that
 * server only after the pod confirms, and any failure shows a configured message with an error
 * code. Every message text comes from WarpConfig, is colorized and is filled in with
 * MessageFormat.
 */
package tr.com.renvolin.infumialib.addons.warp;

import cloud.commandframework.annotations.Argument;
import cloud.commandframework.annotations.CommandDescription;
import cloud.commandframework.annotations.CommandMethod;
import cloud.commandframework.annotations.CommandPermission;

import io.grpc.Status;

import java.text.MessageFormat;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.misc.ServerInfos;
import tr.com.renvolin.infumialib.platform.paper.api.color.XColor;
import tr.com.renvolin.infumialib.platform.paper.api.misc.Connector;
import tr.com.renvolin.infumialib.platform.paper.api.misc.PaperProtobuf;
import tr.com.renvolin.infumialib.proto.ErrorCode;
import tr.com.renvolin.infumialib.proto.FunctionalObserver;
import tr.com.renvolin.infumialib.proto.GrpcClients;
import tr.com.renvolin.infumialib.proto.NetworkPosition;
import tr.com.renvolin.infumialib.proto.PortalServiceGrpc;
import tr.com.renvolin.infumialib.proto.TeleportRequest;

@CommandMethod("warp")
record WarpCommand(@NotNull WarpAddon addon) {
  @CommandMethod("<name>")
  @CommandDescription("Teleports to to the warp.")
  @CommandPermission("infumialibrary.warp.command.warp")
  public void warp(
    @NotNull final Player sender,
    @Argument(
      value = "name",
      suggestions = "warps",
      description = "Specifies the warp name.")
    @NotNull final String name
  ) {
    // The lookup uses the name exactly as typed, so it must match the cached warp name.
    final var warp = Warps.WARPS_BY_NAME.get(name);
    if (warp == null) {
      sender.sendMessage(MessageFormat.format(XColor.colorize(WarpConfig.instance().messages().warpNotFound()), name));
      return;
    }
    // Either the wildcard node or the node ending in the exact warp name grants access: warp spawn
    // needs infumialibrary.warp.command.warp.spawn or infumialibrary.warp.command.warp.*.
    final var hasAnyPermission = sender.hasPermission("infumialibrary.warp.command.warp.*");
    final var hasSpecificPermission = sender.hasPermission("infumialibrary.warp.command.warp." + name);
    if (!hasAnyPermission && !hasSpecificPermission) {
      sender.sendMessage(XColor.colorize(WarpConfig.instance().messages().noPermission()));
      return;
    }
    // Each warp belongs to a server group, and the teleport stops here when no server of that
    // group is applicable.
    final var info = ServerInfos.applicableServerFor(warp.getId().getGroup());
    if (info.isEmpty()) {
      sender.sendMessage(MessageFormat.format(
        XColor.colorize(WarpConfig.instance().messages().serverNotFound()),
        warp.getId().getName()
      ));
      return;
    }
    sender.sendMessage(MessageFormat.format(
      XColor.colorize(WarpConfig.instance().messages().teleportingToWarp()),
      warp.getId().getName()
    ));
    // The request pairs the player with the chosen server and the stored warp position, so the
    // target pod knows where to place the player.
    final var request = TeleportRequest.newBuilder()
      .setUser(PaperProtobuf.toUser(sender))
      .setPosition(NetworkPosition.newBuilder()
        .setServer(info.get().getServer())
        .setPosition(warp.getPosition())
        .build())
      .build();
    // The stub is addressed by the target position, so the call reaches the chosen server's pod;
    // on completion the player is connected to that server.
    GrpcClients.pod(request.getPosition(), PortalServiceGrpc::newStub).teleport(
      request,
      new FunctionalObserver<>(
        () -> Connector.connect(sender, request.getPosition().getServer()),
        throwable -> {
          // Every status code falls to the default branch, which shows the number of the unknown
          // error code in the configured message.
          switch (Status.fromThrowable(throwable).getCode()) {
            default -> {
              sender.sendMessage(MessageFormat.format(
                XColor.colorize(WarpConfig.instance().messages().somethingWentWrong()),
                ErrorCode.UNKNOWN.getNumber()
              ));
              throwable.printStackTrace();
            }
          }
        },
        null
      )
    );
  }
}
