/*
 * Mirrors discovered services into Velocity. A created service is registered as a Velocity server
 * under its name and address, appended to the connection try order, and then added to
 * ServerRegistry. A deleted service is undone in reverse order. Since LoadBalancing reads
 * ServerRegistry and resolves names through Velocity, a registry entry appears only after its
 * server exists and is removed before that server goes.
 */
package tr.com.renvolin.infumialib.platform.velocity.kubernetes;

import com.velocitypowered.api.proxy.ProxyServer;
import com.velocitypowered.api.proxy.server.ServerInfo;

import java.net.InetSocketAddress;

import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.kubernetes.DiscoveredService;
import tr.com.renvolin.infumialib.kubernetes.DiscoveryWatcher;
import tr.com.renvolin.infumialib.kubernetes.ServerRegistry;

public record VelocityDiscoveryWatcher(@NotNull ProxyServer proxyServer)
    implements DiscoveryWatcher {

    @NotNull
    private static ServerInfo discoveredServiceAsServerInfo(@NotNull final DiscoveredService service) {
        // onDelete rebuilds the info from the same name, host and port, so it unregisters with the
        // values onCreate registered.
        return new ServerInfo(service.name(), new InetSocketAddress(service.host(), service.port()));
    }

    @Override
    public void onCreate(@NotNull final DiscoveredService service) {
        this
            .proxyServer
            .registerServer(VelocityDiscoveryWatcher.discoveredServiceAsServerInfo(service));
        this
            .proxyServer
            .getConfiguration()
            .getAttemptConnectionOrder()
            .add(service.name());
        // Registering last keeps the registry from naming a server that Velocity does not yet
        // know.
        ServerRegistry.register(service);
    }

    @Override
    public void onDelete(@NotNull final DiscoveredService service) {
        ServerRegistry.unregister(service);
        this
            .proxyServer
            .getConfiguration()
            .getAttemptConnectionOrder()
            .remove(service.name());
        this
            .proxyServer
            .unregisterServer(VelocityDiscoveryWatcher.discoveredServiceAsServerInfo(service));
    }
}
