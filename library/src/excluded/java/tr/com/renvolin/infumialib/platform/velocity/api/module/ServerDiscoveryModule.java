package tr.com.renvolin.infumialib.platform.velocity.api.module;

import com.velocitypowered.api.proxy.ProxyServer;

import java.time.Duration;

import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.kubernetes.DiscoveryScanner;
import tr.com.renvolin.infumialib.misc.ServerInfos;
import tr.com.renvolin.infumialib.platform.velocity.api.misc.VelocityDiscoveryWatcher;
import tr.com.renvolin.terminable.TerminableConsumer;
import tr.com.renvolin.terminable.TerminableModule;

/**
 * a class that represents a discovery module for servers.
 *
 * @param plugin the plugin instance of the module.
 * @param proxyServer the proxy server instance of the module.
 */
public record ServerDiscoveryModule(@NotNull Object plugin, @NotNull ProxyServer proxyServer) implements TerminableModule {
  /**
   * setups the module.
   *
   * @param consumer the consumer of the setup.
   */
  @Override
  public void setup(@NotNull final TerminableConsumer consumer) {
    // The scanner is the task body, and each run reports found and removed servers to the watcher.
    final var scanner = new DiscoveryScanner(new VelocityDiscoveryWatcher(this.proxyServer));
    // Both tasks are bound to the consumer, so closing it cancels them.
    consumer.bind(this.proxyServer.getScheduler().buildTask(this.plugin, scanner).repeat(Duration.ofSeconds(2)).schedule()::cancel);
    // The count is read through a method reference, so each one-second run sees the current player
    // count.
    consumer.bind(this.proxyServer
      .getScheduler()
      .buildTask(this.plugin, ServerInfos.init(this.proxyServer::getPlayerCount))
      .repeat(Duration.ofSeconds(1))
      .schedule()::cancel);
  }
}
