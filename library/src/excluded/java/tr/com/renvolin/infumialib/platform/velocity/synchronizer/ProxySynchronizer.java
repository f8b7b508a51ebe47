/*
 * Shares proxy presence over ProxyMessenger. Each run publishes this proxy's info on the "proxy"
 * channel, and every received ServerInfo message is cached by unique id. Entries expire 1.5
 * seconds after their last write, so run must be scheduled more often than that or peers drop out
 * between beats. Ping events then report an online count taken from the cached entries.
 */
package tr.com.renvolin.infumialib.platform.velocity.synchronizer;

import com.github.benmanes.caffeine.cache.Cache;
import com.github.benmanes.caffeine.cache.Caffeine;
import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.event.proxy.ProxyPingEvent;
import com.velocitypowered.api.proxy.ProxyServer;

import java.time.Duration;

import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.shared.messengers.ProxyMessenger;
import tr.com.renvolin.infumialib.shared.proto.Definitions;

public final class ProxySynchronizer implements Runnable {

    @NotNull
    private final ProxyServerInfo info;

    /**
     * A repeat message under the same id replaces the entry and restarts its 1500 ms timer. A
     * proxy that stops publishing simply expires.
     */
    private final Cache<String, ProxyServerInfo> proxies =
        Caffeine.newBuilder().expireAfterWrite(Duration.ofMillis(1500)).build();

    public ProxySynchronizer(@NotNull final ProxyServerInfo info) {
        this.info = info;
        // Subscribing in the constructor means messages are cached from construction on, even
        // before the first run.
        ProxyMessenger.get().subscribe(Definitions.ServerInfo.getDefaultInstance(), (serverMessage, serverInfo) ->
            this.proxies.put(serverInfo.getUniqueId(), new ProxyServerInfo(serverInfo))
        );
    }

    public ProxySynchronizer(@NotNull final ProxyServer server) {
        this(new ProxyServerInfo(server));
    }

    @Subscribe
    public void onPing(final ProxyPingEvent event) {
        // Only the online count is changed. It is the sum over proxies still cached, leaving out
        // the -1 of a proxy that does not measure its count.
        event.setPing(event.getPing()
            .asBuilder()
            .onlinePlayers(this.proxies.asMap()
                .values()
                .stream()
                .mapToInt(ProxyServerInfo::playerCount)
                .filter(value -> value >= 1)
                .sum())
            .build()
        );
    }

    @Override
    public void run() {
        System.out.printf("Server cache size: %s, Server caches: %s%n", this.proxies.asMap().size(),
            this.proxies.asMap().keySet());
        // Publishes the info fixed at construction, so the start time and description never change
        // between beats.
        ProxyMessenger.get().publish("proxy", this.info.toProto());
    }
}
