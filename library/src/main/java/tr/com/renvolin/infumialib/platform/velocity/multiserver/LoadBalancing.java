/*
 * Listener that spreads joining players across the default services held in ServerRegistry and
 * reports, in the server-list ping, the player total of all registered services. Services are
 * matched to Velocity servers by name, so only those the proxy has registered are counted.
 */
package tr.com.renvolin.infumialib.platform.velocity.multiserver;

import com.google.common.base.Preconditions;
import com.velocitypowered.api.event.PostOrder;
import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.event.player.PlayerChooseInitialServerEvent;
import com.velocitypowered.api.event.proxy.ProxyPingEvent;
import com.velocitypowered.api.proxy.ProxyServer;
import com.velocitypowered.api.proxy.server.RegisteredServer;

import java.util.Collection;
import java.util.Comparator;
import java.util.Optional;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;

import tr.com.renvolin.infumialib.kubernetes.ServerRegistry;

public record LoadBalancing(@NotNull ProxyServer server, @NotNull Logger logger) {

  /**
   * ctor.
   *
   * @param server proxy server.
   * @param logger logger.
   */
  public LoadBalancing {}

  /**
   * LATE order makes this run after normal-order handlers, so its choice replaces any initial
   * server they set; with no default services it leaves the event untouched.
   */
  @Subscribe(order = PostOrder.LATE)
  public void onJoin(final PlayerChooseInitialServerEvent event) {
    final var servers = ServerRegistry.registeredDefaultServices();
    if (servers.isEmpty()) {
      return;
    }
    final var server = this.applicableServer();

    this.logger.info(
        "Load balancing {} to {}",
        event.getPlayer().getUsername(),
        server.getServerInfo().getName());

    event.setInitialServer(server);
  }

  @Subscribe
  public void ping(final ProxyPingEvent event) {
    final var playerSize = this.allServers().stream()
        .mapToInt(value -> value.getPlayersConnected().size())
        .sum();

    // Maximum is always one above online, e.g. servers with 3 and 5 players give 8 online and 9
    // maximum.
    event.setPing(event.getPing()
        .asBuilder()
        .onlinePlayers(playerSize)
        .maximumPlayers(playerSize + 1)
        .build());
  }

  /**
   * Collecting into a set drops duplicate servers so none is counted twice.
   */
  @NotNull
  private Collection<RegisteredServer> allServers() {
    return ServerRegistry.registeredServices().stream()
        .map(s -> this.server.getServer(s.name()))
        .filter(Optional::isPresent)
        .map(Optional::get)
        .collect(Collectors.toSet());
  }

  /**
   * Sorts by connected players in ascending order and takes the first, e.g. counts 4, 1 and 7 pick
   * the server with 1.
   */
  @NotNull
  private RegisteredServer applicableServer() {
    final var services = ServerRegistry.registeredDefaultServices();
    Preconditions.checkState(!services.isEmpty(), "Any service not found!");

    return services.stream()
        .map(s -> this.server.getServer(s.name()))
        .filter(Optional::isPresent)
        .map(Optional::get)
        .sorted(Comparator.comparingInt(one -> one.getPlayersConnected().size()))
        .collect(Collectors.toList())
        .get(0);
  }
}
