package tr.com.renvolin.infumialib.platform.velocity.api.misc;

import com.velocitypowered.api.proxy.ProxyServer;
import com.velocitypowered.api.proxy.server.ServerInfo;

import java.net.InetSocketAddress;

import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.kubernetes.DiscoveryWatcher;
import tr.com.renvolin.infumialib.kubernetes.KubeServer;

/**
 * a class that represents the discovery watcher for velocity environment.
 *
 * @param server the proxy server.
 */
public record VelocityDiscoveryWatcher(@NotNull ProxyServer server) implements DiscoveryWatcher {
  /**
   * converts the given server object to server info.
   *
   * @param server the server to convert.
   *
   * @return a converted server object.
   */
  @NotNull
  private static ServerInfo toServer(@NotNull final KubeServer server) {
    // A fresh ServerInfo is built on each call, so unregistering matches the registered entry only
    // while identifier, host and port are unchanged.
    return new ServerInfo(server.identifier(), new InetSocketAddress(server.host(), server.port()));
  }

  /**
   * called when a new server is found.
   *
   * @param server the server that found.
   */
  @Override
  public void onCreate(@NotNull final KubeServer server) {
    // Only gameplay servers join the proxy and its fallback order; other servers are ignored.
    if (server.isGameplay()) {
      this.server.registerServer(VelocityDiscoveryWatcher.toServer(server));
      // Appended, so newly found servers are tried after the ones already in the order.
      this.server.getConfiguration().getAttemptConnectionOrder().add(server.identifier());
    }
  }

  /**
   * called when a server is deleted.
   *
   * @param server the server that deleted.
   */
  @Override
  public void onDelete(@NotNull final KubeServer server) {
    if (server.isGameplay()) {
      // Removed from the connection order before unregistering, so the order never names a server
      // the proxy no longer knows; only the first matching entry is removed.
      this.server.getConfiguration().getAttemptConnectionOrder().remove(server.identifier());
      this.server.unregisterServer(VelocityDiscoveryWatcher.toServer(server));
    }
  }
}
