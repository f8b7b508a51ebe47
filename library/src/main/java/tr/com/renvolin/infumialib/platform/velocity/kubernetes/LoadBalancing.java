/*
 * Balances players across servers tracked in ServerRegistry. When a player's initial server is
 * chosen, it sends them to the registered default server with the fewest connected players. On
 * pings it reports the players on all registered servers. Registry entries are matched to Velocity
 * servers by name, and an entry with no server under that name is skipped. The LATE order lets its
 * choice override listeners that run earlier.
 */
package tr.com.renvolin.infumialib.platform.velocity.kubernetes;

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
import java.util.Set;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;

import tr.com.renvolin.infumialib.kubernetes.DiscoveredService;
import tr.com.renvolin.infumialib.kubernetes.ServerRegistry;

public record LoadBalancing(@NotNull ProxyServer server, @NotNull Logger logger) {

    @Subscribe(order = PostOrder.LATE)
    public void onJoin(final PlayerChooseInitialServerEvent event) {
        final Set<DiscoveredService> servers = ServerRegistry.registeredDefaultServices();
        // With no default services the event is left untouched, so the earlier choice stands and
        // applicableServer is never reached.
        if (servers.isEmpty()) {
            return;
        }
        final RegisteredServer server = this.applicableServer();
        logger.info("Load balancing {} to {}", event.getPlayer().getUsername(), server.getServerInfo().getName());
        event.setInitialServer(server);
    }

    @Subscribe
    public void ping(final ProxyPingEvent event) {
        // Example: servers holding 3 and 5 players give 8 online and a maximum of 9, so the list
        // always shows room for one more.
        final int playerSize = this
                .allServers()
                .stream()
                .mapToInt(value -> value.getPlayersConnected().size())
                .sum();
        event.setPing(event.getPing()
                .asBuilder()
                .onlinePlayers(playerSize)
                .maximumPlayers(playerSize + 1)
                .build());
    }

    @NotNull
    private Collection<RegisteredServer> allServers() {
        return ServerRegistry.registeredServices()
                .stream()
                .map(s -> server.getServer(s.name()))
                .filter(Optional::isPresent)
                .map(Optional::get)
                .collect(Collectors.toSet());
    }

    @NotNull
    private RegisteredServer applicableServer() {
        final Set<DiscoveredService> services = ServerRegistry.registeredDefaultServices();
        // Repeats the caller's check so a direct call with no defaults fails with
        // IllegalStateException.
        Preconditions.checkState(!services.isEmpty(), "Any service not found!");
        // Sorts by connected players in ascending order and takes the first; counts 4, 1 and 7
        // pick the server with 1. If no default service has a matching Velocity server, the list
        // is empty and get(0) throws IndexOutOfBoundsException.
        return services
                .stream()
                .map(s -> server.getServer(s.name()))
                .filter(Optional::isPresent)
                .map(Optional::get)
                .sorted(Comparator.comparingInt(one -> one.getPlayersConnected().size()))
                .collect(Collectors.toList())
                .get(0);
    }
}
