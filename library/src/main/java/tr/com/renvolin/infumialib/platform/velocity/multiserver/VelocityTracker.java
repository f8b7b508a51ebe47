/*
 * Publishes a login event on the "public-api" channel each time a player connects to a backend
 * server, including switches between servers. The event carries the player's id and name, the
 * tracked server, and whether the player was first seen.
 */
package tr.com.renvolin.infumialib.platform.velocity.multiserver;

import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.event.player.ServerConnectedEvent;

import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.messengers.ApiMessenger;
import tr.com.renvolin.infumialib.platform.velocity.RenvolinLib;
import tr.com.renvolin.infumialib.proto.Definitions;
import tr.com.renvolin.infumialib.tracker.PlayerTracker;
import tr.com.renvolin.infumialib.tracker.ServerTracker;

public record VelocityTracker(
  @NotNull RenvolinLib plugin,
  @NotNull ProxySynchronizer synchronizer,
  @NotNull ServerTracker serverTracker,
  @NotNull PlayerTracker playerTracker
) {
  /**
   * ctor.
   *
   * @param plugin plugin
   * @param synchronizer synchronizer.
   *
   * @param serverTracker server tracker.
   * @param playerTracker player tracker;
   */
  public VelocityTracker {}

  @Subscribe
  public void onConnect(final ServerConnectedEvent event) {
    final var player = event.getPlayer();
    final var server = event.getServer();

    // The lookup keys on the UUID as a string, the same form used as the published user id.
    final var user = this.playerTracker.user(
        player.getUniqueId().toString());
    // First seen means the player tracker has no entry for this UUID at the moment of connecting.
    final var firstSeen = user.isEmpty();

    // Nothing is published when the server name is not in the server tracker.
    this.serverTracker.server(server.getServerInfo().getName())
        .ifPresent(info -> {
          ApiMessenger.get().publish(
              "public-api",
              tr.com.renvolin.infumialib.proto.Player.LoginEvent.newBuilder()
                  .setFirstSeen(firstSeen)
                  .setUser(Definitions.NonPositionalNetworkUser.newBuilder()
                      .setUser(
                        Definitions.OfflineUser.newBuilder()
                              .setId(player.getUniqueId().toString())
                              .setName(player.getUsername())
                              .build())
                      .setServer(info.server().toProto())
                      .build())
                  .build());
        });
  }
}
