/*
 * Mirrors discovery events into the proxy. A created service becomes a registered Velocity server,
 * is added to the connection-attempt order and is recorded in ServerRegistry; a deleted one is
 * undone in reverse order.
 */
package tr.com.renvolin.infumialib.platform.velocity.multiserver;

import com.velocitypowered.api.proxy.ProxyServer;
import com.velocitypowered.api.proxy.server.ServerInfo;

import java.net.InetSocketAddress;

import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.kubernetes.DiscoveredService;
import tr.com.renvolin.infumialib.kubernetes.DiscoveryWatcher;
import tr.com.renvolin.infumialib.kubernetes.ServerRegistry;

public record VelocityDiscoveryWatcher(@NotNull ProxyServer proxyServer) implements DiscoveryWatcher {

  /**
   * Both handlers build the ServerInfo the same way, so unregister receives the name and address
   * used at registration.
   */
  @NotNull
  private static ServerInfo discoveredServiceAsServerInfo(
      @NotNull final DiscoveredService service) {
    return new ServerInfo(service.name(),
        new InetSocketAddress(service.host(), service.port()));
  }

  @Override
  public void onCreate(@NotNull final DiscoveredService service) {
    this.proxyServer.registerServer(discoveredServiceAsServerInfo(service));
    // Appends the name; a repeated create adds it again, and delete's remove drops one occurrence.
    this.proxyServer.getConfiguration().getAttemptConnectionOrder().add(service.name());
    ServerRegistry.register(service);
  }

  @Override
  public void onDelete(@NotNull final DiscoveredService service) {
    ServerRegistry.unregister(service);
    this.proxyServer.getConfiguration().getAttemptConnectionOrder().remove(service.name());
    this.proxyServer.unregisterServer(discoveredServiceAsServerInfo(service));
  }
}
